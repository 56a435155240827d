/*
 * Turns card number, expiry month and year, and CVV into a card element whose children are number,
 * cvv and a nested expiry holding month then year.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Card {

    private String Number;
    private String ExpiryMonth;
    private String ExpiryYear;
    private String CVV;

    public Card(String number, String expiryMonth, String expiryYear, String CVV) {
        Number = number;
        ExpiryMonth = expiryMonth;
        ExpiryYear = expiryYear;
        this.CVV = CVV;
    }

    /**
     * Each value is joined with an empty string first, so a null field becomes the text null; cvv
     * is written before expiry although the constructor takes expiry first.
     */
    public Element toElement(Document document) {
        Element card = document.createElement("card");

        Element number = document.createElement("number");
        number.appendChild(document.createTextNode(this.Number + ""));
        card.appendChild(number);

        Element cvv = document.createElement("cvv");
        cvv.appendChild(document.createTextNode(this.CVV + ""));
        card.appendChild(cvv);

        Element expiry = document.createElement("expiry");

        Element month = document.createElement("month");
        month.appendChild(document.createTextNode(this.ExpiryMonth + ""));
        expiry.appendChild(month);

        Element year = document.createElement("year");
        year.appendChild(document.createTextNode(this.ExpiryYear + ""));
        expiry.appendChild(year);

        card.appendChild(expiry);

        return card;
    }
}
