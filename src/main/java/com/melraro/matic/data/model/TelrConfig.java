/*
 * A read-only store id and key, on top of the ApiResponse fields it extends.
 */
package com.melraro.matic.data.model;

/**
 * Store id and key sent to the payment gateway.
 */
public class TelrConfig extends ApiResponse {
    private String store;
    private String key;

    public String getStore() {
        return store;
    }

    public String getKey() {
        return key;
    }
}
