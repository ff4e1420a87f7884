package com.eltalin.bdsh.postman.activity.gps;

import android.content.Intent;
import android.os.Bundle;

import com.eltalin.postman.activity.NavigationActivityV2;

/**
 * In-app navigation started with the extras startlat, startlng, endlat and endlng (doubles).
 * Joined to NavigationActivityV2, which does the work: the extras are copied to its keys.
 */
public class NavigationActivity extends NavigationActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_CODE.D_START_LAT, intent.getDoubleExtra("startlat", 0.0));
        intent.putExtra(EXTRA_CODE.D_START_LNG, intent.getDoubleExtra("startlng", 0.0));
        intent.putExtra(EXTRA_CODE.D_END_LAT, intent.getDoubleExtra("endlat", 0.0));
        intent.putExtra(EXTRA_CODE.D_END_LNG, intent.getDoubleExtra("endlng", 0.0));
        super.onCreate(savedInstanceState);
    }
}
