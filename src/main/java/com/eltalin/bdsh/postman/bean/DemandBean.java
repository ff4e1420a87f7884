/*
 * Holds a response envelope: an integer status, an error text and a list of DataBean records, each
 * of which nests GoodsBean goods lines and OrderInfoListBean entries. Every type here only stores
 * and returns values; no method validates, converts or computes anything, so each field keeps
 * whatever was last set. Fields start null unless they have an initializer. Data goes in through
 * the setters and comes back out through the matching getters, and lists are kept by reference.
 * Several nested setters return their own instance so calls can be chained, while the rest return
 * void.
 */
package com.eltalin.bdsh.postman.bean;

import java.util.List;

/**
 * DemandBean declares no constructor, so the implicit no-argument one is the only way to create
 * it. Status, error and data all start null until their setters run, and nothing later fills in a
 * default for them.
 */
public class DemandBean {

    /**
     * Stored boxed, so it is null before setStatus is first called. getStatus hands that null
     * back, so a caller that unboxes it, for example by writing getStatus() == 0, throws
     * NullPointerException on a bean whose status was never set.
     */
    private Integer status;
    /**
     * Free text kept exactly as set. Nothing ties it to status, so a bean can carry an error text
     * with any status value, or a null error with any status.
     */
    private String error;
    /**
     * Holds whatever list reference setData received, with no copy on the way in or out. A list
     * changed after setData, or changed through the reference getData returns, changes what this
     * bean reports.
     */
    private List<DataBean> data;

    /**
     * Returns the boxed field directly: null until setStatus runs, and after that the last int
     * passed in.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Takes a primitive int, which is boxed on assignment into the Integer field. Passing an
     * Integer variable that holds null unboxes it at the call site and throws NullPointerException
     * before this body runs. No other method here can put the field back to null.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same list object setData stored. That is null when setData was never called or
     * was given null. Both an empty list and a null list are possible, so code iterating the
     * result has to handle each case.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the argument as is, with no null check and no copy. Calling it twice keeps only the
     * second list, and any duplicates or null elements inside the list are kept too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Returns the stored text or null; no default such as an empty string is substituted.
     */
    public String getError() {
        return error;
    }

    /**
     * Plain assignment, so a later call replaces the earlier text rather than adding to it.
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * One record inside DemandBean's data list, and also the owner of two nested list types: goods
     * holds GoodsBean items and orderInfoList holds OrderInfoListBean items. Ids and most times
     * are Long, coordinates, distances and prices are Double, and the fields named is... are
     * Integer, with no range checks anywhere. Setters for some fields return this so they can be
     * chained; the others return void and end a chain. No equals or hashCode is declared, so two
     * records with the same id are still distinct objects to any collection.
     */
    public static class DataBean {

        /**
         * Integer rather than boolean, so it accepts any int or null. No value is checked against
         * a fixed set of codes here.
         */
        private Integer isAppointment;
        /**
         * Nullable Double with no unit enforced. Arithmetic on getDistance() unboxes it and throws
         * NullPointerException while it is unset.
         */
        private Double distance;
        /**
         * The Long times in this block start null. The class neither fills them with the current
         * time nor checks that createTime comes before payTime, so their order is entirely up to
         * whoever sets them.
         */
        private Long createTime;
        private Long payTime;
        private String cancelReason;
        /**
         * Longitude of the record, paired with lat further down. It is separate from shopLng and
         * shopLat, which hold the shop's coordinates, and each of the four is set and read on its
         * own.
         */
        private Double lng;
        private String city;
        /**
         * Record identifier as a nullable Long. Nothing here checks it for uniqueness across the
         * data list, so two records with the same id can sit side by side.
         */
        private Long id;
        private String username;
        private Long deliveryId;
        /**
         * Delivery charge as a Double, stored separately from totalPrice; nothing here adds or
         * compares the two.
         */
        private Double deliveryPrice;
        /**
         * Kept as given. It is not recomputed from the size of goods or from the GoodsBean
         * totalCount values, so those can disagree with it.
         */
        private Integer totalCount;
        /**
         * Declared public, unlike every other field in DataBean, so code can read or assign
         * orderType directly as well as through getOrderType and setOrderType. Both routes touch
         * this one field, so a direct write is seen by the getter at once.
         */
        public Integer orderType;
        private Long preDayNo;
        private Long shopId;
        private String province;
        private String buyer;
        private Double lat;
        private Double totalPrice;
        /**
         * Held as a single string; no splitting or parsing happens in this class.
         */
        private String sorts;
        private String deliveryTimeSlot;
        private String rejectReason;
        private String chargeId;
        /**
         * Numeric code stored independently of orderStatusName and orderStatusNameLang, so
         * changing one does not update the other two.
         */
        private Integer orderStatus;
        private String orderStatusName;
        private String orderStatusNameLang;
        private String shopNameLang;
        private String postmanName;
        private String refundReason;
        private Integer isComment;
        private Integer isUrgent;
        /**
         * Order number as text. GoodsBean and OrderInfoListBean have their own orderNo fields, but
         * nothing here keeps them equal; a goods line belongs to a record only by sitting in its
         * goods list.
         */
        private String orderNo;
        private String postManUsername;
        private String county;
        private String address;
        private String address2;
        private String shopName;
        private String payType;
        /**
         * Its accessors are getUpdateTim and setUpdateTim, spelled to match the field.
         */
        private Long updateTim;
        private String shopPhone;
        private String postmanPhone;
        private String telephone;
        private Long userUrgeTime;
        /**
         * Starts at 0L (written 0l, the same long literal) instead of null, so a freshly built
         * DataBean returns 0 from getPostmanArrShopTime. Only an explicit
         * setPostmanArrShopTime(null) makes it null.
         */
        private Long postmanArrShopTime = 0l;
        private String verifyCode;
        private Integer isZiQu;
        private Long ziQuTime;
        /**
         * Goods lines of this record. As with data in DemandBean, the list reference is stored and
         * returned unchanged, with no copy and no null replacement.
         */
        private List<GoodsBean> goods;
        /**
         * Entries of the nested OrderInfoListBean type, whose fields are mostly strings even where
         * the same-named field here is numeric. Values moved between the two types need converting
         * by the caller.
         */
        private List<OrderInfoListBean> orderInfoList;
        private Double shopLat;
        private Double shopLng;
        private String shopAddress;
        private String changePostman;
        private String note;
        private Long postmanSureTime;
        /**
         * Two separate Double distances, length and post_shopLength. Neither is derived from the
         * coordinates in this class, so both stay null until set.
         */
        private Double length;
        private Double post_shopLength;
        /**
         * A single string stored whole; any list it may encode is not split here.
         */
        private String canGrabCompanyIds;
        /**
         * Starts at 0 rather than null, as do groupState and postmanBackOrderTime below. Their
         * getters return 0 on a new bean, while the other Integer getters return null.
         */
        private Integer postmanSureBySys = 0;
        private Long recomCompanyId;
        private Long postmanFinishTime;
        /**
         * The alert and over-time fields in this block are Integer, while shopReadyTime,
         * orderDeliveryTime and secondaryPostmanSureTime beside them are Long. The class does not
         * convert between the two, and an Integer field cannot hold a value above 2147483647.
         */
        private Integer alertPostmanTime;
        private Long shopReadyTime;
        private Long orderDeliveryTime;
        private Integer agentPostmanOverTime;
        private Long secondaryPostmanSureTime;
        private Integer agentOrderOverTime;
        private Integer alertOrderTime;
        private String postmanImageUrl;
        private String shopImageUrl;
        private Integer isRefundApply;
        private Double projectedIncome;
        /**
         * The 0 default is applied only at construction. setGroupState(null) overwrites it with
         * null, and nothing puts the 0 back.
         */
        private Integer groupState = 0;
        private Integer postmanBackOrderTime = 0;

        /**
         * Returns null until setPostmanFinishTime is called; there is no fallback to another time
         * field.
         */
        public Long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        /**
         * A void setter, unlike setRecomCompanyId and the other setters that return this, so it
         * cannot be used inside a chain.
         */
        public void setPostmanFinishTime(Long postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
        }

        /**
         * Nullable Double that is not computed from deliveryPrice, totalPrice or distance here. It
         * reports only what was set.
         */
        public Double getProjectedIncome() {
            return projectedIncome;
        }

        public void setProjectedIncome(Double projectedIncome) {
            this.projectedIncome = projectedIncome;
        }

        public Long getOrderDeliveryTime() {
            return orderDeliveryTime;
        }

        public void setOrderDeliveryTime(Long orderDeliveryTime) {
            this.orderDeliveryTime = orderDeliveryTime;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        /**
         * Returned as the raw string that was set; no parsing into start and end times takes
         * place.
         */
        public String getDeliveryTimeSlot() {
            return deliveryTimeSlot;
        }

        public void setDeliveryTimeSlot(String deliveryTimeSlot) {
            this.deliveryTimeSlot = deliveryTimeSlot;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        /**
         * Returns the Integer as stored, null included, so a test such as getIsAppointment() == 1
         * throws NullPointerException while it is unset.
         */
        public Integer getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
        }

        public Long getRecomCompanyId() {
            return recomCompanyId;
        }

        /**
         * Returns this, so setters can be chained on one object. For example, new
         * DataBean().setRecomCompanyId(7L).setShopReadyTime(100L) sets both fields on the same
         * instance and yields that instance.
         */
        public DataBean setRecomCompanyId(Long recomCompanyId) {
            this.recomCompanyId = recomCompanyId;
            return this;
        }

        public Long getPostmanArrShopTime() {
            return postmanArrShopTime;
        }

        /**
         * Replaces the 0L default. Passing null is allowed, and getPostmanArrShopTime then returns
         * null instead of 0.
         */
        public DataBean setPostmanArrShopTime(Long postmanArrShopTime) {
            this.postmanArrShopTime = postmanArrShopTime;
            return this;
        }

        public Long getShopReadyTime() {
            return shopReadyTime;
        }

        public DataBean setShopReadyTime(Long shopReadyTime) {
            this.shopReadyTime = shopReadyTime;
            return this;
        }

        public Long getUserUrgeTime() {
            return userUrgeTime;
        }

        /**
         * Chained setter. The value is stored as given, with no check that it is later than
         * createTime or payTime.
         */
        public DataBean setUserUrgeTime(Long userUrgeTime) {
            this.userUrgeTime = userUrgeTime;
            return this;
        }

        /**
         * Returns the stored list reference or null. Entries come back in the order the caller
         * supplied them.
         */
        public List<OrderInfoListBean> getOrderInfoList() {
            return orderInfoList;
        }

        public Integer getPostmanBackOrderTime() {
            return postmanBackOrderTime;
        }

        /**
         * Overwrites the initial 0. After a null argument, the getter returns null from then on.
         */
        public DataBean setPostmanBackOrderTime(Integer postmanBackOrderTime) {
            this.postmanBackOrderTime = postmanBackOrderTime;
            return this;
        }

        /**
         * Stores the reference without copying; a later change to the passed list shows up through
         * getOrderInfoList.
         */
        public DataBean setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
            this.orderInfoList = orderInfoList;
            return this;
        }

        public Integer getGroupState() {
            return groupState;
        }

        /**
         * Chained like the setters around it. Null replaces the 0 default.
         */
        public DataBean setGroupState(Integer groupState) {
            this.groupState = groupState;
            return this;
        }

        public Integer getPostmanSureBySys() {
            return postmanSureBySys;
        }

        /**
         * Same pattern as setGroupState: it returns this and can put null over the 0 default.
         */
        public DataBean setPostmanSureBySys(Integer postmanSureBySys) {
            this.postmanSureBySys = postmanSureBySys;
            return this;
        }

        public String getCanGrabCompanyIds() {
            return canGrabCompanyIds;
        }

        /**
         * Stores the whole string and returns this; nothing parses it into separate ids.
         */
        public DataBean setCanGrabCompanyIds(String canGrabCompanyIds) {
            this.canGrabCompanyIds = canGrabCompanyIds;
            return this;
        }

        public Double getPost_shopLength() {
            return post_shopLength;
        }

        /**
         * Chained setter for the second distance field. It does not touch length, so the two can
         * hold unrelated values.
         */
        public DataBean setPost_shopLength(Double post_shopLength) {
            this.post_shopLength = post_shopLength;
            return this;
        }

        public Long getSecondaryPostmanSureTime() {
            return secondaryPostmanSureTime;
        }

        /**
         * Chained setter; secondaryPostmanSureTime is stored independently of postmanSureTime, and
         * neither constrains the other.
         */
        public DataBean setSecondaryPostmanSureTime(Long secondaryPostmanSureTime) {
            this.secondaryPostmanSureTime = secondaryPostmanSureTime;
            return this;
        }

        public String getShopNameLang() {
            return shopNameLang;
        }

        /**
         * Kept apart from shopName: setting one leaves the other unchanged, so both must be set
         * when both are read.
         */
        public DataBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public String getOrderStatusNameLang() {
            return orderStatusNameLang;
        }

        /**
         * Kept apart from orderStatusName and from the numeric orderStatus; no mapping between
         * them exists here.
         */
        public DataBean setOrderStatusNameLang(String orderStatusNameLang) {
            this.orderStatusNameLang = orderStatusNameLang;
            return this;
        }

        public Integer getAgentOrderOverTime() {
            return agentOrderOverTime;
        }

        /**
         * Chained setter for an Integer field. The value has no lower or upper bound beyond the
         * int range.
         */
        public DataBean setAgentOrderOverTime(Integer agentOrderOverTime) {
            this.agentOrderOverTime = agentOrderOverTime;
            return this;
        }

        public Integer getAlertOrderTime() {
            return alertOrderTime;
        }

        /**
         * Chained setter; any Integer, negative and null included, is stored without a check.
         */
        public DataBean setAlertOrderTime(Integer alertOrderTime) {
            this.alertOrderTime = alertOrderTime;
            return this;
        }

        public Integer getAlertPostmanTime() {
            return alertPostmanTime;
        }

        public DataBean setAlertPostmanTime(Integer alertPostmanTime) {
            this.alertPostmanTime = alertPostmanTime;
            return this;
        }

        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        /**
         * Chained setter for an is... flag held as Integer. A value such as 5 is stored just like
         * 0 or 1.
         */
        public DataBean setIsRefundApply(Integer isRefundApply) {
            this.isRefundApply = isRefundApply;
            return this;
        }

        public Integer getAgentPostmanOverTime() {
            return agentPostmanOverTime;
        }

        /**
         * Chained setter. It shares no state with agentOrderOverTime, so updating one does not
         * change the other.
         */
        public DataBean setAgentPostmanOverTime(Integer agentPostmanOverTime) {
            this.agentPostmanOverTime = agentPostmanOverTime;
            return this;
        }

        /**
         * Returns the stored Long or null. Unlike the OrderInfoListBean field of the same name, it
         * is numeric and needs no parsing.
         */
        public Long getCreateTime() {
            return createTime;
        }

        /**
         * A void setter, so setCreateTime(t) cannot start or continue a chain the way
         * setShopReadyTime can. Such calls must be written as separate statements.
         */
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getShopImageUrl() {
            return shopImageUrl;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter. Since
         * the field is qualified with this, the value lands in shopImageUrl, which getShopImageUrl
         * returns.
         */
        public void setShopImageUrl(String ShopImageUrl) {
            this.shopImageUrl = ShopImageUrl;
        }


        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        /**
         * Stored as a Long here, while OrderInfoListBean keeps ziQuTime as a String, so copying
         * between them needs Long.parseLong or String.valueOf.
         */
        public Long getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(Long ziQuTime) {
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


        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Returns the Long as stored. Comparing two ids with == compares Long references, so
         * equals is needed for a value comparison beyond the small cached range.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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


        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }


        /**
         * Reads the same field that is also public, so a direct assignment to orderType elsewhere
         * is returned here immediately.
         */
        public Integer getOrderType() {
            return orderType;
        }

        /**
         * Plain assignment to the public field with no validation; any Integer or null goes in.
         */
        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }


        /**
         * A Long here but a String in OrderInfoListBean, so preDayNo values from the two types do
         * not compare equal with equals even when they hold the same digits.
         */
        public Long getPreDayNo() {
            return preDayNo;
        }

        public void setPreDayNo(Long preDayNo) {
            this.preDayNo = preDayNo;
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


        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }


        /**
         * Returned as stored, not summed from goods. For example, two goods lines each with
         * totalPrice 3.0 do not make this 6.0 unless it was set to 6.0.
         */
        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }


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


        public Integer getOrderStatus() {
            return orderStatus;
        }

        /**
         * Stored independently of orderStatusName, so setting the code 3 leaves the name field
         * with whatever text it held before.
         */
        public void setOrderStatus(Integer orderStatus) {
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


        public Integer getIsComment() {
            return isComment;
        }

        public void setIsComment(Integer isComment) {
            this.isComment = isComment;
        }


        public Integer getIsUrgent() {
            return isUrgent;
        }

        public void setIsUrgent(Integer isUrgent) {
            this.isUrgent = isUrgent;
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
         * The accessors keep the field's capital M, getPostManUsername and setPostManUsername,
         * while the related phone and name accessors are spelled postman.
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

        /**
         * Sets only address; address2 is a separate field with its own setter below.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress2() {
            return address2;
        }

        /**
         * The parameter is named address yet is assigned to address2. The address field is not
         * touched, so setAddress and setAddress2 store independently.
         */
        public void setAddress2(String address) {
            this.address2 = address;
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


        public Long getUpdateTim() {
            return updateTim;
        }

        /**
         * Assigns the field spelled updateTim; no other time field is updated with it.
         */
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


        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }


        /**
         * An Integer flag returned as stored, paired with ziQuTime, but no rule here requires
         * ziQuTime to be set when this is.
         */
        public Integer getIsZiQu() {
            return isZiQu;
        }

        public void setIsZiQu(Integer isZiQu) {
            this.isZiQu = isZiQu;
        }


        /**
         * Returns the same list setGoods stored, or null. An empty list means the record was given
         * no goods lines.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the list reference without copying or checking for null elements; totalCount on
         * this record is not updated from it.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }


        /**
         * Shop latitude, independent of the record's lat; no distance is derived from the pair in
         * this class.
         */
        public Double getShopLat() {
            return shopLat;
        }

        public void setShopLat(Double shopLat) {
            this.shopLat = shopLat;
        }


        public Double getShopLng() {
            return shopLng;
        }

        public void setShopLng(Double shopLng) {
            this.shopLng = shopLng;
        }


        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }


        public String getChangePostman() {
            return changePostman;
        }

        public void setChangePostman(String changePostman) {
            this.changePostman = changePostman;
        }


        /**
         * Stored as a Long here; OrderInfoListBean has a String field of the same name, which is
         * not kept in step with this one.
         */
        public Long getPostmanSureTime() {
            return postmanSureTime;
        }

        public void setPostmanSureTime(Long postmanSureTime) {
            this.postmanSureTime = postmanSureTime;
        }


        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }


        /**
         * Returns length, which is stored apart from distance and post_shopLength; nothing here
         * relates the three.
         */
        public Double getLength() {
            return length;
        }

        /**
         * Void setter for the last field of DataBean. Like the other void setters, it cannot be
         * chained.
         */
        public void setLength(Double length) {
            this.length = length;
        }


        /**
         * One goods line inside a DataBean's goods list. Every method is either a plain getter or
         * a void setter, so none can be chained. No derived values are computed: totalPrice is not
         * worked out from goodsPrice and totalCount, so whatever was supplied is kept even if the
         * numbers disagree.
         */
        public static class GoodsBean {

            /**
             * Creation and update times as nullable Longs; nothing checks that updateTime is not
             * earlier than createTime.
             */
            private Long createTime;
            private Long goodsId;
            private Long updateTime;
            private String imageUrl;
            /**
             * Three separate Long identifiers: id for this line, goodsId, and goodsSpecsId. They
             * are stored independently and none is looked up or checked against another.
             */
            private Long id;
            private Long goodsSpecsId;
            private String orderNo;
            /**
             * Count, unit price and line total are all stored as given. For example, goodsPrice
             * 2.5 with totalCount 4 does not make totalPrice 10.0; totalPrice stays null or keeps
             * its last value until setTotalPrice is called.
             */
            private Integer totalCount;
            private Long shopId;
            private String name;
            private Double goodsPrice;
            private Double totalPrice;
            private String updateUser;
            /**
             * Free-text specification and description, returned exactly as set, null included.
             */
            private String specs;
            private String descs;

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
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

            /**
             * Void setter, as is every setter in GoodsBean, so a sequence of them cannot be
             * chained.
             */
            public void setId(Long id) {
                this.id = id;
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
             * Changes only the count and leaves totalPrice at its old value. Keeping the two
             * consistent is left to the caller.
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

            /**
             * Changes only the unit price; totalPrice on this line and on the owning DataBean stay
             * as they were.
             */
            public void setGoodsPrice(Double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            /**
             * Stores the line total as given, with no check against goodsPrice times totalCount.
             */
            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            /**
             * Returns descs or null, with no substitution for a missing value.
             */
            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }
        }

        /**
         * One entry in a DataBean's orderInfoList. Most fields are String, including ids, times,
         * prices, counts and flags that DataBean stores as Long, Double or Integer. Only lat, lng,
         * shopLat and shopLng are Double, postmanBackOrderTime is Integer, and four fields are
         * Object. Every setter in this type returns this, so any number of them can be chained on
         * one instance.
         */
        public static class OrderInfoListBean {
            /**
             * Declared Object, as are orderPay, postmanInfo and otherOrderInfo, so any value can
             * be stored. Code reading them must check the runtime type before casting, or risk
             * ClassCastException.
             */
            private Object orderInfoExtra;
            private Object orderPay;
            private Object postmanInfo;
            /**
             * Money amounts in this type are strings. Double.parseDouble on one throws
             * NullPointerException while it is null and NumberFormatException for non-numeric
             * text.
             */
            private String urgentMoney;
            private String canJuPrice;
            private Object otherOrderInfo;
            private String integral;
            /**
             * A String here versus an Integer in DataBean. For example, the String "2" and the
             * Integer 2 are not equal under equals, so comparing the two fields needs an explicit
             * conversion.
             */
            private String orderStatus;
            private String catalogName;
            /**
             * The id is text here, so Long.parseLong is needed to compare it with DataBean's Long
             * id; that call throws NumberFormatException on null or non-numeric text.
             */
            private String id;
            private String orderType;
            private String username;
            private String deliveryPrice;
            private String packetPrice;
            private String payOrderNo;
            private String totalCount;
            private String shopId;
            private String originalYunFei;
            private String originalYunFeiShop;
            private String appointPayType;
            private String appointPayTime;
            private String city;
            private String deliveryId;
            private String buyer;
            private String parentOrderNo;
            private String postmanName;
            /**
             * lat is one of only four Double fields in this type; the rest of the numeric-looking
             * fields are strings.
             */
            private Double lat;
            private String totalPrice;
            private String chargeId;
            private String orderStatusName;
            private String orderStatusNameLang;
            private String shopNameLang;
            private String refundReason;
            private String isComment;
            private String isUrgent;
            private String orderNo;
            private String postManUsername;
            /**
             * The secondary postman's username, phone, name, image, pull time and sure time are
             * all strings. They are kept apart from the primary postman fields, and nothing here
             * copies one set to the other.
             */
            private String secondaryPostManUsername;
            private String county;
            private String address;
            private String address2;
            private String shopName;
            private String payType;
            private String shopPhone;
            private String shopAddress;
            private Double shopLat;
            private Double shopLng;
            private String postmanPhone;
            private String secondaryPostmanPhone;
            private String telephone;
            private String verifyCode;
            private String isZiQu;
            private String postmanImageUrl;
            private String note;
            private Double lng;
            private String isAppointment;
            private String changePostman;
            /**
             * Times in this type are strings rather than Long, so any ordering or arithmetic on
             * them needs parsing first, and a null value must be handled before that.
             */
            private String createTime;
            private String createUser;
            private String cancelReason;
            private String province;
            private String postmanArrShopTime;
            /**
             * The accessors for this field are spelled getaId and setaId.
             */
            private String aId;
            private String serviceFinishTime;
            private String agentOrderOverTime;
            private String payTime;
            private String agentShopOverTime;
            private String agentId;
            private String preDayNo;
            private String totalMoney;
            private String shopAwardMoney;
            private String postmanSureBySys;
            private String totalGoodsMoney;
            private String agentPostmanOverTime;
            private String agentPostmanAdvanceTime;
            private String platformAwardMoney;
            private String shopMoney;
            private String postmanFinishTime;
            private String fcTotalPrice;
            private String alertPostmanTime;
            /**
             * A rate held as text. It is not applied to totalPrice, fcTotalPrice or any other
             * amount in this class.
             */
            private String exchangeRate;
            private String awardMoney;
            private String shopSelfPost;
            private String shopFinishTime;
            private String userUrgeTime;
            private String integralOffsetMoney;
            private String currencyUnit;
            private String rejectReason;
            private String tipMoney;
            private String alertOrderTime;
            private String groupState;
            private String isRefundApply;
            private String isArrivePay;
            private String isSeriesSaleShop;
            private String appointMoney;
            private String shopHxAccount;
            private String appointOrderNo;
            private String postmanPullTime;
            private String secondaryPostmanPullTime;
            private String cityAdminAward;
            private String servicePushTime;
            private String isReGrab;
            private String userFinishTime;
            private String postmanSureTime;
            private String appointPayMoney;
            private String goodsTaxMoney;
            private String isPartCancelApply;
            private String erpayMoney;
            private String serviceSureTime;
            /**
             * Three general string fields, stored and returned as set, with no meaning attached by
             * this class.
             */
            private String extra1;
            private String extra2;
            private String extra3;
            private String postFailReason;
            private String grabCompanyId;
            private String otherNote;
            private String doneNote;
            private String isPaid;
            private String reBackReason;
            private String grabCompanyName;
            private String otherMoney;
            private String appointPayDoneTime;
            private String shopPushTime;
            private String shopSureBySys;
            private String canGrabCompanyIds;
            private String serviceUsername;
            private String secondaryPostmanSureTime;
            private String shopImageUrl;
            private String ziQuTime;
            private String secondaryPostmanName;
            private String secondaryPostmanImageUrl;
            /**
             * The only Integer field in this type. It starts at 0, matching DataBean's field of
             * the same name, so a new entry returns 0 rather than null.
             */
            private Integer postmanBackOrderTime = 0;
            private String catalogId;
            private String shopSureTime;
            private String appointRob;
            private String canJuCount;
            private String agentNotTakenOrderTime;

            /**
             * Returns the raw Object. A cast to a concrete type throws ClassCastException if a
             * different type was stored.
             */
            public Object getOrderInfoExtra() {
                return orderInfoExtra;
            }

            /**
             * Returns this, so a chain such as new OrderInfoListBean().setId("9").setOrderNo("A1")
             * fills both fields on one instance and yields it.
             */
            public OrderInfoListBean setOrderInfoExtra(Object orderInfoExtra) {
                this.orderInfoExtra = orderInfoExtra;
                return this;
            }

            public Object getOrderPay() {
                return orderPay;
            }

            public OrderInfoListBean setOrderPay(Object orderPay) {
                this.orderPay = orderPay;
                return this;
            }

            public Object getPostmanInfo() {
                return postmanInfo;
            }

            public OrderInfoListBean setPostmanInfo(Object postmanInfo) {
                this.postmanInfo = postmanInfo;
                return this;
            }

            public String getDoneNote() {
                return doneNote;
            }

            public OrderInfoListBean setDoneNote(String doneNote) {
                this.doneNote = doneNote;
                return this;
            }

            public String getUrgentMoney() {
                return urgentMoney;
            }

            /**
             * Stores the text amount unparsed and returns this; an empty string is kept as empty,
             * not turned into null.
             */
            public OrderInfoListBean setUrgentMoney(String urgentMoney) {
                this.urgentMoney = urgentMoney;
                return this;
            }

            public String getUserFinishTime() {
                return userFinishTime;
            }

            public OrderInfoListBean setUserFinishTime(String userFinishTime) {
                this.userFinishTime = userFinishTime;
                return this;
            }

            public String getCanJuPrice() {
                return canJuPrice;
            }

            public OrderInfoListBean setCanJuPrice(String canJuPrice) {
                this.canJuPrice = canJuPrice;
                return this;
            }

            public Object getOtherOrderInfo() {
                return otherOrderInfo;
            }

            public OrderInfoListBean setOtherOrderInfo(Object otherOrderInfo) {
                this.otherOrderInfo = otherOrderInfo;
                return this;
            }

            public String getIntegral() {
                return integral;
            }

            public OrderInfoListBean setIntegral(String integral) {
                this.integral = integral;
                return this;
            }

            /**
             * Returns the status as text, or null; it is not kept in step with orderStatusName on
             * this entry.
             */
            public String getOrderStatus() {
                return orderStatus;
            }

            public OrderInfoListBean setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
                return this;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public OrderInfoListBean setCatalogName(String catalogName) {
                this.catalogName = catalogName;
                return this;
            }

            public String getId() {
                return id;
            }

            public OrderInfoListBean setId(String id) {
                this.id = id;
                return this;
            }

            public String getOrderType() {
                return orderType;
            }

            public OrderInfoListBean setOrderType(String orderType) {
                this.orderType = orderType;
                return this;
            }

            public String getOriginalYunFeiShop() {
                return originalYunFeiShop;
            }

            public OrderInfoListBean setOriginalYunFeiShop(String originalYunFeiShop) {
                this.originalYunFeiShop = originalYunFeiShop;
                return this;
            }

            public String getUsername() {
                return username;
            }

            public OrderInfoListBean setUsername(String username) {
                this.username = username;
                return this;
            }

            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public OrderInfoListBean setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
                return this;
            }

            public String getPacketPrice() {
                return packetPrice;
            }

            public OrderInfoListBean setPacketPrice(String packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public OrderInfoListBean setPayOrderNo(String payOrderNo) {
                this.payOrderNo = payOrderNo;
                return this;
            }

            /**
             * The count is returned as a string. It can differ from DataBean's Integer totalCount,
             * since nothing copies one to the other.
             */
            public String getTotalCount() {
                return totalCount;
            }

            public OrderInfoListBean setTotalCount(String totalCount) {
                this.totalCount = totalCount;
                return this;
            }

            public String getShopId() {
                return shopId;
            }

            public OrderInfoListBean setShopId(String shopId) {
                this.shopId = shopId;
                return this;
            }

            public String getOriginalYunFei() {
                return originalYunFei;
            }

            public OrderInfoListBean setOriginalYunFei(String originalYunFei) {
                this.originalYunFei = originalYunFei;
                return this;
            }

            public String getAppointPayType() {
                return appointPayType;
            }

            public OrderInfoListBean setAppointPayType(String appointPayType) {
                this.appointPayType = appointPayType;
                return this;
            }

            public String getAppointPayTime() {
                return appointPayTime;
            }

            public OrderInfoListBean setAppointPayTime(String appointPayTime) {
                this.appointPayTime = appointPayTime;
                return this;
            }

            public String getCity() {
                return city;
            }

            public OrderInfoListBean setCity(String city) {
                this.city = city;
                return this;
            }

            public String getDeliveryId() {
                return deliveryId;
            }

            public OrderInfoListBean setDeliveryId(String deliveryId) {
                this.deliveryId = deliveryId;
                return this;
            }

            public String getBuyer() {
                return buyer;
            }

            public OrderInfoListBean setBuyer(String buyer) {
                this.buyer = buyer;
                return this;
            }

            public String getParentOrderNo() {
                return parentOrderNo;
            }

            public OrderInfoListBean setParentOrderNo(String parentOrderNo) {
                this.parentOrderNo = parentOrderNo;
                return this;
            }

            public String getPostmanName() {
                return postmanName;
            }

            public OrderInfoListBean setPostmanName(String postmanName) {
                this.postmanName = postmanName;
                return this;
            }

            /**
             * Returns the boxed Double or null. Unboxing it for arithmetic while it is unset
             * throws NullPointerException.
             */
            public Double getLat() {
                return lat;
            }

            public OrderInfoListBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            /**
             * Text total; it is not computed from totalGoodsMoney, deliveryPrice or packetPrice on
             * this entry.
             */
            public String getTotalPrice() {
                return totalPrice;
            }

            public OrderInfoListBean setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
                return this;
            }

            public String getChargeId() {
                return chargeId;
            }

            public OrderInfoListBean setChargeId(String chargeId) {
                this.chargeId = chargeId;
                return this;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public OrderInfoListBean setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
                return this;
            }

            public String getOrderStatusNameLang() {
                return orderStatusNameLang;
            }

            public OrderInfoListBean setOrderStatusNameLang(String orderStatusNameLang) {
                this.orderStatusNameLang = orderStatusNameLang;
                return this;
            }

            public String getShopNameLang() {
                return shopNameLang;
            }

            public OrderInfoListBean setShopNameLang(String shopNameLang) {
                this.shopNameLang = shopNameLang;
                return this;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public OrderInfoListBean setRefundReason(String refundReason) {
                this.refundReason = refundReason;
                return this;
            }

            public String getIsComment() {
                return isComment;
            }

            public OrderInfoListBean setIsComment(String isComment) {
                this.isComment = isComment;
                return this;
            }

            public String getIsUrgent() {
                return isUrgent;
            }

            public OrderInfoListBean setIsUrgent(String isUrgent) {
                this.isUrgent = isUrgent;
                return this;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public OrderInfoListBean setOrderNo(String orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public String getPostManUsername() {
                return postManUsername;
            }

            public OrderInfoListBean setPostManUsername(String postManUsername) {
                this.postManUsername = postManUsername;
                return this;
            }

            /**
             * Returns the secondary username, which is independent of postManUsername; either can
             * be null while the other is set.
             */
            public String getSecondaryPostManUsername() {
                return secondaryPostManUsername;
            }

            public OrderInfoListBean setSecondaryPostManUsername(String secondaryPostManUsername) {
                this.secondaryPostManUsername = secondaryPostManUsername;
                return this;
            }

            public String getCounty() {
                return county;
            }

            public OrderInfoListBean setCounty(String county) {
                this.county = county;
                return this;
            }

            public String getAddress() {
                return address;
            }

            public OrderInfoListBean setAddress(String address) {
                this.address = address;
                return this;
            }

            public String getAddress2() {
                return address2;
            }

            public OrderInfoListBean setAddress2(String address2) {
                this.address2 = address2;
                return this;
            }

            public String getShopName() {
                return shopName;
            }

            public OrderInfoListBean setShopName(String shopName) {
                this.shopName = shopName;
                return this;
            }

            public String getPayType() {
                return payType;
            }

            public OrderInfoListBean setPayType(String payType) {
                this.payType = payType;
                return this;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public OrderInfoListBean setShopPhone(String shopPhone) {
                this.shopPhone = shopPhone;
                return this;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public OrderInfoListBean setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
                return this;
            }

            /**
             * Shop coordinates are Double here, like in DataBean, so they can be copied across
             * without parsing.
             */
            public Double getShopLat() {
                return shopLat;
            }

            public OrderInfoListBean setShopLat(Double shopLat) {
                this.shopLat = shopLat;
                return this;
            }

            public Double getShopLng() {
                return shopLng;
            }

            public OrderInfoListBean setShopLng(Double shopLng) {
                this.shopLng = shopLng;
                return this;
            }

            public String getPostmanPhone() {
                return postmanPhone;
            }

            public OrderInfoListBean setPostmanPhone(String postmanPhone) {
                this.postmanPhone = postmanPhone;
                return this;
            }

            public String getSecondaryPostmanPhone() {
                return secondaryPostmanPhone;
            }

            public OrderInfoListBean setSecondaryPostmanPhone(String secondaryPostmanPhone) {
                this.secondaryPostmanPhone = secondaryPostmanPhone;
                return this;
            }

            public String getTelephone() {
                return telephone;
            }

            public OrderInfoListBean setTelephone(String telephone) {
                this.telephone = telephone;
                return this;
            }

            public String getVerifyCode() {
                return verifyCode;
            }

            public OrderInfoListBean setVerifyCode(String verifyCode) {
                this.verifyCode = verifyCode;
                return this;
            }

            public String getIsZiQu() {
                return isZiQu;
            }

            public OrderInfoListBean setIsZiQu(String isZiQu) {
                this.isZiQu = isZiQu;
                return this;
            }

            public String getPostmanImageUrl() {
                return postmanImageUrl;
            }

            public OrderInfoListBean setPostmanImageUrl(String postmanImageUrl) {
                this.postmanImageUrl = postmanImageUrl;
                return this;
            }

            public String getNote() {
                return note;
            }

            public OrderInfoListBean setNote(String note) {
                this.note = note;
                return this;
            }

            /**
             * Returns the Double longitude as stored, null until setLng is called.
             */
            public Double getLng() {
                return lng;
            }

            public OrderInfoListBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }

            public String getIsAppointment() {
                return isAppointment;
            }

            public OrderInfoListBean setIsAppointment(String isAppointment) {
                this.isAppointment = isAppointment;
                return this;
            }

            public String getChangePostman() {
                return changePostman;
            }

            public OrderInfoListBean setChangePostman(String changePostman) {
                this.changePostman = changePostman;
                return this;
            }

            /**
             * Creation time as text, unlike DataBean's Long createTime.
             */
            public String getCreateTime() {
                return createTime;
            }

            public OrderInfoListBean setCreateTime(String createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getCreateUser() {
                return createUser;
            }

            public OrderInfoListBean setCreateUser(String createUser) {
                this.createUser = createUser;
                return this;
            }

            public String getCancelReason() {
                return cancelReason;
            }

            public OrderInfoListBean setCancelReason(String cancelReason) {
                this.cancelReason = cancelReason;
                return this;
            }

            public String getProvince() {
                return province;
            }

            public OrderInfoListBean setProvince(String province) {
                this.province = province;
                return this;
            }

            /**
             * A nullable String with no default, unlike DataBean's field of the same name, which
             * starts at 0L. A new entry returns null here but 0 there.
             */
            public String getPostmanArrShopTime() {
                return postmanArrShopTime;
            }

            public OrderInfoListBean setPostmanArrShopTime(String postmanArrShopTime) {
                this.postmanArrShopTime = postmanArrShopTime;
                return this;
            }

            public String getaId() {
                return aId;
            }

            /**
             * Chained setter for aId; the value is stored as given.
             */
            public OrderInfoListBean setaId(String aId) {
                this.aId = aId;
                return this;
            }

            public String getServiceFinishTime() {
                return serviceFinishTime;
            }

            public OrderInfoListBean setServiceFinishTime(String serviceFinishTime) {
                this.serviceFinishTime = serviceFinishTime;
                return this;
            }

            public String getAgentOrderOverTime() {
                return agentOrderOverTime;
            }

            public OrderInfoListBean setAgentOrderOverTime(String agentOrderOverTime) {
                this.agentOrderOverTime = agentOrderOverTime;
                return this;
            }

            public String getPayTime() {
                return payTime;
            }

            public OrderInfoListBean setPayTime(String payTime) {
                this.payTime = payTime;
                return this;
            }

            public String getAgentShopOverTime() {
                return agentShopOverTime;
            }

            public OrderInfoListBean setAgentShopOverTime(String agentShopOverTime) {
                this.agentShopOverTime = agentShopOverTime;
                return this;
            }

            public String getAgentId() {
                return agentId;
            }

            public OrderInfoListBean setAgentId(String agentId) {
                this.agentId = agentId;
                return this;
            }

            public String getPreDayNo() {
                return preDayNo;
            }

            public OrderInfoListBean setPreDayNo(String preDayNo) {
                this.preDayNo = preDayNo;
                return this;
            }

            /**
             * One of several text money fields (totalMoney, shopMoney, awardMoney and others).
             * None is summed or checked against another here.
             */
            public String getTotalMoney() {
                return totalMoney;
            }

            public OrderInfoListBean setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
                return this;
            }

            public String getShopAwardMoney() {
                return shopAwardMoney;
            }

            public OrderInfoListBean setShopAwardMoney(String shopAwardMoney) {
                this.shopAwardMoney = shopAwardMoney;
                return this;
            }

            /**
             * A String with no default, whereas DataBean starts its postmanSureBySys at 0, so a
             * new entry returns null here.
             */
            public String getPostmanSureBySys() {
                return postmanSureBySys;
            }

            public OrderInfoListBean setPostmanSureBySys(String postmanSureBySys) {
                this.postmanSureBySys = postmanSureBySys;
                return this;
            }

            public String getTotalGoodsMoney() {
                return totalGoodsMoney;
            }

            public OrderInfoListBean setTotalGoodsMoney(String totalGoodsMoney) {
                this.totalGoodsMoney = totalGoodsMoney;
                return this;
            }

            public String getAgentPostmanOverTime() {
                return agentPostmanOverTime;
            }

            public OrderInfoListBean setAgentPostmanOverTime(String agentPostmanOverTime) {
                this.agentPostmanOverTime = agentPostmanOverTime;
                return this;
            }

            public String getAgentPostmanAdvanceTime() {
                return agentPostmanAdvanceTime;
            }

            public OrderInfoListBean setAgentPostmanAdvanceTime(String agentPostmanAdvanceTime) {
                this.agentPostmanAdvanceTime = agentPostmanAdvanceTime;
                return this;
            }

            public String getPlatformAwardMoney() {
                return platformAwardMoney;
            }

            public OrderInfoListBean setPlatformAwardMoney(String platformAwardMoney) {
                this.platformAwardMoney = platformAwardMoney;
                return this;
            }

            public String getShopMoney() {
                return shopMoney;
            }

            public OrderInfoListBean setShopMoney(String shopMoney) {
                this.shopMoney = shopMoney;
                return this;
            }

            public String getPostmanFinishTime() {
                return postmanFinishTime;
            }

            public OrderInfoListBean setPostmanFinishTime(String postmanFinishTime) {
                this.postmanFinishTime = postmanFinishTime;
                return this;
            }

            /**
             * Text amount stored separately from totalPrice; setting one does not change the
             * other.
             */
            public String getFcTotalPrice() {
                return fcTotalPrice;
            }

            public OrderInfoListBean setFcTotalPrice(String fcTotalPrice) {
                this.fcTotalPrice = fcTotalPrice;
                return this;
            }

            public String getAlertPostmanTime() {
                return alertPostmanTime;
            }

            public OrderInfoListBean setAlertPostmanTime(String alertPostmanTime) {
                this.alertPostmanTime = alertPostmanTime;
                return this;
            }

            /**
             * Returns the rate text unchanged; no conversion is done with it in this class.
             */
            public String getExchangeRate() {
                return exchangeRate;
            }

            public OrderInfoListBean setExchangeRate(String exchangeRate) {
                this.exchangeRate = exchangeRate;
                return this;
            }

            public String getAwardMoney() {
                return awardMoney;
            }

            public OrderInfoListBean setAwardMoney(String awardMoney) {
                this.awardMoney = awardMoney;
                return this;
            }

            public String getShopSelfPost() {
                return shopSelfPost;
            }

            public OrderInfoListBean setShopSelfPost(String shopSelfPost) {
                this.shopSelfPost = shopSelfPost;
                return this;
            }

            public String getShopFinishTime() {
                return shopFinishTime;
            }

            public OrderInfoListBean setShopFinishTime(String shopFinishTime) {
                this.shopFinishTime = shopFinishTime;
                return this;
            }

            public String getUserUrgeTime() {
                return userUrgeTime;
            }

            public OrderInfoListBean setUserUrgeTime(String userUrgeTime) {
                this.userUrgeTime = userUrgeTime;
                return this;
            }

            public String getIntegralOffsetMoney() {
                return integralOffsetMoney;
            }

            public OrderInfoListBean setIntegralOffsetMoney(String integralOffsetMoney) {
                this.integralOffsetMoney = integralOffsetMoney;
                return this;
            }

            /**
             * Currency text returned as set; no amount in this type is tied to it by code.
             */
            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public OrderInfoListBean setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
                return this;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public OrderInfoListBean setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
                return this;
            }

            public String getTipMoney() {
                return tipMoney;
            }

            public OrderInfoListBean setTipMoney(String tipMoney) {
                this.tipMoney = tipMoney;
                return this;
            }

            public String getAlertOrderTime() {
                return alertOrderTime;
            }

            public OrderInfoListBean setAlertOrderTime(String alertOrderTime) {
                this.alertOrderTime = alertOrderTime;
                return this;
            }

            /**
             * A String with no default here, while DataBean keeps groupState as an Integer
             * starting at 0. The two are never equal under equals even when they show the same
             * digit.
             */
            public String getGroupState() {
                return groupState;
            }

            public OrderInfoListBean setGroupState(String groupState) {
                this.groupState = groupState;
                return this;
            }

            public String getIsRefundApply() {
                return isRefundApply;
            }

            public OrderInfoListBean setIsRefundApply(String isRefundApply) {
                this.isRefundApply = isRefundApply;
                return this;
            }

            public String getIsArrivePay() {
                return isArrivePay;
            }

            public OrderInfoListBean setIsArrivePay(String isArrivePay) {
                this.isArrivePay = isArrivePay;
                return this;
            }

            public String getIsSeriesSaleShop() {
                return isSeriesSaleShop;
            }

            public OrderInfoListBean setIsSeriesSaleShop(String isSeriesSaleShop) {
                this.isSeriesSaleShop = isSeriesSaleShop;
                return this;
            }

            public String getAppointMoney() {
                return appointMoney;
            }

            public OrderInfoListBean setAppointMoney(String appointMoney) {
                this.appointMoney = appointMoney;
                return this;
            }

            public String getShopHxAccount() {
                return shopHxAccount;
            }

            public OrderInfoListBean setShopHxAccount(String shopHxAccount) {
                this.shopHxAccount = shopHxAccount;
                return this;
            }

            public String getAppointOrderNo() {
                return appointOrderNo;
            }

            public OrderInfoListBean setAppointOrderNo(String appointOrderNo) {
                this.appointOrderNo = appointOrderNo;
                return this;
            }

            public String getPostmanPullTime() {
                return postmanPullTime;
            }

            public OrderInfoListBean setPostmanPullTime(String postmanPullTime) {
                this.postmanPullTime = postmanPullTime;
                return this;
            }

            public String getSecondaryPostmanPullTime() {
                return secondaryPostmanPullTime;
            }

            public OrderInfoListBean setSecondaryPostmanPullTime(String secondaryPostmanPullTime) {
                this.secondaryPostmanPullTime = secondaryPostmanPullTime;
                return this;
            }

            public String getCityAdminAward() {
                return cityAdminAward;
            }

            public OrderInfoListBean setCityAdminAward(String cityAdminAward) {
                this.cityAdminAward = cityAdminAward;
                return this;
            }

            public String getServicePushTime() {
                return servicePushTime;
            }

            public OrderInfoListBean setServicePushTime(String servicePushTime) {
                this.servicePushTime = servicePushTime;
                return this;
            }

            /**
             * Returns the flag as text; values such as "1" and "true" are both stored unchanged,
             * with no normalising.
             */
            public String getIsReGrab() {
                return isReGrab;
            }

            public OrderInfoListBean setIsReGrab(String isReGrab) {
                this.isReGrab = isReGrab;
                return this;
            }

            public String getPostmanSureTime() {
                return postmanSureTime;
            }

            public OrderInfoListBean setPostmanSureTime(String postmanSureTime) {
                this.postmanSureTime = postmanSureTime;
                return this;
            }

            public String getAppointPayMoney() {
                return appointPayMoney;
            }

            public OrderInfoListBean setAppointPayMoney(String appointPayMoney) {
                this.appointPayMoney = appointPayMoney;
                return this;
            }

            public String getGoodsTaxMoney() {
                return goodsTaxMoney;
            }

            public OrderInfoListBean setGoodsTaxMoney(String goodsTaxMoney) {
                this.goodsTaxMoney = goodsTaxMoney;
                return this;
            }

            public String getIsPartCancelApply() {
                return isPartCancelApply;
            }

            public OrderInfoListBean setIsPartCancelApply(String isPartCancelApply) {
                this.isPartCancelApply = isPartCancelApply;
                return this;
            }

            public String getErpayMoney() {
                return erpayMoney;
            }

            public OrderInfoListBean setErpayMoney(String erpayMoney) {
                this.erpayMoney = erpayMoney;
                return this;
            }

            public String getServiceSureTime() {
                return serviceSureTime;
            }

            public OrderInfoListBean setServiceSureTime(String serviceSureTime) {
                this.serviceSureTime = serviceSureTime;
                return this;
            }

            /**
             * Returns the first general string field as set.
             */
            public String getExtra1() {
                return extra1;
            }

            public OrderInfoListBean setExtra1(String extra1) {
                this.extra1 = extra1;
                return this;
            }

            public String getExtra2() {
                return extra2;
            }

            public OrderInfoListBean setExtra2(String extra2) {
                this.extra2 = extra2;
                return this;
            }

            public String getExtra3() {
                return extra3;
            }

            public OrderInfoListBean setExtra3(String extra3) {
                this.extra3 = extra3;
                return this;
            }

            public String getPostFailReason() {
                return postFailReason;
            }

            public OrderInfoListBean setPostFailReason(String postFailReason) {
                this.postFailReason = postFailReason;
                return this;
            }

            public String getGrabCompanyId() {
                return grabCompanyId;
            }

            public OrderInfoListBean setGrabCompanyId(String grabCompanyId) {
                this.grabCompanyId = grabCompanyId;
                return this;
            }

            public String getOtherNote() {
                return otherNote;
            }

            public OrderInfoListBean setOtherNote(String otherNote) {
                this.otherNote = otherNote;
                return this;
            }

            public String getIsPaid() {
                return isPaid;
            }

            public OrderInfoListBean setIsPaid(String isPaid) {
                this.isPaid = isPaid;
                return this;
            }

            public String getReBackReason() {
                return reBackReason;
            }

            public OrderInfoListBean setReBackReason(String reBackReason) {
                this.reBackReason = reBackReason;
                return this;
            }

            public String getGrabCompanyName() {
                return grabCompanyName;
            }

            public OrderInfoListBean setGrabCompanyName(String grabCompanyName) {
                this.grabCompanyName = grabCompanyName;
                return this;
            }

            public String getOtherMoney() {
                return otherMoney;
            }

            public OrderInfoListBean setOtherMoney(String otherMoney) {
                this.otherMoney = otherMoney;
                return this;
            }

            public String getAppointPayDoneTime() {
                return appointPayDoneTime;
            }

            public OrderInfoListBean setAppointPayDoneTime(String appointPayDoneTime) {
                this.appointPayDoneTime = appointPayDoneTime;
                return this;
            }

            public String getShopPushTime() {
                return shopPushTime;
            }

            public OrderInfoListBean setShopPushTime(String shopPushTime) {
                this.shopPushTime = shopPushTime;
                return this;
            }

            public String getShopSureBySys() {
                return shopSureBySys;
            }

            public OrderInfoListBean setShopSureBySys(String shopSureBySys) {
                this.shopSureBySys = shopSureBySys;
                return this;
            }

            /**
             * Returns the whole string, matching DataBean's field of the same name in type; no
             * splitting happens in either class.
             */
            public String getCanGrabCompanyIds() {
                return canGrabCompanyIds;
            }

            public OrderInfoListBean setCanGrabCompanyIds(String canGrabCompanyIds) {
                this.canGrabCompanyIds = canGrabCompanyIds;
                return this;
            }

            public String getServiceUsername() {
                return serviceUsername;
            }

            public OrderInfoListBean setServiceUsername(String serviceUsername) {
                this.serviceUsername = serviceUsername;
                return this;
            }

            public String getSecondaryPostmanSureTime() {
                return secondaryPostmanSureTime;
            }

            public OrderInfoListBean setSecondaryPostmanSureTime(String secondaryPostmanSureTime) {
                this.secondaryPostmanSureTime = secondaryPostmanSureTime;
                return this;
            }

            public String getShopImageUrl() {
                return shopImageUrl;
            }

            public OrderInfoListBean setShopImageUrl(String shopImageUrl) {
                this.shopImageUrl = shopImageUrl;
                return this;
            }

            /**
             * Returns the time as a String, whereas DataBean holds ziQuTime as a Long, so a caller
             * moving values between them must convert.
             */
            public String getZiQuTime() {
                return ziQuTime;
            }

            public OrderInfoListBean setZiQuTime(String ziQuTime) {
                this.ziQuTime = ziQuTime;
                return this;
            }

            public String getSecondaryPostmanName() {
                return secondaryPostmanName;
            }

            public OrderInfoListBean setSecondaryPostmanName(String secondaryPostmanName) {
                this.secondaryPostmanName = secondaryPostmanName;
                return this;
            }

            public String getSecondaryPostmanImageUrl() {
                return secondaryPostmanImageUrl;
            }

            public OrderInfoListBean setSecondaryPostmanImageUrl(String secondaryPostmanImageUrl) {
                this.secondaryPostmanImageUrl = secondaryPostmanImageUrl;
                return this;
            }

            /**
             * Returns 0 on a new entry because of the field initializer, or the last value set,
             * which may be null.
             */
            public Integer getPostmanBackOrderTime() {
                return postmanBackOrderTime;
            }

            /**
             * Chained setter. Passing null replaces the 0 default, and nothing restores it
             * afterwards.
             */
            public OrderInfoListBean setPostmanBackOrderTime(Integer postmanBackOrderTime) {
                this.postmanBackOrderTime = postmanBackOrderTime;
                return this;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public OrderInfoListBean setCatalogId(String catalogId) {
                this.catalogId = catalogId;
                return this;
            }

            public String getShopSureTime() {
                return shopSureTime;
            }

            public OrderInfoListBean setShopSureTime(String shopSureTime) {
                this.shopSureTime = shopSureTime;
                return this;
            }

            public String getAppointRob() {
                return appointRob;
            }

            public OrderInfoListBean setAppointRob(String appointRob) {
                this.appointRob = appointRob;
                return this;
            }

            /**
             * Returns the count as text; Integer.parseInt on it throws NumberFormatException for
             * null or non-numeric text.
             */
            public String getCanJuCount() {
                return canJuCount;
            }

            public OrderInfoListBean setCanJuCount(String canJuCount) {
                this.canJuCount = canJuCount;
                return this;
            }

            public String getAgentNotTakenOrderTime() {
                return agentNotTakenOrderTime;
            }

            /**
             * The last chained setter of this type. Like the others, it stores the value as given
             * and returns this.
             */
            public OrderInfoListBean setAgentNotTakenOrderTime(String agentNotTakenOrderTime) {
                this.agentNotTakenOrderTime = agentNotTakenOrderTime;
                return this;
            }
        }
    }
}
