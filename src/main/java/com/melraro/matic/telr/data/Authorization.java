/*
 * Mutable holder of authorization result fields, filled one by one through setters and read
 * through getters; isSuccessful applies the same status test as AuthorisationResponse.
 */
package com.melraro.matic.telr.data;

import android.text.TextUtils;

public class Authorization
{
	private String auth_status;
	private String auth_avs;
	private String auth_code;
	private String auth_cvv;
	private String auth_message;
	private String auth_trace;
	private String auth_tranref;

	public String getAuth_avs()
	{
		return auth_avs;
	}

	public String getAuth_code()
	{
		return auth_code;
	}

	public String getAuth_cvv()
	{
		return auth_cvv;
	}

	public String getAuth_message()
	{
		return auth_message;
	}

	public String getAuth_status()
	{
		return auth_status;
	}

	public String getAuth_trace()
	{
		return auth_trace;
	}

	public String getAuth_tranref()
	{
		return auth_tranref;
	}

	/**
	 * Case-sensitive: only auth_status equal to A returns true, so a lowercase a, an empty status
	 * or one never set gives false.
	 */
	public boolean isSuccessful()
	{
		return !TextUtils.isEmpty(auth_status) && auth_status.equals("A");
	}

	/**
	 * Setters store values as given, with no checks, so any field stays null until its setter is
	 * called.
	 */
	public void setAuth_avs(String auth_avs)
	{
		this.auth_avs = auth_avs;
	}

	public void setAuth_code(String auth_code)
	{
		this.auth_code = auth_code;
	}

	public void setAuth_cvv(String auth_cvv)
	{
		this.auth_cvv = auth_cvv;
	}

	public void setAuth_message(String auth_message)
	{
		this.auth_message = auth_message;
	}

	public void setAuth_status(String auth_status)
	{
		this.auth_status = auth_status;
	}

	public void setAuth_trace(String auth_trace)
	{
		this.auth_trace = auth_trace;
	}

	public void setAuth_tranref(String auth_tranref)
	{
		this.auth_tranref = auth_tranref;
	}
}
