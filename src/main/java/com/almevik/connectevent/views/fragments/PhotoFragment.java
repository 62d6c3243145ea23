/*
 * Shows photos in a two-column staggered grid and opens a full-screen viewer for the tapped photo.
 * registerViewModel observes the view model's photo list and passes each emission to
 * updateListPhoto, which hands it to the adapter. setupRecyclerView, called from initView, creates
 * that adapter, so initView must run before the first list arrives. A tap passes the adapter's
 * whole list and the tapped index to FullScreenImageFragment. navigateMain clears app data and
 * returns to LoginActivity.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.navigators.PhotoNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.PhotoViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.PhotoAdapter;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class PhotoFragment extends MVVMFragment implements PhotoNavigator, AppConstant {
    @BindView(R.id.rcv_photo)
    RecyclerView rcvPhoto;

    private PhotoViewModel viewModel;
    /**
     * Created once and kept across view recreation; both updateListPhoto and the click handler go
     * through it.
     */
    private PhotoAdapter photoAdapter;

    public static PhotoFragment newInstance() {
        Bundle args = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(PhotoViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            viewModel.getSource().observe(this, new Observer<ArrayList<PhotoItem>>() {
                @Override
                public void onChanged(@Nullable final ArrayList<PhotoItem> photoItems) {
                    updateListPhoto(photoItems);
                }
            });
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_photo;
    }

    @Override
    public String getScreenTitle() {
        return
                getResources().getString(R.string.title_bar_photo);
    }

    @Override
    public boolean isActionShow(int actionId) {
        return (actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader);

    }

    private void setupRecyclerView() {
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(getActivity());
        }
        // Two columns laid out vertically; a staggered grid packs cells of different heights
        // without forcing aligned rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcvPhoto.setLayoutManager(layoutManager);
        rcvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the adapter's current list together with the tapped position; for
                // position 3, the viewer receives all items plus index 3.
                PhotoFragment.this.switchFragment(FullScreenImageFragment.newInstance(photoAdapter.getLstPhoto(), position), true);
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        MainActivity activity = (MainActivity) getActivity();
        // While this screen is shown, false is passed to the activity's header size and swipe
        // switches, but only when an activity is attached.
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        setupRecyclerView();
    }

    @Override
    public void updateListPhoto(ArrayList<PhotoItem> photos) {
        // Unlike updateListNotification, nothing is cleared first; how addPhotos treats items the
        // adapter already holds is decided inside the adapter.
        photoAdapter.addPhotos(photos);
    }

    @Override
    public void navigateMain() {
        // Same logout path as the other fragments: clear data, start LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, then finish this activity.
        app.clearData(getContext());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //noinspection ConstantConditions
        getActivity().finish();
    }

}
