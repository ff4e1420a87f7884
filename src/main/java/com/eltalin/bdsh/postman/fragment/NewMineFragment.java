/*
 * Shows the profile screen: name, phone and avatar from saved preferences, with entries for
 * profile, messages, evaluations, feedback, about, a customer-service dial dialog and logout. On
 * first creation it inflates and binds the layout, makes the status bar transparent, registers
 * with EventBus and fetches the about-us data. The first entry of that data supplies the service
 * phone number and the About screen's extra. initMyData refreshes the header on every onResume and
 * on the editInfo event, and shows a logged-out look when the stored token is empty. Logging out
 * clears the token, posts event 8 and opens the login screen.
 */
package com.eltalin.bdsh.postman.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.bean.AboutAsBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.activity.me.FeedBackActivity;
import com.eltalin.bdsh.postman.activity.me.MeActivity;
import com.eltalin.bdsh.postman.activity.me.MeEvaluateActivity;
import com.eltalin.bdsh.postman.activity.me.MeMessageActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewMineFragment extends BaseFragment {

    CircleImageView ivHead;
    TextView tvName;
    TextView tvPhone;
    Button btnExit;

    private View view;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Starts empty so the click handlers can check its size before the fetch returns; a successful
     * fetch replaces it with the server's list.
     */
    private List<AboutAsBean.DataBean> dataBeanList = new ArrayList<>();
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is reused and detached from its old parent, since a view that still has
        // a parent cannot be added again.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_mine_new, null);
        ButterKnife.bind(this, view);
        // This acts on the host activity's window, so the transparent status bar applies to the
        // whole activity, not only this fragment.
        setImgTransparent(getActivity());
        EventBus.getDefault().register(this);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        getPrintSetting();//获取客服电话和关于我们
    }

    //沉浸式状态栏
    public static void setImgTransparent(Activity activity) {

        // On API 21+ content is laid out behind the status and navigation bars, and the status bar
        // is drawn transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Let the window draw the system bar backgrounds so setStatusBarColor takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // On API 21+ this second block also runs. It replaces the visibility flags set
                // above without LAYOUT_HIDE_NAVIGATION, so the final flags are LAYOUT_STABLE and
                // LAYOUT_FULLSCREEN.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // API 19 to 20 has no setStatusBarColor, so only the translucent-status flag is
                // added through the window attributes. Below API 19 nothing changes.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }

    }

    public void onEventMainThread(CommonEvent eventBean) {
        int key = eventBean.getKey();
        switch (key) {
            // editInfo is handled by re-reading the saved profile, so edits made on another screen
            // appear at once.
            case CommonEventKey.editInfo:
                initMyData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed on every resume, for example after returning from login or the
        // profile screen.
        initMyData();
    }

    private void initMyData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // An empty stored token means logged out: placeholder name, blank phone and a hidden exit
        // button.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getShareAccessToken())) {
            tvName.setText("尚未登录");
            tvPhone.setText("");
            btnExit.setVisibility(View.GONE);
        } else {
            btnExit.setVisibility(View.VISIBLE);
            tvName.setText(SharePreferenceMethodUtils.getShareName());
            tvPhone.setText(SharePreferenceMethodUtils.getShareTelPhone());
            // Glide.with(this) ties the load to the fragment's lifecycle, and the launcher icon is
            // shown if the photo fails to load.
            Glide.with(this).load(SharePreferenceMethodUtils.getShareSignPhoto()).error(R.mipmap.ic_launcher).into(ivHead);
        }
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_head:
                // When the token check fails, the stored token and password are cleared, the login
                // screen opens and the host activity is finished. The same pattern guards messages
                // and evaluations.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAccessToken())) {
                    // 未登录时清空登录信息并跳转登录页
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    SharePreferenceMethodUtils.putSharePassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), MeActivity.class));
                }
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.tv_about_us:
                intent = new Intent(getActivity(), AboutActivity.class);
                // Only the first about-us entry is passed. Before a successful fetch,
                // AboutActivity gets no appData extra.
                if (dataBeanList != null && dataBeanList.size() > 0) intent.putExtra("appData", dataBeanList.get(0));
                startActivity(intent);
                break;
            case R.id.tv_message:
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAccessToken())) {
                    // 未登录时清空登录信息并跳转登录页
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    SharePreferenceMethodUtils.putSharePassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), MeMessageActivity.class));
                }
                break;
            case R.id.btn_exit:
                // The token is cleared before event 8 is posted; NewManagementFragment handles
                // that key by stopping its location upload loop.
                SharePreferenceMethodUtils.putShareAccessToken("");
                EventBus.getDefault().post(new CommonEvent(8));
                LoginUtils.gotoLogin(getActivity());
                getActivity().finish();
                break;
            case R.id.tv_customer:
                dialog = new AlertDialog.Builder(getActivity()).create();
                // The dialog is shown before setContentView is called on its window, so the custom
                // layout replaces the window's content after it exists.
                dialog.show();
                dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                dialog.setCanceledOnTouchOutside(true);
                // Without about-us data, the number view keeps whatever text the layout gives it.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    String serviceTel = dataBeanList.get(0).getServiceTel();
                    TextView textView = (TextView) dialog.getWindow().findViewById(R.id.tv_dial_phone);
                    textView.setText(serviceTel);
                }
                dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read back from the view and trimmed. ACTION_DIAL only
                        // opens the dialer with the number filled in and does not place the call.
                        Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((TextView) dialog.getWindow().findViewById(R.id.tv_dial_phone)).getText().toString().trim()));
                        startActivity(mIntent);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_evaluate:
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAccessToken())) {
                    // 未登录时清空登录信息并跳转登录页
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    SharePreferenceMethodUtils.putSharePassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), MeEvaluateActivity.class));
                }

                break;

        }
    }

    private void getPrintSetting() {
        MineActions.getAboutUs(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AboutAsBean aboutAsBean = new Gson().fromJson(responseInfo.result, AboutAsBean.class);
                // 1 - status == 0 is the same test as status == 1. The null check covers an empty
                // body, which Gson parses to null. On failure the old list is kept.
                if (aboutAsBean != null && 1 - aboutAsBean.getStatus() == 0) {
                    dataBeanList = aboutAsBean.getData();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

}
