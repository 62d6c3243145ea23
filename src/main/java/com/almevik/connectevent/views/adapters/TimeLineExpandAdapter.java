/*
 * Feeds an ExpandableListView with day groups and the timeline entries under each. Groups come
 * from the header list in order, and each group's children come from the map keyed by that header
 * object, so every header needs a map entry or child lookups fail with a NullPointerException.
 * Child rows reuse the timeline row layout and show times, title, description and a status
 * background with a matching title colour; group rows show the header text, turning headers that
 * carry a date into a day, month and year label.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.NavTittleHeader;
import com.almevik.connectevent.models.TimeLineItem;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeLineExpandAdapter extends BaseExpandableListAdapter implements AppConstant {
    /**
     * Used only to get the inflater for new rows.
     */
    private Context _context;
    // header titles
    List<NavTittleHeader> _listDataHeader;
    // child items per header
    HashMap<NavTittleHeader, List<TimeLineItem>> _listDataChild;

    public TimeLineExpandAdapter(Context context, List<NavTittleHeader> listDataHeader, HashMap<NavTittleHeader, List<TimeLineItem>> listChildData) {

        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are just positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TimeLineItem item = (TimeLineItem) getChild(groupPosition, childPosition);

        // Only a missing convertView is inflated; recycled rows are refilled below. With a null
        // root the layout's root layout parameters are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.fragment_timeline_item_timeline, null);
        }
        TextView txtTitle = convertView.findViewById(R.id.txt_title);
        TextView txtTimeStart = convertView.findViewById(R.id.txt_time_start);
        TextView txtTimeEnd = convertView.findViewById(R.id.txt_time_end);
        TextView txtDescription = convertView.findViewById(R.id.txt_description);
        // The status indicator is handled as a plain View and shows its icon as a background
        // resource.
        View status = convertView.findViewById(R.id.status);
        View view_divider = convertView.findViewById(R.id.view_divider);

        // Vietnamese locale renders the AM/PM marker as SA/CH
        txtTimeStart.setText(TimeUtil.getTimeString(item.getTime_start() * 1000L, SIMPLE_DATE_HOUR_FORMAT_12_HOUR).replace("SA", "AM").replace("CH", "PM"));
        txtTimeEnd.setText(TimeUtil.getTimeString(item.getTime_end() * 1000L, SIMPLE_DATE_HOUR_FORMAT_12_HOUR).replace("SA", "AM").replace("CH", "PM"));
        txtTitle.setText(item.getTitle());
        txtDescription.setText(item.getContent());

        // Only HAPPENING gets the highlight title colour; HAPPENED and every other status share
        // the second colour, and the title colour is set on each call so recycled rows don't keep
        // it.
        AppConstant.EventStatus eventStatus = TimeUtil.checkStatusTime(item.getTime_start() * 1000L, item.getTime_end() * 1000L);
        if (eventStatus.getValue() == AppConstant.EventStatus.HAPPENING.getValue()) {
            status.setBackgroundResource(R.drawable.ic_happening);
            txtTitle.setTextColor(Color.parseColor("#F67D41"));
        } else if (eventStatus.getValue() == AppConstant.EventStatus.HAPPENED.getValue()) {
            status.setBackgroundResource(R.drawable.ic_happened);
            txtTitle.setTextColor(Color.parseColor("#261245"));
        } else {
            status.setBackgroundResource(R.drawable.ic_not_happend);
            txtTitle.setTextColor(Color.parseColor("#261245"));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same map lookup as getChild; a header mapped to an empty list gives a group with no
        // children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NavTittleHeader item = (NavTittleHeader) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nav_menu_adapter, null);
        }
        TextView textTittle = convertView.findViewById(R.id.textTittle);
        // Headers containing the day prefix have it removed and the rest parsed with the title
        // date pattern; others are shown unchanged.
        if (item.getTextHeader().contains("Ngày")) {
            String date = item.getTextHeader().replace("Ngày ", "");
            // A new formatter is made per call and uses the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATE_HOUR_FORMAT_TITLE);
            try {
                Date mDate = sdf.parse(date);

                Calendar calendar = Calendar.getInstance();

                calendar.setTimeInMillis(mDate.getTime());

                // Calendar months count from zero, so MONTH 2 becomes 3; a header parsed to day 5
                // in that month reads "5, Tháng 3 - " followed by the year.
                textTittle.setText(calendar.get(Calendar.DAY_OF_MONTH) + ", Tháng " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.YEAR));

            } catch (ParseException e) {
                // If parsing fails, the header is shown as it came.
                e.printStackTrace();
                textTittle.setText(item.getTextHeader());
            }
        } else {
            textTittle.setText(item.getTextHeader());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions used as ids change when the data changes, so ids can't be stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable.
        return true;
    }
}
