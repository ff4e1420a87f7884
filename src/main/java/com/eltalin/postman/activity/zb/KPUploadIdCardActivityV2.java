/*
 * Runs a two-step identity-card flow: it first fetches any saved card record and, if one comes
 * back, shows a masked summary with its verification state in place of the upload form. In step
 * one the user shoots or picks a photo for each side. Each photo is copied into the app's photo
 * directory, compressed with Luban, previewed with Glide and uploaded, and the local file and
 * returned URL are kept per side. Once both sides have a file and a URL, Next sends the two files
 * for recognition; a recognized result is saved to the server, fills the name and number fields
 * and sets `current` to 2. In step two Next checks the edited name and card number, then opens
 * face check and closes this screen.
 */
package com.eltalin.postman.activity.zb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPIdCardInfoBean;
import com.eltalin.postman.bean.zb.KPUserIdCardInfoBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.factory.DialogFactory;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.UploadImageUtils;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class KPUploadIdCardActivityV2 extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TitleView titleView ;
    private LinearLayout llRenxiang ;
    private TextView tvNext ;
    private FrameLayout flIdcardZ ;
    private ImageView imgIdcardZ ;
    private LinearLayout llIdcardInfo ;
    private EditText etName ;
    private EditText etIdcardNo ;
    private FrameLayout flIdcardF ;
    private ImageView imgIdcardF ;
    private TextView tvIdcardtrip ;
    /**
     * Directory path computed once when the activity is built; camera and gallery outputs are both
     * written under it with a time-based file name.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Which side the next processed photo belongs to: 1 is the portrait side, 2 is the emblem
     * side. It is read when compression starts.
     */
    private int idcardFlag = 1 ;
    /**
     * Step marker read by the Next button: 1 while photos are collected, set to 2 only after
     * recognition returns card data.
     */
    private int current = 1 ;
    private String name ;
    private String idCardNo ;
    /**
     * Compressed local file for side 1, set in the compression callback and sent as the first file
     * to recognition.
     */
    private File idCardZ ;
    /**
     * Compressed local file for side 2, sent as the second file to recognition.
     */
    private File idCardF ;
    /**
     * Remote URL for side 1, null until its upload succeeds; Next in step one refuses to continue
     * while it is null, and saveIdCardInfo sends it.
     */
    private String idCardZImageUrl ;
    /**
     * Remote URL for side 2, with the same null rule as the side 1 URL.
     */
    private String idCardFImageUrl ;
    private LinearLayout llUploadIdCard ;
    private LinearLayout llIdCardInfoContainer ;
    private TextView tvIdcardNo ;
    private TextView tvStatus ;
    private TextView tvChange ;
    private TextView tvTime ;
    private LinearLayout llTime ;
    private LinearLayout llStatus ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_uploadcardv2);
        // Views must be looked up before listeners are attached and before initData, because the
        // record request's callback writes into these views.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvNext.setOnClickListener(this);
        flIdcardZ.setOnClickListener(this);
        flIdcardF.setOnClickListener(this);
        tvIdcardtrip.setOnClickListener(this);
        tvChange.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (TitleView)findViewById(R.id.titleView);
        llRenxiang = (LinearLayout)findViewById(R.id.ll_renxiang);
        tvNext = (TextView)findViewById(R.id.tv_next);
        flIdcardZ = (FrameLayout) findViewById(R.id.fl_idcardZ);
        imgIdcardZ = (ImageView)findViewById(R.id.img_idcardZ);
        llIdcardInfo = (LinearLayout)findViewById(R.id.ll_idcardInfo);
        etName = (EditText)findViewById(R.id.et_name);
        etIdcardNo = (EditText)findViewById(R.id.et_idcardNo);
        flIdcardF = (FrameLayout) findViewById(R.id.fl_idcardF);
        imgIdcardF = (ImageView)findViewById(R.id.img_idcardF);
        tvIdcardtrip = (TextView)findViewById(R.id.tv_idcardtrip);
        llUploadIdCard = (LinearLayout)findViewById(R.id.ll_uploadIdCard);
        llIdCardInfoContainer = (LinearLayout)findViewById(R.id.ll_idCardInfoContainer);
        tvIdcardNo = (TextView)findViewById(R.id.tv_idcardNo);
        tvStatus = (TextView)findViewById(R.id.tv_status);
        tvChange = (TextView)findViewById(R.id.tv_change);
        tvTime = (TextView)findViewById(R.id.tv_time);
        llTime = (LinearLayout)findViewById(R.id.ll_time);
        llStatus = (LinearLayout)findViewById(R.id.ll_status);

    }

    @Override
    public void initData() {
        getIdCardInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the saved card record; the summary is shown only when the response passes
     * NetResponseCheckUtil and carries an info object, otherwise the upload form stays as laid out
     * and failures are only logged.
     */
    private void getIdCardInfo() {
        KPZBAction.getIdCardInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("身份证信息",responseInfo.result) ;
                KPUserIdCardInfoBean kpUserIdCardInfoBean = new Gson().fromJson(responseInfo.result, KPUserIdCardInfoBean.class);
                if (NetResponseCheckUtil.isSuccess(kpUserIdCardInfoBean) && kpUserIdCardInfoBean.getInfo() != null){
                    llIdCardInfoContainer.setVisibility(View.VISIBLE);
                    llUploadIdCard.setVisibility(View.GONE);
                    KPUserIdCardInfoBean.InfoBean info = kpUserIdCardInfoBean.getInfo();
                    String idCard = info.getIdCard();
                    if (ValidateUtil.isNotNull(idCard)){
                        // Only numbers longer than 17 characters are masked: the first 7 and last
                        // 4 are kept with eight stars between, so "ABCDEFGHIJKLMNOPQR" shows as
                        // "ABCDEFG********OPQR"; shorter numbers leave the text view unchanged.
                        if (idCard.length()>17){
                            String firstIdCardNo = idCard.substring(0,7);
                            String lastCardNo = idCard.substring(idCard.length()-4);
                            tvIdcardNo.setText(firstIdCardNo+"********"+lastCardNo);
                        }
                    }
                    if (info.getIsVerify()!=null){
                        // Only the values 0, 1 and 2 change the labels; a null or any other value
                        // leaves the status text as laid out.
                        switch (info.getIsVerify()){
                            case 0 :
                                tvChange.setText("去认证");
                                tvStatus.setText("未认证");
                                break;
                            case 1 :
                                // The validity row replaces the status row only when both dates
                                // are non-empty, shown as start and end joined by "-".
                                if (ValidateUtil.isNotNull(info.getIdCardValidityStart()) && ValidateUtil.isNotNull(info.getIdCardValidityEnd())){
                                    tvTime.setText(info.getIdCardValidityStart()+"-"+info.getIdCardValidityEnd());
                                    llTime.setVisibility(View.VISIBLE);
                                    llStatus.setVisibility(View.GONE);
                                }
                                tvStatus.setText("已认证");
                                break;
                            case  2 :
                                tvStatus.setText("认证中");
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("身份证信息",s) ;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_idcardF :      //身份证反面
                // The flag is set before the permission and picker steps, so the photo that comes
                // back later is filed under this side.
                idcardFlag = 2 ;
                requestPermissions(v);
                break ;
            case R.id.fl_idcardZ :      //身份证正面
                idcardFlag = 1 ;
                requestPermissions(v);
                break ;
            // Only swaps the visible panels; stored files, URLs and `current` keep their values.
            case R.id.tv_change :
                llUploadIdCard.setVisibility(View.VISIBLE);
                llIdCardInfoContainer.setVisibility(View.GONE);
                break ;
            case R.id.tv_idcardtrip :   //要求说明
                DialogFactory.createIdCardTripDialog(this);
                break ;
            case R.id.tv_next :         //下一步
                // Step 1 needs both compressed photos and their uploaded URLs before recognition
                // can be requested.
                if (current == 1){
                    if (idCardZ == null || idCardZImageUrl == null){
                        ToastUtils.showShort("请上传身份证人像面");
                        return ;
                    }
                    if (idCardF == null || idCardFImageUrl == null){
                        ToastUtils.showShort("请上传身份证国徽面");
                        return ;
                    }
                    identifyIdCard();       //识别身份证信息
                }else {
                    // In step two the text fields are read again, so any edits the user made to
                    // the recognized name or number replace the values stored by identifyIdCard.
                    name = GetTextUtil.getTextViewText(etName);
                    idCardNo = GetTextUtil.getTextViewText(etIdcardNo);
                    if (ValidateUtil.isNull(name)){
                        ToastUtils.showShort("姓名不能为空");
                        return ;
                    }
                    if (ValidateUtil.isNull(idCardNo)){
                        ToastUtils.showShort("身份证号不能为空");
                        return ;
                    }
                    // The number must pass the library's 18-character card check; on failure the
                    // dialog only dismisses and the user stays on this step.
                    if (!(RegexUtils.isIDCard18(idCardNo))){
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("请输入正确的身份证号码")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        return ;
                    }
                    // Face check receives the checked name and number, and finish removes this
                    // screen so Back does not return to it.
                    JumpActivityUtils.gotoFaceCheck(this,name,idCardNo);
                    finish();

                }
                break ;
        }
    }

    //请求权限
    private static final String[] mPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Both storage permissions must be held before the picker opens; toCamera runs at once if they
     * are, or from the grant callback after the request, and the tapped view is passed on to
     * anchor the popup.
     */
    private void requestPermissions(View v) {
        //判断是否有权限
        if (PermissionsUtil.hasPermission(this, mPermissions)) {
            toCamera(v);
        } else {
            //没有权限就请求
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                //权限获取成功
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    toCamera(v);
                }

                //权限获取失败
                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, mPermissions);
        }

    }

    private void toCamera(View v) {
        // Popup item 1 starts the camera and item 2 the gallery.
        UpdateHeadPopupWindow updateHeadPopupWindow = new UpdateHeadPopupWindow(this, v);
        updateHeadPopupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {

            @Override
            public void itemsOnClick(int position) {
                // Name and path are set on every pick, before the branch; the camera branch
                // depends on photoPath still holding this value when its result arrives.
                // getNowTime on 15 March at 14:23:05.123 gives "0315142305123.png".
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (position) {
                    case 1:
                        //调用照相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File tempFile = new File(createPhotoFile, imageName);
                        Uri uri = null;
                        // From API 24, file URIs passed to another app throw
                        // FileUriExposedException, so a FileProvider content URI is used; older
                        // versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(KPUploadIdCardActivityV2.this, "com.eltalin.kaopusongps.fileprovider", tempFile);
                        } else {
                            uri = Uri.fromFile(tempFile);
                        }
                        // The camera writes the full image to this URI, which is why the camera
                        // result reads photoPath rather than the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        //调用相册
                        Intent picture = new Intent(Intent.ACTION_PICK, null);
                        picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(picture, PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });
    }

    /**
     * Request codes matched in onActivityResult; PHOTO_REQUEST_CUT is the code used for the crop
     * intent.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Shared between toCamera and onActivityResult; it holds the camera output path or, after a
     * gallery pick, the copy's path.
     */
    private String photoPath;
    private String imageName;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the side's earlier file and URL in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // Source and destination are the same file here, so the shot is rewritten in
                    // place before compression.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    zipImag(photoPath);

                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // The gallery returns a content Uri, which is resolved to a file path and
                        // copied into a new .jpg under createPhotoFile before compression.
                        String path = ImagePathUtils.getImageAbsolutePath(this, data.getData());
                        imageName = getNowTime()  + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(path, photoPath);
                        zipImag(photoPath);
                    }
                    break;
            }
        }
    }

    /**
     * Compresses one photo with Luban: ignoreBy(100) leaves images under 100 KB uncompressed, and
     * the filter skips empty paths and any path ending in .gif, ignoring case.
     */
    private void zipImag(String photoPath) {
        // idcardFlag is copied here, when compression starts, so the callback files the result
        // under the side that was tapped for this photo.
        final int side = idcardFlag;
        Luban.with(this)
                .load(photoPath)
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

                        // Start and error only log; after an error no file or URL is stored for
                        // the side, so Next keeps asking for it.
                        Log.e("测试","开始") ;
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The side is decided by idcardFlag as it was when compression started, so
                        // tapping the other side before this callback runs does not move the file.
                        if (side == 1){
                            // The file and preview are set at once, but the URL is set only when
                            // the upload succeeds, so Next stays blocked until the upload
                            // finishes; a failed upload leaves the URL as it was.
                            idCardZ = file ;
                            Glide.with(KPUploadIdCardActivityV2.this).load(idCardZ).into(imgIdcardZ);
                            UploadImageUtils.uploadImage(idCardZ, new UploadImageUtils.UploadImageCallBack() {
                                @Override
                                public void onSuccess(String path) {
                                    idCardZImageUrl = path ;
                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                        }else {
                            // Same sequence as the side 1 branch, filling the side 2 file, preview
                            // and URL.
                            idCardF = file ;
                            Glide.with(KPUploadIdCardActivityV2.this).load(idCardF).into(imgIdcardF);
                            UploadImageUtils.uploadImage(idCardF, new UploadImageUtils.UploadImageCallBack() {
                                @Override
                                public void onSuccess(String path) {
                                    idCardFImageUrl = path ;
                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("测试","失败") ;
                    }
                }).launch();
    }

    /**
     * Sends both local files for recognition; the progress dialog is hidden in both callbacks, and
     * the screen moves to step two only when the response passes the check and contains OCR data.
     */
    private void identifyIdCard() {
        sysCommon.showProgressDialog(this,"识别中");
        KPZBAction.identifyIdCard(idCardZ, idCardF, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("身份识别",responseInfo.result) ;
                sysCommon.hideProgressDialog();
                KPIdCardInfoBean kpIdCardInfoBean = new Gson().fromJson(responseInfo.result, KPIdCardInfoBean.class);
                // A failed check, missing info or missing OCR data leaves `current` at 1 and shows
                // no message, so the user can press Next again.
                if (NetResponseCheckUtil.isSuccess(kpIdCardInfoBean) && kpIdCardInfoBean.getInfo() != null){
                    if (kpIdCardInfoBean.getInfo().getOcrIdCardInfo() != null){
                        KPIdCardInfoBean.InfoDTO.OcrIdCardInfoDTO ocrIdCardInfo = kpIdCardInfoBean.getInfo().getOcrIdCardInfo();
                        // The save request uses the recognized name and number, so later edits in
                        // step two are not part of this saved record.
                        saveIdCardInfo(ocrIdCardInfo);      //保存身份证信息
                        current = 2 ;
                        tvIdcardtrip.setVisibility(View.GONE);
                        llIdcardInfo.setVisibility(View.VISIBLE);
                        llRenxiang.setVisibility(View.GONE);
                        // A field is filled only when its recognized value is non-empty; an empty
                        // one stays blank and the step-two checks then require the user to type
                        // it.
                        if (ValidateUtil.isNotNull(ocrIdCardInfo.getCertName())){
                            name = ocrIdCardInfo.getCertName() ;
                            etName.setText(ocrIdCardInfo.getCertName());
                        }
                        if (ValidateUtil.isNotNull(ocrIdCardInfo.getCertNo())){
                            idCardNo = ocrIdCardInfo.getCertNo() ;
                            etIdcardNo.setText(ocrIdCardInfo.getCertNo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                LogUtils.eTag("身份识别",s) ;
            }
        });
    }

    /**
     * Sends both uploaded URLs plus the recognized number, name, start date and end date; the
     * result is only logged and a failure is ignored, so it never blocks the flow.
     */
    private void saveIdCardInfo(KPIdCardInfoBean.InfoDTO.OcrIdCardInfoDTO ocrIdCardInfo) {
        KPZBAction.saveIdCardInfo(idCardZImageUrl,idCardFImageUrl,ocrIdCardInfo.getCertNo(),ocrIdCardInfo.getCertName(),ocrIdCardInfo.getStartDate(),ocrIdCardInfo.getEndDate(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                if (NetResponseCheckUtil.isSuccess(baseBean)){
                    LogUtils.eTag("修改","成功") ;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * Builds a crop intent for a 1:1, 150 by 150 circular crop with PHOTO_REQUEST_CUT; from API 24
     * the input becomes a content URI from a provider authority different from the camera one,
     * with read and write grants added.
     */
    private void startPhotoZoom(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.eltalin.kaopusongps.provider", new File(uri.getPath()));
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
        // On Android 11 and later the output file goes in the public Pictures directory, otherwise
        // in the app's external cache directory; both are named from the current time in
        // milliseconds with a .png extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            String savename = System.currentTimeMillis() + ".png";
            File outfile = new File(savePath, savename);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + outfile.getAbsolutePath()));
        } else {
            String savename = System.currentTimeMillis() + ".png";
            File outfile = new File(getExternalCacheDir(), savename);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + outfile.getAbsolutePath()));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Returns month, day, hour, minute, second and milliseconds as digits; SS prints at least two
     * millisecond digits, so 7 ms gives "07" and 123 ms gives "123". A new formatter is made on
     * each call.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmssSS");
        return format.format(date);
    }
}
