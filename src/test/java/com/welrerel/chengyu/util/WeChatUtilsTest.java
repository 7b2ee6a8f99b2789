/*
 * Checks WeChatUtils against Robolectric's package manager, toasts and media scanner, plus an
 * in-memory media provider. Each test starts from a resumed MainActivity with WeChat absent.
 * installWeChat registers a launcher activity for the WeChat package so that launch lookups
 * succeed. assertWeChatOpened then pops the started intent and checks it. The media-store test
 * registers MediaRows under the MediaStore authority, so updates and path lookups go through its
 * rows.
 */
package com.welrerel.chengyu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import com.welrerel.chengyu.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeChatUtilsTest {
    /**
     * The same toast shows whenever WeChat is missing, both in saveQrCodeToAlbum and in
     * openWeChat.
     */
    private static final String OPEN_FAILED = "打开微信失败或未安装微信!";
    private Activity activity;

    @Before
    public void setUp() {
        // setupActivity runs create, start and resume, giving a live Activity to use as Context
        // and to start intents from.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** The device's WeChat app, as the host's package manager lists it. */
    private void installWeChat() {
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Both the activity and a MAIN/LAUNCHER filter are needed, because a launch-intent lookup
        // matches on that filter.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private void assertWeChatOpened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The default false makes a missing extra fail the check.
        assertTrue(intent.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    private String qrFile() throws Exception {
        // createNewFile returns false when the file already exists, so a second call within one
        // test would fail this assertion.
        File file = new File(activity.getCacheDir(), "qr.png");
        assertTrue(file.createNewFile());
        return file.getPath();
    }

    @Test
    public void textChecks() {
        assertTrue(WeChatUtils.isValidPhone("13812345678"));
        // Together with the next case, this shows the number needs 11 digits and a leading 1.
        assertFalse(WeChatUtils.isValidPhone("1381234567"));
        assertFalse(WeChatUtils.isValidPhone("23812345678"));
        assertTrue(WeChatUtils.containsChinese("abc成语"));
        assertFalse(WeChatUtils.containsChinese("abc"));
        assertTrue(WeChatUtils.isAlphanumericOfLength("ab12CD", 6));
        assertFalse(WeChatUtils.isAlphanumericOfLength("ab12C", 6));
        // An underscore is rejected even at the right length.
        assertFalse(WeChatUtils.isAlphanumericOfLength("ab_2CD", 6));
    }

    @Test
    public void saveQrCodeScansFileAndOpensWeChat() throws Exception {
        installWeChat();
        String path = qrFile();
        assertTrue(WeChatUtils.saveQrCodeToAlbum(activity, path));
        assertEquals("二维码保存成功,请从相册选取二维码进行关注", ShadowToast.getTextOfLatestToast());
        // The saved path must reach the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertWeChatOpened();
    }

    @Test
    public void saveQrCodeFailures() throws Exception {
        // An empty path fails without any toast, unlike a missing file.
        assertFalse(WeChatUtils.saveQrCodeToAlbum(activity, ""));
        assertNull(ShadowToast.getLatestToast());

        // A path to a file that does not exist shows the save-failed toast.
        assertFalse(WeChatUtils.saveQrCodeToAlbum(activity, new File(activity.getCacheDir(), "none.png").getPath()));
        assertEquals("二维码保存失败,请确保网络可用或已授权写入权限", ShadowToast.getTextOfLatestToast());

        // A real file but no WeChat: the result is not checked, only that the open-failed toast
        // shows and nothing starts.
        WeChatUtils.saveQrCodeToAlbum(activity, qrFile());
        assertEquals(OPEN_FAILED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openWeChatWithAndWithoutIt() {
        // No WeChat is registered yet, so the launch lookup fails.
        WeChatUtils.openWeChat(activity);
        assertEquals(OPEN_FAILED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installWeChat();
        WeChatUtils.openWeChat(activity);
        assertWeChatOpened();
    }

    @Test
    public void updateMediaRowAndFindItsUri() {
        // Registering MediaRows for MediaStore.AUTHORITY routes content resolver calls on media
        // URIs to it.
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        media.add(3, "/sdcard/other.png");
        media.add(7, "/sdcard/qr.png");
        // The trailing 7 is the id that update parses to find the row.
        Uri row = Uri.parse("content://media/external/images/media/7");

        WeChatUtils.updateQrImageInMediaStore(activity, "/sdcard/qr.png", "qr.png", row);
        // Update merges, so _ID and DATA stay and the name and type are added.
        assertEquals("qr.png", media.rows.get(7L).getAsString(ImageColumns.DISPLAY_NAME));
        assertEquals("image/png", media.rows.get(7L).getAsString(ImageColumns.MIME_TYPE));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/qr.png"));

        // The path maps back to a URI built from the row's _ID, so row 7 gives .../media/7. An
        // unknown or empty path gives null.
        assertEquals(row, WeChatUtils.findImageUri("/sdcard/qr.png", activity));
        assertNull(WeChatUtils.findImageUri("/sdcard/unknown.png", activity));
        assertNull(WeChatUtils.findImageUri("", activity));
    }

    /** The device's media store: image rows by id, as its content provider serves them. */
    public static class MediaRows extends ContentProvider {
        /**
         * LinkedHashMap keeps insertion order, so query returns row 3 before row 7.
         */
        final Map<Long, ContentValues> rows = new LinkedHashMap<>();

        void add(long id, String path) {
            ContentValues row = new ContentValues();
            row.put(ImageColumns._ID, id);
            row.put(ImageColumns.DATA, path);
            rows.put(id, row);
        }

        /**
         * Ignores projection, selection and order and always returns every row with the same four
         * columns. The caller must find the path itself, and DATE_ADDED and DATE_MODIFIED are null
         * because add never sets them.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = {ImageColumns._ID, ImageColumns.DATA, ImageColumns.DATE_ADDED, ImageColumns.DATE_MODIFIED};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows.values()) {
                cursor.addRow(new Object[]{row.get(columns[0]), row.get(columns[1]), row.get(columns[2]), row.get(columns[3])});
            }
            return cursor;
        }

        /**
         * Takes the row id from the URI's last segment. An unknown id returns 0 and changes
         * nothing. Otherwise the values are merged into the row, overwriting any keys they share.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            ContentValues row = rows.get(ContentUris.parseId(uri));
            if (row == null) {
                return 0;
            }
            row.putAll(values);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
