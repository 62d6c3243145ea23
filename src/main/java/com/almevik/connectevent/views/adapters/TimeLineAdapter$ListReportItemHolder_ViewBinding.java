/*
 * Connects a timeline row holder to its views. The constructor finds six child views by id and
 * stores them in the holder's fields, and unbind releases the holder and nulls those fields; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class TimeLineAdapter$ListReportItemHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.ListReportItemHolder target;

  public TimeLineAdapter$ListReportItemHolder_ViewBinding(TimeLineAdapter.ListReportItemHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    // The divider is only shown or hidden, so it is looked up as a plain View with no type check.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    TimeLineAdapter.ListReportItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the holder stops holding its views.
    target.txtTitle = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.txtDescription = null;
    target.status = null;
    target.viewDivider = null;
  }
}
