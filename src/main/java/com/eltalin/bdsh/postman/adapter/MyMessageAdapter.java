/*
 * Binds message records to list rows and marks each unread message as read on the server once its
 * row is bound. getView fills the text from the record and replaces the title with a fixed label
 * chosen by the message type. For types 3, 4 and 5 it also shows a detail link that opens a
 * related screen. Unread rows call readMsg, which posts the message id and sets the local read
 * flag only when the reply parses to a successful BaseBean. The list is held by reference, not
 * copied, so the caller and this adapter see the same records.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.mine.MyMessageListBean;
import com.eltalin.postman.activity.StudyCenterActivity;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MyMessageListBean.DataBean> list;
    /**
     * One Gson instance is shared by every readMsg callback to parse the server's reply.
     */
    private Gson gson=new Gson();

    public MyMessageAdapter(Context context, List<MyMessageListBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_message, null);
            viewHolder = new ViewHolder();
            viewHolder.item_message_tv_created = (TextView) view.findViewById(R.id.item_message_tv_created);
            viewHolder.item_message_tv_title = (TextView) view.findViewById(R.id.item_message_tv_title);
            viewHolder.item_message_tv_summary = (TextView) view.findViewById(R.id.item_message_tv_summary);
            viewHolder.item_message_iv_image = (ImageView) view.findViewById(R.id.item_message_iv_image);
            viewHolder.itemMessageTvDetail = (TextView) view.findViewById(R.id.item_message_tv_detail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MyMessageListBean.DataBean dataBean = list.get(i);
        String createTime = list.get(i).getCreateTime();
        viewHolder.item_message_tv_created.setText(createTime);
        // The record's own title is set first; the switch below overwrites it only for types 1 to
        // 5, so any other type keeps the server title.
        viewHolder.item_message_tv_title.setText(list.get(i).getTitle());
        viewHolder.item_message_tv_summary.setText(list.get(i).getContent());
        // Reset to GONE on every bind, so a recycled row that showed the link for an earlier
        // message hides it unless this message qualifies again below.
        viewHolder.itemMessageTvDetail.setVisibility(View.GONE);
        // getType is a boxed value here; switching on null would throw a NullPointerException, so
        // the whole type handling is skipped when it is null.
        if (dataBean.getType() != null) {
            switch (dataBean.getType()) {
                case 1:
                    viewHolder.item_message_tv_title.setText("系统消息");
                    break;
                case 2:
                    viewHolder.item_message_tv_title.setText("订单信息");
                    break;
                case 3:
                    viewHolder.item_message_tv_title.setText("违规通知");
                    break;
                case 4:
                    viewHolder.item_message_tv_title.setText("申诉结果");
                    break;
                case 5:
                    viewHolder.item_message_tv_title.setText("培训文档");
                    break;
            }
            // Subtracting and comparing to 0 unboxes the type; type 3 with a non-null business id
            // shows the link, which opens ticket details for that id, while type 3 without an id
            // leaves the link hidden.
            if (dataBean.getType() - 3 == 0 && ValidateUtil.isNotNull(dataBean.getBusinessId())) {

                viewHolder.itemMessageTvDetail.setVisibility(View.VISIBLE);
                viewHolder.itemMessageTvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpActivityUtils.gotoTicketDetailsActivity(context, dataBean.getBusinessId());
                    }
                });
            } else if (dataBean.getType() - 4 == 0 && ValidateUtil.isNotNull(dataBean.getBusinessId())) {

                viewHolder.itemMessageTvDetail.setVisibility(View.VISIBLE);
                viewHolder.itemMessageTvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpActivityUtils.gotoShensuRecorder(context, dataBean.getBusinessId());
                    }
                });
            } else if (dataBean.getType() - 5 == 0) {
                viewHolder.itemMessageTvDetail.setVisibility(View.VISIBLE);
                viewHolder.itemMessageTvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, StudyCenterActivity.class));
                    }
                });
            }
        }
        // Every bind of an unread row sends a read request; the flag flips only after a successful
        // reply, so a row bound again before that reply arrives sends another request.
        if (!dataBean.getRead()) {
            readMsg(dataBean);
        }
        return view;
    }

    class ViewHolder {

        TextView item_message_tv_title;

        TextView item_message_tv_summary;

        TextView item_message_tv_created;

        ImageView item_message_iv_image;

        TextView itemMessageTvDetail;

    }

    /**
     * 读取消息
     *
     * @param dataBean
     */
    private void readMsg(final MyMessageListBean.DataBean dataBean) {
        // The id is concatenated with an empty string to pass it as text, for example id 42
        // becomes "42".
        KPZBAction.readMsg("" + dataBean.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean baseBean = gson.fromJson(responseInfo.result, BaseBean.class);
                // Only a successful result marks the record read; any other result leaves it
                // unread, so the next bind of that row asks again.
                if (NetResponseCheckUtil.isSuccess(baseBean)) {
                    dataBean.setRead(true);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

}
