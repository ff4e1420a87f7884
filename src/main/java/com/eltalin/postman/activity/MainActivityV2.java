/*
 * Runs the app's main tabbed screen. It hosts a four-page NoScrollViewPager that a bottom
 * RadioGroup drives, and it picks which fragments fill those pages from values saved in
 * preferences. onCreate must call initView before initData, because initData uses the radio
 * buttons and pager that initView looks up. Creation also starts a chain of background jobs:
 * settings fetches, sound downloads, push alias setup, chat login, version and deposit checks,
 * local order cleanup and location permission requests. Tab icons arrive asynchronously through
 * IconUtil and Glide and are stored in two maps keyed by TAB_TYPE strings, which changeTabInfo
 * reads on every tab switch. onResume refreshes the IM login and the unread-message marker, and
 * EventBus events can close the screen or jump to the Mine tab.
 */
package com.eltalin.postman.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.chat.ChatManger;
import com.common.chat.MessageCallBackInterface;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.SysScreenListener;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.bean.IconBean;
import com.eltalin.bdsh.bean.SysSureOrderListBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.AppMusicBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.postman.fragment.MainFragmentAdapter;
import com.eltalin.bdsh.postman.fragment.MineFragment;
import com.eltalin.bdsh.postman.fragment.NewMineFragment;
import com.eltalin.bdsh.service.NewOrderService;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.utils.NoScrollViewPager;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.zb.KPCheckMsgBean;
import com.eltalin.postman.bean.TencentSignBean;
import com.eltalin.postman.bean.zb.KPMsgCountBean;
import com.eltalin.postman.common.DepositUtils;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.PopHomeAdvertUtils;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.fragment.BaseFragmentActivity2;
import com.eltalin.postman.fragment.IngOverOrderListFragment;
import com.eltalin.postman.fragment.ManagementFragmentV2;
import com.eltalin.postman.fragment.MineFragmentV2;
import com.eltalin.postman.fragment.NewOrderListFragment;
import com.eltalin.postman.fragment.OverOrderListFragment;
import com.eltalin.postman.fragment.ShopPaotuiTaskListFragment;
import com.eltalin.postman.fragment.TaskListFragment;
import com.eltalin.postman.fragment.zb.KBMineFragment;
import com.eltalin.postman.utils.KPBarUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * onCreate registers this activity with EventBus and onDestroy unregisters it, so
 * onEventMainThread receives CommonEvent posts only between those two calls.
 */
public class MainActivityV2 extends BaseFragmentActivity2 {

    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. Starting
     * at 0 makes the first press always exceed the 2000 ms window, so that press only shows the
     * toast.
     */
    private long exitTime = 0;
    /**
     * Created in onCreate and again in initView. getAppMusic's callback reads and writes the
     * per-area "SOUND_URL" key through this instance.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Kept so that selecting the management tab can call getBusinessStatistics on the same
     * fragment the pager holds. It stays null until initData builds the page list.
     */
    private ManagementFragmentV2 mManagementFragmentV2;
    /**
     * Maps a TAB_TYPE key to that tab's unselected icon. It is null until the icon list loads or a
     * Glide callback creates it, and it is reset to null when the icon fetch fails.
     */
    private Map<String,Drawable> tabMapDefaultImg;
    /**
     * Maps a TAB_TYPE key to that tab's selected icon. changeTabInfo does nothing while either
     * this map or the default map is null.
     */
    private Map<String,Drawable> tabMapSelectImg;

    /**
     * These two location permissions are requested together. Background location is asked for only
     * once both are held.
     */
    private static final String[] mPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };



    /**
     * These keys index both icon maps and label the cases in changeTabInfo's switch. A switch on
     * String needs compile-time constants, and these static final literals are such constants.
     */
    public class TAB_TYPE{
        public static final String NEW_ORDER = "new_order";
        public static final String HAS_PROCESS = "has_process";
        public static final String MANAGEMENT = "management";
        public static final String MINE = "mine";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Paired with the unregister call in onDestroy; without that call EventBus would keep a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main_v2);

        SysSettingUtils.getSetting(this);//获取后台配置设置
        SysSettingUtils.getSettingMobile(this);//手机端全局配置
        SysSettingUtils.getSysApiVersion(this);//基础数据版本更新

        // Must run before initData, which calls radioGroup.check and vp_content.setAdapter on
        // fields that stay null until initView's findViewById calls.
        initView();
        initData();
        getInfo();
        // getAppMusic runs after initView has deleted the old type "1" sound file, so its
        // file-missing check triggers a fresh download.
        getAppMusic();

        // The type "2" and type "5" sounds are downloaded on every launch without comparing URLs,
        // unlike getAppMusic.
        getSysTemMusic();
        getZhuanDanMusic();

        initHxChat();
            // Push alias and tags are set only when a user name is stored. The single tag is the
            // user type turned into a string, so user type 2 becomes the tag "2". Any exception is
            // swallowed so that push setup cannot abort onCreate.
            try {
                if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                    Set<String> tags = new HashSet<>();
                    tags.add("" + SharePreferenceMethodUtils.getShareUserType());
                    String alias = SharePreferenceMethodUtils.getShareUserName();
                    JPushInterface.setAliasAndTags(this.getApplicationContext(), alias, tags, mAliasCallback);
                }
            } catch (Exception e) {
            }


        checkNewVersion();

        initListener();

        DepositUtils.checkYajin(this);//检查押金信息


        // The three local order tables are pruned before the confirmed orders are read back, so
        // the in-memory set below is rebuilt only from the rows that remain.
        SysDBUtils.getInstance().deleteSysSureOrder(7);
        SysDBUtils.getInstance().deleteOutTimeOrder(7);
        SysDBUtils.getInstance().deleteRefundOrder(7);
        //获取缓存的接单的列表
        List<SysSureOrderListBean> list = SysDBUtils.getInstance().getSysSureOrder();
        // Copies each cached order number into the application-wide set. Null entries and blank
        // order numbers are skipped, and the Set ignores duplicates.
        if (ValidateUtil.isAbsList(list)) {
            for (int i = 0; i < list.size(); i++) {
                SysSureOrderListBean entity = list.get(i);
                if (entity != null && !ValidateUtil.isNull(entity.getOrderNo())) {
                    MyApplication.getInstance().getSysSureOrderSet().add(entity.getOrderNo());
                }
            }
        }

        PopHomeAdvertUtils.showHomeAdvert(this);
        // Called last, so the permission dialog appears after the pager, listeners and advert are
        // set up.
        requestPermissions();

    }

    /**
     * Acts only on API 29 and above, where background location is a separate permission. It asks
     * only when that permission is missing, and neither outcome of the listener triggers anything.
     */
    private void checkBackLocationPermission(){
        if (Build.VERSION.SDK_INT>=29) {
            String[] backLocal = new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            //后台定位权限
            boolean hasBackLocal  = PermissionsUtil.hasPermission(this, backLocal);
            if (!hasBackLocal) {

                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {

                    }


                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, backLocal);

            }
        }
    }

    /**
     * Fetches the type "5" sound and downloads it. With area code "A1" the target is the app's
     * external Downloads directory plus "/o2ops/zhuandanA1.mp3". With no stored area code, the
     * package name takes its place in the file name.
     */
    private void getZhuanDanMusic() {

        MineActions.getAppMusic("5", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("获取APP声音：" + responseInfo.result);
                if (responseInfo != null && responseInfo.result != null) {
                    AppMusicBean appMusicBean = new Gson().fromJson(responseInfo.result, AppMusicBean.class);

                    // Only status 1 with a non-null info and a non-blank sound URL leads to a
                    // download. Any other response leaves the existing file untouched, and a
                    // request failure is ignored.
                    if (appMusicBean != null && appMusicBean.getStatus() == 1) {
                        if (appMusicBean != null && appMusicBean.getInfo() != null) {
                            final String url = appMusicBean.getInfo().getSoundUrl();//音乐下载地址

                            if (ValidateUtil.isNotNull(url)) {
                                String areCode = SharePreferenceMethodUtils.getShareAreaCode();
                                if (ValidateUtil.isNull(areCode)) {
                                    areCode = MainActivityV2.this.getApplicationContext().getPackageName();
                                }
                                String fileName = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/o2ops/zhuandan" + areCode + ".mp3";
                                try {
                                    //try to download sound
                                    downloadSound(url, fileName);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Same flow as getZhuanDanMusic, but for the type "2" sound, saved with the "systemorder"
     * prefix. With area code "A1" it goes to ".../o2ops/systemorderA1.mp3".
     */
    private void getSysTemMusic() {

        MineActions.getAppMusic("2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("获取APP声音：" + responseInfo.result);
                if (responseInfo != null && responseInfo.result != null) {
                    AppMusicBean appMusicBean = new Gson().fromJson(responseInfo.result, AppMusicBean.class);

                    if (appMusicBean != null && appMusicBean.getStatus() == 1) {
                        if (appMusicBean != null && appMusicBean.getInfo() != null) {
                            final String url = appMusicBean.getInfo().getSoundUrl();//音乐下载地址

                            if (ValidateUtil.isNotNull(url)) {
                                String areCode = SharePreferenceMethodUtils.getShareAreaCode();
                                if (ValidateUtil.isNull(areCode)) {
                                    areCode = MainActivityV2.this.getApplicationContext().getPackageName();
                                }
                                String fileName = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/o2ops/systemorder" + areCode + ".mp3";
                                try {
                                    //try to download sound
                                    downloadSound(url, fileName);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }
    /**
     * Forwards every result to UMShareAPI so that share or login flows started through it receive
     * their callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These views are looked up in initView and then used by the tab listener, the icon loaders,
     * the event handler and the message checks.
     */
    private RadioGroup radioGroup;
    private NoScrollViewPager vp_content;
    private RadioButton rbNewOrder, rbPrpcessed, rbManagement, rbMine;
    private View vMsgtrip;

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        rbNewOrder = (RadioButton) findViewById(R.id.rb_new_order);
        rbPrpcessed = (RadioButton) findViewById(R.id.rb_prpcessed);
        rbManagement = (RadioButton) findViewById(R.id.rb_mamagement);
        rbMine = (RadioButton) findViewById(R.id.rb_mine);
        vMsgtrip = findViewById(R.id.v_msgtrip);

        // This flag is only set on the first run; the SDKs that MyApplication leaves off until
        // then start here.
        if (!SharePreferenceMethodUtils.getIsInstalled()) {
            SharePreferenceMethodUtils.putIsInstalled(true);
            MyApplication.getInstance().initSdks();
            System.out.print("首次安装");

        }
        // Builds the file name that getAppMusic uses for the type "1" sound. Deleting that file on
        // every launch forces getAppMusic to download it again, even when the URL is unchanged.
        String areCode = SharePreferenceMethodUtils.getShareAreaCode();
        if (ValidateUtil.isNull(areCode)) {
            areCode = MainActivityV2.this.getApplicationContext().getPackageName();
        }
        String downloadDir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/o2ops/";
        String fileName = downloadDir + areCode + ".mp3";
        File f = new File(fileName);
        if (sysCommon.fileIsExists(fileName)) {
            f.delete();//删除旧版本文件
        }



        // The flag is written only once; on later launches it is already true and the branch is
        // skipped.
        if (!SharePreferenceMethodUtils.getHaveSwitchedLanguages()) {
            SharePreferenceMethodUtils.putHaveSwitchedLanguages(true);

        }
    }

    /**
     * 事件接收处理
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Key 8 closes the screen. CHANGE_HOME_PAGE checks the Mine button, which fires the group
        // listener and so moves the pager to page 3. Any other key is ignored.
        switch (event.getKey()) {
            case 8:
                //关闭
                finish();
                break;
            case CommonEventKey.CHANGE_HOME_PAGE:
                // An exception from checking the button is swallowed, so this event cannot crash
                // the screen.
                try {
                    rbMine.setChecked(true);
                } catch (Exception e) {

                }


                break;
        }
    }

    @Override
    public void initData() {
        // The stored base host is applied first, so every request made later in this method and
        // its callbacks uses it.
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getBaseHost())) {
            ApiCommonConstants.changeBaseHost(SharePreferenceMethodUtils.getBaseHost());
        }
        // A missing token or missing host sends the user to login and finishes the activity.
        // finish() does not return from this method, so the tabs below are still built while the
        // screen closes.
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAccessToken())
                || ValidateUtil.isNull(SharePreferenceMethodUtils.getBaseHost())) {
            LoginUtils.gotoLogin(this);
            this.finish();
        }
        // Starts an asynchronous load. The icon maps fill in later, and until then changeTabInfo
        // returns early.
        initTabIcon();
        // The auto-refresh value "1" is written through both preference helpers, so readers of
        // either one see the same setting.
        sharePreferenceUtils.putString("ORDER_AUTO_REFRESH", "1"); //0不刷新, 1自动刷新
        SharePreferenceMethodUtils.putOrderAutoRefresh("1"); //0不刷新, 1自动刷新
        // The first button is checked before the listener is attached, so this initial check does
        // not trigger changeTabInfo or a page change.
        radioGroup.check(R.id.rb_new_order);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button order maps to pager indices 0 to 3, matching the order of fragmentList.
                // When the post-man type is "3" the status bar is recolored: Mine passes -1, and
                // the other three tabs pass colorAccent.
                String postManType = SharePreferenceMethodUtils.getPostManType();
                switch (checkedId) {
                    case R.id.rb_new_order:
                        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                            KPBarUtils.setStatusBarColor(MainActivityV2.this, getResources().getColor(R.color.colorAccent));
                        }
                        vp_content.setCurrentItem(0, false);
                        changeTabInfo(TAB_TYPE.NEW_ORDER);
                        break;
                    case R.id.rb_prpcessed:
                        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                            KPBarUtils.setStatusBarColor(MainActivityV2.this, getResources().getColor(R.color.colorAccent));
                        }
                        vp_content.setCurrentItem(1, false);
                        changeTabInfo(TAB_TYPE.HAS_PROCESS);
                        break;
                    case R.id.rb_mamagement:
                        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                            KPBarUtils.setStatusBarColor(MainActivityV2.this, getResources().getColor(R.color.colorAccent));
                        }
                        vp_content.setCurrentItem(2, false);
                        changeTabInfo(TAB_TYPE.MANAGEMENT);
                        // The management fragment's statistics are refreshed every time its tab is
                        // selected, not only when the fragment is created.
                        if (mManagementFragmentV2!=null){
                            mManagementFragmentV2.getBusinessStatistics();
                        }
                        break;
                    case R.id.rb_mine:
                        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                            KPBarUtils.setStatusBarColor(MainActivityV2.this, -1);
                        }
                        vp_content.setCurrentItem(3, false);
                        changeTabInfo(TAB_TYPE.MINE);
                        break;
                }
            }
        });

        // The list must end up with exactly four fragments in tab order. Each branch below adds
        // two, then the management fragment is added, then exactly one Mine fragment.
        List<Fragment> fragmentList = new ArrayList<>();

        String hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();
        String isNewVersion = SharePreferenceMethodUtils.getPostManNewVersion();

        // When hasShopPaotui is "1", the second tab is hidden but still gets a plain Fragment
        // placeholder. The placeholder keeps management and Mine at indices 2 and 3, where the
        // listener expects them.
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")){
            rbPrpcessed.setVisibility(View.GONE);
            rbNewOrder.setText("新订单");

            fragmentList.add(new ShopPaotuiTaskListFragment());
            fragmentList.add(new Fragment());
        }else if ("1".equals(SharePreferenceMethodUtils.getCustomSystemType()) || "1".equals(isNewVersion)){
            fragmentList.add(new TaskListFragment());
            fragmentList.add(new OverOrderListFragment(1));
        }else {
            fragmentList.add(new NewOrderListFragment());
            fragmentList.add(new IngOverOrderListFragment());
        }

        mManagementFragmentV2 = new ManagementFragmentV2();
        fragmentList.add(mManagementFragmentV2);

        String minePageStyleVersion = SharePreferenceMethodUtils.getMinePageStyleVersion();

        if (ValidateUtil.isNotNull(minePageStyleVersion)){

            if ("2".equalsIgnoreCase(minePageStyleVersion)) {
                // suii is 0 only when getSysVersion returns 2, so MineFragmentV2 is used only
                // then. For example, version 1 gives suii 1 and selects NewMineFragment.
                int suii =  2 -SysMetaDataUtils.getSysVersion(this);

                if (suii==0) {
                    MineFragmentV2 mineFragmentV2 = new MineFragmentV2();
                    fragmentList.add(mineFragmentV2);
                }else {
                    fragmentList.add(new NewMineFragment());
                }
            } else {
                // Without style "2", or with no style value at all, post-man type "3" gets
                // KBMineFragment and every other type gets MineFragment.
                String postManType = SharePreferenceMethodUtils.getPostManType();

                if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                    fragmentList.add(new KBMineFragment());
                } else {
                    fragmentList.add(new MineFragment());
                }
            }
        }else {
            String postManType = SharePreferenceMethodUtils.getPostManType();

            if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                fragmentList.add(new KBMineFragment());
            } else {
                fragmentList.add(new MineFragment());
            }
        }



        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragmentList));
        vp_content.setCurrentItem(0);
        // A limit of 4 covers the three pages besides the current one, so every fragment stays
        // alive across tab switches and mManagementFragmentV2 stays attached.
        vp_content.setOffscreenPageLimit(4);
    }



    /**
     * If both location permissions are already held, it goes straight to the background-location
     * check. Otherwise that check waits until the user grants them, and a denial ends the chain.
     */
    private void requestPermissions() {

        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            checkBackLocationPermission();

        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    checkBackLocationPermission();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    return;
                }
            }, mPermissions);
        }
    }
    /**
     * Runs on every return to the screen, so the IM session and the unread marker are refreshed
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoLoginTx();
        checkHasMsg();
    }

    /**
     * A successful response whose info is true shows the marker and posts HAS_MSG true. Any other
     * response posts false, hides the marker and then asks getMsgCount, which may show it again.
     * On a network failure only getMsgCount runs, so the marker keeps its previous state unless
     * the count is above 0.
     */
    private void checkHasMsg(){
        KPZBAction.checkMsg( new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("测试",responseInfo.result);
                KPCheckMsgBean checkMsgBean = new Gson().fromJson(responseInfo.result,KPCheckMsgBean.class);
                if (NetResponseCheckUtil.isSuccess(checkMsgBean) && checkMsgBean.isInfo()!=null && checkMsgBean.isInfo()){
                    vMsgtrip.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.HAS_MSG,true));
                }else {
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.HAS_MSG,false));
                    vMsgtrip.setVisibility(View.GONE);
                    getMsgCount();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getMsgCount();
                LogUtils.eTag("测试",s);

            }
        });
    }

    /**
     * This can only show the marker, never hide it. A null count, a zero count or a failed request
     * leaves the current visibility as it is.
     */
    private void getMsgCount(){
        KPZBAction.getMsgCount(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("消息数量",responseInfo.result);
                KPMsgCountBean msgCountBean = new Gson().fromJson(responseInfo.result,KPMsgCountBean.class);
                if (NetResponseCheckUtil.isSuccess(msgCountBean) && msgCountBean.getInfo()!=null && msgCountBean.getInfo().getCount()!=null && msgCountBean.getInfo().getCount()>0){
                    vMsgtrip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Attempts auto-login only when a user name is stored and the SDK reports login status 3. The
     * identifier is the user name plus the sysCustomer string with "o2o-" replaced by "_", so user
     * "abc" with "o2o-x" becomes "abc_x". On error it falls back to loginTencent, which fetches a
     * fresh signature.
     */
    private void autoLoginTx() {
        final String userName = SharePreferenceMethodUtils.getShareUserName();
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        if (ValidateUtil.isNotNull(userName) && loginStatus == 3 ) {
            TIMManager.getInstance().autoLogin(userName+ MyApplication.getInstance().getResources().getString(R.string.sysCustomer).replace("o2o-","_"),
                    new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            //错误码code和错误描述desc，可用于定位请求失败原因
                            //错误码code列表请参见错误码表
                            Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                            loginTencent(userName);
                        }

                        @Override
                        public void onSuccess() {
                            //登录成功
                            Log.e("腾讯自动登录", "成功");
                        }
                    });

        }
    }

    /**
     * Fetches a signature for the user from the server, and on status 1 logs in with it. The
     * identifier is built exactly as in autoLoginTx; the two must stay identical, or the two paths
     * would log in as different IM users.
     */
    private void loginTencent(final String loginUserName) {
        StartActions.getTencentSign(loginUserName, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                //获取签名后登录
                TencentSignBean rs = new Gson().fromJson(responseInfo.result, TencentSignBean.class);
                if (rs != null && 1 == rs.getStatus()) {
                    TIMManager.getInstance().login(loginUserName+ MyApplication.getInstance().getResources().getString(R.string.sysCustomer).replace("o2o-","_"),
                            rs.getInfo(), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    //错误码code和错误描述desc，可用于定位请求失败原因
                                    //错误码code列表请参见错误码表
                                    Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("success", "login succ");
                                }
                            });


                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms sends the task to the home screen instead of
            // finishing this activity. For example, presses at 10000 and 11500 ms go home, while
            // presses at 10000 and 12500 ms show the toast twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Press_Again_Return_Desktop), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Returning true consumes every back press, so the default handling that would finish
            // the activity never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only logs the push alias result: code 0 means success, 6002 gets its own message, and any
     * other code is logged with its number. No retry is scheduled here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("极光error ：" + logs);
        }

    };

    /**
     * The chat session starts only when both the chat account and password are stored. Each
     * incoming message list is re-posted on EventBus under hasNewHxMessageList so that other
     * screens can react to it.
     */
    private void initHxChat() {
        ChatManger chatManger = MyApplication.getInstance().getChatManger();
        final String shareUserName = SharePreferenceMethodUtils.getShareHxAccount();
        String sharePassWord = SharePreferenceMethodUtils.getShareHxPassWord();
        if (!TextUtils.isEmpty(shareUserName) && !TextUtils.isEmpty(sharePassWord)) {
            chatManger.initChat(shareUserName, sharePassWord, new MessageCallBackInterface() {
                @Override
                public void doSome() {



                }
                @Override
                public void listener(List<EMMessage> list) {
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.hasNewHxMessageList,list));
                }

                @Override
                public void onSuccess(String msg) {

                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
    }

    private void initListener() {

        // Every screen-on event starts NewOrderService with the given action. From API 26 the code
        // uses startForegroundService, which on those versions requires the service to call
        // startForeground promptly.
        SysScreenListener l = new SysScreenListener(this);
        l.begin(new SysScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                Log.e("onUserPresent", "onUserPresent");
            }

            @Override
            public void onScreenOn() {

                sysCommon.print("锁屏");


                Intent intent2=new Intent(MainActivityV2.this,NewOrderService.class);
                intent2.setAction("com.jinyouapp.service.ORDER_SERVICE");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent2);
                } else{
                    startService(intent2);
                }



            }

            @Override
            public void onScreenOff() {
                Log.e("onScreenOff", "onScreenOff");
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from onCreate and the screen listener started in
        // initListener.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SysScreenListener.unregisterListener();

    }

    /**
     * 重启
     */
    public static void reStart(Context context) {
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so a fresh
        // MainActivityV2 becomes the only root. NEW_TASK also allows calling this with a
        // non-activity context.
        Intent intent = new Intent(context, MainActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }



    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        // All four callbacks are empty, so nothing in this activity reacts to the version check's
        // outcome.
        CheckVersion checkVersion = new CheckVersion(this);

        checkVersion.getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }


            @Override
            public void doSure() {

            }

            @Override
            public void doCancel() {

            }
        });
    }


    /**
     * 获取自定义音乐url
     */
    public void getAppMusic() {
        // Fetches the type "1" sound into "<areaCode>.mp3" and remembers its URL under "SOUND_URL"
        // plus the area code. A download happens when the stored URL is empty, differs ignoring
        // case, or the file is missing. A stored URL that differs only in letter case counts as
        // unchanged.
        MineActions.getAppMusic("1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("获取APP声音：" + responseInfo.result);
                if (responseInfo != null && responseInfo.result != null) {
                    AppMusicBean appMusicBean = new Gson().fromJson(responseInfo.result, AppMusicBean.class);

                    if (appMusicBean != null && appMusicBean.getStatus() == 1) {
                        if (appMusicBean != null && appMusicBean.getInfo() != null) {
                            final String url = appMusicBean.getInfo().getSoundUrl();//音乐下载地址

                            if (ValidateUtil.isNotNull(url)) {

                                String areCode = SharePreferenceMethodUtils.getShareAreaCode();
                                if (ValidateUtil.isNull(areCode)) {
                                    areCode = MainActivityV2.this.getApplicationContext().getPackageName();
                                }
                                String fileName = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/o2ops/" + areCode + ".mp3";
                                String sUrl = sharePreferenceUtils.getString("SOUND_URL" + areCode, "");
                                //如果有就是不下载，没有就下载，url变化的时候下载
                                if ((ValidateUtil.isNull(sUrl) || !url.equalsIgnoreCase(sUrl))
                                        || (ValidateUtil.isNotNull(fileName) && !sysCommon.fileIsExists(fileName))) {
                                    if (ValidateUtil.isNotNull(fileName)) {
                                        try {
                                            //try to download sound
                                            downloadSound(url, fileName);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // The URL is saved right after the download is started, not when
                                // it finishes. A failed download is therefore caught next time
                                // only by the file-missing check.
                                sharePreferenceUtils.putString("SOUND_URL" + areCode, url);

                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Hands the URL and target path to StartActions.downloadSound. On success the result is only
     * logged, and failures are ignored, so callers never learn the outcome.
     */
    private void downloadSound(String url, final String fileName) {
        // down sound

        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAreaCode())) {
            String areCode = this.getApplicationContext().getPackageName();
        }
        StartActions.downloadSound(url, fileName, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                //成功
                LogUtils.eTag("下载成功", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });


    }

    /**
     * Does nothing unless both a user name and a password are stored. When the user-info call
     * answers with a non-1 status of type "notLogin", it logs in again with those stored
     * credentials.
     */
    private void getInfo() {
        final String username = SharePreferenceMethodUtils.getShareUserName();
        final String password = SharePreferenceMethodUtils.getSharePassWord();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(username)) {
            return;
        }
        MineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //成功
                sysCommon.print("个人基本信息" + responseInfo.result.toString());
                LoginBean rs = new Gson().fromJson(responseInfo.result, LoginBean.class);

                // rs is null-checked before reading, as in doLogin().
                if (rs != null && 1 != rs.getStatus()) {

                    if (!TextUtils.isEmpty(rs.getType()) && rs.getType().equals("notLogin")) {
                        doLogin(username, password);
                    }


                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * 执行登录
     */
    private void doLogin(String userName, final String password) {

        // Requests are pointed at ApiConstants.base_host before login, regardless of the host
        // initData restored from preferences.
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
        StartActions.getLogin(userName, password, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                if (responseInfo != null && responseInfo.result != null) {
                    LoginBean rs = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    if (rs == null) {
                        ToastUtil.showToast(mContext, "登录失败，请稍后重试！");
                        return;
                    }
                    // Status 1 with info saves the token, profile fields and chat credentials. The
                    // password stored is the one passed in, not one taken from the response. Any
                    // other status shows the server's error text.
                    if (1 == rs.getStatus()) {

                        if (rs != null && rs.getInfo() != null) {
                            //保存用户登陆信息
                            SharePreferenceMethodUtils.putShareUserType(rs.getInfo().getUserType());
                            SharePreferenceMethodUtils.putShareAccessToken(rs.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareAccessTokenBackup(rs.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareUserName(rs.getInfo().getUsername());
                            SharePreferenceMethodUtils.putShareSex(rs.getInfo().getSex());
                            SharePreferenceMethodUtils.putShareName(rs.getInfo().getName());
                            SharePreferenceMethodUtils.putShareSignature(rs.getInfo().getSignature());
                            SharePreferenceMethodUtils.putShareUserTypeBackup("" + rs.getInfo().getUserType());
                            SharePreferenceMethodUtils.putShareTelPhone(rs.getInfo().getTelPhone());
                            SharePreferenceMethodUtils.putShareSignPhoto(rs.getInfo().getSignPhoto());
                            SharePreferenceMethodUtils.putShareProvince(rs.getInfo().getProvince());
                            SharePreferenceMethodUtils.putShareLoginCity(rs.getInfo().getCity());
                            SharePreferenceMethodUtils.putSharePassWord(password);

                            SharePreferenceMethodUtils.putShareHxAccount(rs.getInfo().getHxAccount());
                            SharePreferenceMethodUtils.putShareHxPassWord(rs.getInfo().getHxPassword());

                        }

                    } else {
                        //账号或者密码错误
                        ToastUtil.showToast(mContext, rs.getError());
                        return;
                    }


                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, "网络请求失败，请稍后重试！");
            }
        });

    }

    /**
     * 初始化
     */
    private void initTabMap(){
            // Creates only the maps that are still null, so icons already stored by earlier Glide
            // callbacks are kept.
            if (tabMapDefaultImg==null){
                tabMapDefaultImg = new HashMap<>();
            }
            if (tabMapSelectImg==null){
                tabMapSelectImg = new HashMap<>();
            }
    }

    /**
     * 初始化Tab 小图标
     */
    private void initTabIcon(){
        // Requests icon list type 7. Success makes sure both maps exist and then applies the
        // icons. Failure sets both maps to null, so changeTabInfo returns early and the buttons
        // keep their layout icons.
        IconUtil.getIconList(this, 7, new IconUtil.IconCallBack() {
            @Override
            public void onSuccess(List<IconBean.DataBean> dataBeans) {
                initTabMap();
                loadIconData(dataBeans);
            }

            @Override
            public void onFiled(boolean flag) {

                tabMapDefaultImg = null;
                tabMapSelectImg =  null;
            }


        });
    }

    /**
     * Icon numbers 0 to 3 map to the four tabs, and any other number is ignored. Only tab 0 passes
     * isShow, because it is the tab checked at startup.
     */
    private void loadIconData(List<IconBean.DataBean> dataBeans){
        if(!ValidateUtil.isAbsList(dataBeans)){
            return;
        }
        for (IconBean.DataBean  bean:dataBeans) {
            if (bean == null || bean.getIconNo() == null){
                continue;
            }
            int iconNo =  bean.getIconNo();
            switch (iconNo){
                case 0:
                    setUpIcon(bean,TAB_TYPE.NEW_ORDER,rbNewOrder,true);
                    break;
                case 1:
                    setUpIcon(bean,TAB_TYPE.HAS_PROCESS,rbPrpcessed,false);
                    break;
                case 2:
                    setUpIcon(bean,TAB_TYPE.MANAGEMENT,rbManagement,false);
                    break;
                case 3:
                    setUpIcon(bean,TAB_TYPE.MINE,rbMine,false);
                    break;
            }
        }
    }

    /**
     * Applies server text when IconUtil gives a non-blank name. The default icon is shown on the
     * button as soon as it loads. The selected icon is only stored, except for the isShow tab,
     * where it is also applied after 500 ms; whichever of the two reaches the button last is what
     * it shows.
     */
    private void setUpIcon(IconBean.DataBean bean, final String tabType, final RadioButton radioButton, final boolean isShow){
        if (radioButton == null){
            return;
        }
        if (bean==null){
            return;
        }
        if (ValidateUtil.isNotNull(IconUtil.getNameText(bean))) {
            radioButton.setText(IconUtil.getNameText(bean));
        }
        // Both drawables get the same square bounds because setCompoundDrawables draws with each
        // drawable's own bounds. Without setBounds, Glide's drawables would be sized by those
        // bounds rather than this tab size.
        final int imgSize = getResources().getDimensionPixelSize(R.dimen.dp_23);
        if (ValidateUtil.isNotNull(tabType) && ValidateUtil.isNotNull(bean.getImageUrl())){//默认图标

            Glide.with(this)
                    .load(bean.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            resource.setBounds(0, 0, imgSize, imgSize);
                            radioButton.setCompoundDrawables(null,resource,null,null);
                            if (tabMapDefaultImg==null){
                                tabMapDefaultImg = new HashMap<>();
                            }
                            tabMapDefaultImg.put(tabType,resource);

                        }
                    });
        }

        if (ValidateUtil.isNotNull(tabType) && ValidateUtil.isNotNull(bean.getClickImageUrl())){//点击图标
            Glide.with(this)
                    .load(bean.getClickImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            resource.setBounds(0, 0, imgSize, imgSize);
                            if (tabMapSelectImg==null){
                                tabMapSelectImg = new HashMap<>();
                            }
                            tabMapSelectImg.put(tabType,resource);

                            if (isShow){
                                radioButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        radioButton.setCompoundDrawables(null,resource,null,null);
                                    }
                                },500);
                            }

                        }
                    });
        }
    }

    /**
     * Does nothing unless SysSettingUtils.isOverVersion reports true for "4.7.85" and both icon
     * maps exist. It first resets every tab that has a default icon, then gives the chosen tab its
     * selected icon. Switching to MINE, for example, resets all four buttons and then sets
     * rbMine's selected icon; tabs without a downloaded icon keep whatever drawable they had.
     */
    private void changeTabInfo(String tabType){


        if (!SysSettingUtils.isOverVersion(this,"4.7.85")) {
            return;
        }
        if (tabMapSelectImg ==null || tabMapDefaultImg == null){
            return;
        }
        if (tabMapDefaultImg.get(TAB_TYPE.NEW_ORDER) != null){
            rbNewOrder.setCompoundDrawables(null,tabMapDefaultImg.get(TAB_TYPE.NEW_ORDER),null,null);
        }
        if (tabMapDefaultImg.get(TAB_TYPE.HAS_PROCESS)!= null){
            rbPrpcessed.setCompoundDrawables(null,tabMapDefaultImg.get(TAB_TYPE.HAS_PROCESS),null,null);
        }
        if (tabMapDefaultImg.get(TAB_TYPE.MANAGEMENT) != null){
            rbManagement.setCompoundDrawables(null,tabMapDefaultImg.get(TAB_TYPE.MANAGEMENT),null,null);
        }
        if (tabMapDefaultImg.get(TAB_TYPE.MINE) != null){
            rbMine.setCompoundDrawables(null,tabMapDefaultImg.get(TAB_TYPE.MINE),null,null);
        }
        switch (tabType){
            case TAB_TYPE.NEW_ORDER:
                if (tabMapSelectImg.get(TAB_TYPE.NEW_ORDER) != null){
                    rbNewOrder.setCompoundDrawables(null,tabMapSelectImg.get(TAB_TYPE.NEW_ORDER),null,null);
                }
                break;
            case TAB_TYPE.HAS_PROCESS:
                if (tabMapSelectImg.get(TAB_TYPE.HAS_PROCESS) != null){
                    rbPrpcessed.setCompoundDrawables(null,tabMapSelectImg.get(TAB_TYPE.HAS_PROCESS),null,null);
                }
                break;
            case TAB_TYPE.MANAGEMENT:
                if (tabMapSelectImg.get(TAB_TYPE.MANAGEMENT) != null){
                    rbManagement.setCompoundDrawables(null,tabMapSelectImg.get(TAB_TYPE.MANAGEMENT),null,null);
                }
                break;
            case TAB_TYPE.MINE:
                if (tabMapSelectImg.get(TAB_TYPE.MINE) != null){
                    rbMine.setCompoundDrawables(null,tabMapSelectImg.get(TAB_TYPE.MINE),null,null);
                }
                break;
        }
    }
}
