/*
 * Builds and sends the app's shop-management HTTP requests: the shop profile, goods categories,
 * goods with their specs and images, history, courier schedules and courses. Every method follows
 * the same path. It takes the shared HttpUtils from MyApplication, starts a new parameter set from
 * BaseRequestParams, adds its own form fields and optional file uploads, and posts the set to one
 * URL constant from ApiCommonConstants. No method returns data; the server's reply arrives later
 * through the RequestCallBack passed in, so callers handle success and failure there. The methods
 * keep no state of their own, so the caller does any sequencing, such as creating a category
 * before adding goods to it.
 */
package com.eltalin.bdsh.api;

import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * All members are static. Each method builds a fresh RequestParams, so two calls in flight never
 * share parameters; they share only the HttpUtils instance.
 */
public class ManageActions {
	
	/**
	 * Posts only shopId to SHOP_INFO. The reply reaches callBack as a raw String, and parsing it
	 * is left to the caller.
	 */
	public static void getShopInfo(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// Starts from BaseRequestParams.getParams() instead of an empty RequestParams, so the base
		// set comes first and the method-specific fields are added on top; every method in this
		// class begins this way.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		// xUtils send with a callback works asynchronously, so this method returns before the
		// server answers; results exist only inside callBack.
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOP_INFO, params, callBack);
	}
	
	/**
	 * Posts the whole shop profile to SHOP_MODIFY, optionally with a new image file. Every text
	 * field is added on each call and none is skipped, so the caller must supply the complete
	 * profile each time.
	 */
	public static void getShopModify(String shopName,
			String telephone,
			String address,
			String descs,
			String imagePath,
			String affiche,
			String shopTypes,
			String lng,
			String lat,
			String province,
			String city,
			String county,
			String region,
			String worktime,
			String startFree,
			String yunfei,
			String appointmentTime,
			String isAppointment,
			String isWork,
			String isBill,
			String isSeriesSale,
			String autoClose,
			String autoApply,
			RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopName", shopName);
		params.addBodyParameter("telephone", telephone);
		params.addBodyParameter("address", address);
		params.addBodyParameter("descs", descs);
		// Only a null imagePath leaves the image out. Any other string, including an empty one, is
		// wrapped in a File and attached under "image".
		if(imagePath!=null)
			params.addBodyParameter("image", new File(imagePath));
		params.addBodyParameter("affiche", affiche);
		params.addBodyParameter("shopTypes", shopTypes);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("region", region);
		params.addBodyParameter("worktime", worktime);
		params.addBodyParameter("startFree", startFree);
		params.addBodyParameter("yunfei", yunfei);
		params.addBodyParameter("appointmentTime", appointmentTime);
		params.addBodyParameter("isAppointment", isAppointment);
		params.addBodyParameter("isWork", isWork);
		params.addBodyParameter("isBill", isBill);
		params.addBodyParameter("isSeriesSale", isSeriesSale);
		params.addBodyParameter("autoClose", autoClose);
		params.addBodyParameter("autoApply", autoApply);

		// getShopModify2 posts to the same endpoint; the two methods differ only in whether an
		// image part can be attached.
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOP_MODIFY, params, callBack);
	}
	
	/**
	 * Variant of getShopModify with no image parameter. It sends the same text fields with the
	 * same keys, in the same order, and never attaches a file.
	 */
	public static void getShopModify2(String shopName,
			String telephone,
			String address,
			String descs,
			String affiche,
			String shopTypes,
			String lng,
			String lat,
			String province,
			String city,
			String county,
			String region,
			String worktime,
			String startFree,
			String yunfei,
			String appointmentTime,
			String isAppointment,
			String isWork,
			String isBill,
			String isSeriesSale,
			String autoClose,
			String autoApply,
			RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopName", shopName);
		params.addBodyParameter("telephone", telephone);
		params.addBodyParameter("address", address);
		params.addBodyParameter("descs", descs);
		params.addBodyParameter("affiche", affiche);
		params.addBodyParameter("shopTypes", shopTypes);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("region", region);
		params.addBodyParameter("worktime", worktime);
		params.addBodyParameter("startFree", startFree);
		params.addBodyParameter("yunfei", yunfei);
		params.addBodyParameter("appointmentTime", appointmentTime);
		params.addBodyParameter("isAppointment", isAppointment);
		params.addBodyParameter("isWork", isWork);
		params.addBodyParameter("isBill", isBill);
		params.addBodyParameter("isSeriesSale", isSeriesSale);
		params.addBodyParameter("autoClose", autoClose);
		params.addBodyParameter("autoApply", autoApply);

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOP_MODIFY, params, callBack);
	}
	
	/**
	 * Sends a goodsId plus up to nine local image files to GOODS_IMAGE_ADD. Each path is checked
	 * for null on its own, so any mix of null and non-null arguments is accepted.
	 */
	public static void addPrint(String goodsId,String imagePath1,String imagePath2,String imagePath3,String imagePath4,String imagePath5,
			String imagePath6,String imagePath7,String imagePath8,String imagePath9,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		if(imagePath1!=null)
			params.addBodyParameter("file1", new File(imagePath1));
		if(imagePath2!=null)
			params.addBodyParameter("file1", new File(imagePath2));
		if(imagePath3!=null)
			params.addBodyParameter("file1", new File(imagePath3));
		if(imagePath4!=null)
			params.addBodyParameter("file1", new File(imagePath4));
		if(imagePath5!=null)
			params.addBodyParameter("file1", new File(imagePath5));
		if(imagePath6!=null)
			params.addBodyParameter("file1", new File(imagePath6));
		if(imagePath7!=null)
			params.addBodyParameter("file1", new File(imagePath7));
		if(imagePath8!=null)
			params.addBodyParameter("file1", new File(imagePath8));
		if(imagePath9!=null)
			params.addBodyParameter("file1", new File(imagePath9));
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_IMAGE_ADD, params, callBack);
	}
	
	/**
	 * Sends only the text fields shopId, name and descs to SHOP_IMAGE_ADD; this method attaches no
	 * File.
	 */
	public static void addStoreImage(String shopId,String name,String descs,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs", descs);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOP_IMAGE_ADD, params, callBack);
	}
	
	/**
	 * Lists a shop's goods by shopId alone, using SHOP_GOODS_LIST. The overload that also takes a
	 * categoryId posts to a different endpoint, GOODS_LIST.
	 */
	public static void getGoodsList(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOP_GOODS_LIST, params, callBack);
	}
	
	/**
	 * Fetches the goods categories for one shop. The list comes back as a String in callBack.
	 */
	public static void getGoodsCategoryList(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_CATEGORY_LIST, params, callBack);
	}
	
	/**
	 * orderNo arrives as a String and is sent exactly as typed, so any numeric formatting or
	 * validation is the caller's job.
	 */
	public static void getGoodsCategoryAdd(String shopId,String name,String descs,String orderNo, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs",  descs);
		params.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_CATEGORY_ADD, params, callBack);
	}
	
	/**
	 * Takes the same fields as getGoodsCategoryAdd plus categoryId, which selects the category to
	 * change; the request goes to GOODS_CATEGORY_MODIFY.
	 */
	public static void getGoodsCategoryModify(String shopId,String categoryId,String name,String descs,String orderNo, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs",  descs);
		params.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_CATEGORY_MODIFY, params, callBack);
	}
	
	/**
	 * Needs both shopId and categoryId to name the category being removed; no other fields are
	 * sent.
	 */
	public static void getGoodsCategoryDelete(String shopId,String categoryId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_CATEGORY_DELETE, params, callBack);
	}
	
	/**
	 * Java picks the overload by argument count: a call with two ids comes here and goes to
	 * GOODS_LIST, while a call with shopId alone goes to SHOP_GOODS_LIST.
	 */
	public static void getGoodsList(String shopId,String categoryId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_LIST, params, callBack);
	}
	
	/**
	 * Identifies a single goods item by the shop, category and goods ids together, and posts all
	 * three to GOODS_DETAIL.
	 */
	public static void getGoodsDetail(String shopId,String categoryId,String goodsId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("goodsId", goodsId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_DETAIL, params, callBack);
	}
	
	/**
	 * Creates a goods item in one POST to GOODS_ADD. The request carries the text fields, an
	 * optional main image, up to nine gallery files under the keys file1 to file9, and
	 * specsInfoJson for the item's specs.
	 */
	public static void getGoodsAdd(String shopId,String categoryId,String name,String descs,
			String price,String originalPrice,String imagePath,String stock,String isMultiSpecs,
			String isHot,String isNew, String isBigSell,String orderNo,String file1Path,String file2Path,
			String file3Path,String file4Path,String file5Path,String file6Path,String file7Path,String file8Path,
			String file9Path,String specsInfoJson, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs", descs);
		params.addBodyParameter("price", price);
		params.addBodyParameter("originalPrice", originalPrice);
		// Unlike getShopModify, this method tests the path with StringUtils.isEmpty, so a path
		// that the helper reports as empty leaves the "image" part out.
		if(!StringUtils.isEmpty(imagePath))
			params.addBodyParameter("image", new File(imagePath));
		params.addBodyParameter("stock", stock);
		params.addBodyParameter("isMultiSpecs", isMultiSpecs);
		params.addBodyParameter("isHot", isHot);
		params.addBodyParameter("isNew", isNew);
		params.addBodyParameter("isBigSell", isBigSell);
		params.addBodyParameter("orderNo", orderNo);
		// Each slot keeps its own key, so gaps are allowed. With file1Path "a.jpg", file2Path ""
		// and file3Path "c.jpg", the parts file1 and file3 are sent and file2 is absent.
		if(!StringUtils.isEmpty(file1Path)){
			params.addBodyParameter("file1", new File(file1Path));
		}
		if(!StringUtils.isEmpty(file2Path)){
			params.addBodyParameter("file2", new File(file2Path));
		}
		if(!StringUtils.isEmpty(file3Path)){
			params.addBodyParameter("file3", new File(file3Path));
		}
		if(!StringUtils.isEmpty(file4Path)){
			params.addBodyParameter("file4", new File(file4Path));
		}
		if(!StringUtils.isEmpty(file5Path)){
			params.addBodyParameter("file5", new File(file5Path));
		}
		if(!StringUtils.isEmpty(file6Path)){
			params.addBodyParameter("file6", new File(file6Path));
		}
		if(!StringUtils.isEmpty(file7Path)){
			params.addBodyParameter("file7", new File(file7Path));
		}
		if(!StringUtils.isEmpty(file8Path)){
			params.addBodyParameter("file8", new File(file8Path));
		}
		if(!StringUtils.isEmpty(file9Path)){
			params.addBodyParameter("file9", new File(file9Path));
		}
		// specsInfoJson is added as a plain text field after the files. This class neither builds
		// nor checks the JSON; the caller must supply it ready to send.
		params.addBodyParameter("specsInfoJson", specsInfoJson);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_ADD, params, callBack);
	}
	
	/**
	 * Updates a goods item identified by shopId, categoryId and goodsId. It sends the same text
	 * fields as getGoodsAdd and optional image and imageB files, but no gallery files and no
	 * specsInfoJson.
	 */
	public static void getGoodsModify(String shopId,String categoryId,String goodsId,String name,String descs,
			String price,String originalPrice,String imagePath,String imageBPath,String stock,String isMultiSpecs,
			String isHot,String isNew, String isBigSell,String orderNo, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs", descs);
		params.addBodyParameter("price", price);
		params.addBodyParameter("originalPrice", originalPrice);
		// The two images are independent: either, both or neither may be sent, and each is skipped
		// when StringUtils.isEmpty reports its path empty.
		if(!StringUtils.isEmpty(imagePath))
		params.addBodyParameter("image", new File(imagePath));
		if(!StringUtils.isEmpty(imageBPath))
		params.addBodyParameter("imageB", new File(imageBPath));
		params.addBodyParameter("stock", stock);
		params.addBodyParameter("isMultiSpecs", isMultiSpecs);
		params.addBodyParameter("isHot", isHot);
		params.addBodyParameter("isNew", isNew);
		params.addBodyParameter("isBigSell", isBigSell);
		params.addBodyParameter("orderNo", orderNo);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_MODIFY, params, callBack);
	}
	
	/**
	 * goodsIds is one string passed through unchanged; combining several ids into it is up to the
	 * caller.
	 */
	public static void getGoodsDelete(String goodsIds, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsIds", goodsIds);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_DELETE, params, callBack);
	}
	
	/**
	 * Removes images from one goods item. imageIds is a single string, sent as given alongside
	 * goodsId.
	 */
	public static void getGoodsImageDelete(String goodsId,String imageIds, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("imageIds", imageIds);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_IMAGE_DELETE, params, callBack);
	}
	
	/**
	 * Adds one spec to goodsId, with its own price, original price, stock and order number plus
	 * optional image and imageB files, and posts it to GOODS_SPECS_ADD.
	 */
	public static void getGoodsSpecsAdd(String goodsId,String name,String descs,
			String price,String originalPrice,String imagePath,String imageBPath,String stock,
			
			String orderNo, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs", descs);
		params.addBodyParameter("price", price);
		params.addBodyParameter("originalPrice", originalPrice);
		// Here only null skips a file, as in getShopModify, rather than the StringUtils.isEmpty
		// test used by getGoodsModify, so a caller must pass null, not an empty string, to leave
		// an image out.
		if(imagePath!=null)
			params.addBodyParameter("image", new File(imagePath));
		if(imageBPath!=null)
			params.addBodyParameter("imageB", new File(imageBPath));
		params.addBodyParameter("stock", stock);
		params.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_SPECS_ADD, params, callBack);
	}
	
	/**
	 * Takes the same fields as getGoodsSpecsAdd plus specsId, which selects the spec to change;
	 * null image paths are skipped the same way.
	 */
	public static void getGoodsSpecsModify(String goodsId,String specsId,String name,String descs,
			String price,String originalPrice,String imagePath,String imageBPath,String stock,String orderNo, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("specsId", specsId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descs", descs);
		params.addBodyParameter("price", price);
		params.addBodyParameter("originalPrice", originalPrice);
		if(imagePath!=null)
			params.addBodyParameter("image", new File(imagePath));
		if(imageBPath!=null)
			params.addBodyParameter("imageB", new File(imageBPath));
		params.addBodyParameter("stock", stock);
		params.addBodyParameter("orderNo", orderNo);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_SPECS_MODIFY, params, callBack);
	}
	
	/**
	 * Deletes specs of one goods item. specsIds is a single string, sent unchanged together with
	 * goodsId.
	 */
	public static void getGoodsSpecsDelete(String goodsId,String specsIds, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("specsIds", specsIds);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GOODS_SPECS_DELETE, params, callBack);
	}
	
	//历史记录
	public static void getPopHistory(String size, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// createTim is fixed at "0" and only size comes from the caller, so every call sends the
		// same createTim value.
		params.addBodyParameter("createTim", "0");
		params.addBodyParameter("size", size);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.POP_HISTORY, params, callBack);
	}
	
	
	//获取快递员排班详情
		public static void getWorkDetails(String scheduleDate, RequestCallBack<String> callBack){
			// scheduleDate is sent as the caller formats it; this method does no parsing or
			// validation.
			HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
			RequestParams params = new BaseRequestParams().getParams();
			params.addBodyParameter("scheduleDate", scheduleDate);
	
			
			httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GET_POSTMAN_WORKDETAILS, params, callBack);
		}
		
		
		//获取快递员当月排班
		public static void getWorkType(String month, RequestCallBack<String> callBack){
			// month is likewise passed unchanged to GET_POSTMAN_WORKTYPE, and the reply arrives in
			// callBack.
			HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
			RequestParams params = new BaseRequestParams().getParams();
			params.addBodyParameter("month", month);
	
			
			httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GET_POSTMAN_WORKTYPE, params, callBack);
		}
		
		//课程
		  public static void getCourse( RequestCallBack<String> callBack){
			   // Takes no arguments besides callBack, so only the base parameters from
			   // BaseRequestParams reach GET_COURSE_LIST.
			   HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
			   RequestParams params = new BaseRequestParams().getParams();
			   httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GET_COURSE_LIST,params, callBack);
		   }
		   
		 //课程详情
		   public static void getCourseDetails(String docId, RequestCallBack<String> callBack){
			   HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
			   RequestParams params = new BaseRequestParams().getParams();
			   // docId selects the course whose details are requested.
			   params.addBodyParameter("docId", docId);
			   httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GET_COURSE_DETAILS,params, callBack);
		   }
		   
		   
		 //设置学习记录
		   public static void setCourseStatus(String docId, RequestCallBack<String> callBack){
			   HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
			   RequestParams params = new BaseRequestParams().getParams();
			   params.addBodyParameter("docId", docId);
			   // status is hard-coded to "1", so this method always sends that one value and the
			   // caller chooses only docId.
			   params.addBodyParameter("status", "1");
			   httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.UPDATE_COURSE_STUDY_STATUS,params, callBack);
		   }
}
