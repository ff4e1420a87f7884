package com.eltalin.postman.bean;

import java.util.List;

/**
 * Home advert entries; only the first one is shown.
 */
public class BannerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // title
        private String descs;
        // content
        private String extra1;
        private String imageUrl;
        private String link;
        // 1 = link can be opened
        private Integer isLink;

        public String getDescs() {
            return descs;
        }

        public String getExtra1() {
            return extra1;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public Integer getIsLink() {
            return isLink;
        }
    }
}
