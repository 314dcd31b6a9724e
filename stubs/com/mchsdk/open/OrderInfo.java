// Stand-in for the channel SDK, which no registry serves: just what the container calls.
package com.mchsdk.open;

public class OrderInfo {
	String productName, productDesc, extendInfo, gameServerId, productId, serverName, roleId, roleName, userId;
	int amount;

	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setExtendInfo(String extendInfo) { this.extendInfo = extendInfo; }
	public void setGameServerId(String gameServerId) { this.gameServerId = gameServerId; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setUserId(String userId) { this.userId = userId; }
}
