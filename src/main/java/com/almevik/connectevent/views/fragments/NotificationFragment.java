/*
 * Lists notifications in a RecyclerView and opens the detail screen for an item. registerViewModel
 * observes the view model's list and hands each emission to updateListNotification, which replaces
 * the adapter contents and scrolls back to the saved row. setupRecyclerView, called from initView,
 * creates the adapter and layout manager that updateListNotification uses, so initView must run
 * before the first list is delivered. A tap records the first fully visible row, marks the item
 * read and passes it to the view model. navigateNotificationDetail pushes
 * NotificationDetailFragment for a given item.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.NotificationItem;
import com.almevik.connectevent.navigators.NotificationNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.NotificationViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.NotificationAdapter;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class NotificationFragment extends MVVMFragment implements NotificationNavigator, AppConstant {
    /**
     * Shared by the click handler, which reads the first fully visible row, and
     * updateListNotification, which scrolls back to it; recreated on every setupRecyclerView call.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.rcv_notification)
    RecyclerView rcvNotification;

    private NotificationViewModel viewModel;
    private NotificationAdapter notificationAdapter;
    /**
     * Static, so the saved row is shared by every instance and outlives a recreated fragment. It
     * is set on a tap, used after each list update and reset to 0 in onViewDisappear.
     */
    private static int displayedposition = 0;

    public static NotificationFragment newInstance() {
        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(NotificationViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            viewModel.getSource().observe(this, new Observer<ArrayList<NotificationItem>>() {
                @Override
                public void onChanged(@Nullable final ArrayList<NotificationItem> notificationItems) {
                    updateListNotification(notificationItems);
                }
            });
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notification;
    }

    @Override
    public String getScreenTitle() {
        return
                getResources().getString(R.string.title_bar_notification);
    }

    @Override
    public boolean isActionShow(int actionId) {
        return (actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader);

    }

    private void setupRecyclerView() {
        // init recycle list & adapter
        if (notificationAdapter == null) {
            notificationAdapter = new NotificationAdapter(getActivity());
        }
        layoutManager = new LinearLayoutManager(getContext());
        rcvNotification.setLayoutManager(layoutManager);
        rcvNotification.setAdapter(notificationAdapter);

        notificationAdapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved before the read request so that the reloaded list can return here;
                // findFirstCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when
                // no row is fully visible.
                displayedposition = layoutManager.findFirstCompletelyVisibleItemPosition();
                NotificationItem notification = notificationAdapter.getItem(position);
                if(viewModel != null){
                    // Marks the item read locally and redraws only that row. Then the view model
                    // marks it read on the server, reloads the list and opens the detail.
                    if(notification.getIsRead() == 0) {
                        notification.setIsRead(1);
                        notificationAdapter.notifyItemChanged(position);
                    }
                    viewModel.readNotification(notification.getId(), notification);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        setupRecyclerView();
    }

    @Override
    public void updateListNotification(ArrayList<NotificationItem> notifies) {
        // Clearing before adding makes each emission replace the list rather than extend it. The
        // scroll then restores the saved row: if row 12 was first fully visible at the tap, the
        // reloaded list opens at 12.
        notificationAdapter.clearData();
        notificationAdapter.addNotifications(notifies);
        layoutManager.scrollToPosition(displayedposition);
    }

    @Override
    public void navigateMain() {
        // Same logout path as the map screen: clear data, start LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, then finish this activity.
        app.clearData(getContext());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //noinspection ConstantConditions
        getActivity().finish();
    }

    @Override
    public void navigateNotificationDetail(NotificationItem notifyItem) {
        // Passes the item along, and the detail screen receives it as JSON in its arguments.
        switchFragment(NotificationDetailFragment.newInstance(notifyItem), true);
    }

    @Override
    public void onResumeFromBackStack() {
        super.onResumeFromBackStack();
    }

    @Override
    public void onViewDisappear() {
        super.onViewDisappear();
        // Resetting here makes a later visit start at the top instead of at the last tapped row.
        displayedposition = 0;
    }
}
