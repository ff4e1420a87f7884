/*
 * Estimates the great-circle distance in kilometres between two navigation points using the
 * spherical law of cosines on a sphere of radius 6371.
 */
package com.eltalin.bdsh.utils;

import com.amap.api.navi.model.NaviLatLng;

public class DistributionUtils {

	private static final double DEF_PI180 = 0.017453292519943295;

	/**
	 * 获取两点之间的大致距离
	 * @param firstLocation
	 * @param secondLocation
	 * @return km
	 */
	public static double getDistance(NaviLatLng firstLocation,
									 NaviLatLng secondLocation) {
		double lon1 = firstLocation.getLongitude() * DEF_PI180;
		double lon2 = secondLocation.getLongitude() * DEF_PI180;
		double lat1 = firstLocation.getLatitude() * DEF_PI180;
		double lat2 = secondLocation.getLatitude() * DEF_PI180;
		double ret = 0.0;

		double d = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
				* Math.cos(lat2) * Math.cos(lon2 - lon1);
		// Rounding can push the cosine slightly outside [-1, 1], where acos would give NaN, so
		// such input returns 0.0 instead.
		if (d > 1.0 || d < -1.0) {
			return 0.0;
		}
		ret = Math.acos(d) * 6371;
		return ret;
	}
}
