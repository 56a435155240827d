/*
 * Carries one upcoming visit's details with getters and setters only: visit date, weekday,
 * duration, total, recurrence flag, working flag and the SP_ name, image and mobile texts. It is
 * Serializable, so instances can be written out whole through Java serialization.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;

public class UpcomingVisit implements Serializable {

    private String c_visit_date;

    /**
     * A primitive int, so an unset duration reads as 0 rather than null.
     */
    private int duration;

    private String id;

    private String total;

    private String weekday;

    /**
     * A boxed Boolean, so getIs_reccuring may return null. Unboxing that null directly into a
     * boolean throws NullPointerException.
     */
    private Boolean is_reccuring;

    private String SP_fullName;

    private String SP_image;

    private String SP_mobile;

    /**
     * A primitive flag that starts at false. It is read through is_currently_working() and written
     * through setIs_currently_working.
     */
    private boolean is_currently_working = false;

    public String getC_visit_date() {
        return c_visit_date;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Boolean getIs_reccuring() {
        return is_reccuring;
    }

    public String getSP_fullName() {
        return SP_fullName;
    }

    public String getSP_image() {
        return SP_image;
    }

    public String getSP_mobile() {
        return SP_mobile;
    }

    public String getTotal() {
        return total;
    }

    public String getWeekday() {
        return weekday;
    }

    public boolean is_currently_working() {
        return is_currently_working;
    }

    public void setC_visit_date(String c_visit_date) {
        this.c_visit_date = c_visit_date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_currently_working(boolean is_currently_working) {
        this.is_currently_working = is_currently_working;
    }

    public void setIs_reccuring(Boolean is_reccuring) {
        this.is_reccuring = is_reccuring;
    }

    public void setSP_fullName(String SP_fullName) {
        this.SP_fullName = SP_fullName;
    }

    public void setSP_image(String SP_image) {
        this.SP_image = SP_image;
    }

    public void setSP_mobile(String SP_mobile) {
        this.SP_mobile = SP_mobile;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
