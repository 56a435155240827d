/*
 * Wraps one allow value, writing it as a verify element with an allow child and testing it with
 * isVerified.
 */
package com.melraro.matic.telr.data;

import android.text.TextUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Verify {
    String allow;

    public Verify(String allow) {
        this.allow = allow;
    }

    /**
     * True only for the exact, case-sensitive text Yes; null, empty or lowercase yes all give
     * false.
     */
    public boolean isVerified() {
        return !TextUtils.isEmpty(allow) && allow.equals("Yes");
    }

    public Element toElement(Document document) {
        Element verify = document.createElement("verify");

        Element allow = document.createElement("allow");
        allow.appendChild(document.createTextNode(this.allow));
        verify.appendChild(allow);
        return verify;
    }
}
