/*
 * Declares a JCommonService subclass with no members of its own.
 */
package com.eltalin.bdsh.jPush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
