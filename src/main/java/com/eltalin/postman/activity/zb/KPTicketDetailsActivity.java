/*
 * Shows the details of one ticket. It reads the ticket id and an optional list of ticket types
 * from the launching intent, fetches the details from the server on every resume, and fills the
 * location, order, time, money, type and appeal-status views. When the intent carries no type
 * list, onResume first downloads the types and requests the details only after that succeeds. In
 * that case the appeal button also stays hidden for the life of the screen. The loaded info field
 * is shared with the two click handlers, which do nothing until a details response has set it.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTicketDetailsBean;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

public class KPTicketDetailsActivity extends KPWhiteStatusBarBaseActivity {
    private TitleView titleView;
    private TextView tvAddOrCutFlag;
    private TextView tvAddOrCutMoney;
    private LinearLayout llPsAndWgContainer;
    private TextView tvShopName;
    private TextView tvPsAddress;
    private TextView tvPsDistance;
    private TextView tvOrderNumber;
    private TextView tvOrderCreateTime;
    private TextView tvSureOrderTime;
    private TextView tvGetFoodTime;
    private TextView tvArriveTime;
    private TextView tvNote;
    private TextView tvShensu;
    private TextView tvShensuStatus;
    private TextView tvBalance;
    private TextView tvTicketType;

    /**
     * Key and label pairs used to turn the numeric violation type into text. It is null until
     * supplied by the intent or downloaded in getTicketType. Once set it stays set, so later
     * resumes skip the download.
     */
    private ArrayList<KPTicketTypeBean.DataDTO> ticketTypes;
    /**
     * Ticket id from the intent; it is sent with the details request and passed on to the
     * complaint screen.
     */
    private String id;
    /**
     * Last successfully parsed details. It stays null until a status-1 response with info arrives,
     * and both click handlers check it before navigating.
     */
    private KPTicketDetailsBean.InfoBean info;

    /**
     * Set to false only in initData, when the intent carried no type list, and never set back. So
     * in that case status 0 will not show the appeal button, even after the types are downloaded.
     */
    private boolean isShowShensu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_ticketdetails);
        // initView must run first, because initListener and initData use titleView and tvShensu,
        // which are null until looked up.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        // The title's right action opens the appeal record keyed by the server-side info id, not
        // the intent id. Before the details load it does nothing.
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null || info.getId() == null) return;
                JumpActivityUtils.gotoShensuRecorder(KPTicketDetailsActivity.this, info.getId() + "");
            }
        });
        // The appeal button needs a non-empty order number from the loaded details. It hands the
        // intent id plus that order number to the complaint screen.
        tvShensu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null || !ValidateUtil.isNotNull(info.getOrderNo())) return;
                JumpActivityUtils.gotoKPComplainActivity(KPTicketDetailsActivity.this, id, info.getOrderNo());
            }
        });
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        tvAddOrCutFlag = (TextView) findViewById(R.id.tv_addOrCutFlag);
        tvAddOrCutMoney = (TextView) findViewById(R.id.tv_addOrCutMoney);
        llPsAndWgContainer = (LinearLayout) findViewById(R.id.ll_psAndWgContainer);
        tvShopName = (TextView) findViewById(R.id.tv_shopName);
        tvPsAddress = (TextView) findViewById(R.id.tv_psAddress);
        tvPsDistance = (TextView) findViewById(R.id.tv_psDistance);
        tvOrderNumber = (TextView) findViewById(R.id.tv_orderNumber);
        tvOrderCreateTime = (TextView) findViewById(R.id.tv_orderCreateTime);
        tvSureOrderTime = (TextView) findViewById(R.id.tv_sureOrderTime);
        tvGetFoodTime = (TextView) findViewById(R.id.tv_getFoodTime);
        tvArriveTime = (TextView) findViewById(R.id.tv_arriveTime);
        tvNote = (TextView) findViewById(R.id.tv_note);
        tvShensu = (TextView) findViewById(R.id.tv_shensu);
        tvShensuStatus = (TextView) findViewById(R.id.tv_shensuStatus);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvTicketType = (TextView) findViewById(R.id.tv_ticketType);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra(Extras.ID);
        ticketTypes = getIntent().getParcelableArrayListExtra(Extras.TYPES);
        // A missing type list means onResume will fetch the types. The appeal button is hidden
        // here, and isShowShensu keeps it hidden later.
        if (ticketTypes == null) {
            isShowShensu = false;
            tvShensu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the complaint screen refetches the details and
        // refreshes the appeal status. The type download repeats on each resume until one succeeds
        // and sets ticketTypes.
        if (ticketTypes == null) {
            getTicketType();
        } else {
            getDetails();
        }
    }

    private void getTicketType() {
        KPZBAction.getTicketTypes(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("罚单类型", responseInfo.result);
                KPTicketTypeBean typeBean = new Gson().fromJson(responseInfo.result, KPTicketTypeBean.class);
                if (typeBean != null && typeBean.getStatus() != null) {
                    // A status of 1 counts as success, since 1 - 1 = 0 reaches case 0. Any other
                    // status, a null status or an empty data list leaves ticketTypes null and
                    // loads no details, so the next resume tries again.
                    switch (typeBean.getStatus() - 1) {
                        case 0:
                            if (ValidateUtil.isAbsList(typeBean.getData())) {
                                // Stored before the details request so the type lookup in
                                // getDetails can read it.
                                ticketTypes = new ArrayList<>(typeBean.getData());
                                // 罚单详情
                                getDetails();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure is only logged; the details stay unloaded until a later resume
                // succeeds.
                LogUtils.eTag("罚单类型", s);
            }
        });
    }

    private void getDetails() {
        KPZBAction.getTicketDetails(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                KPTicketDetailsBean detailsBean = null;
                // Malformed JSON is caught and logged, leaving detailsBean null so no view
                // changes.
                try {
                    detailsBean = new Gson().fromJson(responseInfo.result, KPTicketDetailsBean.class);
                } catch (Exception e) {
                    LogUtils.eTag("ces", e.getMessage());
                }
                if (detailsBean != null && detailsBean.getStatus() != null) {
                    // Same convention as the type request: status 1 maps to case 0, and every
                    // other status is ignored without any message.
                    switch (detailsBean.getStatus() - 1) {
                        case 0:
                            if (detailsBean.getInfo() != null) {
                                // Stored before the views are filled so the click handlers can use
                                // its id and order number.
                                info = detailsBean.getInfo();
                                String shopName = info.getShopName();
                                tvShopName.setText(shopName);
                                tvPsAddress.setText(info.getAddress());
                                // The distance is shown as its string form followed by km; for
                                // example, 2.5 becomes 2.5km.
                                tvPsDistance.setText(info.getDistance() + "km");
                                tvOrderNumber.setText(info.getOrderNo());
                                // Each time value is written only when present. A missing one
                                // leaves whatever the view already shows, which on a refresh can
                                // be the previous response's value.
                                if (info.getOrderTime() != null) {
                                    String orderTime = info.getOrderTime();
                                    tvOrderCreateTime.setText(orderTime);
                                }
                                if (info.getPostmanSureTime() != null) {
                                    String postmanSureTime = info.getPostmanSureTime();
                                    tvSureOrderTime.setText(postmanSureTime);
                                }
                                if (info.getPostmanPullTime() != null) {
                                    String postmanPullTime = info.getPostmanPullTime();
                                    tvGetFoodTime.setText(postmanPullTime);
                                }
                                if (info.getPostmanFinishTime() != null) {
                                    String postmanFinishTime = info.getPostmanFinishTime();
                                    tvArriveTime.setText(postmanFinishTime);
                                }
                                if (ValidateUtil.isNotNull(info.getContent())) {
                                    tvNote.setText(info.getContent());
                                }
                                if (info.getDeduction() != null) {
                                    // Both amounts get the app's money sign in front: with sign S
                                    // and deduction 5 the text is S5. The balance line adds a
                                    // fixed label before the sign.
                                    tvAddOrCutMoney.setText(sysCommon.getMoneySign() + info.getDeduction());
                                }
                                if (info.getBalance() != null) {
                                    tvBalance.setText("余额：" + sysCommon.getMoneySign() + info.getBalance());
                                }
                                // 罚单类型
                                if (ValidateUtil.isAbsList(ticketTypes) && info.getViolationType() != null) {
                                    // The linear scan takes the first type whose key equals the
                                    // violation type. Entries with a null key are skipped, and if
                                    // nothing matches the type text stays unset.
                                    for (KPTicketTypeBean.DataDTO type : ticketTypes) {
                                        if (type == null || type.getKey() == null) continue;
                                        // Subtracting and comparing with 0 compares the values
                                        // rather than Integer references; a null violation type
                                        // leaves the type text unset.
                                        if (type.getKey() - info.getViolationType() == 0) {
                                            tvTicketType.setText(type.getValue());
                                            break;
                                        }
                                    }
                                }
                                // 申诉状态
                                if (info.getViolationStatus() != null) {
                                    // Status 0 hides both the status label and the title's right
                                    // action, and shows the appeal button only when isShowShensu
                                    // allows it. Statuses 1 to 3 show the status label and hide
                                    // the button. Status 4 does the same as 1 to 3 and also hides
                                    // the right action. Any other value changes nothing.
                                    switch (info.getViolationStatus()) {
                                        case 0:
                                            titleView.setRightTitleTextShow(false);
                                            tvShensuStatus.setVisibility(View.GONE);
                                            if (isShowShensu) tvShensu.setVisibility(View.VISIBLE);
                                            tvShensuStatus.setText("待申诉");
                                            break;
                                        case 1:
                                            tvShensuStatus.setVisibility(View.VISIBLE);
                                            tvShensu.setVisibility(View.GONE);
                                            tvShensuStatus.setText("审核中");
                                            break;
                                        case 2:
                                            tvShensuStatus.setVisibility(View.VISIBLE);
                                            tvShensu.setVisibility(View.GONE);
                                            tvShensuStatus.setText("已通过");
                                            break;
                                        case 3:
                                            tvShensuStatus.setVisibility(View.VISIBLE);
                                            tvShensu.setVisibility(View.GONE);
                                            tvShensuStatus.setText("被驳回");
                                            break;
                                        case 4:
                                            titleView.setRightTitleTextShow(false);
                                            tvShensuStatus.setVisibility(View.VISIBLE);
                                            tvShensu.setVisibility(View.GONE);
                                            tvShensuStatus.setText("申诉已失效");
                                            break;
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure is only logged; the views keep their current content.
                LogUtils.eTag("想", s);
            }
        });
    }

    /**
     * Intent extra keys. ID carries the ticket id string, and TYPES carries a parcelable list of
     * KPTicketTypeBean.DataDTO. A caller that omits TYPES makes this screen download the types
     * itself.
     */
    public class Extras {
        public static final String ID = "id";
        public static final String TYPES = "types";
    }
}
