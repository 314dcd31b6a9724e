/*
 * Receives the channel SDK's init outcome; failures carry a code, such as -1.
 */
package com.gartavia.callback;

public interface OnInitCallBack {
	void onInitSuccess(String msg);
	void onInitFailed(String code, String msg, String detail);
}
