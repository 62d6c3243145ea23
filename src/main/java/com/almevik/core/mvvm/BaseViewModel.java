package com.almevik.core.mvvm;

import androidx.lifecycle.ViewModel;

/**
 * A view model that reports back to its view through the navigator N.
 */
public abstract class BaseViewModel<N> extends ViewModel {
    private N navigator;

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }
}
