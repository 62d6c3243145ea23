/*
 * Sets the four view fields of a document row holder from its row layout and nulls them on unbind.
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, and each id
 * here must match the holder's @BindView id.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class DocumentAdapter$ListDocumentItemHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.ListDocumentItemHolder target;

  /**
   * Throws if any of the four ids is missing from source, or if a text id is not a TextView.
   */
  public DocumentAdapter$ListDocumentItemHolder_ViewBinding(
      DocumentAdapter.ListDocumentItemHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    DocumentAdapter.ListDocumentItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAuthor = null;
    target.txtDateTime = null;
    target.viewDivider = null;
  }
}
