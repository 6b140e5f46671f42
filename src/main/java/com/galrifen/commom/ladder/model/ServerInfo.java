/*
 * Mutable holder for a server's host, remark, timestamp and level, with plain getters and setters
 * that do no validation.
 */
package com.galrifen.commom.ladder.model;

public class ServerInfo {
    private String   host;
    private String   remark;
    private long     timestamp;
    /**
     * Level starts at 0, while host and remark default to null and timestamp to 0.
     */
    private int level = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public String getHost() {
        return host;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
}
