/*
 * Shows a courier's "mine" page: profile header, balance figures and status badges for deposit,
 * identity and health certificate, with entries that open other screens. Data flows from several
 * server calls into the views, and every request callback writes straight into view fields that
 * initView fills. The isLoadViews flag guards the refresh paths in onResume and
 * setUserVisibleHint, so requests only run once the layout exists. A tap on withdraw chains two
 * requests (certification, then bank card) to choose between the withdraw page, the bank binding
 * page or a message.
 */
package com.eltalin.postman.fragment.zb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.StudyCenterActivity;
import com.eltalin.postman.bean.zb.KPBankInfoBean;
import com.eltalin.postman.bean.zb.KPCertificationInfoBean;
import com.eltalin.postman.bean.zb.KPHealthCardStatusBean;
import com.eltalin.postman.bean.zb.KPMineInfoBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class KBMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initView looks up every child view from it, so it must be set
     * first.
     */
    private View view;
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_phone;
    private RelativeLayout rl_top;
    /**
     * Becomes true in onCreateView after the views are found and listeners set; until then the
     * visibility and resume hooks must not touch any view field.
     */
    private boolean isLoadViews = false;
    private LinearLayout llBalanceStatistics;
    private LinearLayout llMargin;
    private ImageView imgSetting;
    private LinearLayout llInsurance;
    private LinearLayout llHealth;
    private LinearLayout llShop;
    private LinearLayout llTicket;
    private TextView tvBalance;
    private TextView tvTodayArrive;
    private TextView tvWaitCalc;
    private TextView tvWithdrawal;
    private TextView tvWithdraw;
    private LinearLayout llIdcard;
    private LinearLayout llPeixun;
    private SwipeRefreshLayout srfRefresh;
    private View vTicketTrip;
    private TextView tvBaozhengjinStatus;
    private TextView tvShenfenStatus;
    private TextView tvHealthStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root.
        view = inflater.inflate(R.layout.kb_fragment_mine, null);
        // initView must run before initListener and initDatas, because both use the view fields it
        // assigns and would hit null references otherwise.
        initView();
        initListener();
        // Set before initDatas so that any visibility or resume callback arriving from here on may
        // refresh the data.
        isLoadViews = true;
        initDatas();
        return view;
    }

    /**
     * Can be called before onCreateView, when the view fields are still null; the isLoadViews
     * check skips refreshing in that case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, balance figures and certification badges are fetched
        // again.
        if (this.isLoadViews && isVisibleToUser) {
            getMineInfo();
            getCertificationInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with initDatas and setUserVisibleHint, the same two requests can be sent more
        // than once when the page is first shown.
        if (this.isLoadViews) {
            getMineInfo();
            getCertificationInfo();
        }
    }

    /**
     * 获取认证信息
     */
    private void getCertificationInfo() {
        KPZBAction.getCertificationInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("认证信息", responseInfo.result);

                KPCertificationInfoBean kpCertificationInfoBean = new Gson().fromJson(responseInfo.result, KPCertificationInfoBean.class);

                // Badges are changed only when the response passes the shared success check and
                // carries an info object; otherwise they keep their previous visibility.
                if (NetResponseCheckUtil.isSuccess(kpCertificationInfoBean) && kpCertificationInfoBean.getInfo() != null) {
                    KPCertificationInfoBean.InfoDTO info = kpCertificationInfoBean.getInfo();
                    // 保证金状态
                    if (info.getGuaranteeStatus()) {
                        tvBaozhengjinStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvBaozhengjinStatus.setVisibility(View.GONE);
                    }

                    // 健康证，状态为 null 时隐藏
                    if (info.getGetHealthCertificateStatus() != null) {
                        tvHealthStatus.setVisibility(View.VISIBLE);
                        // 获取健康证状态
                        initHealthCardStatus(info.getGetHealthCertificateStatus());
                    } else {
                        tvHealthStatus.setVisibility(View.GONE);
                    }

                    // 身份证
                    if (info.getVerify()) {
                        tvShenfenStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvShenfenStatus.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("认证信息", msg);
            }
        });
    }

    /**
     * 根据健康证状态值显示对应的状态文字
     */
    private void initHealthCardStatus(Integer healthStatusEnum) {
        // Fetches the full list of key/value pairs for health certificate states and picks the one
        // whose key equals healthStatusEnum; the caller only passes a non-null value.
        KPZBAction.getHealthCardStatus(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("健康证状态", responseInfo.result);
                // Parsing and iteration sit inside a try block, so a malformed response is only
                // logged and leaves the badge text unchanged.
                try {
                    KPHealthCardStatusBean bean = new Gson().fromJson(responseInfo.result, KPHealthCardStatusBean.class);
                    if (NetResponseCheckUtil.isSuccess(bean) && ValidateUtil.isAbsList(bean.getData())) {
                        for (KPHealthCardStatusBean.DataDTO dataDTO : bean.getData()) {
                            // Entries without a key are skipped, because the subtraction below
                            // would unbox a null Integer.
                            if (dataDTO == null || dataDTO.getKey() == null) {
                                continue;
                            }
                            // Subtracting the unboxed values compares numbers rather than Integer
                            // references; for example key 2 and status 2 give 0 and select that
                            // entry.
                            if (dataDTO.getKey() - healthStatusEnum == 0) {
                                tvHealthStatus.setText(dataDTO.getValue());
                                // The badge is made clickable again on every match, so a state
                                // that was disabled earlier does not stay disabled.
                                tvHealthStatus.setEnabled(true);
                                // A value containing the rejected or expired wording turns the
                                // badge off again, so those two states cannot be tapped.
                                if (ValidateUtil.isNotNull(dataDTO.getValue()) &&
                                        (dataDTO.getValue().contains("驳回") || dataDTO.getValue().contains("失效"))) {
                                    // 被驳回或已失效时不可点
                                    tvHealthStatus.setEnabled(false);
                                }
                                // Only the first matching key is used.
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                    LogUtils.eTag("健康证状态", e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("健康证状态", msg);
            }
        });
    }

    /**
     * Fills the profile header, choosing a logged-out or logged-in path from the stored access
     * token, then starts the balance and certification requests in both cases.
     */
    private void initDatas() {
        // Taken when the stored access token equals the empty string; the header then invites the
        // user to log in.
        if ("".equalsIgnoreCase(SharePreferenceMethodUtils.getShareAccessToken())) {
            rl_top.setOnClickListener(this);
            tv_name.setText("尚未登录");
            // This anonymous listener replaces the one set just above, because a view keeps only
            // one click listener.
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored token and password before opening login, then finishes the
                    // host activity so the user cannot go back to this page.
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    SharePreferenceMethodUtils.putSharePassWord("");
                    LoginUtils.gotoLogin(getActivity());
                    getActivity().finish();
                }
            });
        } else {
            // With a token present, the user profile is requested to fill name, phone and avatar.
            MineActions.getUserInfoGet(new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    System.out.print("个人基本信息" + responseInfo.result.toString());
                    LoginBean loginBean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    // Status 1 marks success; any other status shows the server's error text
                    // instead.
                    if (1 == loginBean.getStatus()) {
                        tv_name.setText(loginBean.getInfo().getName());
                        tv_phone.setText(loginBean.getInfo().getTelPhone());
                        // Telephone, username and display name are also written to shared
                        // preferences for use by other screens.
                        SharePreferenceMethodUtils.putShareTelPhone(loginBean.getInfo().getTelPhone());
                        SharePreferenceMethodUtils.putShareUserName(loginBean.getInfo().getUsername());
                        SharePreferenceMethodUtils.putShareName(loginBean.getInfo().getName());
                        try {
                            // Loads the avatar at 200 by 200 pixels with the launcher icon as
                            // error image; the try block catches any exception Glide throws here.
                            Glide.with(getActivity()).load(loginBean.getInfo().getSignPhoto()).override(200, 200).error(R.mipmap.ic_launcher).into(iv_head);// 头像
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(loginBean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failed request only shows a generic network error toast.
                    ToastUtils.showShort(R.string.Network_connection_error);
                }
            });
            // Logged-in users get the fragment itself as header listener, and its onClick has no
            // case for this header id.
            rl_top.setOnClickListener(this);
        }

        // Both requests run whether or not a token is stored.
        getMineInfo();
        getCertificationInfo();

    }

    /**
     * Requests the balance summary and fills the four amount fields and the fine marker.
     */
    private void getMineInfo() {
        KPZBAction.getMineInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("信息", responseInfo.result);
                // The pull-to-refresh spinner is stopped before parsing, in both the success and
                // the failure callbacks, so it never stays spinning.
                stopRefresh();

                KPMineInfoBean kpMineInfoBean = new Gson().fromJson(responseInfo.result, KPMineInfoBean.class);
                // Returning early on a missing body or status leaves all fields showing their
                // previous values.
                if (kpMineInfoBean == null || kpMineInfoBean.getStatus() == null) {
                    return;
                }
                // Status minus 1 equal to 0 means status 1, the success code used here as well.
                if (kpMineInfoBean.getStatus() - 1 == 0 && kpMineInfoBean.getInfo() != null) {
                    KPMineInfoBean.InfoBean info = kpMineInfoBean.getInfo();
                    // Each amount is written only when present, so a missing field keeps its last
                    // shown value.
                    if (info.getBalance() != null) {
                        // The amount is prefixed with the currency sign from sysCommon; for
                        // example a balance of 12.50 displays as that sign followed by 12.50.
                        tvBalance.setText(sysCommon.getMoneySign() + info.getBalance());
                    }
                    if (info.getTodayOrderNum() != null) {
                        tvTodayArrive.setText(info.getTodayOrderNum());
                    }
                    if (info.getWithdrawingAmount() != null) {
                        tvWithdrawal.setText(sysCommon.getMoneySign() + info.getWithdrawingAmount());
                    }
                    if (info.getPendingRevenue() != null) {
                        tvWaitCalc.setText(sysCommon.getMoneySign() + info.getPendingRevenue());
                    }

                    // The marker is hidden first and shown again only when the fine flag is true,
                    // so a cleared fine removes it.
                    vTicketTrip.setVisibility(View.GONE);
                    if (info.getFineFlag()) {
                        vTicketTrip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                LogUtils.eTag("信息", msg);
            }
        });
    }

    /**
     * Stops the spinner only when the layout exists and is refreshing, so it is safe to call from
     * any callback.
     */
    private void stopRefresh() {
        if (srfRefresh != null && srfRefresh.isRefreshing()) {
            srfRefresh.setRefreshing(false);
        }
    }

    /**
     * Routes all entry clicks to onClick in this fragment.
     */
    private void initListener() {
        llBalanceStatistics.setOnClickListener(this);
        llMargin.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        llInsurance.setOnClickListener(this);
        llHealth.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llTicket.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        llIdcard.setOnClickListener(this);
        llIdcard.setOnClickListener(this);
        llPeixun.setOnClickListener(this);
        // A pull-to-refresh reloads only the balance summary, not the certification badges or the
        // profile.
        srfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMineInfo();
            }
        });
    }

    /**
     * Looks up every view the other methods use; a missing id in the layout would leave its field
     * null.
     */
    private void initView() {
        llBalanceStatistics = (LinearLayout) view.findViewById(R.id.ll_balanceStatistics);
        llMargin = (LinearLayout) view.findViewById(R.id.ll_margin);
        imgSetting = (ImageView) view.findViewById(R.id.img_setting);
        llInsurance = (LinearLayout) view.findViewById(R.id.ll_insurance);
        llHealth = (LinearLayout) view.findViewById(R.id.ll_health);
        llShop = (LinearLayout) view.findViewById(R.id.ll_shop);
        llTicket = (LinearLayout) view.findViewById(R.id.ll_ticket);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        tvTodayArrive = (TextView) view.findViewById(R.id.tv_todayArrive);
        tvWaitCalc = (TextView) view.findViewById(R.id.tv_waitCalc);
        tvWithdrawal = (TextView) view.findViewById(R.id.tv_withdrawal);
        tvWithdraw = (TextView) view.findViewById(R.id.tv_withdraw);
        llIdcard = (LinearLayout) view.findViewById(R.id.ll_idcard);
        llPeixun = (LinearLayout) view.findViewById(R.id.ll_peixun);
        srfRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srf_refresh);
        vTicketTrip = view.findViewById(R.id.v_ticketTrip);
        tvBaozhengjinStatus = (TextView) view.findViewById(R.id.tv_baozhengjin_status);
        tvShenfenStatus = (TextView) view.findViewById(R.id.tv_shenfen_status);
        tvHealthStatus = (TextView) view.findViewById(R.id.tv_health_status);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every case except training and withdraw delegates
        // to JumpActivityUtils.
        switch (v.getId()) {
            case R.id.img_setting:
                JumpActivityUtils.gotoSetting(getContext());
                break;
            case R.id.ll_balanceStatistics:
                JumpActivityUtils.gotoBalanceStatisticsActivity(getContext());
                break;
            case R.id.ll_health:
                JumpActivityUtils.gotoHealthActivity(getContext());
                break;
            case R.id.ll_idcard:
                JumpActivityUtils.gotoUploadIdCardActivity(getContext());
                break;
            case R.id.ll_insurance:
                JumpActivityUtils.gotoInsurance(getContext());
                break;
            case R.id.ll_margin:
                JumpActivityUtils.gotoMarginActivity(getContext());
                break;
            case R.id.ll_peixun:
                // The training entry starts StudyCenterActivity directly instead of going through
                // JumpActivityUtils.
                startActivity(new Intent(getContext(), StudyCenterActivity.class));
                break;
            case R.id.ll_shop:
                JumpActivityUtils.gotoPostManShop(getContext());
                break;
            case R.id.ll_ticket:
                JumpActivityUtils.gotoTicketActivity(getContext());
                break;
            case R.id.tv_withdraw:
                // Withdraw is not opened at once; checkIsCanWithDraw first checks real-name
                // verification and then the bank card.
                checkIsCanWithDraw();
                break;
        }
    }

    /**
     * 判断是否可以提现
     */
    private void checkIsCanWithDraw() {
        // Fetches the certification data again rather than trusting the badges, so the decision
        // uses the current server state.
        KPZBAction.getCertificationInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("认证信息", responseInfo.result);

                KPCertificationInfoBean kpCertificationInfoBean = new Gson().fromJson(responseInfo.result, KPCertificationInfoBean.class);

                // A successful response with info continues the check; a response carrying an
                // error text only shows that error.
                if (NetResponseCheckUtil.isSuccess(kpCertificationInfoBean) && kpCertificationInfoBean.getInfo() != null) {
                    KPCertificationInfoBean.InfoDTO info = kpCertificationInfoBean.getInfo();
                    // 是否完成实名认证
                    if (info.getVerify()) {
                        // 绑定银行卡
                        KPZBAction.getBankInfo(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                LogUtils.eTag("信息", responseInfo.result);

                                KPBankInfoBean kpBankInfoBean = new Gson().fromJson(responseInfo.result, KPBankInfoBean.class);

                                // A successful response opens withdraw when a card is bound and
                                // bank binding when it is not.
                                if (NetResponseCheckUtil.isSuccess(kpBankInfoBean) && kpBankInfoBean.getInfo() != null) {
                                    if (kpBankInfoBean.getInfo().isIsBind()) {// true:绑定过 false:没绑定过
                                        JumpActivityUtils.gotoWithdrawActivity(getContext());
                                    } else {
                                        JumpActivityUtils.gotoBankActivity(getContext());
                                    }
                                } else if (kpBankInfoBean != null && kpBankInfoBean.getInfo() == null) {
                                    // 没有银行卡信息，去绑定
                                    JumpActivityUtils.gotoBankActivity(getContext());
                                } else if (kpBankInfoBean != null && ValidateUtil.isNotNull(kpBankInfoBean.getError())) {
                                    ToastUtils.showShort(kpBankInfoBean.getError());
                                }

                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // Network failures in either step are only logged, so the tap
                                // gives the user no feedback.
                                LogUtils.eTag("信息", msg);
                            }
                        });
                    } else {// 没认证的话，提示先认证
                        ToastUtils.showShort("请先上传身份证信息，完成实名认证");
                    }
                } else if (kpCertificationInfoBean != null && ValidateUtil.isNotNull(kpCertificationInfoBean.getError())) {
                    ToastUtils.showShort(kpCertificationInfoBean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("认证信息", msg);
            }
        });
    }
}
