/*
 * View callbacks for navigating to the main screen and replacing the displayed photo list.
 */
package com.almevik.connectevent.navigators;

import com.almevik.connectevent.models.PhotoItem;
import com.almevik.core.mvvm.BaseNavigator;

import java.util.ArrayList;

public interface PhotoNavigator extends BaseNavigator {
    void navigateMain();

    void updateListPhoto(ArrayList<PhotoItem> listPhoto);
}
