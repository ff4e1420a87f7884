/*
 * Lets the user attach photos to an order and submit them: a grid shows the uploaded image URLs
 * followed by a placeholder add slot. Tapping that slot checks the permissions and offers the
 * camera or the gallery. The chosen image comes back in onActivityResult, is compressed with Luban
 * and uploaded, and its URL is inserted ahead of the placeholder. Submitting drops the
 * placeholder, sends the remaining URLs as a JSON array together with the order number taken from
 * the launching intent, and closes the screen on success.
 */
package com.eltalin.postman.activity.zb;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.utils.UploadImage;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPImageAdapter;
import com.eltalin.postman.bean.BaseBean;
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

public class KPUploadOrderPhotoActivity extends KPWhiteStatusBarBaseActivity {

    private WripGridView wgvPhotos;
    private TextView tvSubmit;

    private String orderNo;

    /**
     * Request codes that onActivityResult dispatches on: camera shots come back with
     * PHOTO_REQUEST_TAKEPHOTO and gallery picks with REQUEST_IMAGE.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int REQUEST_IMAGE = 10;
    /**
     * All of these must be granted before the camera/gallery chooser is shown.
     */
    private static final String[] mPermissions = {
            "android.permission.CAMERA",
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Directory for camera shots; the initializer's value is replaced in onCreate by the
     * app-specific Downloads directory, which is what the camera branch then uses.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Full path of the pending camera shot, set when the camera is launched and read back in
     * onActivityResult; only the latest shot is remembered.
     */
    private String photoPath;
    private String imageName;
    private KPImageAdapter kpImageAdapter;
    /**
     * Uploaded image URLs plus the "111" placeholder that the adapter shows as the add slot; new
     * URLs are inserted at index 0, so the placeholder always stays last.
     */
    private ArrayList<String> mImgDatas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_uploadorderphoto);
        // Runs after super.onCreate and before initView, so any camera launch already sees the
        // final directory.
        createPhotoFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        initView();
        initListener();
        initData();
    }


    @Override
    public void initView() {
        wgvPhotos = (WripGridView) findViewById(R.id.wgv_photos);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        initImageAdapter();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrderPhoto();
            }
        });
    }

    private void submitOrderPhoto() {
        // Fewer than two entries means only the placeholder is present, i.e. no photo has been
        // uploaded yet.
        if (mImgDatas.size() < 2) {
            ToastUtils.showShort("请上传申诉图片");
        } else {
            // The placeholder is stripped and the remaining URLs are serialized, e.g. two uploads
            // become ["url1","url2"].
            ArrayList<String> list = new ArrayList<>();
            for (String item : mImgDatas) {
                if (!item.equals("111")) {
                    list.add(item);
                }
            }
            String json = new Gson().toJson(list);

            KPZBAction.submitOrderPhoto(orderNo, json, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseBean mBaseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                    if (NetResponseCheckUtil.isSuccess(mBaseBean)) {
                        ToastUtils.showShort("提交成功");
                        // The screen closes only on a successful status; otherwise the server's
                        // error text or a fallback message is shown.
                        finish();
                    } else {
                        if (mBaseBean != null && ValidateUtil.isNotNull(mBaseBean.getError())) {
                            ToastUtils.showShort(mBaseBean.getError());
                        } else {
                            ToastUtils.showShort("上传失败");
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * Intent extra key; callers put the order number under ORDER_NO, and initData reads it.
     */
    public class Extras {
        public static final String ORDER_NO = "orderNo";
    }

    private void initImageAdapter() {
        // Seeded with the placeholder only, so the grid starts with just the add slot.
        mImgDatas = new ArrayList<>();
        mImgDatas.add("111");
        kpImageAdapter = new KPImageAdapter(mImgDatas, KPUploadOrderPhotoActivity.this);
        wgvPhotos.setAdapter(kpImageAdapter);
        kpImageAdapter.setOnItemChildClickListener(new KPImageAdapter.OnItemChildClickListener() {
            @Override
            public void onImageClick(String data, int position) {
                // Only the last cell, the placeholder, opens the picker; taps on uploaded photos
                // do nothing.
                if (position == kpImageAdapter.getDatas().size() - 1) {
                    // The size includes the placeholder, so 5 URLs plus the placeholder gives 6,
                    // which is over 5 and stops a sixth photo.
                    if (mImgDatas.size() > 5) {
                        ToastUtils.showShort("最多选择5张图片");
                        return;
                    } else {
                        requestPermissions();
                    }
                }
            }

            @Override
            public void onCloseClick(String data, int position) {
                // The adapter position is used as the list index, because the adapter displays
                // this same list.
                mImgDatas.remove(position);
                kpImageAdapter.setDatas(mImgDatas);
                kpImageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestPermissions() {
        String[] permissions = mPermissions;
        // If every permission is held, the chooser opens at once; otherwise it opens only from the
        // grant callback, and a denial leaves the screen unchanged.
        if (PermissionsUtil.hasPermission(this, permissions)) {
            showDialog();
        } else { // 没有打开相关权限、申请权限
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    showDialog();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                }
            }, permissions);
        }
    }

    private void showDialog() {
        UpdateHeadPopupWindow mPopUpdate = new UpdateHeadPopupWindow(KPUploadOrderPhotoActivity.this, wgvPhotos);
        mPopUpdate.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {

            @Override
            public void itemsOnClick(int index) {
                // Index 1 launches the camera and index 2 opens the gallery picker; other values
                // do nothing.
                switch (index) {
                    case 1:
                        // The timestamp-based name gives each shot its own file, and photoPath
                        // keeps that path for onActivityResult.
                        imageName = UploadImage.getNowTime() + ".png";
                        photoPath = createPhotoFile + "/" + imageName;
                        Intent i = new Intent("android.media.action.IMAGE_CAPTURE"); // 照相
                        File file = new File(createPhotoFile, imageName);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(KPUploadOrderPhotoActivity.this, "com.eltalin.kaopusongps.fileprovider", file);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        } else {
                            // 从文件中创建uri，并把此uri作为目标路径路径传递给系统相机，让系统相机把photo存储到此uri
                            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        }
                        i.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        startActivityForResult(i, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        openPicture();
                        break;
                }
            }
        });
    }

    private void openPicture() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Any exception from launching the picker, such as no app handling ACTION_PICK, is
            // swallowed, so nothing opens.
            startActivityForResult(intent, REQUEST_IMAGE);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the list stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                //选择本机图片
                String absolutePath = KPInfoImageUtil.getImageAbsolutePath(KPUploadOrderPhotoActivity.this, data.getData());
                if (!TextUtils.isEmpty(absolutePath)) {
                    LogUtils.eTag("选择的相册", new File(absolutePath).getAbsolutePath());
                    zipImag(absolutePath);
                }
            } else if (requestCode == PHOTO_REQUEST_TAKEPHOTO) {
                //拍照
                String newPhotoPath = photoPath;
                CompressImage.saveHeadPhoto(photoPath, newPhotoPath);
                zipImag(photoPath);
            }
        }
    }


    /**
     * Compresses one image and uploads the result; the URL reaches the grid only after both
     * asynchronous steps succeed.
     */
    private void zipImag(String absolutePath) {
        // ignoreBy(100) leaves images of 100 KB or less uncompressed, and the filter returns false
        // for empty paths and .gif files so they are not compressed.
        Luban.with(KPUploadOrderPhotoActivity.this).load(absolutePath).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
                    return false;
                } else {
                    return true;
                }
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                Log.e("测试", "开始");
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded, and its URL arrives in onSuccess.
                UploadImageUtils.uploadImage(file, new UploadImageUtils.UploadImageCallBack() {
                    @Override
                    public void onSuccess(String fileUrl) {
                        ToastUtils.showShort("成功");
                        // Inserting at index 0 keeps the placeholder last, so photos are listed
                        // newest first.
                        mImgDatas.add(0, fileUrl);
                        kpImageAdapter.setDatas(mImgDatas);
                        kpImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Log.e("测试", "失败");
            }
        }).launch();
    }


    @Override
    public void initData() {
        // The order number comes from the launching intent and is sent unchanged with the submit
        // request; it is null if the extra was not set.
        orderNo = getIntent().getStringExtra(Extras.ORDER_NO);
    }
}
