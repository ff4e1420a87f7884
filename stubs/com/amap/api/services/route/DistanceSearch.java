// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance measuring without a server: every type answers the straight-line (great-circle)
 * distance from each origin to the destination; duration at RouteSearch.RIDE_SPEED_MPS.
 */
public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public static class DistanceQuery {
        private int type = TYPE_DRIVING_DISTANCE;
        private List<LatLonPoint> origins = new ArrayList<LatLonPoint>();
        private LatLonPoint destination;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public LatLonPoint getDestination() {
            return destination;
        }
    }

    /** The result type as also named DistanceSearch.DistanceResult by callers. */
    public static class DistanceResult extends com.amap.api.services.route.DistanceResult {
        public DistanceResult(List<DistanceItem> distanceResults) {
            super(distanceResults);
        }
    }

    public DistanceSearch(Context context) {
    }

    /** Blocking; throws when the query has no origin or no destination. */
    public DistanceResult calculateRouteDistance(DistanceQuery query) throws AMapException {
        if (query == null || query.getDestination() == null || query.getOrigins() == null
                || query.getOrigins().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint dest = query.getDestination();
        List<DistanceItem> items = new ArrayList<DistanceItem>();
        int originId = 1;
        for (LatLonPoint origin : new ArrayList<LatLonPoint>(query.getOrigins())) {
            if (origin == null) {
                throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
            }
            float distance = (float) AMapUtils.haversine(origin.getLatitude(), origin.getLongitude(),
                    dest.getLatitude(), dest.getLongitude());
            items.add(new DistanceItem(originId++, 1, distance, (float) (distance / RouteSearch.RIDE_SPEED_MPS)));
        }
        return new DistanceResult(items);
    }
}
