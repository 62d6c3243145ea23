/*
 * Connects an ImageOverlayView to its layout: it looks up the description TextView into the
 * target's field and routes share button clicks to onClickBottomSheet through a debouncing
 * listener. unbind undoes both and may be called once; a second call throws IllegalStateException.
 */
package com.almevik.connectevent.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class ImageOverlayView_ViewBinding implements Unbinder {
  private ImageOverlayView target;

  /**
   * The share button is kept so unbind can detach its listener.
   */
  private View view7f0a0054;

  public ImageOverlayView_ViewBinding(ImageOverlayView target) {
    this(target, target);
  }

  public ImageOverlayView_ViewBinding(final ImageOverlayView target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClickBottomSheet'");
    view7f0a0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    ImageOverlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail at the check above.
    this.target = null;

    target.tvDescription = null;

    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
  }
}
