/*
 * Fills MainActivity's view fields from a view tree and attaches three click listeners, then
 * undoes all of it in unbind. The constructor looks up each id in the source view. If a view is
 * missing or has the wrong type, the lookup fails with the quoted field description. It stores the
 * three clickable views so their listeners can be removed later. unbind clears the target, every
 * bound field and the stored views, so it can run only once.
 */
package com.almevik.connectevent.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.almevik.connectevent.R;
import com.almevik.connectevent.views.custom.ListviewNavMenu;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View txtUsernameView;
  private View txtVersionView;
  private View imgProfileView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id must be found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_username, "field 'txtUsername' and method 'onClickUserName'");
    target.txtUsername = Utils.castView(view, R.id.txt_username, "field 'txtUsername'", TextView.class);
    txtUsernameView = view;
    // Butter Knife's debouncing listener drops repeated taps that arrive within its debounce
    // window before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserName();
      }
    });
    target.lstNavMenu = Utils.findRequiredViewAsType(source, R.id.lsv_nav_menu, "field 'lstNavMenu'", ListviewNavMenu.class);
    view = Utils.findRequiredView(source, R.id.txt_version, "field 'txtVersion' and method 'onClickVersion'");
    target.txtVersion = Utils.castView(view, R.id.txt_version, "field 'txtVersion'", TextView.class);
    txtVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'viewHeader'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleHello = Utils.findRequiredViewAsType(source, R.id.tv_title_hello, "field 'tvTitleHello'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onClickImgProfile'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", CircularImageView.class);
    imgProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgProfile();
      }
    });
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.txtUsername = null;
    target.lstNavMenu = null;
    target.txtVersion = null;
    target.viewHeader = null;
    target.tvTitle = null;
    target.tvTitleHello = null;
    target.imgProfile = null;
    target.tvBadge = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    txtUsernameView.setOnClickListener(null);
    txtUsernameView = null;
    txtVersionView.setOnClickListener(null);
    txtVersionView = null;
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
  }
}
