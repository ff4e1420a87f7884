// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: general settings (the app keeps the defaults).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
