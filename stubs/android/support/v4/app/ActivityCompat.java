// Stand-in for the support library's ActivityCompat: the platform permission check.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }
}
