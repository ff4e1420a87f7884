// Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: only what the app uses.
package cn.jpush.android.api;

import java.util.Set;

/** Answer to JPushInterface.setAliasAndTags; code 0 means the alias and tags were stored. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
