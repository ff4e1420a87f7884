// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

/** Named by RouteSearch.OnRouteSearchListener; the app makes no query that yields one. */
public class BusRouteResult {
}
