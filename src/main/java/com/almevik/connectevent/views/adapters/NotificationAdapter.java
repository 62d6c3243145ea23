/*
 * Lists notifications in a RecyclerView, drawing read and unread entries from two row layouts.
 * getItemViewType turns each entry's isRead flag into a view type, and onCreateViewHolder picks
 * the layout from that type. One holder class binds the title, content, time ago and divider in
 * both layouts. addNotifications appends to lstNotification and clearData empties it, and each
 * notifies the view. A row click hands the row view and layout position to the listener, then
 * rebinds every row, which also asks for each view type again. So if the listener changes an
 * entry's isRead flag, that row can switch layout.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.NotificationItem;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.core.common.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseRecycleViewAdapter {

    private List<NotificationItem> lstNotification = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private OnItemClickListener listener;
    /**
     * These view type codes are returned by getItemViewType and tested in onCreateViewHolder, so
     * the two must stay distinct.
     */
    private static int TYPE_READ = 1;
    private static int TYPE_UNREAD = 2;



    public NotificationAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public NotificationItem getItem(int position) {
        return this.lstNotification.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 counts as unread; any other value, such as 1 or 5, gives TYPE_READ.
        if(lstNotification.get(position).getIsRead() == 0){
            return TYPE_UNREAD;
        }else{
            return TYPE_READ;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets the read layout; every other type, here only 2, gets the unread layout.
        if(i == TYPE_READ) {
            return new ListNotificationItemHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fragment_notification_item_notification_readed, viewGroup, false));
        }else{
            return new ListNotificationItemHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fragment_notification_item_notification, viewGroup, false));
        }

    }

    @Override
    public int getItemCount() {
        return lstNotification.size();
    }

    /**
     * This is an inner class, so it reads lstNotification, context and listener. One class serves
     * both view types, so both layouts need the ids below.
     */
    public class ListNotificationItemHolder extends BaseViewHolder {


        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_time_ago)
        TextView txtTimeAgo;
        @BindView(R.id.view_divider)
        View viewDivider;


        public ListNotificationItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, a click changes nothing and rebinds nothing.
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        protected void onBindingData(int position) {
            // created_at is scaled with 1000L, so the product is a long. For example, 3,000,000
            // seconds becomes 3,000,000,000 ms, which would not fit an int.
            NotificationItem mNotification = lstNotification.get(position);
            // A null title or content shows as empty text rather than the word null.
            this.txtTitle.setText(mNotification.getTitle() != null ? mNotification.getTitle() : "");
            this.txtDescription.setText(mNotification.getContent() != null ? mNotification.getContent() : "");
            // created_at is in seconds
            this.txtTimeAgo.setText(TimeUtil.timeAgo(context, mNotification.getCreated_at() * 1000L, AppConstant.SIMPLE_DATE_HOUR_FORMAT_NOTIFICATION));
            // Hide the divider under the last row only; recycled holders must show it again
            if (position == lstNotification.size() - 1) {
                this.viewDivider.setVisibility(View.INVISIBLE);
            } else {
                this.viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, int position);
    }

    public void clearData() {
        lstNotification.clear();
        // A full data-set change is reported because every row is removed.
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. start is the index of the first appended row; the rows are reported
     * with the change itself, and the old last row shows its divider again.
     */
    public void addNotifications(List<NotificationItem> lst) {
        if (lst == null)
            return;
        // Example: 2 rows plus 2 new ones gives start 2; rows 2 and 3 are reported inserted and
        // row 1 is rebound so its divider shows.
        int start = lstNotification.size();
        this.lstNotification.addAll(lst);
        notifyItemRangeInserted(start, lst.size());
        if (start > 0) notifyItemChanged(start - 1);

    }
}
