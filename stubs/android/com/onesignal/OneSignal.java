// Plain stand-in for the OneSignal push library (com.onesignal), for runs and tests here.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import java.util.UUID;

public class OneSignal {
    private static final String PREFS = "OneSignal";
    private static final String KEY_USER_ID = "player_id";

    private static Context appContext;
    private static String userId;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /** Nothing is received here, so the handlers are accepted and never called. */
    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public void init() {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The player id is made once per install and kept in this library's own prefs file.
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_USER_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_USER_ID, id).apply();
            }
            synchronized (OneSignal.class) {
                appContext = app;
                userId = id;
            }
        }
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // No push registration exists here, so the registration id is always null.
        handler.idsAvailable(currentUserId(), null);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        Context context;
        synchronized (OneSignal.class) {
            context = appContext;
        }
        boolean enabled = context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
        return new OSPermissionSubscriptionState(new OSPermissionState(enabled), new OSSubscriptionState(currentUserId()));
    }

    private static synchronized String currentUserId() {
        return userId;
    }
}
