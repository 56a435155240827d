/*
 * Describes one payment transaction and writes it as a tran element; the two constructors fill
 * different field sets, and toElement substitutes defaults for the fields a constructor left null.
 */
package com.melraro.matic.telr.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Transaction
{
	/**
	 * Value meant for the type field; passing it to the four-argument constructor writes a type
	 * child containing verify.
	 */
	public static final String TYPE_VERIFY = "verify";

	private String amount;
	private String cartid;
	private String description;
	private String type;
	private String test;
	private String currency;
	private String tokenId;

	/**
	 * Leaves test, currency and tokenId null, so toElement writes test 0 and currency AED.
	 */
	public Transaction(String amount, String cartid, String description, String type) {
		this.amount = amount;
		this.cartid = cartid;
		this.description = description;
		this.type = type;
	}

	/**
	 * Leaves type null, so the resulting tran element has no type child; amount comes last here
	 * but first in the other constructor.
	 */
	public Transaction(String test, String cartid, String description, String currency, String tokenId, String amount) {
		this.test = test;
		this.cartid = cartid;
		this.description = description;
		this.currency = currency;
		this.tokenId = tokenId;
		this.amount = amount;
	}


	/**
	 * Child order is test, type, class, cartid, description, currency, amount. test is "0" and
	 * currency "AED" unless set, class is always "ecom", and a null type is left out. A null
	 * amount becomes the text "null", while "10.00" is written as "10.00".
	 */
	public Element toElement(Document document)
	{
		Element tran = document.createElement("tran");

		Element test = document.createElement("test");
		test.appendChild(document.createTextNode(this.test != null ? this.test : "0"));
		tran.appendChild(test);

		if (this.type != null) {
			Element type = document.createElement("type");
			type.appendChild(document.createTextNode(this.type));
			tran.appendChild(type);
		}

		Element _class = document.createElement("class");
		_class.appendChild(document.createTextNode("ecom"));
		tran.appendChild(_class);

		Element cartid = document.createElement("cartid");
		cartid.appendChild(document.createTextNode(this.cartid));
		tran.appendChild(cartid);

		Element description = document.createElement("description");
		description.appendChild(document.createTextNode(this.description));
		tran.appendChild(description);

		Element currency = document.createElement("currency");
		currency.appendChild(document.createTextNode(this.currency != null ? this.currency : "AED"));
		tran.appendChild(currency);

		Element amount = document.createElement("amount");
		amount.appendChild(document.createTextNode(this.amount + ""));
		tran.appendChild(amount);
		return tran;
	}
}
