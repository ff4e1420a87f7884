/*
 * Lets the user change their working area through a three-level province, city and district
 * picker, or open account cancellation. On creation it loads the allowed areas from the server and
 * flattens them into three parallel lists. Tapping the change-area row first fetches the user's
 * info. The picker opens only when both balance and pending revenue are present and at most zero.
 * A selection sends the picked names to the server and reports the result. The picker is built on
 * first use and reused, and it opens only after the area lists have been filled.
 */
package com.eltalin.postman.activity.zb;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPCityDataBean;
import com.eltalin.postman.bean.zb.KPMineInfoBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling for both rows is routed through this activity's onClick, keyed by view id.
 */
public class KPOtherSettingActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private LinearLayout llChangeArea, llWriteOff;
    private OptionsPickerView pvOptions;
    /**
     * The three lists are indexed together: mOptions2Items.get(i) holds the cities of
     * mOptionsItems.get(i), and mOptions3Items.get(i).get(j) holds the districts of city j in that
     * province. They stay null until getCanWorkArea succeeds with data.
     */
    private List<KPCityDataBean.DataDTO>  mOptionsItems ;//一级数据
    private ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX>> mOptions2Items ;//二级数据
    private ArrayList<List<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>>> mOptions3Items ;//三级数据

    /**
     * Display names of the picked area, written in the picker callback just before changeWorkArea
     * reads them; an empty string stands for a level with no entries.
     */
    private String province,city,country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_othersetting);
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        llChangeArea.setOnClickListener(this);
        llWriteOff.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llChangeArea = (LinearLayout) findViewById(R.id.ll_changeArea);
        llWriteOff = (LinearLayout) findViewById(R.id.ll_writeOff);
    }

    @Override
    public void initData() {
        getCanWorkArea();
    }

    private void getCanWorkArea() {
        KPZBAction.getCanWorkArea(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("可跑单区域",responseInfo.result);
                KPCityDataBean cityDataBean = new Gson().fromJson(responseInfo.result,KPCityDataBean.class);
                // status - 1 == 0 means the status equals 1. Any other status, or an empty data
                // list, leaves the area lists as they were.
                if(cityDataBean!=null&& cityDataBean.getStatus()!=null&&cityDataBean.getStatus().intValue()-1==0){
                    if(ValidateUtil.isAbsList(cityDataBean.getData())){
                        paseCityDatas(cityDataBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("可跑单区域",s);
            }
        });
    }

    /**
     * Builds the parallel second and third level lists the picker needs. Entries with null
     * children get empty lists, so indexes into mOptions2Items and mOptions3Items stay aligned
     * with mOptionsItems.
     */
    private void paseCityDatas(List<KPCityDataBean.DataDTO> datas) {
        // The server's list itself becomes the first level; the other two levels are rebuilt from
        // scratch on each call.
        mOptionsItems = datas;
        mOptions2Items=new ArrayList<>();
        mOptions3Items=new ArrayList<>();
        for (KPCityDataBean.DataDTO dataDTO : mOptionsItems) {
            if (dataDTO!=null&& dataDTO.getChildren()!=null){
                ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>> list=new ArrayList<>();
                for (KPCityDataBean.DataDTO.ChildrenDTOX childrenDTOX : dataDTO.getChildren()) {
                    // A city with null children gets an empty districts list, so the districts
                    // list keeps the same length as its city list.
                    if (childrenDTOX!=null&&childrenDTOX.getChildren()!=null){
                        list.add(childrenDTOX.getChildren());
                    }else {
                        list.add(new ArrayList<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>());
                    }
                }
                // Example: a province with two cities, where the second city has null children,
                // adds a 2-element city list here and [districts, []] to the district level.
                mOptions2Items.add(dataDTO.getChildren());
                mOptions3Items.add(list);
            }else {
                // A null province, or one with no cities, still takes a slot at both lower levels,
                // so later provinces keep their index.
                mOptions2Items.add(new ArrayList<KPCityDataBean.DataDTO.ChildrenDTOX>());
                mOptions3Items.add(new ArrayList<List<KPCityDataBean.DataDTO.ChildrenDTOX.ChildrenDTO>>());
            }
        }
    }

    private void selectArea() {
        // Nothing is shown until the area data has been parsed.
        if(!ValidateUtil.isAbsList(mOptions2Items)){
            return;
        }
        // The picker is built and fed the lists only on the first call; later calls just show it
        // again.
        if(pvOptions==null){
            //条件选择器
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    province = mOptionsItems.size() > 0 ?
                            mOptionsItems.get(options1).getPickerViewText() : "";

                    // If the chosen province has no cities, city becomes "" instead of indexing an
                    // empty list.
                    city = mOptions2Items.size() > 0
                            && mOptions2Items.get(options1).size() > 0 ?
                            mOptions2Items.get(options1).get(option2).getPickerViewText() : "";

                    // district is "" when the province has no cities or the chosen city has no
                    // districts. For example, picking the second city in the example above gives
                    // "".
                    country = mOptions2Items.size() > 0
                            && mOptions3Items.get(options1).size() > 0
                            &&mOptions3Items.get(options1).get(option2).size() > 0?
                            mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText() : "";
                    // The change is sent right after selection, with no confirmation step.
                    changeWorkArea();
                }
            })

                    .setTitleText("区域选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            pvOptions.setPicker(mOptionsItems, mOptions2Items, mOptions3Items);//三级选择器
        }
        pvOptions.show();
    }

    private void changeWorkArea() {
        KPZBAction.changeWorkArea(province, city, country, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("修改跑单区域",responseInfo.result);
                BaseBean cityDataBean = new Gson().fromJson(responseInfo.result,BaseBean.class);
                // Status 1 means success. Status 2 opens a dialog saying the area cannot share the
                // current area and that re-registration is required. Otherwise the server's error
                // text is shown if present, or a generic retry message.
                if(cityDataBean!=null&& cityDataBean.getStatus()!=null&&cityDataBean.getStatus().intValue()-1==0){
                    ToastUtils.showShort("修改成功");
                }else if(cityDataBean!=null&& cityDataBean.getStatus()!=null&& cityDataBean.getStatus()==2){
                    new AlertDialog.Builder(KPOtherSettingActivity.this)
                            .setTitle("提示")
                            .setMessage("该区域有另外的配送费计算方式，不能与您当前跑单区域共享。如果更换区域，请注销当前账号后重新注册。重新注册可直接获得跑单资格，不需要再次上传认证信息或购买物料。")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener()  {

                                @Override

                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog only informs the user; confirming just dismisses
                                    // it and changes nothing.
                                    dialog.dismiss();

                                }

                            }).create().show();
                }else if(cityDataBean!=null&& ValidateUtil.isNotNull(cityDataBean.getError())){
                    ToastUtils.showShort(cityDataBean.getError());
                }else {
                    ToastUtils.showShort("修改失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    private void getMineInfo() {
        KPZBAction.getMineInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("信息",responseInfo.result);
                KPMineInfoBean mineInfoBean = new Gson().fromJson(responseInfo.result,KPMineInfoBean.class);
                if(mineInfoBean!=null&& mineInfoBean.getStatus()!=null&& mineInfoBean.getStatus()-1==0&& mineInfoBean.getInfo()!=null){
                    KPMineInfoBean.InfoBean info = mineInfoBean.getInfo();
                    // Example: balance 0 and pending revenue 0 opens the picker, while balance 5
                    // or a null value does nothing and shows no message. A status other than 1
                    // also ends here silently.
                    if(info.getBalance()!=null&& info.getBalance()<=0&& info.getPendingRevenue()!=null&& info.getPendingRevenue()<=0){
                        selectArea();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("信息",s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_changeArea:
                // Changing the area always goes through the info check instead of opening the
                // picker directly.
                getMineInfo();
                break;
            case R.id.ll_writeOff:
                //注销
                JumpActivityUtils.gotoKPAccountCancellationActivity(KPOtherSettingActivity.this);
                break;
        }
    }
}
