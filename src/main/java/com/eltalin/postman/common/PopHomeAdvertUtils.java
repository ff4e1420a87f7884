/*
 * Fetches the home banner list and, when the server reports status 1 and the list has entries,
 * shows the first entry as a popup with title, text and background image. A null body, a Gson
 * parse error, a null bean or a null first entry quietly end the callback without showing
 * anything. Whether the popup button opens a web page depends on the entry's isLink flag and link,
 * checked both when the popup loads and when the button is pressed.
 */
package com.eltalin.postman.common;

import android.content.Context;

import com.common.CheckVersionV2.PopWindow;
import com.common.other.CallBackInterface;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.postman.bean.BannerBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 首页弹出推广
 */
public class PopHomeAdvertUtils {
    public static void showHomeAdvert(Context context) {
        MineActions.getBanner(new RequestCallBack<String>(){
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String result = info.result;
                System.out.println("获取首页广告：" + result);
                if(info.result == null) return;
                BannerBean bannerBean;
                try {
                    bannerBean = new Gson().fromJson(info.result, BannerBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if(bannerBean == null) return;
                // Status is null-checked before the unboxed comparison; only data.get(0) is used,
                // so later entries never show.
                if (bannerBean.getStatus()!=null && 1 == bannerBean.getStatus() && ValidateUtil.isAbsList(bannerBean.getData())) {
                    BannerBean.DataBean pushTipBean = bannerBean.getData().get(0);
                    if(pushTipBean==null)return;
                    final String title = pushTipBean.getDescs();
                    final String content = pushTipBean.getExtra1();
                    final String bgImg = pushTipBean.getImageUrl();
                    final String url = pushTipBean.getLink();
                    final Integer isLink = pushTipBean.getIsLink();
                    // The popup is skipped only when both title and content are empty; either one
                    // alone is enough to show it.
                    if(!ValidateUtil.isNotNull(title) && !ValidateUtil.isNotNull(content))return;
                    final PopWindow popWindow = new PopWindow(context);
                    // onLoad relabels the confirm button and doSome opens the link, both only for
                    // isLink 1 with a non-empty url; for isLink 0 the button keeps its default
                    // text and pressing it does nothing here.
                    popWindow.showPop(title, content, bgImg, new CallBackInterface() {
                        @Override
                        public void onLoad() {
                            // 按钮文案 0不能跳转 1能跳转
                            if(null!=isLink&&1==isLink && ValidateUtil.isNotNull(url)){
                                popWindow.setSureButtonText("查看详情");
                            }
                        }

                        @Override
                        public void doSome() {
                            // 0不能跳转 1能跳转
                            if(null!=isLink&&1==isLink && ValidateUtil.isNotNull(url)){
                                WebViewUtils.openNetWebView(context,url,title);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });


                }
            }

            // Network failures are ignored: no popup and no message.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


}
