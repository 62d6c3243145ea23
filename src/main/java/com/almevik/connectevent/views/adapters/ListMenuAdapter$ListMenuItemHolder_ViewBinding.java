/*
 * Binds the title and icon fields of a menu row holder from its layout and nulls them on unbind.
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class ListMenuAdapter$ListMenuItemHolder_ViewBinding implements Unbinder {
  private ListMenuAdapter.ListMenuItemHolder target;

  public ListMenuAdapter$ListMenuItemHolder_ViewBinding(
      ListMenuAdapter.ListMenuItemHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The field imgUrl is filled from the view with id imgIcon, matching the holder's @BindView.
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgUrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListMenuAdapter.ListMenuItemHolder target = this.target;
    // Throws on a second unbind, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgUrl = null;
  }
}
