// Stand-in for an outside library's media-scan helper that no registry serves: it hands a saved
// image file to the system media scanner so that the gallery shows it.
package a;

import android.content.Context;
import android.media.MediaScannerConnection;

public class b {
    public static void a(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
