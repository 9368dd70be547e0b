// Stand-in for Baidu's location SDK, which cannot be had here (see README).
package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not available here): takes the options the app sets. The
 * stand-in client has no use for them, since it only hands on the device's last known position.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
