/*
 * Shows the signed-in user's profile, lets them edit it and keeps the screen in step with the
 * server. getInfo fetches the profile, fills the views and caches each field, because every modify
 * request sends the whole set back. A new avatar goes from the head image through the camera
 * permission, a picker popup, the camera or the gallery, compression and a square crop, then
 * uploadImage. Sex is edited through a dialog whose EventBus event this activity handles itself;
 * the other fields open EditInfoActivity. imageName, photoPath and createPhotoFile are shared
 * across activity launches, so each must be set before its launch.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.MediaUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.CompressImage;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

//个人基本信息
public class MeActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these three values to
     * pick the next step of the avatar flow.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Request code for the runtime CAMERA permission, matched in onRequestPermissionsResult.
     */
    final int OPEN_CANMER = 2222;
    private TextView tv_name, tv_phone, tv_address, tv_sex, tv_signature,tv_back,tv_main_title;
    private LinearLayout ll_name, ll_changepwd,ll_sex,ll_Logout,ll_phone,ll_address;
    private CircleImageView iv_head;
    private SharePreferenceUtils sharePreferenceUtils;
    private BitmapUtils bitmapUtils;
    private String imageName;
    private String photoPath;
    /**
     * Directory the captured and cropped images are written to; onRequestPermissionsResult
     * replaces it with MediaUtil.createPhotoFile() before launching the camera.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();// 拍照后保存的本地地址
    /**
     * Cached profile fields start as empty strings so a modify request never sends null before
     * getInfo has filled them; type records which field EditInfoActivity should edit.
     */
    private String type, name = "", signature = "", telPhone = "", phone2 = "", sex = "",
            province = "", city = "", county = "", address = "", image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Registration is needed to receive the EDITSEX event that showTypeSex posts and the
        // editInfo refresh event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        SystemBarTintManager.setTranslucentStatus(MeActivity.this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Views must be bound and sharePreferenceUtils created before getInfo, whose callback
        // writes to both.
        initView();
        initData();
        getInfo();
        initClickListener();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_main_title= (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText(getResources().getString(R.string.basic_information));
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ll_changepwd = (LinearLayout) findViewById(R.id.ll_changepwd);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_Logout = (LinearLayout) findViewById(R.id.ll_Logout);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_back.setVisibility(View.VISIBLE);
        // Shared bitmap loader used after a successful upload to show the local image file in the
        // head view.
        bitmapUtils = MyApplication.getBitmapUtilsInstance();
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
    }

    // 接收事件
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey())
        {
            case CommonEventKey.EDITSEX://性别
                // An empty sex value is ignored, so no request is sent.
                if (!TextUtils.isEmpty(event.getValue())) {
                    sex = event.getValue();
                    tv_sex.setText(sex);
                    // Sends every cached field again with only sex changed; on status 1 the
                    // profile is fetched again so the views match the server.
                    MineActions.ModifyUserInfo(name, address, county, city, sex, telPhone, phone2, signature, province, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            System.out.print("个人基本信息" + responseInfo.result.toString());
                            LoginBean loginBean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                            if (1 == loginBean.getStatus()) {
                                ToastUtil.showToast(mContext,getResources().getString(R.string.Modify_success));
                                getInfo();
                            } else {
                                ToastUtil.showToast(mContext, loginBean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.modification_failed_Please_try_again_later));
                        }
                    });
                }
                break;
            case CommonEventKey.editInfo://刷新个人信息
                // Posted after an avatar upload and possibly by other screens; re-reading the
                // profile refreshes every view and cached field.
                getInfo();
                break;

        }
    }
    /**
     * 生成一个当前时间命名的文件
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    /**
     * On API 23 and above without CAMERA permission, it only asks for it, and
     * onRequestPermissionsResult then opens the camera directly without the popup. Otherwise the
     * camera/gallery popup is shown.
     */
    private void takePhoto(View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //先判断有没有权限 ，没有就在这里进行权限的申请
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA}, OPEN_CANMER);
            } else {
                //说明已经获取到摄像头权限了
                toCamera(v);
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            toCamera(v);
        }
    }

    private void toCamera(View v) {
        // Popup anchored to the tapped view; its callback gets 1 for camera and 2 for gallery, and
        // any other id only renews the file name.
        UpdateHeadPopupWindow uhp = new UpdateHeadPopupWindow(MeActivity.this, v);
        uhp.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int mSelectedButtonId) {
                // A fresh .png name is made on every choice, and photoPath is set before launch
                // because onActivityResult reads it after the other activity returns.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (mSelectedButtonId) {
                    case 1:
                        // 拍照
                        // 跳转到调用系统相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
                        // The camera writes the full-size image to createPhotoFile/imageName, the
                        // same file photoPath points at.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        // Gallery pick returns a content Uri in the result Intent, resolved to a
                        // file path in onActivityResult.
                        Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                        intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent2, PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });
    }

    /**
     * 裁剪
     */
    private void startPhotoZoom(Uri uri, int max) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        // Output goes to createPhotoFile/imageName, the same file that was passed in as input, so
        // the crop overwrites the compressed copy.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
        photoPath = createPhotoFile + "/" + imageName;
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Uploads the cropped avatar together with all cached profile fields. On status 1 it shows the
     * local file in the head view, posts editInfo and refetches the profile.
     */
    private void uploadImage(final File file) {
        if (file == null)
            return;
        // TextUtils.isEmpty is true for null as well as "", so these checks only turn null values,
        // which getInfo can copy from the server, into empty strings before the request.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        if (TextUtils.isEmpty(county)) {
            county = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(sex)) {
            sex = "";
        }
        if (TextUtils.isEmpty(telPhone)) {
            telPhone = "";
        }
        if (TextUtils.isEmpty(phone2)) {
            phone2 = "";
        }
        if (TextUtils.isEmpty(signature)) {
            signature = "";
        }
        if (TextUtils.isEmpty(province)) {
            province = "";
        }

        // The progress dialog is hidden in both callbacks, and on success only after the status
        // has been handled.
        sysCommon.showProgressDialog(this);
        // String.valueOf(file) passes the file's path string as the image argument.
        MineActions.ModifyUserInfo(name, String.valueOf(file), address, county, city, sex, telPhone, phone2, signature, province, new RequestCallBack<String>() {    //上传图片修改个人信息
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    Uri uri = Uri.parse(String.valueOf(file));
                    bitmapUtils.display(iv_head, String.valueOf(uri));
                    ToastUtil.showToast(mContext,getResources().getString(R.string.Modify_success));
                    // Other subscribers are told the profile changed; this activity also receives
                    // the event and calls getInfo from onEventMainThread, as well as directly on
                    // the next lines.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.editInfo));
                    getInfo();
                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                }
                sysCommon.hideProgressDialog();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.modification_failed_Please_try_again_later));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are dropped, leaving photoPath and the head image unchanged.
        if (resultCode == RESULT_OK) {
            double screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            // Crop size is 85% of the display height, e.g. 1920 px gives 1632.0, parsed back to
            // the int 1632.
            int height = (int) Float.parseFloat(String.valueOf(screenHeight * 0.85));
            System.out.print(photoPath);
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO: // 拍照
                    String photo = photoPath;
                    // The camera image is compressed in place, with the same path as input and
                    // output, before it is cropped.
                    CompressImage.saveHeadPhoto(photo, photo);
                    startPhotoZoom(Uri.fromFile(new File(photoPath)), height);
                    break;
                case PHOTO_REQUEST_GALLERY: // 相册
                    if (intent != null) {
                        Uri data = intent.getData();
                        String imagePath = ImagePathUtils.getImageAbsolutePath(this, data);
                        // A gallery image is compressed into a new .jpg in the app's photo
                        // directory, so the crop works on that copy.
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(imagePath, photoPath);
                        startPhotoZoom(Uri.fromFile(new File(photoPath)), height);
                    }
                    break;
                case PHOTO_REQUEST_CUT: //裁剪
                    // By now photoPath names the cropped file written by startPhotoZoom.
                    uploadImage(new File(photoPath));
                    break;
            }
        }
    }

    public void initClickListener(){
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The name row gets a click listener only when this preference equals "1"; otherwise
        // tapping it does nothing.
        String isCanEditNameOrPwd = SharePreferenceMethodUtils.getPostmanCanEditUserName();
        if (ValidateUtil.isNotNull(isCanEditNameOrPwd) && isCanEditNameOrPwd.equals("1")) {
            ll_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "name";
                    // Each edit row passes the currently shown, trimmed values of all five fields,
                    // with type choosing which one EditInfoActivity edits.
                    EditInfoActivity.startMe(mContext, type,tv_name.getText().toString().trim(),
                            tv_phone.getText().toString().trim(),tv_address.getText().toString().trim(),
                            tv_sex.getText().toString().trim(),tv_signature.getText().toString().trim());
                }
            });
        }

        ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    showTypeSex(tv_sex.getText().toString().trim());
                }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "address";
                EditInfoActivity.startMe(mContext, type,tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(),tv_address.getText().toString().trim(),
                        tv_sex.getText().toString().trim(),tv_signature.getText().toString().trim());
            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "phone";
                String phone = tv_phone.getText().toString();
                EditInfoActivity.startMe(mContext, type,tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(),tv_address.getText().toString().trim(),
                        tv_sex.getText().toString().trim(),tv_signature.getText().toString().trim());
            }
        });
        tv_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "signature";
                EditInfoActivity.startMe(mContext, type,tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(),tv_address.getText().toString().trim(),
                        tv_sex.getText().toString().trim(),tv_signature.getText().toString().trim());
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(v);
            }
        });
        ll_changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password change and logout both open RegisterActivity, and its "type" extra
                // ("edit" or "Logout") selects the mode.
                Intent intent=new Intent(MeActivity.this, RegisterActivity.class);
                intent.putExtra("type","edit");
                startActivity(intent);
            }
        });
        ll_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MeActivity.this, RegisterActivity.class);
                intent.putExtra("type","Logout");
                startActivity(intent);
            }
        });
    }

   //设置性别的弹出框
    private void showTypeSex(String sex) {
        // Dialog index 0 is Male and 1 is Female, taken from string resources, and the chosen
        // label itself is what gets sent as the sex value.
        final String[] name = new String[]{getResources().getString(R.string.Male),getResources().getString(R.string.Female)};
        getDialogItem(this, R.color.colorPrimary,"", name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    // The view updates at once; the posted EDITSEX event reaches onEventMainThread
                    // here, which sends the change to the server.
                    tv_sex.setText(name[which]);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.EDITSEX,name[which]));
            }
        });
    }


    /**
     * 获取个人信息
     */
    private void getInfo() {
        // On status 1 it fills the five text views, refreshes every cached field that modify
        // requests reuse, stores the sign photo URL and loads it into the head view.
        MineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("个人基本信息" + responseInfo.result.toString());
                LoginBean loginBean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                if (1 == loginBean.getStatus()) {
                    tv_name.setText(loginBean.getInfo().getName());
                    tv_phone.setText(loginBean.getInfo().getTelPhone());
                    tv_address.setText(loginBean.getInfo().getAddress());
                    tv_sex.setText(loginBean.getInfo().getSex());
                    tv_signature.setText(loginBean.getInfo().getSignature());


                    name = loginBean.getInfo().getName();
                    signature = loginBean.getInfo().getSignature();
                    telPhone = loginBean.getInfo().getTelPhone();
                    phone2=loginBean.getInfo().getPhone2();
                    sex = loginBean.getInfo().getSex();
                    province = loginBean.getInfo().getProvince();
                    city = loginBean.getInfo().getCity();
                    county = loginBean.getInfo().getCounty();
                    address = loginBean.getInfo().getAddress();
                    sharePreferenceUtils.putString(name, loginBean.getInfo().getName());
                    sharePreferenceUtils.putString(telPhone, loginBean.getInfo().getTelPhone());
                    // The sign-photo URL is stored in preferences as well as loaded into the head
                    // view.
                    SharePreferenceMethodUtils.putShareSignPhoto(loginBean.getInfo().getSignPhoto());
                    // The sign photo is loaded at 200x200 through the application context, with
                    // the launcher icon shown when loading fails.
                    Glide.with(mMyApplication).load(loginBean.getInfo().getSignPhoto()).override(200, 200).error(R.mipmap.ic_launcher).into(iv_head);
                } else {
                    ToastUtil.showToast(MeActivity.this, loginBean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "获取列表失败,请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 弹出列表对话框
     * @param context
     * @param color
     * @param message
     * @param items
     * @param listener
     */
    public static void getDialogItem(Context context, int color,String message, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = getAlertDialog(context).setItems(items, listener).setTitle(message).create();
        dialog.show();
        setDialogTitleColor(dialog, color);

    }

    private static AlertDialog.Builder getAlertDialog(Context context) {
        // The Context is read back from the reference right away, while the caller still holds it.
        WeakReference<Context> mWeakReference = new WeakReference<>(context);
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 11) { //>=3.0
            // On API 11 and above a theme argument of 5 is passed to the builder; older versions
            // use the default theme.
            builder = new AlertDialog.Builder(mWeakReference.get(), 5);
        } else {
            builder = new AlertDialog.Builder(mWeakReference.get());
        }
        return builder;
    }

    /**
     * 设置标题文字颜色
     *
     * @param dialog
     * @param color
     */
    private static void setDialogTitleColor(Dialog dialog, int color) {
        try {
            Context context = dialog.getContext();
            int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(context.getResources().getColor(color));
            int textViewId = context.getResources().getIdentifier( "alertTitle", "id", "android");
            TextView tv = (TextView) dialog.findViewById(textViewId);
            tv.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {
                case OPEN_CANMER: //上面设置相机的权限
                     // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // After a grant the camera opens directly with a .jpg name in the
                            // MediaUtil directory, and photoPath is set before launch for
                            // onActivityResult.
                            imageName = getNowTime() + ".jpg";
                            createPhotoFile = MediaUtil.createPhotoFile();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
                            photoPath = createPhotoFile + "/" + imageName;
                            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);

                    } else {
                        // A denial only shows a toast, and the avatar flow stops.
                        Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
                    }
                    break;
                 default:
                   super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
    }
}
