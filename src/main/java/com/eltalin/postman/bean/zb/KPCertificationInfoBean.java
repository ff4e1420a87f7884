/*
 * Carries which rider onboarding steps are done: an InfoDTO of yes/no flags plus a numeric
 * health-certificate status code. The outer bean and InfoDTO both implement Serializable, so an
 * instance can go into an Intent or Bundle as a Serializable extra as long as every field it holds
 * can be serialized.
 */
package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

import java.io.Serializable;

public class KPCertificationInfoBean extends BaseBean implements Serializable {


    private InfoDTO info;

    public InfoDTO getInfo() {
        return info;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    public static class InfoDTO implements Serializable {

        /**
         * Boxed Boolean flags: each may be null when unset, and unboxing a null one in a plain if
         * throws NullPointerException.
         */
        private Boolean isVerify;
        private Boolean isHealthCertificate;
        private Boolean isPurchasePostmanStoreOrder;
        private Boolean isGuaranteeStatus;
        private Boolean isTrainingExam;//是否完成培训考试
        private Integer getHealthCertificateStatus;//健康证办理状态

        /**
         * The getter returns Integer but the setter takes int, so null is possible only while the
         * field has never been set.
         */
        public Integer getGetHealthCertificateStatus() {
            return getHealthCertificateStatus;
        }

        public void setGetHealthCertificateStatus(int getHealthCertificateStatus) {
            this.getHealthCertificateStatus = getHealthCertificateStatus;
        }

        public Boolean getGuaranteeStatus() {
            return isGuaranteeStatus;
        }

        public void setGuaranteeStatus(Boolean guaranteeStatus) {
            isGuaranteeStatus = guaranteeStatus;
        }

        public Boolean getPurchasePostmanStoreOrder() {
            return isPurchasePostmanStoreOrder;
        }

        public void setPurchasePostmanStoreOrder(Boolean purchasePostmanStoreOrder) {
            isPurchasePostmanStoreOrder = purchasePostmanStoreOrder;
        }

        public Boolean getHealthCertificate() {
            return isHealthCertificate;
        }

        public void setHealthCertificate(Boolean healthCertificate) {
            isHealthCertificate = healthCertificate;
        }

        public Boolean getVerify() {
            return isVerify;
        }

        public void setVerify(Boolean verify) {
            isVerify = verify;
        }

        public Boolean getTrainingExam() {
            return isTrainingExam;
        }

        public void setTrainingExam(Boolean trainingExam) {
            isTrainingExam = trainingExam;
        }
    }
}
