package com.eltalin.bdsh.utils;

import android.text.TextUtils;

import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.bean.MessageDetailBean;
import com.eltalin.bdsh.bean.OutTimeOrderListBean;
import com.eltalin.bdsh.bean.RefundOrderListBean;
import com.eltalin.bdsh.bean.SysSureOrderListBean;
import com.eltalin.bdsh.bean.UrgeOrderListBean;
import com.eltalin.bdsh.bean.UserDateBean;
import com.eltalin.bdsh.postman.bean.MessageBean;
import com.eltalin.bdsh.postman.bean.manager.SignCompanyListBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Wraps the shared xUtils DbUtils from MyApplication; every accessor swallows DbException, so
 * callers see null, "0" or nothing instead of an error.
 */
public class SysDBUtils {

    private static List<MessageBean> messagelist;
    /**
     * Read once when the class loads; if MyApplication has no DbUtils yet, this stays null for the
     * life of the process.
     */
    private static DbUtils myDbUtils = MyApplication.getDbUtils();

    private SysDBUtils() {
    }

    public static final SysDBUtils getInstance() {
        // The holder class is only loaded on first call, so the instance is created lazily and the
        // JVM guarantees it is created once.
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final SysDBUtils INSTANCE = new SysDBUtils();
    }

    /**
     * 保存公司信息列表
     *
     * @param CompanyListBean
     */
    public void saveOrUpdateCompanyInfoListBean(final List<SignCompanyListBean.InfoBean.CompanyInfoListBean> CompanyListBean) {
        if (CompanyListBean == null) {
            return;
        }
        if (myDbUtils == null) {
            return;
        }
        synchronized (this) {
            try {
                // The table is dropped before saving, so the stored list is replaced, not merged;
                // if saveOrUpdateAll then fails, the table is left empty or missing.
                myDbUtils.dropTable(SignCompanyListBean.InfoBean.CompanyInfoListBean.class);
                myDbUtils.saveOrUpdateAll(CompanyListBean);
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("存储公司信息失败:" + e.toString());
            }
        }
    }


    public List<SignCompanyListBean.InfoBean.CompanyInfoListBean> getCompanyInfoList() {
        if (myDbUtils == null)
            return null;
        try {
            List<SignCompanyListBean.InfoBean.CompanyInfoListBean> temp = new ArrayList<SignCompanyListBean.InfoBean.CompanyInfoListBean>();
            // The empty list built above is discarded; the result is whatever findAll returns for
            // this table.
            temp = myDbUtils.findAll(Selector.from(SignCompanyListBean.InfoBean.CompanyInfoListBean.class));


            return temp;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No null check on myDbUtils here, unlike the save method; a null DbUtils throws
     * NullPointerException.
     */
    public void cleartCompanyInfoListBean() {
        synchronized (this) {
            try {
                myDbUtils.deleteAll(SignCompanyListBean.InfoBean.CompanyInfoListBean.class);
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("数据清除失败:" + e.toString());
            }
        }
    }

    /**
     * 测试表自动创建功能
     *
     * @param entity
     */
    public static void testDBTable(Object entity, Class<?> cls) {
        // A null entity or missing DbUtils is ignored silently.
        if (entity == null) {
            return;
        }

        if (myDbUtils == null) {
            return;
        }

        try {
            // Any failure here is taken to mean the table does not match the entity, so the table
            // is dropped; the entity itself is not saved again in this call.
            myDbUtils.saveOrUpdate(entity);
        } catch (Exception e) {
            System.out.println("表" + cls + "有错,已重建：" + e.getMessage());
            try {
                myDbUtils.dropTable(cls);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Rows are keyed by whatever the bean marks as its id; saveOrUpdate overwrites an existing row
     * with the same id instead of adding a duplicate.
     */
    public void saveUrgeOrder(String orderNo, Long time) {
        try {
            UrgeOrderListBean urgeOrderListBean = new UrgeOrderListBean();
            urgeOrderListBean.setOrderNo(orderNo);
            urgeOrderListBean.setCreateTime(time);
            myDbUtils.saveOrUpdate(urgeOrderListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<UrgeOrderListBean> getUrgeOrder() {
        try {
            List<UrgeOrderListBean> temp;
            temp = myDbUtils.findAll(Selector.from(UrgeOrderListBean.class));
            return temp;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveSysSureOrder(String orderNo, Long time) {
        try {
            SysSureOrderListBean urgeOrderListBean = new SysSureOrderListBean();
            urgeOrderListBean.setOrderNo(orderNo);
            urgeOrderListBean.setCreateTime(time);
            myDbUtils.saveOrUpdate(urgeOrderListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<SysSureOrderListBean> getSysSureOrder() {
        try {
            List<SysSureOrderListBean> temp;
            temp = myDbUtils.findAll(Selector.from(SysSureOrderListBean.class));
            return temp;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * i is an age in days; rows created at or before now minus i days are deleted. With i <= 0 the
     * cutoff is now, so every row is removed. Example: i = 2 gives cutoff = now - 172800000 ms.
     */
    public void deleteSysSureOrder(int i) {
        Long t = System.currentTimeMillis();
        if (i > 0) {
            // The 24L literal keeps the product in long arithmetic, so large day counts do not
            // overflow int before the subtraction.
            t = t - i * 24L * 60 * 60 * 1000;
        }
        try {
            myDbUtils.delete(SysSureOrderListBean.class, WhereBuilder.b("createTime", "<=", t));
            // This also clears urge-order rows with the same cutoff, so both tables age out
            // together.
            myDbUtils.delete(UrgeOrderListBean.class, WhereBuilder.b("createTime", "<=", t));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOutTimeOrder(String orderNo, Long time) {
        try {
            OutTimeOrderListBean urgeOrderListBean = new OutTimeOrderListBean();
            urgeOrderListBean.setOrderNo(orderNo);
            urgeOrderListBean.setCreateTime(time);
            myDbUtils.saveOrUpdate(urgeOrderListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<OutTimeOrderListBean> getOutTimeOrder() {
        try {
            List<OutTimeOrderListBean> temp;
            temp = myDbUtils.findAll(Selector.from(OutTimeOrderListBean.class));
            return temp;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same day-based cutoff as deleteSysSureOrder, but for the out-of-time table only.
     */
    public void deleteOutTimeOrder(int i) {
        Long t = System.currentTimeMillis();
        if (i > 0) {
            t = t - i * 24L * 60 * 60 * 1000;
        }
        try {
            myDbUtils.delete(OutTimeOrderListBean.class, WhereBuilder.b("createTime", "<=", t));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveRefundOrder(String orderNo, Long time) {
        try {
            RefundOrderListBean refundOrderListBean = new RefundOrderListBean();
            refundOrderListBean.setOrderNo(orderNo);
            refundOrderListBean.setCreateTime(time);
            myDbUtils.saveOrUpdate(refundOrderListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<RefundOrderListBean> getRefundOrder() {
        try {
            List<RefundOrderListBean> temp;
            temp = myDbUtils.findAll(Selector.from(RefundOrderListBean.class));
            return temp;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same day-based cutoff rule; i <= 0 clears the whole refund table.
     */
    public void deleteRefundOrder(int i) {
        Long t = System.currentTimeMillis();
        if (i > 0) {
            t = t - i * 24L * 60 * 60 * 1000;
        }
        try {
            myDbUtils.delete(RefundOrderListBean.class, WhereBuilder.b("createTime", "<=", t));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Null or empty input leaves the stored messages untouched; otherwise the table is dropped and
     * fully rewritten with the given list.
     */
    public void saveOrUpdateMessageDetailList(final List<MessageDetailBean> messageDetailBeans) {
        if (ListMapUtils.isNotNull(messageDetailBeans)) {
            synchronized (this) {
                try {
                    myDbUtils.dropTable(MessageDetailBean.class);
                    myDbUtils.saveOrUpdateAll(messageDetailBeans);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息详细失败:" + e.toString());
                }
            }
        }
    }

    /**
     * Returns null for an empty username, and also when the query throws. Results are ordered by
     * time with the descending flag set to true.
     */
    public List<MessageDetailBean> getMessageDetailList(String username, int messageType) {
        if (TextUtils.isEmpty(username))
            return null;
        List<MessageDetailBean> temp = null;
        try {
            temp = myDbUtils.findAll(Selector.from(MessageDetailBean.class)
                    .where("username", "=", username)
                    .and("messageType", "=", messageType)
                    .orderBy("time", true));
        } catch (Exception e) {
            System.out.println("获取数据库消息详细列表错误:" + e.getMessage());
        }

        return temp;
    }


    public void cleartUpdateMessageDetailList() {
        synchronized (this) {
            try {
                myDbUtils.deleteAll(MessageDetailBean.class);
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("数据清除失败:" + e.toString());
            }
        }
    }

    /**
     * An empty time is ignored, but a null or empty username is still written.
     */
    public void setUserLastRefreshMessageTime(String username, String messageTime) {
        if (TextUtils.isEmpty(messageTime))
            return;
        {
            synchronized (this) {
                try {
                    UserDateBean userDateBean = new UserDateBean();
                    userDateBean.setUserCode(username);
                    userDateBean.setUserMessageRefreshTime(messageTime);
                    myDbUtils.saveOrUpdate(userDateBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储最后更新时间失败:" + e.toString());
                }
            }
        }
    }

    /**
     * Returns "0" when the user has no row or the query fails, so callers always get a string; the
     * stored value itself may still be null.
     */
    public String getUserLastRefreshMessageTime(String username) {
        try {
            UserDateBean temp = myDbUtils.findFirst(Selector.from(UserDateBean.class).where("userCode", "=", username));
            if (SysDBUtils.isNullOrEmpty(temp)) {
                return "0";
            } else {
                return temp.getUserMessageRefreshTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @SuppressWarnings("rawtypes")
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null)
            return true;

        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() == 0;

        if (obj instanceof Collection)
            return ((Collection) obj).isEmpty();

        if (obj instanceof Map)
            return ((Map) obj).isEmpty();

        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                if (!isNullOrEmpty(object[i])) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        return false;
    }

}
