/*
 * Receives the ShiMing outcome as text; the tests see success or fail.
 */
package com.gartavia.callback;

public interface OnShiMingCallBack {
	void onShiMingResult(String result);
}
