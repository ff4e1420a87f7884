/*
 * Gathers static helpers that each build an explicit Intent for one screen, attach the extras that
 * screen reads, and start it from the given Context. The order-detail helpers choose between two
 * detail screens from SysMetaDataUtils.getSysVersion, picking the V2 screen only when it returns
 * 2, but both use the extra keys defined on OrderDetailActivityV2. Most other screens take no
 * extras or a few String extras under literal keys such as "id", "orderNo" and "type".
 * gotoPostManShop instead builds a web path with the stored access token and opens it through
 * WebViewUtils. None of the helpers keeps state.
 */
package com.eltalin.postman.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.bdsh.bean.AboutAsBean;
import com.eltalin.bdsh.postman.activity.OrderDetailActivity;
import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.activity.zb.KPAccountCancellationActivity;
import com.eltalin.postman.activity.zb.KPAttestationActivity;
import com.eltalin.postman.activity.zb.KPBalanceStatisticsActivity;
import com.eltalin.postman.activity.zb.KPBalanceStatisticsDetailsActivity;
import com.eltalin.postman.activity.zb.KPBankActivity;
import com.eltalin.postman.activity.zb.KPBankAddressActivity;
import com.eltalin.postman.activity.zb.KPBankListActivity;
import com.eltalin.postman.activity.zb.KPComplainActivity;
import com.eltalin.postman.activity.zb.KPComplainRecordActivity;
import com.eltalin.postman.activity.zb.KPFaceCheckActivity;
import com.eltalin.postman.activity.zb.KPInsuranceActivity;
import com.eltalin.postman.activity.zb.KPInsuranceDetailsActivity;
import com.eltalin.postman.activity.zb.KPMarginActivity;
import com.eltalin.postman.activity.zb.KPOtherSettingActivity;
import com.eltalin.postman.activity.zb.KPPayActivity;
import com.eltalin.postman.activity.zb.KPRegisterZBActivity;
import com.eltalin.postman.activity.zb.KPSettingActivity;
import com.eltalin.postman.activity.zb.KPTicketActivity;
import com.eltalin.postman.activity.zb.KPTicketDetailsActivity;
import com.eltalin.postman.activity.zb.KPTicketRuleActivity;
import com.eltalin.postman.activity.zb.KPUploadHealthActivity;
import com.eltalin.postman.activity.zb.KPUploadIdCardActivityV2;
import com.eltalin.postman.activity.zb.KPUploadOrderPhotoActivity;
import com.eltalin.postman.activity.zb.KPUrgencyActivity;
import com.eltalin.postman.activity.zb.KPWithdrawalActivity;
import com.eltalin.postman.activity.zb.KPXieyiActivity;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class JumpActivityUtils {

    //订单详情
    public static void gotoOrderDetail(Context context, String parOrderId, String type, String pick2posDistance) {
        Intent intent;
        // Any version value other than 2 falls back to the original detail screen.
        if (SysMetaDataUtils.getSysVersion(context) == 2) {
            intent = new Intent(context, OrderDetailActivityV2.class);
        } else {
            intent = new Intent(context, OrderDetailActivity.class);
        }
        // Both target screens receive the keys from OrderDetailActivityV2.EXTRA_CODE, so any
        // change to those names affects both paths.
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO, parOrderId);
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_TYPE, type);
        // The distance is passed on as a String, with no conversion.
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_PICK2POS_DISTANCE, pick2posDistance);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument version but without the pickup distance extra, so the target gets
     * no value under that key.
     */
    public static void gotoOrderDetail(Context context, String parOrderId, String type) {
        Intent intent;
        // Same version switch as the overload above.
        if (SysMetaDataUtils.getSysVersion(context) == 2) {
            intent = new Intent(context, OrderDetailActivityV2.class);
        } else {
            intent = new Intent(context, OrderDetailActivity.class);
        }
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO, parOrderId);
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_TYPE, type);
        context.startActivity(intent);
    }

    public static void gotoAbout(Context context, AboutAsBean.DataBean bean) {
        Intent intent = new Intent(context, AboutActivity.class);
        // The bean goes under AboutActivity's own key, and the chosen putExtra overload requires
        // it to be Serializable or Parcelable.
        intent.putExtra(AboutActivity.EXTRA_CODE.Ser_APP_DATA, bean);
        context.startActivity(intent);
    }

    //注册骑士界面
    public static void gotoRegisterZBActivity(Context context) {
        Intent intent = new Intent(context, KPRegisterZBActivity.class);
        context.startActivity(intent);
    }

    public static void gotoBalanceStatisticsActivity(Context context) {
        Intent intent = new Intent(context, KPBalanceStatisticsActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMarginActivity(Context context) {
        Intent intent = new Intent(context, KPMarginActivity.class);
        context.startActivity(intent);
    }

    public static void gotoSetting(Context context) {
        Intent intent = new Intent(context, KPSettingActivity.class);
        context.startActivity(intent);
    }

    //紧急联系人
    public static void gotoUrgencyActivity(Context context) {
        Intent intent = new Intent(context, KPUrgencyActivity.class);
        context.startActivity(intent);
    }

    //其它信息
    public static void gotoOtherSettingActivity(Context context) {
        Intent intent = new Intent(context, KPOtherSettingActivity.class);
        context.startActivity(intent);
    }

    //我的保险
    public static void gotoInsurance(Context context) {
        Intent intent = new Intent(context, KPInsuranceActivity.class);
        context.startActivity(intent);
    }

    //保障计划
    public static void gotoInsuranceDetails(Context context) {
        Intent intent = new Intent(context, KPInsuranceDetailsActivity.class);
        context.startActivity(intent);
    }

    //健康证
    public static void gotoHealthActivity(Context context) {
        Intent intent = new Intent(context, KPUploadHealthActivity.class);
        context.startActivity(intent);
    }

    //认证
    public static void gotoRenZheng(Context context) {
        Intent intent = new Intent(context, KPAttestationActivity.class);
        context.startActivity(intent);
    }

    //优惠券
    public static void gotoTicketActivity(Context context) {
        Intent intent = new Intent(context, KPTicketActivity.class);
        context.startActivity(intent);
    }

    //兑换详细
    public static void gotoTicketDetailsActivity(Context context, Long id, List<KPTicketTypeBean.DataDTO> lists) {
        Intent intent = new Intent(context, KPTicketDetailsActivity.class);
        // id + "" turns the Long into text, so the target always gets a String, and a null id
        // becomes the text "null".
        intent.putExtra("id", id + "");
        // putParcelableArrayListExtra needs an ArrayList of Parcelable items, so the list is
        // copied into one, and a null list throws NullPointerException here.
        intent.putParcelableArrayListExtra("types", new ArrayList<KPTicketTypeBean.DataDTO>(lists));
        context.startActivity(intent);
    }

    //兑换详细
    public static void gotoTicketDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, KPTicketDetailsActivity.class);
        // This overload sends only the id, as a String under the same key, and no type list.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //申诉
    public static void gotoKPComplainActivity(Context context, String back, String orderNo) {
        Intent intent = new Intent(context, KPComplainActivity.class);
        // back is already a String, so + "" only turns a null into the text "null".
        intent.putExtra("id", back + "");
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    //申诉记录
    public static void gotoShensuRecorder(Context context, String back) {
        Intent intent = new Intent(context, KPComplainRecordActivity.class);
        // As in gotoKPComplainActivity, a null back arrives as the text "null".
        intent.putExtra("id", back + "");
        context.startActivity(intent);
    }

    //绑定银行卡
    public static void gotoBankActivity(Context context) {
        Intent intent = new Intent(context, KPBankActivity.class);
        context.startActivity(intent);
    }

    //银行列表卡
    public static void gotoBankListActivity(Context context) {
        Intent intent = new Intent(context, KPBankListActivity.class);
        context.startActivity(intent);
    }

    //注销协议
    public static void gotoKPAccountCancellationActivity(Context context) {
        Intent intent = new Intent(context, KPAccountCancellationActivity.class);
        context.startActivity(intent);
    }

    //兑换劵规则
    public static void gotoTicketRuleActivity(Context context) {
        Intent intent = new Intent(context, KPTicketRuleActivity.class);
        context.startActivity(intent);
    }
    //支付保证金
    public static void gotoPayActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, KPPayActivity.class);
        // Every entry of the caller's Bundle is copied into the Intent's extras, so the caller
        // decides which keys the pay screen gets.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //协议
    public static void gotoXieyiActivity(Context context,String type) {
        Intent intent = new Intent(context, KPXieyiActivity.class);
        // The agreement type is passed as given under "type", and nothing here checks its value.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    //余额明细
    public static void gotoBalanceStatisticsDetailsActivity(Context context,String id) {
        Intent intent = new Intent(context, KPBalanceStatisticsDetailsActivity.class);
        // Unlike the ticket and complaint helpers, id goes in unchanged, so a null id stays null
        // rather than becoming the text "null".
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    //上传身份证
    public static void gotoUploadIdCardActivity(Context context) {
        // Opens the second version of the ID-card upload screen, with no extras.
        Intent intent = new Intent(context, KPUploadIdCardActivityV2.class);
        context.startActivity(intent);

    }



    //商城
    public static void gotoPostManShop(Context context) {
        // The token from shared preferences is appended as a query string after the "#/" route, so
        // it sits in the URL fragment and is read by the page's own routing rather than sent to
        // the server. The path is relative, and openWebView receives it with a fixed title.
        String token = "?token="+ SharePreferenceMethodUtils.getShareAccessToken();
        String url ="zbPostmanMall/index.html#/"+token;
        WebViewUtils.openWebView(context, url, "骑手商城", false);
    }

    //去人脸识别
    public static void gotoFaceCheck(Context context,String name, String idCard) {
        Intent intent = new Intent(context, KPFaceCheckActivity.class);
        intent.putExtra("name",name);
        // The key is "idcard" in lower case, next to "name", and the face-check screen gets both
        // as Strings.
        intent.putExtra("idcard",idCard);
        context.startActivity(intent);
    }

    public static void gotoBankAddressActivity(Context context) {
        Intent intent = new Intent(context,KPBankAddressActivity.class);
        context.startActivity(intent);
    }

    public static void gotoWithdrawActivity(Context context) {
        Intent intent = new Intent(context,KPWithdrawalActivity.class);
        context.startActivity(intent);
    }

    public static void gotoUploadOrderPhotoActivity(Context context,String orderNo) {
        Intent intent = new Intent(context,KPUploadOrderPhotoActivity.class);
        // The order number goes under "orderNo", the same key gotoKPComplainActivity uses.
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }

}
