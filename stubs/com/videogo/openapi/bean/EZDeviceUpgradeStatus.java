// Stand-in for the camera SDK's firmware upgrade status (com.videogo.openapi.bean.EZDeviceUpgradeStatus): the vendor's
// SDK is not served here.
package com.videogo.openapi.bean;

public class EZDeviceUpgradeStatus {

	private int upgradeStatus;

	public void setUpgradeStatus(int upgradeStatus) {
		this.upgradeStatus = upgradeStatus;
	}
}
