/*
 * Carries the common status part of a reply. CancelJob and CancelVisit extend it, so both inherit
 * these fields and the timeout check.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;

public class ApiResponse implements Serializable{
    /**
     * Boxed Boolean defaulting to false. isError can still return null after setError(null).
     */
    private Boolean error = false;
    private Errors errors;
    private String message;
    private Integer status;

    public Errors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean isError() {
        return error;
    }

    /**
     * Tests for null first because status == 401 unboxes the Integer and would throw on null. A
     * status of 401 gives true; 200 or null give false.
     */
    public boolean isSessionTimeOut () {
        return status != null && status == 401;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
