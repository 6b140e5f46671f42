package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * The reply to booking a game: the page to open, if any, and the task reward.
 */
public class SubjectGameResult implements Serializable {

    private String appointmentUrl;
    private DoTaskData doTaskData;

    public String getAppointmentUrl() {
        return appointmentUrl;
    }

    public void setAppointmentUrl(String appointmentUrl) {
        this.appointmentUrl = appointmentUrl;
    }

    public DoTaskData getDoTaskData() {
        return doTaskData;
    }

    public void setDoTaskData(DoTaskData doTaskData) {
        this.doTaskData = doTaskData;
    }
}
