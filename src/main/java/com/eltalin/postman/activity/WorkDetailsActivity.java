/*
 * Shows a courier's shift details for a day picked on a month calendar. onCreate sets the layout,
 * puts a CalendarViewPagerFragment into fl_content, shows a progress dialog and attaches the back
 * and month-arrow listeners. Through the calendar callbacks it implements, each date click builds
 * a year/MM/dd string and asks ManageActions.getWorkDetails for that day; the reply is parsed with
 * Gson and either fills the shift name, shift time, full-day and half-day standards and the actual
 * online time, or hides the details block. The first date click also closes the progress dialog
 * and sets the month heading; after that, onPageChange keeps the heading current.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.bdsh.api.ManageActions;
import com.eltalin.bdsh.application.AppManager;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.PostManTodayWorkDetailsBean;
import com.eltalin.postman.widget.librarycalendar.data.CalendarDate;
import com.eltalin.postman.widget.librarycalendar.fragment.CalendarViewFragment;
import com.eltalin.postman.widget.librarycalendar.fragment.CalendarViewPagerFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/***************************************************************
 * FileName:WorkDetailsActivity.java
 * Description: 排班详情
 **************************************************************/
public class WorkDetailsActivity extends AppCompatActivity
        implements View.OnClickListener,
        CalendarViewPagerFragment.OnPageChangeListener,
        CalendarViewFragment.OnDateClickListener,
        CalendarViewFragment.OnDateCancelListener{
	private TextView tvBack;
	private TextView tvMainTitle;
	private TextView tvShiftName;
	private TextView tvShiftTime;
	private TextView tvOnline;
	private TextView tvQuanqinstandard;
	private TextView tvBanqinstandard;
	private FrameLayout flContent;
	private ImageView imgPre;
	private TextView tvDate;
	private ImageView imgNext;
	private CalendarViewPagerFragment calendarViewPagerFragment;
	/**
	 * Passed to CalendarViewPagerFragment.newInstance; nothing in this class changes it from true.
	 */
	private boolean isChoiceModelSingle = true;
	private LinearLayout llDetails;

	/**
	 * True until the first onDateClick; only that call hides the progress dialog opened in
	 * initData and writes the month heading.
	 */
	private boolean isFirstInit=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initView's findViewById calls, and initListener runs
		// last because it uses views that initView found.
		setContentView(R.layout.activity_workdetails);
		SystemBarTintManager.setTranslucentStatus(this);
		initView();
		initData();
		initListener();
    }


	public void initView(){
		tvBack = findViewById(R.id.tv_back);
		tvBack.setVisibility(View.VISIBLE);
		tvMainTitle = findViewById(R.id.tv_main_title);
		tvShiftName = findViewById(R.id.tv_shiftName);
		tvShiftTime = findViewById(R.id.tv_shiftTime);
		tvOnline= findViewById(R.id.tv_online);
		tvQuanqinstandard= findViewById(R.id.tv_quanqinstandard);
		tvBanqinstandard=findViewById(R.id.tv_banqinstandard);
		flContent= findViewById(R.id.fl_content);
		imgPre= findViewById(R.id.img_pre);
		tvDate= findViewById(R.id.tv_date);
		imgNext= findViewById(R.id.img_next);
		llDetails=findViewById(R.id.ll_details);
		// The field is assigned as soon as this runs, but commit applies the transaction later, so
		// the fragment's own views appear after onCreate returns.
		initCanlandar();
	}

	private void initCanlandar() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		calendarViewPagerFragment= CalendarViewPagerFragment.newInstance(isChoiceModelSingle);
		ft.replace(R.id.fl_content, calendarViewPagerFragment);
		ft.commit();
	}

	public void initData(){
		tvMainTitle.setText("排班详情");
		// The dialog stays open until the first onDateClick; no other path in this class hides it.
		sysCommon.showProgressDialog(this);
	}


	/*
	获取排班详细信息
	* */
	private void initWorkDetails(String  workDate) {
		// Cleared before the request so the previous day's values don't show while waiting; the
		// two standard lines are not cleared and are only overwritten on success.
		tvShiftName.setText("");
		tvShiftTime.setText("");
		tvOnline.setText("");
		ManageActions.getWorkDetails(workDate, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				PostManTodayWorkDetailsBean  bean = null;
				// A reply that Gson can't parse leaves bean null, which falls through to hiding
				// llDetails.
				try {
					bean = gson.fromJson(responseInfo.result, PostManTodayWorkDetailsBean.class);
				} catch (JsonParseException e) {
					bean = null;
				}
				// Only status 1 with non-null info shows the details; it returns early. Any other
				// status, a null status, or status 1 with null info reaches the hide at the end.
				if (bean != null && bean.getStatus() != null) {
					switch (bean.getStatus()) {
						case 1:
							if(bean.getInfo()!=null){
								llDetails.setVisibility(View.VISIBLE);
								if(ValidateUtil.isNotNull(bean.getInfo().getShiftName())){
									tvShiftName.setText(bean.getInfo().getShiftName());
								}
								if(ValidateUtil.isNotNull(bean.getInfo().getShiftTime())){
									tvShiftTime.setText(bean.getInfo().getShiftTime());
								}
								// Each part is appended only when ValidateUtil.isNotNull accepts
								// it. For example, hours 8, minutes 30 and orders 20 give the
								// label, then 8 with the hour unit, 30 with the minute unit, four
								// spaces and the count; with no hours, only the label comes before
								// the minutes.
								String allDay="";
								if(ValidateUtil.isNotNull(bean.getInfo().getAllDayHours())){
									allDay="在线时长："+bean.getInfo().getAllDayHours()+"小时";
								}else{
									allDay="在线时长：";
								}
								if(ValidateUtil.isNotNull(bean.getInfo().getAllDayMinutes())){
									allDay=allDay+bean.getInfo().getAllDayMinutes()+"分";
								}
								if(ValidateUtil.isNotNull(bean.getInfo().getAllDayOrderNum())){
									allDay=allDay+"    送达单量："+bean.getInfo().getAllDayOrderNum();
								}
								tvQuanqinstandard.setText(allDay);
								// Same assembly as the full-day line, using the half-day getters.
								String halfDay="";
								if(ValidateUtil.isNotNull(bean.getInfo().getHalfDayHours())){
									halfDay="在线时长："+bean.getInfo().getHalfDayHours()+"小时";
								}else{
									halfDay="在线时长：";
								}
								if(ValidateUtil.isNotNull(bean.getInfo().getHalfDayMinutes())){
									halfDay=halfDay+bean.getInfo().getHalfDayMinutes()+"分";
								}
								if(ValidateUtil.isNotNull(bean.getInfo().getHalfDayOrderNum())){
									halfDay=halfDay+"    送达单量："+bean.getInfo().getHalfDayOrderNum();
								}
								tvBanqinstandard.setText(halfDay);
								// When no online time is present, 0 is written after the label.
								// The order count is appended whenever it is non-null, checked
								// directly rather than through ValidateUtil.
								boolean flag=false;
								String online="在线时长：";
								if(ValidateUtil.isNotNull(bean.getInfo().getOnlineTime())){
									online="在线时长："+bean.getInfo().getOnlineTime();
									flag=true;
								}
								if(!flag){
									online=online+"0";
								}
								if(bean.getInfo().getOrderCount()!=null){
									online=online+"    送达单量："+bean.getInfo().getOrderCount();
								}
								tvOnline.setText(online);
								// Returning here skips the hide after the switch.
								return;
							}
						// Status 1 with null info also lands here, because case 1 has no break.
						default:
							break;
					}
				}
				llDetails.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure the block is hidden, and the fields cleared before the
				// request stay empty.
				llDetails.setVisibility(View.GONE);
			}
		});
	}

	private void initListener(){
		tvBack.setOnClickListener(this);
		imgPre.setOnClickListener(this);
		imgNext.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Any exception from the AppManager removal or the transition call is swallowed, so a
		// failure there can't crash the back navigation.
		super.onBackPressed();
		try {
			if (AppManager.getAppManager() != null) {
				AppManager.getAppManager().finishActivity(this);
			}
			overridePendingTransition(0, com.amap.api.navi.R.attr.amap_navi_img_searchIcon_input);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// The month arrows act only when the fragment exists; initCanlandar sets it before the
		// listeners are attached, so the null checks guard only against unexpected order.
		switch (v.getId()) {
			case R.id.tv_back://返回
				onBackPressed();
				break;
			case R.id.img_next://下一个月
				if(calendarViewPagerFragment!=null){
					calendarViewPagerFragment.nextMonth();
				}
				break;
			case R.id.img_pre://上一个月
				if(calendarViewPagerFragment!=null){
					calendarViewPagerFragment.preMonth();
				}
				break;
		}

	}

	@Override
	public void onDateClick(CalendarDate calendarDate) {
		if(isFirstInit){
			sysCommon.hideProgressDialog();
			isFirstInit=false;
			tvDate.setText(calendarDate.getSolar().solarYear+"年"+calendarDate.getSolar().solarMonth+"月");
		}

		String solarMonth = "";
		String solarDay = "";
		// Month and day are zero-padded to two digits, so year Y, month 3, day 7 gives Y/03/07,
		// while 12 and 25 stay as they are.
		if (calendarDate.getSolar().solarMonth > 9) {
			solarMonth = calendarDate.getSolar().solarMonth + "";
		} else {
			solarMonth = "0" + calendarDate.getSolar().solarMonth;
		}
		if (calendarDate.getSolar().solarDay > 9) {
			solarDay = calendarDate.getSolar().solarDay + "";
		} else {
			solarDay = "0" + calendarDate.getSolar().solarDay;
		}
		String workDate = calendarDate.getSolar().solarYear + "/" + solarMonth + "/" + solarDay;
		// Each click sends a new request; the text views are reset first, and llDetails keeps its
		// last visibility until the reply arrives.
		initWorkDetails(workDate);
	}

	@Override
	public void onDateCancel(CalendarDate calendarDate) {
	}

	@Override
	public void onPageChange(int year, int month) {
		// Unlike workDate, the month here is not padded, so March shows as 3 followed by the month
		// unit.
		tvDate.setText(year+"年"+month+"月");
	}
	/**
	 * Joins each date as year-month-day, unpadded and followed by a space, so two dates give a
	 * string with a trailing space.
	 */
	private static String listToString(List<CalendarDate> dates) {
		StringBuffer sb = new StringBuffer();
		for (CalendarDate date : dates) {
			sb.append(date.getSolar().solarYear).append("-")
					.append(date.getSolar().solarMonth).append("-")
					.append(date.getSolar().solarDay).append(" ");
		}
		return sb.toString();
	}
}
