/*
 * Backs an AdapterView of image thumbnails built from a list of strings, where the last string
 * stands for an upload slot. Every other entry loads its string through Glide and shows a close
 * button. The last entry shows a fixed upload drawable with the close button hidden. Taps on the
 * row, the image and the close button go to two listener interfaces set through the setters.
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

public class KPImageAdapter extends BaseAdapter {

    /**
     * Checked when a row is bound, not when it is tapped: rows bound while this is null get no
     * image or close handlers.
     */
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemClickListener onItemClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<String> mDatas;
    private Context mContext;

    public KPImageAdapter(List<String> datas, Context context) {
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
        // mDatas must be non-null here, since the size is read without a check.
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.kp_item_noticeimg, null);
            mHolder = new ViewHolder();
            mHolder.imgIcon = convertView.findViewById(R.id.easyinfo_item_noticeimg_img);

            mHolder.imgClose = convertView.findViewById(R.id.easyinfo_item_noticeimg_close);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Captured at bind time, so the child callbacks report the string the row showed when it
        // was drawn.
        final String finalImg_url = mDatas.get(position);

        // The last entry is the upload placeholder
        if (position == mDatas.size() - 1) {
            // With three entries, positions 0 and 1 load their strings and position 2 shows this
            // icon; a one-entry list shows only the upload slot.
            Glide.with(mContext).load(R.drawable.ic_upload_img).into(mHolder.imgIcon);
            mHolder.imgClose.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(finalImg_url).into(mHolder.imgIcon);
            mHolder.imgClose.setVisibility(View.VISIBLE);
        }

        // Unlike the child callbacks, this reads mDatas at tap time, so it passes whatever string
        // now sits at the bound position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        // Image and close handlers are attached only when a child listener exists, and then those
        // views handle taps on themselves. On the placeholder row the image reports the last list
        // string with its position.
        if (onItemChildClickListener != null) {
            mHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onImageClick(finalImg_url, position);
                }
            });
            mHolder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onCloseClick(finalImg_url, position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView imgIcon;
        public ImageView imgClose;

    }

    public interface OnItemClickListener {
        void onItemClick(String link,int position);
    }

    /**
     * Callbacks for taps on the thumbnail and on its close button, each given the entry string and
     * its position.
     */
    public interface OnItemChildClickListener {
        void onImageClick(String link,int position);

        void onCloseClick(String link,int position);
    }
}
