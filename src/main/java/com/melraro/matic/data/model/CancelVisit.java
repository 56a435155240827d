/*
 * Holds one visit's cancellation details as four Strings on top of the inherited ApiResponse
 * fields. Each element of CancelJob's list therefore has its own error, message and status.
 */
package com.melraro.matic.data.model;

public class CancelVisit extends ApiResponse {
    private String currency;
    private String id;
    private String nameId;
    /**
     * Stored as text, not a number, so parse it before any arithmetic.
     */
    private String visitCancellationFee;

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public String getNameId() {
        return nameId;
    }

    public String getVisitCancellationFee() {
        return visitCancellationFee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setVisitCancellationFee(String visitCancellationFee) {
        this.visitCancellationFee = visitCancellationFee;
    }
}
