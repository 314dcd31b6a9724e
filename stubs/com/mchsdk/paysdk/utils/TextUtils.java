// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.paysdk.utils;

public class TextUtils {
	public static boolean isEmpty(CharSequence str) {
		return android.text.TextUtils.isEmpty(str);
	}
}
