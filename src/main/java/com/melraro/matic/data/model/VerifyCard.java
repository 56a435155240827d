/*
 * Pairs a card id with a job hash. Both values are given to the constructor and can later be
 * replaced through the setters.
 */
package com.melraro.matic.data.model;

public class VerifyCard {

    private String cardId;
    private String jobHash;

    public VerifyCard(String cardId, String jobHash) {
        this.cardId = cardId;
        this.jobHash = jobHash;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getJobHash() {
        return jobHash;
    }

    public void setJobHash(String jobHash) {
        this.jobHash = jobHash;
    }
}
