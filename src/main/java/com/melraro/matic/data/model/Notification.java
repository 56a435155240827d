/*
 * Holds the fields of one notification as plain properties with getters and setters and no other
 * logic. Visit_ID is a boxed Integer, so it reads as null when never set, and CustomerName and
 * Visit_ID keep their capitalised names.
 */
package com.melraro.matic.data.model;

public class Notification {

	private String alert;

	private String badge;

	private String sound;

	private Integer Visit_ID;

	private String CustomerName;

	private String type;

	public String getAlert() {
		return alert;
	}

	public String getBadge() {
		return badge;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public String getSound() {
		return sound;
	}

	public String getType() {
		return type;
	}

	public Integer getVisit_ID() {
		return Visit_ID;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVisit_ID(Integer visit_ID) {
		Visit_ID = visit_ID;
	}
}
