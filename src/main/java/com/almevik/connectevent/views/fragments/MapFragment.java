/*
 * Shows a map centred on the event coordinates carried in the login info, and keeps the activity's
 * notification badge in step with the unread count. registerViewModel observes two view-model
 * sources. Each non-null LoginInfo is stored in info and triggers setUpDataHome, which installs a
 * fresh SupportMapFragment. That map's onMapReady reads the same info to place the camera and
 * marker, so info must be set before the map becomes ready. NotificationCount emissions are turned
 * into badge text and passed to hideNotification, while navigateMain clears app data and returns
 * to LoginActivity.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationCount;
import com.almevik.connectevent.navigators.HomeNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.HomeViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.mvvm.MVVMFragment;

/**
 * Full map screen that shows the event location once login info arrives. As HomeNavigator it
 * also drives the notification badge and the return to login.
 */
@SuppressWarnings("unused")
public class MapFragment extends MVVMFragment implements HomeNavigator, AppConstant, OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {
    /**
     * Obtained in registerViewModel; if it is null, nothing is observed and onResumeFromBackStack
     * skips calling init.
     */
    private HomeViewModel viewModel;
    /**
     * Child map placed in img_map by the latest setUpDataHome call; replaced on each non-null
     * login info emission.
     */
    private SupportMapFragment mapFragment;
    /**
     * Map handed over by onMapReady and used to move the camera.
     */
    private GoogleMap mMap;
    /**
     * Last non-null LoginInfo received; onMapReady reads its configs for latitude, longitude and
     * address.
     */
    private LoginInfo info;

    /**
     * Creates the fragment with an empty arguments bundle; everything the screen shows comes from
     * the view model instead.
     */
    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(HomeViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            viewModel.getSource().observe(this, new Observer<LoginInfo>() {
                @Override
                public void onChanged(@Nullable LoginInfo loginInfo) {
                    // Null emissions are ignored, so the map and title keep the last login info.
                    if (loginInfo != null) {
                        info = loginInfo;
                        setUpDataHome();
                    }
                }
            });
            viewModel.getSourceNotification().observe(this, new Observer<NotificationCount>() {
                @Override
                public void onChanged(NotificationCount notificationCount) {
                    // Badge rules: 1 to 99 shows the count itself, 100 or more is capped at the
                    // text "99", and 0 or below hides the badge. For example 42 shows "42", 150
                    // shows "99" and 0 hides it.
                    long number = notificationCount.getTotal();
                    if (number > 0 && number < 100) {
                        hideNotification(false, String.valueOf(number));
                    } else if (number >= 100) {
                        hideNotification(false, "99");
                    } else {
                        hideNotification(true, "0");
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_map;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.txt_map_direct);
    }

    private void setUpDataHome() {
        // Every non-null login info emission puts a new SupportMapFragment in place of the one in
        // the img_map container. getMapAsync is registered before the replace, and onMapReady
        // fires once that map is ready.
        mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);
        getChildFragmentManager().beginTransaction().replace(R.id.img_map, mapFragment).commit();
        ((MainActivity) getActivity()).setScreenTitle(getResources().getString(R.string.txt_title_hello) + "<b> " + app.getUserName() + "</b>");
    }

    @Override
    public boolean isActionShow(int actionId) {
        // Only the back button and the title are shown; unlike the other fragments here,
        // layoutHeader is not in the list.
        return actionId == R.id.btnBack || actionId == R.id.tvTitle;
    }

    @Override
    public void initView() {
        super.initView();
        // While this screen is shown, false is passed to the activity's header size and swipe
        // switches; this step is skipped when no activity is attached.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
    }

    @Override
    public void navigateMain() {
        // Clears stored app data, opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, then finishes
        // the current activity so that back does not return to it.
        app.clearData(getContext());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //noinspection ConstantConditions
        getActivity().finish();
    }

    @Override
    public void hideNotification(boolean isHide, String number) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Badge text is set only when the badge is to be shown; hiding changes only visibility
            // and leaves the previous text in place.
            if (!isHide) {
                activity.setTextBadge(number);
            }
            activity.hideNotification(isHide);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes whatever fragment sits in img_map after the view is destroyed. Any exception
        // from the lookup or the transaction is caught and printed, so teardown still completes.
        try {
            getChildFragmentManager().beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.img_map)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeFromBackStack() {
        super.onResumeFromBackStack();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // On return from the back stack init is called again, but only while an activity is
            // attached and the view model was obtained.
            if (viewModel != null) {
                viewModel.init();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;

            // Coordinates come from info's configs, so this depends on the login observer having
            // stored info before setUpDataHome requested the map.
            LatLng coordinate = new LatLng(info.getConfigs().getMap_lat(), info.getConfigs().getMap_longth());
            // Camera target is the event point, with a close zoom of 17, bearing 0 so that north
            // is up, and a tilt of 30 degrees.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(coordinate)
                    .zoom(17)
                    .bearing(0)
                    .tilt(30)
                    .build();

            // Animates to the position rather than jumping there.
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            UiSettings settings = googleMap.getUiSettings();
            settings.setCompassEnabled(true);

            // One marker at the same coordinate, titled with the configured address.
            googleMap.addMarker(new MarkerOptions()
                    .position(coordinate)
                    .title(info.getConfigs().getAddress()));

        } catch (Exception e) {

        }
    }

    /**
     * These three connection callbacks have empty bodies; no GoogleApiClient is created in this
     * class, and the map is obtained through getMapAsync.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }
}
