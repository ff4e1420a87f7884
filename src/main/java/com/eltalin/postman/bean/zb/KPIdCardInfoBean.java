package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * ID card OCR result.
 */
public class KPIdCardInfoBean extends BaseBean {

    private InfoDTO info;

    public InfoDTO getInfo() {
        return info;
    }

    public static class InfoDTO {

        private OcrIdCardInfoDTO ocrIdCardInfo;

        public OcrIdCardInfoDTO getOcrIdCardInfo() {
            return ocrIdCardInfo;
        }

        public static class OcrIdCardInfoDTO {

            private String certName;
            private String certNo;
            private String startDate;
            private String endDate;

            public String getCertName() {
                return certName;
            }

            public String getCertNo() {
                return certNo;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }
}
