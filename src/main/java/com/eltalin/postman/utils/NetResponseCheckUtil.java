/*
 * Treats a response as successful only when its status equals 1; a null bean or a null status
 * fails.
 */
package com.eltalin.postman.utils;

import com.eltalin.postman.bean.BaseBean;

public class NetResponseCheckUtil {

    public static boolean isSuccess(BaseBean baseBean){
        if(baseBean==null){
            return false;
        }

        if(baseBean.getStatus()==null){
            return false;
        }

        return baseBean.getStatus()-1==0;
    }
}
