/*
 * Links LetterFragment's imgLetter to the RoundedImageView with id img_letter, throwing if it is
 * missing or of another type. unbind releases it once and throws on a second call.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;

public class LetterFragment_ViewBinding implements Unbinder {

  private LetterFragment target;

  public LetterFragment_ViewBinding(LetterFragment target, View source) {
    this.target = target;
    
    target.imgLetter = Utils
      .findRequiredViewAsType(source, R.id.img_letter, "field 'imgLetter'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    LetterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.imgLetter = null;
  }
}
