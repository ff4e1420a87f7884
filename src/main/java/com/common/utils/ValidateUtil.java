/*
 * Static checks that turn strings, numbers, collections and coordinates into boolean answers for
 * input validation. Each method is self-contained and keeps no state; the Not variants return the
 * negation of their positive counterpart, except isNotNetUrl, which also returns false for null or
 * empty input.
 */
package com.common.utils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：<br>
 * 字符串检测验证等
 *
 */
public class ValidateUtil {

    /**
     * 判断手机号格式是否不正确
     *
     * @param telNumber
     * @return
     */
    public static boolean isNotMobile(String telNumber) {
        // Defaults to true, so null or "" count as not a valid phone number.
        boolean result = true;
        if (telNumber != null && !telNumber.equals("")) {
            try {
                // Accepts 11 digits starting 13 to 18, e.g. "13812345678" gives false, or a
                // landline such as "010-12345678" or "0755-1234567".
                String REGEX_MOBILE = "^(((1[3-8]))\\d{9})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
                Pattern p = Pattern.compile(REGEX_MOBILE);
                Matcher m = p.matcher(telNumber);
                result = !m.matches();
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * 检测邮箱格式
     *
     * @param email
     * @return
     */
    public static boolean checkEmail(String email) {
        boolean result = false;
        if (email != null && !email.equals("")) {
            String regular = "^[a-z0-9A-Z](?:[-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern;
            try {
                pattern = Pattern.compile(regular);
                result = pattern.matcher(email).matches();
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }
    /**
     * 密码位数是否不符合要求
     * @param password
     * @return
     */
    public static boolean isNotPassword(String password){
    	// Only lengths 4 to 19 pass; "abc" (3) and a 20-character string both return true.
    	return password==null || password.equals("") || password.length()<4 || password.length()>19;
    }
    /**
     * 是否是非空字符串
     *
     * @param value
     * @return true 是，false 不是
     */
    public static boolean isNotNull(String value) {
        return value != null && !value.equals("");
    }

    /**
     * 是否是空字符串
     *
     * @param value
     * @return true 是null或空值，false 不是
     */
    public static boolean isNull(String value) {
        return value == null || value.equals("");
    }

    /**
     * The array itself must not be null; an empty call returns true, ("", null) returns true and
     * ("", "x") returns false at the first non-empty value.
     */
    public static boolean isAllNull(String... value) {
        if (value.length > 0) {
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null || value[i].equals("")) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否是id > 0
     *
     * @param value
     * @return
     */
    public static boolean isID(Long value) {
        // Zero and negatives are rejected; same test as isAbsLong.
        return value != null && value > 0;
    }
    /**
     * 是否 不是id > 0
     *
     * @param value
     * @return
     */
    public static boolean isNotID(Long value) {
        return !isID(value);
    }
    /**
     * 是否 正Long
     *
     * @param value
     * @return
     */
    public static boolean isAbsLong(Long value) {
        return value != null && value > 0;
    }
    /**
     * 是否 不是 正Long
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsLong(Long value) {
        return !isAbsLong(value);
    }
    /**
     * 是否 非负Integer
     *
     * @param value
     * @return
     */
    public static boolean isAbsInteger(Integer value) {
        // Unlike the Long and Double checks, zero passes here.
        return value != null && value >= 0;
    }
    /**
     * 是否 不是 非负Integer
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsInteger(Integer value) {
        return !isAbsInteger(value);
    }
    /**
     * 是否 正Double
     *
     * @param value
     * @return
     */
    public static boolean isAbsDouble(Double value) {
        // The check is written as the negation of value <= 0, so NaN also returns true because
        // that comparison is false for NaN.
        return value != null && !(value <= 0);
    }
    /**
     * 是否 不是 正Double
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsDouble(Double value) {
        return !isAbsDouble(value);
    }

    public static boolean isAbsList(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isAbsMap(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    /**
     * @description <br>
     *              判断是否是网站Server 地址
     * @param url
     * @return
     */
    public static boolean isNetUrl(String url) {
        try {
            if (isNotNull(url)) {
                if (url.length() > 4) {
                    String urlfix = url.substring(0, 4);
                    return "http".equalsIgnoreCase(urlfix);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @description <br>
     *              判断是否不是 网站Server 地址 而且不为空
     * @param url
     * @return
     */
    public static boolean isNotNetUrl(String url) {
        // Empty input is reported as neither a network URL nor a non-network one.
        if (isNull(url)) {
            return false;
        }
        return !isNetUrl(url);
    }

    /**
     * .此方法描述的是：判断经纬度是否正确
     */
    public static boolean isLatLng(Double longitude, Double latitude) {
        // An exact 0 in either coordinate counts as unset, so a point on the equator or prime
        // meridian is rejected.
        return longitude != null && latitude != null && 0 != longitude && 0 != latitude;
    }

    /**
     * .此方法描述的是：判断经纬度是否不正确
     */
    public static boolean isNotLatLng(Double longitude, Double latitude) {
        return !isLatLng(longitude, latitude);
    }
    /**
     * 是否为空
     * @param obj
     * @return
     */
    public static boolean isNull(Object obj){
    	// For a String argument the String overload is the more specific one and is chosen, which
    	// also treats "" as null.
    	return obj == null;
    }
}
