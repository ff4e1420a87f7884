/*
 * Sets up process-wide state at app start and hands it out through static getters: the shared HTTP
 * client, the bitmap loader, the local database, the application context and the chat manager.
 * onCreate reads metadata and prepares SharedPreferences and the database synchronously, then
 * schedules init one second later. init creates the bitmap loader and, only when the app is marked
 * installed, starts the face-recognition, chat, push and share SDKs. initTXIM is called
 * separately: it starts the IM kit from stored settings, records success in SharedPreferences and
 * registers a lifecycle callback that turns incoming IM messages into notifications. The class
 * also overrides the MONOSPACE font and applies the saved language to the base context.
 */
package com.eltalin.bdsh.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.blankj.utilcode.util.LogUtils;
import com.common.chat.ChatManger;
import com.common.chat.DemoHelper;
import com.common.sys.sysCommonV2;
import com.common.utils.NotifyCationHelper;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.utils.O2OHttpUtils;
import com.eltalin.bdsh.utils.o2u.LocalManageUtil;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.chat.TXChatActicity;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public class MyApplication extends Application implements Serializable{

    public StringBuffer stringBuffer = new StringBuffer("");

    /**
     * Assigned in onCreate, so getInstance returns null before the Application object has been
     * created.
     */
    private  static MyApplication myApplication;

    public  static  MyApplication getInstance()
    {
        return  myApplication;
    }

    private static O2OHttpUtils httpUtils;

    /**
     * Creates the client lazily with 15000 on first use. init makes the same null check, so
     * whichever runs first builds the single instance and the other reuses it.
     */
    public static HttpUtils getHttpUtilsInstance()
    {
        if(httpUtils==null)
            httpUtils=new O2OHttpUtils(15000);
        return  httpUtils;
    }

    private static BitmapUtils bitmapUtils;

    /**
     * Returns null until init has run, one second after onCreate, so early callers must handle a
     * missing loader.
     */
    public static BitmapUtils getBitmapUtilsInstance()
    {
        return  bitmapUtils;
    }

    /**
     * Read from the APP_ID manifest metadata in onCreate. It stays the empty string if the package
     * lookup throws.
     */
    public static String APP_ID="";
    /**
     * Filled in initSdks. Push is started only when it is non-empty.
     */
    public static String JPUSH_APPKEY="";

    public static String noticeSoundPath = "";

    private static Context context;

    private static String baseHost;
    public static String getBaseHost() {
        return baseHost;
    }
    public static void setBaseHost(String baseHost) {
        MyApplication.baseHost = baseHost;
    }

    private ChatManger chatManger;

    private static DbUtils dbUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance and context are set first so that anything called later in onCreate
        // can use getInstance and getContext.
        myApplication = this;
        context = getApplicationContext();

        //系统标识 APP_ID
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            APP_ID = appInfo.metaData.getString("APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("---------------系统标识未配置-----------------");
        }

        try {
            // SharedPreferences must be initialised before the put calls below. A failure here is
            // only printed.
            SharePreferenceMethodUtils.initSharePreferenceUtils(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置服务器地址
        SharePreferenceMethodUtils.putTXIMInitSuccess("0");
        // The IM success flag is reset to 0 just above on every launch, and only initTXIM sets it
        // back to 1. The base host is stored only when ApiConstants supplies one; otherwise the
        // saved value is kept.
        if(ValidateUtil.isNotNull(ApiConstants.base_host)){
            SharePreferenceMethodUtils.putBaseHost(ApiConstants.base_host);
        }
        disableAPIDialog();

        // db存储地址路径
        String path = Environment.getExternalStorageDirectory() + "/o2obdsh/";
        // Only the name part of this path, for example com.example.app.db, reaches DbUtils.create.
        // The full path is created on external storage as a directory.
        String dbPah = path + getApplicationContext().getPackageName() + ".db";
        File file = new File(dbPah);

        if (!file.exists()) {
            file.mkdirs();
        }

        // DbUtils.create is given just the file name, so the database is opened by that name.
        // Transactions are enabled straight after creation.
        dbUtils = DbUtils.create(this, file.getName());
        dbUtils.configAllowTransaction(true);

        // The Handler is made on the thread running onCreate, so init runs on that thread after
        // one second. The bitmap loader and SDKs are not ready before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 1000);

        BCCrashHandler.getInstance().init(this);
        LocalManageUtil.setApplicationLanguage(this);
        sysCommonV2.startAutoSoundThread();

        initFont();
    }

    /**
     * Initialises the analytics SDK and two share platforms with keys fixed in code. Both
     * platforms use the same file provider authority.
     */
    private void initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY",
                "kaopusong", UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.eltalin.kaopusongps.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.eltalin.kaopusongps.fileprovider");
    }

    private void initFont()
    {
        try {
            // CURRENT_FONT metadata names a file under assets/fonts. When it is set, the static
            // Typeface.MONOSPACE field is overwritten by reflection, so every later use of
            // MONOSPACE gets that font. Any failure, such as a missing asset or field, is
            // swallowed and the system font stays.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String currentFont = appInfo.metaData.getString("CURRENT_FONT");
            if(ValidateUtil.isNotNull(currentFont)) {
                // 用配置的字体替换系统 MONOSPACE 字体
                Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/"+currentFont);
                Field field = Typeface.class.getDeclaredField("MONOSPACE");
                field.setAccessible(true);
                field.set(null, typeface);
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The system language is saved from the unwrapped base context before setLocal returns the
        // context that is actually attached.
        LocalManageUtil.saveSystemCurrentLanguage(base);
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the locale through LocalManageUtil on every configuration change.
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }

    private void init() {

        if(httpUtils==null)
            httpUtils=new O2OHttpUtils(15000);
        if(bitmapUtils==null)
            bitmapUtils=new BitmapUtils(this);
        // SDKs start only when getIsInstalled reports true. Otherwise only the HTTP client and
        // bitmap loader exist after init.
        if(SharePreferenceMethodUtils.getIsInstalled()){
            //人脸识别
            RPSDK.initialize(this);
            initSdks();
        }
    }

    /**
     * Starts the chat helper, a new ChatManger, push and then initUM, in that order. Each call
     * replaces chatManger with a new instance.
     */
    public void initSdks() {
        //环信
        DemoHelper.getInstance().init(this);
        chatManger=new ChatManger(this);
        //极光推送
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            //注册的JPush APP_KEY；
            JPUSH_APPKEY = appInfo.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("---------------极光推送Key不对-----------------");
        }
        // A missing metadata entry leaves JPUSH_APPKEY null or empty, and TextUtils.isEmpty then
        // skips push setup.
        if (!TextUtils.isEmpty(JPUSH_APPKEY)) {
            JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
            JPushInterface.init(this); // 初始化Jpush
        }

        initUM();
    }

    private void initBaidu() {
        //初始化百度分析
        try {
            Class classz = Class.forName("com.baidu.mobstat.StatService");
            Method m1 = classz.getMethod("setAuthorizedState", Context.class, boolean.class);
            m1.invoke(null, this, true);
            Method m2 = classz.getMethod("start", Context.class);
            m2.invoke(null,this);
        } catch (Exception e) {
            LogUtils.eTag("百度统计错误",e.getMessage());
        }
    }

    /**
     * Order-id sets kept for the app's lifetime. The getters return the live sets, so any caller's
     * additions and removals are seen by all others.
     */
    private HashSet<String> sysSureOrderSet=new HashSet<>();
    private HashSet<String> outTimeOrderSet=new HashSet<>();
    private HashSet<String> urgeTimeOrderSet=new HashSet<>();

    public HashSet<String> getUrgeTimeOrderSet() {
        return urgeTimeOrderSet;
    }
    /**
     * Returns this so setters can be chained; setSysSureOrderSet returns nothing instead.
     */
    public MyApplication setUrgeTimeOrderSet(HashSet<String> urgeTimeOrderSet) {
        this.urgeTimeOrderSet = urgeTimeOrderSet;
        return this;
    }

    public HashSet<String> getOutTimeOrderSet() {
        return outTimeOrderSet;
    }
    public MyApplication setOutTimeOrderSet(HashSet<String> outTimeOrderSet) {
        this.outTimeOrderSet = outTimeOrderSet;
        return this;
    }

    public HashSet<String> getSysSureOrderSet() {
        return sysSureOrderSet;
    }
    public void setSysSureOrderSet(HashSet<String> sysSureOrderSet) {
        this.sysSureOrderSet = sysSureOrderSet;
    }

    public static Context getContext(){
        return context;
    }

    public static DbUtils getDbUtils() {
        return dbUtils;
    }
    public static void setDbUtils(DbUtils dbUtils) {
        MyApplication.dbUtils = dbUtils;
    }

    public ChatManger getChatManger() {
        return chatManger;
    }


    /**
     * 禁止 Android 9.0 弹对话框
     */
    private void disableAPIDialog() {
        // Returns at once below API level 28, so the reflection below runs only on 28 and above.
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets mHiddenApiWarningShown on the current ActivityThread to true, so the platform
            // treats its warning dialog as already shown. Any failure is printed and startup
            // continues.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTXIM(){
        String sdkAppId=SharePreferenceMethodUtils.getTXIMAppId();
        String hasHxChat=SharePreferenceMethodUtils.getHasHxChat();
        // IM starts only when the stored chat flag equals 1 and an app id is stored. Otherwise
        // nothing happens and the success flag stays 0.
        if(ValidateUtil.isNotNull(hasHxChat)&&hasHxChat.equals("1")&&ValidateUtil.isNotNull(sdkAppId)) {
            try {
                // A non-numeric id makes parseInt throw. The catch then skips the remaining steps,
                // so the flag is not set to 1 and no callback is registered.
                int intSdkAppId = Integer.parseInt(sdkAppId);
                TUIKitConfigs configs = TUIKit.getConfigs();
                TIMSdkConfig timSdkConfig = new TIMSdkConfig(intSdkAppId);
                configs.setSdkConfig(timSdkConfig);
                CustomFaceConfig customFaceConfig = new CustomFaceConfig();
                configs.setCustomFaceConfig(customFaceConfig);
                configs.setGeneralConfig(new GeneralConfig());
                TUIKit.init(this, intSdkAppId, configs);
                notifyCationHelper = new NotifyCationHelper(this);
                // Each successful call registers another lifecycle callback, and that callback's
                // constructor already registers the helper and the IM listener.
                registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback(notifyCationHelper));
                // Written last, so a stored 1 means every step above completed.
                SharePreferenceMethodUtils.putTXIMInitSuccess("1");
            } catch (Exception e) {
            }
        }
    }
    private NotifyCationHelper notifyCationHelper;


    /**
     * Ties notification handling to MainActivityV2. It registers the helper and IM listener when
     * that activity is created and unregisters the helper when it is destroyed; the other
     * lifecycle events do nothing.
     */
    class  StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks{

        private NotifyCationHelper notifyCationHelper;

        public StatisticActivityLifecycleCallback(NotifyCationHelper notifyCationHelper) {
            this.notifyCationHelper = notifyCationHelper;
            notifyCationHelper.register();
            // mIMEventListener is a field initializer, which Java runs before this constructor
            // body, so the listener added here is already non-null.
            TUIKit.addIMEventListener(mIMEventListener);
        }

        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    // Messages whose peer is the chat currently open in TXChatActicity are
                    // skipped, so only conversations the user is not viewing raise a notification.
                    // Each remaining message is sent on its own.
                    if (msg != null && !msg.getConversation().getPeer().equals(TXChatActicity.CURRENT_CHATUSER)){
                            notifyCationHelper.sendMsg(msg);
                    }
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
             if(activity instanceof MainActivityV2) {
                 notifyCationHelper.register();
                 TUIKit.addIMEventListener(mIMEventListener);
             }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
                try {
                    if (activity instanceof MainActivityV2) {
                        // Only the helper is unregistered here, and any exception from unRegister
                        // is printed rather than rethrown.
                        notifyCationHelper.unRegister();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

        }
    }

}
