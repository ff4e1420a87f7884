package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Bound bank card state.
 */
public class KPBankInfoBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private boolean isBind;
        private List<PostmanBindInfoBean> postmanBindInfo;

        public boolean isIsBind() {
            return isBind;
        }

        public List<PostmanBindInfoBean> getPostmanBindInfo() {
            return postmanBindInfo;
        }

        public static class PostmanBindInfoBean {

            private String bankId;
            private String bankName;
            private String cardNo;

            public String getBankId() {
                return bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }
        }
    }
}
