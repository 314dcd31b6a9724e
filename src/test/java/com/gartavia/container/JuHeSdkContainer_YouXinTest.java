/*
 * Checks JuHeSdkContainer_YouXin under Robolectric against the stub MCApi, which logs each SDK
 * call under the tag MCApi. The test class is itself every callback and records each call as a
 * short entry in events, so tests can assert the exact callback order. setUp makes a fresh
 * activity and calls onCreate. Most tests then init with the shipped asset config and sign in a
 * guest through login. Checks on the SDK side read the end of the joined log through sdkLog.
 */
package com.gartavia.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Process;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.mchsdk.open.MCApi;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.paysdk.config.MCHConstant;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuHeSdkContainer_YouXinTest implements OnInitCallBack, OnChannelLoginCallback, OnPayCallBack, OnLogoutCallBack,
		OnShiMingCallBack, OnAppExitCallBack {
	/**
	 * One short entry per callback, e.g. loginFailed:-1; JUnit builds a new instance per test
	 * method, so each test starts empty.
	 */
	private final List<String> events = new ArrayList<>();
	private final JuHeSdkContainer_YouXin container = new JuHeSdkContainer_YouXin();
	/**
	 * Set by onLoginSuccess; asserts build expected log lines from its random user id.
	 */
	private ChannelUserInfo user;
	private Activity activity;

	/**
	 * Serves the system assets instead of the app's, so the container finds no config and its init
	 * fails.
	 */
	public static class NoConfigActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			return Resources.getSystem().getAssets();
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		container.onCreate(activity);
	}

	/**
	 * Init must come first; the stub answers startlogin with -1 unless init succeeded.
	 */
	private void login() {
		container.doChannelInit(activity, this);
		container.doChannelLogin(this);
	}

	/**
	 * All messages under the MCApi tag, one per line, so endsWith checks the latest SDK calls.
	 */
	private static String sdkLog() {
		return ShadowLog.getLogsForTag("MCApi").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	private JuHeGameData role(String level) {
		JuHeGameData data = new JuHeGameData();
		data.setRoleId("r1");
		data.setRoleName("hero");
		data.setServerId("s1");
		data.setServerName("east");
		data.setRoleLevel(level);
		return data;
	}

	@Test
	public void initReadsShippedConfig() {
		container.doChannelInit(activity, this);
		assertEquals(List.of("initSuccess"), events);
	}

	@Test
	public void initWithoutConfigFailsAndLoginIsRefused() {
		// Without config, stub init sees an empty parameter and reports -1; the login that follows
		// fails with the same code.
		Activity noConfig = Robolectric.setupActivity(NoConfigActivity.class);
		container.doChannelInit(noConfig, this);
		container.doChannelLogin(this);
		assertEquals(List.of("initFailed:-1", "loginFailed:-1"), events);
		assertEquals("初始化失败，参数配置错误，请检查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsGuestAndStartsFloating() {
		login();
		assertEquals(List.of("initSuccess", "login"), events);
		// The stub signs in a guest: account number as user id, guest plus that number as name, a
		// random UUID as token.
		assertEquals("youxinsdk", user.getChannel_deviceid());
		assertEquals("guest" + user.getChannel_userid(), user.getChannel_username());
		assertFalse(user.getChannel_token().isEmpty());
		assertTrue(sdkLog().endsWith("startFloating"));
	}

	@Test
	public void payUsesRoleAndFenAndReportsUnpaid() {
		login();
		container.doChannelSubmitGameData(role("3"), JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		// Trace: price 6 is sent as amount 600, role r1 and server s1 come from the role-login
		// report, and order o1 comes from juHeOrderId.
		container.doChannelPay(pay(), this);
		assertTrue(sdkLog(), sdkLog().endsWith("pay product=gem amount=600 order=o1 server=s1 role=r1 user=" + user.getChannel_userid()));
		// The stub always answers 2, which arrives as failure code and message 2 with an empty
		// detail, after initSuccess and login.
		assertEquals("payFailed:2,2,", events.get(2));
	}

	private JuHePayInfo pay() {
		JuHePayInfo info = new JuHePayInfo();
		info.setProductName("gem");
		info.setProductPrice("6");
		info.setProductId("p1");
		info.setJuHeOrderId("o1");
		return info;
	}

	@Test
	public void payAnsweredPaidSucceedsWithToastOnlyForZero() throws Exception {
		List<String> answers = new ArrayList<>(List.of("1", "0"));
		// Swaps the static MCApiFactory.mcApi for an MCApi whose pay answers 1 then 0; finally
		// puts the shared stub back for later tests in the same JVM.
		Field field = MCApiFactory.class.getDeclaredField("mcApi");
		field.setAccessible(true);
		Object standIn = field.get(null);
		field.set(null, new MCApi() {
			@Override
			public void pay(Activity activity, OrderInfo o, PayCallback callback) {
				callback.callback(answers.remove(0));
			}
		});
		try {
			container.doChannelPay(pay(), this);
			// Answer 1 is a success without a toast.
			assertEquals(0, ShadowToast.shownToastCount());
			// Answer 0 is also a success and, unlike 1, shows the paid toast.
			container.doChannelPay(pay(), this);
		} finally {
			field.set(null, standIn);
		}
		assertEquals(List.of("paySuccess:1", "paySuccess:0"), events);
		assertEquals("支付成功  ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitGameDataForwardsRoleEvents() {
		login();
		// Create role goes to changeRoleName, level-up to changePlayerLevel, and role login to
		// submitRoleLogin with the signed-in user id.
		container.doChannelSubmitGameData(role("1"), JuHeConstants.JUHE_DATA_CREATE_ROLE);
		assertTrue(sdkLog().endsWith("changeRoleName role=r1 name=hero server=s1 east"));
		container.doChannelSubmitGameData(role("2"), JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
		assertTrue(sdkLog().endsWith("changePlayerLevel role=r1 name=hero level=2 server=s1 east"));
		container.doChannelSubmitGameData(role("3"), JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		assertTrue(sdkLog().endsWith("submitRoleLogin user=" + user.getChannel_userid() + " game=2001 server=s1 east role=r1 name=hero level=3"));
		String before = sdkLog();
		// Any other data type reaches no SDK method, so the log stays the same.
		container.doChannelSubmitGameData(role("4"), "other");
		assertEquals(before, sdkLog());
	}

	@Test
	public void logoutAndSwitchAccountSignOutAndAllowNextLogin() {
		login();
		// Each sign-out reaches onLogoutSuccess twice, because this one method serves both
		// OnLogoutCallBack and OnChannelLoginCallback; a later login still succeeds.
		container.doChannelLogout(this);
		container.doChannelLogin(this);
		container.doChannelSwitchAccount(this);
		container.doChannelLogin(this);
		assertEquals(List.of("initSuccess", "login", "logout", "logout", "login", "logout", "logout", "login"), events);
		// The stub logs loginout only while a user is signed in.
		assertTrue(sdkLog().contains("loginout"));
	}

	@Test
	public void shiMingWithSignedInUserSucceeds() {
		login();
		// With the signed-in token the stub's ShiMing view succeeds; the four flags yield login,
		// shiMing:success, login, shiMing:success.
		for (int flag = 1; flag <= 4; flag++) {
			container.doChannelShiMing(flag, this);
		}
		assertEquals(List.of("initSuccess", "login", "login", "shiMing:success", "login", "shiMing:success"), events);
	}

	@Test
	public void shiMingWithoutSignedInUserFails() {
		login();
		container.doChannelLogout(this);
		events.clear();
		// With no user the stub answers onFailed(-1); the container then reports loginFailed:1 and
		// shiMing:fail.
		for (int flag = 1; flag <= 4; flag++) {
			container.doChannelShiMing(flag, this);
		}
		assertEquals(List.of("loginFailed:1", "shiMing:fail", "loginFailed:1", "shiMing:fail"), events);
	}

	@Test
	public void appExitConfirmedFinishesAndKillsProcess() {
		SecurityManager old = System.getSecurityManager();
		// System.exit would end the test JVM, so this manager turns it into a SecurityException
		// and permits every other check; finally restores the old manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The string is JUnit's failure message, not a match on the exception text.
			assertThrows("exit 0", SecurityException.class, () -> container.doChannelAppExit(this));
		} finally {
			System.setSecurityManager(old);
		}
		// For a live activity stub exitDialog answers -2; the container then reports exit,
		// finishes the activity, kills its process and stops floating.
		assertEquals(List.of("exit"), events);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(sdkLog().endsWith("stopFloating"));
	}

	@Test
	public void appExitWithFinishingActivityOnlyLogs() {
		// A finishing activity makes exitDialog answer -1, after which nothing is reported and the
		// process lives.
		activity.finish();
		container.doChannelAppExit(this);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(events.isEmpty());
	}

	@Test
	public void floatVersionAndLifecycleReachSdk() {
		// Both show calls start floating and hide adds no log line; onResume and onStop pass
		// through, and onDestroy stops floating.
		container.doChannelShowFloat();
		container.doChannelShowFloat(activity);
		container.doChannelHideFloat();
		container.onResume(activity);
		container.onStop(activity);
		container.onDestroy(activity);
		assertTrue(sdkLog().endsWith("startFloating\nstartFloating\nonResume\nonStop\nstopFloating"));
		assertEquals(MCHConstant.getYouxinsdkVersion(), container.getChannelSdkVersion());
	}

	@Test
	public void permissionResultToastsForRequestOne() {
		// Request code 1 toasts for grant or denial; code 2 shows nothing, so the count stays at
		// 2.
		container.onRequestPermissionsResult(1, new String[0], new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals("请尽情玩耍吧~", ShadowToast.getTextOfLatestToast());
		container.onRequestPermissionsResult(1, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("限制后，无法使用第三方登录！", ShadowToast.getTextOfLatestToast());
		container.onRequestPermissionsResult(2, new String[0], new int[0]);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Override
	public void onInitSuccess(String msg) {
		events.add("initSuccess");
	}

	@Override
	public void onInitFailed(String code, String msg, String detail) {
		events.add("initFailed:" + code);
	}

	@Override
	public void onLoginSuccess(ChannelUserInfo userInfo) {
		user = userInfo;
		events.add("login");
	}

	@Override
	public void onLoginFailed(String code, String msg, String detail) {
		events.add("loginFailed:" + code);
	}

	@Override
	public void onLogoutSuccess(String msg) {
		// Every sign-out message, from either callback, must name the youxinsdk channel.
		assertEquals("channel youxinsdk logout", msg);
		events.add("logout");
	}

	@Override
	public void onPaySuccess(String result) {
		events.add("paySuccess:" + result);
	}

	@Override
	public void onPayFailed(String code, String msg, String detail) {
		events.add("payFailed:" + code + "," + msg + "," + detail);
	}

	@Override
	public void onShiMingResult(String result) {
		events.add("shiMing:" + result);
	}

	@Override
	public void ChannelSDKExit() {
		events.add("exit");
	}
}
