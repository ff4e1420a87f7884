/*
 * Sets CommentMeActivity's one list field from a view hierarchy and clears it again. Lookup uses
 * the activity's decor view or a supplied source view. unbind nulls the held target first, so a
 * second call throws.
 */
package com.eltalin.postman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.kaopusongps.R;

public class CommentMeActivity_ViewBinding implements Unbinder {
    private CommentMeActivity target;

    @UiThread
    public CommentMeActivity_ViewBinding(CommentMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentMeActivity_ViewBinding(CommentMeActivity target, View source) {
        this.target = target;

        // Fails with an error naming lvCommentMe if the id is absent or is not a
        // PullToRefreshListView.
        target.lvCommentMe = Utils.findRequiredViewAsType(source, R.id.lv_comment_me, "field 'lvCommentMe'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentMeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCommentMe = null;
    }
}
