/*
 * Wraps a single c_extension_status string, which is set at construction and can be read or
 * replaced afterwards.
 */
package com.melraro.matic.data.model;

public class VisitExtension {

    private String c_extension_status;

    public VisitExtension(String c_extension_status) {
        this.c_extension_status = c_extension_status;
    }

    public String getC_extension_status() {
        return c_extension_status;
    }

    public void setC_extension_status(String c_extension_status) {
        this.c_extension_status = c_extension_status;
    }
}
