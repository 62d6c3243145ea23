/*
 * Shows an event's home screen: banner, start date and place, a live countdown to the start, a
 * small map with a marker, and the unread badge in the host activity. registerViewModel watches
 * the view model's LoginInfo, and setUpDataHome puts each non-null delivery into the views. The
 * map loads separately through getMapAsync in initView, so map and data can arrive in either
 * order, and whichever comes second places the camera. setUpDataHome replaces countDownTimer and
 * onDestroyView stops it.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationCount;
import com.almevik.connectevent.navigators.HomeNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.connectevent.viewmodels.HomeViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.helper.ImageHelper;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends MVVMFragment
  implements HomeNavigator, AppConstant, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener,
  GoogleApiClient.ConnectionCallbacks {

  /**
   * Arguments are an empty bundle; all content comes later from the view model.
   */
  public static HomeFragment newInstance() {
    Bundle args = new Bundle();
    HomeFragment fragment = new HomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.img_banner)
  RoundedImageView imgBanner;

  @BindView(R.id.txt_datetime)
  TextView txtDateTime;

  @BindView(R.id.txt_date)
  TextView txtDate;

  @BindView(R.id.txt_hour)
  TextView txtHour;

  @BindView(R.id.txt_minute)
  TextView txtMinute;

  @BindView(R.id.txt_second)
  TextView txtSecond;

  @BindView(R.id.txt_location)
  TextView txtLocation;

  @BindView(R.id.txt_sumary_datetime)
  TextView txtSumaryDatetime;

  @BindView(R.id.layout_countdown)
  ViewGroup layoutCountdown;

  @BindView(R.id.container_swipe)
  RelativeLayout containerSwipe;

  private HomeViewModel viewModel;

  /**
   * Host activity, cast in initView; it is null until then, so each use checks it.
   */
  MainActivity activity;

  private GoogleMap mMap;

  private SupportMapFragment mapFragment;

  /**
   * Latest non-null LoginInfo; it is null until the first delivery, and map taps open MapFragment
   * only once it is set.
   */
  private LoginInfo info;

  CountDownTimer countDownTimer;

  @Override
  protected void registerViewModel() {
    viewModel = getViewModel(HomeViewModel.class);
    if (viewModel != null) {
      viewModel.init();

      // Null values are skipped, so the screen keeps the last data it had.
      viewModel.getSource().observe(this, new Observer<LoginInfo>() {
        @Override public void onChanged(LoginInfo mInfo) {
          if (mInfo != null) {
            info = mInfo;
            setUpDataHome();
          }
        }
      });
    }
  }

  @Override public void onConnected(Bundle bundle) {

  }

  @Override public void onConnectionSuspended(int i) {

  }

  @Override public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  /**
   * Returns the greeting plus the bold, upper-cased user name as markup only when info is loaded
   * and its customer's getNguoiThamDu is non-empty; otherwise it returns an empty string.
   */
  @Override public String getScreenTitle() {
    if (info != null && !StringUtil.isEmpty(info.getCustomer().getNguoiThamDu())) {
      return getResources().getString(R.string.txt_title_hello) +
        "<b> " + app.getUserName().toUpperCase() + "</b>";
    }

    return "";
  }

  private void setUpDataHome() {

    // If the map is not ready, mMap is null and initialMap's catch leaves things as they are;
    // onMapReady later places the camera from info.
    LatLng latLng = new LatLng(info.getConfigs().getMap_lat(), info.getConfigs().getMap_longth());
    initialMap(mMap, latLng, info.getConfigs() != null ? info.getConfigs().getAddress() : "");
    MainActivity activity = (MainActivity) getActivity();
    activity.setScreenTitle(getResources().getString(R.string.txt_title_hello) +
      "<b> " + app.getUserName().toUpperCase() + "</b>");
    if (!StringUtil.isEmpty(info.getConfigs().getAddress())) {
      txtLocation.setText(info.getConfigs().getAddress());
    }

    // A start date of zero or less leaves txtDateTime as the layout has it.
    if (info.getConfigs().getStartDate() > 0) {
      txtDateTime.setText(
        TimeUtil.getTimeString(info.getConfigs().getStartDate() * 1000L, SIMPLE_DATE_HOUR_FORMAT_SPACE));
    }

    if (!StringUtil.isEmpty(info.getConfigs().getBanner())) {
      ImageHelper.loadImage(getContext(), info.getConfigs().getBanner(), imgBanner);
    }

    // Both values are in seconds; the 1000L factor makes milliseconds in long arithmetic, so the
    // product cannot overflow int. Example: server 1,000,000 and start 1,000,100 give 100,000 ms,
    // about 100 one-second ticks.
    long serverTime = info.getConfigs().getServerTime() * 1000L;
    long startTime = info.getConfigs().getStartDate() * 1000L;

    long timeUntilStart = startTime - serverTime;

    // Zero or negative means the start has passed, so the countdown is hidden at once instead of
    // started.
    // A countdown from an earlier delivery stops, so only one timer writes the fields.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    if (timeUntilStart > 0) {
      // Ticks every second down from timeUntilStart; onFinish hides the countdown the same way a
      // past start does.
      countDownTimer = new CountDownTimer(timeUntilStart, 1000) {

        public void onTick(long millisUntilFinished) {
          // Each field is what remains after the next larger unit. Example: 90,061,000 ms gives 1
          // day, 25 − 24 = 1 hour, 1501 − 1500 = 1 minute and 90061 − 90060 = 1 second, shown as
          // 01 01 01 01; %02d pads to two digits but lets days above 99 grow wider.
          String strDay =
            String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
          String strHour = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)));
          String strMinute = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
          String strSecond = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
          txtSecond.setText(strSecond);
          txtMinute.setText(strMinute);
          txtHour.setText(strHour);
          txtDate.setText(strDay);
        }

        public void onFinish() {
          setTimeZero();
        }

      }.start();
    } else {
      setTimeZero();
    }
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_home;
  }

  @Override public void onResume() {
    super.onResume();
    if (activity != null) {
      activity.swipeEnable(true);
    }
  }

  /**
   * Hides both the summary line and the countdown block; nothing in this class shows them again.
   */
  private void setTimeZero() {
    txtSumaryDatetime.setVisibility(View.GONE);
    layoutCountdown.setVisibility(View.GONE);
  }

  @Override public void initView() {
    super.initView();

    activity = (MainActivity) getActivity();
    if (activity != null) {
      activity.setSizeHeaderView(true);
      activity.swipeEnable(true);
    }

    // The map is a child fragment placed in the img_map container; getMapAsync calls onMapReady
    // once the map exists.
    mapFragment = SupportMapFragment.newInstance();
    mapFragment.getMapAsync(this);
    getChildFragmentManager().beginTransaction().add(R.id.img_map, mapFragment).commit();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The countdown writes to this view, so it stops with it.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // Removal can fail, for instance when findFragmentById finds nothing; the exception is printed
    // and teardown goes on.
    try {
      getChildFragmentManager().beginTransaction()
        .remove(getChildFragmentManager().findFragmentById(R.id.img_map)).commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * True only for btnProfile, tv_title_hello, btn_notification and tv_badge; any other id gives
   * false.
   */
  @Override public boolean isActionShow(int id) {
    return id == R.id.btnProfile
      || id == R.id.tv_title_hello
      || id == R.id.btn_notification
      || id == R.id.tv_badge;
  }

  /**
   * Clears the app's stored data, then opens LoginActivity and finishes the host; with CLEAR_TOP,
   * activities above an existing LoginActivity in the task are closed.
   */
  @Override public void navigateMain() {
    app.clearData(getContext());
    //clear back stack
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    getActivity().finish();
  }

  /**
   * Badge text is set only when showing; hiding leaves the old text in place.
   */
  @Override public void hideNotification(boolean hide, String number) {
    final MainActivity activity = (MainActivity) getActivity();
    if (activity != null) {
      // set number notification
      if (!hide) {
        activity.setTextBadge(number);
      }
      // set visibility
      activity.hideNotification(hide);
    }
  }

  @Override public void onViewAppear() {
    super.onViewAppear();
    if (null != viewModel) {
      viewModel.getAllNotificationUnRead(app.getToken());
      // One badge observer at a time: the one from an earlier appearance goes.
      viewModel.getSourceNotification().removeObservers(this);
      viewModel.getSourceNotification().observe(this, new Observer<NotificationCount>() {
        @Override public void onChanged(NotificationCount notificationCount) {
          // 1 to 99 show as is, 100 or more cap at 99, and zero or below hide the badge. Example:
          // 150 shows 99.
          long total = notificationCount.getTotal();
          if (total > 0 && total < 100) {
            hideNotification(false, String.valueOf(total));
          } else if (total >= 100) {
            hideNotification(false, "99");
          } else {
            hideNotification(true, "0");
          }
        }
      });
    }
  }

  @Override public void onViewDisappear() {
    super.onViewDisappear();
    // The badge hides whenever this screen disappears; the next onViewAppear fetches the count
    // again.
    if (activity != null) {
      activity.hideNotification(true);
    }
  }

  @Override public void onResumeFromBackStack() {
    super.onResumeFromBackStack();
    // The header and swipe reset happen only when the view model exists.
    if (viewModel != null) {
      viewModel.getAllNotificationUnRead(app.getToken());
      if (activity != null) {
        activity.setSizeHeaderView(true);
        activity.swipeEnable(true);
      }
    }
  }

  @Override public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    mMap.getUiSettings().setMapToolbarEnabled(true);
    // Starts at 0,0 with no address; setUpDataHome moves the camera once data arrives. Data that
    // came before the map places it at the event at once.
    if (info != null) {
      initialMap(googleMap, new LatLng(info.getConfigs().getMap_lat(), info.getConfigs().getMap_longth()),
        info.getConfigs().getAddress());
    } else {
      initialMap(googleMap, new LatLng(0, 0), "");
    }
  }

  /**
   * Moves the camera to latLng at zoom 17, tilt 30, north up, adds a marker there, and turns
   * gestures off so taps go to setOnClickMap. It works on mMap, not the googleMap argument, and
   * any exception, such as a null mMap, is swallowed. Each call adds another marker and replaces
   * both click listeners.
   */
  private void initialMap(GoogleMap googleMap, LatLng latLng, String title) {
    try {
      CameraPosition currentPlace = new CameraPosition.Builder().target(latLng)
        .zoom(17f)
        .bearing(0)
        .tilt(30)
        .build();
      mMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
      mMap.getUiSettings().setCompassEnabled(true);
      mMap.getUiSettings().setAllGesturesEnabled(false);
      mMap.getUiSettings().setMyLocationButtonEnabled(true);

      mMap.addMarker(new MarkerOptions().position(latLng));

      googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
        @Override public void onMapClick(LatLng latLng) {
          setOnClickMap();
        }
      });
      googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
        @Override public boolean onMarkerClick(Marker marker) {
          setOnClickMap();
          // Returning true consumes the tap, so the map's default marker behaviour (info window
          // and centring) does not run.
          return true;
        }
      });
    } catch (Exception ignored) {
    }
  }

  /**
   * The true flag is passed straight through to switchFragment.
   */
  private void setOnClickMap() {
    if (info != null) {
      switchFragment(MapFragment.newInstance(), true);
    }
  }
}
