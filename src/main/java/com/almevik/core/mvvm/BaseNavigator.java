package com.almevik.core.mvvm;

import android.content.Context;

/**
 * What every view model may ask of its view; BaseActivity and BaseFragment provide these through
 * ViewCommonAction.
 */
public interface BaseNavigator {
    void showProgressDialog(boolean isShow);

    void showToast(String message);

    Context getContext();
}
