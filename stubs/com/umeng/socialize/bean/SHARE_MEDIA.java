// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: share targets the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
