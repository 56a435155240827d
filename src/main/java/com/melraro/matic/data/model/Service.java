/*
 * Describes one service with text fields for name, price, price type and currency, plus two maps
 * from String keys to Integer values. Everything is reached through getters and setters. The class
 * extends ApiResponse and is Serializable. Both maps start empty rather than null.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Service extends ApiResponse implements Serializable {

	private String c_currency;

	private String c_is_hidden;

	private String c_name_ar;

	private String c_price;

	private String c_price_type;

	private String id;

	private String name;

	private String nameId;

    /**
     * The getters return the live maps, so edits made by callers change this Service. A setter
     * given null replaces the empty default with null.
     */
    private Map<String, Integer> c_exceptional_price = new HashMap<>();

    private Map<String, Integer> c_bedroom_hours = new HashMap<>();

	public Map<String, Integer> getC_bedroom_hours() {
		return c_bedroom_hours;
	}

	public String getC_currency() {
		return c_currency;
	}

	public Map<String, Integer> getC_exceptional_price() {
		return c_exceptional_price;
	}

	public String getC_is_hidden() {
		return c_is_hidden;
	}

	public String getC_name_ar() {
		return c_name_ar;
	}

	public String getC_price() {
		return c_price;
	}

	public String getC_price_type() {
		return c_price_type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNameId() {
		return nameId;
	}

	/**
	 * Accepts only a HashMap, while setC_exceptional_price takes any Map. The field itself is
	 * typed as Map.
	 */
	public void setC_bedroom_hours(HashMap<String, Integer> c_bedroom_hours) {
		this.c_bedroom_hours = c_bedroom_hours;
	}

	public void setC_currency(String c_currency) {
		this.c_currency = c_currency;
	}

	public void setC_exceptional_price(Map<String, Integer> c_exceptional_price) {
		this.c_exceptional_price = c_exceptional_price;
	}

	public void setC_is_hidden(String c_is_hidden) {
		this.c_is_hidden = c_is_hidden;
	}

	public void setC_name_ar(String c_name_ar) {
		this.c_name_ar = c_name_ar;
	}

	public void setC_price(String c_price) {
		this.c_price = c_price;
	}

	public void setC_price_type(String c_price_type) {
		this.c_price_type = c_price_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameId(String nameId) {
		this.nameId = nameId;
	}
}
