/*
 * Shows a health-certificate screen that either displays the record already stored on the server
 * or lets the user enter a certificate number, pick a date, attach front and back photos and
 * submit them. On start getHealthInfo fetches the record; a non-zero status switches to the
 * read-only info panel and calls initHealthCardStatus, which turns the status code into a label
 * using a second request. A photo tap sets uploadFlag, checks storage permissions and opens a
 * camera/album popup. The result then passes through onActivityResult, compressImage and
 * uploadImage, which stores the server's returned string in mHealthZ or mHealthF. submitHealthInfo
 * needs all four values and, on success, reloads the record through getHealthInfo.
 */
package com.eltalin.postman.activity.zb;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPHealthCardStatusBean;
import com.eltalin.postman.bean.zb.KPHealthInfoBean;
import com.eltalin.postman.bean.zb.KPUploadFileBean;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.KPBarUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * description: 健康证上传界面
 */
public class KPUploadHealthActivity extends BaseActivity implements View.OnClickListener {

    private TitleView kpActivityRegisterzbTitleView;
    private EditText etHealthNo;
    private TextView etHealthDate;
    private FrameLayout llUploadHealthZ;
    private ImageView imgHealthZ;
    private FrameLayout llUploadHealthF;
    private ImageView imgHealthF;
    private TextView tvHealthSubmit;
    private LinearLayout llHealthInfo;
    private TextView tvHealthOwnerName;
    private TextView tvHealthTime;
    private TextView tvHealthNumber;
    private TextView tvNoProvisions;
    private TextView tvSubmitAgain;
    private ImageView imgShowhealthZ;
    private ImageView imgShowhealthF;
    private TimePickerView timePicker;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on the camera and
     * gallery codes to know which picker returned.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Target file of the current capture. It is set before the camera intent launches because
     * onActivityResult reads it again once the camera returns; album picks overwrite it with a new
     * .jpg path.
     */
    private String photoPath;
    /**
     * Directory string taken from ImagePathUtils once, when the activity instance is constructed;
     * camera captures and album copies are both written under it.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Both storage permissions must be held before the photo popup opens.
     */
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Timestamp file name from getNowTime, ending in .png for camera shots and .jpg for album
     * copies.
     */
    private String imageName;
    /**
     * Set in onClick before the picker opens and captured when compression starts. The
     * compression and upload callbacks therefore attach the image to the side that started the
     * work.
     */
    private int uploadFlag = -1;//0为健康证正面  1为反面
    /**
     * Holds the server's returned string for the front photo, not a local path; it stays empty
     * until an upload succeeds, and submitHealthInfo refuses to submit while it is empty.
     */
    private String mHealthZ = "";//正面照片路径
    /**
     * Same rule as mHealthZ, for the back photo.
     */
    private String mHealthF = "";//反面照片路径
    private TextView tvStatus;
    private LinearLayout llUploadHealthContainer;
    private ScrollView svUploadInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before listeners are attached and before getHealthInfo starts,
        // because its callback writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_uploadhealth);
        KPBarUtils.setStatusBarColor(this, Color.WHITE);
        initView();
        initListener();
        initData();
    }

    /**
     * Every click goes to onClick, which dispatches on the view id.
     */
    private void initListener() {
        tvHealthSubmit.setOnClickListener(this);
        tvSubmitAgain.setOnClickListener(this);
        llUploadHealthZ.setOnClickListener(this);
        llUploadHealthF.setOnClickListener(this);
        tvHealthSubmit.setOnClickListener(this);
        etHealthDate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        kpActivityRegisterzbTitleView = (TitleView) findViewById(R.id.kp_activity_registerzb_titleView);
        svUploadInfo = (ScrollView) findViewById(R.id.sv_uploadInfo);
        etHealthNo = (EditText) findViewById(R.id.et_healthNo);
        etHealthDate = (TextView) findViewById(R.id.et_healthDate);
        llUploadHealthZ = (FrameLayout) findViewById(R.id.fl_uploadHealthZ);
        imgHealthZ = (ImageView) findViewById(R.id.img_healthZ);
        llUploadHealthF = (FrameLayout) findViewById(R.id.fl_uploadHealthF);
        imgHealthF = (ImageView) findViewById(R.id.img_healthF);
        tvHealthSubmit = (TextView) findViewById(R.id.tv_healthSubmit);
        llHealthInfo = (LinearLayout) findViewById(R.id.ll_healthInfo);
        tvHealthOwnerName = (TextView) findViewById(R.id.tv_healthOwnerName);
        tvHealthTime = (TextView) findViewById(R.id.tv_healthTime);
        tvHealthNumber = (TextView) findViewById(R.id.tv_healthNumber);
        tvNoProvisions = (TextView) findViewById(R.id.tv_noProvisions);
        tvSubmitAgain = (TextView) findViewById(R.id.tv_submitAgain);
        llUploadHealthContainer = (LinearLayout) findViewById(R.id.ll_uploadHealthContainer);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        imgShowhealthZ = (ImageView) findViewById(R.id.img_showhealthZ);
        imgShowhealthF = (ImageView) findViewById(R.id.img_showhealthF);
    }

    @Override
    public void initData() {
        // Only loads the stored record; the upload form stays as laid out until the response says
        // otherwise.
        getHealthInfo();
    }

    /**
     * Fetches the stored record and picks the panel to show. Each text field and image is filled
     * only when its value is non-null, and the front and back images are loaded from the returned
     * addresses with Glide. Also called after a successful submit, so a fresh server status
     * replaces the form with the info panel.
     */
    private void getHealthInfo() {
        KPZBAction.getHealthInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("健康", responseInfo.result);
                KPHealthInfoBean kpHealthInfoBean = new Gson().fromJson(responseInfo.result, KPHealthInfoBean.class);
                if (NetResponseCheckUtil.isSuccess(kpHealthInfoBean)) {
                    if (kpHealthInfoBean.getInfo() != null) {
                        KPHealthInfoBean.InfoBean info = kpHealthInfoBean.getInfo();
                        // Null or 0 means there is no card on file, so the method returns before
                        // the panels are switched and the upload form stays visible.
                        if (info.getHealthCardStatus() == null || info.getHealthCardStatus() == 0){
                            return;
                        }
                        // Any other status, for example 2, hides the form, shows the info panel
                        // and later asks initHealthCardStatus to turn 2 into a label.
                        llHealthInfo.setVisibility(View.VISIBLE);
                        llUploadHealthContainer.setVisibility(View.GONE);
                        if (ValidateUtil.isNotNull(info.getUsername())) {
                            tvHealthOwnerName.setText("姓名：" + info.getUsername());
                        }
                        if (ValidateUtil.isNotNull(info.getHealthCardNo())) {
                            tvHealthNumber.setText(info.getHealthCardNo());
                        }
                        if (ValidateUtil.isNotNull(info.getHealthCardDate())) {
                            tvHealthTime.setText("失效日期：" + info.getHealthCardDate());
                        }
                        if (ValidateUtil.isNotNull(info.getHealthCardFront())) {
                            Glide.with(KPUploadHealthActivity.this).load(info.getHealthCardFront()).into(imgShowhealthZ);
                        }
                        if (ValidateUtil.isNotNull(info.getHealthCardBack())) {
                            Glide.with(KPUploadHealthActivity.this).load(info.getHealthCardBack()).into(imgShowhealthF);
                        }
                        if (info.getHealthCardStatus() != null) {
                            initHealthCardStatus(info.getHealthCardStatus());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("健康", s);
            }
        });
    }

    /**
     * Requests the list of status key/value pairs and shows the value whose key equals
     * healthCardStatus. Parsing sits inside try/catch, so a malformed response is only logged.
     * With no matching key tvStatus keeps its layout text and tvSubmitAgain stays visible.
     */
    private void initHealthCardStatus(Integer healthCardStatus) {
        KPZBAction.getHealthCardStatus(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("健康证状态", responseInfo.result);
                try {
                    KPHealthCardStatusBean cardStatusBean = new Gson().fromJson(responseInfo.result, KPHealthCardStatusBean.class);
                    if (NetResponseCheckUtil.isSuccess(cardStatusBean)) {
                        if (ValidateUtil.isAbsList(cardStatusBean.getData())) {
                            // Null entries and entries without a key are skipped; the loop breaks
                            // at the first match, so duplicate keys use the earliest entry.
                            for (KPHealthCardStatusBean.DataDTO data : cardStatusBean.getData()) {
                                if (data != null && data.getKey() != null) {
                                    // Subtracting unboxes both Integer values and compares them
                                    // numerically rather than by reference; key 3 and status 3
                                    // give 0 and match.
                                    if (data.getKey() - healthCardStatus == 0) {
                                        tvStatus.setText(data.getValue());
                                        // Enabled is set to true first, so the checks below decide
                                        // the final state from this label alone.
                                        tvStatus.setEnabled(true);
                                        if (ValidateUtil.isNotNull(data.getValue()) && (data.getValue().contains("审核") || data.getValue().contains("已通过"))) {
                                            // A label containing 审核 or 已通过 hides the resubmit
                                            // button; other labels leave it as laid out.
                                            tvSubmitAgain.setVisibility(View.GONE);
                                        }
                                        if (ValidateUtil.isNotNull(data.getValue()) && (data.getValue().contains("驳回") || data.getValue().contains("失效"))) {
                                            // A label containing 驳回 or 失效 disables tvStatus.
                                            tvStatus.setEnabled(false);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag("健康证状态", e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("健康证状态", s);
            }
        });
    }

    private void showDatePicker() {
        // The Calendar is read on every call, but it reaches setDate only on the first build, so
        // the picker opens on the date of that first tap.
        Calendar calendar = Calendar.getInstance();
        if (timePicker == null) {
            // Built once and reused on later taps. The type flags turn on year, month and day
            // columns and turn off hour, minute and second; the chosen date is written to
            // etHealthDate as formatted by DateTimeUtils.getLongToDate.
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    etHealthDate.setText(DateTimeUtils.getLongToDate(date.getTime()));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20)//标题文字大小
                    .setTitleText("选择日期")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(calendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        timePicker.show();
    }


    //申请读写存储权限，已有权限时直接弹出选择框
    private void requestPermissions(View view) {
        // The clicked view is passed through so the popup can be anchored to it. On denial nothing
        // opens and uploadFlag keeps the side just chosen.
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            toCamera(view);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    toCamera(view);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, mPermissions);
        }
    }


    /**
     * 弹出照相
     */
    private void toCamera(View view) {
        // Popup position 1 launches the camera and position 2 opens the gallery; any other
        // position only renames the target file and starts nothing.
        UpdateHeadPopupWindow window = new UpdateHeadPopupWindow(this, view);
        window.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int position) {
                // Name and path are set for every choice before the switch. The camera writes
                // straight to this path, while the album branch builds its own name again in
                // onActivityResult.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (position) {
                    case 1:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file is built from the same directory and name as photoPath, so the
                        // camera's output lands where onActivityResult later reads it.
                        File file = new File(createPhotoFile, imageName);
                        Uri photoUri;
                        //兼容android7.0 使用共享文件的形式
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(KPUploadHealthActivity.this, "com.eltalin.kaopusongps.fileprovider", file);
                        } else {
                            photoUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(albumIntent, PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled pick leaves earlier previews
        // and uploaded values unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO://相机返回的数据
                    // saveHeadPhoto gets the captured file as both source and target, and
                    // compressImage then reads that same path.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    compressImage(photoPath);
                    break;
                case PHOTO_REQUEST_GALLERY://相册返回的数据
                    // A gallery result carries the picked image's Uri. It is resolved to an
                    // absolute path and copied to a new .jpg under createPhotoFile, so compression
                    // reads from the app's photo directory rather than the original location.
                    if (data != null) {
                        Uri uri = data.getData();
                        String imagePath = ImagePathUtils.getImageAbsolutePath(this, uri);
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(imagePath, photoPath);
                        compressImage(photoPath);
                    }
                    break;
            }
        }
    }


    /**
     * 压缩图片
     */
    private void compressImage(String path) {
        // Luban leaves files of 100 KB or less uncompressed (ignoreBy), and the filter excludes
        // empty paths and names ending in .gif, in any letter case, from compression.
        final int side = uploadFlag;
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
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
                        // The preview is chosen by uploadFlag as it was when compression started.
                        // Any other value still uploads the file but shows no preview and stores
                        // no result.
                        if (side == 0) {
                            Glide.with(KPUploadHealthActivity.this).load(file).into(imgHealthZ);
                        } else if (side == 1) {
                            Glide.with(KPUploadHealthActivity.this).load(file).into(imgHealthF);
                        }
                        uploadImage(file, side);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is only logged, so there is no preview and no
                        // upload, and the side's earlier value in mHealthZ or mHealthF remains.
                        Log.e("测试", "失败");
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file, final int side) {
        // Uploads the compressed file and, when the response succeeds with a non-null info string,
        // stores it for the given side; submitHealthInfo later sends these strings, not local
        // paths. An unsuccessful response or network failure is only logged, and the side keeps
        // its previous value.
        KPZBAction.uploadFile(file, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("上传", responseInfo.result);
                KPUploadFileBean fileBean = new Gson().fromJson(responseInfo.result, KPUploadFileBean.class);
                if (NetResponseCheckUtil.isSuccess(fileBean) && ValidateUtil.isNotNull(fileBean.getInfo())) {
                    if (side == 0) {
                        mHealthZ = fileBean.getInfo();
                    } else if (side == 1) {
                        mHealthF = fileBean.getInfo();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("上传", s);
            }
        });

    }


    /**
     * 打开裁剪界面
     */
    private void startPhotoZoom(Uri uri, int type) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //兼容android7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.eltalin.kaopusongps.provider", new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("circleCrop", true);
        // outputX,outputY 是剪裁图片的宽高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            intent.putExtra("output", Uri.parse("file://" + new File(path, System.currentTimeMillis() + ".png").getAbsolutePath()));
        } else {
            intent.putExtra("output", Uri.parse("file://" + new File(getExternalCacheDir(), System.currentTimeMillis() + ".png").getAbsolutePath()));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 获取当前时间的字符串
     */
    private String getNowTime() {
        // Pattern MMddHHmmssSS gives month, day, hour, minute, second and milliseconds, with
        // milliseconds padded to at least two digits: 7 ms gives 07 and 123 ms gives 123, so names
        // are 12 or 13 digits long.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmssSS");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if/else chain, and a view matching none of them is ignored.
        int i = v.getId();
        if (i == R.id.et_healthDate) {
            showDatePicker();

        } else if (i == R.id.fl_uploadHealthF) {
            // The side is set before the permission check because it must already be known when
            // the picked image reaches compressImage, which reads uploadFlag when it starts.
            uploadFlag = 1;
            requestPermissions(v);

        } else if (i == R.id.fl_uploadHealthZ) {
            uploadFlag = 0;
            requestPermissions(v);

        } else if (i == R.id.tv_healthSubmit) {
            submitHealthInfo();

        } else if (i == R.id.tv_submitAgain) {
            // Resubmit only swaps the panels; the form keeps whatever number, date and uploaded
            // values it already had.
            llUploadHealthContainer.setVisibility(View.VISIBLE);
            llHealthInfo.setVisibility(View.GONE);

        }
    }

    /**
     * 提交健康证信息
     */
    private void submitHealthInfo() {
        // Checks run in a fixed order (number, date, front, back) and only the first missing one
        // is reported by toast. A photo whose upload failed or has not finished counts as missing,
        // because only uploaded strings fill mHealthZ and mHealthF.
        String healthNo = GetTextUtil.getTextViewText(etHealthNo);
        String healthDate = GetTextUtil.getTextViewText(etHealthDate);
        if (ValidateUtil.isNull(healthNo)) {
            ToastUtils.showShort("请输入健康证号");
            return;
        }
        if (ValidateUtil.isNull(healthDate)) {
            ToastUtils.showShort("请输入发证日期");
            return;
        }
        if (StringUtils.isEmpty(mHealthZ)) {
            ToastUtils.showShort("请上传健康证正面照片");
            return;
        }
        if (StringUtils.isEmpty(mHealthF)) {
            ToastUtils.showShort("请上传健康证反面照片");
            return;
        }
        // An unsuccessful response or network failure is only logged, so the form stays filled and
        // the user can tap submit again.
        KPZBAction.submitHealthInfo(healthNo, healthDate, mHealthZ, mHealthF, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("提交", responseInfo.result);
                BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                if (NetResponseCheckUtil.isSuccess(baseBean)) {
                    // Reloading the record lets the server's new status switch the screen to the
                    // info panel.
                    getHealthInfo();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("提交", s);
            }
        });
    }
}
