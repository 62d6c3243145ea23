/*
 * Shows one notification's title, relative time and content, and asks the view model to mark it
 * read. newInstance serialises the item to JSON with Gson into the arguments, onCreate parses it
 * back into notificationDetail, and initView fills the bound text views from it. This means
 * onCreate must run before initView. The text views are assigned by
 * NotificationDetailFragment_ViewBinding.
 */
package com.almevik.connectevent.views.fragments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.NotificationItem;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.connectevent.viewmodels.NotificationDetailViewModel;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.mvvm.MVVMFragment;

public class NotificationDetailFragment extends MVVMFragment {
    /**
     * Argument key under which newInstance stores the JSON and onCreate looks it up.
     */
    private final static String KEY_CHECK_NOTIFICATION_DETAIL = "KEY_CHECK_NOTIFICATION_DETAIL";
    private NotificationDetailViewModel viewModel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_datetime)
    TextView txtDatetime;
    @BindView(R.id.txt_description)
    TextView txtDescription;

    /**
     * Rebuilt from JSON by Gson, so this is a separate object from the caller's item; changes made
     * here do not reach the list that opened the screen.
     */
    private NotificationItem notificationDetail;

    public static NotificationDetailFragment newInstance(NotificationItem notification) {
        Bundle args = new Bundle();
        args.putString(KEY_CHECK_NOTIFICATION_DETAIL, new Gson().toJson(notification));
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(NotificationDetailViewModel.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_detail_notification;
    }

    @Override
    public String getScreenTitle() {
        return
                getResources().getString(R.string.title_bar_detail_notification);
    }

    @Override
    public boolean isActionShow(int actionId) {
        return actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the key, notificationDetail stays null and initView leaves
        // the text views as they are in the layout.
        if (getArguments() != null && getArguments().containsKey(KEY_CHECK_NOTIFICATION_DETAIL)) {
            notificationDetail = new Gson().fromJson(getArguments().getString(KEY_CHECK_NOTIFICATION_DETAIL), NotificationItem.class);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Passes false to showProgressDialog before filling the views.
        showProgressDialog(false);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        if (notificationDetail != null) {
            // A null content or title is shown as empty text.
            txtDescription.setText(notificationDetail.getContent() != null ? notificationDetail.getContent() : "");
            txtTitle.setText(notificationDetail.getTitle() != null ? notificationDetail.getTitle() : "");
            // created_at is multiplied by 1000L, treating it as seconds and producing milliseconds
            // in long arithmetic; for example 90 becomes 90000 before TimeUtil formats it.
            txtDatetime.setText(TimeUtil.timeAgo(getContext(), notificationDetail.getCreated_at() * 1000L, AppConstant.SIMPLE_DATE_HOUR_FORMAT_NOTIFICATION));
        }
        if (viewModel != null) {
            // The read request uses the id of the item parsed in onCreate.
            viewModel.readNotification(notificationDetail.getId());
        }

    }
}
