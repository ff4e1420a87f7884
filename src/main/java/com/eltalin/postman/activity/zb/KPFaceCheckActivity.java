/*
 * Lets the user take a selfie, shrinks it, shows it in the round image view and sends it for a
 * face check together with the name and ID number passed in through the intent. Tapping the image
 * or the text starts the camera with a timestamped output file. When the camera returns,
 * onActivityResult processes that file in place and hands it to Luban. Luban's success callback
 * stores the result in faceFile, displays it and calls checkFace. A passing check opens the
 * ID-card upload screen and closes this one; any other outcome shows a failure toast.
 */
package com.eltalin.postman.activity.zb;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPCheckFaceBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 人脸识别 的界面
 */
public class KPFaceCheckActivity extends KPWhiteStatusBarBaseActivity {

    private CircleImageView cimgGetface;
    private TextView tvTakephoto;

        /**
         * Request code given to startActivityForResult in toCamera and matched again in
         * onActivityResult.
         */
        private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
        private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Evaluated once per activity instance; it is used as the parent directory of every photo
     * taken here.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    /**
     * Set only by toCamera, so onActivityResult relies on toCamera having run on this same
     * instance before the camera returned.
     */
    private String photoPath;
    private String imageName;
    /**
     * Compressed photo delivered by Luban; checkFace uploads exactly this file.
     */
    private File faceFile;
    /**
     * name and idCardNo are read from the intent in initData and passed unchanged to checkFace, so
     * they may be null if the caller left them out.
     */
    private String name;
    private String idCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_facecheck);
        initView();
        initData();
    }

    @Override
    public void initView() {
        cimgGetface = findViewById(R.id.cimg_getface);
        tvTakephoto = findViewById(R.id.tv_takephoto);
        cimgGetface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCamera(v);
            }
        });
        tvTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCamera(v);
            }
        });

    }

    private void toCamera(View v) {
        // The name is month, day, hour, minute, second and milliseconds with no year; the
        // milliseconds field prints at least two digits, so it can be three long.
        imageName = getNowTime() + ".png";
        photoPath = createPhotoFile + "/" + imageName;
        Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(createPhotoFile, imageName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(KPFaceCheckActivity.this, "com.eltalin.kaopusongps.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning a
        // thumbnail, which is why onActivityResult never reads its Intent argument.
        openCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Asks for the front lens through an extra that camera apps are free to ignore.
        openCamera.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(openCamera, PHOTO_REQUEST_TAKEPHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture falls through silently; the user has to tap again.
        if (resultCode == RESULT_OK) {
            // saveHeadPhoto gets photoPath as both source and destination, so the photo is
            // rewritten in place before Luban reads it.
            if (requestCode == PHOTO_REQUEST_TAKEPHOTO) {
                // 拍照成功后  压缩并显示
                CompressImage.saveHeadPhoto(photoPath, photoPath);
                // 压缩
                zipImag(photoPath);
            }
        }
    }

    /**
     * 图片压缩
     */
    private void zipImag(String pathData){
        // Files under 100 KB are not compressed, and the filter turns compression off for empty
        // paths and GIFs; Luban runs off the UI thread after launch(), and the results come back
        // through the listener below.
        Luban.with(this)
                .load(pathData)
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
                            faceFile = file;
                            // The image view is updated before the upload starts, so the user sees
                            // the photo even if the check later fails.
                            Glide.with(KPFaceCheckActivity.this).load(faceFile).into(cimgGetface);

                            //压缩完成后的逻辑
                            checkFace();
                        }

                        // A compression error is only logged; checkFace is not called and the user
                        // gets no message.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Log.e("测试", "失败");
                        }
                    }).launch();
    }

    private void checkFace() {
        KPZBAction.checkFace(faceFile, name, idCardNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("人脸", responseInfo.result);
                KPCheckFaceBean bean = new Gson().fromJson(responseInfo.result, KPCheckFaceBean.class);
                // All four checks must hold: the base success flag, a non-null info, a verifyCode
                // equal to the string "200" and verifyResult true. For example, a code of "200"
                // with verifyResult false still ends in the failure toast.
                if (NetResponseCheckUtil.isSuccess(bean) && bean.getInfo() != null && "200".equals(bean.getInfo().getVerifyCode()) && bean.getInfo().isVerifyResult()) {
                    ToastUtils.showShort("认证成功");
                    // 认证成功之后 进入上传身份证界面
                    JumpActivityUtils.gotoUploadIdCardActivity(KPFaceCheckActivity.this);
                    // Finishing here means pressing back on the upload screen does not return to
                    // the face check.
                    finish();
                }else {
                    ToastUtils.showShort("认证失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure shows the same toast as a rejected face, so the two cases look
                // the same to the user.
                ToastUtils.showShort("认证失败");

            }
        });
    }


    /**
     * 使用当前系统的时间作为图片的命名
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is built on every call and uses the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra(Extras.NAME);
        idCardNo = getIntent().getStringExtra(Extras.ID_CARD_NO);
    }

    /**
     * Intent extra keys that callers use to supply the name and ID number that initData reads.
     */
    public class Extras {
        public static final String NAME = "name";
        public static final String ID_CARD_NO = "idcard";
    }
}
