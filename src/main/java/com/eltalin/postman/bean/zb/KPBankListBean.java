package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Banks a card can be bound to.
 */
public class KPBankListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
