/*
 * Base activity that places each screen inside a shared default layout and gives it a loading
 * overlay, dialogs, fragment switching, pull-to-refresh, permission requests and network
 * callbacks. onCreate sets layout_default, inflates the subclass layout into its root and wires
 * the refresh layout. It then binds views, runs initView and attaches click handlers to the ids
 * collected by addToAction, in that order. Action views are shown or hidden through isActionShow,
 * using the current fragment's answer when there is one, and this is redone on every back stack
 * change. The activity is registered on bus from onCreate to onDestroy and on actionHandlerManager
 * from onStart to onStop.
 */
package com.almevik.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.almevik.connectevent.R;
import com.almevik.core.common.BaseConstant;
import com.almevik.core.helper.FragmentHelper;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.helper.ViewHelper;
import com.almevik.core.network.NetworkState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseActivity extends AppCompatActivity
    implements ViewStateListener, DefaultAttribute, ViewCommonAction, BaseConstant,
        ActionHandlerManager.ActionSelectListener {

  /**
   * Set from getRefreshResId during setup and kept disabled until enablePullToRefresh(true).
   */
  private SwipeRefreshLayout mRefreshLayout;

  /**
   * Loading overlay shown and hidden by showProgressDialog.
   */
  private View layoutLoading;

  /**
   * Blocking layer shown together with the loading overlay, so taps do not reach the screen while
   * it loads.
   */
  private DisableTouchView disableTouchView;

  private ActionHandlerManager actionHandlerManager = ActionHandlerManager.getInstance();
  /**
   * Ids of header action views, filled by addToAction. setupActionClick and updateActionAppearance
   * call methods on findViewById for each id without a null check.
   */
  private List<Integer> actions = new ArrayList<>();

  /**
   * Kept apart from the layout so setRefreshListener can swap it at any time; the layout's own
   * listener forwards to whatever is set here.
   */
  private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

  private FragmentHelper mFragmentHelper;

  /**
   * Starts null, so the first check in onCreate always counts as a change and calls either
   * onNetworkOnline or onNetworkOffline.
   */
  private NetworkState networkState;

  private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts that carry no extras are ignored.
      if (intent.getExtras() != null) {
        updateCurrentNetworkState();
      }
    }
  };

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bus.register(this);
    // Registered before any fragment is switched in, so every later back stack change refreshes
    // the actions and the back button.
    getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    setContentView(R.layout.layout_default);

    mFragmentHelper = new FragmentHelper(getSupportFragmentManager());

    disableTouchView = findViewById(R.id.layoutDisableTouch);
    layoutLoading = findViewById(R.id.layoutLoading);

    // A layout resource of 0 means the subclass uses layout_default alone.
    if (getLayoutResource() != 0) {
      View.inflate(this, getLayoutResource(), findViewById(R.id.root));
    }
    // After the inflation, so a refresh layout of the subclass's own layout is found.
    setupRefreshLayout();
    ButterKnife.bind(this);
    initView();
    setupActionClick();

    // getBackButtonView of 0 means there is no back button to wire.
    if (getBackButtonView() != 0) {
      findViewById(getBackButtonView()).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
    // Reads the current state and registers the receiver; onDestroy unregisters it, so the two
    // stay paired.
    checkNetworkState();
  }

  /**
   * Check network connection
   */
  private void updateCurrentNetworkState() {
    NetworkState previousState = networkState;
    ConnectivityManager manager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo currentNetworkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
    if (currentNetworkInfo != null && currentNetworkInfo.isConnected()) {
      networkState = NetworkState.CONNECTED;
    } else {
      networkState = NetworkState.DISCONNECTED;
    }

    // Callbacks fire only on a change: CONNECTED followed by CONNECTED does nothing, while
    // CONNECTED followed by DISCONNECTED calls onNetworkOffline once.
    if (!networkState.equals(previousState)) {
      switch (networkState) {
        case CONNECTED:
          onNetworkOnline();
          break;
        case DISCONNECTED:
          onNetworkOffline();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Default refresh layout will be used for Activity
   */
  private void setupRefreshLayout() {
    // When a subclass supplies its own refresh layout, the default swrBase is disabled so only one
    // layout reacts to a pull. The id from getRefreshResId must exist after inflation, because the
    // calls below do not check for null.
    if (getRefreshResId() != R.id.swrBase) {
      findViewById(R.id.swrBase).setEnabled(false);
    }
    mRefreshLayout = findViewById(getRefreshResId());
    mRefreshLayout.setEnabled(false);
    // Forwards to mRefreshListener, which may still be null at this point.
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
  protected void onStart() {
    super.onStart();
    // The title is set on every onStart, before onViewAppear runs.
    if (isShowTitle()) {
      setScreenTitle(getScreenTitle());
    }
    onViewAppear();
    // The activity hears action selections only while started; onStop removes it again.
    actionHandlerManager.addActionHandleListener(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    onViewDisappear();
    actionHandlerManager.removeActionHandleListener(this);
  }

  @Override
  public void setScreenTitle(String title) {
  }

  @Override
  public void initView() {
    updateActionAppearance(null);
  }

  @Override
  public void onViewAppear() {
    try {
      // Any failure in setting up keyboard hiding is ignored.
      ViewHelper.hideKeyboardOnTouchOutside(this, findViewById(android.R.id.content).getRootView());
    } catch (Exception e) {
    }
  }

  @Override
  public void onViewDisappear() {
    ViewHelper.hideSoftKeyboard(this);
  }

  @Override
  public void showToast(String message) {
    try {
      Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
    }
  }


  @Override
  public MaterialDialog showAlertDialog(String title, String message,
      String positiveBtnText, final DialogInterface.OnClickListener onPositive) {
    return showAlertDialog(title, message, positiveBtnText, onPositive, null);
  }

  @Override
  public MaterialDialog showAlertDialog(String title, String message,
      String positiveBtnText, final DialogInterface.OnClickListener onPositive,
      DialogInterface.OnCancelListener onCancel) {
    MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
    dialog.message(null, message, null);
    // An exception thrown by onPositive is printed and skips the dismiss.
    dialog.positiveButton(null, positiveBtnText, new Function1<MaterialDialog, Unit>() {
      @Override
      public Unit invoke(MaterialDialog dialog) {
        try {
          if (onPositive != null) {
            onPositive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
          }
          dialog.dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    });
    // cancelable(false) is not called here, unlike in showConfirmDialog, so other cancel paths can
    // still reach onCancel.
    dialog.cancelOnTouchOutside(false);
    dialog.setOnCancelListener(onCancel);
    // The title is set only when it is non-empty.
    if (!StringUtil.isEmpty(title)) {
      dialog.title(null, title);
    }
    dialog.show();

    return dialog;
  }

  @Override
  public MaterialDialog showConfirmDialog(String title, String message,
      String positiveBtnText, String negativeBtnText,
      final DialogInterface.OnClickListener onPositive,
      final DialogInterface.OnClickListener onNegative) {
    MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());

    dialog.message(null, message, null);
    dialog.positiveButton(null, positiveBtnText, new Function1<MaterialDialog, Unit>() {
      @Override
      public Unit invoke(MaterialDialog dialog) {
        try {
          if (onPositive != null) {
            onPositive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
          }
          dialog.dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    });
    dialog.negativeButton(null, negativeBtnText, new Function1<MaterialDialog, Unit>() {
      @Override
      public Unit invoke(MaterialDialog dialog) {
        try {
          if (onNegative != null) {
            onNegative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
          }
          dialog.dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    });
    // Neither back nor an outside touch cancels this dialog; only the two buttons close it.
    dialog.cancelable(false);
    dialog.cancelOnTouchOutside(false);
    if (!StringUtil.isEmpty(title)) {
      dialog.title(null, title);
    }
    dialog.show();
    return dialog;
  }

  @Override
  public void showProgressDialog(boolean show) {
    try {
      // The touch blocker follows the overlay: true shows both and false hides both.
      setEnableTouch(show);
      layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    } catch (Exception e) {
    }
  }

  @Override
  public void setEnableTouch(boolean enable) {
    try {
      disableTouchView.setVisibility(enable ? View.VISIBLE : View.GONE);
    } catch (Exception e) {
    }
  }

  @Override
  public void log(int priority, String tag, String msg) {
    // ASSERT and unknown priorities are dropped.
    switch (priority) {
      case Log.ASSERT:
        break;
      case Log.DEBUG:
        Log.d(tag, msg);
        break;
      case Log.ERROR:
        Log.e(tag, msg);
        break;
      case Log.INFO:
        Log.i(tag, msg);
        break;
      case Log.VERBOSE:
        Log.v(tag, msg);
        break;
      case Log.WARN:
        Log.w(tag, msg);
        break;
      default:
        break;
    }
  }

  /**
   * Layout inflated into the default root; 0 skips the inflation.
   */
  protected abstract int getLayoutResource();

  protected int getBackButtonView() {
    return 0;
  }

  protected int getRefreshResId() {
    return R.id.swrBase;
  }

  @Override
  public String getScreenTitle() {
    return null;
  }

  @Override
  public void switchFragment(BaseFragment fragment, boolean addToBackStack) {
    try {
      BaseFragment currentFragment =
          (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
      if (currentFragment == null) {
        updateActionAppearance(fragment);
      }
      mFragmentHelper.switchFragment(fragment, addToBackStack);
    } catch (Exception e) {
    }
  }

  @Override
  public void switchFragment(BaseFragment fragment, boolean addToBackStack,
      boolean shouldRemoveCurrent) {
    try {
      BaseFragment currentFragment =
          (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
      if (currentFragment == null) {
        updateActionAppearance(fragment);
      }
      mFragmentHelper.switchFragment(fragment, addToBackStack, shouldRemoveCurrent);
    } catch (Exception e) {
    }
  }

  @Override
  public void switchFragment(BaseFragment fragment, int enter, int exit, int popEnter,
      int popExit,
      boolean addToBackStack) {
    try {
      BaseFragment currentFragment =
          (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
      if (currentFragment == null) {
        updateActionAppearance(fragment);
      }
      mFragmentHelper.switchFragment(fragment, enter, exit, popEnter, popExit, addToBackStack);
    } catch (Exception e) {
    }
  }

  @Override
  public void setPullToRefreshColor(int... colors) {
    mRefreshLayout.setColorSchemeColors(colors);
  }

  /**
   * Ids must be added before setupActionClick runs in onCreate, for example from initView, or they
   * get no click handler. Duplicates are kept.
   */
  protected void addToAction(int... actionIds) {
    for (int actionId : actionIds) {
      actions.add(actionId);
    }
  }

  @Override
  public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
    mRefreshListener = refreshListener;
  }

  @Override
  public void enablePullToRefresh(boolean enablePullToRefresh) {
    mRefreshLayout.setEnabled(enablePullToRefresh);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    mRefreshLayout.setRefreshing(refreshing);
  }

  @Override
  public boolean isActionShow(int actionId) {
    return false;
  }

  @Override
  protected void onDestroy() {
    // Pairs with the receiver registration in checkNetworkState and with bus.register in onCreate.
    unregisterReceiver(networkChangeReceiver);
    this.bus.unregister(this);
    super.onDestroy();
  }

  @Override
  public boolean isRefreshing() {
    // Relies on mRefreshLayout having been set during onCreate.
    return mRefreshLayout.isRefreshing();
  }

  @Override
  public boolean isShowTitle() {
    return true;
  }

  @Override
  public void onNetworkOnline() {
  }

  @Override
  public void onNetworkOffline() {
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void switchFragmentClearTop(BaseFragment fragment) {
    mFragmentHelper.startFragmentClearTop(getSupportFragmentManager(), fragment);
  }

  @Override
  public void sendIntent(Intent intent) {

  }

  @Override
  public void onReceiveIntent(Context context, Intent intent) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the current fragment after the activity's own handling.
    BaseFragment fragment = getCurrentFragment();
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean requestGrantPermission(String... permissions) {
    boolean requestPermission = false;
    for (String permission : permissions) {
      if (ActivityCompat.checkSelfPermission(getApplicationContext(), permission)
          != PackageManager.PERMISSION_GRANTED) {
        requestPermission = true;
        break;
      }
    }

    if (requestPermission) {
      ActivityCompat.requestPermissions(this, permissions, 0);
    } else {
      return true;
    }

    return false;
  }

  @Override
  public void onActionSelected(int actionId) {

  }

  private void checkNetworkState() {
    updateCurrentNetworkState();
    registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
  }

  private void setupActionClick() {
    for (Integer actionId : actions) {
      findViewById(actionId).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The click is not handled here: the view id is passed to actionHandlerManager.
          actionHandlerManager.onActionSelect(v.getId());
        }
      });
    }
  }

  /**
   * For each id, the activity's isActionShow is the default, replaced by the fragment's answer
   * when a fragment is given. The base isActionShow returns false, so with null every action is
   * hidden unless a subclass overrides it. The inner try keeps one failing id from stopping the
   * rest.
   */
  public void updateActionAppearance(BaseFragment baseFragment) {
    try {
      for (int actionId : actions) {
        try {
          boolean status = isActionShow(actionId);
          if (baseFragment != null) {
            status = baseFragment.isActionShow(actionId);
          }
          findViewById(actionId).setVisibility(
              status ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private FragmentManager.OnBackStackChangedListener getListener() {
    return new FragmentManager.OnBackStackChangedListener() {
      public void onBackStackChanged() {
        try {
          FragmentManager manager = getSupportFragmentManager();
          if (manager != null) {
            // Only a BaseFragment at FragmentHelper.getRoot() triggers the update.
            if (manager.findFragmentById(FragmentHelper.getRoot()) != null) {
              if (manager.findFragmentById(FragmentHelper.getRoot()) instanceof BaseFragment) {
                BaseFragment currentFragment =
                    (BaseFragment) manager.findFragmentById(FragmentHelper.getRoot());
                updateActionAppearance(currentFragment);
                updateBackButtonAppearance();


                // onResumeFromBackStack runs only when the fragment at the root id is not the one
                // FragmentHelper.getCurrentFragment reports.
                if (currentFragment != FragmentHelper.getCurrentFragment(getSupportFragmentManager())
                    && currentFragment != null) {
                  currentFragment.onResumeFromBackStack();
                }
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }

  private void updateBackButtonAppearance() {
    if (getBackButtonView() != 0) {
      // With 0 back stack entries the back button is GONE; with 1 or more it is VISIBLE.
      findViewById(getBackButtonView()).setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  public BaseFragment getCurrentFragment() {
      return FragmentHelper.getCurrentFragment(getSupportFragmentManager());
    }

}
