/*
 * Holds the fields read from an auth element by AuthorisationParser; values are fixed at
 * construction and exposed through getters, with isSuccessful deciding the outcome from the
 * status.
 */
package com.melraro.matic.telr.data;

import android.text.TextUtils;

public class AuthorisationResponse {

    private String status;
    private String code;
    private String message;
    private String tranref;
    private String cvv;
    private String avs;
    private String cardcode;
    private String cardlast4;

    /**
     * AuthorisationParser passes null for any child missing from the reply and an empty string for
     * a child present but empty.
     */
    public AuthorisationResponse(String status, String code, String message, String tranref, String cvv, String avs, String cardcode, String cardlast4) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.tranref = tranref;
        this.cvv = cvv;
        this.avs = avs;
        this.cardcode = cardcode;
        this.cardlast4 = cardlast4;
    }

    public String getAvs() {
        return avs;
    }

    public String getCardcode() {
        return cardcode;
    }

    public String getCardlast4() {
        return cardlast4;
    }

    public String getCode() {
        return code;
    }

    public String getCvv() {
        return cvv;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTranref() {
        return tranref;
    }

    /**
     * True only for the exact status A; null or empty gives false, and the isEmpty check keeps
     * equals from being called on null.
     */
    public boolean isSuccessful() {
        return !TextUtils.isEmpty(status) && status.equals("A");
    }
}
