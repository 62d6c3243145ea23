/*
 * Shows the event timeline as an expandable list. registerViewModel observes the view model's list
 * of TimeLine objects and passes each emission to updateListTimeline. That method turns each
 * TimeLine into a NavTittleHeader for its title and maps the header to its items. It then builds a
 * new TimeLineExpandAdapter over both collections and expands every group. navigateMain clears app
 * data and returns to LoginActivity.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.NavTittleHeader;
import com.almevik.connectevent.models.TimeLine;
import com.almevik.connectevent.models.TimeLineItem;
import com.almevik.connectevent.navigators.TimeLineNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.TimeLineViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.TimeLineExpandAdapter;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class TimelineFragment extends MVVMFragment implements TimeLineNavigator, AppConstant {
    @BindView(R.id.rcv_time_line)
    ExpandableListView rcvTimeLine;

    private TimeLineViewModel viewModel;
    private TimeLineExpandAdapter timeLineAdapter;
    /**
     * Header-to-items map and header order given to the adapter. Both live as long as the fragment
     * and updateListTimeline only adds to them, so two emissions of 3 timelines leave 6 headers.
     */
    HashMap<NavTittleHeader, List<TimeLineItem>> listDataChild = new HashMap<>();
    List<NavTittleHeader> listDataHeader = new ArrayList<>();

    public static TimelineFragment newInstance() {
        Bundle args = new Bundle();
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(TimeLineViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            viewModel.getSource().observe(this, new Observer<ArrayList<TimeLine>>() {
                @Override
                public void onChanged(@Nullable final ArrayList<TimeLine> timeLines) {
                    updateListTimeline(timeLines);
                }
            });
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_time_line;
    }

    @Override
    public void onViewAppear() {
        super.onViewAppear();

    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_bar_time_line);
    }

    @Override
    public boolean isActionShow(int actionId) {
        return (actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader);

    }

    @Override
    public void initView() {
        super.initView();
        MainActivity activity = (MainActivity) getActivity();
        // The header size and swipe switches are set to false only when an activity is attached.
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        // groups stay expanded: consume group clicks so they cannot collapse
        rcvTimeLine.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void updateListTimeline(ArrayList<TimeLine> listTimeline) {
        for (TimeLine obj : listTimeline) {
            NavTittleHeader header = new NavTittleHeader(obj.getTitle());
            // Headers are added in the order of the incoming list, which is the group order the
            // adapter shows.
            listDataHeader.add(header);
            List<TimeLineItem> timelineItem = obj.getData();
            listDataChild.put(header, timelineItem);
        }
        // A fresh adapter is built on every update and set on the list, replacing the previous
        // one.
        timeLineAdapter = new TimeLineExpandAdapter(getActivity(), listDataHeader, listDataChild);
        rcvTimeLine.setAdapter(timeLineAdapter);
        // Groups are expanded after setAdapter because expansion works on the adapter's groups;
        // with 4 headers, groups 0 to 3 are opened.
        for (int i = 0; i < timeLineAdapter.getGroupCount(); i++)
            rcvTimeLine.expandGroup(i);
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
