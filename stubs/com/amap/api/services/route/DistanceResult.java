// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

import java.util.List;

/** One DistanceItem per origin of the query, in origin order. */
public class DistanceResult {
    private final List<DistanceItem> distanceResults;

    public DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
