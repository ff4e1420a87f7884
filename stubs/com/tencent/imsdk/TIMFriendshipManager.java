// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: the logged-in
// user's profile, kept in memory.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, Object> selfProfile = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            manager.deliver(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (selfProfile) {
            selfProfile.putAll(profile);
        }
        manager.deliver(callBack, 0, "");
    }

    /** Profile fields set so far, e.g. "Tag_Profile_IM_Nick". */
    public Map<String, Object> getSelfProfile() {
        synchronized (selfProfile) {
            return new HashMap<>(selfProfile);
        }
    }
}
