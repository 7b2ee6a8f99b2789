// Stand-in for the analytics SDK (outside code that no registry serves): it only logs the calls.
package com.dotools.umlibrary;

import android.content.Context;
import android.util.Log;

public class UMPostUtils {
    public static final UMPostUtils INSTANCE = new UMPostUtils();

    public void init(Context context) {
        Log.i("UMPostUtils", "init " + context.getPackageName());
    }

    public void onActivityResume(Context context) {
        Log.i("UMPostUtils", "resume " + context.getClass().getSimpleName());
    }

    public void onActivityPause(Context context) {
        Log.i("UMPostUtils", "pause " + context.getClass().getSimpleName());
    }
}
