/*
 * An activity that takes all its behaviour from WXCallbackActivity and adds nothing.
 */
package com.eltalin.kaopusongps.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
