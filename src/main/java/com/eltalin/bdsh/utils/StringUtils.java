/*
 * Lenient string helpers: a blank check, number and boolean parsing that fall back to defaults
 * instead of throwing, reading a stream into text, and a bounded substring.
 */
package com.eltalin.bdsh.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {
	public static boolean isEmpty(String str) {

		if (str == null || "".equals(str)) {
			return true;
		}

		// A string counts as empty when it holds only spaces, tabs, CR or LF; any other character,
		// including other whitespace, makes it non-empty.
		for (int i = 0; i < str.length(); i++) {
			if (' ' != str.charAt(i) && '\t' != str.charAt(i)
					&& '\r' != str.charAt(i) && '\n' != str.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public static int toInt(String str, int defValue) {
		try {
			// Null, blank, non-numeric or out-of-range text all return defValue, because every
			// exception is caught.
			return Integer.parseInt(str);
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * @param obj
	 * @return 转换异常返回 0
	 */
	public static int toInt(Object obj) {
		if (obj == null)
			return 0;
		return toInt(obj.toString(), 0);
	}

	/**
	 * @param obj
	 * @return 转换异常返回 0
	 */
	public static long toLong(String obj) {
		try {
			return Long.parseLong(obj);
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * @param b
	 * @return 转换异常返回 false
	 */
	public static boolean toBool(String b) {
		try {
			return Boolean.parseBoolean(b);
		} catch (Exception e) {
		}
		return false;
	}

	public static String toConvertString(InputStream is) {
		StringBuffer res = new StringBuffer();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader read = new BufferedReader(isr);
		try {
			String line;
			line = read.readLine();
			while (line != null) {
				// Each line, the last one included, is followed by "<br>", so line terminators
				// become HTML breaks.
				res.append(line + "<br>");
				line = read.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				isr.close();
				isr.close();
				read.close();
				read = null;
				if (is != null) {
					is.close();
					is = null;
				}
			} catch (IOException e) {

			}
		}
		return res.toString();
	}

	/**
	 * 截取字符串
	 */
	public static String getSubString(int pos, int len, String str) {
		if (str == null) {
			return "";
		}
		int strLen = str.length();
		if (pos < 0) {
			pos = 0;
		}
		if (strLen < pos) {
			pos = strLen;
		}
		// A negative len takes one character, and both ends are clamped to the string. For
		// example, getSubString(8, 5, "abcdefghij") gives "ij", and a pos past the end gives "".
		int toPos = pos + (len < 0 ? 1 : len);
		if (strLen < toPos) {
			toPos = strLen;
		}
		return str.substring(pos, toPos);
	}

	/**
	 * 如果字符串为空则返回“”;
	 * 
	 * @param str
	 * @return
	 */
	public static String getString(String str) {
		return str == null ? "" : str;
	}
}
