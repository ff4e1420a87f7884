/*
 * Hosts the message list screen: it puts a new HXMessageFragment into the fm_shop_car container,
 * sets the page title and wires the back label to onBackPressed.
 */
package com.eltalin.bdsh.postman.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.fragment.HXMessageFragment;

public class HXMessageActivity extends FragmentActivity {

    private TextView tv_back;
    private TextView tv_main_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_message);
        SystemBarTintManager.setTranslucentStatus(this);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the risk of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_shop_car, new HXMessageFragment()).commitAllowingStateLoss();
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("消息");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
