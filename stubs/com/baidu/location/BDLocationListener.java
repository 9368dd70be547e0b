// Stand-in for Baidu's location SDK, which cannot be had here (see README).
package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not available here): receives the positions LocationClient
 * hands on.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
