package com.almevik.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The common actions of all views (Activity or Fragment).
 */
public interface ViewCommonAction {
    /**
     * Marker for the type argument of log. It has no members, no IntDef and no retention set, so
     * any int is accepted and the annotation is kept only in class files.
     */
    @interface DebugType {
    }

    /**
     * Display a message.
     *
     * @param message string of message.
     */
    void showToast(String message);

    /**
     * Show the loading progress dialog.
     *
     * @param isShow Indicate progress dialog should be shown.
     */
    void showProgressDialog(boolean isShow);

    /**
     * @param isEnable Disable empty touch.
     */
    void setEnableTouch(boolean isEnable);

    /**
     * @param intent Launch an intent.
     */
    void sendIntent(Intent intent);

    /**
     * @param message Show the debugging message on console logs.
     */
    void log(@DebugType int type, String TAG, String message);


    /**
     * Handle a received intent.
     *
     * @param intent The triggered intent.
     */
    void onReceiveIntent(Context context, Intent intent);

    /**
     * @param baseFragment  We just start a fragment.
     * @param isBackEnable  Backward enable status.
     */
    void switchFragment(BaseFragment baseFragment, boolean isBackEnable);

    /**
     * In BaseFragment, disableDuplicate is passed unchanged to the host activity's switchFragment,
     * and the call is ignored when the fragment is detached.
     */
    void switchFragment(BaseFragment baseFragment, boolean isBackEnable, boolean disableDuplicate);

    /**
     * @param baseFragment  We just start a fragment.
     * @param enterAnim put the enter animation ID.
     * @param exitAnim  put the exit animation ID.
     * @param popEnterAnim  put the back_enter animation ID.
     * @param popExitAnim  put the back_exit animation ID.
     * @param isBackEnable  Backward enable status.
     */
    void switchFragment(BaseFragment baseFragment, int enterAnim, int exitAnim,
                        int popEnterAnim, int popExitAnim, boolean isBackEnable);

    /**
     * @param baseFragment We start a fragment with clearTop from its current context
     *                     i.e the fragment stack that the fragment will be added into.
     */
    void switchFragmentClearTop(BaseFragment baseFragment);

    /**
     * @param screenTitle Set the title of current screen.
     */
    void setScreenTitle(String screenTitle);

    /**
     * May be called before the view exists. BaseFragment stores the listener and calls it from its
     * refresh layout, and passing null stops the callbacks.
     */
    void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    /**
     * Override onBackPressed event implicitly.
     */
    void onBackPressed();

    /**
     * Get active context.
     *
     * @return The active context.
     */
    Context getContext();

    /**
     * Enable or disable the pull-to-refresh.
     *
     * @param enabled The status of refresh listener.
     */
    void enablePullToRefresh(boolean enabled);

    /**
     * @return The current status of pull-to-refresh.
     */
    boolean isRefreshing();

    /**
     * Start refreshing progress.
     *
     * @param isRefreshing Start/Stop refreshing progress.
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * Set the color indicated refreshing progress.
     *
     * @param colorSchemeColors Colors indicating the refresh progress status.
     */
    void setPullToRefreshColor(int... colorSchemeColors);

    /**
     * Show alert dialog with a button.
     * @param title         Title of dialog.
     * @param positiveText  Button text.
     * @param listener     Event listener for the dialog.
     */
    MaterialDialog showAlertDialog(String title, String message,
                          String positiveText,
                          DialogInterface.OnClickListener listener);
    /**
     * BaseFragment returns the shown dialog here, which outside touches cannot dismiss. The
     * four-argument overload returns null instead.
     */
    MaterialDialog showAlertDialog(String title,
                          String message,
                          String positiveText,
                          DialogInterface.OnClickListener onPositive,
                          DialogInterface.OnCancelListener onCancel);

    /**
     * Show alert dialog with two button.
     * @param title    Title of dialog.
     * @param positiveText  positive Button text.
     * @param onPositive    positive Button event listener.
     * @param negativeText  negative Button text.
     * @param onNegative    negative Button event listener.
     */

    MaterialDialog showConfirmDialog(String title,
                            String message,
                            String positiveText,
                            String negativeText,
                            DialogInterface.OnClickListener onPositive,
                            DialogInterface.OnClickListener onNegative);

    /**
     * Request app permission.
     *
     * @param permissionId Id of permission.
     */
    boolean requestGrantPermission(String... permissionId);
}
