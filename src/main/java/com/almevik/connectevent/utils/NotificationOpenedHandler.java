/*
 * Handles a tap on a OneSignal notification. It reloads AppState from the cache, and only when a
 * non-empty token is stored does it finish the current activity and start LoginActivity with an
 * index extra of 4. With no token, nothing happens.
 */
package com.almevik.connectevent.utils;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.almevik.connectevent.MyApplication;
import com.almevik.connectevent.views.activities.LoginActivity;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler, AppConstant {
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        app.loadFromCache(MyApplication.getAppContext());
        if (app.getToken() != null && !app.getToken().isEmpty()) {
            if (MyApplication.getCurrentActivity() != null){
                MyApplication.getCurrentActivity().finish();
            }
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("index", 4);
            MyApplication.getAppContext().startActivity(intent);
        }
    }
}
