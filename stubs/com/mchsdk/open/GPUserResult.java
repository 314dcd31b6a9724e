// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.open;

public class GPUserResult {
	private final int errCode;
	private final String accountNo;
	private final String account;
	private final String token;

	GPUserResult(int errCode, String accountNo, String account, String token) {
		this.errCode = errCode;
		this.accountNo = accountNo;
		this.account = account;
		this.token = token;
	}

	public int getmErrCode() {
		return errCode;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getAccount() {
		return account;
	}

	public String getToken() {
		return token;
	}
}
