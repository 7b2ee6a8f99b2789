// Stand-in for the splash-ad SDK (outside ad service that no registry serves): it shows a
// placeholder ad, one solid-colour view and a skip button, and ends it after a few seconds.
package com.ido.news.splashlibrary.f;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class a {
    static final long AD_MILLIS = 3000;
    private final b param;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable adOver;

    public a(b param) {
        this.param = param;
        adOver = () -> param.listener.a();
    }

    /** Shows the ad in the container, or tells the listener that there is none. */
    public void b() {
        if (param.container == null) {
            param.listener.b();
            return;
        }
        View ad = new View(param.activity);
        ad.setBackgroundColor(Color.rgb(230, 120, 30));
        ad.setOnClickListener(v -> {
            handler.removeCallbacks(adOver);
            param.listener.onClick();
        });
        int size = param.activity.getResources().getDimensionPixelSize(param.skipSizeRes);
        Button skip = new Button(param.activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(adOver);
            param.listener.onSkip();
        });
        param.container.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        param.container.addView(skip, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        handler.postDelayed(adOver, AD_MILLIS);
    }
}
