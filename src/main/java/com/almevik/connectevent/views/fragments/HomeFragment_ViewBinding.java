/*
 * Links HomeFragment's ten view fields to views in the given layout and later releases them. The
 * constructor looks up each id and casts it to the field's type. unbind clears the target and
 * every field, so the fragment no longer holds the destroyed views.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;

public class HomeFragment_ViewBinding implements Unbinder {

  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;
    
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // any of these ids fails at binding rather than later in use.
    target.imgBanner = Utils
      .findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RoundedImageView.class);
    target.txtDateTime = Utils
      .findRequiredViewAsType(source, R.id.txt_datetime, "field 'txtDateTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtHour = Utils.findRequiredViewAsType(source, R.id.txt_hour, "field 'txtHour'", TextView.class);
    target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'txtMinute'", TextView.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second, "field 'txtSecond'", TextView.class);
    target.txtLocation = Utils
      .findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtSumaryDatetime = Utils
      .findRequiredViewAsType(source, R.id.txt_sumary_datetime, "field 'txtSumaryDatetime'", TextView.class);
    target.layoutCountdown = Utils
      .findRequiredViewAsType(source, R.id.layout_countdown, "field 'layoutCountdown'", ViewGroup.class);
    target.containerSwipe = Utils
      .findRequiredViewAsType(source, R.id.container_swipe, "field 'containerSwipe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind works once: target is cleared first, so a second call finds null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.imgBanner = null;
    target.txtDateTime = null;
    target.txtDate = null;
    target.txtHour = null;
    target.txtMinute = null;
    target.txtSecond = null;
    target.txtLocation = null;
    target.txtSumaryDatetime = null;
    target.layoutCountdown = null;
    target.containerSwipe = null;
  }
}
