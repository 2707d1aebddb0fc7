/*
 * Stand-in for TapTap's moment post (TapTap cannot run here): text and local image paths.
 */
package com.taptap.sdk.moment.model;

public class PublishMetaData {
    private final String content;
    private final String[] imagePaths;

    public PublishMetaData(String content, String[] imagePaths) {
        this.content = content;
        this.imagePaths = imagePaths;
    }

    public String getContent() {
        return content;
    }

    public String[] getImagePaths() {
        return imagePaths;
    }
}
