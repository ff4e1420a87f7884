/*
 * Holds a response with an Integer status and size plus a list of DataBean icon entries. Each
 * entry pairs a name, image URL, description and color with click-prefixed counterparts, and
 * carries link and numbering fields. Unlike AboutAsBean it does not implement Serializable, and
 * all its setters return void.
 */
package com.eltalin.bdsh.bean;

import java.util.List;

public class IconBean {

    /**
     * Boxed, so getStatus and getSize return null until set; their setters take int, so once set
     * they cannot be cleared back to null through the setter.
     */
    private Integer status;
    private Integer size;
    /**
     * getData returns this list as stored, which is null until setData is called.
     */
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All numeric fields here are Integer, so any of them can be null and must be checked before
     * unboxing into int.
     */
    public static class DataBean {

        private String nameLang;
        private String name;
        private String imageUrl;
        private String descs;
        /**
         * clickImageUrl, clickName, clickDescs and clickColor each sit beside a field without the
         * prefix (imageUrl, name, descs, color); they are independent fields, and nothing here
         * copies one into the other when a value is missing.
         */
        private String clickImageUrl;
        private String clickName;
        private String clickDescs;
        private Integer iconType;
        /**
         * linkType, isLink, linkCode and link are separate fields with no checks between them, so
         * a caller reading link must decide for itself which of the others to consult.
         */
        private Integer linkType;
        private String link;
        private Integer id;
        private String color;
        private Integer sysFlag;
        private Integer iconNo;
        private String clickColor;
        private Integer isLink;
        private Integer linkCode;
        private String sysAppKey;


        /**
         * Accessors are declared in a different order from the fields; the order has no effect on
         * behavior.
         */
        public Integer getIsLink() {
            return isLink;
        }

        public void setIsLink(Integer isLink) {
            this.isLink = isLink;
        }

        public Integer getLinkCode() {
            return linkCode;
        }

        public void setLinkCode(Integer linkCode) {
            this.linkCode = linkCode;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Integer getSysFlag() {
            return sysFlag;
        }

        public void setSysFlag(Integer sysFlag) {
            this.sysFlag = sysFlag;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getSysAppKey() {
            return sysAppKey;
        }

        public void setSysAppKey(String sysAppKey) {
            this.sysAppKey = sysAppKey;
        }

        public Integer getIconNo() {
            return iconNo;
        }

        public void setIconNo(Integer iconNo) {
            this.iconNo = iconNo;
        }

        public String getClickName() {
            return clickName;
        }

        public void setClickName(String clickName) {
            this.clickName = clickName;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getClickDescs() {
            return clickDescs;
        }

        public void setClickDescs(String clickDescs) {
            this.clickDescs = clickDescs;
        }

        public String getClickImageUrl() {
            return clickImageUrl;
        }

        public void setClickImageUrl(String clickImageUrl) {
            this.clickImageUrl = clickImageUrl;
        }

        public Integer getIconType() {
            return iconType;
        }

        public void setIconType(Integer iconType) {
            this.iconType = iconType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public void setLinkType(Integer linkType) {
            this.linkType = linkType;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getClickColor() {
            return clickColor;
        }

        public void setClickColor(String clickColor) {
            this.clickColor = clickColor;
        }

        public String getNameLang() {
            return nameLang;
        }

        public void setNameLang(String nameLang) {
            this.nameLang = nameLang;
        }
    }
}
