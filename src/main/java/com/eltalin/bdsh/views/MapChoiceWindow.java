/*
 * Offers a bottom sheet for choosing how to navigate to a shop or a user location: a direct option
 * plus entries for Amap, Google Maps and Baidu Map. Construction inflates the layout, dims the
 * host activity and shows an inner PopupWindow at once, so no separate show call is needed. A tap
 * restores full opacity, dismisses the sheet and then does one of two things. It either reports a
 * Type constant through the ItemsOnClick listener or, when a where value is given, builds the map
 * app's navigation URI from the stored coordinates and starts it. The listener must be set with
 * setmItemsOnClick before a tap that reports to it.
 */
package com.eltalin.bdsh.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.AMapUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class MapChoiceWindow extends PopupWindow implements View.OnClickListener{
	/**
	 * The sheet that is actually displayed; this class never shows itself, so dismissal goes
	 * through this field.
	 */
	private PopupWindow updateHeadPopup;
	private Activity mContext;
	/**
	 * The host activity's window attributes, kept so onClick can set alpha back to 1 after init
	 * lowered it to 0.5.
	 */
	private WindowManager.LayoutParams params;
	/**
	 * Destination pairs for the shop and the user; onItemSelect reads the pair that matches where,
	 * and this class does not read the start pair.
	 */
	private Double latEndD_shop=0.0,lngEndD_shop=0.0,latEndD_user=0.0,lngEndD_user=0.0,latStartD=0.0,lngStartD=0.0;
	private String poiName_shop="",poiName_user="";
    private String isShowInternational;
    /**
     * Decides both the branch taken in onClick and, inside onItemSelect, which coordinate pair and
     * name go into the URI; only "shop" and "user" launch anything.
     */
    private String where="";
	public MapChoiceWindow(Activity context, View view) {
		init(context, view);
	}

	public MapChoiceWindow(Activity context, View view,String where,Double latEndD_user,
							 Double lngEndD_user,
							 Double latEndD_shop,
							 Double lngEndD_shop,
							String poiName_shop,
							String poiName_user) {
		// The destinations are stored before init so they are already in place once the sheet
		// becomes visible.
		this.latEndD_user = latEndD_user;
		this.lngEndD_user = lngEndD_user;
		this.latEndD_shop = latEndD_shop;
		this.lngEndD_shop = lngEndD_shop;
		this.poiName_shop = poiName_shop;
		this.poiName_user = poiName_user;
		this.where=where;
		init(context, view);
	}

	private void init(Activity context, View view) {
		
		mContext = context;
		// Because init runs once per instance from a constructor, updateHeadPopup is null here on
		// every path, so the view is always inflated and wired.
		if (updateHeadPopup==null) {
			params = context.getWindow().getAttributes();
			View v = View.inflate(context, R.layout.popupwindow_choice_map, null);
			updateHeadPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView tv_direct = (TextView) v.findViewById(R.id.tv_direct);
			isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();
			// When the stored flag equals "1", the direct option is hidden; a view that is gone
			// receives no taps even though its listener is attached.
			if(ValidateUtil.isNotNull(isShowInternational)&&isShowInternational.equals("1")){
				tv_direct.setVisibility(View.GONE);
			}
			tv_direct.setOnClickListener(this);
			v.findViewById(R.id.tv_gaode).setOnClickListener(this);
			v.findViewById(R.id.tv_gogle).setOnClickListener(this);
			v.findViewById(R.id.tv_baidu).setOnClickListener(this);
			v.findViewById(R.id.tv_my_cancel).setOnClickListener(this);
			v.findViewById(R.id.view_my_updateicon).setOnClickListener(this);
		}
		
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params); // Activity透明度变0.5，来突出PopupWindow
		updateHeadPopup.setAnimationStyle(com.hyphenate.easeui.R.style.AnimBottom);
		try {
			// Any exception from showing is printed and swallowed, so construction still
			// completes.
			updateHeadPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Every tap, including cancel and the background view, first restores opacity and
		// dismisses the sheet; only the map and direct ids do anything more.
		params.alpha = 1f;
		mContext.getWindow().setAttributes(params);
		updateHeadPopup.dismiss();
		switch (v.getId()) {
		case R.id.tv_gaode:
			// When ValidateUtil.isNotNull(where) holds, the window opens the map app itself;
			// otherwise the choice goes to the listener, so Amap reports 2.
			if(ValidateUtil.isNotNull(where)){
				onItemSelect(2);
				break;
			}
			mItemsOnClick.itemsOnClick(2);
			break;
		case R.id.tv_direct:
			// The direct option always reports 1 to the listener, whatever where holds.
			mItemsOnClick.itemsOnClick(1);
			break;
		case R.id.tv_gogle:
			if(ValidateUtil.isNotNull(where)){
				onItemSelect(3);
				break;
			}
			mItemsOnClick.itemsOnClick(3);
			break;
		case R.id.tv_baidu:
			if(ValidateUtil.isNotNull(where)){
				onItemSelect(4);
				break;
			}
			mItemsOnClick.itemsOnClick(4);
			break;

		default:
			break;
		}
	}
	/**
	 * Codes shared by the listener and onItemSelect; onClick passes the same values as literals.
	 */
	public class Type{
		public static final int GAODE_MAP=2;
		public static final int GOGLE_MAP=3;
		public static final int WITH_MAP=1;
		public static final int BAIDU_MAP=4;
	}
	public interface ItemsOnClick {
		public void itemsOnClick(int type);

	}

	public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
		this.mItemsOnClick = mItemsOnClick;
	}

	private ItemsOnClick mItemsOnClick;

	/**
	 * Starts the chosen navigation app for the destination that where selects. Each branch sits
	 * inside a try, so a failure to start the activity, such as the app not being installed, ends
	 * in a toast rather than a crash.
	 */
	private void onItemSelect(int type){

		switch (type){
			case Type.GAODE_MAP:
				try {
					int style= SharePreferenceMethodUtils.getUseLineCarStyle();
					// The stored style picks the Amap route type: style 1 gives t=0, and any other
					// value gives t=3.
					int t=0;
					if(1==style){
						t=0;
					}else{
						t=3;
					}

					// sourceApplication comes from getApplicationName. A where other than "shop"
					// or "user" starts nothing and shows no toast.
					if (where.equals("shop")) {
						Intent intent_ = new Intent("android.intent.action.VIEW",
								Uri.parse("amapuri://route/plan/?sourceApplication=" + getApplicationName(mContext) + "&dlat=" +
										latEndD_shop
										+ "&dlon=" +
										lngEndD_shop
										+ "&dname=" + poiName_shop + "&dev=0&t=" + t)
						); // t为导航类型
						mContext.startActivity(intent_);
					} else if(where.equals("user")){
						Intent intent_ = new Intent("android.intent.action.VIEW",
								Uri.parse("amapuri://route/plan/?sourceApplication=" + getApplicationName(mContext) + "&dlat=" +
										latEndD_user
										+ "&dlon=" +
										lngEndD_user
										+ "&dname=" + poiName_user + "&dev=0&t=" + t)
						); // t为导航类型
						mContext.startActivity(intent_);

					}

				}catch (Exception e){
					ToastUtils.showShort(R.string.Please_install_Gaode_map_first);
				}
				break;
			case Type.GOGLE_MAP:
				try {
					if (where.equals("shop")){
						// Google Maps is checked by package name before launching, and the intent
						// is pinned to that package so no other app answers the google.navigation
						// URI.
						if(isAvilible(mContext,"com.google.android.apps.maps")){
							//步行模式walking
							//驾车模式driving
							Uri mapUri_shop = Uri.parse("google.navigation:q="+latEndD_shop+","+lngEndD_shop+"&mode=d");
							Intent intent_shop = new Intent(Intent.ACTION_VIEW, mapUri_shop);
							intent_shop.setPackage("com.google.android.apps.maps");
							mContext.startActivity(intent_shop);
						}else {
							ToastUtils.showShort(R.string.Please_install_Google_map_first);
						}

					}else if(where.equals("user")){
						if(isAvilible(mContext,"com.google.android.apps.maps")){
							//步行模式walking
							//驾车模式driving
							Uri mapUri_user = Uri.parse("google.navigation:q="+latEndD_user+","+lngEndD_user+"&mode=d");
							Intent intent_user = new Intent(Intent.ACTION_VIEW, mapUri_user);
							intent_user.setPackage("com.google.android.apps.maps");
							mContext.startActivity(intent_user);
						}else {
							ToastUtils.showShort(R.string.Please_install_Google_map_first);
						}

					}

				}catch (Exception e){
					ToastUtils.showShort(R.string.Please_install_Google_map_first);
				}
				break;

			case Type.BAIDU_MAP:
				try {
					int useLineCarStyle= SharePreferenceMethodUtils.getUseLineCarStyle();
					// Style 1 asks Baidu for a driving route; any other value asks for riding.
					String type_ = useLineCarStyle==1?"driving":"riding";
					if (where.equals("shop")){
						// The destination is first passed through AMapUtil.gaoDeToBaidu, and
						// entries 0 and 1 of the returned array are written after latlng: as
						// latitude and longitude.
						double[] doubles= AMapUtil.gaoDeToBaidu(latEndD_shop,lngEndD_shop);
						Intent intent_ = new Intent("android.intent.action.VIEW",
								Uri.parse("baidumap://map/direction?destination=latlng:" + doubles[0] + "," + doubles[1] + "|name:" + poiName_shop + "&mode=" + type_));
						mContext.startActivity(intent_);

					}else if(where.equals("user")){
						double[] doubles= AMapUtil.gaoDeToBaidu(latEndD_user,lngEndD_user);
						Intent intent_ = new Intent("android.intent.action.VIEW",
								Uri.parse("baidumap://map/direction?destination=latlng:" + doubles[0] + "," + doubles[1] + "|name:" + poiName_user + "&mode=" + type_));
						mContext.startActivity(intent_);
					}

				}catch (Exception e){
					ToastUtils.showShort(R.string.Please_install_Baidu_map_first);
				}
				break;
		}
	}
	/**
	 * Collects the name of every installed package and checks whether the list contains the
	 * target; if the package manager returns a null list, the result is false.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
		//从pinfo中将包名字逐一取出，压入pName list中
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}
	/**
	 * Reads this app's own label from the package manager; onItemSelect passes it as the
	 * sourceApplication parameter of the Amap URI.
	 */
	private String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}
}
