/*
 * Shows the details of one balance change record. `initData` reads a record id from the launching
 * intent, and `getDetails` requests the record over HTTP. The Gson-parsed result then fills either
 * the delivery/violation section or the withdrawal section, depending on the change type. For
 * violation records (type 2), a second request in `getTicketType` resolves the label by matching
 * keys. The network callbacks write into the view fields bound in `initView`, so those fields must
 * be set before `initData` starts any request.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsDetailsBean;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

public class KPBalanceStatisticsDetailsActivity extends KPWhiteStatusBarBaseActivity {
    /**
     * Intent extra keys read in `initData`: the caller must store the id as a String and the types
     * as a Parcelable ArrayList under these names.
     */
    public class Extras {
        public static final String ID = "id";
        public static final String TYPES = "types";
    }

    private TitleView titleView;
    private TextView tvAddOrCutFlag, tvAddOrCutMoney;
    private LinearLayout llPsAndWgContainer;
    private TextView tvShopName, tvPsAddress, tvPsDistance, tvOrderNumber, tvOrderCreateTime, tvSureOrderTime, tvGetFoodTime, tvArriveTime, tvNote, tvBalance;
    private TextView tvTicketType;// 流水类型 tvTicketType
    private LinearLayout llTixianContainer;
    private TextView tvLiushui, tvTixianTime, tvTixianSuccessTime;
    private FrameLayout flLiushui;
    private String id;
    private ArrayList<KPTicketTypeBean.DataDTO> ticketTypes;
    /**
     * Holds the info of the last successful details response; it is assigned inside the request
     * callback, not during creation.
     */
    private KPBalanceStatisticsDetailsBean.InfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_balancestatisticsdetails);
        // Binding views first matters because `initData` starts requests whose callbacks call
        // `setText` on these fields.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvAddOrCutFlag = findViewById(R.id.tv_addCutFlag);
        tvAddOrCutMoney = findViewById(R.id.tv_addCutMoney);
        llPsAndWgContainer = findViewById(R.id.ll_psAndWgContainer);
        tvShopName = findViewById(R.id.tv_shopName);
        tvPsAddress = findViewById(R.id.tv_psAddress);
        tvPsDistance = findViewById(R.id.tv_psDistance);
        tvOrderNumber = findViewById(R.id.tv_orderNumber);
        tvOrderCreateTime = findViewById(R.id.tv_orderCreateTime);
        tvSureOrderTime = findViewById(R.id.tv_sureOrderTime);
        tvGetFoodTime = findViewById(R.id.tv_getFoodTime);
        tvArriveTime = findViewById(R.id.tv_arriveTime);
        tvNote = findViewById(R.id.tv_note);
        tvBalance = findViewById(R.id.tv_balance);

        tvTicketType = findViewById(R.id.tv_ticketType);//流水类型 tvTicketType
        llTixianContainer = findViewById(R.id.ll_tixianContainer);
        tvLiushui = findViewById(R.id.tv_liushui);
        tvTixianTime = findViewById(R.id.tv_tixianTime);
        tvTixianSuccessTime = findViewById(R.id.tv_tixianSuccessTime);
        flLiushui = findViewById(R.id.fl_liushui);
    }

    private void initListener() {
    }

    @Override
    public void initData() {
        // If the extra is absent, this is null and is passed to the request unchanged.
        id = getIntent().getStringExtra(Extras.ID);
        ticketTypes = getIntent().getParcelableArrayListExtra(Extras.TYPES);
        getDetails();
    }

    private void getDetails() {
        KPZBAction.getBalanceStatisticsDetails(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any exception while parsing or filling views is caught and logged below, so the
                // screen may end up partly filled.
                try {
                    KPBalanceStatisticsDetailsBean detailsBean = new Gson().fromJson(responseInfo.result, KPBalanceStatisticsDetailsBean.class);
                    if (detailsBean != null) {
                        // Only status 1 counts as success; the null check comes first because the
                        // subtraction unboxes the Integer. Any other status leaves every view at
                        // its layout default.
                        if (detailsBean.getStatus() != null && detailsBean.getStatus() - 1 == 0) {// 后台请求成功
                            if (detailsBean.getInfo() != null) {
                                info = detailsBean.getInfo();
                                if (info.getChangeType() != null) {
                                    // Types 1 and 4 add to the balance and types 2, 3 and 5
                                    // subtract. Any other value sets neither the label nor the
                                    // sign, but the section below is still chosen.
                                    switch (info.getChangeType()) {
                                        case 1:
                                            tvTicketType.setText("配送收入");
                                            tvAddOrCutFlag.setText("+");
                                            break;
                                        case 2:
                                            // The label for type 2 arrives later from a second
                                            // request. If the violation type is null, the label is
                                            // never set.
                                            if (info.getViolationType() != null) {
                                                getTicketType(info.getViolationType());
                                            }
                                            tvAddOrCutFlag.setText("-");
                                            break;
                                        case 3:
                                            tvTicketType.setText("提现");
                                            tvAddOrCutFlag.setText("-");
                                            // For withdrawals, the transaction row is shown only
                                            // when the number is not empty; otherwise the whole
                                            // row is hidden.
                                            if (ValidateUtil.isNotNull(info.getTransactionNo())) {
                                                tvLiushui.setText(info.getTransactionNo());
                                                flLiushui.setVisibility(View.VISIBLE);
                                            } else {
                                                flLiushui.setVisibility(View.GONE);
                                            }

                                            break;
                                        case 4:
                                            tvTicketType.setText("申诉返款");
                                            tvAddOrCutFlag.setText("+");
                                            break;
                                        case 5:
                                            tvTicketType.setText("购买保险");
                                            tvAddOrCutFlag.setText("-");
                                            break;
                                    }
                                }
                                if (info.getChangeBalance() != null) {
                                    // The absolute value is shown because the direction is carried
                                    // by the flag. For example, a change of -12.5 shows the money
                                    // sign followed by 12.5, next to the "-" set above.
                                    tvAddOrCutMoney.setText(sysCommon.getMoneySign() + Math.abs(info.getChangeBalance()));
                                }
                                // Only change type 3 switches to the withdrawal section. Every
                                // other value, including null, shows the delivery/violation
                                // section.
                                if (info.getChangeType() != null && info.getChangeType() - 3 == 0) {
                                    llPsAndWgContainer.setVisibility(View.GONE);
                                    llTixianContainer.setVisibility(View.VISIBLE);
                                    if (ValidateUtil.isNull(info.getTransactionNo())) {
                                        tvLiushui.setText(info.getTransactionNo());
                                    }
                                    // Withdrawal times are written only when not empty, so an
                                    // empty value keeps the layout text.
                                    if (ValidateUtil.isNotNull(info.getWithdrawTime())) {
                                        tvTixianTime.setText(info.getWithdrawTime());
                                    }
                                    if (ValidateUtil.isNotNull(info.getWithdrawSuccessTime())) {
                                        tvTixianSuccessTime.setText(info.getWithdrawSuccessTime());
                                    }
                                } else {
                                    llPsAndWgContainer.setVisibility(View.VISIBLE);
                                    llTixianContainer.setVisibility(View.GONE);
                                    String shopName = info.getShopName();
                                    tvShopName.setText(shopName);
                                    tvPsAddress.setText(info.getAddress());
                                    // The distance is appended to a unit suffix, so a value of 3.2
                                    // is shown as "3.2km".
                                    tvPsDistance.setText(info.getDistance() + "km");
                                    tvOrderNumber.setText(info.getOrderNo());
                                    // Each timestamp is written only when present; a missing one
                                    // keeps whatever the view already shows.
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
                                    // The note is written only when `ValidateUtil` reports it as
                                    // not null.
                                    if (ValidateUtil.isNotNull(info.getNote())) {
                                        tvNote.setText(info.getNote());
                                    }
                                    if (info.getAfterBalance() != null) {
                                        // Unlike the change amount, the resulting balance is shown
                                        // with its own sign, after a fixed label and the money
                                        // sign.
                                        tvBalance.setText("余额：" + sysCommon.getMoneySign() + info.getAfterBalance());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Only the exception message is logged; nothing tells the user the details
                    // failed to load.
                    LogUtils.eTag("ces", e.getMessage());

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure, only the message is logged and the screen keeps its layout
                // defaults.
                LogUtils.eTag("想", s);

            }
        });
    }

    /**
     * Fetches the full list of ticket types and sets the type label to the value whose key equals
     * `type`; no match leaves the label unchanged.
     */
    private void getTicketType(int type) {
        KPZBAction.getTicketTypes(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("罚单类型", responseInfo.result);
                // As in getDetails, malformed JSON here is logged and the label is left as it is.
                KPTicketTypeBean ticketTypeBean;
                try {
                    ticketTypeBean = new Gson().fromJson(responseInfo.result, KPTicketTypeBean.class);
                } catch (Exception e) {
                    LogUtils.eTag("罚单类型", e.getMessage());
                    return;
                }
                // Uses the same success rule as `getDetails`: a non-null status equal to 1;
                // anything else is ignored silently.
                if (ticketTypeBean != null && ticketTypeBean.getStatus() != null && ticketTypeBean.getStatus() - 1 == 0) {
                    // The list is walked only when `ValidateUtil.isAbsList` accepts it.
                    if (ValidateUtil.isAbsList(ticketTypeBean.getData())) {
                        for (KPTicketTypeBean.DataDTO item : ticketTypeBean.getData()) {
                            if (item != null) {
                                // Null items and null keys are skipped, and the loop stops at the
                                // first match, so later duplicates are ignored. For example, with
                                // `type` 3 and keys 1, 3, 3, the second entry's value is used.
                                if (item.getKey() != null && item.getKey() - type == 0) {
                                    tvTicketType.setText(item.getValue());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed lookup is only logged, and the ticket type label keeps its current
                // text.
                LogUtils.eTag("罚单类型", s);
            }
        });
    }
}
