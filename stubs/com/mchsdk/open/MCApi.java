// Stand-in for the channel SDK, which no registry serves: no sign-in or billing server is reached.
// It keeps its state in memory, signs in guests, never takes payment and logs what it gets under "MCApi".
package com.mchsdk.open;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class MCApi {
	private static final String TAG = "MCApi";
	private String[] params;
	private boolean inited;
	private IGPUserObsv userObsv;
	private GPUserResult user;
	private IGPExitObsv personExitObsv;
	private AnnounceTimeCallBack announceTimeCallBack;

	public void setParams(String channelId, String channelName, String gameId, String gameName, String gameAppId, String appSecret) {
		params = new String[] {channelId, channelName, gameId, gameName, gameAppId, appSecret};
	}

	public void init(Activity activity, IGPSDKInitObsv obsv, boolean isLandscape) {
		inited = params != null;
		for (int i = 0; inited && i < params.length; i++) {
			inited = !TextUtils.isEmpty(params[i]);
		}
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = inited ? 1 : -1;
		obsv.onInitFinish(result);
	}

	public void initExitFromPersonInfoParams(IGPExitObsv obsv) {
		personExitObsv = obsv;
	}

	public void initAnnounceTimeCallBack(AnnounceTimeCallBack callBack) {
		announceTimeCallBack = callBack;
	}

	public void startlogin(Activity activity, IGPUserObsv obsv) {
		userObsv = obsv;
		if (!inited) {
			obsv.onFinish(new GPUserResult(-1, null, null, null));
			return;
		}
		String accountNo = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 1000000000L);
		user = new GPUserResult(1, accountNo, "guest" + accountNo, UUID.randomUUID().toString());
		Log.i(TAG, "startlogin guest " + user.getAccount());
		obsv.onFinish(user);
	}

	public void loginout(Activity activity) {
		if (user != null) {
			Log.i(TAG, "loginout " + user.getAccount());
			user = null;
			userObsv.onFinish(new GPUserResult(2, null, null, null));
		}
	}

	public void pay(Activity activity, OrderInfo o, PayCallback callback) {
		Log.i(TAG, "pay product=" + o.productName + " amount=" + o.amount + " order=" + o.extendInfo + " server="
				+ o.gameServerId + " role=" + o.roleId + " user=" + o.userId);
		callback.callback("2");
	}

	public void changeRoleName(String roleId, String roleName, String serverId, String serverName, ChangeRoleNameCallback callback) {
		Log.i(TAG, "changeRoleName role=" + roleId + " name=" + roleName + " server=" + serverId + " " + serverName);
		callback.callback("1");
	}

	public void changePlayerLevel(String roleId, String roleName, String level, String serverId, String serverName,
			ChangePlayerLevelCallback callback) {
		Log.i(TAG, "changePlayerLevel role=" + roleId + " name=" + roleName + " level=" + level + " server=" + serverId + " " + serverName);
		callback.callback("1");
	}

	public void submitRoleLogin(String userId, String gameId, String serverId, String serverName, String roleId, String roleName,
			String level, String extra1, String extra2, SubmitRoleLoginCallback callback) {
		Log.i(TAG, "submitRoleLogin user=" + userId + " game=" + gameId + " server=" + serverId + " " + serverName + " role=" + roleId
				+ " name=" + roleName + " level=" + level);
		callback.callback("1");
	}

	public void showShiMingRenZhengView(Activity activity, int flag, String token, YouXinSmrzCallback callback) {
		if (user != null && user.getToken().equals(token)) {
			callback.onSuccess(user.getAccountNo());
		} else {
			callback.onFailed(-1);
		}
	}

	public void exitDialog(Activity activity, IGPExitObsv obsv) {
		GPExitResult result = new GPExitResult();
		result.mResultCode = activity == null || activity.isFinishing() ? -1 : -2;
		obsv.onExitFinish(result);
	}

	public void startFloating(Activity activity) {
		Log.i(TAG, "startFloating");
	}

	public void stopFloating(Activity activity) {
		Log.i(TAG, "stopFloating");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}
}
