/*
 * Shows the record of a complaint about a violation whose id arrives under Extras.ID. initData
 * reads the id and requests the record. On a successful response it fills the content text, maps
 * the numeric appeal status to a label and binds the image list to a grid. Tapping an image opens
 * PhotoActivity with all the images and the tapped position. A failed request is only logged, so
 * the views keep their layout defaults.
 */
package com.eltalin.postman.activity.zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.PhotoActivity;
import com.eltalin.postman.adapter.zb.KPShowImageAdapter;
import com.eltalin.postman.bean.zb.KPComplainRecorderBean;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.WripGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class KPComplainRecordActivity extends KPWhiteStatusBarBaseActivity {

    private TextView tvContent;
    private TextView tvResult;
    private TextView tvReason;
    private WripGridView wgvPhotos;
    private String  violationId;
    private LinearLayout llReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_complainrecord);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvContent = (TextView)findViewById(R.id.tv_content);
        tvResult = (TextView)findViewById(R.id.tv_result);
        tvReason = (TextView)findViewById(R.id.tv_reason);
        llReason = (LinearLayout)findViewById(R.id.ll_reason);
        wgvPhotos = (WripGridView)findViewById(R.id.wgv_photos);
    }

    @Override
    public void initData() {
        violationId = getIntent().getStringExtra(Extras.ID);
        getRecorder();
    }

    private void getRecorder() {
        KPZBAction.getComplainRecorder(violationId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("测试",responseInfo.result);
                KPComplainRecorderBean complainRecorderBean = new Gson().fromJson(responseInfo.result, KPComplainRecorderBean.class);
                // A failed check or a missing info object leaves every view unchanged.
                if (NetResponseCheckUtil.isSuccess(complainRecorderBean)) {
                    if (complainRecorderBean.getInfo() != null) {
                        KPComplainRecorderBean.InfoBean info = complainRecorderBean.getInfo();
                        if (ValidateUtil.isNotNull(info.getContent())) {
                            tvContent.setText(info.getContent());
                        }
                        // A null status leaves the result text at its layout default.
                        if (info.getAppealStatus() != null) {
                            int appealStatus =  info.getAppealStatus();
                            // Codes 0 to 4 each map to a label, and any other value leaves the
                            // text unchanged. Only code 1 hides the reason row; the other codes
                            // keep its layout visibility.
                            switch (appealStatus) {
                                case 0:
                                    tvResult.setText("待申诉");
                                    break;
                                case 1:
                                    tvResult.setText("审核中");
                                    llReason.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    tvResult.setText("已通过");
                                    break;
                                case 3:
                                    tvResult.setText("被驳回");
                                    break;
                                case 4:
                                    tvResult.setText("申诉已失效");
                                    break;
                            }
                        }
                        // The images are bound whenever info exists, even if the content or status
                        // fields were missing.
                        initImages(complainRecorderBean.getInfo().getImages());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("测试",s);
            }
        });
    }

    /**
     * Keeps the bound image list so a click can pass every image, not just the tapped one, to the
     * viewer.
     */
    class Obcall implements KPShowImageAdapter.OnItemClickListener {

        private final List<String> images;

        Obcall(List<String> images) {
            this.images = images;
        }

        @Override
        public void onItemClick(String path, int position) {
            Intent intent = new Intent(KPComplainRecordActivity.this, PhotoActivity.class);
            // Copied into an ArrayList because putStringArrayListExtra requires one, while the
            // bean may hand back any List.
            intent.putStringArrayListExtra(PhotoActivity.PHOTODATAS, new ArrayList<String>(images));
            intent.putExtra(PhotoActivity.PHOTODCURRENTITEM, position);
            startActivity(intent);
        }
    }

    /**
     * Builds a new adapter on each call and uses the list's own positions for click handling.
     */
    private void initImages(List<String> data) {
        KPShowImageAdapter kpShowImageAdapter = new KPShowImageAdapter(data, this);
        wgvPhotos.setAdapter(kpShowImageAdapter);
        kpShowImageAdapter.setOnItemClickListener(new Obcall(data));
    }

    public class Extras {
        public static final String  ID = "id";

    }
}
