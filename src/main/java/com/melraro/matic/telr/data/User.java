/*
 * Holds a first name, last name and email, writing the names as a name element and returning the
 * email as a separate email element.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class User {
    private String title;
    private String first;
    private String last;
    private String email;

    public User(String first, String last, String email) {
        this.first = first;
        this.last = last;
        this.email = email;
    }

    /**
     * Kept apart from toElement because Billing places email beside name, not inside it.
     */
    public Element getEmailElement(Document document) {
        Element email = document.createElement("email");
        email.appendChild(document.createTextNode(this.email));
        return email;
    }


    /**
     * Children are first then last, each holding the stored text.
     */
    public Element toElement(Document document) {
        Element name = document.createElement("name");

        Element first = document.createElement("first");
        first.appendChild(document.createTextNode(this.first));
        name.appendChild(first);

        Element last = document.createElement("last");
        last.appendChild(document.createTextNode(this.last));
        name.appendChild(last);

        return name;
    }

}
