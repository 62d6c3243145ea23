/*
 * Navigator contract that adds only a navigateMain hook to BaseNavigator.
 */
package com.almevik.connectevent.navigators;

import com.almevik.core.mvvm.BaseNavigator;

public interface NhapNavigator extends BaseNavigator {
    void navigateMain();
}
