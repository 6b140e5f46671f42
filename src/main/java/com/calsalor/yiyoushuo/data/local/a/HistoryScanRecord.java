/*
 * Holds a record id and a scan time, with annotation values naming "history_scan_record" and the
 * columns "id" (TEXT) and "scan_time" (NUMERIC).
 */
package com.calsalor.yiyoushuo.data.local.a;

import io.github.yedaxia.sqliteutils.i;

@i(a = "history_scan_record")
public class HistoryScanRecord {

    @i.a_2(a = "id", b = "TEXT", d = true)
    private String recordId;

    @i.a_2(a = "scan_time",b = "NUMERIC")
    private Long scanTime;

    /**
     * The no-argument constructor is kept alongside the full one.
     */
    public HistoryScanRecord() {
    }

    public HistoryScanRecord(String recordId, Long scanTime) {
        this.recordId = recordId;
        this.scanTime = scanTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getScanTime() {
        return scanTime;
    }

    public void setScanTime(Long scanTime) {
        this.scanTime = scanTime;
    }
}
