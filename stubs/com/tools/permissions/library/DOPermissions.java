// Stand-in for the permissions helper library (outside code that no registry serves): checks,
// requests and hands the results to the receiver's callbacks.
package com.tools.permissions.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class DOPermissions {
    public interface DOPermissionsCallbacks {
        /** Some of the requested permissions were granted. */
        void a(int requestCode, List<String> perms);

        /** Some of the requested permissions were denied. */
        void b(int requestCode, List<String> perms);
    }

    private static final DOPermissions INSTANCE = new DOPermissions();

    public static DOPermissions a() {
        return INSTANCE;
    }

    /** True when every permission is held. */
    public boolean a(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests the permissions that are not held yet. */
    public void a(Activity activity, String rationale, int requestCode, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (!a(activity, perm)) {
                missing.add(perm);
            }
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** Splits a request's results and calls the receiver back for the granted and the denied. */
    public void a(Object receiver, int requestCode, String[] perms, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        if (receiver instanceof DOPermissionsCallbacks) {
            DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.a(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.b(requestCode, denied);
            }
        }
    }
}
