/*
 * Supplies the grab-order list's adapter and routes each order's button by its status. Status 8
 * sends an arrival-at-shop request, status 21 uploads the pull state, and any other status asks
 * for confirmation and then calls finishOrder. Both requests parse a CommonRequestResultBean:
 * status 1 reloads the list with getNewsOrder(false, 0L), any other status toasts the server's
 * error, and a network failure toasts a retry message.
 */
package com.eltalin.bdsh.postman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.adapter.GrabOrderAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.fragment.homefragment.GrabOrderBaseFragment;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.adapter.BaseGrabOrderAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GrabOrderFragment extends GrabOrderBaseFragment {

	@Override
	protected void setAdapter() {
		grabOrderAdapter = new GrabOrderAdapter(getActivity(),dataBeanList,new BaseGrabOrderAdapter.GrabOnClick() {
			@Override
			public void onClick(String orderNo, int position) {
                // The status is read from dataBeanList at the clicked position, so that index must
                // match the list the adapter shows. An order with status 21, for example, goes to
                // setStatus.
                if(dataBeanList.get(position).getOrderStatus()==8) {
                    arrivalShop(orderNo);
                }else if(dataBeanList.get(position).getOrderStatus()==21){
                    setStatus(orderNo);
                }else {
                    tryFinishOrder(orderNo);
                }
			}
		});
		lv_order.setAdapter(grabOrderAdapter);
	}


	/**
	 * 到店
	 * */
	protected void arrivalShop(String orderNo) {
		OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sysCommon.print(responseInfo.result.toString());
				CommonRequestResultBean resultBead = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				// Only status 1 counts as success; the list is then refetched instead of being
				// edited in place.
				if (1 == resultBead.getStatus()) {
					getNewsOrder(false,0L);
				}else{
					ToastUtil.showToast(getActivity(), resultBead.getError());
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(getActivity(),"网络连接错误,请重试");
			}
		});
	}

	/**
	 * 上传订单拉取状态
	 * @param orderNo
	 */
	@Override
	protected void setStatus(String orderNo) {
		OrderActions.setOrderPull(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sysCommon.print(responseInfo.result.toString());
				CommonRequestResultBean resultBead = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				if (1 == resultBead.getStatus()) {
					getNewsOrder(false,0L);
				}else{
					ToastUtil.showToast(getActivity(), resultBead.getError());
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(getActivity(),"网络连接错误,请重试");
			}
		});
	}

	/**
	 * 提示确认订单送达
	 * */
	private void tryFinishOrder(final String orderNoLocal) {
		// An empty order number returns without showing the dialog.
		if(TextUtils.isEmpty(orderNoLocal))
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage("您确认送达后，用户会收到收货提醒，请确认是否已送达后点击确认。");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finishOrder(orderNoLocal);
					}
				});
		// Cancel does nothing beyond the dialog's own dismissal, so the order is left unchanged.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}
}
