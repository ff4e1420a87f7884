// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: message element kinds.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    File,
    Face,
    Location,
    Video
}
