/*
 * Runs the main tabbed screen. onCreate applies the stored language before inflating the layout.
 * It then starts background requests that cache server settings in shared preferences, registers
 * the push alias and tags, checks for a new version and starts a screen-state listener. initView
 * resets the cached alert sound on first install. initData either sends the user to login or
 * builds a four-page pager, driven by a radio group, whose fragments depend on stored flags.
 * getAppMusic and downloadSound keep a per-area notification sound file in step with the URL the
 * server returns.
 */
package com.eltalin.bdsh.postman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.SysScreenListener;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.bean.SettingsBean;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.AppMusicBean;
import com.eltalin.bdsh.postman.fragment.DemandFragment;
import com.eltalin.bdsh.postman.fragment.MainFragmentAdapter;
import com.eltalin.bdsh.postman.fragment.MineFragment;
import com.eltalin.bdsh.postman.fragment.NewMineFragment;
import com.eltalin.bdsh.postman.fragment.homefragment.HandleFragment;
import com.eltalin.bdsh.service.NewOrderService;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.NoScrollViewPager;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.fragment.ManagementFragmentV2;
import com.eltalin.postman.fragment.TaskListFragment;
import com.eltalin.postman.fragment.ZBNewOrderListFragment;
import com.eltalin.postman.fragment.ZBOverOrderListFragment;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainBaseActivity extends FragmentActivity{
    private RadioGroup radioGroup;
    private NoScrollViewPager vp_content;
    /**
     * Created in onCreate and again in initView. The getAppMusic callback uses it to read and
     * write the last sound URL under the key "SOUND_URL" plus the area name.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        String language = SharePreferenceMethodUtils.getShareSameLanguage();

       // The two checks are independent, so "cn" selects locale type 2, "en" selects type 1, and
       // any other stored value leaves the current locale alone. The locale is applied before
       // setContentView so that the layout inflates with the chosen resources.
       if (language.equals("cn")) {
            LanguageUtils.setLocale(this, 2);
            LanguageUtils.putLanguageType(this, 2);

        } if (language.equals("en")) {
            LanguageUtils.setLocale(this, 1);
            LanguageUtils.putLanguageType(this, 1);

        }
        // The layout must be set before initView and initData, because both look up views in it.
        setContentView(R.layout.activity_main);
        SystemBarTintManager.setTranslucentStatus(this);//设置 状态栏 透明
        // These requests run asynchronously, so onCreate carries on before their results are
        // written to preferences. initView must run before initData, which uses radioGroup and
        // vp_content.
        getSetting() ;
        getSettingMobile();
        initView();
        initData();
        getAppMusic();
        try {
            // The alias is registered only when a user name is stored. The tag set holds a single
            // string made from the user type, so type 2 becomes the tag "2". Any exception is
            // swallowed so that push setup cannot stop the rest of onCreate.
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                Set s = new HashSet <String>() ;
                s.add(""+ SharePreferenceMethodUtils.getShareUserType()) ;
                JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceMethodUtils.getShareUserName(), s,mAliasCallback) ;
            }
        }catch (Exception e){}
        checkNewVersion() ;
        // The screen listener registered here is unregistered in onDestroy.
        initListener();
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
        vp_content = (NoScrollViewPager)findViewById(R.id.vp_content);
        // The installed flag is stored in preferences, so this block runs once per install. It
        // turns on the new-order alarm by default. It also deletes any leftover sound file, which
        // makes getAppMusic download it again even when the stored URL still matches.
        if (!SharePreferenceMethodUtils.getIsInstalled()) {

            SharePreferenceMethodUtils.putIsInstalled(true);

            SharePreferenceMethodUtils.putNewOrderAlarm(true) ;
            System.out.print("首次安装");

            String shareAreaCode = SharePreferenceMethodUtils.getShareAreaCode();
            String areaName = shareAreaCode;
            // If no area code is stored, the package name is used instead. getAppMusic and
            // downloadSound repeat this rule, so all three build the same path: <external
            // downloads>/o2ops/<areaName>.mp3. For example, area code "A12" gives
            // .../o2ops/A12.mp3.
            if (ValidateUtil.isNull(shareAreaCode)) {
                areaName = this.getApplicationContext().getPackageName();
            }
            String fileDir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "o2ops" + "/" + areaName + ".mp3";
            File file = new File(fileDir);
            if (sysCommon.fileIsExists(fileDir)) {
                file.delete();
            }
        }
    }

    private void initData() {
        // When no base host is stored, the user is sent to login and the activity finishes.
        // finish() does not leave this method, so the pager below is still built.
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getBaseHost())) {
            ApiCommonConstants.changeBaseHost(SharePreferenceMethodUtils.getBaseHost());
        } else {
            LoginUtils.gotoLogin(this);
            finish();
        }
        SharePreferenceMethodUtils.putOrderAutoRefresh("1");
        // The default tab is checked before the listener is attached, so this initial check does
        // not trigger a page change. The pager is moved to page 0 explicitly further down.
        radioGroup.check(R.id.rb_new_order);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each radio id maps to a page index from 0 to 3. This matches the order in which
                // the list below adds its four fragments.
                switch (checkedId) {
                    case R.id.rb_new_order:
                        vp_content.setCurrentItem(0);
                        break;
                    case R.id.rb_prpcessed:
                        vp_content.setCurrentItem(1);
                        break;
                    case R.id.rb_mamagement:
                        vp_content.setCurrentItem(2);
                        break;
                    case R.id.rb_mine:
                        vp_content.setCurrentItem(3);
                        break;
                }
            }
        });
        String isFireVersionStr = SharePreferenceMethodUtils.getPostManNewVersion();

         List<Fragment> list = new ArrayList<>();

        // The condition holds only when the metadata system version is 3. In that case, a custom
        // system type of "1" or a stored version flag of "1" chooses the task list plus the
        // finished-order list with its top bar shown. Otherwise the new-order list with its top
        // bar and DemandFragment are used. Any other version uses DemandFragment and
        // HandleFragment. For example, version 3 with type "0" and flag "1" starts with
        // TaskListFragment.
        if ((3-SysMetaDataUtils.getSysVersion(this))==0){
            if ("1".equals(SharePreferenceMethodUtils.getCustomSystemType())||"1".equals(isFireVersionStr)) {
                list.add(new TaskListFragment());
                ZBOverOrderListFragment overOrderListFragment = new ZBOverOrderListFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putInt(ZBOverOrderListFragment.EXTRA_CODE.I_SHOW_TOP, ZBOverOrderListFragment.EXTRA_CODE_VALUE.TYPE_SHOW);
                overOrderListFragment.setArguments(bundle6);
                list.add(overOrderListFragment);
            }else{
                ZBNewOrderListFragment newOrderListFragment = new ZBNewOrderListFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putInt(ZBNewOrderListFragment.EXTRA_CODE.I_SHOW_TOP, ZBNewOrderListFragment.EXTRA_CODE_VALUE.TYPE_SHOW);
                newOrderListFragment.setArguments(bundle5);
                list.add(newOrderListFragment);
                list.add(new DemandFragment());
            }
        }else{
            list.add(new DemandFragment());
            list.add(new HandleFragment());
        }
        // Every branch above adds exactly two pages, so management is always page 2 and mine is
        // page 3. A stored style of "2", compared without case, picks NewMineFragment.
        list.add(new ManagementFragmentV2());
        String stylePage = SharePreferenceMethodUtils.getMinePageStyleVersion();
        if (ValidateUtil.isNotNull(stylePage) && "2".equalsIgnoreCase(stylePage)) {
            list.add(new NewMineFragment());
        } else {
            list.add(new MineFragment());
        }
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), list));
        vp_content.setCurrentItem(0);
        // With only four pages, a limit of 4 keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        vp_content.setOffscreenPageLimit(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the statistics class is not on the classpath, Class.forName throws and the empty
        // catch skips reporting, so the screen works without that library. This call is paired
        // with the same reflective call in onPause.
        try {
            // 统计服务可选，通过反射调用
            Class clazz = Class.forName("com.baidu.mobstat.StatService");
            if (null != clazz) {
                Method countMethod = clazz.getMethod("onResume", Activity.class);
                countMethod.invoke(null, this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This mirrors onResume, calling the optional statistics class's onPause through
        // reflection. Any lookup or invoke failure is ignored.
        try {
            // 统计服务可选，通过反射调用
            Class clazz = Class.forName("com.baidu.mobstat.StatService");
            if (null != clazz) {
                Method countMethod = clazz.getMethod("onPause", Activity.class);
                countMethod.invoke(null, this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back launches the home screen and returns true to consume the event. The activity is
        // therefore not finished and stays in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //只返回到桌面，不关闭页面
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initListener() {
        // The listener stays registered until onDestroy calls unregisterListener. Unlock and
        // screen-off only log.
        new SysScreenListener(MainBaseActivity.this).begin(new SysScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                Log.e("onUserPresent", "onUserPresent");
                //解锁的时候无需任何处理
            }

            @Override
            public void onScreenOn() {
                sysCommon.print("锁屏");
                Intent service=new Intent(MainBaseActivity.this, NewOrderService.class);
                service.setAction("com.jinyouapp.service.ORDER_SERVICE");
                // From API 26 a service started from the background must be started with
                // startForegroundService. The platform then expects that service to call
                // startForeground shortly afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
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
        super.onDestroy();
        //页面关闭时反注册屏幕监听
        SysScreenListener.unregisterListener();
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the existing
     * task so that a fresh instance becomes its root.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainBaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void getSetting() {
        // Only a status of 1 copies the info fields into preferences. Other statuses and request
        // failures leave the previously stored values in place.
        MineActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print("获取系统设置" + responseInfo.result.toString());
                SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    SharePreferenceMethodUtils.putIsShowZheKouTip(bean.getInfo().isShowZhekouTip);
                    SharePreferenceMethodUtils.putIsNewVersionPage(bean.getInfo().isNewVersionPage);
                    SharePreferenceMethodUtils.putUseOriginalMaterial(bean.getInfo().useOriginalMaterial);
                    SharePreferenceMethodUtils.putIsOpenIntegral(bean.getInfo().isOpenIntegral);
                    SharePreferenceMethodUtils.putUrgentDeliveryPrice(bean.getInfo().urgentDeliveryPrice);
                    // The rate is concatenated with an empty string so that it is stored as a
                    // string.
                    SharePreferenceMethodUtils.putExchangeRate(bean.getInfo().exchangeRate+"");
                    SharePreferenceMethodUtils.putAwardAndSaleModel(bean.getInfo().awardAndSaleModel);
                    SharePreferenceMethodUtils.putHasOrder(bean.getInfo().hasOrder);
                    SharePreferenceMethodUtils.putDeliveryRange(bean.getInfo().deliveryRange);
                    SharePreferenceMethodUtils.putSellCountType(bean.getInfo().sellCountType);
                    SharePreferenceMethodUtils.putIsAutoZheKouGood(bean.getInfo().isAutoZhekouGood);
                    SharePreferenceMethodUtils.putIsCashOnDelivery(bean.getInfo().isCashOnDelivery);
                    SharePreferenceMethodUtils.putShopDeliveryPriceType(bean.getInfo().shopDeliveryPriceType);
                    SharePreferenceMethodUtils.putCurrencyUnit(bean.getInfo().currencyUnit);
                    SharePreferenceMethodUtils.putDoorRefreshTime(bean.getInfo().doorRefreshTime);
                    SharePreferenceMethodUtils.putPostManMustVerify(bean.getInfo().postmanMustVerify);
                    SharePreferenceMethodUtils.putPostManMustVerifyFace(bean.getInfo().postmanMustVerifyFace);
                    SharePreferenceMethodUtils.putPostManMustDeposit(bean.getInfo().postmanMustDeposit);
                    SharePreferenceMethodUtils.putHasPostManFinishConfirm(bean.getInfo().hasPsFinishConfirm);
                    SharePreferenceMethodUtils.putMultipleOfHundred(bean.getInfo().userMultipleOfHundred);
                    SharePreferenceMethodUtils.putPostManNewOrderSort(bean.getInfo().postmanNewOrderSort);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * The callback only logs the result. Code 0 means success and 6002 is a timeout, and no retry
     * is made here. The final print runs for every code, success included.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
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
            System.out.println("极光error ："+logs);
        }

    };
    private void getSettingMobile(){
        SysSettingUtils.getSettingMobile(this);
    }
    /**
     * All four callback bodies are empty, so the version check result has no effect on this
     * activity.
     */
    private void checkNewVersion(){
        //检查新版
        CheckVersion version = new CheckVersion(this);
        version.getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void doCancel() {

            }

            @Override
            public void doSure() {

            }
        });

    }

    /**
     * 获取 APP 声音
     */
    public void getAppMusic() {
        // Requests the sound with type "1". On status 1 with a non-empty sound URL, it compares
        // that URL with the one stored for the area. A different or missing stored URL starts a
        // download, and a non-1 status shows the server's error as a toast.
        MineActions.getAppMusic("1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("获取APP声音：" + responseInfo.result);
                if (responseInfo != null && responseInfo.result != null) {
                    AppMusicBean appMusicBean = new Gson().fromJson(responseInfo.result, AppMusicBean.class);
                    if (appMusicBean != null && appMusicBean.getStatus() == 1) {
                        if (appMusicBean == null || appMusicBean.getInfo() == null) {
                            return;
                        }
                        String httpUrl = appMusicBean.getInfo().getSoundUrl();
                        if (!ValidateUtil.isNotNull(httpUrl)) {
                            return;
                        }
                        String shareAreaCode = SharePreferenceMethodUtils.getShareAreaCode();
                        String areaName = shareAreaCode;
                        if (ValidateUtil.isNull(shareAreaCode)) {
                            areaName = MainBaseActivity.this.getApplicationContext().getPackageName();
                        }

                        String fileDir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "o2ops" + "/" + areaName + ".mp3";
                        String shareFileDir = sharePreferenceUtils.getString("SOUND_URL" + areaName, "");
                        // If the URLs match, ignoring case, and the file exists, the URL is stored
                        // again and the method returns with no download. If they match but the
                        // file is missing, for example after the first-install delete in initView,
                        // control falls through and the file is downloaded again.
                        if (!ValidateUtil.isNull(shareFileDir) && httpUrl.equalsIgnoreCase(shareFileDir)) {
                            if (ValidateUtil.isNotNull(fileDir) && !sysCommon.fileIsExists(fileDir)) {
                            } else {
                                sharePreferenceUtils.putString("SOUND_URL" + areaName, httpUrl);
                                return;
                            }
                        }

                        if (ValidateUtil.isNotNull(fileDir)) {
                            try {
                                downloadSound(httpUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The URL is saved right after the asynchronous download is started, not
                        // when it finishes. A failed download therefore still records the URL, and
                        // the next run retries only if the file is missing.
                        sharePreferenceUtils.putString("SOUND_URL" + areaName, httpUrl);
                    } else {
                        ToastUtil.showToast(MainBaseActivity.this, appMusicBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MainBaseActivity.this,e.getMessage());
            }

        });
    }

    /**
     * Rebuilds the same area-based path as getAppMusic and downloads the URL to it. Both download
     * callbacks are empty, so success and failure are not reported anywhere.
     */
    private void downloadSound(String url) {
        String shareAreaCode = SharePreferenceMethodUtils.getShareAreaCode();
        String areaName = shareAreaCode;
        if (ValidateUtil.isNull(shareAreaCode)) {
            areaName = this.getApplicationContext().getPackageName();
        }
        StartActions.downloadSound(url, MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "o2ops" + "/" + areaName + ".mp3",
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {


                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }
}
