package com.eltalin.bdsh.postman.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and have no accessors, so they are read and written directly.
 */
public class MeEvaluateBean implements Serializable {

    public String error;
    public int status;
    public InfoBean info;

    public static class InfoBean implements Serializable {
        public List<MeEvaluateData> datas;
    }

    /**
     * Only the evaluation's id is read, to name it in an appeal.
     */
    public static class MeEvaluateData implements Serializable {
        public long id;
    }
}
