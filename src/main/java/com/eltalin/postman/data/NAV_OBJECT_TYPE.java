package com.eltalin.postman.data;

/**
 * 详情类型
 */

public interface NAV_OBJECT_TYPE {

    //店铺详情
    String SHOP = "shop";

    //个人信息详情
    String USER = "user";
}
