/*
 * Sets the title, description, time and divider fields of a notification row holder, and nulls
 * them on unbind. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class NotificationAdapter$ListNotificationItemHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ListNotificationItemHolder target;

  /**
   * This runs for holders from both row layouts, so each layout must hold all four ids. A missing
   * id, or a text id that is not a TextView, throws.
   */
  public NotificationAdapter$ListNotificationItemHolder_ViewBinding(
      NotificationAdapter.ListNotificationItemHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtTimeAgo = Utils.findRequiredViewAsType(source, R.id.txt_time_ago, "field 'txtTimeAgo'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws.
    NotificationAdapter.ListNotificationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
    target.txtTimeAgo = null;
    target.viewDivider = null;
  }
}
