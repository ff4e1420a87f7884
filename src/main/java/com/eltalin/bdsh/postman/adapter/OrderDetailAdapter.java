/*
 * Lists the goods of one order, one row per item, showing a discount badge, a name in the chosen
 * language, a price with currency unit, spec text, quantity and a thumbnail. Rows are recycled
 * through a ViewHolder kept as the view's tag. Each bind reads the discount-tip switch, the
 * language and the currency unit from saved settings through SharePreferenceMethodUtils, so a
 * changed setting shows on the next rebind.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<OrderDetailBean.InfoBean.GoodsBean> mList;
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Finds every child view once when a row is first inflated; getView then only reads these
     * fields.
     */
    class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_commodity_name;
        TextView tv_number;

        public ViewHolder(View view) {
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
        }
    }

    public OrderDetailAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_detail_goods, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderDetailBean.InfoBean.GoodsBean goodsBean = mList.get(i);
        // Concatenating with "" turns whatever the setting returns into a string, so a null
        // becomes "null" and does not match "1".
        String zhekoustring = SharePreferenceMethodUtils.getIsShowZheKouTip() + "";
        // The badge shows only when the tip setting is "1" and the item's isZhekou is "1"; every
        // other branch clears the drawable so a recycled row does not keep an earlier badge.
        if (!TextUtils.isEmpty(zhekoustring) && zhekoustring.equals("1")) {
            if (!TextUtils.isEmpty(goodsBean.isZhekou) && goodsBean.isZhekou.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhe);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.tv_name.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
            }
        } else {
            viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        String lang = SharePreferenceMethodUtils.getSysSameLanguage();
        String shangpinNameString = "";
        // Any non-empty language other than "cn" reads the name from the item's multilingual field
        // through LanguageUtils; an empty or "cn" setting uses the plain name.
        if (!TextUtils.isEmpty(lang) && !lang.equals("cn"))
            shangpinNameString = LanguageUtils.getGsonString(goodsBean.getNameLang(), context);
        else
            shangpinNameString = goodsBean.getName();
        viewHolder.tv_name.setText(shangpinNameString);
        // The currency unit is placed directly before the price with no space, for example unit
        // "$" and price 12.5 give "$12.5".
        viewHolder.tv_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + goodsBean.getGoodsPrice());
        // Specs and attribute values are joined with no separator, for example "L" and "Red" give
        // "LRed"; either one alone is shown as is, and with neither the text is cleared for the
        // recycled row.
        if (!TextUtils.isEmpty(goodsBean.getSpecs()) && !TextUtils.isEmpty(goodsBean.goodsAttrVals))
            viewHolder.tv_commodity_name.setText(goodsBean.getSpecs() + goodsBean.goodsAttrVals);
        else if (!TextUtils.isEmpty(goodsBean.getSpecs()))
            viewHolder.tv_commodity_name.setText(goodsBean.getSpecs());
        else if (!TextUtils.isEmpty(goodsBean.goodsAttrVals))
            viewHolder.tv_commodity_name.setText(goodsBean.goodsAttrVals);
        else viewHolder.tv_commodity_name.setText("");
        // Quantity is prefixed with "x ", for example 3 gives "x 3".
        viewHolder.tv_number.setText("x " + goodsBean.getTotalCount());
        // With a URL the image is loaded at 200 by 200 and falls back to the launcher icon on
        // error; without one the icon is loaded directly, so a recycled row never keeps the
        // previous item's picture.
        if (!TextUtils.isEmpty(goodsBean.getImageUrl())) {
            Glide
                    .with(context)
                    .load(goodsBean.getImageUrl())
                    .override(200,200)
                    .error(R.mipmap.ic_launcher)
                    .into(viewHolder.iv_image);
        } else {
            Glide
                    .with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(viewHolder.iv_image);
        }
        return view;
    }
}
