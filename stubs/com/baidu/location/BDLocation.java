// Stand-in for Baidu's location SDK, which cannot be had here (see README).
package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not available here): a position in degrees; 0,0 means none.
 */
public class BDLocation {
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
