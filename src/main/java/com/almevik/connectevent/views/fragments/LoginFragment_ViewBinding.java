/*
 * Links LoginFragment's two inputs and two labels to the layout and wires the hotline label and
 * login button to the fragment's click methods. The constructor keeps both clickable views so
 * unbind can remove their listeners before clearing every field. unbind runs once and throws if
 * called again.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class LoginFragment_ViewBinding implements Unbinder {

  private LoginFragment target;

  private View txtHotlineView;

  private View btnLoginView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;
    
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtEvent = Utils.findRequiredViewAsType(source, R.id.edt_event, "field 'edtEvent'", EditText.class);
    // txtHotline is both a field and a click target, so the view is found once, cast for the field
    // and kept for the listener.
    View view = Utils
      .findRequiredView(source, R.id.txt_hotline, "field 'txtHotline' and method 'onClickHotLine'");
    target.txtHotline = Utils.castView(view, R.id.txt_hotline, "field 'txtHotline'", TextView.class);

    txtHotlineView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHotLine();
      }
    });
    target.txtVersion = Utils
      .findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.edtEmail = null;
    target.edtEvent = null;
    target.txtHotline = null;
    target.txtVersion = null;

    // Removing the listeners stops a late click from calling into the unbound fragment.
    txtHotlineView.setOnClickListener(null);
    txtHotlineView = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
