// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: only what the app uses.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker image: a bitmap, or a drawable resource id decoded when the map needs it. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or null for a resource-based descriptor. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id, or 0 for a bitmap-based descriptor. */
    public int getResourceId() {
        return resourceId;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
