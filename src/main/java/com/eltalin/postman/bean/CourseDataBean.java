package com.eltalin.postman.bean;

import java.util.List;

/**
 * Training documents, grouped.
 */
public class CourseDataBean extends BaseBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String trainingDocName;
            private String trainingDocId;
            private String status;

            public String getTrainingDocName() {
                return trainingDocName;
            }

            public String getTrainingDocId() {
                return trainingDocId;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
