/*
 * Pairs a month number with a selection flag, as one entry in a month filter list.
 */
package com.eltalin.postman.bean.zb;

public class KPTimeMouthFilterBean {


    private Integer mouth;
    /**
     * Every new entry starts unselected.
     */
    private boolean isSelect = false;

    public Integer getMouth() {
        return mouth;
    }

    public void setMouth(Integer mouth) {
        this.mouth = mouth;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
