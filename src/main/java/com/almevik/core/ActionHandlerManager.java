package com.almevik.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide hub for header clicks: a click on an action view is handed to every registered
 * listener by the view id.
 */
public class ActionHandlerManager {
    private static ActionHandlerManager instance;
    private final List<ActionSelectListener> listeners = new ArrayList<>();

    private ActionHandlerManager() {
    }

    public static synchronized ActionHandlerManager getInstance() {
        if (instance == null) {
            instance = new ActionHandlerManager();
        }
        return instance;
    }

    public void addActionHandleListener(ActionSelectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeActionHandleListener(ActionSelectListener listener) {
        listeners.remove(listener);
    }

    public void onActionSelect(int viewId) {
        // A copy, because a listener may register or unregister while handling the action.
        for (ActionSelectListener listener : new ArrayList<>(listeners)) {
            listener.onActionSelected(viewId);
        }
    }

    public interface ActionSelectListener {
        void onActionSelected(int actionId);
    }
}
