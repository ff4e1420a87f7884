/*
 * Shows a bottom sheet with camera and album choices over a half-dimmed activity as soon as the
 * object is constructed. Any tap restores opacity and closes the sheet. Camera reports 1 and album
 * reports 2 to the ItemsOnClick listener, which must be set through setmItemsOnClick before those
 * taps, while cancel and the background only close the sheet.
 */
package com.eltalin.bdsh.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eltalin.kaopusongps.R;

public class UpdateHeadPopupWindow extends PopupWindow implements View.OnClickListener{

	private PopupWindow updateHeadPopup;
	private Activity mContext;
	private WindowManager.LayoutParams params; 
	
	public UpdateHeadPopupWindow(Activity context, View view) {
		mContext = context;
		// Always true in this constructor, so the layout is inflated and its four clickable views
		// are wired on each construction.
		if (updateHeadPopup==null) {
			params = mContext.getWindow().getAttributes();
			View v = View.inflate(mContext, R.layout.popupwindow_upload_head, null);
			updateHeadPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			v.findViewById(R.id.tv_my_camera).setOnClickListener(this);
			v.findViewById(R.id.tv_my_album).setOnClickListener(this);
			v.findViewById(R.id.tv_my_cancel).setOnClickListener(this);
			v.findViewById(R.id.view_my_updateicon).setOnClickListener(this);
		}
		
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params); // Activity透明度变0.5，来突出PopupWindow
		updateHeadPopup.setAnimationStyle(com.hyphenate.easeui.R.style.AnimBottom);
		// Unlike in MapChoiceWindow, showing is not wrapped in a try, so a failure here propagates
		// out of the constructor.
		updateHeadPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);		
	}

	@Override
	public void onClick(View v) {
		params.alpha = 1f;
		mContext.getWindow().setAttributes(params);
		updateHeadPopup.dismiss();
		switch (v.getId()) {
		case R.id.tv_my_camera:
			mItemsOnClick.itemsOnClick(1);
			break;
		case R.id.tv_my_album:
			mItemsOnClick.itemsOnClick(2);
			break;

		default:
			break;
		}			
	}

	public interface ItemsOnClick {
		public void itemsOnClick(int position);

	}

	public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
		this.mItemsOnClick = mItemsOnClick;
	}

	private ItemsOnClick mItemsOnClick;
}
