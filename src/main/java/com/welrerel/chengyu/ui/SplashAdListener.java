/*
 * Forwards each callback of the implemented interface to SplashActivity.jumpToMain, leaving the
 * activity's canJumpToMain gate to decide whether the jump happens now or after the next onResume.
 */
package com.welrerel.chengyu.ui;

class SplashAdListener implements com.ido.news.splashlibrary.a.b {
 final  SplashActivity activity;

  SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.jumpToMain();
    }

    @Override
    public void b() {
        // b() opens the gate first, so this path starts MainActivity at once.
        activity.canJumpToMain = true;
        activity.jumpToMain();
    }

    @Override
    public void onClick() {
        activity.jumpToMain();
    }

    @Override
    public void onSkip() {
        activity.jumpToMain();
    }
}
