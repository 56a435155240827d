/*
 * Carries a user's contact details, identifiers and tokens, with a getter and setter for each
 * field. The constructors that take a name also split it into firstName and lastName at the first
 * space. setName does not split, so a later rename leaves the two parts as they were. The class is
 * Serializable and extends ApiResponse.
 */
package com.melraro.matic.data.model;

import android.text.TextUtils;

import java.io.Serializable;

public class User extends ApiResponse implements Serializable {
    protected String code;
    protected String email;
    protected String name;
    protected String firstName;
    protected String lastName;
    protected String phone;
    protected String nameId;
    protected String device_id;
    protected String c_session_token_android;
    protected String c_push_notif_key;
    protected String c_fb_token;


    public User() {

    }
    /**
     * Trims the name and splits it at the first space. For example, "  Ana Maria Lopez " gives
     * firstName "Ana" and lastName "Maria Lopez", while name keeps the untrimmed input. A null,
     * empty or single-word name leaves both parts null.
     */
    public User(String email, String name) {
        this.email = email;
        this.name = name;
        if (!TextUtils.isEmpty(name)) {
            String n = name.trim();
            if (n.contains(" ")) {
                int idx = n.indexOf(" ");
                firstName = n.substring(0, idx);
                // idx+1 skips only the first space. So "Ana  Lopez", with two spaces, gives a
                // lastName of " Lopez" with a leading space.
                lastName = n.substring(idx+1, n.length());
            }
        }
    }
    /**
     * Splits the name the same way as the two-argument constructor, and also stores the phone.
     */
    public User(String email, String name, String phone) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        if (!TextUtils.isEmpty(name)) {
            String n = name.trim();
            if (n.contains(" ")) {
                int idx = n.indexOf(" ");
                firstName = n.substring(0, idx);
                lastName = n.substring(idx+1, n.length());
            }
        }
    }
    /**
     * Splits the name the same way as the other constructors, and also stores the phone and
     * device_id.
     */
    public User(String email, String name, String phone, String device_id) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.device_id = device_id;
        if (!TextUtils.isEmpty(name)) {
            String n = name.trim();
            if (n.contains(" ")) {
                int idx = n.indexOf(" ");
                firstName = n.substring(0, idx);
                lastName = n.substring(idx+1, n.length());
            }
        }
    }

    public String getC_fb_token() {
        return c_fb_token;
    }

    public void setC_fb_token(String c_fb_token) {
        this.c_fb_token = c_fb_token;
    }

    public String getC_push_notif_key() {
        return c_push_notif_key;
    }

    public void setC_push_notif_key(String c_push_notif_key) {
        this.c_push_notif_key = c_push_notif_key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNameId(String nameId) {
        this.nameId= nameId;
    }

    public String getNameId() {
        return nameId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The session token accessors read and write the c_session_token_android field, though their
     * names differ from it.
     */
    public String getSession_token() {
        return c_session_token_android;
    }

    public void setSession_token(String c_session_token_android) {
        this.c_session_token_android = c_session_token_android;
    }

}
