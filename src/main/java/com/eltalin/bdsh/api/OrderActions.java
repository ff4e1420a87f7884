/*
 * Builds and sends the courier app's order requests. Each sending method takes the HttpUtils
 * client from MyApplication, starts from the parameters that BaseRequestParams supplies, adds its
 * own form fields and POSTs them to one URL constant in ApiCommonConstants. No method reads the
 * response: the raw String result, or the failure, goes to the caller's RequestCallBack, which
 * must parse it. The list methods share one paging shape (isLoadMore, createTime, and a size fixed
 * at 20). A few methods also send the stored position or language from SharePreferenceMethodUtils
 * instead of taking them as arguments.
 */
package com.eltalin.bdsh.api;

import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Every member is static and the class keeps no fields, so callers use it directly. Any shared
 * state lives in MyApplication's client and in SharePreferenceMethodUtils.
 */
public class OrderActions {
	
	/**
	 * 跑腿  待接单列表
	 * @param isLoadMore
	 * @param createTime
	 * @param callBack
	 */
	public static void getDemandList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		// The client comes from MyApplication, so whatever settings it carries apply to this
		// request as they do to every other call in this class.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// Each call builds its parameters from a new BaseRequestParams object, and the fields
		// added below go on top of whatever getParams() already holds.
		RequestParams baseParams=new BaseRequestParams().getParams();
		// isLoadMore is sent as its decimal text, so 1 becomes "1". The javadoc of getGrabList
		// describes 0 as loop mode and 1 as pull-to-refresh with load-more.
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		// createTime is passed through unchanged, with no check for null or empty; the caller
		// decides which time the page is taken from.
		baseParams.addBodyParameter("createTime", createTime);
		// The page size is fixed at "20" in every method here that takes isLoadMore, so callers of
		// these list requests cannot change it.
		baseParams.addBodyParameter("size", "20");
		// send hands the POST and callBack to xUtils and this method returns without waiting; the
		// String response or the failure reaches the caller only through callBack.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.DEMAND_LIST, baseParams, callBack);
	}
	
	/**
	 * 跑腿  新的待接单列表
	 * @param isLoadMore
	 * @param createTime
	 * @param callBack
	 */
	public static void getZBDemandList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// Sends the same three fields as getDemandList; only the target URL, NEW_DEMAND_LIST,
		// differs.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.NEW_DEMAND_LIST, baseParams, callBack);
	}
	
	/**
	 * 跑腿  申请接单
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void grabZBOrder(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// orderNo is the only field added, and it is not checked for null or empty before sending.
		baseParams.addBodyParameter("orderNo", orderNo);
		// This posts to POSTMAN_ORDER_GRAB, while grabOrder posts to GRAB_ORDER, so the same
		// orderNo reaches different endpoints depending on which method is used.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_GRAB, baseParams, callBack);
	}

	/**
	 * 抢单
	 * @param orderNo
	 * @param callBack
	 */
	public static void grabOrder(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Sends only orderNo to GRAB_ORDER; the overload below posts to the same URL, so the two
		// requests differ only by its extra companyId field.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.GRAB_ORDER, baseParams, callBack);
	}
	/**
	 * 抢单，有选择配送公司
	 * @param orderNo
	 * @param companyId
	 * @param callBack
	 */
	public static void grabOrder(String orderNo,String companyId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// companyId is added after orderNo; apart from this field the request matches the
		// one-argument grabOrder.
		baseParams.addBodyParameter("companyId",companyId);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.GRAB_ORDER, baseParams, callBack);
	}
	/**
	 * 确认订单
	 * @param orderNo
	 * @param callBack
	 */
	public static void sureOrder(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Nothing about the order's current state is checked locally before this confirmation is
		// sent.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.SURE_ORDER, baseParams, callBack);
	}
	
	
	/**
	 * 获取各待接单数量
	 * @param callBack
	 */
	public static void getOrderNum(RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// No fields are added here, so the request carries only what BaseRequestParams supplies.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_NUM, baseParams, callBack);
	}
	
	/**
	 * 拒绝接单
	 * @param orderNo
	 * @param refuseReason
	 * @param callBack
	 */
	public static void refuseOrder(String orderNo,String refuseReason,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// refuseReason is sent as given; an empty or null reason is not rejected here.
		baseParams.addBodyParameter("refuseReason", refuseReason);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.REFUSE_ORDER, baseParams, callBack);
	}
	
	/**
	 * 完成订单
	 * @param orderNo
	 * @param callBack
	 */
	public static void finishOrder(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// The coordinates are read from SharePreferenceMethodUtils when the method runs, not
		// passed by the caller, so a caller cannot supply a different position for finishing the
		// order.
		String lat=SharePreferenceMethodUtils.getUserLat();
		String lng=SharePreferenceMethodUtils.getUserLng();
		// lat and lng go as two separate text fields, the same form uploadLocation and arrivalShop
		// use.
		baseParams.addBodyParameter("lat",lat);
		baseParams.addBodyParameter("lng",lng);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.FINISH_ORDER, baseParams, callBack);
	}
	
	/**
	 * 跑腿  完成订单
	 * @param orderNo
	 * @param callBack
	 */
	public static void finishZBOrder(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Unlike finishOrder, this sends no lat or lng, only orderNo, to POSTMAN_FINISH_ORDER.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_FINISH_ORDER, baseParams, callBack);
	}
	
	/**
	 * 经过指定的地点 完成订单
	 * @param orderNo
	 * @param callBack
	 */
	public static void finishOrderPoint(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Only orderNo is sent to FINISH_ORDER_POINT; no position is attached here, unlike
		// finishOrder.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.FINISH_ORDER_POINT, baseParams, callBack);
	}


	/**
	 * 待配送列表（已接单列表）
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param callBack
	 */
	public static void getGrabList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// Same paging fields as getDemandList, sent to GRAB_LIST.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.GRAB_LIST, baseParams, callBack);
	}

	/**
	 * 待配送列表（已接单列表）
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param posting 获取方式 ，scan
	 * @param callBack
	 */
	public static void getGrabListV2(int isLoadMore,String createTime,String posting,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// posting selects how the list is fetched; the javadoc names scan as one value, and it is
		// sent unchecked.
		baseParams.addBodyParameter("posting", posting);
		// lang is read from stored settings at call time, so the caller never passes it;
		// getZBGrabListV2 below sends no lang at all.
		baseParams.addBodyParameter("lang", SharePreferenceMethodUtils.getShareSameLanguage());
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.GRAB_LIST_V2, baseParams, callBack);
	}	


	
	/**
	 * 跑腿  待配送列表  （已接单列表）
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param callBack
	 */
	public static void getZBGrabList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// Same paging fields as getGrabList, but posted to ORDER_GRAB_LIST.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_GRAB_LIST, baseParams, callBack);
	}
	
	/**
	 * 跑腿  待配送列表  （已接单列表）
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param posting 获取方式 ，scan
	 * @param callBack
	 */
	public static void getZBGrabListV2(int isLoadMore,String createTime,String posting,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// posting is added as in getGrabListV2.
		baseParams.addBodyParameter("posting", posting);
		// Unlike getGrabListV2, no lang field precedes this send.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_GRAB_LIST_V2, baseParams, callBack);
	}
	
	/**
	 * 历史列表
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param callBack
	 */
	public static void getOverList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// This is the only history list here that sends lang; getRefundList and getZBOverList
		// below omit it.
		baseParams.addBodyParameter("lang",SharePreferenceMethodUtils.getShareSameLanguage());
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.OVER_LIST, baseParams, callBack);
	}
	
	/**
	 * 历史列表( 退款单 )
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param callBack
	 */
	public static void getRefundList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// Same paging fields as getOverList minus lang, sent to REFUND_LIST.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.REFUND_LIST, baseParams, callBack);
	}
	
	/**
	 * 跑腿 历史列表
	 * @param isLoadMore is_load_more 加载方式 0: loop方式; 1: 下拉刷新，上拉加载
	 * @param callBack
	 */
	public static void getZBOverList(int isLoadMore,String createTime,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("isLoadMore",isLoadMore+"");
		baseParams.addBodyParameter("createTime", createTime);
		baseParams.addBodyParameter("size", "20");
		// Same paging fields as getRefundList, posted to ORDER_OVER_LIST.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_OVER_LIST, baseParams, callBack);
	}
	
	/**
	 * 订单详情
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void getOrderInfo(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// The stored language is attached to the detail request alongside orderNo.
		baseParams.addBodyParameter("lang",SharePreferenceMethodUtils.getShareSameLanguage());
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_INFO, baseParams, callBack);
	}

	/**
	 * 获取上下班时间
	 * @param shopId 商铺id
	 * @param callBack
	 */
	public static void getShopOnlineTime(String shopId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// shopId is the only field added and is sent unchecked.
		baseParams.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.SHOP_ONLINE_TIME, baseParams, callBack);
	}

	/**商家订单确认
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void getOrderShopSure(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// ORDER_SHOP_SURE here and ORDER_SHOP_REFUSE below take the same single orderNo field, so
		// only the URL separates confirming from refusing.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_SHOP_SURE, baseParams, callBack);
	}

	/**商家订单拒绝
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void getOrderShopRefuse(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_SHOP_REFUSE, baseParams, callBack);
	}

	/** 设置订单拉单
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void setOrderPull(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Posts orderNo to ORDER_POSTMAN_PULL; setZBOrderPull uses SECONDARY_ORDER_POSTMAN_PULL
		// instead.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_POSTMAN_PULL, baseParams, callBack);
	}
	
	/** 跑腿  设置订单拉单
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void setZBOrderPull(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// The same URL also serves setZBOrderPullByVerifyCode, which identifies the order by code
		// rather than number.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.SECONDARY_ORDER_POSTMAN_PULL, baseParams, callBack);
	}
	
	/** 跑腿  扫描自取单验证码，拉单
	 * @param verifyCode	//自取单验证码
	 * @param callBack
	 */
	public static void setZBOrderPullByVerifyCode(String verifyCode,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// verifyCode replaces orderNo, so each request to SECONDARY_ORDER_POSTMAN_PULL from this
		// class carries exactly one of the two fields.
		baseParams.addBodyParameter("verifyCode", verifyCode);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.SECONDARY_ORDER_POSTMAN_PULL, baseParams, callBack);
	}

	/** 设置达到商家
	 * @param orderNo 订单号
	 * @param callBack
	 */
	public static void arrivalShop(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// As in finishOrder, the position comes from SharePreferenceMethodUtils at call time
		// rather than from the caller.
		String lat=SharePreferenceMethodUtils.getUserLat();
		String lng=SharePreferenceMethodUtils.getUserLng();
		baseParams.addBodyParameter("lat",lat);
		baseParams.addBodyParameter("lng",lng);
		// The request carries orderNo plus the stored lat and lng, in that order.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ARRIVE_SHOP, baseParams, callBack);
	}

	// 空实现，不发送请求
	public static void getRideDistance(String startPoint,String endPoint,String startExtra, String endExtra,RequestCallBack<String> callBack){
		
	}
	
	/**
	 * 指定配送员列表
	 * @param page
	 * @param size
	 * @param companyId
	 * @param orderNo
	 * @param callBack
	 */
	public static void getRiderList(String page,String size,String companyId,String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// page and size are caller-supplied strings, unlike the fixed "20" of the list methods
		// above, and neither is range-checked here.
		baseParams.addBodyParameter("page", page);
		baseParams.addBodyParameter("size", size);
		baseParams.addBodyParameter("companyId", companyId);
		// orderNo is sent with companyId, so one request can ask for riders of a given company for
		// a given order.
		baseParams.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_RIDER_LIST, baseParams, callBack);
	}
	/**
	 * 转单
	 * @param orderNo
	 * @param toUsername
	 * @param callBack
	 */
	public static void setOrderChange(String orderNo,String toUsername,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// toUsername names the order's new holder and is sent as given, with no check that it
		// differs from the current user.
		baseParams.addBodyParameter("toUsername", toUsername);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_CHANGE, baseParams, callBack);
	}
	
	
	/**
	 * 拒绝接单（转单）
	 * @param orderNo
	 * @param callBack
	 */
	public static void setChangeRefuse(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		
		// setChangeRefuse and setChangeaccept send the same single field, so only the URL chosen
		// here decides refuse or accept.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_CHANGE_REFUSE, baseParams, callBack);
	}
	
	/**
	 * 接受接单（转单）
	 * @param orderNo
	 * @param callBack
	 */
	public static void setChangeaccept(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		
		// Accepting goes to POSTMAN_ORDER_CHANGE_SURE with orderNo alone.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_CHANGE_SURE, baseParams, callBack);
	}
	
	
	
	
	
	
	
	/**
	 * 配送员上传定位
	 * @param province
	 * @param city
	 * @param county
	 * @param lat
	 * @param lng
	 * @param address
	 * @param callBack
	 */
	public static void uploadLocation(String province,String city,String county,String lat,String lng,String address,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// All six values arrive as strings from the caller; lat and lng are not parsed or
		// range-checked before sending.
		baseParams.addBodyParameter("province", province);
		baseParams.addBodyParameter("city", city);
		baseParams.addBodyParameter("county", county);
		baseParams.addBodyParameter("lat", lat);
		baseParams.addBodyParameter("lng", lng);
		baseParams.addBodyParameter("address", address);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_POSITION_REPORT, baseParams, callBack);
	}
	
	/**
	 * 上报异常信息	
	 * @param orderNo
	 * @param lat
	 * @param lng
	 * @param reason
	 * @param province
	 * @param city
	 * @param address
	 * @param callBack
	 */
	public static void uploadAbnormal(String orderNo,String lat,String lng,String reason,String province,String city,String address,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// orderNo, position, place and reason all come from the caller here, unlike finishOrder,
		// which reads the position itself.
		baseParams.addBodyParameter("orderNo", orderNo);
		baseParams.addBodyParameter("lat", lat);
		baseParams.addBodyParameter("lng", lng);
		baseParams.addBodyParameter("province", province);
		baseParams.addBodyParameter("city", city);
		// When reached through the short overload, province, city and address hold empty strings.
		baseParams.addBodyParameter("address", address);
		baseParams.addBodyParameter("reason", reason);
		// The fields go to POSTMAN_ORDER_TROBULE as given, with reason last.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_TROBULE, baseParams, callBack);
	}
	
	/**
	 * 上报异常信息	
	 * @param orderNo
	 * @param lat
	 * @param lng
	 * @param reason
	 * @param callBack
	 */
	public static void uploadAbnormal(String orderNo,String lat,String lng,String reason,RequestCallBack<String> callBack){
		// Passes "" for province, city and address, so those fields are still sent, only empty,
		// rather than left out of the request.
		uploadAbnormal(orderNo, lat, lng, reason, "", "", "", callBack);
	}
	
	
	/**
	 * 历史列表统计
	 * @param startTime
	 * @param endTime
	 * @param page
	 * @param size
	 * @param callBack
	 */
	public static void getHistryList(String startTime,String endTime,String page,String size,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// startTime and endTime are passed through unchanged; their format is whatever the caller
		// supplies.
		baseParams.addBodyParameter("startTime", startTime);
		baseParams.addBodyParameter("endTime", endTime);
		baseParams.addBodyParameter("page", page);
		baseParams.addBodyParameter("size", size);
		// page and size come from the caller, so this statistics request is not tied to the fixed
		// size of 20.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.HISTORY_STATISTICS, baseParams, callBack);
	}
	
	/**
	 * 获取配送费
	 * @param postman
	 * @param orderNo
	 * @param companyIds
	 * @param callBack
	 */
	public static void getCompanyListPrice(String postman,String orderNo,String companyIds,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("postman", postman);
		baseParams.addBodyParameter("orderNo", orderNo);
		// companyIds is a single string; any separator between several ids must already be in it
		// when it arrives.
		baseParams.addBodyParameter("companyIds", companyIds);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.ORDER_INFO_DELIVERY_MONEY, baseParams, callBack);
	}
	
	
	/**
	 * 拉回退单
	 * @param orderNo
	 * @param callBack
	 */
	public static void orderBack(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		baseParams.addBodyParameter("orderNo", orderNo);
		// Only orderNo is sent to POSTMAN_ORDER_BACK.
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.POSTMAN_ORDER_BACK, baseParams, callBack);
		
	}
	
	/**
	 * 获取顺路订单（附带当前位置）
	 * @param orderNo
	 * @param callBack
	 */
	public static void getDropByOrders(String orderNo,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams baseParams=new BaseRequestParams().getParams();
		// The stored position is read before the fields are added, but the body still lists
		// orderNo first, then lat and lng.
		String lat=SharePreferenceMethodUtils.getUserLat();
		String lng=SharePreferenceMethodUtils.getUserLng();
		baseParams.addBodyParameter("orderNo", orderNo);
		baseParams.addBodyParameter("lat", lat);
		baseParams.addBodyParameter("lng", lng);
		httpUtils.send(HttpMethod.POST, ApiCommonConstants.GET_DROPBY_ORDER, baseParams, callBack);
		
	}
	
	
}
