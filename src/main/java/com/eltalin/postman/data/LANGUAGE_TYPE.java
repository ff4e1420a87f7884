/*
 * Three parallel sets of language identifiers: short string codes, *_TYPE string codes and integer
 * selection indices from 1 to 9. The sets do not line up one to one. Only LO and LAO differ in
 * text ("lo" versus "lao"). WWL has strings but no index, and UG has an index but no string.
 */
package com.eltalin.postman.data;

public class LANGUAGE_TYPE {


    /**
     * Short codes; each equals its *_TYPE twin except LANGUAGE_LO.
     */
    public static final String LANGUAGE_CN = "cn";
    public static final String LANGUAGE_LO = "lo";
    public static final String LANGUAGE_KM = "km";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_JA = "ja";
    public static final String LANGUAGE_MS = "ms";
    public static final String LANGUAGE_IT = "it";
    public static final String LANGUAGE_DE = "de";
    public static final String LANGUAGE_WWL = "wwl";


    public static final String LANGUAGE_CN_TYPE = "cn";
    /**
     * Holds "lao", unlike LANGUAGE_LO's "lo", so a value from one group will not match an equality
     * test against the other.
     */
    public static final String LANGUAGE_LAO_TYPE = "lao";
    public static final String LANGUAGE_KM_TYPE = "km";
    public static final String LANGUAGE_EN_TYPE = "en";
    public static final String LANGUAGE_JA_TYPE = "ja";
    public static final String LANGUAGE_MS_TYPE = "ms";
    public static final String LANGUAGE_IT_TYPE = "it";
    public static final String LANGUAGE_DE_TYPE = "de";
    public static final String LANGUAGE_WWL_TYPE = "wwl";

    /**
     * Selection indices run 1 to 9 in an order that differs from the field order of the string
     * groups: EN is 2 here, though it is fourth among the strings.
     */
    public static final int LANGUAGE_SELECT_CN = 1;

    public static final int LANGUAGE_SELECT_EN = 2;

    public static final int LANGUAGE_SELECT_KM = 3;

    public static final int LANGUAGE_SELECT_LO = 4;

    public static final int LANGUAGE_SELECT_JA = 5;

    public static final int LANGUAGE_SELECT_MS = 6;

    public static final int LANGUAGE_SELECT_IT = 7;

    public static final int LANGUAGE_SELECT_DE = 8;

    /**
     * Index 9 has no matching string constant in this class.
     */
    public static final int LANGUAGE_SELECT_UG = 9;

}
