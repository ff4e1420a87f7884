/*
 * Runs a three-step identity card upload: the portrait side, then the emblem side, then a face
 * step. Tapping a card frame opens a popup that offers the camera or the gallery. The chosen image
 * is written to a timestamped file under createPhotoFile and compressed with Luban. The compressed
 * file goes into idCardZ or idCardF depending on `current`, is previewed with Glide and is passed
 * to identifyIdCard while a progress dialog shows. The next button moves `current` forward only
 * once that step's file is set. photoPath and imageName are fields shared between the popup
 * callback and onActivityResult, so a camera result depends on the path chosen before the camera
 * was launched.
 */
package com.eltalin.postman.activity.zb;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.TitleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class KPUploadIdCardActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {
    /**
     * onActivityResult matches these request codes; a result with code 3 falls through to its
     * default branch.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    private TitleView titleView;
    private TextView tvOne;
    private TextView tvRenxiang;
    private TextView tvTwo;
    private TextView tvGuohui;
    private TextView tvThree;
    private TextView tvShualian;
    private LinearLayout llRenxiang;
    private LinearLayout llGuohui;
    private LinearLayout llRenlian;
    private TextView tvNext;
    private FrameLayout flIdcardZ;
    private ImageView imgIdcardZ;
    private EditText etHealthNo;
    private EditText etHealthDate;
    private FrameLayout flIdcardF;
    private ImageView imgIdcardF;
    private PercentRelativeLayout prlIdcardTrip;
    /**
     * Step counter that starts at 1 and is only ever increased by onClick, up to 3. It decides
     * which check the next button applies and which field a finished compression fills.
     */
    private int current = 1;//当前进行到的步骤
    /**
     * Computed once when the activity is constructed; all camera and gallery outputs are written
     * under this directory.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Stays null until compression succeeds for its step; the next button checks it before
     * allowing the step to advance.
     */
    private File idCardZ;
    private File idCardF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_uploadcard);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvNext.setOnClickListener(this);
        flIdcardZ.setOnClickListener(this);
        flIdcardF.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvOne = findViewById(R.id.tv_one);
        tvRenxiang = findViewById(R.id.tv_renxiang);
        tvTwo = findViewById(R.id.tv_two);
        tvGuohui = findViewById(R.id.tv_guohui);
        tvThree = findViewById(R.id.tv_three);
        tvShualian = findViewById(R.id.tv_shualian);
        llRenxiang = findViewById(R.id.ll_renxiang);
        llGuohui = findViewById(R.id.ll_guohui);
        llRenlian = findViewById(R.id.ll_renlian);
        tvNext = findViewById(R.id.tv_next);
        flIdcardZ = findViewById(R.id.fl_idcardZ);
        imgIdcardZ = findViewById(R.id.img_idcardZ);
        etHealthNo = findViewById(R.id.et_healthNo);
        etHealthDate = findViewById(R.id.et_healthDate);
        flIdcardF = findViewById(R.id.fl_idcardF);
        imgIdcardF = findViewById(R.id.img_idcardF);
        prlIdcardTrip = findViewById(R.id.prl_idcardTrip);
        // The first step label starts selected, and onClick moves the selection as the steps
        // advance.
        tvOne.setSelected(true);

    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // At step 1 the portrait-side file must exist. On success the screen moves to step
                // 2: the emblem frame and tip layout are shown, the portrait frame is hidden, and
                // the labels are recoloured. At step 3 no branch matches, so a tap does nothing.
                if (current == 1) {
                    if (idCardZ == null) {
                        ToastUtils.showShort("请先上传身份证人像面图片");
                        return;
                    } else {
                        current = current + 1;
                        tvTwo.setSelected(true);
                        tvOne.setSelected(false);
                        tvThree.setSelected(false);
                        llGuohui.setVisibility(View.VISIBLE);
                        llRenxiang.setVisibility(View.GONE);
                        llRenlian.setVisibility(View.GONE);
                        prlIdcardTrip.setVisibility(View.VISIBLE);
                        flIdcardZ.setVisibility(View.GONE);
                        flIdcardF.setVisibility(View.VISIBLE);
                        tvGuohui.setTextColor(getResources().getColor(R.color.black));
                        tvRenxiang.setTextColor(getResources().getColor(R.color.gray));
                        tvShualian.setTextColor(getResources().getColor(R.color.gray));
                    }
                } else if (current == 2) {
                    // Step 2 moves to step 3 only once idCardF is set; both card frames and the
                    // tip layout are then hidden and the face layout is shown.
                    if (idCardF == null) {
                        ToastUtils.showShort("请先上传身份证国徽面图片");
                        return;
                    } else {
                        current = current + 1;
                        tvTwo.setSelected(false);
                        tvOne.setSelected(false);
                        tvThree.setSelected(true);
                        llGuohui.setVisibility(View.GONE);
                        llRenxiang.setVisibility(View.GONE);
                        llRenlian.setVisibility(View.VISIBLE);
                        prlIdcardTrip.setVisibility(View.GONE);
                        flIdcardZ.setVisibility(View.GONE);
                        flIdcardF.setVisibility(View.GONE);
                        tvGuohui.setTextColor(getResources().getColor(R.color.gray));
                        tvRenxiang.setTextColor(getResources().getColor(R.color.gray));
                        tvShualian.setTextColor(getResources().getColor(R.color.black));

                    }
                }
                break;
            // Both frames open the same chooser. Which file the result fills depends on `current`,
            // not on which frame was tapped.
            case R.id.fl_idcardF:
            case R.id.fl_idcardZ:
                toCamera(v);
                break;
        }
    }

    private void toCamera(View view) {
        new UpdateHeadPopupWindow(KPUploadIdCardActivity.this, view).setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int selectId) {
                // The camera result carries no file path, so the target path is kept in a field
                // for onActivityResult to read back. getNowTime pads milliseconds to at least two
                // digits, so 5 ms gives "05" and 120 ms gives "120", and the names vary in length.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (selectId) {
                    case 1:
                        //拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(createPhotoFile, imageName);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //如果在Android7.0以上,使用FileProvider获取Uri
                            Uri contentUri = FileProvider.getUriForFile(KPUploadIdCardActivity.this, "com.eltalin.kaopusongps.fileprovider", file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                        } else {
                            //否则使用Uri.fromFile(file)方法获取Uri
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        }
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        //从相册中选择
                        Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });
    }


    private String photoPath;
    private String imageName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here without changing either card file; photoPath
        // keeps its last value.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                //需要对当前图片进行压缩
                String imagePath = photoPath;
                CompressImage.saveHeadPhoto(imagePath, photoPath);
                zipImag(photoPath);
                break;
            case PHOTO_REQUEST_GALLERY:
                Uri originalUri = null;
                // With no result data, the gallery branch does nothing.
                if (data != null) {
                    originalUri = data.getData();
                    // Resolves the content URI to a file path. A new .jpg name then replaces the
                    // .png name set in the popup callback, so the output goes to a fresh file.
                    String images = ImagePathUtils.getImageAbsolutePath(this, originalUri);
                    //保存修改后的图片文件
                    imageName = getNowTime() + ".jpg";
                    photoPath = createPhotoFile + "/" + imageName;
                    CompressImage.saveHeadPhoto(images, photoPath);
                    zipImag(photoPath);
                }
                break;
            default:
                break;
        }
    }

    private void zipImag(String photoPath) {
        // Luban compresses asynchronously and reports back through the listener. ignoreBy(100)
        // leaves files under 100 KB uncompressed.
        Luban.with(this)
                .load(photoPath)
                .ignoreBy(100)
                // 不压缩gif
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or any name ending in .gif, ignoring
                        // case, so "A.GIF" is also excluded.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("测试", "开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // `current` is read when compression finishes, not when the image was
                        // picked; any value other than 1 stores the file as the emblem side.
                        if (current == 1) {
                            idCardZ = file;
                            Glide.with(KPUploadIdCardActivity.this).load(idCardZ).into(imgIdcardZ);
                            // The dialog is shown before identifyIdCard receives the compressed
                            // file.
                            sysCommon.showProgressDialog(KPUploadIdCardActivity.this, "识别中");
                            identifyIdCard(idCardZ);
                        } else {
                            idCardF = file;
                            Glide.with(KPUploadIdCardActivity.this).load(idCardF).into(imgIdcardF);
                            sysCommon.showProgressDialog(KPUploadIdCardActivity.this, "识别中");
                            identifyIdCard(idCardF);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and the card file fields keep their previous
                        // values, so the next button still blocks that step.
                        Log.e("测试", "失败");
                    }
                }).launch();
    }

    private void identifyIdCard(File file) {
    }


    /**
     * Builds an intent for the system crop action that asks for a square 1:1 crop, a 150x150
     * output and a circular mask; the result returns under PHOTO_REQUEST_CUT.
     */
    private void startPhotoZoom(Uri uri, int type) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            File file = new File(uri.getPath());
            // Wraps the path in a content URI and grants the crop app read and write access to it.
            uri = FileProvider.getUriForFile(this, "com.eltalin.kaopusongps.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("circleCrop", true);
        // On API 30 and above the output goes to the public Pictures directory, otherwise to the
        // app's external cache. Either way the file is named after the current milliseconds plus
        // ".png".
        if (Build.VERSION.SDK_INT >= 30) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            File cropFile = new File(path,System.currentTimeMillis() + ".png");
            intent.putExtra("output", Uri.parse("file://" + cropFile.getAbsolutePath()));
        }else {
            File cropFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
            intent.putExtra("output", Uri.parse("file://" + cropFile.getAbsolutePath()));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * A new formatter is built on each call, and its output is used as the base of every image
     * file name.
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmssSS");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }


}
