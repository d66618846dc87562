// Stand-in for the support library's NotificationCompat: the platform Notification classes.
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {
    public static class Builder extends Notification.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    public static class InboxStyle extends Notification.InboxStyle {
        public InboxStyle(Builder builder) {
            super(builder);
        }
    }
}
