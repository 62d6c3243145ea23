/*
 * Wires the bottom sheet's save and share buttons, found in the given view, to onClickSaveSDCard
 * and onClickShare through debouncing click listeners, and keeps both buttons so unbind can detach
 * them. unbind may run once; after it the target is null and a second call throws
 * IllegalStateException.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  /**
   * Save button, kept so unbind can remove its listener.
   */
  private View view7f0a0057;

  /**
   * Share button, kept so unbind can remove its listener.
   */
  private View view7f0a0058;

  public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_sdcard, "method 'onClickSaveSDCard'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveSDCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    view7f0a0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
  }
}
