/*
 * Builds an address element in a DOM document from fields that keep their defaults, except line1,
 * which only the constructor sets; toElement writes the children in a fixed order.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Address {

    private String line1;
    /**
     * No method changes these defaults after construction, so each matching child is written with
     * its default text, and country with AE.
     */
    private String line2 = "";
    private String line3 = "";
    private String region = "";
    private String country = "AE";
    private String zip = "";
    private String city;

    public Address(String line1) {
        this.line1 = line1;
    }

    /**
     * Appends line1, line2, line3, country, zip, city, region in that order; the returned element
     * is created by the document but not inserted, so the caller must append it.
     */
    public Element toElement(Document document) {
        Element address = document.createElement("address");

        Element line1 = document.createElement("line1");
        line1.appendChild(document.createTextNode(this.line1));
        address.appendChild(line1);

        Element line2 = document.createElement("line2");
        line2.appendChild(document.createTextNode(this.line2));
        address.appendChild(line2);

        Element line3 = document.createElement("line3");
        line3.appendChild(document.createTextNode(this.line3));
        address.appendChild(line3);

        Element country = document.createElement("country");
        country.appendChild(document.createTextNode(this.country));
        address.appendChild(country);

        Element zip = document.createElement("zip");
        zip.appendChild(document.createTextNode(this.zip));
        address.appendChild(zip);

        Element city = document.createElement("city");
        city.appendChild(document.createTextNode("Dubai"));
        address.appendChild(city);

        Element region = document.createElement("region");
        region.appendChild(document.createTextNode(this.region));
        address.appendChild(region);

        return address;
    }
}
