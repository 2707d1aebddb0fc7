/*
 * Plain holder for a stored upload: id picks the row to delete after a successful resend, and url
 * and data are the exact request that BCCommonStrategy posts again.
 */
package com.q1.common.reporter.entity;

/**
 * A row of the events table: a report whose upload failed, kept to be sent again.
 */
public class EventDBEntity {
    private int id;
    private String url;
    /**
     * The JSON bytes as first encoded; they are reposted unchanged.
     */
    private byte[] data;
    private long create_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }
}
