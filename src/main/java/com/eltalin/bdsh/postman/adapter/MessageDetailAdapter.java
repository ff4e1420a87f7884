/*
 * Shows message detail entries in a list view using tagged-holder recycling. A new row is inflated
 * from item_message_detail_list with a MessageHolder stored as its tag, and a recycled row gets
 * its holder back from the tag. Each bind sets title and content from the entry, and the time only
 * when it is positive. getList hands out the same list the adapter reads from.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.bean.MessageDetailBean;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.DateTimeUtils;

import java.util.List;

public class MessageDetailAdapter extends BaseAdapter{



    /**
     * Held as given by the constructor; getCount and getView read it directly and getList returns
     * it.
     */
    private List<MessageDetailBean> mData;
    private Context mContext;
    private int count;

    public MessageDetailAdapter(Context context,List<MessageDetailBean> data){
        this.mContext=context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MessageHolder holder = null;
        if(convertView == null){
            v = View.inflate(mContext, R.layout.item_message_detail_list,null);
            holder=new MessageHolder(v);
            v.setTag(holder);
        }else{
            holder = (MessageHolder) v.getTag();
        }

        MessageDetailBean bean = mData.get(position);
        // A time of 0 or less leaves tv_time untouched, so a recycled row keeps whatever text it
        // had.
        if(bean.getTime() > 0){
            holder.tv_time.setText(DateTimeUtils.getFriendlyTimestamp(bean.getTime()));
        }
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());

        return v;
    }


    private String type = "";
    /**
     * Looks up seven views once per inflated row; getView uses only the title, time and content.
     */
    public class MessageHolder {
        private ImageView iv_avatar;
        private TextView tv_title;
        private TextView tv_publish;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_message_num;
        private LinearLayout ln_item_message;

        public MessageHolder(View v) {
            iv_avatar = (ImageView) v.findViewById(R.id.iv_avatar);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_publish = (TextView) v.findViewById(R.id.tv_publish);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_message_num = (TextView) v.findViewById(R.id.tv_message_num);
            ln_item_message = (LinearLayout) v.findViewById(R.id.ln_item_message);

        }


    }

    public List<MessageDetailBean> getList(){
        return mData;
    }

}
