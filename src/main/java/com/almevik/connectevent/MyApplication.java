/*
 * Keeps two process-wide static handles for the rest of the app: the Application itself, set in
 * onCreate, and the activity most recently resumed, which lifecycle callbacks keep up to date.
 * After registering those callbacks, onCreate calls loadFromCache on the shared app object and
 * then builds the OneSignal client with its opened and received handlers.
 */
package com.almevik.connectevent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.onesignal.OneSignal;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.NotificationOpenedHandler;
import com.almevik.connectevent.utils.NotificationReceiverHandler;

/**
 * The application: it restores the stored session, registers the push handlers and follows the
 * activity in front.
 */
public class MyApplication extends Application implements AppConstant {
    private static MyApplication instance;
    private static Activity currentActivity;

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The activity last resumed, until it is destroyed; null when there is none.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so getAppContext already returns a context for the
        // calls that follow; until this line runs it returns null.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the dying activity is the one last resumed: if A resumes, then
                // B, and A is destroyed afterwards, B stays current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        app.loadFromCache(this);
        // startInit returns a builder, and the two handlers take effect only once init() ends the
        // chain.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .setNotificationReceivedHandler(new NotificationReceiverHandler())
                .init();
    }
}
