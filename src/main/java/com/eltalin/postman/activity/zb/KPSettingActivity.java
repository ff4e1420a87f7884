/*
 * Shows the settings menu and sends each row's click to another screen or action, including
 * agreement pages, feedback, other settings and the about screen. On start it shows the current
 * cache size and fetches the about data in the background, and aboutUs later passes that data to
 * the about screen. The clear-cache row asks for confirmation first. Logout empties the stored
 * access token, posts an event, opens login and closes this screen.
 */
package com.eltalin.postman.activity.zb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.bean.AboutAsBean;
import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.activity.me.FeedBackActivity;
import com.eltalin.bdsh.postman.activity.me.OrderSettingActivity;
import com.eltalin.bdsh.postman.activity.me.SysSettingActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.utils.BCToolsUtil;
import com.eltalin.postman.utils.DialogItemUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class KPSettingActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private LinearLayout llJinji;
    private LinearLayout llChangepsw;
    private LinearLayout llSetSound;
    private LinearLayout llSetOrder;//订单设置
    private LinearLayout llCleanCache;//清理缓存
    private LinearLayout llHelp;//意见反馈
    private LinearLayout llZbUserXieyi;
    private LinearLayout llZbYSXieyi;
    private LinearLayout llZbZXXieyi;
    private LinearLayout llOther;
    private LinearLayout llAboutUs;
    private TextView tvLogout;
    /**
     * Filled with the computed cache size in initView and set to "0K" after a confirmed clear.
     */
    private TextView tvCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_setting);
        // Views are bound before listeners are attached, and initData then starts the request that
        // fills dataBeanList.
        initView();
        initListener();
        initData();
    }


    private void initListener() {
        llJinji.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        llZbUserXieyi.setOnClickListener(this);
        llZbYSXieyi.setOnClickListener(this);
        llZbZXXieyi.setOnClickListener(this);
        llSetSound.setOnClickListener(this);
        llSetOrder.setOnClickListener(this);
        llCleanCache.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llChangepsw.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        llJinji = (LinearLayout) findViewById(R.id.ll_jinji);
        llChangepsw = (LinearLayout) findViewById(R.id.ll_changepsw);
        llSetSound = (LinearLayout) findViewById(R.id.ll_setSound);
        llSetOrder = (LinearLayout) findViewById(R.id.ll_setOrder);
        llCleanCache = (LinearLayout) findViewById(R.id.ll_cleanCache);
        llHelp = (LinearLayout) findViewById(R.id.ll_help);
        llZbUserXieyi = (LinearLayout) findViewById(R.id.ll_zbUserXieyi);
        llZbYSXieyi = (LinearLayout) findViewById(R.id.ll_zbYSXieyi);
        llZbZXXieyi = (LinearLayout) findViewById(R.id.ll_zbZXXieyi);
        llOther = (LinearLayout) findViewById(R.id.ll_other);
        llAboutUs = (LinearLayout) findViewById(R.id.ll_aboutUs);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        // Computed once when the screen is created; only doClear changes the shown value
        // afterwards.
        tvCacheSize.setText(BCToolsUtil.getCacheSize(this));
    }

    @Override
    public void initData() {
        getPrintSetting();
    }


    /**
     * Clears only inside the confirm callback, and then writes "0K" instead of measuring the cache
     * again.
     */
    private void doClear() {
        DialogItemUtils.showDialog(
                KPSettingActivity.this, R.color.colorPrimary,
                KPSettingActivity.this.getResources().getString(R.string.notifyTitle),
                KPSettingActivity.this.getResources().getString(R.string.sure_clear_cache),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BCToolsUtil.clearAllCache(KPSettingActivity.this);
                        tvCacheSize.setText("0K");
                    }
                }, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jinji:
                JumpActivityUtils.gotoUrgencyActivity(KPSettingActivity.this);
                break;
            case R.id.ll_changepsw:
                Intent intent1 = new Intent(KPSettingActivity.this, RegisterActivity.class);
                intent1.putExtra("type", "edit");
                startActivity(intent1);
                break;
            case R.id.ll_setSound:
                startActivity(new Intent(this, SysSettingActivity.class));
                break;
            case R.id.ll_setOrder:
                startActivity(new Intent(this, OrderSettingActivity.class));
                break;
            case R.id.ll_cleanCache:
                doClear();
                break;
            case R.id.ll_help:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.ll_zbUserXieyi:
                // The three agreement rows open one agreement screen and differ only in the code
                // string passed.
                JumpActivityUtils.gotoXieyiActivity(this,"7");
                break;
            case R.id.ll_zbYSXieyi:
                JumpActivityUtils.gotoXieyiActivity(this,"6");
                break;
            case R.id.ll_zbZXXieyi:
                JumpActivityUtils.gotoXieyiActivity(this,"8");
                break;
            case R.id.ll_other:
                JumpActivityUtils.gotoOtherSettingActivity(KPSettingActivity.this);
                break;
            case R.id.ll_aboutUs:
                aboutUs();
                break;
            case R.id.tv_logout:
                // The token is emptied first, then the event with code 8 is posted, the login
                // screen is started, and this screen is finished so it does not stay underneath
                // the login screen.
                SharePreferenceMethodUtils.putShareAccessToken("");
                EventBus.getDefault().post(new CommonEvent(8));
                LoginUtils.gotoLogin(this);
                finish();
                break;
            default:
        }
    }


    /**
     * Starts empty and is replaced only by a successful about response; aboutUs reads its first
     * element.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Requests the about data. A status of 1 replaces dataBeanList with the response data, and
     * failures are ignored, so the list then stays empty.
     */
    private void getPrintSetting() {
        MineActions.getAboutUs(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                AboutAsBean aboutAsBean = new Gson().fromJson(responseInfo.result, AboutAsBean.class);
                if (aboutAsBean != null && (1 - aboutAsBean.getStatus()) == 0) {
                    dataBeanList = aboutAsBean.getData();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * If the tap comes before the request has finished, or after it failed, the list is empty and
     * the about screen starts without the "appData" extra.
     */
    public void aboutUs() {
        Intent intent = new Intent(this, AboutActivity.class);
        if (dataBeanList != null && dataBeanList.size() > 0) {
            intent.putExtra("appData", dataBeanList.get(0));
        }
        startActivity(intent);
    }
}
