/*
 * Lets the user get an image from the camera or the gallery through a popup, compresses it, sends
 * it to a system crop activity and uploads the cropped file. Progress is carried in static fields:
 * takePhoto stores the activity, and each click or result step rewrites imageName and photoPath.
 * onActivityResult must be given the activity's results for request codes 1 (photo taken), 2
 * (gallery pick) and 3 (crop done). Code 1 compresses the photo in place and code 2 compresses a
 * copy; both then start the crop, and code 3 uploads the crop output. A successful upload posts
 * the server's image path and URL on EventBus.
 */
package com.eltalin.bdsh.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.views.UpdateHeadPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.maning.updatelibrary.MNUpdateApkFileProvider;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/*****
 * Description: 上传图片到服务器
 *****/
public class UploadImage {

    private static String imageName;
    public static String photoPath;//文件路径
    private static Activity currentActivity;// 当前上下文对象
    /**
     * Computed once, when the class loads, and shared by every capture, copy and crop output.
     */
    private static String createPhotoFile = ImagePathUtils.createPhotoFile(); // 照片保存在相册的路径

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪图片

    /**
     * Request code for the runtime camera permission request; the grant result goes to the
     * activity, not to this class.
     */
    public  static  final int OPEN_CANMER=2222;

    public static void takePhoto(View layout, final Activity activity) {
        currentActivity = activity;
        // From API 23 the camera permission is checked at run time. If it is missing, only the
        // request is made and no popup appears, so takePhoto has to be called again after the
        // grant.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkpermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);
            if (checkpermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        OPEN_CANMER);
            } else {
                UpdateHeadPopupWindow updateHeadPopupWindow = new UpdateHeadPopupWindow(activity, layout);
                updateHeadPopupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
                    @Override
                    public void itemsOnClick(int mItemIndex) {
                        // A new timestamped name on each click makes each capture its own file
                        // instead of overwriting the last one.
                        imageName = getNowTime() + ".png";
                        photoPath = createPhotoFile + "/" + imageName;  // 相册全路径
                        switch (mItemIndex) {
                            case 1:// 拍照
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    String authority =activity.getPackageName()+".updateFileProvider";
                                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, MNUpdateApkFileProvider.getUriForFile(activity, authority, new File(createPhotoFile, imageName)));
                                }else {
                                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(createPhotoFile, imageName)));
                                }
                                activity.startActivityForResult(intent1, PHOTO_REQUEST_TAKEPHOTO);
                                break;
                            case 2:// 相册
                                // ACTION_PICK on external image content returns the chosen image's
                                // URI in the result intent's data, which onActivityResult reads
                                // for code 2.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            // 头像弹窗
            UpdateHeadPopupWindow updateHeadPopupWindow = new UpdateHeadPopupWindow(activity, layout);
            updateHeadPopupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
                @Override
                public void itemsOnClick(int mItemIndex) {
                    imageName = getNowTime() + ".png";
                    photoPath = createPhotoFile + "/" + imageName;  // 相册全路径
                    switch (mItemIndex) {
                        case 1:// 拍照
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(createPhotoFile, imageName)));
                            activity.startActivityForResult(intent1, PHOTO_REQUEST_TAKEPHOTO);
                            break;
                        case 2:// 相册
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }

    /***
     * 上传图片
     */
    public static void uploadImage(File file) {
        // Uses currentActivity, so takePhoto must have run first or there is no context for the
        // dialog and toasts.
        sysCommon.showProgressDialog(currentActivity);
        MineActions.ImageUpload(file + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                UploadImageBean bean = new Gson().fromJson(responseInfo.result,
                        UploadImageBean.class);
                // Status 1 is success; any other status shows the server's error text. The
                // progress dialog is hidden in both branches.
                if (1 == bean.getStatus()) {
                    // Subscribers listening for SHOPIMAGEUPLOAD get the server-side image path and
                    // the public URL.
                    EventBus.getDefault().post(
                            new CommonEvent(CommonEventKey.SHOPIMAGEUPLOAD, bean.getInfo().getImagePath(), bean.getInfo().getImageUrl()));
                    ToastUtil.showToast(currentActivity, "上传照片成功");
                } else {
                    ToastUtil.showToast(currentActivity, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(currentActivity, "上传照片失败");
            }
        });
    }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, and the static path state is left as it was.
        if (resultCode == Activity.RESULT_OK) {
            WindowManager wm = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
            // Crop size is derived from the display height. For example, height 1920 gives 1920 ×
            // 0.85 = 1632.0, which is parsed and truncated to 1632.
            int outputX =
                    (int) Float.parseFloat(String.valueOf((double) (wm.getDefaultDisplay().getHeight()) * 0.85));
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:// 拍照
                    // 保存之前，先将照片压缩
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    if (Build.VERSION.SDK_INT >= 24) {
                        String authority = currentActivity.getPackageName()+".provider";
                        startPhotoZoom(MNUpdateApkFileProvider.getUriForFile(currentActivity, authority, new File(photoPath)),outputX);
                    } else {
                        startPhotoZoom(Uri.fromFile(new File(photoPath)),outputX);
                    }
                    break;

                case PHOTO_REQUEST_GALLERY:// 从相册中获取图片
                    // Null data means no image came back from the picker, so nothing more happens.
                    if (data != null) {

                        // Turns the picked content URI into a file path that the compressor can
                        // read.
                        String imageAbsolutePath = ImagePathUtils.getImageAbsolutePath(currentActivity,
                                data.getData());   // 获取所选照片的路径
                        // A fresh .jpg name under the app's photo folder, so the compressed copy
                        // is written there and not over the user's gallery file.
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;  // 相册全路径
                        // 保存之前，先将照片压缩
                        CompressImage.saveHeadPhoto(imageAbsolutePath, photoPath);
                        if (Build.VERSION.SDK_INT >= 24) {
                            String authority = currentActivity.getPackageName()+".provider";
                            startPhotoZoom(MNUpdateApkFileProvider.getUriForFile(currentActivity, authority, new File(photoPath)),outputX);
                        } else {
                            startPhotoZoom(Uri.fromFile(new File(photoPath)),outputX);
                        }
                    }
                    break;

                case PHOTO_REQUEST_CUT:// 裁剪后返回的结果
                    // The crop activity has written its output to photoPath, which startPhotoZoom
                    // set from imageName.
                    uploadImage(new File(photoPath));
                    break;

                default:
                    break;
            }


        }
    }

    /**
     * 裁剪图片方法实现
     */
    public static void startPhotoZoom(Uri uri,int outputX) {
        // Extras ask the system crop activity for a 1:1 square crop. With return-data false, the
        // result is written to EXTRA_OUTPUT instead of being returned as a bitmap in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = currentActivity.getPackageName()+".provider";
            // The crop writes back to the same file it reads, because both use createPhotoFile and
            // the current imageName.
            Uri outputUri = MNUpdateApkFileProvider.getUriForFile(currentActivity, authority, new File(createPhotoFile, imageName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // ClipData together with the read and write grant flags gives the crop app access to
            // the content URI, so it can write its output there.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
        }
        // Set again here, so the PHOTO_REQUEST_CUT branch uploads exactly the file named in
        // EXTRA_OUTPUT.
        photoPath = createPhotoFile + "/" + imageName;  // 相册全路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        currentActivity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 获取当前时间
     */
    public static String getNowTime() {
        // The pattern holds no year, and SS prints milliseconds with at least two digits. For
        // example, 5 March 14:07:09.123 gives "0305140709123".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }
}
