package com.eltalin.postman.bean;

/**
 * One training document: HTML content and required study time in seconds.
 */
public class CourseDetailsBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String content;
        private Integer studyRequirements;

        public String getContent() {
            return content;
        }

        public Integer getStudyRequirements() {
            return studyRequirements;
        }
    }
}
