/*
 * Sends the workbench's shop order list request: createTime and a caller-chosen size are added to
 * BaseRequestParams' fields, POSTed to SHOP_ORDER_LIST, and the String result goes to callBack.
 */
package com.eltalin.bdsh.api;

import com.eltalin.bdsh.application.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 工作台
 */
public class ProcesseActions {

	/**
	 * Unlike the OrderActions lists, size is a caller string and no isLoadMore is sent.
	 */
	public static void getShopOrderList(String createTime,String size,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.SHOP_ORDER_LIST, baseParams, callBack);
	}
}
