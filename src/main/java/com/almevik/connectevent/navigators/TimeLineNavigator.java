/*
 * View callbacks for navigating to the main screen and replacing the displayed timeline list.
 */
package com.almevik.connectevent.navigators;

import com.almevik.connectevent.models.TimeLine;
import com.almevik.core.mvvm.BaseNavigator;

import java.util.ArrayList;

public interface TimeLineNavigator extends BaseNavigator {
    void navigateMain();

    void updateListTimeline(ArrayList<TimeLine> listTimeline);
}
