/*
 * Plays a game against the container and prints each callback: init, then login only after init
 * succeeded, a role-login report, one purchase and a logout. Setting ShadowLog.stream prints the
 * stub SDK's log lines among the game's own. The stub answers synchronously, so inited and user
 * are already set when they are checked right after each call.
 */
package com.gartavia.container;

import android.app.Activity;

import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays the game's part: mvn -B -q test -Dtest=YouXinExample
@RunWith(RobolectricTestRunner.class)
public class YouXinExample implements OnInitCallBack, OnChannelLoginCallback, OnPayCallBack, OnLogoutCallBack {
	private final IContainer container = new JuHeSdkContainer_YouXin();
	private boolean inited;
	private ChannelUserInfo user;

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);
		container.onCreate(activity);
		container.doChannelInit(activity, this);
		// Login is attempted only once init has reported success.
		if (inited) {
			container.doChannelLogin(this);
		}
		// A failed login leaves user null and ends the run.
		if (user == null) {
			return;
		}
		JuHeGameData role = new JuHeGameData();
		role.setRoleId("10086");
		role.setRoleName("hero");
		role.setServerId("1");
		role.setServerName("server one");
		role.setRoleLevel("1");
		// Reported before paying so the order carries this role and server.
		container.doChannelSubmitGameData(role, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		JuHePayInfo pay = new JuHePayInfo();
		pay.setProductName("60 gems");
		// Sent to the SDK as amount 600.
		pay.setProductPrice("6");
		pay.setProductId("gems60");
		pay.setJuHeOrderId("juhe-0001");
		// The stub declines every payment, so onPayFailed prints code 2.
		container.doChannelPay(pay, this);
		container.doChannelLogout(this);
	}

	@Override
	public void onInitSuccess(String msg) {
		System.out.println("game: init succeeded");
		inited = true;
	}

	@Override
	public void onInitFailed(String code, String msg, String detail) {
		System.out.println("game: init failed " + code + " " + msg);
	}

	@Override
	public void onLoginSuccess(ChannelUserInfo user) {
		this.user = user;
		System.out.println("game: logged in user " + user.getChannel_userid() + " token " + user.getChannel_token());
	}

	@Override
	public void onLoginFailed(String code, String msg, String detail) {
		System.out.println("game: login failed " + code + " " + msg);
	}

	@Override
	public void onLogoutSuccess(String msg) {
		System.out.println("game: logged out: " + msg);
	}

	@Override
	public void onPaySuccess(String result) {
		System.out.println("game: paid " + result);
	}

	@Override
	public void onPayFailed(String code, String msg, String detail) {
		System.out.println("game: pay not done, code " + code);
	}
}
