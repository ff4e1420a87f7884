// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: custom emoji settings (the app sets none).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
