// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.paysdk.config;

public class MCHConstant {
	public static String getYouxinsdkVersion() {
		return "stand-in 1.0";
	}
}
