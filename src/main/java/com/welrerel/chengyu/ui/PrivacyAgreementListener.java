/*
 * Callback that SplashActivity hands to c_2 on first launch; its b() stores the agreement,
 * initialises UMPostUtils with the activity and then starts the permission and splash flow.
 */
package com.welrerel.chengyu.ui;

import c.h.a.e_2;

import com.dotools.privacy.c_2;
import com.dotools.umlibrary.UMPostUtils;
import com.welrerel.chengyu.util.PrefsHelper;

 class PrivacyAgreementListener implements c_2.a {
     final SplashActivity activity;

    PrivacyAgreementListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Storing false under isFirstAgreement makes later SplashActivity.onCreate calls skip the
     * consent branch and go straight to showSplashAd.
     */
    @Override
    public void b() {
        //记录用户同意隐私协议
        PrefsHelper.prefs.putBoolean("isFirstAgreement", false);
        e_2.a("APPLICATION 初始化第三方SDK");
        UMPostUtils.INSTANCE.init(activity);
        activity.requestPermissionsThenStart();
    }

    /**
     * a() changes nothing: isFirstAgreement stays true and neither the ad nor the permission
     * request starts.
     */
    @Override
    public void a() {
    }
};
