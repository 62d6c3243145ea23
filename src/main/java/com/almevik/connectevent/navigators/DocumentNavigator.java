/*
 * View callbacks for navigating to the main screen and replacing the displayed document list.
 */
package com.almevik.connectevent.navigators;

import com.almevik.connectevent.models.Document;
import com.almevik.core.mvvm.BaseNavigator;

import java.util.ArrayList;

public interface DocumentNavigator extends BaseNavigator {
    void navigateMain();

    void updateListDocument(ArrayList<Document> listDocument);
}
