package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Health card status names by key.
 */
public class KPHealthCardStatusBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private Integer key;
        private String value;

        public Integer getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
