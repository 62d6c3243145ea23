/*
 * View callback contract whose only added hook navigates to the main screen.
 */
package com.almevik.connectevent.navigators;

import com.almevik.core.mvvm.BaseNavigator;

public interface LoginNavigator extends BaseNavigator {
    void navigateMain();
}
