package com.eltalin.bdsh.postman.activity.gps;

import com.eltalin.bdsh.utils.SysUtils;

/**
 * Location-switch helpers. Same role as SysUtils' isOPen/openGPS, which this inherits, so
 * GPS.isOPen(ctx) and GPS.openGPS(ctx) are those methods.
 */
public class GPS extends SysUtils {
}
