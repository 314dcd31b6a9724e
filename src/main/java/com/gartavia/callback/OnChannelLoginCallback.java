/*
 * Receives the signed-in channel user, a login failure with code and details, or a sign-out.
 */
package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

public interface OnChannelLoginCallback {
	void onLoginSuccess(ChannelUserInfo userInfo);
	void onLoginFailed(String code, String msg, String detail);
	void onLogoutSuccess(String msg);
}
