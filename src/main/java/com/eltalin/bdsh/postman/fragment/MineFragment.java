/*
 * Builds the rider's personal tab. It inflates the layout, binds each row to one click handler,
 * and shows or hides rows from flags read through SharePreferenceMethodUtils. Server calls fill
 * the profile header, the about-us data, the supervisor phone dialog and the grabbed-order check.
 * Their callbacks store results in fields that later clicks read, such as isAllow, dataBeanList
 * and dialog. While a token is stored, a Handler re-runs the order check every five seconds until
 * onDestroy stops it. An EventBus subscription lets other screens refresh the profile or the
 * float-window row.
 */
package com.eltalin.bdsh.postman.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.bean.ALiYunTokenBean;
import com.eltalin.bdsh.bean.AboutAsBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.activity.me.DepositActivity;
import com.eltalin.bdsh.postman.activity.me.FeedBackActivity;
import com.eltalin.bdsh.postman.activity.me.FloatWindowSettingActivity;
import com.eltalin.bdsh.postman.activity.me.MeActivity;
import com.eltalin.bdsh.postman.activity.me.MyMessageActivity;
import com.eltalin.bdsh.postman.activity.me.OrderSettingActivity;
import com.eltalin.bdsh.postman.activity.me.SettingActivity;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.postman.activity.MyLicenseActivity;
import com.eltalin.postman.activity.RichLocalUtils;
import com.eltalin.postman.activity.chat.TXMessageActivity;
import com.eltalin.postman.bean.DudaoBean;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.factory.DialogFactory;
import com.eltalin.postman.utils.BCToolsUtil;
import com.eltalin.postman.utils.DialogItemUtils;
import com.eltalin.postman.utils.MeSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class MineFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "MineFragment";
    private TextView tv_main_title;
    private View view;
    private TextView tv_name, tv_phone, tv_cache_size;
    private TextView tv_exit;
    private CircleImageView iv_head;
    private RelativeLayout rl_setting, rl_about, rl_language, rl_feedback, rl_message, rl_my_message;
    private RelativeLayout rl_order_setting, rl_people;
    private RelativeLayout rl_top, rl_my_comment, rl_money, rl_customer;
    private RelativeLayout rl_withdraw_password;
    private RelativeLayout rl_clear_cache, rl_my_qualifications, rl_policy, rl_protocol;
    private TextView txt_explain;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Supervisor phone dialog. It is built on the first getPhone response that carries a phone
     * number, then reused by later taps on rl_customer. It stays null until such a response
     * arrives, so each tap before then sends the request again.
     */
    private AlertDialog dialog;
    protected Context mContext;
    /**
     * True when logout may skip the confirmation dialog. It starts false, so logout asks for
     * confirmation until getIngOrderCount answers. It becomes true when the grabbed-order list
     * comes back empty or the request fails, and false when the list has entries.
     */
    private boolean isAllow = false;
    /**
     * About-us entries from getAboutUs, of which aboutUs passes only the first. A status-1
     * response replaces the whole list, possibly with null, and aboutUs checks for that.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();
    private RelativeLayout rlFloatwindowsetting;
    private RelativeLayout rlTuijian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_mine, container,
                false);
        // onCreateView can run again for the same instance when its view is recreated, and
        // registering the same subscriber twice makes EventBus throw, hence the guard.
        // Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order-check callback touches only isAllow, not any view, so it can start before
        // initView has looked the views up.
        getIngOrderCount();
        // initView must run before initData, because initData writes into the views that initView
        // finds.
        initView();
        initData();
        return view;
    }

    private void initView() {
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_main_title.setText(R.string.Tab_Mine);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        tv_cache_size = (TextView) view.findViewById(R.id.tv_cache_size);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        txt_explain = (TextView) view.findViewById(R.id.txt_explain);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rl_about = (RelativeLayout) view.findViewById(R.id.rl_about);
        rl_customer = (RelativeLayout) view.findViewById(R.id.rl_customer);
        rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rl_protocol = (RelativeLayout) view.findViewById(R.id.rl_protocol);
        rl_policy = (RelativeLayout) view.findViewById(R.id.rl_policy);
        rl_language = (RelativeLayout) view.findViewById(R.id.rl_language);
        rl_message = (RelativeLayout) view.findViewById(R.id.rl_message);
        rl_order_setting = (RelativeLayout) view.findViewById(R.id.rl_order_setting);
        rl_people = (RelativeLayout) view.findViewById(R.id.rl_people);
        rl_money = (RelativeLayout) view.findViewById(R.id.rl_money);
        rl_my_message = (RelativeLayout) view.findViewById(R.id.rl_my_message);
        rl_my_comment = (RelativeLayout) view.findViewById(R.id.rl_my_comment);
        rl_clear_cache = (RelativeLayout) view.findViewById(R.id.rl_clear_cache);
        rl_withdraw_password = (RelativeLayout) view.findViewById(R.id.rl_withdraw_password);
        rl_my_qualifications = (RelativeLayout) view.findViewById(R.id.rl_my_qualifications);
        rlFloatwindowsetting = (RelativeLayout) view.findViewById(R.id.rl_floatwindowsetting);
        rlTuijian = (RelativeLayout) view.findViewById(R.id.rl_tuijian);

        // The protocol and policy rows appear only when this flag is exactly "1". Null, empty or
        // any other value hides both rows.
        String postManMinePageHasProtocolEntry = SharePreferenceMethodUtils.getPostManMinePageHasProtocolEntry();
        if (ValidateUtil.isNotNull(postManMinePageHasProtocolEntry) && postManMinePageHasProtocolEntry.equals("1")) {
            rl_protocol.setVisibility(View.VISIBLE);
            rl_policy.setVisibility(View.VISIBLE);
        } else {
            rl_protocol.setVisibility(View.GONE);
            rl_policy.setVisibility(View.GONE);
        }

        // Every row here routes to onClick, which dispatches by view id. rl_top is wired in
        // initData instead, because what it does depends on login state.
        tv_exit.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_customer.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_language.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_order_setting.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_people.setOnClickListener(this);
        rl_my_message.setOnClickListener(this);
        rl_my_comment.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_protocol.setOnClickListener(this);
        rl_policy.setOnClickListener(this);
        rl_withdraw_password.setOnClickListener(this);
        rl_my_qualifications.setOnClickListener(this);
        rlFloatwindowsetting.setOnClickListener(this);
        rlTuijian.setOnClickListener(this);

       // Fires the about-us request in the background. The rows are already clickable, so tapping
       // About before the response arrives opens AboutActivity without extra data.
       getPrintSetting();

        //设置是否显示缴纳保证金功能
        int postManMustDeposit = SharePreferenceMethodUtils.getPostManMustDeposit();
        // The deposit row is shown only when the flag equals 1. Every other value, including 0,
        // hides it.
        if (postManMustDeposit == 1) {
            rl_money.setVisibility(View.VISIBLE);
        } else {
            rl_money.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches about-us data into dataBeanList for aboutUs. A null parse result, a status other
     * than 1, or a network failure leaves the previous list as it was.
     */
    private void getPrintSetting() {
        //关于我们显示哪个
        MineActions.getAboutUs(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Log.d(TAG, "onSuccess: " + responseInfo.result);
                Gson gson = new Gson();
                AboutAsBean aboutAsBean = gson.fromJson(responseInfo.result, AboutAsBean.class);
                if (aboutAsBean != null) {
                    switch (aboutAsBean.getStatus()) {
                        case 1:
                            dataBeanList = aboutAsBean.getData();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name,
     * so views can be changed directly. editInfo re-runs initData, which reloads the profile and
     * restarts the polling timer. GET_FLOATWINDOW_PARAMS re-reads the float-window flag. Any other
     * key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.editInfo:
                initData();//刷新个人信息
                break;
            case CommonEventKey.GET_FLOATWINDOW_PARAMS:

                String postManIsHaveFloatWindow = SharePreferenceMethodUtils.getPostManIsHaveFloatWindow();
                // Visible only when the flag is "1". Anything else, including null, hides the
                // float-window row.
                if (ValidateUtil.isNotNull(postManIsHaveFloatWindow) && postManIsHaveFloatWindow.equals("1")) {
                    rlFloatwindowsetting.setVisibility(View.VISIBLE);
                } else {
                    rlFloatwindowsetting.setVisibility(View.GONE);
                }

                break;

        }
    }

    /**
     * Refreshes everything that depends on stored state: cache size, the login-dependent header,
     * the language hint and the optional feature rows. It can run several times per view, for
     * example after editInfo events. startAuto clears any pending tick first, so only one polling
     * loop runs.
     */
    private void initData() {
        tv_cache_size.setText(BCToolsUtil.getCacheSize(getActivity()));
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // A stored token equal to the empty string counts as logged out. In that case there is no
        // exit button, no polling and no profile request, and the header leads to login.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getShareAccessToken())) {
            tv_exit.setVisibility(View.GONE);
            rl_top.setOnClickListener(this);
            tv_name.setText("尚未登录");
            // Tapping the header wipes the stored token and password, opens login, then finishes
            // the host activity so Back does not return to this screen.
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    SharePreferenceMethodUtils.putSharePassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                }
            });

        } else {
            // Polling starts only on the logged-in path. The first tick comes refreshTimeSpace ms
            // later, not immediately.
            startAuto();//获取可接单信息的时候开启监听
            // Profile request. On status 1 it caches the name, phone and username in preferences,
            // where recommendPostMan and the my-comment URL later read them.
            MineActions.getUserInfoGet(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    System.out.print("个人基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(responseInfo.result, LoginBean.class);
                    // Status 1 fills the header. Any other status shows the server's error text as
                    // a short toast and leaves the header unchanged.
                    switch (loginBean.getStatus()) {
                        case 1:
                            tv_name.setText(loginBean.getInfo().getName());
                            //设置电话号码
                            tv_phone.setText(loginBean.getInfo().getTelPhone());
                            SharePreferenceMethodUtils.putShareTelPhone(loginBean.getInfo().getTelPhone());
                            //设置用户名

                            SharePreferenceMethodUtils.putShareUserName(loginBean.getInfo().getUsername());

                            //设置名字
                            SharePreferenceMethodUtils.putShareName(loginBean.getInfo().getName());

                            //头像图片
                            try {
                               // The avatar is requested at 200x200 px and falls back to the
                               // launcher icon if loading fails. An exception thrown while
                               // starting the load, for example when the activity has gone by the
                               // time the response arrives, is caught and only printed.
                               Glide.with(getActivity()).load(loginBean.getInfo().getSignPhoto())
                                        .override(200, 200)
                                        .error(R.mipmap.ic_launcher)
                                        .into(iv_head);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            ToastUtils.showShort(loginBean.getError());
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtils.showShort(R.string.Network_connection_error);
                }
            });

            rl_top.setOnClickListener(this);

            //跳转个人基本信息页面
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MeActivity.class);
                    startActivity(intent);
                }
            });

        }

        //设置语言的显示
        String shareSameLanguage = SharePreferenceMethodUtils.getShareSameLanguage();
        // The hint names the other language. "cn" shows "(Language)", "en" shows the Chinese
        // label, and any other code falls back to "(Language)". equals is called on the returned
        // value, so getShareSameLanguage must not return null here.
        if (shareSameLanguage.equals("cn")) {
            txt_explain.setText("(Language)");
        } else if (shareSameLanguage.equals("en")) {
            txt_explain.setText("(切换语言)");
        } else {
            txt_explain.setText("(Language)");//默认放的是英文版
        }
        //设置消息的显示
        if ("1".equals(SharePreferenceMethodUtils.getHasHxChat())) {
            rl_message.setVisibility(View.VISIBLE);
        }

        //设置接单设置的显示

        if ("1".equals(SharePreferenceMethodUtils.getHasOrderSetting())) {
            rl_order_setting.setVisibility(View.VISIBLE);
        }

        /**
         * 是否显示国际化
         */
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational()) || "2".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            rl_language.setVisibility(View.VISIBLE);
        }

        /**
         * 是否显示提现密码
         */
        if ("1".equals(SharePreferenceMethodUtils.getIsVerifyPassword())) {
            rl_withdraw_password.setVisibility(View.VISIBLE);
        }


        /*
        是否显示从业资格证
         */
        if ("1".equals(SharePreferenceMethodUtils.getHasPostmanLicense())) {
            rl_my_qualifications.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_exit://退出登录
                // isAllow comes from the latest order poll. With no grabbed orders, logout happens
                // at once. Otherwise a dialog asks first, and its confirm button runs the same
                // four steps. Both paths clear the token, post CommonEvent(8) to other
                // subscribers, open login and finish the host activity. Cancel only closes the
                // dialog.
                if (isAllow) {
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    EventBus.getDefault().post(new CommonEvent(8));
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());  //先得到构造器
                    builder.setMessage(getResources().getString(R.string.you_have_outstanding_orders) + "，" + getResources().getString(R.string.Whether_confirm_exit))
                            .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharePreferenceMethodUtils.putShareAccessToken("");
                                    EventBus.getDefault().post(new CommonEvent(8));
                                    LoginUtils.gotoLogin(getActivity());
                                    getActivity().finish();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.show();
                }
                break;
            case R.id.rl_protocol://骑手注册协议
                // The codes 25 and 24 are passed unchanged through getRichText to
                // RichLocalUtils.showRich, which chooses what to show.
                getRichText(25);
                break;
            case R.id.rl_policy://隐私政策
                getRichText(24);
                break;
            case R.id.rl_withdraw_password: //设置、修改提现密码
                // RegisterActivity is reused with the extra type "withdrawal" to set or change the
                // withdrawal password.
                intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("type", "withdrawal");
                startActivity(intent);
                break;
            case R.id.rl_feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));

                break;
            case R.id.rl_about://关于我们
                aboutUs();
                break;
            case R.id.rl_customer://客服电话
                // Reuses the cached dialog once a phone number has been fetched. Otherwise it
                // sends the request, and the dialog appears only if the response carries a phone.
                if (dialog != null) {
                    dialog.show();
                } else {
                    getPhone();
                }
                break;
            case R.id.rl_message://消息
                intent = new Intent(getActivity(), TXMessageActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_language://语言
                MeSettingUtils.gotoLanguage(getActivity());
                break;
            case R.id.rl_setting://设置
                intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_order_setting:
                intent = new Intent(getActivity(), OrderSettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_people://人脸认证
                renlianshibie();
                break;
            case R.id.rl_my_message://消息
                intent = new Intent(getActivity(), MyMessageActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.rl_my_comment://我的评价
                String shareSameLanguage = SharePreferenceMethodUtils.getShareSameLanguage();
                // Example with token "abc", username "rider01" and language "cn":
                // commentPostman/index.html?token=abc&u=<base_host>&postman=rider01&yuyan=cn. The
                // values are read from preferences at tap time, so they reflect the latest profile
                // load.
                WebViewUtils.openLocalWebView(getActivity(), "commentPostman/index.html?token=" + SharePreferenceMethodUtils.getShareAccessToken() + "&u=" + ApiConstants.base_host + "&postman=" + SharePreferenceMethodUtils.getShareUserName() + "&yuyan=" + shareSameLanguage,
                        getResources().getString(R.string.my_comment));
                break;
            case R.id.rl_money://保证金
                intent = new Intent(getActivity(), DepositActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_clear_cache://清除缓存
                // Asks for confirmation first; see doClear.
                doClear();
                break;
            case R.id.rl_my_qualifications://我的从业资格证
                startActivity(new Intent(getActivity(), MyLicenseActivity.class));
                break;

            case R.id.rl_floatwindowsetting://悬浮窗设置
                intent = new Intent(getActivity(), FloatWindowSettingActivity.class);
                getActivity().startActivity(intent);

                break;
            case R.id.rl_tuijian://推荐骑手
                recommendPostMan();
                break;
            default:
                break;


        }
    }

    /**
     * Fetches the supervisor contact and builds the dial dialog. show() runs before setContentView
     * because showing the AlertDialog installs its own content into the window, which would
     * replace a layout set earlier. The tv_dial_phone view in that layout holds the number.
     */
    private void getPhone() {
// 拨打电话
        MineActions.getDuDao(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("督导", responseInfo.result);
                DudaoBean dudaoBean = new Gson().fromJson(responseInfo.result, DudaoBean.class);
                // A null body, missing info or empty phone leaves dialog null and shows nothing,
                // so the next tap on rl_customer asks again.
                if (dudaoBean != null && dudaoBean.getInfo() != null && ValidateUtil.isNotNull(dudaoBean.getInfo().getPhone())) {
                    final String phone = dudaoBean.getInfo().getPhone();
                    dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.show();
                    dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                    dialog.setCanceledOnTouchOutside(true);
                    ((TextView) dialog.getWindow().findViewById(R.id.tv_dial_phone))
                            .setText(phone);
                    dialog.getWindow().findViewById(R.id.tv_dial_phone)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The number is read back from the TextView and trimmed.
                                    // ACTION_DIAL only fills in the dialer without placing the
                                    // call, so no call permission is involved.
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:"
                                                    + ((TextView) dialog
                                                    .getWindow()
                                                    .findViewById(
                                                            R.id.tv_dial_phone))
                                                    .getText().toString()
                                                    .trim()));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("督导", s);
            }
        });
    }

    /**
     * Share chooser, created on first use by recommendPostMan and reused for later taps.
     */
    private Dialog shareDialog;

    /**
     * Shows the recommendation share chooser. Building it lazily means the callback below is
     * created once and reads preferences each time a platform is picked.
     */
    private void recommendPostMan() {
        if (shareDialog == null) {
            shareDialog = DialogFactory.createShareDialog(getContext(), new DialogFactory.ShareDialogCallBack() {
                @Override
                public void onCancle(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }

                @Override
                public void onSharePlatformChoice(DialogInterface dialogInterface, DialogFactory.ShareType shareType) {

                    // Read when a platform is chosen, so a username cached after the dialog was
                    // built is still used. Example: username "rider01" gives recommendUrl +
                    // "#/postmanRecommend?recommenderUsername=rider01".
                    String shareUserName = SharePreferenceMethodUtils.getShareUserName();
                    String url = ApiConstants.recommendUrl + "#/postmanRecommend?recommenderUsername=" + shareUserName;
                    LogUtils.eTag("推荐骑手", url);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(SharePreferenceMethodUtils.getShareName() + "邀您成为驻店骑手，新人收入有保底");
                    // The thumbnail is the launcher icon decoded from resources on every choice.
                    web.setThumb(new UMImage(getContext(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
                    web.setDescription("驻店专送，自由轻松");
                    // QQ shares the web card through ShareAction and reports to umShareListener.
                    // LJ copies the bare URL to the clipboard and confirms with a toast. Any other
                    // share type only reaches the dismiss below.
                    switch (shareType) {
                        case QQ:

                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener).share();
                            break;
                        case LJ:
                            ClipData data = ClipData.newPlainText("text", url);
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(data);
                            ToastUtils.showShort("已复制到剪切板");

                            break;
                    }


                    // Dismissed after every choice, whichever branch ran, so the reused dialog
                    // starts closed next time.
                    dialogInterface.dismiss();
                }
            });
        }

        shareDialog.show();

    }

    /**
     * Share lifecycle listener that only logs each stage under an error tag. onError logs the
     * throwable's message rather than the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            LogUtils.eTag("分享错误onStart", share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            LogUtils.eTag("分享错误onResult", share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            LogUtils.eTag("分享错误onError", throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            LogUtils.eTag("分享错误onCancel", share_media.getName());
        }
    };

    /**
     * Opens AboutActivity and attaches the first about-us entry as "appData" only when
     * getPrintSetting has stored a non-empty list. Otherwise it starts the activity with no extra.
     */
    public void aboutUs() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        if (dataBeanList != null && dataBeanList.size() > 0) {
            intent.putExtra("appData", dataBeanList.get(0));
        }
        startActivity(intent);
    }

    //人脸识别
    private void renlianshibie() {
        // Real-person check in three steps. First it fetches a verification token from the server
        // and stores it. Then it runs RPSDK.start with that token. On AUDIT_PASS it reports back
        // through getALiYunTokenCallBack. A failed audit, a user cancel, a status other than 1 or
        // a network failure each end in a toast. Other audit values show nothing.
        MineActions.getALiYunToken(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d(TAG, "阿里云实人认证  . 获取认证所属token ");
                ALiYunTokenBean bean = new Gson().fromJson(responseInfo.result, ALiYunTokenBean.class);
                if (bean.status == 1) {
                    final String info = bean.info;
                    SharePreferenceMethodUtils.putAliYunToken(info);
                    // The token is stored through putAliYunToken before the SDK starts. The SDK
                    // reports the outcome once through onAuditResult together with a message
                    // string.
                    RPSDK.start(info, getActivity(), new RPSDK.RPCompletedListener() {
                        @Override
                        public void onAuditResult(RPSDK.AUDIT audit, String s) {
                            Log.d(TAG, "阿里云实人认证官方 onAuditResult: " + audit);
                            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                MineActions.getALiYunTokenCallBack(new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        ALiYunTokenBean bean = new Gson().fromJson(responseInfo.result, ALiYunTokenBean.class);
                                        Log.d(TAG, "阿里云实人认证  .  认证成功后的回调 " + responseInfo.result);
                                        // This second status comes from the server's answer to the
                                        // pass report, not from the SDK. It decides between the
                                        // success and failure toast.
                                        if (bean.status == 1) {
                                            Toast.makeText(getActivity(), "识别成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "识别失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        Toast.makeText(getActivity(), "识别失败" + s, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                Toast.makeText(getActivity(), "认证不通过" + s + "    信息    ", Toast.LENGTH_SHORT).show();
                            } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                Toast.makeText(getActivity(), "用户取消", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Toast.makeText(getActivity(), "" + bean.error, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(), "" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取是否有进行中的订单，决定退出登录是否需要确认
     */
    private void getIngOrderCount() {
        // Checks whether the rider still has grabbed orders and records the answer in isAllow for
        // the logout button. It runs once from onCreateView and then on every runnable tick while
        // logged in.
        OrderActions.getGrabList(0, "0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单" + responseInfo.result.toString());
                Gson gson = new Gson();
                DemandBean demandBean = gson.fromJson(responseInfo.result, DemandBean.class);
                // Only status 1 changes isAllow: a non-empty data list sets false, and an empty or
                // null list sets true. Other statuses keep the previous value.
                switch (demandBean.getStatus()) {
                    case 1:
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            isAllow = false;
                        } else {
                            isAllow = true;
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure sets isAllow to true, so logout then skips the confirmation.
                isAllow = true;
            }
        });
    }

    private void doClear() {
        // The cache is cleared only after the user confirms; the null negative listener means
        // cancel just closes. The label is then set to "0K" directly instead of being measured
        // again with getCacheSize.
        DialogItemUtils.showDialog(getActivity(), R.color.colorPrimary, getResources().getString(R.string.notifyTitle), getResources().getString(R.string.sure_clear_cache), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BCToolsUtil.clearAllCache(getActivity());
                tv_cache_size.setText("0K");
            }
        }, null);
    }

    private String richText = "";

    /**
     * 获取骑手注册协议或隐私政策
     */
    private void getRichText(int type) {
        // Delegates straight to RichLocalUtils.showRich with the type code chosen in onClick.
        RichLocalUtils.showRich(getActivity(), type);
    }


    /**
     * Polling interval in milliseconds, used both for the first delay in startAuto and for each
     * repeat in runnable.
     */
    private long refreshTimeSpace = 5000;//每隔5秒刷新一次数据
    /**
     * A Handler created without arguments binds to the looper of the thread that constructs the
     * fragment, and runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Polling loop. Each run re-queries the order count and schedules itself again, so it
     * continues until stopAuto removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            getIngOrderCount();
            handler.postDelayed(this, refreshTimeSpace);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending poll before unregistering, so no further order check is scheduled
        // once the fragment is destroyed.
        stopAuto();//关闭定时器
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startAuto() {
        // Removing first keeps a single pending tick when initData runs again, for example after
        // an editInfo event.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }
}
