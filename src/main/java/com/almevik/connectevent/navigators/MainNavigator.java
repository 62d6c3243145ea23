/*
 * Adds a single main-screen navigation hook to the base navigator contract.
 */
package com.almevik.connectevent.navigators;

import com.almevik.core.mvvm.BaseNavigator;

public interface MainNavigator extends BaseNavigator {
    void navigateMain();
}
