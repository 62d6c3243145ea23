/*
 * View callbacks for replacing the notification list, returning to the main screen, and opening a
 * single notification's detail.
 */
package com.almevik.connectevent.navigators;

import com.almevik.connectevent.models.NotificationItem;
import com.almevik.core.mvvm.BaseNavigator;

import java.util.ArrayList;

public interface NotificationNavigator extends BaseNavigator {
    void updateListNotification(ArrayList<NotificationItem> listNotification);
    void navigateMain();
    void navigateNotificationDetail(NotificationItem item);
}
