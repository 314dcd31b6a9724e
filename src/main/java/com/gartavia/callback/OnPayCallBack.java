/*
 * Receives a payment outcome, with the SDK's answer code as result or failure code.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String result);
	void onPayFailed(String code, String msg, String detail);
}
