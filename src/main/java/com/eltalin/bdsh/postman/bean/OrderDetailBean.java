/*
 * Holds the details of one order as plain data: a status code, an error text and an InfoBean that
 * carries the order itself. InfoBean gathers order, shop, postman, address, price and timing
 * values, a list of GoodsBean lines, an OrderPayBean with pay and share amounts, a list of
 * OrderInfoListBean sub-entries that each carry their own goods and HxAccountInfoVOBean, and an
 * optional OtherOrderInfo. No method computes or checks anything: values go in through setters or
 * public fields and come back out unchanged through getters. The only call order that matters is
 * that getStatus and InfoBean.getTotalCount need their setter called first.
 */
package com.eltalin.bdsh.postman.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder is not Serializable, unlike every nested class below. Java serialization
 * therefore works on an InfoBean taken from getInfo but not on an OrderDetailBean itself. All
 * three fields start null, and info is the only one that leads to the nested order data.
 */
public class OrderDetailBean {

    /**
     * Stored boxed but exposed only through int accessors. It is null only until setStatus is
     * first called, and after that no method here can return it to null.
     */
    private Integer status;
    private InfoBean info;
    private String error;

    /**
     * Unboxes the Integer field. After setStatus(1) this returns 1, but while status is still null
     * it throws NullPointerException instead of returning a default. Make sure a status was stored
     * before reading it.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Autoboxes the int, so after any call status holds a non-null value and getStatus can no
     * longer fail on unboxing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored InfoBean instance itself, not a copy, so changes made through the
     * returned object are seen by every later getInfo call. It is null until setInfo runs.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * No rule in this class ties error to status. Either, both or neither may be set, so a reader
     * must check each one on its own and expect null for an unset error.
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * A second, flat shape of order data with public fields and no accessors, reached through
     * InfoBean.otherOrderInfo. Every field is a boxed number or a String and reads as null until
     * assigned, except goodsPrice, which starts at zero.
     */
    public static class OtherOrderInfo implements Serializable {
        public String toUser;
        public String orderNo;
        /**
         * Amounts here are stored as they are given. Nothing in the class sums deliveryPrice,
         * goodsPrice, specialPrice or xiaofei into totalMoney, so whoever fills them must keep
         * them consistent.
         */
        public Double totalMoney;
        public String toPhone;
        public String fromPhone;
        public String fromUser;
        public String toAddress;
        public Double deliveryPrice;
        /**
         * Starts at 0.0 rather than null, so on a freshly built instance it can be unboxed without
         * a null check. It becomes null only if null is assigned to it directly.
         */
        public Double goodsPrice = 0d;
        public String fromAddress;
        public String note;
        public Double xiaofei;

        public Double specialPrice;
        /**
         * Both times are boxed Long values, null until assigned. The class fixes no unit or epoch,
         * and it never compares createTime with pickUpTime.
         */
        public Long createTime;

        public Long pickUpTime;

        /**
         * These four are kept as Strings, so any numeric value in them must be parsed by the
         * reader. A null or non-numeric text is not caught here.
         */
        public String yunfeixian;
        public String goodsType;
        public String special;
        public String weight;
    }

    /**
     * Serializable, and the classes of otherOrderInfo, orderInfoList elements and hxAccountInfoVO
     * implement Serializable too, so Java serialization of an InfoBean also covers those fields.
     */
    public static class InfoBean implements Serializable {

        /**
         * Boxed identifiers and numbers, so a missing value reads as null rather than 0. Unboxing
         * any of them without a null check can throw NullPointerException.
         */
        private Long id;
        private String orderNo;
        /**
         * Boxed, with an Integer getter but an int setter. It reads null until set, and once set
         * it cannot be put back to null through the setter. orderStatusName and
         * orderStatusNameLang are separate strings that nothing here derives from this number.
         */
        private Integer orderStatus;
        /**
         * Boxed, but both accessors use int, as OrderDetailBean.status does. getTotalCount throws
         * NullPointerException while this is still null.
         */
        private Integer totalCount;
        /**
         * Goods lines of the whole order. Each orderInfoList entry carries a goods list of its
         * own, and nothing here merges the two or checks that they agree.
         */
        private List<GoodsBean> goods;
        private String buyer;
        private Long shopId;
        private String shopName;
        private String shopPhone;
        private String shopImageUrl;
        private String shopAddress;
        private String postmanPhone;
        private String postmanName;
        private String postmanImageUrl;
        /**
         * Stored as given. totalPrice is not computed from deliveryPrice, packetPrice, canJuPrice
         * or the goods prices anywhere in this class.
         */
        private Double deliveryPrice;
        private Double totalPrice;
        private String username;
        private String orderStatusName;
        private Long deliveryId;
        /**
         * Boxed coordinates kept apart from shopLat and shopLng. Null means unset, so any distance
         * calculation must check for null before unboxing.
         */
        private Double lat;
        private Double lng;
        /**
         * The accessors getUpdateTim and setUpdateTim follow this exact spelling. Renaming the
         * field means renaming both accessors to match.
         */
        private Long updateTim;
        private Long createTime;
        private Long payTime;
        private String payType;
        private Integer isComment;
        private String address;
        private String address2;
        private String note;
        private String cancelReason;
        private String chargeId;
        private String postManUsername;
        private String city;
        private String county;
        private Double shopLat;
        private Double shopLng;
        /**
         * A String with plain void accessors. The class neither parses it nor relates it to
         * postmanName or postManUsername.
         */
        private String changePostman;

        private String province;
        /**
         * Kept beside payType as an independent value. Its setter is fluent and returns this,
         * while setPayType returns void.
         */
        private String payType2;
        /**
         * All seven timestamps from here down are boxed Long values with void setters, so each
         * stays null until its step is recorded. No ordering between them is checked: a later
         * step's time can be set while an earlier one is still null.
         */
        private Long shopSureTime;//商家确定时间
        private Long shopReadyTime;//商料准备好时间
        private Long shopPushTime; //商家派送时间
        private Long postmanPullTime;//骑手点击接单时间
        private Long postmanSureTime;//骑手到达商家确定时间
        private Long postmanArrShopTime;//骑手到达商家时间
        private Long postmanFinishTime;//骑手完成时间

        private String verifyCode;//核销码
        private String deliveryTimeSlot;//预约时间
        /**
         * Stored as given and never recomputed from lat, lng, shopLat or shopLng.
         */
        private Double distance;//配送距离

        private Long orderDeliveryTime;//送达时间
        /**
         * Stored beside distance, post_shopLength and post_userLength. The class never relates any
         * of these lengths to one another.
         */
        private Double length;
        private Double packetPrice;//打包费
        private Double canJuPrice;//餐具费
        private Integer canJuCount;//餐具数量

        /**
         * Boxed and set through a fluent setter, so it is null until setPreDayNo is called.
         */
        private Long preDayNo;//预订单序号

        /**
         * The underscore in the name carries through to getPost_shopLength and setPost_shopLength
         * and their user-length twins, so renaming the field means renaming both accessors.
         */
        private Double post_shopLength;
        private Double post_userLength;

        /**
         * Kept beside shopName and orderStatusName. Nothing here falls back from one to the other
         * when either is null, so the caller chooses which one to show.
         */
        private String shopNameLang;
        private String orderStatusNameLang;
        private String otherNote;
        /**
         * Starts at 0 rather than null, so getGroupState on a new instance returns 0. Because
         * setGroupState takes an Integer, passing null can still reset it to null.
         */
        private Integer groupState = 0; // 骑手拼单相关

        private String grabCompanyId;
        /**
         * Holds several company ids in one String. This class neither splits it nor checks that
         * grabCompanyId appears in it.
         */
        private String canGrabCompanyIds; // 可抢单的快递公司
        /**
         * These four limits are boxed and default to null, so a reader must handle null before
         * unboxing them for any time calculation.
         */
        private Integer alertOrderTime; // 订单超时(分钟)
        private Integer alertPostmanTime; // 骑手预提示(分钟)
        private Integer agentOrderOverTime; // 商城接单超时
        private Integer agentPostmanOverTime; // 商城骑手超时
        /**
         * Uses the type nested in OrderInfoListBean, so the whole order and each sub-entry share
         * one account-info shape. The instance stored here is separate from those in
         * orderInfoList, and nothing keeps them in sync.
         */
        private OrderInfoListBean.HxAccountInfoVOBean hxAccountInfoVO;

        /**
         * The pay record for this order. It is null until setOrderPay runs and is returned as the
         * same instance, not a copy.
         */
        private OrderPayBean orderPay;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Double getPost_shopLength() {
            return post_shopLength;
        }

        /**
         * A void setter like the older accessors. Only the setters that return InfoBean can be
         * chained.
         */
        public void setPost_shopLength(Double post_shopLength) {
            this.post_shopLength = post_shopLength;
        }

        public Double getPost_userLength() {
            return post_userLength;
        }

        public void setPost_userLength(Double post_userLength) {
            this.post_userLength = post_userLength;
        }

        public Double getLength() {
            return length;
        }

        public void setLength(Double length) {
            this.length = length;
        }

        public Long getOrderDeliveryTime() {
            return orderDeliveryTime;
        }

        public void setOrderDeliveryTime(Long orderDeliveryTime) {
            this.orderDeliveryTime = orderDeliveryTime;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        /**
         * A String, so any time range inside it must be parsed by the reader. The class does not
         * check its format.
         */
        public String getDeliveryTimeSlot() {
            return deliveryTimeSlot;
        }

        public void setDeliveryTimeSlot(String deliveryTimeSlot) {
            this.deliveryTimeSlot = deliveryTimeSlot;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public OrderPayBean getOrderPay() {
            return orderPay;
        }

        /**
         * Stores the given OrderPayBean reference, so later changes to that object are seen
         * through getOrderPay.
         */
        public void setOrderPay(OrderPayBean orderPay) {
            this.orderPay = orderPay;
        }

        public String getPayType2() {
            return payType2;
        }

        /**
         * Returns this so calls can be chained, as in info.setPayType2(a).setGroupState(1). The
         * void setters in this class cannot appear inside such a chain.
         */
        public InfoBean setPayType2(String payType2) {
            this.payType2 = payType2;
            return this;
        }

        public Integer getGroupState() {
            return groupState;
        }

        /**
         * Takes an Integer, so unlike setOrderType it can store null and overwrite the initial 0.
         */
        public InfoBean setGroupState(Integer groupState) {
            this.groupState = groupState;
            return this;
        }

        public String getGrabCompanyId() {
            return grabCompanyId;
        }

        public InfoBean setGrabCompanyId(String grabCompanyId) {
            this.grabCompanyId = grabCompanyId;
            return this;
        }

        public String getCanGrabCompanyIds() {
            return canGrabCompanyIds;
        }

        /**
         * Stores the combined id String unchanged. Nothing here trims, splits or deduplicates it.
         */
        public InfoBean setCanGrabCompanyIds(String canGrabCompanyIds) {
            this.canGrabCompanyIds = canGrabCompanyIds;
            return this;
        }

        public Integer getAgentOrderOverTime() {
            return agentOrderOverTime;
        }

        public InfoBean setAgentOrderOverTime(Integer agentOrderOverTime) {
            this.agentOrderOverTime = agentOrderOverTime;
            return this;
        }

        public Integer getAlertOrderTime() {
            return alertOrderTime;
        }

        public InfoBean setAlertOrderTime(Integer alertOrderTime) {
            this.alertOrderTime = alertOrderTime;
            return this;
        }

        public Integer getAlertPostmanTime() {
            return alertPostmanTime;
        }

        public InfoBean setAlertPostmanTime(Integer alertPostmanTime) {
            this.alertPostmanTime = alertPostmanTime;
            return this;
        }

        public Integer getAgentPostmanOverTime() {
            return agentPostmanOverTime;
        }

        public InfoBean setAgentPostmanOverTime(Integer agentPostmanOverTime) {
            this.agentPostmanOverTime = agentPostmanOverTime;
            return this;
        }

        /**
         * Returns the order-level account info, which is a separate object from any
         * hxAccountInfoVO inside orderInfoList entries.
         */
        public OrderInfoListBean.HxAccountInfoVOBean getHxAccountInfoVO() {
            return hxAccountInfoVO;
        }

        public InfoBean setHxAccountInfoVO(OrderInfoListBean.HxAccountInfoVOBean hxAccountInfoVO) {
            this.hxAccountInfoVO = hxAccountInfoVO;
            return this;
        }

        /**
         * Declared here among the methods. Java fields are in scope across the whole class, so
         * this position has no effect, and the list starts null rather than empty.
         */
        private List<OrderInfoListBean> orderInfoList;

        public List<OrderInfoListBean> getOrderInfoList() {
            return orderInfoList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later adds or removes on that list also
         * change what getOrderInfoList returns.
         */
        public InfoBean setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
            this.orderInfoList = orderInfoList;
            return this;
        }

        public String getOrderStatusNameLang() {
            return orderStatusNameLang;
        }

        public InfoBean setOrderStatusNameLang(String orderStatusNameLang) {
            this.orderStatusNameLang = orderStatusNameLang;
            return this;
        }

        public String getShopNameLang() {
            return shopNameLang;
        }

        public InfoBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public Long getPreDayNo() {
            return preDayNo;
        }

        public InfoBean setPreDayNo(Long preDayNo) {
            this.preDayNo = preDayNo;
            return this;
        }

        /**
         * Public and also wrapped by accessors. Both paths read and write the same field, so a
         * direct assignment is seen by getOtherOrderInfo straight away.
         */
        public OtherOrderInfo otherOrderInfo;

        public OtherOrderInfo getOtherOrderInfo() {
            return otherOrderInfo;
        }

        public InfoBean setOtherOrderInfo(OtherOrderInfo otherOrderInfo) {
            this.otherOrderInfo = otherOrderInfo;
            return this;
        }

        /**
         * Returns the Integer orderType as it is, so a reply without the field reads as null. The
         * primitive setter can never restore a null.
         */
        public Integer getOrderType() {
            return orderType;
        }

        /**
         * Boxes the int on store and returns this for chaining. After setOrderType(2),
         * getOrderType returns Integer 2.
         */
        public InfoBean setOrderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        /**
         * Public, so it can be set to null directly.
         */
        public Integer orderType;


        /**
         * Reads otherNote as stored. It is independent of note and of OtherOrderInfo.note, and
         * nothing here merges them.
         */
        public String getOtherNote() {
            return otherNote;
        }

        public InfoBean setOtherNote(String otherNote) {
            this.otherNote = otherNote;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        /**
         * Fluent like the other fee setters below. A null packetPrice stays null and is not
         * treated as zero.
         */
        public InfoBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public InfoBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Integer getCanJuCount() {
            return canJuCount;
        }

        /**
         * Stores the count as given. The class never checks it against canJuPrice or multiplies
         * the two.
         */
        public InfoBean setCanJuCount(Integer canJuCount) {
            this.canJuCount = canJuCount;
            return this;
        }


        public Long getShopSureTime() {
            return shopSureTime;
        }

        /**
         * This and the other timestamp setters below return void, unlike the fluent setters above.
         */
        public void setShopSureTime(Long shopSureTime) {
            this.shopSureTime = shopSureTime;
        }

        public Long getShopReadyTime() {
            return shopReadyTime;
        }

        public void setShopReadyTime(Long shopReadyTime) {
            this.shopReadyTime = shopReadyTime;
        }

        public Long getShopPushTime() {
            return shopPushTime;
        }

        public void setShopPushTime(Long shopPushTime) {
            this.shopPushTime = shopPushTime;
        }

        public Long getPostmanPullTime() {
            return postmanPullTime;
        }

        public void setPostmanPullTime(Long postmanPullTime) {
            this.postmanPullTime = postmanPullTime;
        }

        public Long getPostmanSureTime() {
            return postmanSureTime;
        }

        public void setPostmanSureTime(Long postmanSureTime) {
            this.postmanSureTime = postmanSureTime;
        }

        public Long getPostmanArrShopTime() {
            return postmanArrShopTime;
        }

        public void setPostmanArrShopTime(Long postmanArrShopTime) {
            this.postmanArrShopTime = postmanArrShopTime;
        }

        public String getChangePostman() {
            return changePostman;
        }

        public void setChangePostman(String changePostman) {
            this.changePostman = changePostman;
        }

        public Double getShopLat() {
            return shopLat;
        }

        /**
         * The shop's coordinates are Double here but double in OrderInfoListBean. Copying a null
         * value from here into setShopLat there throws NullPointerException on unboxing.
         */
        public void setShopLat(Double shopLat) {
            this.shopLat = shopLat;
        }

        public Double getShopLng() {
            return shopLng;
        }

        public void setShopLng(Double shopLng) {
            this.shopLng = shopLng;
        }

        public String getNote() {
            return note;
        }

        /**
         * Sets the order's own note. otherNote and OtherOrderInfo.note are separate fields.
         */
        public void setNote(String note) {
            this.note = note;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public Long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public void setPostmanFinishTime(Long postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
        }


        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getShopImageUrl() {
            return shopImageUrl;
        }

        public void setShopImageUrl(String shopImageUrl) {
            this.shopImageUrl = shopImageUrl;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        /**
         * Reads a field declared near the end of the class. The late declaration does not matter,
         * because fields exist before any method runs.
         */
        public String getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(String ziQuTime) {
            this.ziQuTime = ziQuTime;
        }

        public Long getPayTime() {
            return payTime;
        }

        public void setPayTime(Long payTime) {
            this.payTime = payTime;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Double getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(Double deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        /**
         * Unboxes totalCount: after setTotalCount(3) this returns 3, but it throws
         * NullPointerException if no count was ever set.
         */
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Autoboxes, so after any call totalCount is non-null and getTotalCount can no longer
         * fail.
         */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * rejectReason, refundReason, reBackReason and cancelReason are four separate Strings, and
         * no accessor reads one in place of another.
         */
        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public void setPostmanPhone(String postmanPhone) {
            this.postmanPhone = postmanPhone;
        }

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        /**
         * Returns the boxed value, so unlike getTotalCount it yields null when unset. Comparing
         * two Integer values with == compares references, so use equals, or unbox only after a
         * null check.
         */
        public Integer getOrderStatus() {
            return orderStatus;
        }

        /**
         * Takes an int, so a null orderStatus held in an Integer cannot be passed here without a
         * NullPointerException at the call site.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPostmanName() {
            return postmanName;
        }

        public void setPostmanName(String postmanName) {
            this.postmanName = postmanName;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        /**
         * Returns null when unset. Compare with equals, or unbox only after a null check.
         */
        public Integer getIsComment() {
            return isComment;
        }

        public void setIsComment(Integer isComment) {
            this.isComment = isComment;
        }

        public Long getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(Long deliveryId) {
            this.deliveryId = deliveryId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * The name uses a capital M, unlike postmanName and postmanPhone. Name-based lookups must
         * match this spelling exactly.
         */
        public String getPostManUsername() {
            return postManUsername;
        }

        public void setPostManUsername(String postManUsername) {
            this.postManUsername = postManUsername;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Returns the field exactly as stored, spelling included.
         */
        public Long getUpdateTim() {
            return updateTim;
        }

        public void setUpdateTim(Long updateTim) {
            this.updateTim = updateTim;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getPostmanImageUrl() {
            return postmanImageUrl;
        }

        public void setPostmanImageUrl(String postmanImageUrl) {
            this.postmanImageUrl = postmanImageUrl;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns null when unset. Compare with equals, or unbox only after a null check.
         */
        public Integer getIsZiQu() {
            return isZiQu;
        }

        public void setIsZiQu(Integer isZiQu) {
            this.isZiQu = isZiQu;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean. It returns
         * null, not an empty list, when no goods were set.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Boxed, so it can hold null besides any numeric value. A reader must decide how to treat
         * null before unboxing.
         */
        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        public void setIsRefundApply(Integer isRefundApply) {
            this.isRefundApply = isRefundApply;
        }

        public String getReBackReason() {
            return reBackReason;
        }

        public void setReBackReason(String reBackReason) {
            this.reBackReason = reBackReason;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        /**
         * These seven fields back accessors defined earlier in the class. Like the other object
         * fields they start null.
         */
        private String telephone;
        private String ziQuTime;
        private String rejectReason;
        private Integer isZiQu;//1自取
        private String refundReason;
        private Integer isRefundApply;//0没有请求，1有请求
        private String reBackReason;

        /**
         * The pay and share record for the order, held in InfoBean.orderPay. It only stores
         * values: each rate and money pair, such as shopRate and shopMoney, is set on its own, and
         * no method derives one from the other or checks that the shares add up to totalPrice.
         */
        public static class OrderPayBean implements Serializable {

            /**
             * Its own id and orderNo, separate from InfoBean.id and InfoBean.orderNo. Nothing here
             * checks that the two orderNo values match.
             */
            private Long id;
            private String orderNo;
            private Double totalPrice;
            private String buyer;
            private String seller;
            private Long sellerId;
            private String postman;
            /**
             * Stored beside postman, with its own money field secondaryPostmanMoney. The class has
             * no secondary postman rate field.
             */
            private String secondaryPostman;
            private String business;
            private String agentMangerUsername;
            /**
             * cityAdmin through cityAdmin4 are five fixed slots, each with matching Rate, Money
             * and Award fields below. Adding another level would need new fields and accessors.
             */
            private String cityAdmin;
            private String cityAdmin1;
            private String cityAdmin2;
            private String cityAdmin3;
            private String cityAdmin4;
            private String payType;
            private String buyerAppId;
            private String buyerLogonId;
            /**
             * isPaid, isOrderCancel and delFlag are Integer and null until set, so test them with
             * equals or after a null check.
             */
            private Integer isPaid;//是否支付
            private Integer isOrderCancel;
            /**
             * Stored as given. No amount in this class is multiplied or divided by it.
             */
            private Double exchangeRate;
            private String createUser;
            private Integer delFlag;
            /**
             * createTime and updateTime are boxed Longs set independently, and nothing here checks
             * that updateTime is not before createTime.
             */
            private Long createTime;
            private String updateUser;
            private Long updateTime;
            /**
             * Rates and amounts are double values, so decimal amounts like 0.1 are not exact. Sums
             * of these fields can differ from an expected total by a tiny fraction, which matters
             * when testing totals for equality.
             */
            private Double shopRate;
            private Double shopMoney;
            private Double postmanRate;
            private Double secondaryPostmanMoney;
            private Double postmanMoney;
            private Double platformRate;
            private Double platformMoney;
            private Double businessRate;
            private Double businessMoney;
            private Double agentManagerRate;
            private Double agentManagerMoney;
            private Double cityAdminRate;
            private Double cityAdminMoney;
            private Double cityAdminAward;
            /**
             * squareUsername and its rate, money and award fields form a group much like the
             * cityAdmin slots, but all four are stored independently.
             */
            private String squareUsername;
            private Double squareRate;
            private Double squareMoney;
            private Double squareAwardMoney;
            /**
             * The name uses shareUsername while the amounts use sharerShare. Name-based mapping
             * must use each spelling as it stands.
             */
            private String shareUsername;
            private Double sharerShareRate;
            private Double sharerShareMoney;
            private Double cityAdminRate1;
            private Double cityAdminMoney1;
            private Double cityAdminAward1;
            private Double cityAdminRate2;
            private Double cityAdminMoney2;
            private Double cityAdminAward2;
            private Double cityAdminRate3;
            private Double cityAdminMoney3;
            private Double cityAdminAward3;
            private Double cityAdminRate4;
            private Double cityAdminMoney4;
            private Double cityAdminAward4;
            private Double shopAwardMoney;
            private Double platformAwardMoney;
            private Double plateDrawGoodMoney;
            private Double totalDrawGoodsMoney;
            /**
             * A Long id, separate from the company id Strings in InfoBean such as grabCompanyId.
             * The types differ, so comparing them needs a conversion.
             */
            private Long postCompanyId;
            private String postRuleCountExplain;
            private Double postCompanyMoney;
            private Double plateAllowance;
            private Double companyAllowance;
            private Double companyDeliveryMoney;
            private Double companyRateMoney;
            /**
             * InfoBean has its own chargeId. The two are separate fields, and nothing here copies
             * one into the other.
             */
            private String chargeId;
            private String extra2;
            private String extra3;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getBuyer() {
                return buyer;
            }

            public void setBuyer(String buyer) {
                this.buyer = buyer;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public Long getSellerId() {
                return sellerId;
            }

            public void setSellerId(Long sellerId) {
                this.sellerId = sellerId;
            }

            public String getPostman() {
                return postman;
            }

            public void setPostman(String postman) {
                this.postman = postman;
            }

            public String getSecondaryPostman() {
                return secondaryPostman;
            }

            public void setSecondaryPostman(String secondaryPostman) {
                this.secondaryPostman = secondaryPostman;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getAgentMangerUsername() {
                return agentMangerUsername;
            }

            public void setAgentMangerUsername(String agentMangerUsername) {
                this.agentMangerUsername = agentMangerUsername;
            }

            public String getCityAdmin() {
                return cityAdmin;
            }

            public void setCityAdmin(String cityAdmin) {
                this.cityAdmin = cityAdmin;
            }

            public String getCityAdmin1() {
                return cityAdmin1;
            }

            public void setCityAdmin1(String cityAdmin1) {
                this.cityAdmin1 = cityAdmin1;
            }

            public String getCityAdmin2() {
                return cityAdmin2;
            }

            public void setCityAdmin2(String cityAdmin2) {
                this.cityAdmin2 = cityAdmin2;
            }

            public String getCityAdmin3() {
                return cityAdmin3;
            }

            public void setCityAdmin3(String cityAdmin3) {
                this.cityAdmin3 = cityAdmin3;
            }

            public String getCityAdmin4() {
                return cityAdmin4;
            }

            public void setCityAdmin4(String cityAdmin4) {
                this.cityAdmin4 = cityAdmin4;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getBuyerAppId() {
                return buyerAppId;
            }

            public void setBuyerAppId(String buyerAppId) {
                this.buyerAppId = buyerAppId;
            }

            public String getBuyerLogonId() {
                return buyerLogonId;
            }

            public void setBuyerLogonId(String buyerLogonId) {
                this.buyerLogonId = buyerLogonId;
            }

            /**
             * Returns null when unset. Unboxing it in a condition without a null check throws
             * NullPointerException.
             */
            public Integer getIsPaid() {
                return isPaid;
            }

            public void setIsPaid(Integer isPaid) {
                this.isPaid = isPaid;
            }

            public Integer getIsOrderCancel() {
                return isOrderCancel;
            }

            public void setIsOrderCancel(Integer isOrderCancel) {
                this.isOrderCancel = isOrderCancel;
            }

            public Double getExchangeRate() {
                return exchangeRate;
            }

            public void setExchangeRate(Double exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }

            public Double getShopRate() {
                return shopRate;
            }

            public void setShopRate(Double shopRate) {
                this.shopRate = shopRate;
            }

            public Double getShopMoney() {
                return shopMoney;
            }

            public void setShopMoney(Double shopMoney) {
                this.shopMoney = shopMoney;
            }

            public Double getPostmanRate() {
                return postmanRate;
            }

            public void setPostmanRate(Double postmanRate) {
                this.postmanRate = postmanRate;
            }

            /**
             * Has no matching rate accessor, unlike postmanMoney, which sits beside
             * getPostmanRate.
             */
            public Double getSecondaryPostmanMoney() {
                return secondaryPostmanMoney;
            }

            public void setSecondaryPostmanMoney(Double secondaryPostmanMoney) {
                this.secondaryPostmanMoney = secondaryPostmanMoney;
            }

            public Double getPostmanMoney() {
                return postmanMoney;
            }

            public void setPostmanMoney(Double postmanMoney) {
                this.postmanMoney = postmanMoney;
            }

            public Double getPlatformRate() {
                return platformRate;
            }

            public void setPlatformRate(Double platformRate) {
                this.platformRate = platformRate;
            }

            public Double getPlatformMoney() {
                return platformMoney;
            }

            public void setPlatformMoney(Double platformMoney) {
                this.platformMoney = platformMoney;
            }

            public Double getBusinessRate() {
                return businessRate;
            }

            public void setBusinessRate(Double businessRate) {
                this.businessRate = businessRate;
            }

            public Double getBusinessMoney() {
                return businessMoney;
            }

            public void setBusinessMoney(Double businessMoney) {
                this.businessMoney = businessMoney;
            }

            public Double getAgentManagerRate() {
                return agentManagerRate;
            }

            public void setAgentManagerRate(Double agentManagerRate) {
                this.agentManagerRate = agentManagerRate;
            }

            public Double getAgentManagerMoney() {
                return agentManagerMoney;
            }

            public void setAgentManagerMoney(Double agentManagerMoney) {
                this.agentManagerMoney = agentManagerMoney;
            }

            public Double getCityAdminRate() {
                return cityAdminRate;
            }

            public void setCityAdminRate(Double cityAdminRate) {
                this.cityAdminRate = cityAdminRate;
            }

            public Double getCityAdminMoney() {
                return cityAdminMoney;
            }

            public void setCityAdminMoney(Double cityAdminMoney) {
                this.cityAdminMoney = cityAdminMoney;
            }

            public Double getCityAdminAward() {
                return cityAdminAward;
            }

            public void setCityAdminAward(Double cityAdminAward) {
                this.cityAdminAward = cityAdminAward;
            }

            public String getSquareUsername() {
                return squareUsername;
            }

            public void setSquareUsername(String squareUsername) {
                this.squareUsername = squareUsername;
            }

            public Double getSquareRate() {
                return squareRate;
            }

            public void setSquareRate(Double squareRate) {
                this.squareRate = squareRate;
            }

            public Double getSquareMoney() {
                return squareMoney;
            }

            public void setSquareMoney(Double squareMoney) {
                this.squareMoney = squareMoney;
            }

            public Double getSquareAwardMoney() {
                return squareAwardMoney;
            }

            public void setSquareAwardMoney(Double squareAwardMoney) {
                this.squareAwardMoney = squareAwardMoney;
            }

            public String getShareUsername() {
                return shareUsername;
            }

            public void setShareUsername(String shareUsername) {
                this.shareUsername = shareUsername;
            }

            public Double getSharerShareRate() {
                return sharerShareRate;
            }

            public void setSharerShareRate(Double sharerShareRate) {
                this.sharerShareRate = sharerShareRate;
            }

            public Double getSharerShareMoney() {
                return sharerShareMoney;
            }

            public void setSharerShareMoney(Double sharerShareMoney) {
                this.sharerShareMoney = sharerShareMoney;
            }

            public Double getCityAdminRate1() {
                return cityAdminRate1;
            }

            public void setCityAdminRate1(Double cityAdminRate1) {
                this.cityAdminRate1 = cityAdminRate1;
            }

            public Double getCityAdminMoney1() {
                return cityAdminMoney1;
            }

            public void setCityAdminMoney1(Double cityAdminMoney1) {
                this.cityAdminMoney1 = cityAdminMoney1;
            }

            public Double getCityAdminAward1() {
                return cityAdminAward1;
            }

            public void setCityAdminAward1(Double cityAdminAward1) {
                this.cityAdminAward1 = cityAdminAward1;
            }

            public Double getCityAdminRate2() {
                return cityAdminRate2;
            }

            public void setCityAdminRate2(Double cityAdminRate2) {
                this.cityAdminRate2 = cityAdminRate2;
            }

            public Double getCityAdminMoney2() {
                return cityAdminMoney2;
            }

            public void setCityAdminMoney2(Double cityAdminMoney2) {
                this.cityAdminMoney2 = cityAdminMoney2;
            }

            public Double getCityAdminAward2() {
                return cityAdminAward2;
            }

            public void setCityAdminAward2(Double cityAdminAward2) {
                this.cityAdminAward2 = cityAdminAward2;
            }

            public Double getCityAdminRate3() {
                return cityAdminRate3;
            }

            public void setCityAdminRate3(Double cityAdminRate3) {
                this.cityAdminRate3 = cityAdminRate3;
            }

            public Double getCityAdminMoney3() {
                return cityAdminMoney3;
            }

            public void setCityAdminMoney3(Double cityAdminMoney3) {
                this.cityAdminMoney3 = cityAdminMoney3;
            }

            public Double getCityAdminAward3() {
                return cityAdminAward3;
            }

            public void setCityAdminAward3(Double cityAdminAward3) {
                this.cityAdminAward3 = cityAdminAward3;
            }

            public Double getCityAdminRate4() {
                return cityAdminRate4;
            }

            public void setCityAdminRate4(Double cityAdminRate4) {
                this.cityAdminRate4 = cityAdminRate4;
            }

            public Double getCityAdminMoney4() {
                return cityAdminMoney4;
            }

            public void setCityAdminMoney4(Double cityAdminMoney4) {
                this.cityAdminMoney4 = cityAdminMoney4;
            }

            public Double getCityAdminAward4() {
                return cityAdminAward4;
            }

            public void setCityAdminAward4(Double cityAdminAward4) {
                this.cityAdminAward4 = cityAdminAward4;
            }

            public Double getShopAwardMoney() {
                return shopAwardMoney;
            }

            public void setShopAwardMoney(Double shopAwardMoney) {
                this.shopAwardMoney = shopAwardMoney;
            }

            public Double getPlatformAwardMoney() {
                return platformAwardMoney;
            }

            public void setPlatformAwardMoney(Double platformAwardMoney) {
                this.platformAwardMoney = platformAwardMoney;
            }

            /**
             * The name spells Good in plate and Goods in total. Both accessors follow their
             * field's spelling exactly.
             */
            public Double getPlateDrawGoodMoney() {
                return plateDrawGoodMoney;
            }

            public void setPlateDrawGoodMoney(Double plateDrawGoodMoney) {
                this.plateDrawGoodMoney = plateDrawGoodMoney;
            }

            public Double getTotalDrawGoodsMoney() {
                return totalDrawGoodsMoney;
            }

            public void setTotalDrawGoodsMoney(Double totalDrawGoodsMoney) {
                this.totalDrawGoodsMoney = totalDrawGoodsMoney;
            }

            public Long getPostCompanyId() {
                return postCompanyId;
            }

            public void setPostCompanyId(Long postCompanyId) {
                this.postCompanyId = postCompanyId;
            }

            public String getPostRuleCountExplain() {
                return postRuleCountExplain;
            }

            public void setPostRuleCountExplain(String postRuleCountExplain) {
                this.postRuleCountExplain = postRuleCountExplain;
            }

            public Double getPostCompanyMoney() {
                return postCompanyMoney;
            }

            public void setPostCompanyMoney(Double postCompanyMoney) {
                this.postCompanyMoney = postCompanyMoney;
            }

            public Double getPlateAllowance() {
                return plateAllowance;
            }

            public void setPlateAllowance(Double plateAllowance) {
                this.plateAllowance = plateAllowance;
            }

            public Double getCompanyAllowance() {
                return companyAllowance;
            }

            public void setCompanyAllowance(Double companyAllowance) {
                this.companyAllowance = companyAllowance;
            }

            public Double getCompanyDeliveryMoney() {
                return companyDeliveryMoney;
            }

            public void setCompanyDeliveryMoney(Double companyDeliveryMoney) {
                this.companyDeliveryMoney = companyDeliveryMoney;
            }

            public Double getCompanyRateMoney() {
                return companyRateMoney;
            }

            public void setCompanyRateMoney(Double companyRateMoney) {
                this.companyRateMoney = companyRateMoney;
            }

            /**
             * Returns this record's own chargeId, not InfoBean.chargeId.
             */
            public String getChargeId() {
                return chargeId;
            }

            public void setChargeId(String chargeId) {
                this.chargeId = chargeId;
            }

            public String getExtra2() {
                return extra2;
            }

            public void setExtra2(String extra2) {
                this.extra2 = extra2;
            }

            public String getExtra3() {
                return extra3;
            }

            public void setExtra3(String extra3) {
                this.extra3 = extra3;
            }

        }

        /**
         * Serializable, like InfoBean, which holds a List of these. The primitive fields
         * default to 0 when unset, so 0 cannot be told apart from an absent value.
         */
        public static class OrderInfoListBean implements Serializable {

            private String orderNo;
            /**
             * A primitive, unlike InfoBean.orderStatus, which is an Integer. Copying an unset
             * InfoBean value into setOrderStatus here throws NullPointerException on unboxing,
             * while copying this one back always gives a number.
             */
            private int orderStatus;
            /**
             * Each sub-entry holds its own account info object, separate from the order-level
             * InfoBean.hxAccountInfoVO.
             */
            private HxAccountInfoVOBean hxAccountInfoVO;
            private Long shopPushTime;
            private String shopImageUrl;
            /**
             * An int with int accessors, so it never reads null, and comparing it needs no equals
             * call.
             */
            private int shopSelfPost;
            private Long shopSureTime;
            /**
             * Here the coordinates are double, while InfoBean uses Double and reads null when
             * unset. A sub-entry with no coordinates reads as the pair 0.0, 0.0.
             */
            private double shopLng;
            private String shopAddress;
            private double shopLat;
            /**
             * This value also exists as HxAccountInfoVOBean.shopHxAccount. The two copies are
             * separate fields and are not synchronized.
             */
            private String shopHxAccount;
            private Long shopId;
            private String shopName;
            private String shopPhone;
            private Long shopFinishTime;
            /**
             * This sub-entry's own goods lines, separate from InfoBean.goods. The list is stored
             * and returned by reference, without copying.
             */
            private List<GoodsBean> goods;

            public String getOrderNo() {
                return orderNo;
            }

            /**
             * Every setter in this class returns this, so a sub-entry can be built in one chain
             * such as new OrderInfoListBean().setOrderNo(n).setShopId(id).
             */
            public OrderInfoListBean setOrderNo(String orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public OrderInfoListBean setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
                return this;
            }

            public HxAccountInfoVOBean getHxAccountInfoVO() {
                return hxAccountInfoVO;
            }

            public OrderInfoListBean setHxAccountInfoVO(HxAccountInfoVOBean hxAccountInfoVO) {
                this.hxAccountInfoVO = hxAccountInfoVO;
                return this;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show up through
             * getGoods.
             */
            public OrderInfoListBean setGoods(List<GoodsBean> goods) {
                this.goods = goods;
                return this;
            }

            public Long getShopPushTime() {
                return shopPushTime;
            }

            public OrderInfoListBean setShopPushTime(Long shopPushTime) {
                this.shopPushTime = shopPushTime;
                return this;
            }

            public String getShopImageUrl() {
                return shopImageUrl;
            }

            public OrderInfoListBean setShopImageUrl(String shopImageUrl) {
                this.shopImageUrl = shopImageUrl;
                return this;
            }

            public int getShopSelfPost() {
                return shopSelfPost;
            }

            public OrderInfoListBean setShopSelfPost(int shopSelfPost) {
                this.shopSelfPost = shopSelfPost;
                return this;
            }

            public Long getShopSureTime() {
                return shopSureTime;
            }

            public OrderInfoListBean setShopSureTime(Long shopSureTime) {
                this.shopSureTime = shopSureTime;
                return this;
            }

            public double getShopLng() {
                return shopLng;
            }

            /**
             * Takes a primitive, so a null Double from InfoBean.getShopLng must be checked before
             * it is passed in.
             */
            public OrderInfoListBean setShopLng(double shopLng) {
                this.shopLng = shopLng;
                return this;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public OrderInfoListBean setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
                return this;
            }

            public String getShopHxAccount() {
                return shopHxAccount;
            }

            public OrderInfoListBean setShopHxAccount(String shopHxAccount) {
                this.shopHxAccount = shopHxAccount;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public OrderInfoListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public String getShopName() {
                return shopName;
            }

            public OrderInfoListBean setShopName(String shopName) {
                this.shopName = shopName;
                return this;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public OrderInfoListBean setShopPhone(String shopPhone) {
                this.shopPhone = shopPhone;
                return this;
            }

            public Long getShopFinishTime() {
                return shopFinishTime;
            }

            /**
             * Its boxed Long setter can store null, unlike the primitive coordinate setters in
             * this class.
             */
            public OrderInfoListBean setShopFinishTime(Long shopFinishTime) {
                this.shopFinishTime = shopFinishTime;
                return this;
            }

            public double getShopLat() {
                return shopLat;
            }

            public OrderInfoListBean setShopLat(double shopLat) {
                this.shopLat = shopLat;
                return this;
            }

            /**
             * Serializable, as it is referenced from the Serializable InfoBean through
             * hxAccountInfoVO. Only the setters for the fields declared later return this; the
             * first three setters return void.
             */
            public static class HxAccountInfoVOBean implements Serializable {
                /**
                 * All nine String fields start null. This object holds several parties' usernames
                 * and names side by side, and nothing checks that they belong together.
                 */
                private String name;
                private String shopUsername;
                private String postmanUsername;
                private String username;
                private String shopHxAccount;
                private String shopName;
                private String postmanHxAccount;
                private String userHxAccount;

                public String getShopUsername() {
                    return shopUsername;
                }

                /**
                 * A void setter, so it ends a chain and cannot be followed by another call in the
                 * same expression.
                 */
                public void setShopUsername(String shopUsername) {
                    this.shopUsername = shopUsername;
                }

                public String getPostmanUsername() {
                    return postmanUsername;
                }

                public void setPostmanUsername(String postmanUsername) {
                    this.postmanUsername = postmanUsername;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getUserHxAccount() {
                    return userHxAccount;
                }

                /**
                 * Returns this, so it can be chained with the other setters that return
                 * HxAccountInfoVOBean.
                 */
                public HxAccountInfoVOBean setUserHxAccount(String userHxAccount) {
                    this.userHxAccount = userHxAccount;
                    return this;
                }

                public String getName() {
                    return name;
                }

                public HxAccountInfoVOBean setName(String name) {
                    this.name = name;
                    return this;
                }

                public String getPostmanHxAccount() {
                    return postmanHxAccount;
                }

                public HxAccountInfoVOBean setPostmanHxAccount(String postmanHxAccount) {
                    this.postmanHxAccount = postmanHxAccount;
                    return this;
                }

                public String getPostmanName() {
                    return postmanName;
                }

                public HxAccountInfoVOBean setPostmanName(String postmanName) {
                    this.postmanName = postmanName;
                    return this;
                }

                /**
                 * Declared after its accessors. The placement does not change behaviour, and it is
                 * independent of InfoBean.postmanName.
                 */
                private String postmanName;

                public String getShopHxAccount() {
                    return shopHxAccount;
                }

                public HxAccountInfoVOBean setShopHxAccount(String shopHxAccount) {
                    this.shopHxAccount = shopHxAccount;
                    return this;
                }

                public String getShopName() {
                    return shopName;
                }

                public HxAccountInfoVOBean setShopName(String shopName) {
                    this.shopName = shopName;
                    return this;
                }
            }
        }

        /**
         * One goods line. Counts and prices are stored as given: totalPrice is not computed from
         * goodsPrice times totalCount, so with goodsPrice 2.5 and totalCount 4 the bean holds
         * whatever totalPrice was set, not 10.0 by itself.
         */
        public static class GoodsBean implements Serializable {
            private String name;
            /**
             * Kept beside name. Nothing here falls back from nameLang to name when it is null.
             */
            private String nameLang;
            private Long goodsId;
            private String orderNo;
            private Integer totalCount;
            private Long shopId;
            private Double goodsPrice;
            private Double totalPrice;
            private String imageUrl;
            /**
             * A second image address stored independently of imageUrl. Neither is checked or
             * derived from the other.
             */
            private String imageUrlB;
            private String createUser;
            private Long id;
            private String descs;
            private Long createTime;
            /**
             * goodsSpecsId and specs are stored independently. The class does not check that the
             * text matches the id.
             */
            private Long goodsSpecsId;
            private String specs;
            /**
             * Stored per line and never summed here into InfoBean.packetPrice.
             */
            private Double totalPacketPrice;

            public Double getTotalPacketPrice() {
                return totalPacketPrice;
            }

            public void setTotalPacketPrice(Double totalPacketPrice) {
                this.totalPacketPrice = totalPacketPrice;
            }

            public String getNameLang() {
                return nameLang;
            }

            public void setNameLang(String nameLang) {
                this.nameLang = nameLang;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public Long getGoodsSpecsId() {
                return goodsSpecsId;
            }

            public void setGoodsSpecsId(Long goodsSpecsId) {
                this.goodsSpecsId = goodsSpecsId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public Integer getTotalCount() {
                return totalCount;
            }

            /**
             * Takes an Integer, so unlike InfoBean.setTotalCount it can store null.
             */
            public void setTotalCount(Integer totalCount) {
                this.totalCount = totalCount;
            }

            public Long getShopId() {
                return shopId;
            }

            public void setShopId(Long shopId) {
                this.shopId = shopId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(Double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            /**
             * Public and without accessors, so it is read and written directly. Any code that
             * copies a GoodsBean through its getters and setters alone will leave this field and
             * isZhekou behind.
             */
            public String goodsAttrVals;

            /**
             * A String, so compare it with equals. It is null until assigned.
             */
            public String isZhekou;


            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }
        }
    }
}
