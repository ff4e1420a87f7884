/*
 * Runs the part-time registration screen: it loads a province, city and district tree from the
 * server into a three-level picker, lets the user request an SMS code, and submits the
 * registration form. onCreate binds views, then attaches listeners, then starts the area request,
 * so every click and text handler can use the view fields. The picker's selection writes province,
 * city and country, which registerZB later sends with the typed phone, name, ID number and code. A
 * successful SMS request starts a countdown on the code button, which onDestroy cancels, and a
 * successful registration posts a REGISTER_SUCCESS event and closes the screen.
 */
package com.eltalin.postman.activity.zb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.RichLocalUtils;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPCityDataBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.KPBarUtils;
import com.eltalin.postman.utils.TimeCountUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职注册页
 */
public class KPRegisterZBActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llAgreement;
    private TextView kpActivityRegisterzbTvAgreement;
    private TextView kpActivityRegisterzbTvPrivacyAgreement;
    /**
     * Read only when registerZB runs, not by watchContent, so an unchecked box blocks the request
     * but does not disable the register button.
     */
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_registerzb);
        KPBarUtils.setStatusBarColor(this, Color.WHITE);
        // initView must run before initListener because listeners are attached to the views it
        // looks up; initData comes last because its network callback builds the picker that uses
        // those views.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        kpActivityRegisterzbTvArea.setOnClickListener(this);
        kpActivityRegisterzbTvGetsmscode.setOnClickListener(this);
        kpActivityRegisterzbTvRegister.setOnClickListener(this);
        kpActivityRegisterzbTvAgreement.setOnClickListener(this);
        kpActivityRegisterzbTvPrivacyAgreement.setOnClickListener(this);
        // The same watcher goes on each of the four input fields, so an edit in any of them
        // recomputes whether the register button is enabled.
        ArrayList<EditText> mList = new ArrayList<>();
        mList.add(kpActivityRegisterzbEtPhone);
        mList.add(kpActivityRegisterzbEtName);
        mList.add(kpActivityRegisterzbEtSmscode);
        mList.add(kpActivityRegisterzbEtIdnumber);
        for (EditText mEt : mList) {
            mEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs the full check on every text change, so clearing any one field disables
                    // the button again.
                    boolean enbaled = watchContent();
                    kpActivityRegisterzbTvRegister.setEnabled(enbaled);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Returns true only when an area has been picked and all four fields are non-empty; it checks
     * presence, not format. The area counts as unpicked while it is empty or still shows the
     * placeholder prompt, which lasts until onOptionsSelect replaces it with a "province city
     * district" string.
     */
    private boolean watchContent() {
        String area = GetTextUtil.getTextViewText(kpActivityRegisterzbTvArea);
        if (ValidateUtil.isNull(area) || area.equals("请选择意向区域")) {
            return false;
        }
        String mobile = GetTextUtil.getTextViewText(kpActivityRegisterzbEtPhone);
        if (ValidateUtil.isNull(mobile)) {
            return false;
        }
        String name = GetTextUtil.getTextViewText(kpActivityRegisterzbEtName);
        if (ValidateUtil.isNull(name)) {
            return false;
        }
        String smsCode = GetTextUtil.getTextViewText(kpActivityRegisterzbEtSmscode);
        if (ValidateUtil.isNull(smsCode)) {
            return false;
        }
        String id = GetTextUtil.getTextViewText(kpActivityRegisterzbEtIdnumber);
        if (ValidateUtil.isNull(id)) {
            return false;
        }
        return true;
    }

    /**
     * Created on the first successful SMS request and reused afterwards, so a later request
     * restarts this one countdown instead of creating another.
     */
    private TimeCountUtil mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; cancel stops a countdown that may still be running
        // when the screen closes.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Stays null until the area request succeeds with a non-empty list; selectArea does nothing
     * while it is null.
     */
    private OptionsPickerView pvOptions;
    private TextView kpActivityRegisterzbTvArea;
    private EditText kpActivityRegisterzbEtPhone;
    private EditText kpActivityRegisterzbEtName;
    private EditText kpActivityRegisterzbEtIdnumber;
    private EditText kpActivityRegisterzbEtSmscode;
    private TextView kpActivityRegisterzbTvGetsmscode;
    private TextView kpActivityRegisterzbTvRegister;
    @Override
    public void initView() {
        kpActivityRegisterzbTvArea = (TextView) findViewById(R.id.kp_activity_registerzb_tv_area);
        kpActivityRegisterzbEtPhone = (EditText) findViewById(R.id.kp_activity_registerzb_et_phone);
        kpActivityRegisterzbEtName = (EditText) findViewById(R.id.kp_activity_registerzb_et_name);
        kpActivityRegisterzbEtIdnumber = (EditText) findViewById(R.id.kp_activity_registerzb_et_idnumber);
        kpActivityRegisterzbEtSmscode = (EditText) findViewById(R.id.kp_activity_registerzb_et_smscode);
        kpActivityRegisterzbTvGetsmscode = (TextView) findViewById(R.id.kp_activity_registerzb_tv_getsmscode);
        kpActivityRegisterzbTvRegister = (TextView) findViewById(R.id.kp_activity_registerzb_tv_register);
        llAgreement = findViewById(R.id.ll_agreement);
        kpActivityRegisterzbTvAgreement = (TextView) findViewById(R.id.kp_activity_registerzb_tv_agreement);
        kpActivityRegisterzbTvPrivacyAgreement = (TextView) findViewById(R.id.kp_activity_registerzb_tv_privacy_agreement);
        cbAgree = findViewById(R.id.cb_agree);
    }

    @Override
    public void initData() {
        //获取省份数据
        initCityData();
    }

    /**
     * Written by the picker's selection listener and sent unchanged by registerZB; each one is an
     * empty string when the chosen level has no entries.
     */
    private String province;
    private String city;
    private String country;
    /**
     * Indexed first by province position, then by city position, in step with mOptionsItems, so
     * the picker's three indexes point to the same place in all three lists.
     */
    private ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX>> mOptions2Items;
    private ArrayList<List<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>>> mOptions3Items;
    private List<KPCityDataBean.DataDTO> mOptionsItems;

    private void initCityData() {

        // The request is asynchronous, so the response is handled after initData returns. A
        // failure is only logged, and the picker is then never built.
        KPZBAction.getCanWorkArea(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("省份", responseInfo.result);
                KPCityDataBean cityBean = new Gson().fromJson(responseInfo.result, KPCityDataBean.class);
                // getStatus() - 1 == 0 holds only for a status of 1. A null body, a null status,
                // any other status or an empty data list all skip parsing.
                if (cityBean != null && cityBean.getStatus() != null && cityBean.getStatus() - 1 == 0) {
                    if (ValidateUtil.isAbsList(cityBean.getData())) {
                        paseCityDatas(cityBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("省份", msg);
            }
        });

    }

    /**
     * Turns the nested response into the three parallel lists the picker needs. For each province,
     * its city list goes into mOptions2Items, and a list holding each city's districts goes into
     * mOptions3Items at the same index.
     */
    private void paseCityDatas(List<KPCityDataBean.DataDTO> data1) {
        mOptionsItems = data1;
        mOptions2Items = new ArrayList<>();//二级城市
        mOptions3Items = new ArrayList<>();//三级城市
        // A province that is null or has no children gets empty city and district lists, which
        // keeps the lists aligned by index with mOptionsItems.
        for (KPCityDataBean.DataDTO dataDTO : mOptionsItems) {
            if (dataDTO != null && dataDTO.getChildren() != null) {
                ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>> listList = new ArrayList<>();
                for (KPCityDataBean.DataDTO.ChildrenDTOX children : dataDTO.getChildren()) {
                    // A city with no child list gets an empty entry here, so listList matches
                    // that province's city list.
                    if (children != null && children.getChildren() != null) {
                        listList.add(children.getChildren());
                    } else {
                        listList.add(new ArrayList<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>());
                    }
                }
                mOptions2Items.add(dataDTO.getChildren());
                mOptions3Items.add(listList);
            } else {
                mOptions2Items.add(new ArrayList<KPCityDataBean.DataDTO.ChildrenDTOX>());
                mOptions3Items.add(new ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>>());
            }
        }
        // The picker is built only on the first successful load.
        if (pvOptions == null) {
            //条件选择器初始化
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each level falls back to an empty string when its list is empty. Example:
                    // indexes 0, 1, 2 give the first province, that province's second city and
                    // that city's third district, joined by single spaces; a province with no
                    // cities gives its name followed by two spaces.
                    province = mOptionsItems.size() > 0 ? mOptionsItems.get(options1).getPickerViewText() : "";
                    city = mOptions2Items.size() > 0 && mOptions2Items.get(options1).size() > 0 ? mOptions2Items.get(options1).get(options2).getPickerViewText() : "";
                    country = mOptions2Items.size() > 0 && mOptions3Items.get(options1).size() > 0 && mOptions3Items.get(options1).get(options2).size() > 0
                            ? mOptions3Items.get(options1).get(options2).get(options3).getPickerViewText() : "";
                    kpActivityRegisterzbTvArea.setText(province + " " + city + " " + country);
                    kpActivityRegisterzbTvArea.setTextColor(Color.BLACK);
                }
            }).setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();

            pvOptions.setPicker(mOptionsItems, mOptions2Items, mOptions3Items);
        }
    }


    private void selectArea() {
        if (pvOptions == null) {
            return;
        }
        // Opened from the area view's click; before the area data loads there is no picker, and
        // the tap is ignored.
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kp_activity_registerzb_tv_area:
                selectArea();
                break;
            case R.id.kp_activity_registerzb_tv_getsmscode:
                getRegisterSms();
                break;
            case R.id.kp_activity_registerzb_tv_register:
                registerZB();
                break;
            case R.id.kp_activity_registerzb_tv_agreement:
                // Both agreement links open the same agreement screen and differ only in the code
                // string passed.
                JumpActivityUtils.gotoXieyiActivity(KPRegisterZBActivity.this,"5");
                break;
            case R.id.kp_activity_registerzb_tv_privacy_agreement:
                JumpActivityUtils.gotoXieyiActivity(KPRegisterZBActivity.this,"6");
                break;
            default:
        }
    }

    /**
     * Checks the fields in the order phone, code, name and ID number, then the agreement box. It
     * shows a toast for the first one that fails and sends nothing. Province, city and country
     * come from the last picker selection, not from the area text.
     */
    private void registerZB() {
        String mobile = GetTextUtil.getTextViewText(kpActivityRegisterzbEtPhone);
        String name = GetTextUtil.getTextViewText(kpActivityRegisterzbEtName);
        String smsCode = GetTextUtil.getTextViewText(kpActivityRegisterzbEtSmscode);
        String id = GetTextUtil.getTextViewText(kpActivityRegisterzbEtIdnumber);
        if (ValidateUtil.isNull(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (ValidateUtil.isNull(smsCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (ValidateUtil.isNull(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (ValidateUtil.isNull(id)) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.showShort(getResources().getString(R.string.Please_Agree) + "《注册协议》" + getResources().getString(R.string.and) + getResources().getString(R.string.Privacy_Policy));
            return;
        }
        KPZBAction.registerZB(province, city, country, mobile, name, id, smsCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("注册兼职", responseInfo.result);
                BaseBean bean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // A status of 1 means success. Otherwise the server's error text is shown when
                // there is one, and a generic retry message when there is not.
                if (bean != null && bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                    ToastUtils.showShort("注册成功");
                    // The event is posted before finish, so subscribers elsewhere learn of the
                    // registration as this screen closes.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.REGISTER_SUCCESS));
                    KPRegisterZBActivity.this.finish();
                } else if (bean != null && ValidateUtil.isNotNull(bean.getError())) {
                    ToastUtils.showShort(bean.getError());
                } else {
                    ToastUtils.showShort("注册失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    /**
     * Unlike registerZB, this also checks the phone's format with RegexUtils.isMobileSimple before
     * asking the server to send a code.
     */
    private void getRegisterSms() {
        String mobile = GetTextUtil.getTextViewText(kpActivityRegisterzbEtPhone);
        if (ValidateUtil.isNull(mobile)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        KPZBAction.getRegisterSms(mobile, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取注册验证码", responseInfo.result);
                BaseBean bean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // The countdown starts only after the server reports status 1, so a rejected
                // request leaves the button usable; rejected responses and network failures show
                // no toast and are only logged.
                if (bean != null && bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                    if (mTimeCount == null) {
                        // Receives 60000 and the code button, which the countdown then drives.
                        mTimeCount = new TimeCountUtil(60000, kpActivityRegisterzbTvGetsmscode);
                    }
                    mTimeCount.start();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("获取注册验证码", msg);
            }
        });
    }

    private void getRichText(int type) {

        RichLocalUtils.showRich(this, type);
    }


}
