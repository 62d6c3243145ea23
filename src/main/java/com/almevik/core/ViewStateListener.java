package com.almevik.core;

/**
 * Lifecycle moments of a screen (Activity or Fragment) that subclasses react to.
 */
public interface ViewStateListener {
    /**
     * Called once the screen's views are bound.
     */
    void initView();

    void onViewAppear();

    void onViewDisappear();

    void onNetworkOnline();

    void onNetworkOffline();
}
