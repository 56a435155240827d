/*
 * Bundles four String values for a new visit. All four are supplied together through the
 * constructor and can be changed afterwards through the setters.
 */
package com.melraro.matic.data.model;

public class CreateVisit {
    private String c_visit_date;
    /**
     * Kept as text, like Booking.c_duration, but this class has no getDuration-style parser, so
     * callers always get the raw String.
     */
    private String c_duration;
    /**
     * A single String, not a list; the class applies no format, check or splitting to it.
     */
    private String workitems;
    private String c_m_service_type;

    public CreateVisit(String c_visit_date, String c_duration, String workitems, String c_m_service_type) {
        this.c_visit_date = c_visit_date;
        this.c_duration = c_duration;
        this.workitems = workitems;
        this.c_m_service_type = c_m_service_type;
    }

    public String getC_duration() {
        return c_duration;
    }

    public String getC_m_service_type() {
        return c_m_service_type;
    }

    public String getC_visit_date() {
        return c_visit_date;
    }

    public String getWorkitems() {
        return workitems;
    }

    public void setC_duration(String c_duration) {
        this.c_duration = c_duration;
    }

    public void setC_m_service_type(String c_m_service_type) {
        this.c_m_service_type = c_m_service_type;
    }

    public void setC_visit_date(String c_visit_date) {
        this.c_visit_date = c_visit_date;
    }

    public void setWorkitems(String workitems) {
        this.workitems = workitems;
    }
}
