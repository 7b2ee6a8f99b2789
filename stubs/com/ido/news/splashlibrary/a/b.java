// Stand-in for the splash-ad SDK's listener (outside ad service that no registry serves).
package com.ido.news.splashlibrary.a;

public interface b {
    /** The ad is over. */
    void a();

    /** No ad can be shown. */
    void b();

    void onClick();

    void onSkip();
}
