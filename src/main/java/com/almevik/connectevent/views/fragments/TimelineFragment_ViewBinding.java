/*
 * Looks up the timeline list view in the fragment's root view and stores it in the fragment's
 * rcvTimeLine field, then clears that field again on unbind.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    target.rcvTimeLine = Utils
        .findRequiredViewAsType(source, R.id.rcv_time_line, "field 'rcvTimeLine'",
            ExpandableListView.class);
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    // Unbinding works once: target is nulled just below, so a second call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTimeLine = null;
  }
}
