/*
 * Writes the store, key and completion values given at construction into a mobile element whose
 * children are store, key and complete, in that order.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Mobile {

    private String store;
    private String key;
    private String complete;

    public Mobile(String store, String key, String complete) {
        this.store = store;
        this.key = key;
        this.complete = complete;
    }

    /**
     * Produces the same structure as Authorisation.toElement; the returned element still has to be
     * appended by the caller.
     */
    public Element toElement(Document document) {
        Element mobile = document.createElement("mobile");

        Element store = document.createElement("store");
        store.appendChild(document.createTextNode(this.store));
        mobile.appendChild(store);

        Element key = document.createElement("key");
        key.appendChild(document.createTextNode(this.key));
        mobile.appendChild(key);

        Element complete = document.createElement("complete");
        complete.appendChild(document.createTextNode(this.complete));
        mobile.appendChild(complete);

        return mobile;
    }
}
