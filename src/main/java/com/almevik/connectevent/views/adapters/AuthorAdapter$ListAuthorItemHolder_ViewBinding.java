/*
 * Fills the view fields of an author row holder from its row layout, and nulls them again on
 * unbind. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, so the
 * class name must follow the holder's name. Each id here must match the holder's @BindView id.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;

public class AuthorAdapter$ListAuthorItemHolder_ViewBinding implements Unbinder {
  private AuthorAdapter.ListAuthorItemHolder target;

  /**
   * Looks up each view under source by id. A missing view, or one of another type, throws, so the
   * row layout must contain all six ids. viewDivider is taken as any View, with no type check.
   */
  public AuthorAdapter$ListAuthorItemHolder_ViewBinding(
      AuthorAdapter.ListAuthorItemHolder target, View source) {
    this.target = target;

    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtWorkUnit = Utils.findRequiredViewAsType(source, R.id.txt_work_unit, "field 'txtWorkUnit'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'imgAuthor'", RoundedImageView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a second call finds null and throws.
    AuthorAdapter.ListAuthorItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.txtCategory = null;
    target.txtWorkUnit = null;
    target.txtPosition = null;
    target.imgAuthor = null;
    target.viewDivider = null;
  }
}
