// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.open;

public class MCApiFactory {
	private static MCApi mcApi = new MCApi();

	public static MCApi getMCApi() {
		return mcApi;
	}
}
