/*
 * Holds a phone and a device_id, and optionally a code and a c_push_notif_key. These are set only
 * through the constructors; the class has no getters or setters.
 */
package com.melraro.matic.data.model;

public class Validate {

    String phone;
    String device_id;
    String code;
    String c_push_notif_key;


    public Validate(String phone, String device_id) {
        this.phone = phone;
        this.device_id = device_id;
    }

    public Validate(String phone, String device_id, String code, String c_push_notif_key) {
        this.phone = phone;
        this.device_id = device_id;
        this.code = code;
        this.c_push_notif_key = c_push_notif_key;
    }
}
