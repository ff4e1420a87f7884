/*
 * Maps an integer order type code to a display name read from Android string resources through the
 * given Context.
 */
package com.eltalin.bdsh.postman.bean;

import android.content.Context;

import com.eltalin.bdsh.postman.R;

public class ConvertOrderTypeCodeToName {
    /**
     * Returns an empty string for a null code without touching context; any other call needs a
     * non-null context, since context.getString is reached before the switch. Codes with no case,
     * such as 10 or 99, fall to default and keep the Takeaway_Order text set before the switch, so
     * they read the same as code 1.
     */
    public static String convertCodeToName(Integer code, Context context){
        if (code==null){
            return "";
        }
        String name = context.getString(R.string.Takeaway_Order);
        switch (code) {
            case 1:
                // Reads the same resource as the initial value, only via getResources(), so the
                // result for 1 equals the default.
                name = context.getResources().getString(R.string.Takeaway_Order);
                break;
            case 2:
                name = context.getString(R.string.Errand_Order);
                break;
            case 3:
                name = context.getString(R.string.Purchase_Order);
                break;
            case 4:
                name = context.getString(R.string.Service_Order);
                break;
            case 5:
                name = context.getString(R.string.Wallet_Recharge);
                break;
            case 6:
                name = context.getString(R.string.Recharge_Deposit);
                break;
            // Case order does not affect matching; 66 is looked up like any other code.
            case 66:
                name = context.getString(R.string.Refund_Form);
                break;
            case 7:
                name = context.getString(R.string.Pay_At_The_Store);
                break;
            case 8:
                name = context.getString(R.string.Help_Order);
                break;
            case 9:
                name = context.getString(R.string.Redeem);
                break;
            case 12:
                name = context.getString(R.string.Repair_Order);
                break;
            case 13:
                name = context.getString(R.string.Freight_Order);
                break;
            case 21:
                name = context.getString(R.string.Group_Purchase_Order);
                break;
            case 28:
                name = context.getString(R.string.Lease_Order);
                break;
            case 30:    //救援单
                name = context.getString(R.string.Rescue_Order);
                break;
            case 31:
                name = context.getString(R.string.Join_Group);
                break;
            case 32:
                name = context.getString(R.string.Normal_Order);
                break;
            case 36:    //订房单
                name = context.getString(R.string.Book_Room);
                break;
            case 33:    //分享商品
                name = context.getString(R.string.Share_Goods);
                break;
            default:
                break;
        }
        return name;
    }
}
