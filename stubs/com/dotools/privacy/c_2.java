// Stand-in for the privacy SDK's agreement dialog (outside code that no registry serves).
package com.dotools.privacy;

import android.app.Activity;
import android.app.AlertDialog;

public class c_2 {
    /** What the user answered: b() agreed, a() declined. */
    public interface a {
        void b();

        void a();
    }

    private final Activity activity;
    private final String text;
    private a listener;

    public c_2(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Shows the agreement text with its two buttons. */
    public void d() {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> listener.b())
                .setNegativeButton("不同意", (dialog, which) -> listener.a())
                .show();
    }
}
