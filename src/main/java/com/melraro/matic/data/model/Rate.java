/*
 * Holds one rating record with getters and setters only. The three rating scores are boxed
 * Integers, so each may be null when unset, next to the c_m_visit and c_u_service_provider text
 * fields. The class extends ApiResponse and is Serializable, so instances can go through Java
 * serialization whole.
 */
package com.melraro.matic.data.model;

import java.io.Serializable;

public class Rate extends ApiResponse implements Serializable {

	private String c_m_visit;

	private Integer c_rating_communication;

	private Integer c_rating_promptness;

	private Integer c_rating_service;

	private String c_u_service_provider;

	public String getC_m_visit() {
		return c_m_visit;
	}

	public Integer getC_rating_communication() {
		return c_rating_communication;
	}

	public Integer getC_rating_promptness() {
		return c_rating_promptness;
	}

	public Integer getC_rating_service() {
		return c_rating_service;
	}

	public String getC_u_service_provider() {
		return c_u_service_provider;
	}

	public void setC_m_visit(String c_m_visit) {
		this.c_m_visit = c_m_visit;
	}

	public void setC_rating_communication(Integer c_rating_communication) {
		this.c_rating_communication = c_rating_communication;
	}

	public void setC_rating_promptness(Integer c_rating_promptness) {
		this.c_rating_promptness = c_rating_promptness;
	}

	public void setC_rating_service(Integer c_rating_service) {
		this.c_rating_service = c_rating_service;
	}

	public void setC_u_service_provider(String c_u_service_provider) {
		this.c_u_service_provider = c_u_service_provider;
	}
}
