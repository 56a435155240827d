/*
 * Combines a user and an optional address into a billing element: name first, then email, then
 * address when one was given.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Billing {

    private User user;
    private Address address;

    /**
     * Leaves address null, so toElement writes no address child.
     */
    public Billing(User user) {
        this.user = user;
    }

    public Billing(User user, Address address) {
        this.user = user;
        this.address = address;
    }

    /**
     * user must be non-null, since both of its element methods are called unconditionally.
     */
    public Element toElement(Document document) {
        Element billing = document.createElement("billing");

        Element userElement = user.toElement(document);
        Element emailElement = user.getEmailElement(document);
        billing.appendChild(userElement);
        billing.appendChild(emailElement);

        if (address != null) {
            Element addressElement = address.toElement(document);
            billing.appendChild(addressElement);
        }
        return billing;
    }

}
