// Stand-in for the splash-ad SDK's parameters (outside ad service that no registry serves).
package com.ido.news.splashlibrary.f;

import android.app.Activity;
import android.view.ViewGroup;

public class b {
    final Activity activity;
    ViewGroup container;
    String appId;
    String slotId;
    String splashId;
    boolean flag;
    int skipSizeRes;
    com.ido.news.splashlibrary.a.b listener;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(ViewGroup container) {
        this.container = container;
    }

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String slotId) {
        this.slotId = slotId;
    }

    public void c(String splashId) {
        this.splashId = splashId;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    /** The dimen resource that sizes the skip button. */
    public void a(int skipSizeRes) {
        this.skipSizeRes = skipSizeRes;
    }

    public void a(com.ido.news.splashlibrary.a.b listener) {
        this.listener = listener;
    }
}
