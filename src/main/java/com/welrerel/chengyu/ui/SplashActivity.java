/*
 * Launch screen that, on first run, passes a consent text to c_2 with PrivacyAgreementListener,
 * whose b() calls requestPermissionsThenStart; later runs call showSplashAd directly. Both
 * permission callbacks continue to showSplashAd, and every SplashAdListener callback calls
 * jumpToMain, which opens MainActivity with the isResume extra. canJumpToMain, shared with
 * SplashAdListener, lets that jump happen only while the activity is in the foreground: onPause
 * clears it and onResume sets it.
 */
package com.welrerel.chengyu.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dotools.privacy.c_2;
import com.dotools.umlibrary.UMPostUtils;
import com.welrerel.chengyu.R;
import com.welrerel.chengyu.util.PrefsHelper;
import com.welrerel.chengyu.ui.main.MainActivity;
import com.tools.permissions.library.DOPermissions;

import java.util.List;

/**
 * 功能描述：开屏页
 */
public class SplashActivity extends BaseActivity implements DOPermissions.DOPermissionsCallbacks {
    private FrameLayout splashContainer;
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Two-step gate. A jumpToMain call while it is false only sets it true, and the next call
     * jumps. Example: an ad callback arrives while paused, so the flag is set; onResume then sees
     * true and jumps.
     */
    boolean canJumpToMain = false;
    private com.ido.news.splashlibrary.f.a splashAd;
    private boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.container);
        if (getIntent() != null) {
            isResume = getIntent().getBooleanExtra("isResume", false);
        }
        // The ad is configured before the consent branch, so splashAd exists on both paths but is
        // only started from showSplashAd.
        com.ido.news.splashlibrary.f.b mVideoSplashParam = new com.ido.news.splashlibrary.f.b(this);
        mVideoSplashParam.a(splashContainer);
        mVideoSplashParam.c("SPLASH_AD_ID_PLACEHOLDER");
        mVideoSplashParam.a("AD_APP_ID_PLACEHOLDER");
        mVideoSplashParam.b("AD_SLOT_ID_PLACEHOLDER");
        mVideoSplashParam.a(true);
        mVideoSplashParam.a(R.dimen.ad_skip);
        mVideoSplashParam.a(new SplashAdListener(this));
        splashAd = new com.ido.news.splashlibrary.f.a(mVideoSplashParam);

        // isFirstAgreement defaults to true, so a fresh install takes this branch until
        // PrivacyAgreementListener.b() stores false.
        if (PrefsHelper.prefs.getBoolean("isFirstAgreement", true)) {
            c_2 mPrivacyAgreementDialog = new c_2(this, "" +
                "1.手机设备信息：我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一" +
                "设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析" +
                "服务，并通过安装列表以及地理位置校准报表数据准确性，提供基础反作弊能力。\n" +
                "2.读取剪切板：为了保证会员兑换功能的流畅性，我们将在每次回到应用后读取手机剪切板从而自动识别会员兑换码，提高会员兑换的使用体验。\n" +
                "3.存储权限：保存图片功能需要存储权限，如不允许将在具体业务使用时询问。\n" +
                "4.网络访问权限：用于获取当前网络状态。\n" +
                "5.获取WiFi状态：用于获取WiFi状态判断网络质量。\n" +
                "6.应用程序列表信息：穿山甲SDK和优汇量SDK需要该权限提升广告匹配精准率。\n"
            );

            mPrivacyAgreementDialog.a(new PrivacyAgreementListener(this));
            mPrivacyAgreementDialog.d();
        } else {
            showSplashAd();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored here, so pressing it does not finish the splash; other keys
        // get default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;//返回true不做任何响应
        }
        return  super.onKeyDown(keyCode,event);
    }

    /**
     * Reached from several paths (permissions already granted, either permission callback, later
     * launches); adShown lets splashAd.b() run at most once. Without splashAd it forces the gate
     * open and jumps at once.
     */
    private void showSplashAd() {
        if (splashAd != null) {
            // 开屏广告只展示一次
            if (!adShown) {
                splashAd.b();
                adShown = true;
            }
        } else {
            canJumpToMain = true;
            jumpToMain();
        }
    }

    boolean adShown = false;

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        // An ad callback arriving while in the background then only arms the jump; starting
        // MainActivity waits for onResume.
        canJumpToMain = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DOPermissions.a().a(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // Checked before setting: a jump armed while paused fires here, while the first resume
        // after onCreate only opens the gate, so a later ad callback jumps immediately.
        if (canJumpToMain) {
            jumpToMain();
        }
        canJumpToMain = true;

    }

    /**
     * With the gate closed this call only opens it; with it open it starts MainActivity and
     * finishes the splash.
     */
    final void jumpToMain() {
        if (canJumpToMain) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isResume", isResume);
            startActivity(intent);
            finish();
        } else {
            canJumpToMain = true;

        }
    }

    final void requestPermissionsThenStart() {
        // Below API 23 runtime permissions do not apply, so it goes straight to the ad. From API
        // 23 on, when the check on permissions returns false it requests them with code 11 and a
        // rationale text, and the ad waits for a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DOPermissions.a().a(this, permissions)) {
                DOPermissions.a().a(this, "运行程序需要权限", 11, permissions);
            }else {
                showSplashAd();
            }

        } else {
            showSplashAd();
        }
    }


    /**
     * Both outcomes continue to showSplashAd, so refusing permissions does not stop the app from
     * starting.
     */
    @Override
    public void a(int requestCode, @NonNull List<String> perms) {
        showSplashAd();
    }

    @Override
    public void b(int requestCode, @NonNull List<String> perms) {
        showSplashAd();
    }
}
