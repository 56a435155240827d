/*
 * Receives the result of a request: the response text on success, otherwise an error text.
 */
package com.melraro.matic.telr;

public interface ResultCallback {
    public void onSuccess(String result);
    public void onFailure(String error);
}
