package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Guarantee deposit state.
 */
public class KBMarginInfoBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private Double needPayGuaranteeAmount;
        private GuaranteeBean guarantee;
        private boolean withdraw;
        private Double widthdrawAmount;

        public Double getNeedPayGuaranteeAmount() {
            return needPayGuaranteeAmount;
        }

        public GuaranteeBean getGuarantee() {
            return guarantee;
        }

        public boolean getWithdraw() {
            return withdraw;
        }

        public Double getWidthdrawAmount() {
            return widthdrawAmount;
        }

        public static class GuaranteeBean {

            private Double paymentGuaranteeAmount;
            // 3 = refund in progress
            private Integer paymentGuaranteeStatus;

            public Double getPaymentGuaranteeAmount() {
                return paymentGuaranteeAmount;
            }

            public Integer getPaymentGuaranteeStatus() {
                return paymentGuaranteeStatus;
            }
        }
    }
}
