/*
 * Pairs two String values, c_m_job and c_m_workitem. With no constructor, both start null and are
 * filled only through the setters.
 */
package com.melraro.matic.data.model;

public class CreateWorkItem {
    private String c_m_job;
    private String c_m_workitem;

    public String getC_m_job() {
        return c_m_job;
    }

    public String getC_m_workitem() {
        return c_m_workitem;
    }

    public void setC_m_job(String c_m_job) {
        this.c_m_job = c_m_job;
    }

    public void setC_m_workitem(String c_m_workitem) {
        this.c_m_workitem = c_m_workitem;
    }
}
