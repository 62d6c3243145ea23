/*
 * View callbacks for navigating to the main screen and replacing the displayed author list.
 */
package com.almevik.connectevent.navigators;

import com.almevik.connectevent.models.AuthorItem;
import com.almevik.core.mvvm.BaseNavigator;

import java.util.ArrayList;

public interface AuthorNavigator extends BaseNavigator {
    void navigateMain();

    void updateListAuthor(ArrayList<AuthorItem> listAuthor);
}
