package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Appeal record. appealStatus: 0..4.
 */
public class KPComplainRecorderBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String content;
        private Integer appealStatus;
        private List<String> images;

        public String getContent() {
            return content;
        }

        public Integer getAppealStatus() {
            return appealStatus;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
