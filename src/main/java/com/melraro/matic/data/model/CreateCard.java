/*
 * Holds a flat set of twenty-seven String fields grouped by prefix (auth_, bill_, card_, cart_,
 * delv_, ivp_, tran_), each with a getter and setter. Most start null, but seven get fixed
 * defaults when the object is created. A new instance therefore already has bill_city,
 * bill_country, bill_title, card_code, cart_currency, ivp_test and tran_currency filled in. Unlike
 * Address and Booking it does not implement Serializable, and it declares no constructor, so only
 * the implicit no-argument one exists.
 */
package com.melraro.matic.data.model;

public class CreateCard {
    private String auth_avs;
    private String auth_code;
    private String auth_cvv;
    private String auth_hash;
    private String auth_message;
    private String auth_status;
    private String auth_tranref;
    private String bill_addr1;
    private String bill_email;
    private String bill_fname;
    private String bill_hash;
    private String bill_sname;
    private String card_desc;
    /**
     * cart_amount and tran_amount are separate Strings with no link between them; setting one
     * leaves the other unchanged.
     */
    private String cart_amount;
    private String cart_desc;
    private String cart_id;
    private String delv_hash;
    private String ivp_store;
    private String tran_amount;
    private String tran_cust_ip;

    public String getAuth_avs() {
        return auth_avs;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_cvv() {
        return auth_cvv;
    }

    public String getAuth_hash() {
        return auth_hash;
    }

    public String getAuth_message() {
        return auth_message;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getAuth_tranref() {
        return auth_tranref;
    }

    public String getBill_addr1() {
        return bill_addr1;
    }

    public String getBill_city() {
        return bill_city;
    }

    public String getBill_country() {
        return bill_country;
    }

    public String getBill_email() {
        return bill_email;
    }

    public String getBill_fname() {
        return bill_fname;
    }

    public String getBill_hash() {
        return bill_hash;
    }

    public String getBill_sname() {
        return bill_sname;
    }

    public String getBill_title() {
        return bill_title;
    }

    public String getCard_code() {
        return card_code;
    }

    public String getCard_desc() {
        return card_desc;
    }

    public String getCart_amount() {
        return cart_amount;
    }

    public String getCart_currency() {
        return cart_currency;
    }

    public String getCart_desc() {
        return cart_desc;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getDelv_hash() {
        return delv_hash;
    }

    public String getIvp_store() {
        return ivp_store;
    }

    public String getIvp_test() {
        return ivp_test;
    }

    public String getTran_amount() {
        return tran_amount;
    }

    public String getTran_currency() {
        return tran_currency;
    }

    public String getTran_cust_ip() {
        return tran_cust_ip;
    }

    /**
     * These initializers sit below the getters but still run during construction, before any
     * setter can be called. Each of these seven fields holds its default until overwritten, while
     * the other twenty fields start as null.
     */
    private String bill_city = "Dubai";
    private String bill_country = "AE";
    private String bill_title = "Mr";
    private String card_code = "VC";
    /**
     * cart_currency and tran_currency both start as "AED" but have separate setters. Changing one
     * leaves the other at its default, so the two can then disagree.
     */
    private String cart_currency = "AED";
    /**
     * Holds the text "1" by default, not a number or boolean. setIvp_test replaces it with
     * whatever String is passed, including null.
     */
    private String ivp_test = "1";
    private String tran_currency = "AED";


    public void setAuth_avs(String auth_avs) {
        this.auth_avs = auth_avs;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setAuth_cvv(String auth_cvv) {
        this.auth_cvv = auth_cvv;
    }

    public void setAuth_hash(String auth_hash) {
        this.auth_hash = auth_hash;
    }

    public void setAuth_message(String auth_message) {
        this.auth_message = auth_message;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public void setAuth_tranref(String auth_tranref) {
        this.auth_tranref = auth_tranref;
    }

    public void setBill_addr1(String bill_addr1) {
        this.bill_addr1 = bill_addr1;
    }

    /**
     * Overwrites the "Dubai" default. Passing null clears the field rather than restoring the
     * default, and the same holds for the other defaulted setters.
     */
    public void setBill_city(String bill_city) {
        this.bill_city = bill_city;
    }

    public void setBill_country(String bill_country) {
        this.bill_country = bill_country;
    }

    public void setBill_email(String bill_email) {
        this.bill_email = bill_email;
    }

    public void setBill_fname(String bill_fname) {
        this.bill_fname = bill_fname;
    }

    public void setBill_hash(String bill_hash) {
        this.bill_hash = bill_hash;
    }

    public void setBill_sname(String bill_sname) {
        this.bill_sname = bill_sname;
    }

    public void setBill_title(String bill_title) {
        this.bill_title = bill_title;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public void setCard_desc(String card_desc) {
        this.card_desc = card_desc;
    }

    public void setCart_amount(String cart_amount) {
        this.cart_amount = cart_amount;
    }

    public void setCart_currency(String cart_currency) {
        this.cart_currency = cart_currency;
    }

    public void setCart_desc(String cart_desc) {
        this.cart_desc = cart_desc;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setDelv_hash(String delv_hash) {
        this.delv_hash = delv_hash;
    }

    public void setIvp_store(String ivp_store) {
        this.ivp_store = ivp_store;
    }

    public void setIvp_test(String ivp_test) {
        this.ivp_test = ivp_test;
    }

    public void setTran_amount(String tran_amount) {
        this.tran_amount = tran_amount;
    }

    public void setTran_currency(String tran_currency) {
        this.tran_currency = tran_currency;
    }

    public void setTran_cust_ip(String tran_cust_ip) {
        this.tran_cust_ip = tran_cust_ip;
    }
}
