// Stand-in for the debug-log helper of an outside library that no registry serves.
package c.h.a;

import android.util.Log;

public class e_2 {
    public static void a(String message) {
        Log.d("e_2", message);
    }
}
