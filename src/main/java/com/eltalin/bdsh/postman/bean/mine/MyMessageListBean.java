package com.eltalin.bdsh.postman.bean.mine;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Rider message list. type: 1 system, 2 order, 3 ticket, 4 appeal result, 5 training.
 */
public class MyMessageListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String businessId;
        private String createTime;
        private String title;
        private String content;
        private Integer type;
        private boolean read;

        public String getId() {
            return id;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Integer getType() {
            return type;
        }

        public boolean getRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
