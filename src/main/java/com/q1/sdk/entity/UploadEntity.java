/*
 * Wraps an uploaded image's answer; url has a getter but no setter in this class.
 */
package com.q1.sdk.entity;

/**
 * Image upload answers; ResultEntity is the uploaded image.
 */
public class UploadEntity {
    public static class ResultEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
