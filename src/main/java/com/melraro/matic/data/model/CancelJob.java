/*
 * Describes the result of cancelling a job. It inherits error, message and status from ApiResponse
 * and adds the job's identifiers, a fee, the number of deleted visits and a list of visits that
 * each carry their own fee.
 */
package com.melraro.matic.data.model;

import java.util.List;

public class CancelJob extends ApiResponse {

    private String currency;
    /**
     * An Integer here, while CancelVisit keeps visitCancellationFee as a String. Combining this
     * fee with per-visit fees therefore needs each visit fee parsed first.
     */
    private Integer jobCancellationFee;
    private Boolean jobCancelled;
    private String jobId;
    private String jobNameId;
    private Integer visitsDeleted;
    /**
     * Package-private, not private, and null until set. Each element is a CancelVisit, so it also
     * carries the ApiResponse status fields.
     */
    List<CancelVisit> visits_with_cancellation_fee;

    public String getCurrency() {
        return currency;
    }

    public Integer getJobCancellationFee() {
        return jobCancellationFee;
    }

    public Boolean getJobCancelled() {
        return jobCancelled;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobNameId() {
        return jobNameId;
    }

    public Integer getVisitsDeleted() {
        return visitsDeleted;
    }

    public List<CancelVisit> getVisits_with_cancellation_fee() {
        return visits_with_cancellation_fee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setJobCancellationFee(Integer jobCancellationFee) {
        this.jobCancellationFee = jobCancellationFee;
    }

    public void setJobCancelled(Boolean jobCancelled) {
        this.jobCancelled = jobCancelled;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobNameId(String jobNameId) {
        this.jobNameId = jobNameId;
    }

    public void setVisitsDeleted(Integer visitsDeleted) {
        this.visitsDeleted = visitsDeleted;
    }

    public void setVisits_with_cancellation_fee(List<CancelVisit> visits_with_cancellation_fee) {
        this.visits_with_cancellation_fee = visits_with_cancellation_fee;
    }
}
