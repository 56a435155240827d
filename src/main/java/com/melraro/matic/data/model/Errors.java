/*
 * Read-only holder for the error text carried in an ApiResponse.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;

/**
 * Error details of an ApiResponse.
 */
public class Errors implements Serializable {
    private String error;

    public String getError() {
        return error;
    }
}
