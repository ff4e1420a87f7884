/*
 * Shows a read-only set of images from a list of strings, loading each entry into a
 * kp_item_showimg row through Glide. Unlike KPImageAdapter there is no placeholder slot or close
 * button, so every entry is an image. A tap on a row reports its string and position to the
 * optional OnItemClickListener.
 */
package com.eltalin.postman.adapter.zb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.kaopusongps.R;

import java.util.List;

public class KPShowImageAdapter extends BaseAdapter {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<String> mDatas;
    private Context mContext;

    public KPShowImageAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // mDatas must be non-null here. setDatas only replaces the reference and does not itself
        // refresh the view.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row is inflated once and its image view is kept in the tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.kp_item_showimg, null);
            mHolder = new ViewHolder();
            mHolder.imgIcon = convertView.findViewById(R.id.easyinfo_item_noticeimg_img);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        String imgUrl = mDatas.get(position);
        Glide.with(mContext).load(imgUrl).into(mHolder.imgIcon);
        // The listener and the string are both read at tap time, so after setDatas a tap yields
        // the current entry at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public ImageView imgIcon;
    }

    public interface OnItemClickListener {
        void onItemClick(String link, int position);
    }

}
