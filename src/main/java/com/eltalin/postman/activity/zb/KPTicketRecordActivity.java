/*
 * Shows the ticket record layout; initView and initData are empty, so the screen only inflates its
 * layout and loads no data.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;

import com.eltalin.kaopusongps.R;

public class KPTicketRecordActivity extends KPWhiteStatusBarBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_ticketrecord);
        initView();
        initData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
