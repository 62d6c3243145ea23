package com.almevik.core;

/**
 * What a screen shows in the shared header: its title and which header actions are visible.
 */
public interface DefaultAttribute {
    String getScreenTitle();

    boolean isShowTitle();

    /**
     * @param actionId The view id of a header action.
     * @return Whether that action is visible on this screen.
     */
    boolean isActionShow(int actionId);
}
