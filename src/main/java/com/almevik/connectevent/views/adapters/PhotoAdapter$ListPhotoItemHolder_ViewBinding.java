/*
 * Connects a photo row holder to its views. The constructor finds three child views of the row by
 * id, with each lookup failing if a view is missing or of the wrong type, and stores them in the
 * holder's fields; unbind later releases the holder and nulls those fields.
 */
package com.almevik.connectevent.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;

public class PhotoAdapter$ListPhotoItemHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ListPhotoItemHolder target;

  public PhotoAdapter$ListPhotoItemHolder_ViewBinding(PhotoAdapter.ListPhotoItemHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo_round, "field 'imgPhoto'", RoundedImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_photo_round, "field 'txtTitle'", TextView.class);
    target.txtTimeAgo = Utils.findRequiredViewAsType(source, R.id.txt_time_ago_round, "field 'txtTimeAgo'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ListPhotoItemHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txtTitle = null;
    target.txtTimeAgo = null;
  }
}
