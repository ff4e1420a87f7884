/*
 * Integer codes naming rich-text documents; the values 21, 24, 25 and 27 are not contiguous.
 */
package com.eltalin.postman.data;

public interface RICH_TEXT_TYPE {
    int RICH_TEXT_ZHUCE = 21;
    int RICH_TEXT_YINSI = 24;
    int RICH_TEXT_FUWU = 25;
    int RICH_TEXT_AGREEMENT = 27;
}
