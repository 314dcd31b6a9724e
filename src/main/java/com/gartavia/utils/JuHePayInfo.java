/*
 * Describes one purchase the game asks doChannelPay to make.
 */
package com.gartavia.utils;

public class JuHePayInfo {
	private String productName;
	/**
	 * Whole units as text, multiplied by 100 for the SDK, so "6" is sent as amount 600.
	 */
	private String productPrice;
	private String productId;
	/**
	 * Sent as the order's extend info, which the SDK log prints after order=.
	 */
	private String juHeOrderId;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getJuHeOrderId() {
		return juHeOrderId;
	}

	public void setJuHeOrderId(String juHeOrderId) {
		this.juHeOrderId = juHeOrderId;
	}
}
