/*
 * Shows an "About" screen with a title, optional company and technical-support lines, and the
 * installed version name. The company and support lines come from a serialized bean passed in the
 * intent, and the version is read from the package manager. onCreate inflates the layout, then
 * binds views, fills them and attaches click handlers, in that order. The two agreement rows open
 * rich text through RichLocalUtils, and the back label closes the screen.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.AboutAsBean;
import com.eltalin.bdsh.postman.R;
import com.eltalin.postman.activity.RichLocalUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_main_title,tv_support,tv_back,tv_company,txt_vesioncode,tvCurrentlocation;
    private String richText="";
    private RelativeLayout layout_head,rl_protocol,rl_policy;
    private ImageView img_photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        SystemBarTintManager.setTranslucentStatus(AboutActivity.this);
        // initView must run after setContentView, because findViewById only finds views in the
        // inflated layout, and before initData, which writes into those view fields.
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_support = findViewById(R.id.tv_support);
        tv_back = findViewById(R.id.tv_back);
        tv_company = findViewById(R.id.tv_company);
        tvCurrentlocation = findViewById(R.id.tv_currentlocation);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        txt_vesioncode=(TextView) findViewById(R.id.txt_vesioncode);
        layout_head=(RelativeLayout)findViewById(R.id.layout_head);
        img_photo=(ImageView)findViewById(R.id.img_photo);
        rl_protocol=(RelativeLayout)findViewById(R.id.rl_protocol);
        rl_policy=(RelativeLayout)findViewById(R.id.rl_policy);
    }

    @Override
    public void initData() {
        // The extra is optional. Without it the title becomes "About" plus the app name, and the
        // company and support lines keep whatever visibility the layout gives them.
        if (getIntent().getSerializableExtra(EXTRA_CODE.Ser_APP_DATA) != null){
            AboutAsBean.DataBean dataBean = (AboutAsBean.DataBean) getIntent().getSerializableExtra(EXTRA_CODE.Ser_APP_DATA);
            tv_main_title.setText(getResources().getString(R.string.About));
            // Only a flag of exactly 1 shows the line; any other value hides it with GONE, so it
            // takes no space.
            if (dataBean.getIsShowCompany()==1){//判断公司名称是否显示
                tv_company.setText(dataBean.getCompany());
                tv_company.setVisibility(View.VISIBLE);
            }else{
                tv_company.setVisibility(View.GONE);
            }
            if (dataBean.getIsShowTechnicalSupport()==1){//技术支持是否显示
                tv_support.setVisibility(View.VISIBLE);
                // The shown text is the localized technical-support prefix followed by the bean's
                // text.
                tv_support.setText(getResources().getString(R.string.Technical_support_Colon)+dataBean.getTechnicalSupport());
            }else{
                tv_support.setVisibility(View.GONE);
            }
        }else {
            tv_main_title.setText(this.getApplication().getString(R.string.About) + " " + getResources().getString(R.string.app_name)+" ");
        }
        try{
            // getVersionName throws when the package lookup fails; in that case the version label
            // keeps its layout text.
            txt_vesioncode.setText(getResources().getString(R.string.Current_version_number) + getVersionName());
        }catch (Exception e){
        }
        showLocation();
    }

    public void initListener() {
        rl_protocol.setOnClickListener(this);
        rl_policy.setOnClickListener(this);
        tv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; the values 25 and 24 go unchanged to
        // RichLocalUtils.showRich as its resource id.
        switch (view.getId()){
            case R.id.rl_protocol:
                getRichText(25);
                break;
            case R.id.rl_policy:
                getRichText(24);
                break;
            case R.id.tv_back:
                this.onBackPressed();
                break;

        }
    }

    //获取富文本
    private void getRichText(int resourceId){
        RichLocalUtils.showRich(AboutActivity.this, resourceId);
    }
    /**
     * Key under which callers put the serializable AboutAsBean.DataBean that initData reads.
     */
    public static class EXTRA_CODE {
        public static String Ser_APP_DATA = "appData";
    }
    private void showLocation(){
    }
    private String getVersionName() throws Exception{
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }
}
