// Stand-in for Alibaba real-person verification (com.alibaba.security.rp), not served by any
// registry, identity stand-in: no face check can run on this host, so every check answers
// AUDIT_FAIL (not passed) on the main thread unless a test set another answer.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    private static volatile AUDIT auditForTest = null;

    public static void initialize(Context context) {
    }

    /** For tests only: the audit the next checks report; null restores AUDIT_FAIL. */
    public static void setAuditForTest(AUDIT audit) {
        auditForTest = audit;
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        final AUDIT test = auditForTest;
        final AUDIT audit = test != null ? test : AUDIT.AUDIT_FAIL;
        final String code = test != null ? "" : "face verification unavailable";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(audit, code);
            }
        });
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }
}
