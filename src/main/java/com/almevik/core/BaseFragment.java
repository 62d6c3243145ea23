/*
 * Serves as the base for screens hosted in a BaseActivity: it wraps each subclass layout in a
 * shared container that has a pull-to-refresh view, binds views with ButterKnife, and forwards
 * toasts, logging, navigation, titles, touch blocking and permissions to the host by casting it.
 * From attach to detach it is registered on the bus, on the action handler manager and for
 * connectivity broadcasts, which it turns into onNetworkOnline and onNetworkOffline calls. View
 * state flows from onDestroyView through onSaveViewInstanceState into a bundle that the next
 * onCreateView hands to onRestoreViewState. The dialog helpers build MaterialDialog instances that
 * dismiss themselves after their button callbacks.
 */
package com.almevik.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.almevik.connectevent.R;
import com.almevik.core.common.BaseConstant;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.network.NetworkState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseFragment extends Fragment implements
        ViewStateListener, DefaultAttribute, ViewCommonAction, BaseConstant,
        ActionHandlerManager.ActionSelectListener {
    /**
     * The view state saved in onDestroyView, until the next view takes it.
     */
    private Bundle mSavedFragmentState;
    private boolean isFirstTime = true;
    /**
     * Holds the inflated view across view recreations when isKeepFragment() is true, so
     * onCreateView reuses it instead of inflating again.
     */
    private View lastView;
    /**
     * The view returned by the latest successful onCreateView, exposed through getFragmentView().
     */
    private View fragmentView;
    /**
     * Found in setupRefreshLayout; the pull-to-refresh methods below call it directly, so they
     * need a view to have been created first.
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Set by setRefreshListener and read only at refresh time, so it can be set or replaced before
     * or after the view exists.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    /**
     * Last known connectivity, null until the first check; the new value is compared with it so
     * callbacks fire only on a change.
     */
    private NetworkState networkState;
    private ActionHandlerManager actionHandlerManager = ActionHandlerManager.getInstance();
    /**
     * Registered in checkNetworkState during onAttach and unregistered in onDetach; broadcasts
     * that carry no extras are ignored.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                updateCurrentNetworkState();
            }
        }
    };

    @Override
    public void onActionSelected(int actionItem) {

    }

    /**
     * Layout of the subclass content, inflated into the rootFragment container of the shared
     * layout_fragment.
     */
    protected abstract int getLayoutResource();


    /**
     * Get progress dialog Res Id.
     *
     * @return The progress dialog ResId in current fragment view.
     */
    protected int getProgressResId() {
        // Zero makes showProgressDialog fall back to the host activity's progress dialog.
        return 0;
    }


    /**
     * Returning true makes onCreateView build the view once and hand back that same view on every
     * later view creation.
     */
    protected boolean isKeepFragment() {
        return false;
    }

    /**
     * @return The pull to refresh ResId in current fragment view.
     */
    protected int getRefreshResId() {
        // A subclass that returns another id gets that view as its refresh layout, and swrBase2 is
        // then disabled in setupRefreshLayout.
        return R.id.swrBase2;
    }


    @Override
    public String getScreenTitle() {
        // This null is passed to setScreenTitle in onStart unless isShowTitle() is overridden to
        // return false.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cacheView;
        try {
            cacheView = lastView;

            // With a kept view the layout is built only while lastView is empty; otherwise a fresh
            // layout_fragment with the subclass layout inside is built on every call.
            if (isKeepFragment()) {
                if (lastView == null) {
                    cacheView = inflater.inflate(R.layout.layout_fragment, container, false);
                    lastView = cacheView;

                    ViewGroup rootFragment = lastView.findViewById(R.id.rootFragment);
                    // The subclass layout is inflated without a parent, so the layout parameters
                    // on its root are not resolved against the container.
                    rootFragment.addView(LayoutInflater.from(getActivity()).inflate(getLayoutResource(), null, false));
                }
            } else {
                cacheView = inflater.inflate(R.layout.layout_fragment, container, false);
                ViewGroup rootFragment = cacheView.findViewById(R.id.rootFragment);
                rootFragment.addView(LayoutInflater.from(getActivity()).inflate(getLayoutResource(), null, false));
            }

            // Refresh layout.
            setupRefreshLayout(cacheView);

            // Binding comes after the subclass content is added, so views from that layout can be
            // found.
            ButterKnife.bind(this, cacheView);

            this.fragmentView = cacheView;

            isFirstTime = false;

            // The saved view state is handed to onRestoreViewState once and then dropped.
            if (mSavedFragmentState != null) {
                onRestoreViewState(mSavedFragmentState);
                mSavedFragmentState = null;
            }

            try {
                // A kept view may still be attached to the container of an earlier view; it is
                // detached so the fragment manager can add it again.
                if (cacheView.getParent() != null){
                    ((ViewGroup) cacheView.getParent()).removeView(cacheView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            // Any failure while building the view falls back to the Fragment default view, while
            // still handing over and clearing any saved state.
            e.printStackTrace();
            if (mSavedFragmentState != null) {
                onRestoreViewState(mSavedFragmentState);
                mSavedFragmentState = null;
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return cacheView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs for fresh and reused views alike, so setup done there repeats on each view
        // creation.
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Register the bus.
        bus.register(this);

        // Watch network status.
        checkNetworkState();
        // Paired with removal in onDetach.
        actionHandlerManager.addActionHandleListener(this);
    }

    /**
     * Check the status of Internet.
     */
    protected void checkNetworkState() {
        // Setup network at startup.
        updateCurrentNetworkState();
        // Register network change listener.
        getActivity().registerReceiver(networkChangeReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Maps the active network to CONNECTED or DISCONNECTED; a network that exists but is not
     * connected leaves the previous state as it was. Callbacks fire only when the state changed
     * and a view exists, so the first check from onAttach, which runs before onCreateView, records
     * the state without firing a callback.
     */
    private void updateCurrentNetworkState() {
        NetworkState oldNetworkState = networkState;
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                networkState = NetworkState.CONNECTED;
            }
        } else {
            networkState = NetworkState.DISCONNECTED;
        }

        // Avoid invoke method twice.
        if (networkState != null && !networkState.equals(oldNetworkState) && getView() != null) {
            switch (networkState) {
                case CONNECTED:
                    onNetworkOnline();
                    break;

                case DISCONNECTED:
                    onNetworkOffline();
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Remove the bus.
        bus.unregister(this);
        // Unregisters from the same activity that checkNetworkState registered on.
        getActivity().unregisterReceiver(networkChangeReceiver);

        actionHandlerManager.removeActionHandleListener(this);
    }

    /**
     * Setup the refresh layout.
     */
    private void setupRefreshLayout(View view) {
        // When a subclass uses its own refresh view, the shared swrBase2 is disabled so it does
        // not also respond to swipes.
        if (getRefreshResId() != R.id.swrBase2) {
            view.findViewById(R.id.swrBase2).setEnabled(false);
        }

        mRefreshLayout = view.findViewById(getRefreshResId());

        // Pull-to-refresh starts disabled; subclasses turn it on with enablePullToRefresh.
        mRefreshLayout.setEnabled(false);
        // The internal listener forwards to mRefreshListener when a refresh happens, so a listener
        // set later still takes effect.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the title is also reapplied when the screen returns from another
        // activity.
        if (isShowTitle()) {
            setScreenTitle(getScreenTitle());
        }
        onViewAppear();
    }

    @Override
    public void onReceiveIntent(Context context, Intent intent) {

    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    public void onViewAppear() {

    }

    @Override
    public void onDestroyView() {
        // Saved state accumulates in one bundle until the next onCreateView consumes and clears
        // it.
        if (mSavedFragmentState == null) {
            mSavedFragmentState = new Bundle();
        }
        // Subclass state is written before super.onDestroyView, while the views still exist.
        onSaveViewInstanceState(mSavedFragmentState);
        super.onDestroyView();

        onViewDisappear();
    }

    public void onSaveViewInstanceState(Bundle outState) {

    }

    public void onRestoreViewState(Bundle savedState) {

    }


    @Override
    public void onViewDisappear() {

    }

    @Override
    public void showToast(String message) {
        try {
            // The host is cast to BaseActivity; any failure, including a failed cast, is swallowed
            // and no toast is shown.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast(message);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        try {
            if (getProgressResId() != 0) {
                if (getView() != null){
                    getView().findViewById(getProgressResId());

                }

            } else {
                // With no progress view id, the host activity's dialog is shown or hidden instead.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showProgressDialog(show);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnableTouch(boolean isEnable) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).setEnableTouch(isEnable);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void sendIntent(Intent intent) {

    }

    @Override
    public void log(@DebugType int type, String caller, String message) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).log(type, caller, message);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, boolean isBackEnable) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).switchFragment(baseFragment, isBackEnable);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, boolean isBackEnable, boolean disableDuplicate) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).switchFragment(baseFragment, isBackEnable, disableDuplicate);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, final int enterAnim,
                               final int exitAnim, final int popEnterAnim, final int popExitAnim,
                               boolean isAddBackStack) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).switchFragment(baseFragment, enterAnim, exitAnim,
                        popEnterAnim, popExitAnim, isAddBackStack);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void switchFragmentClearTop(BaseFragment baseFragment) {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).switchFragmentClearTop(baseFragment);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void setScreenTitle(String title) {
        // This call has no try block, so a ClassCastException from a host that is not a
        // BaseActivity reaches the caller.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setScreenTitle(title);
        }
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;

    }

    /**
     * Call when the parent activity go back to this fragment.
     */
    public void onResumeFromBackStack() {
        // Reapplies the title whether or not isShowTitle() is true, unlike onStart.
        setScreenTitle(getScreenTitle());
    }

    /**
     * @return The fragment view.
     */
    protected View getFragmentView() {
        return fragmentView;
    }

    @Override
    public boolean isActionShow(int menuItemId) {
        try {
            if (getActivity() != null) {
                return ((BaseActivity) getActivity()).isActionShow(menuItemId);
            }
        } catch (Exception ex) {
        }
        // False also covers a missing activity or any error during the host lookup.
        return false;
    }

    @Override
    public void onNetworkOffline() {

    }

    @Override
    public void onNetworkOnline() {

    }

    @Override
    public void enablePullToRefresh(boolean status) {
        // These refresh methods use mRefreshLayout, which is set only once onCreateView has run
        // setupRefreshLayout.
        mRefreshLayout.setEnabled(status);
    }

    @Override
    public void setRefreshing(boolean status) {
        mRefreshLayout.setRefreshing(status);
    }

    @Override
    public void setPullToRefreshColor(int... colors) {
        mRefreshLayout.setColorSchemeColors(colors);
    }


    @Override
    public MaterialDialog showAlertDialog(String title, String message, String positiveText,
                                          DialogInterface.OnClickListener onPositive) {
        // Delegates with no cancel listener.
        return showAlertDialog(title, message, positiveText, onPositive, null);
    }

    @Override
    public MaterialDialog showAlertDialog(String title,
                                          String message,
                                          String positiveText,
                                          final DialogInterface.OnClickListener onPositive,
                                          final DialogInterface.OnCancelListener onCancel) {

        final MaterialDialog materialDialog =
                new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());

        materialDialog.message(null, message, null);

        // The button runs the caller's listener first and then dismisses; if the listener throws,
        // the exception is printed and the dismiss is skipped.
        materialDialog.positiveButton(null, positiveText, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                try {
                    if (onPositive != null) {
                        onPositive.onClick(materialDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    materialDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        });

        // Only touches outside the dialog are blocked here, so onCancel still receives
        // cancellations by other means, such as the back key.
        materialDialog.cancelOnTouchOutside(false);
        materialDialog.setOnCancelListener(onCancel);

        // A title that StringUtil.isEmpty reports as empty leaves the dialog untitled.
        if (!StringUtil.isEmpty(title)) {
            materialDialog.title(null, title);
        }
        materialDialog.show();

        return materialDialog;
    }

    @Override
    public MaterialDialog showConfirmDialog(String title,
                                            String message,
                                            String positiveText,
                                            String negativeText,
                                            final DialogInterface.OnClickListener onPositive,
                                            final DialogInterface.OnClickListener onNegative) {

        final MaterialDialog materialDialog =
                new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());

        materialDialog.message(null, message, null);

        materialDialog.positiveButton(null, positiveText, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                try {
                    if (onPositive != null) {
                        onPositive.onClick(materialDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    materialDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        materialDialog.negativeButton(null, negativeText, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                try {
                    if (onNegative != null) {
                        onNegative.onClick(materialDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    materialDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        // Unlike the alert, the confirm dialog cannot be cancelled, so the user closes it only
        // through its buttons.
        materialDialog.cancelable(false);
        materialDialog.cancelOnTouchOutside(false);

        if (!StringUtil.isEmpty(title)) {
            materialDialog.title(null, title);
        }
        materialDialog.show();

        return materialDialog;
    }

    @Override
    public void onBackPressed() {
        try {
            if (getActivity() != null) {
                // Defers to the activity's own back handling.
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {

        // Hide progress dialog.
        showProgressDialog(false);

        super.onDestroy();
    }

    /**
     * Asks the host to refresh its action items for this fragment; errors are ignored.
     */
    public void updateActionAppearance() {
        try {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).updateActionAppearance(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshLayout.isRefreshing();
    }

    @Override
    public boolean requestGrantPermission(String... permissions) {
        if (getActivity() != null) {
            // Returns whatever the host reports; false when there is no activity.
            return ((BaseActivity) getActivity()).requestGrantPermission(permissions);
        }
        return false;
    }
}
