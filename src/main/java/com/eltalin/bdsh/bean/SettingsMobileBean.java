package com.eltalin.bdsh.bean;

import java.util.List;

/**
 * App settings as a list of code/val/note entries.
 */
public class SettingsMobileBean {

    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String val;
        private String note;

        public String getCode() {
            return code;
        }

        public String getVal() {
            return val;
        }

        public String getNote() {
            return note;
        }
    }
}
