package com.eltalin.bdsh.bean;

/**
 * Rider verification state and the uploaded licence data.
 */
public class VerifyInfoBean {

    private int status;
    private String error;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        // 1 verified
        private int isVerify;
        // 10 or 1 under review, 15 rejected
        private int verifyStatus;
        private String backNote;
        private String ownerID;
        private String healthNo;
        private String imageUrl1;
        private String imageUrl2;
        private String imageUrl9;
        private String imageUrl10;
        private String imageUrl11;

        public int getIsVerify() {
            return isVerify;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public String getBackNote() {
            return backNote;
        }

        public String getOwnerID() {
            return ownerID;
        }

        public String getHealthNo() {
            return healthNo;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public String getImageUrl2() {
            return imageUrl2;
        }

        public String getImageUrl9() {
            return imageUrl9;
        }

        public String getImageUrl10() {
            return imageUrl10;
        }

        public String getImageUrl11() {
            return imageUrl11;
        }
    }
}
