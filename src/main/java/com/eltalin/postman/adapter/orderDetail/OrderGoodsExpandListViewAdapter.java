/*
 * Feeds an ExpandableListView with one group per shop order, showing the shop name and order
 * number, and one child per goods item, showing image, name, spec text, price and count. Every
 * count and lookup reads the list passed to the constructor directly, so groups and children
 * follow that list as it stands. Group rows are inflated anew on each call, while child rows reuse
 * convertView and a ViewHolder kept in its tag. A discount icon appears beside an item name only
 * when both a stored setting and the item itself mark a discount.
 */
package com.eltalin.postman.adapter.orderDetail;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsExpandListViewAdapter extends BaseExpandableListAdapter implements Serializable {

    private Context context=null;
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> list;
    private SharePreferenceUtils sharePreferenceUtils;

    public OrderGoodsExpandListViewAdapter(Context context, List<OrderDetailBean.InfoBean.OrderInfoListBean> list , boolean expandedMark) {
        super();
        this.context = context;
        this.list = list;
        this.sharePreferenceUtils = new SharePreferenceUtils(this.context);
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Calls size() on the group's goods list directly, so that list must not be null; an empty
        // list gives a group with no children.
        return list.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position alone, so children at the same position in different
        // groups share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // convertView is ignored, and a new group row is built through SysUtils on each call.
        convertView = SysUtils.getItemView(this.context, R.layout.item_order_goods_group);
        TextView tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
        TextView tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
        tv_shopname.setText(list.get(groupPosition).getShopName());
        // The order number line shows only when isNotNull accepts it, prefixed with the Order_No
        // string; otherwise the line is hidden.
        if (ValidateUtil.isNotNull(list.get(groupPosition).getOrderNo())){
            tv_orderNo.setVisibility(View.VISIBLE);
            tv_orderNo.setText(this.context.getResources().getString(R.string.Order_No)+list.get(groupPosition).getOrderNo());

        }else {
            tv_orderNo.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_goods, parent, false);
        }
        // Keeping the holder in the view's tag means findViewById runs once per inflated child
        // row, not on each bind.
        ViewHolder itemHolder=(ViewHolder) convertView.getTag();
        if(itemHolder==null){
            itemHolder=new ViewHolder();
            itemHolder.iv_image=(ImageView)convertView.findViewById(R.id.iv_image);
            itemHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            itemHolder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
            itemHolder.tv_evaluate=(TextView)convertView.findViewById(R.id.tv_evaluate);
            itemHolder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            itemHolder.tv_number=(TextView)convertView.findViewById(R.id.tv_number);

            convertView.setTag(itemHolder);
        }
        final OrderDetailBean.InfoBean.GoodsBean orderBean = this.list.get(groupPosition).getGoods().get(childPosition);
        // Concatenation with "" turns the setting into a string, so a null reference becomes
        // "null" and can never equal "1".
        String is_have_zhekou_tip = SharePreferenceMethodUtils.getIsShowZheKouTip()+"";
        if(!TextUtils.isEmpty(is_have_zhekou_tip) && is_have_zhekou_tip.equals("1")){
            //此订单商品有打折
            if(!TextUtils.isEmpty(orderBean.isZhekou) && orderBean.isZhekou.equals("1")){
                // setBounds with the drawable's minimum size is needed because
                // setCompoundDrawables draws nothing for a drawable without bounds.
                Drawable drawable= context.getResources().getDrawable(R.drawable.icon_zhe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemHolder.tv_name.setCompoundDrawables(drawable,null,null,null);
            }else{
                // The icon is cleared in both other cases, so a reused row does not keep the icon
                // from an earlier item.
                itemHolder.tv_name.setCompoundDrawables(null,null,null,null);
            }
        }else{
            itemHolder.tv_name.setCompoundDrawables(null,null,null,null);
        }
        itemHolder.tv_name.setText(orderBean.getName());
        // Price text is the currency unit followed by the price, e.g. unit "U" and price 12.5 give
        // "U12.5".
        itemHolder.tv_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderBean.getGoodsPrice()+"");
        // Spec and attribute text are joined with no separator when both are non-empty, e.g.
        // "Large" and "Spicy" give "LargeSpicy"; with neither, the text is set to empty so a
        // reused row shows nothing stale.
        if (!TextUtils.isEmpty(orderBean.getSpecs())&&!TextUtils.isEmpty(orderBean.goodsAttrVals)){
            itemHolder.tv_commodity_name.setText(orderBean.getSpecs()+orderBean.goodsAttrVals);
        }else if (!TextUtils.isEmpty(orderBean.getSpecs())){
            itemHolder.tv_commodity_name.setText(orderBean.getSpecs());
        }else if (!TextUtils.isEmpty(orderBean.goodsAttrVals)){
            itemHolder.tv_commodity_name.setText(orderBean.goodsAttrVals);
        }else {
            itemHolder.tv_commodity_name.setText("");
        }
        // Count shows as "x " followed by the total, e.g. a total of 3 gives "x 3".
        itemHolder.tv_number.setText("x "+orderBean.getTotalCount()+"");
        // A remote image is resized to 200 by 200 and falls back to the launcher icon on error;
        // without a URL the launcher icon is loaded directly.
        if (!TextUtils.isEmpty(orderBean.getImageUrl())) {
            Glide.with(context).load(orderBean.getImageUrl()).override(200, 200).error(R.mipmap.ic_launcher).into(itemHolder.iv_image);
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(itemHolder.iv_image);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 设置子元素可点击
        return true;
    }


    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every child reports the same combined id, 0, whatever its group and child ids.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Every group reports the same combined id, 0.
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Holds a child row's views, found once and then reused through the row's tag.
     */
    private static class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_evaluate;
        TextView tv_commodity_name;
        TextView tv_number;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }
}
