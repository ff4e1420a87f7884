/*
 * Base for screens that need a white status bar: the color is set right after the parent onCreate,
 * before the subclass builds its layout.
 */
package com.eltalin.postman.activity.zb;

import android.graphics.Color;
import android.os.Bundle;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.postman.utils.KPBarUtils;

public abstract class KPWhiteStatusBarBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KPBarUtils.setStatusBarColor(this, Color.WHITE);
    }
}
