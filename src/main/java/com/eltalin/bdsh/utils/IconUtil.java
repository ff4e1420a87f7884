/*
 * Loads the icon configuration from the server and resolves icon names and order-icon drawables by
 * language. getIconList always answers through IconCallBack. It calls onSuccess with a non-empty
 * list, or onFiled(needOld): false when the feature is skipped locally because of an old server
 * version or no icon manager, and true when the request or its response fails. getNameText picks a
 * localized name using the stored system language. The two drawable lookups map a language code to
 * an image and fall back to a default.
 */
package com.eltalin.bdsh.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.bean.IconBean;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class IconUtil {

    /**
     * 获取图标列表
     */
    public static void getIconList(Context context, int type, final IconCallBack iconCallBack) {
        //版本过低或不支持图标管理时  不执行图标处理
        if(!SysSettingUtils.isOverVersion(context, "4.7.85") || !sysCommon.hasIconManager()){
            // This is the only path that reports needOld as false; every network or parse failure
            // below passes true.
            iconCallBack.onFiled(false);
            return;
        }
        // A negative type, such as ICONTYPE.ALL, is sent as null; 7 is sent as the string "7".
        StartActions.getIcon(context, type >=0 ? type+"" : null,   new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.eTag("获取图标",responseInfo.result);
                try {
                    //解析数据
                    IconBean iconBean = new Gson().fromJson(responseInfo.result, IconBean.class);
                    // Success needs status exactly 1 and a data list that ValidateUtil.isAbsList
                    // accepts; any other shape, including a null bean, is treated as a failure.
                    if(iconBean!=null && iconBean.getStatus()!=null && iconBean.getStatus() -1 ==0
                            && ValidateUtil.isAbsList(iconBean.getData())){
                        iconCallBack.onSuccess(iconBean.getData());
                    }else{

                        iconCallBack.onFiled(true); //按照错误处理
                    }
                } catch (Exception e) {
                    // Catches Gson syntax errors and also any exception thrown by the callback's
                    // own onSuccess, which then also receives onFiled(true).
                    iconCallBack.onFiled(true); //按照错误处理
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iconCallBack.onFiled(true); //按照错误处理
                LogUtils.eTag("获取图标失败",s);
            }

        });
    }


    /**
     * 获取名称
     * @param
     */
    public static String getNameText(IconBean.DataBean icon) {
        if(icon == null){
            return null;
        }
         String language = SharePreferenceMethodUtils.getSysSameLanguage();
         // Returns the plain name when no language is stored, when the language is "cn", or when
         // the icon has no nameLang data.
         if(!ValidateUtil.isNotNull(language) || language.equals("cn") || !ValidateUtil.isNotNull(icon.getNameLang())){
             return icon.getName();
         }
         // If getGsonString yields a null or empty string, the plain name is returned instead.
         String nameStr = LanguageUtils.getGsonString(icon.getNameLang());
         if(ValidateUtil.isNotNull(nameStr)){
             return nameStr;
         }
         return icon.getName();
    }

    /**
     * 获得预定单
     * @param language
     * @return
     */
    public static int getReserveOrderIcon(String language) {
        // This default is used for a null or empty language and for any code not listed below,
        // "cn" included.
        int iconId = R.drawable.icon_yuding;
        if (!ValidateUtil.isNotNull(language)) {
            return iconId;
        }
        switch (language) {
            case "en":
                iconId = R.drawable.icon_yuding_en;
                break;
            case "ja":
                iconId = R.drawable.icon_yuding_ja;
                break;
            case "ms":
                iconId = R.drawable.icon_yuding_ms;
                break;
            case "it":
                iconId = R.drawable.icon_yuding_it;
                break;
        }
        return iconId;
    }

    /**
     * 获得退款单
     * @param language
     * @return
     */
    public static int getDrawbackOrderIcon(String language) {
        // Uses the same language mapping as getReserveOrderIcon, for the refund-order image.
        int iconId = R.drawable.icon_tuikuan;
        if (!ValidateUtil.isNotNull(language)) {
            return iconId;
        }
        switch (language) {
            case "en":
                iconId = R.drawable.icon_tuikuan_en;
                break;
            case "ja":
                iconId = R.drawable.icon_tuikuan_ja;
                break;
            case "ms":
                iconId = R.drawable.icon_tuikuan_ms;
                break;
            case "it":
                iconId = R.drawable.icon_tuikuan_it;
                break;
        }
        return iconId;
    }

    /**
     * 类型
     */
    public static class ICONTYPE{
        /**
         * 全部
         */
        public static final int ALL = -1;
        /**
         * 主交互位
         */
        public static final int MAIN_TAB = 7;
        /**
         * 骑手功能管理页
         */
        public static final int MANAGEMENT = 9;
    }

    /**
     * 获取图标列表 回调
     */
    public interface IconCallBack{

        /**
         * 成功
         * @param list
         */
        void onSuccess(List<IconBean.DataBean> list);

        /**
         * 失败
         * @param needOld 使用老版本界面
         */
        void onFiled(boolean needOld);
    }

}
