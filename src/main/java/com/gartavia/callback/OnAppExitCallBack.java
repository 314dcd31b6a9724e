/*
 * Tells the game that the channel SDK's exit went ahead.
 */
package com.gartavia.callback;

public interface OnAppExitCallBack {
	void ChannelSDKExit();
}
