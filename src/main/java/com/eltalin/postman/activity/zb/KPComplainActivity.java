/*
 * Lets the user write a complaint about an order violation, attach photos and submit it. The
 * violation id and order number come from the launching intent under the Extras keys. mImgDatas
 * starts with a "111" placeholder, and each uploaded image's returned string is inserted in front
 * of it. Tapping the last tile checks the count, asks for storage read permission and opens the
 * gallery. A picked image is compressed with Luban, then uploaded. Submitting needs text plus at
 * least one upload, and it drops the placeholder before sending.
 */
package com.eltalin.postman.activity.zb;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPImageAdapter;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPSubmitShensuBean;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.KPInfoImageUtil;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.UploadImageUtils;
import com.eltalin.postman.widget.WripGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class KPComplainActivity extends KPWhiteStatusBarBaseActivity {

    /**
     * Request code that onActivityResult matches to recognize the gallery pick.
     */
    public static final int REQUEST_IMAGE = 10;
    private TextView tvSubmit;
    private EditText etContent;
    private WripGridView wgvPhotos;
    private String  id ;
    private String  orderNo ;
    /**
     * Upload results plus the "111" placeholder, so its size is always one more than the count of
     * real images while the placeholder is present.
     */
    private ArrayList<String> mImgDatas;
    private KPImageAdapter kpImageAdapter;
    private static final String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_complain);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        wgvPhotos = (WripGridView)findViewById(R.id.wgv_photos);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etContent = (EditText)findViewById(R.id.et_content);
        initImageAdapter();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                submitShensu();
            }
        });
    }

    private void submitShensu() {

        String content = GetTextUtil.getTextViewText(etContent);
        if (ValidateUtil.isNull(content)) {
            ToastUtils.showShort("请输入申诉内容");
            return;
        }
        // The placeholder counts toward the size, so size < 2 means nothing has been uploaded yet;
        // one upload makes the size 2 and lets submission proceed.
        if (mImgDatas.size() < 2) {
            ToastUtils.showShort("请上传申诉图片");
            return;
        }
        KPSubmitShensuBean kpSubmitShensuBean = new KPSubmitShensuBean();
        kpSubmitShensuBean.setContent(content);
        kpSubmitShensuBean.setOrderNo(orderNo);
        kpSubmitShensuBean.setViolationId(id);
        ArrayList<String> imageList = new ArrayList<>();
        // Skips the placeholder, so only uploaded image strings are sent.
        for (String imgData : mImgDatas) {
            if (!imgData.equals("111")) {
                imageList.add(imgData);
            }
        }
        kpSubmitShensuBean.setImages(imageList);
        KPZBAction.submitShensu(kpSubmitShensuBean, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // Success closes the screen; otherwise the server's error text is shown if
                // present, else a generic failure message.
                if (NetResponseCheckUtil.isSuccess(baseBean)) {
                    ToastUtils.showShort("提交成功");
                    finish();
                } else if (baseBean!= null && ValidateUtil.isNotNull(baseBean.getError())) {
                    ToastUtils.showShort(baseBean.getError());
                } else {
                    ToastUtils.showShort("上传失败");
                }

            }

            // A transport failure keeps the screen open and shows nothing.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initImageAdapter() {

        mImgDatas = new ArrayList<>();
        // Added first, so uploads inserted at index 0 keep it as the last tile.
        mImgDatas.add("111");
        kpImageAdapter = new KPImageAdapter(mImgDatas, this);
        wgvPhotos.setAdapter(kpImageAdapter);
        kpImageAdapter.setOnItemChildClickListener(new Obcall());
    }
    class Obcall implements KPImageAdapter.OnItemChildClickListener {

        @Override
        public void onImageClick(String imgPath, int position) {
            // Only the last tile opens the picker; taps on other tiles do nothing here.
            if (position == kpImageAdapter.getDatas().size() - 1) {
                // The size includes the placeholder: with 4 uploads the size is 5 and a fifth pick
                // is allowed; with 5 uploads the size is 6 and the limit message is shown.
                if (mImgDatas.size() > 5) {
                    ToastUtils.showShort("最多选择5张图片");
                    return;
                }
                requestPermissions();
            }
        }

        @Override
        public void onCloseClick(String path, int position) {
            // The adapter position is used directly as an index into mImgDatas; the list is then
            // handed back to the adapter and redrawn.
            mImgDatas.remove(position);
            kpImageAdapter.setDatas(mImgDatas);
            kpImageAdapter.notifyDataSetChanged();
        }
    }

    private void requestPermissions() {

        // With permission already granted the picker opens at once; otherwise the user is asked,
        // and a denial does nothing.
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            openPicture();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    openPicture();
                }

                @Override
                public void permissionDenied(String[] permissions) {

                }
            }, mPermissions);
        }

    }

    private void openPicture() {
        // Any exception from starting the pick intent, such as no app handling ACTION_PICK, is
        // swallowed and nothing opens.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's pick with RESULT_OK is handled; a cancelled pick is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Resolves the returned content Uri to a file path; an empty path skips compression
            // and upload.
            String realPathFromUri = KPInfoImageUtil.getImageAbsolutePath(KPComplainActivity.this, data.getData());
            if (!TextUtils.isEmpty(realPathFromUri)) {
                File file = new File(realPathFromUri);
                LogUtils.eTag("选择的相册", file.getAbsolutePath());
                // Files under 100 KB are not compressed, and the filter also skips compression for
                // GIFs and empty paths.
                Luban.with(this)
                        .load(realPathFromUri).ignoreBy(100).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("测试", "开始");
                    }


                    @Override
                    public void onSuccess(File file) {
                        // Uploads only after Luban reports success; the file passed in is the
                        // compressed output, or the input when compression was skipped.
                        UploadImageUtils.uploadImage(file, new UploadImageUtils.UploadImageCallBack() {
                            @Override
                            public void onSuccess(String juli) {
                                ToastUtils.showShort("成功");
                                // Inserting at index 0 keeps the placeholder last and shows the
                                // newest image first.
                                mImgDatas.add(0, juli);
                                kpImageAdapter.setDatas(mImgDatas);

                                kpImageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("测试", "失败");
                    }
                }).launch();
            }
        }
    }

    @Override
    public void initData() {
        // Missing extras leave these null, and they are then sent as they are on submit.
        id = getIntent().getStringExtra(Extras.ID);
        orderNo = getIntent().getStringExtra(Extras.ORDER_NO);
    }


    public class Extras {
        public static final String  ID = "id";
        public static final String  ORDER_NO = "orderNo";
    }
}
