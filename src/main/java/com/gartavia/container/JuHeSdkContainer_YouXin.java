/*
 * Connects the aggregation container interface to the YouXin channel SDK, which is reached through
 * MCApiFactory.getMCApi(). doChannelInit reads the channel settings from channel_config.xml, hands
 * them to the SDK and turns the SDK's init result codes into OnInitCallBack calls. A successful
 * doChannelLogin stores the user id, token and account name, and doChannelSubmitGameData stores
 * the role and server fields. Later pay, real-name and role-login calls reuse those stored values,
 * so they expect init, then login, then game data, in that order. The lifecycle hooks pass resume,
 * stop and destroy events on to the SDK and its floating button.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.mchsdk.open.AnnounceTimeCallBack;
import com.mchsdk.open.ChangePlayerLevelCallback;
import com.mchsdk.open.ChangeRoleNameCallback;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPSDKInitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.SubmitRoleLoginCallback;
import com.mchsdk.open.YouXinSmrzCallback;
import com.mchsdk.paysdk.config.MCHConstant;
import com.mchsdk.paysdk.utils.TextUtils;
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
import com.gartavia.utils.JuHeXmlTools;

public class JuHeSdkContainer_YouXin implements IContainer{
	/**
	 * Set by onCreate and doChannelInit, and used by every SDK call here that takes no Activity
	 * argument, so one of those two must run before login, pay, logout or exit.
	 */
	private Activity activity ;
	/**
	 * Stored by doChannelLogin and read later by doChannelShiMing, whose flags 1 and 3 report
	 * their result as a login outcome.
	 */
	private OnChannelLoginCallback lcb;
	private OnPayCallBack pcb;
	/**
	 * These three fields are filled only when the SDK reports login code 1. Until then they hold
	 * null, and they keep their old values after logout.
	 */
	private String userid_youxin;
	private String accesstokenString;
	private String username_youxin;
    /**
     * Blocks a second startlogin while one is pending. It is cleared when the SDK's result arrives
     * and by logout or account switch.
     */
    private boolean isLogining = false;
    /**
     * Read from channel_config.xml in doChannelInit. GameId is also sent with the role-login
     * report.
     */
    private String ChannelId ;
    
    private String ChannelName ;
    private String GameId;
    private String GameName;
    private String GameAppId;
    private String APPSecret;
    private String SDKURL;
    
    /**
     * Filled by doChannelSubmitGameData and put into pay orders and SDK role reports. They are
     * null until game data has been submitted once.
     */
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;
    private String role_level;
    
    private boolean isLandScape = false;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onBackPressed(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		// Stops the floating button for the Activity being destroyed, not for the stored one.
		MCApiFactory.getMCApi().stopFloating(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onResume(Activity activity) {
		MCApiFactory.getMCApi().onResume();
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		Log.d("youxin", "onStop  stopFloating");
		// Passes the stopping Activity to the SDK's own onStop.
		MCApiFactory.getMCApi().onStop( activity ) ;
	    
	}

	@Override
	public void doChannelHideFloat() {
		// Only logs. No SDK call is made, so the floating button is not hidden here.
		Log.d("youxin", "do youxin doChannelHideFloat");
	}

	@Override
	public void doChannelShowFloat() {
		Log.d("youxin", "do youxin doChannelShowFloat1");
		// Uses the stored Activity, while the overload below uses the Activity it is given.
		MCApiFactory.getMCApi().startFloating(activity);
	}
	@Override
	public void doChannelShowFloat(Activity act) {
		Log.d("youxin", "do youxin doChannelShowFloat2");
		MCApiFactory.getMCApi().startFloating(act);
	}

	@Override
	public void doChannelShowGameCenter() {
		
	}


	
	@Override
	public String getChannelSdkVersion() {
		Log.d("youxin", "do youxin getChannelSdkVersion==" + MCHConstant.getYouxinsdkVersion());
		return MCHConstant.getYouxinsdkVersion();
	}
	@Override
	public void onCreate(Activity activity) {
		this.activity = activity;
		
	}

	@Override
	public void doChannelInit(final Activity activity, final OnInitCallBack icb) {
		this.activity = activity;
		Log.d("youxin", "do youxin init");
		
		// Each key is looked up in channel_config.xml. The six values go to setParams in this
		// exact order, and SDKURL is read but not passed on.
		ChannelId = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_ChannelId");

	    ChannelName = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_ChannelName");
	    GameId = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_GameId");
	    GameName = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_GameName");
	    GameAppId = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_GameAppId");
		APPSecret = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_APPSecret");
		SDKURL = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_SDKURL");
		
		 // setParams is called before init, so init starts after the parameters have been handed
		 // over.
		 MCApiFactory.getMCApi().setParams(ChannelId, ChannelName, GameId, GameName, GameAppId, APPSecret);
	     MCApiFactory.getMCApi().init(activity, new IGPSDKInitObsv() {
			
			@Override
			public void onInitFinish(GPSDKInitResult result) {
				Log.i("youxin","进入初始化回调接口：result.mInitErrCode==="+result.mInitErrCode) ;
	    	     // Code 1 means success, -3 a network error, -1 a configuration error and -2 that
	    	     // the SDK needs an update. The first three failures report the code as a string,
	    	     // and only -3 and -1 also show a toast. Any other code calls no callback, so the
	    	     // caller never hears back.
	    	     switch ( result.mInitErrCode ) {
	    	            case 1 ://初始化成功
	    	                Log.i("youxin","初始化成功  GPSDKInitResult.GPInitErrorCodeNone==1" ) ;
	    	                icb.onInitSuccess(null);
	    	                break;
	    	            case -3 ://网络异常
	    	           	    Log.i("youxin","网络异常，请检查") ; 
	    	           	    icb.onInitFailed("-3", "网络有问题，请检查", "-3");
	    	           	    Toast.makeText(activity, "初始化失败，请检查网络或者参数配置", Toast.LENGTH_LONG).show();
	    	                break;
	    	            case -1 ://参数配置错误
	    	           	    Log.i("youxin","初始化配置错误，请检查") ;
	    	           	    icb.onInitFailed("-1", "初始化配置错误，请检查", "-1");
	    	           	    Toast.makeText(activity, "初始化失败，参数配置错误，请检查", Toast.LENGTH_LONG).show();
	    	                break;		
	    	            case -2 ://SDK需要更新
	    	           	    Log.i("youxin","SDK需要更新") ;
	    	           	    icb.onInitFailed("-2", "SDK需要更新", "-2");
	    	           	    
	    	           	    break;	    	            
	    	            default:
	    	                break;
	    	        }
			}
		}, true ) ;
		// Both observers are registered right after init is requested, without waiting for
		// onInitFinish.
		MCApiFactory.getMCApi().initExitFromPersonInfoParams( mExitObsvPerson ) ;
		MCApiFactory.getMCApi().initAnnounceTimeCallBack(announceTimeCallBack);
		Log.d("youxin", "do youxin init 11111111111");
	}


	@Override
	public void doChannelLogin(final OnChannelLoginCallback lcb) {
		Log.d("youxin", "do youxin login");
        this.lcb = lcb;
		// A call made while a login is pending only replaces the lcb field. The pending result
		// still goes to the callback captured by the first call, because the observer uses the
		// parameter, not the field.
		if ( !isLogining ) {
			isLogining = true ;
			//调用登录接口
			MCApiFactory.getMCApi().startlogin(activity, new IGPUserObsv() {
					@Override
		            public void onFinish( GPUserResult pUserResult) {
		                isLogining = false ;
		                // Code 1 is success, -1 is failure and 2 is a logout started from inside
		                // the SDK. Any other code just clears isLogining.
		                switch (pUserResult.getmErrCode()) {
		                case 1:
		                    //登录成功
		                    String uid = pUserResult.getAccountNo();
		                    String token = pUserResult.getToken();
		                    String account = pUserResult.getAccount() ;
		                    Log.w("youxin", "userid = " + uid);
		                    
		                    userid_youxin = uid ;
		                    accesstokenString = token ;
		                    username_youxin = account ;
		                    
		                    ChannelUserInfo userinfo = new ChannelUserInfo();
		                    // The device id is the fixed text "youxinsdk", not a real device
		                    // identifier.
		                    userinfo.setChannel_deviceid("youxinsdk");
		        			userinfo.setChannel_token(accesstokenString);
		        			userinfo.setChannel_userid(userid_youxin);
		        			userinfo.setChannel_username(username_youxin);
		                    lcb.onLoginSuccess(userinfo);
		                    
		                    // The floating button starts only after the caller has been told the
		                    // login succeeded.
		                    MCApiFactory.getMCApi().startFloating(activity);	
		                    break;
		                // A failed login is reported to lcb.
		                case -1:
		                    //登录失败
		                    Log.w("youxin", "登录失败" ) ;
		                    lcb.onLoginFailed("-1", "登录失败", "-1");
		                    break ;
		                case 2 :
		                	// A logout from inside the SDK is reported through the login callback,
		                	// not through an OnLogoutCallBack.
		                	MCApiFactory.getMCApi().stopFloating(activity);
		                    //登出回调
		                	lcb.onLogoutSuccess( "channel youxinsdk logout" ) ;
		                	Log.i("youxin", "登出成功" ) ;
		                	break;
		                default:
		                    break;
		                }
		            }
				});
		}
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, final OnPayCallBack pcb) {
		Log.d("youxin", "do youxin Pay");
		this.pcb = pcb;
		
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(payInfo.getProductName());//商品名称
        // The description reuses the product name.
        orderInfo.setProductDesc(payInfo.getProductName());
        // The price must be a whole number of yuan in a string, and the SDK takes the amount in
        // fen. For example "6" becomes 600. A value such as "6.00", or null, makes parseInt throw
        // NumberFormatException before any order is sent.
        orderInfo.setAmount(Integer.parseInt(payInfo.getProductPrice()) * 100);//商品金额，单位分
        // The aggregation order id travels in the extend field so that the channel payment can be
        // matched back to it.
        orderInfo.setExtendInfo(payInfo.getJuHeOrderId());//聚合中的订单ID
        // The server and role values are whatever doChannelSubmitGameData stored last.
        orderInfo.setGameServerId(server_id);
        orderInfo.setProductId(payInfo.getProductId());
        orderInfo.setServerName(server_name);
        orderInfo.setRoleId(role_id);
        orderInfo.setRoleName(role_name);
        orderInfo.setUserId( userid_youxin ) ;
        
        //调起游心支付
        MCApiFactory.getMCApi().pay( activity, orderInfo, new PayCallback(){
            @Override
            public void callback( String result) {
                // A null or empty result calls neither callback. "0" and "1" are both reported as
                // success, but only "0" shows a toast. "2" and every other value are failures,
                // with the result used as both code and message.
                if (!TextUtils.isEmpty( result ) ) {
                	Log.w("youxin", result);
                	if ( "0".equals(result) ) {
                		Toast.makeText(activity, "支付成功  ", Toast.LENGTH_LONG).show();
                	    pcb.onPaySuccess(result);
                	} else if ( "1".equals(result) ) {
                	    pcb.onPaySuccess(result);
                	} else if ( "2".equals(result) ) {
                	    pcb.onPayFailed(result, result, "");
                	} else {
                	    pcb.onPayFailed(result, result, "");
                	}
                    
                }
            }});
	}
	
	
	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData,
			String dataType) {
		Log.d("youxin", "do youxin SubmitGameData " + dataType);
		// These role and server values are kept for later pay and role-login calls. dataType
		// must not be null, because equals is called on it.
		role_id = gameData.getRoleId();
		role_name = gameData.getRoleName();
		server_id = gameData.getServerId();
		server_name = gameData.getServerName();
		role_level = gameData.getRoleLevel();
		Log.d("youxin", "do youxin SubmitGameData role_id=="+role_id+"/nrole_name=="+role_name+"/nserver_id=="+server_id+"/nserver_name=="+
		server_name+"/nrole_level=="+role_level+"/n");
		
		// Creating a role is reported with changeRoleName and a level-up with changePlayerLevel.
		// All three SDK callbacks ignore the result. Any other dataType only updates the stored
		// fields.
		if ( dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE) ) {//创建角色
			MCApiFactory.getMCApi().changeRoleName(role_id, role_name, server_id, server_name,new ChangeRoleNameCallback(){
	            @Override
	            public void callback( String result ) {
	            	
	            }
	        });
		} else if ( dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP) ) {//角色升级
			MCApiFactory.getMCApi().changePlayerLevel(role_id, role_name, role_level, server_id, server_name, new ChangePlayerLevelCallback() {
	              @Override
	              public void callback( String result ) {
	            	
	              }
	          });
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {//进入游戏
			// The two empty strings are passed as they are, after role_level.
			MCApiFactory.getMCApi().submitRoleLogin( userid_youxin, GameId, server_id, server_name, role_id, role_name, role_level, "",
					"", new SubmitRoleLoginCallback() {
				@Override
				public void callback( String result ) {

				}
			});
		}
	}
	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		// Switching account does the same as logout. It clears the login guard, asks the SDK to
		// log out and reports success at once, without waiting for the SDK.
		isLogining = false ;
		MCApiFactory.getMCApi().loginout(activity) ;
		logoutcb.onLogoutSuccess( "channel youxinsdk logout" ) ;
	}
	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("youxin", "do youxin logout");
		isLogining = false ;
		MCApiFactory.getMCApi().loginout(activity);
		logoutcb.onLogoutSuccess("channel youxinsdk logout");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("youxin", "channel onRequestPermissionsResult");
		// Only request code 1 is handled, and only the first grant result decides which toast is
		// shown. An empty result array counts as a denial.
		if (requestCode == 1) {
        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        		Toast.makeText(activity, "请尽情玩耍吧~", Toast.LENGTH_LONG).show();
             } else {//权限被拒绝
            	 Toast.makeText(activity, "限制后，无法使用第三方登录！", Toast.LENGTH_LONG).show();
             }
        }
	}

	@Override
	public void doChannelShiMing(final int flag, final OnShiMingCallBack smcb) {
		Log.d("youxin", "ShiMing start");
		// The token from the last successful login is passed on, so this is null if no login has
		// succeeded yet.
		MCApiFactory.getMCApi().showShiMingRenZhengView(activity, flag, accesstokenString, new YouXinSmrzCallback() {

			@Override
			public void onSuccess(String result) {
				Log.d("youxin", "ShiMing onSuccess");
				// Flags 1 and 3 finish a pending login. On success they report the stored user
				// through lcb and restart the floating button. Flags 2 and 4 report only "success"
				// or "fail" through smcb, and any other flag calls neither callback.
				if(flag == 1){
					ChannelUserInfo userinfo = new ChannelUserInfo();
					userinfo.setChannel_deviceid("youxinsdk");
					userinfo.setChannel_token(accesstokenString);
					userinfo.setChannel_userid(userid_youxin);
					userinfo.setChannel_username(username_youxin);
					lcb.onLoginSuccess(userinfo);
					doChannelHideFloat();
					doChannelShowFloat();
				}else if(flag == 2){
					smcb.onShiMingResult("success");
				}else if(flag == 3){
					ChannelUserInfo userinfo = new ChannelUserInfo();
					userinfo.setChannel_deviceid("youxinsdk");
					userinfo.setChannel_token(accesstokenString);
					userinfo.setChannel_userid(userid_youxin);
					userinfo.setChannel_username(username_youxin);
					lcb.onLoginSuccess(userinfo);
					doChannelHideFloat();
					doChannelShowFloat();
				}else if(flag == 4){
					smcb.onShiMingResult("success");
				}
			}

			@Override
			public void onFailed(int errorCode) {
				Log.d("youxin", "ShiMing onFailed");
				if(flag == 1){
					// A failed check for flags 1 and 3 is reported as a login failure with code
					// "1".
					lcb.onLoginFailed("1", "实名认证失败", "-1");

				}else if(flag == 2){
					smcb.onShiMingResult("fail");
				}else if(flag == 3){
					lcb.onLoginFailed("1", "实名认证失败", "-1");

				}else if(flag == 4){
					smcb.onShiMingResult("fail");
				}
			}
		});

	}


    //个人中心退出方法
    private IGPExitObsv mExitObsvPerson = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult exitResult) {//监听游心sdk退出
            // Only code -4, the exit from the personal center, is recognised, and it is only
            // logged.
            switch (exitResult.mResultCode) {
                case -4 :
                    Log.i("youxin", "退出回调:执行SDK个人中心退出方法");
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Registered in doChannelInit. Results "1", "2" and "3" are logged as the first notice, the
     * second notice and the end of the timer. Nothing else reacts to them.
     */
    private AnnounceTimeCallBack announceTimeCallBack = new AnnounceTimeCallBack() {
		@Override
		public void callback(String result) {
			Log.i("youxin", "result: " + result);
         if (TextUtils.isEmpty(result)) {
             return;
         }
         if ("1".equals(result)) {
             Log.i("youxin", "第一次到时通知");
         }
         if ("2".equals(result)) {
             Log.i("youxin", "第二次到时通知");
         }
         if ("3".equals(result)) {
             Log.e("youxin", "时间到，停止计时。");
         }
		}
     };

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		// The exit dialog opens on the stored Activity, and the player's choice comes back through
		// this observer.
		MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {
	        @Override
	        public void onExitFinish(GPExitResult exitResult) {//监听游心sdk退出
	            // On -2 the exit sequence runs in this order: stop the floating button, finish the
	            // Activity, tell the caller, then end the process. Code -1 means the exit dialog
	            // could not be shown, and it is only logged.
	            switch (exitResult.mResultCode) {
	                case -2 :
	                    Log.e("youxin", "退出回调:退出方法回调1");
	                    //sdk提供的停止浮标方法
	                    MCApiFactory.getMCApi().stopFloating(activity);
	                    //游戏退出动作
	                    activity.finish();
	                    // The caller's exit callback runs after the Activity is finished but
	                    // before the process is killed.
	                    exit.ChannelSDKExit();
	                    android.os.Process.killProcess(android.os.Process.myPid());
	                    System.exit(0);
	                    
	                    break;
	                case -1 :
	                	 Log.e("youxin", "退出回调:调用退出弹框失败");
	                    break;
	                default:
	                    break;
	            }
	        }
	    });

	}

}
