package com.eltalin.bdsh.bean;

import com.eltalin.postman.widget.FlowLayout;
import java.io.Serializable;
import java.util.List;

/**
 * Typed list entries (area hosts, abnormal reasons): name, descs and extra1.
 */
public class TipListBean {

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

    public static class DataBean implements Serializable, FlowLayout.ModuleImpl {

        private String name;
        private String descs;
        private String extra1;

        public String getName() {
            return name;
        }

        public String getDescs() {
            return descs;
        }

        public String getExtra1() {
            return extra1;
        }

        @Override
        public String getItemText() {
            return name;
        }
    }
}
