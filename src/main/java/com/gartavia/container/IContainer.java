/*
 * Defines what a channel adapter offers the game: relaying the Activity lifecycle, and running
 * init, login, pay, role reports, logout, ShiMing and exit, each answering through a callback. The
 * tests call onCreate first. doChannelInit must report success before doChannelLogin, or login
 * fails with the init code. Pay takes the signed-in user and the role and server last sent with
 * the role-login data type.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

public interface IContainer {
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed(Activity activity);
	void onDestroy(Activity activity);
	void onNewIntent(Intent intent);
	void onPause(Activity activity);
	void onRestart(Activity activity);
	void onResume(Activity activity);
	void onStart(Activity activity);
	void onStop(Activity activity);
	void doChannelHideFloat();
	void doChannelShowFloat();
	void doChannelShowFloat(Activity act);
	void doChannelShowGameCenter();
	String getChannelSdkVersion();
	void onCreate(Activity activity);
	void doChannelInit(Activity activity, OnInitCallBack icb);
	void doChannelLogin(OnChannelLoginCallback lcb);
	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);
	/**
	 * dataType is one of the JuHeConstants values; any other string is ignored.
	 */
	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);
	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);
	void doChannelLogout(OnLogoutCallBack logoutcb);
	/**
	 * Request code 1 shows a toast for grant or denial; other codes show nothing.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void doChannelShiMing(int flag, OnShiMingCallBack smcb);
	void doChannelAppExit(OnAppExitCallBack exit);
}
