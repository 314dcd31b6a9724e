// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.open;

public class GPExitResult {
	public int mResultCode;
}
