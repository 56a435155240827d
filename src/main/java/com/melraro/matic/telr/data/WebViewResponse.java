/*
 * Serializable value object for the webview fields read by WebViewResponseParser, set once through
 * the five-argument constructor and read through getters.
 */
package com.melraro.matic.telr.data;

import java.io.Serializable;

public class WebViewResponse implements Serializable {

    private String abort;
    private String close;
    private String code;
    private String start;
    private String trace;


    /**
     * Leaves every field null.
     */
    public WebViewResponse() {

    }

    /**
     * Parameter order differs from field declaration order; the parser passes start, close, abort,
     * code, trace.
     */
    public WebViewResponse(String start, String close, String abort, String code, String trace) {
        this.start = start;
        this.close = close;
        this.abort = abort;
        this.code = code;
        this.trace = trace;
    }

    public String getAbort() {
        return abort;
    }

    public String getClose() {
        return close;
    }

    public String getCode() {
        return code;
    }

    public String getStart() {
        return start;
    }


}
