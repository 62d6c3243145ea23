/*
 * View callbacks for main-screen navigation and hiding or showing notifications with a number
 * string.
 */
package com.almevik.connectevent.navigators;

import com.almevik.core.mvvm.BaseNavigator;

public interface HomeNavigator extends BaseNavigator {
    void navigateMain();
    void hideNotification(boolean hide, String number);
}
