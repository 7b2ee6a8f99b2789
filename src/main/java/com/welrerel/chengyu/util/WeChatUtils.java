/*
 * Static string checks plus helpers that pass a saved QR code image to the device gallery and
 * launch the com.tencent.mm app. Image paths link the gallery helpers: findImageUri maps a file
 * path to its gallery content URI, and updateQrImageInMediaStore rewrites the metadata of that
 * gallery row. The validators are independent regex checks that compile their pattern on every
 * call.
 */
package com.welrerel.chengyu.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：微信相关的工具类
 */
public class WeChatUtils {
    /**
     * 判断是否是电话号码
     *
     * @param phone
     */
    public static boolean isValidPhone(String phone) {
        // Whole-string match of 1 followed by ten more digits, 11 in all: 10000000000 passes, a
        // 10-digit string or one with a leading + fails. A null phone makes matcher throw
        // NullPointerException.
        Pattern p = Pattern.compile("((1[0-9]))\\d{9}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean containsChinese(String str) {
        // find() succeeds on any single character in U+4E00 to U+9FA5 anywhere in the string, so
        // "abc" plus one such ideograph returns true and plain "abc" returns false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 将二维码保存到相册
     *
     * @param qrImagePath
     */
    public static boolean saveQrCodeToAlbum(Context context, String qrImagePath) {

        // A null or empty path returns false before any file or toast work.
        if (TextUtils.isEmpty(qrImagePath)) {
            return false;
        }

        try {
            if (new File(qrImagePath).exists()) {
                Toast.makeText(context, "二维码保存成功,请从相册选取二维码进行关注",
                        Toast.LENGTH_LONG).show();

                a.b.a(context, qrImagePath);

                // getLaunchIntentForPackage returns null when the package is not installed;
                // putExtra then throws, and the catch shows the failure toast.
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.mm");
                intent.putExtra("LauncherUI.From.Scaner.Shortcut",
                        true);
                intent.setAction("android.intent.action.VIEW");
                context.startActivity(intent);
                return true;

            } else {
                Toast.makeText(context, "二维码保存失败,请确保网络可用或已授权写入权限",
                        Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG)
                    .show();
            return true;
        }
    }

    /**
     * 使二维码图片在系统相册中实时显示
     *
     * @param qrImagePath：二维码图片路径
     * @param fileUri：二维码图片在相册中URI
     */
    public static void updateQrImageInMediaStore(Context context, String qrImagePath,
                                                 String displayName, Uri fileUri) {
        try {
            // DATE_TAKEN is stored in milliseconds but DATE_ADDED and DATE_MODIFIED in seconds,
            // hence the division: 5000 ms becomes 5.
            long dateTaken = System.currentTimeMillis();
            long dateAdded = dateTaken / 1000;
            long dateModified = dateTaken / 1000;
            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, qrImagePath);
            values.put(MediaStore.Images.ImageColumns.TITLE, "企业二维码");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateAdded);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateModified);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.WIDTH, 396);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, 396);

            // update only changes an existing row at fileUri and inserts nothing; any exception is
            // printed and swallowed, so callers get no failure signal.
            resolver.update(fileUri, values, null, null);
            a.b.a(context, qrImagePath);
            c.h.a.e_2.a("更新企业微信 所在相册URI:$sWxQrcodeFileUri");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该图片在系统相册中对应的URI
     *
     * @param qrCodePath：二维码图片路径
     */
    public static Uri findImageUri(String qrCodePath, Activity activity) {
        // A null or empty path returns null without querying.
        if (TextUtils.isEmpty(qrCodePath)) {
            return null;
        }
        Uri imageUri = null;
        // 系统相册中图片的显示URI
        Uri galleryShowUri = Uri.parse("content://media/external/images/media");

        // Queries every external image sorted by bucket name and scans linearly, comparing each
        // DATA column exactly with the path; the first match wins. managedQuery ties the cursor to
        // the activity, so it is not closed here.
        Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String dataPath =
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

            if (qrCodePath.equals(dataPath)) {
                int dataId =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String str = "    " + cursor.getString(
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) +
                    "    " +
                    cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                c.h.a.e_2.a(str);
                // The gallery base URI gets the row's _ID appended, so _ID 42 yields that base URI
                // followed by /42.
                imageUri = Uri.withAppendedPath(galleryShowUri, "" + dataId);
                break;
            }
        }
        // Stays null when no row's DATA equals the path.
        return imageUri;
    }

    /**
     * 打开微信
     */
    public static void openWeChat(Context context) {
        // Same launch as in saveQrCodeToAlbum: when the package is missing the null intent throws,
        // and the catch only shows a toast.
        try {
            Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断字符串是否由指定长度的数字或字母组成
     *
     * @param str   待校验字符串
     * @param count 长度
     */
    public static boolean isAlphanumericOfLength(String str, int count) {
        // The length is spliced into the regex: count 6 gives [0-9a-zA-Z]{6}, so ab12CD matches
        // while ab12C and ab12C! do not, and count 0 matches only an empty string.
        String s = "[0-9a-zA-Z]{" + count + "}";
        Pattern pattern = Pattern.compile(s);
        // Prefixing "" turns a null str into the four letters null, so a null input matches only
        // when count is 4 instead of throwing.
        Matcher matcher = pattern.matcher("" + str);
        return matcher.matches();
    }


}
