/*
 * Mutable holder of one share request: the game fills the fields it needs through the setters and
 * the share code reads them back. Nothing here checks that the field contentType points at is
 * filled; unset strings stay null and contentType stays 0.
 */
package com.q1.sdk.entity;

/**
 * What the game shares: contentType says which of the fields is the content.
 */
public class ThirdShareInfo {
    private int contentType;
    private String title;
    private String content;
    private String imagePath;
    private String url;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
