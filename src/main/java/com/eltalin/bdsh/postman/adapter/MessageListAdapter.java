/*
 * Lists conversations in a list view. Only entries of message type 1 are filled in with sender,
 * text, time, unread count and avatar, and tapping one opens ChatActivity for that sender. Rows
 * use a holder stored as the view's tag. The second constructor adds a ChatManger whose message
 * listener is removed before the chat screen starts. Any exception while binding is caught and
 * printed, and the row is returned as far as it got.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.chat.ChatActivity;
import com.common.chat.ChatManger;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.MessageBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private List<MessageBean> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Null when the two-argument constructor is used; the click handler checks for that.
	 */
	private ChatManger chatManger;
	public MessageListAdapter(Context context, List<MessageBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public MessageListAdapter(Context context, List<MessageBean> list, ChatManger chatManger) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);

		this.chatManger = chatManger;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			ViewHolder holder;
			if (v == null) {
				v = inflater.inflate(R.layout.item_message_level_one,null);
				holder = new ViewHolder();
				holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
				holder.txt_time = (TextView) v.findViewById(R.id.txt_time);
				holder.txt_info = (TextView) v.findViewById(R.id.txt_info);
				holder.tv_system_num = (TextView) v.findViewById(R.id.tv_system_num);
				holder.rl_message = (RelativeLayout) v.findViewById(R.id.rl_message);
				holder.img_photo = (ImageView) v.findViewById(R.id.img_photo);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// Rows of other types are cleared so a recycled view shows nothing stale.
			if(list.get(position).getMessageType() == 1){//聊天
				if(!TextUtils.isEmpty(list.get(position).getFromUsername())){
					holder.txt_title.setText(list.get(position).getFromUsername());
				}else{
					// With no sender name the title is a fixed prefix followed by the row
					// position; for example, position 3 gives the prefix followed by 3.
					holder.txt_title.setText("用户"+position);
				}
				holder.txt_info.setText(list.get(position).getComment());
				// The time string is parsed as a long; a non-numeric value throws, which the outer
				// catch swallows, leaving the rest of the row unbound.
				if(!TextUtils.isEmpty(list.get(position).getCreateTim())){
					holder.txt_time.setText(DateTimeUtils.getFriendlyTimestamp(Long.parseLong(list.get(position).getCreateTim())));
				}
				showNum(list.get(position).getNum(),holder.tv_system_num);
				holder.rl_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a sender id no chat is opened and a toast is shown instead.
						String userId = list.get(position).getFromUser();
						if (!TextUtils.isEmpty(userId)) {
							if (chatManger!=null){
								chatManger.removeMessageListener();
							}
							// The chat screen receives the sender id as userId and the sender name
							// as hxUserNickName.
							Intent intent = new Intent(context, ChatActivity.class);
							intent.putExtra("userId",userId);
							intent.putExtra("hxUserNickName",list.get(position).getFromUsername());
							context.startActivity(intent);
						} else {
							ToastUtil.showToast(context,"该用户未开通聊天");
						}
					}
				});
				if(!TextUtils.isEmpty(list.get(position).getImgUrl())){

					// Loads the avatar at 200x200, caching the source image on disk and falling
					// back to the launcher icon on error.
					Glide.with(context)
							.load(list.get(position).getImgUrl())
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.override(200, 200).error(R.mipmap.ic_launcher)
							.into(holder.img_photo);
				}else{
					// With no image URL the default head icon is set, so a recycled row does not
					// keep another sender's picture.
					holder.img_photo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_minehead));
				}
			}else{
				holder.txt_title.setText("");
				holder.txt_info.setText("");
				holder.txt_time.setText("");
				showNum(0,holder.tv_system_num);
				holder.rl_message.setOnClickListener(null);
				Glide.clear(holder.img_photo);
				holder.img_photo.setImageDrawable(null);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	public class ViewHolder{
		TextView txt_title,txt_time,txt_info,tv_system_num;
		RelativeLayout rl_message;
		ImageView img_photo;
	}

	/**
	 * Hides the badge at 0. Any other value below 10 gets the oval background with the number, 10
	 * to 99 get the rectangle with the number, and values over 99 get the rectangle with "99+".
	 * Example: 150 gives "99+" on the rectangle.
	 */
	private void showNum(int num,TextView chart) {
		if (num == 0){
			chart.setVisibility(View.GONE);
		}else {
			chart.setVisibility(View.VISIBLE);
			if (num > 9) {
				chart.setBackgroundResource(R.drawable.my_item_message_red_dot_rectangle_bg);
				if (num>99){
					chart.setText("99+");
				}else {
					chart.setText(num + "");
				}
			} else {
				chart.setText(num+"");
				chart.setBackgroundResource(R.drawable.my_item_message_red_dot_oval_bg);
			}
		}
	}
	HashMap<Integer, View> lmap = new HashMap<>();
}
