/*
 * Shows a list of timeline entries in a RecyclerView, one row per TimeLineItem with start and end
 * time, title, description, a status icon and a divider. Callers append with addTimeLines or reset
 * with clearData. Each bind reads the item at its position from the shared list, formats its
 * times, picks the icon from whether the event has not started, is running or is over, and hides
 * the divider on the final row only, which is why appending also rebinds the previous last row.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.TimeLineItem;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.core.common.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends BaseRecycleViewAdapter implements AppConstant {

    /**
     * Backing list read by count, item lookup and binding; the last-row check in onBindingData
     * compares against its current size.
     */
    private List<TimeLineItem> lstTimeLine = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private TimeLineAdapter.OnItemClickListener listener;

    public TimeLineAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(TimeLineAdapter.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    @Override
    public TimeLineItem getItem(int position) {
        return lstTimeLine.get(position);
    }

    @Override
    public BaseRecycleViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with attachToRoot false; the RecyclerView adds it to the parent.
        return new TimeLineAdapter.ListReportItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_timeline_item_timeline, parent, false));
    }

    @Override
    public int getItemCount() {
        return lstTimeLine.size();
    }

    public void clearData() {
        lstTimeLine.clear();
        notifyDataSetChanged();
    }

    /**
     * Same contract as the other append method: null is ignored and items go to the end. The
     * insert is reported with (old size, added count), and the old last row is rebound for its
     * divider.
     */
    public void addTimeLines(List<TimeLineItem> timeLineItems) {
        if (timeLineItems == null) {
            return;
        }
        final int indexStart = lstTimeLine.size();
        final int itemCount = timeLineItems.size();
        lstTimeLine.addAll(timeLineItems);
        notifyItemRangeInserted(indexStart, itemCount);
        // With 4 rows and 3 added, the insert is (4, 3) and row 3 is rebound so its divider shows;
        // with an empty list there is no earlier row to refresh.
        if (indexStart > 0) notifyItemChanged(indexStart - 1);
    }

    public class ListReportItemHolder extends TimeLineAdapter.BaseViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time_start)
        TextView txtTimeStart;
        @BindView(R.id.txt_time_end)
        TextView txtTimeEnd;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.status)
        ImageView status;
        @BindView(R.id.view_divider)
        View viewDivider;

        public ListReportItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the tapped row's layout position to the listener, then rebinds
                        // every row; without a listener the tap is ignored.
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        protected void onBindingData(int position) {
            TimeLineItem timeLineItem = lstTimeLine.get(position);

            // Vietnamese locale renders the AM/PM marker as SA/CH
            txtTimeStart.setText(TimeUtil.getTimeString(timeLineItem.getTime_start() * 1000L, SIMPLE_DATE_HOUR_FORMAT_12_HOUR).replace("SA", "AM").replace("CH", "PM"));
            // Times are stored in seconds and converted to milliseconds before formatting, and
            // replace swaps every occurrence of each marker.
            txtTimeEnd.setText(TimeUtil.getTimeString(timeLineItem.getTime_end() * 1000L, SIMPLE_DATE_HOUR_FORMAT_12_HOUR).replace("SA", "AM").replace("CH", "PM"));
            txtTitle.setText(timeLineItem.getTitle());
            txtDescription.setText(timeLineItem.getContent());

            // Any status other than HAPPENING or HAPPENED, including an event not yet started,
            // falls to the last icon.
            AppConstant.EventStatus eventStatus = TimeUtil.checkStatusTime(timeLineItem.getTime_start() * 1000L, timeLineItem.getTime_end() * 1000L);
            if (eventStatus.getValue() == AppConstant.EventStatus.HAPPENING.getValue()) {
                status.setImageDrawable(context.getDrawable(R.drawable.ic_happening));
            } else if (eventStatus.getValue() == AppConstant.EventStatus.HAPPENED.getValue()) {
                status.setImageDrawable(context.getDrawable(R.drawable.ic_happened));
            } else {
                status.setImageDrawable(context.getDrawable(R.drawable.ic_not_happend));
            }

            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            if (position == lstTimeLine.size() - 1) {
                viewDivider.setVisibility(View.INVISIBLE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
