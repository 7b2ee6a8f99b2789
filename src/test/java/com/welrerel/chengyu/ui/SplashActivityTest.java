/*
 * Drives SplashActivity through its consent, permission and splash-ad paths under Robolectric.
 * launch builds the activity with an isResume extra and idles the main looper, so the first-launch
 * dialog or the ad is already up; answer clicks a dialog button and idles again. The
 * isFirstAgreement preference decides whether the privacy dialog appears, and tests set it through
 * PrefsHelper before launching. The ad counts as over after idling five seconds of looper time.
 */
package com.welrerel.chengyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.welrerel.chengyu.R;
import com.welrerel.chengyu.ui.main.MainActivity;
import com.welrerel.chengyu.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Order matters, because the request check compares this array with the requested one element
     * by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * isResume travels as an extra, and assertOpensMain checks that the same value reaches
     * MainActivity.
     */
    private ActivityController<SplashActivity> launch(boolean isResume) {
        Intent intent = new Intent().putExtra("isResume", isResume);
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FrameLayout container(SplashActivity activity) {
        return activity.findViewById(R.id.container);
    }

    /**
     * Five seconds of fake time is longer than the ad's 3000 ms timer, so its end callback fires.
     */
    private static void adRunsOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, or
     * null when none is left.
     */
    private static Intent nextStarted(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensMain(Intent intent, boolean isResume) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing by chance.
        assertEquals(isResume, intent.getBooleanExtra("isResume", !isResume));
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndSwallowsBack() {
        SplashActivity activity = launch(false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only the start of the message is checked.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1.手机设备信息"));
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // No ad views exist until the user agrees.
        assertEquals(0, container(activity).getChildCount());

        // onKeyDown returns true for Back, so the key is consumed and the activity does not finish
        // while the dialog is up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresAgreementRequestsPermissionsAndShowsAdOnceThenMain() {
        SplashActivity activity = launch(true).get();
        answer(DialogInterface.BUTTON_POSITIVE);

        // Agreeing clears isFirstAgreement, so later launches skip the dialog.
        assertFalse(PrefsHelper.prefs.getBoolean("isFirstAgreement", true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same code, 11, must come back in onRequestPermissionsResult below.
        assertEquals(11, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Popping the permission screen's intent keeps it from being taken for MainActivity in the
        // checks that follow.
        nextStarted(activity); // the host's permission screen
        assertEquals(0, container(activity).getChildCount());

        // One granted and two denied: both callbacks run, the ad is shown once.
        activity.onRequestPermissionsResult(11, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Two children: the ad view and its skip button.
        assertEquals(2, container(activity).getChildCount());
        // MainActivity opens only after the ad ends.
        assertNull(nextStarted(activity));

        // The ad ends while the activity is resumed, so MainActivity starts at once and the splash
        // finishes.
        adRunsOut();
        assertOpensMain(nextStarted(activity), true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeWithPermissionsHeldShowsAdWithoutRequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity activity = launch(false).get();
        answer(DialogInterface.BUTTON_POSITIVE);

        // With every permission already held, no request is made and the ad shows right after
        // agreeing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, container(activity).getChildCount());
    }

    @Test
    public void declineStaysOnSplash() {
        SplashActivity activity = launch(false).get();
        answer(DialogInterface.BUTTON_NEGATIVE);
        adRunsOut();

        // Declining leaves the flag true, so the dialog comes back on the next launch.
        assertTrue(PrefsHelper.prefs.getBoolean("isFirstAgreement", true));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, container(activity).getChildCount());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterLaunchShowsAdAtOnceThenSkipOpensMain() {
        // Marking agreement as done beforehand makes launch skip the dialog.
        PrefsHelper.prefs.putBoolean("isFirstAgreement", false);
        SplashActivity activity = launch(false).get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        FrameLayout container = container(activity);
        assertEquals(2, container.getChildCount());
        assertNull(nextStarted(activity));

        // Child 1 is the skip button, added after the ad view.
        container.getChildAt(1).performClick();
        assertOpensMain(nextStarted(activity), false);
    }

    @Test
    public void adEndWhilePausedJumpsOnResumeButNoAdJumpsAtOnce() {
        PrefsHelper.prefs.putBoolean("isFirstAgreement", false);
        ActivityController<SplashActivity> controller = launch(false);
        // Pausing before the ad ends holds the jump to MainActivity until resume.
        SplashActivity activity = controller.pause().get();

        adRunsOut();
        assertNull(nextStarted(activity));
        controller.resume();
        assertOpensMain(nextStarted(activity), false);

        // Calling b() on a SplashAdListener for a paused activity opens MainActivity at once,
        // without waiting for resume.
        SplashActivity other = launch(false).pause().get();
        new SplashAdListener(other).b();
        assertOpensMain(nextStarted(other), false);
    }
}
