/*
 * A read-only pair: a saved card's id and its display name.
 */
package com.melraro.matic.data.model;

/**
 * A card saved for the customer; name is the text shown in the list.
 */
public class CreditCard {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
