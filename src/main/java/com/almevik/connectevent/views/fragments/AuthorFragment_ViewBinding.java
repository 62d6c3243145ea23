/*
 * Looks up the author RecyclerView in the given view and stores it into the fragment's rcvAuthor.
 * unbind clears that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class AuthorFragment_ViewBinding implements Unbinder {
  private AuthorFragment target;

  public AuthorFragment_ViewBinding(AuthorFragment target, View source) {
    this.target = target;

    target.rcvAuthor = Utils.findRequiredViewAsType(source, R.id.rcv_author, "field 'rcvAuthor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAuthor = null;
  }
}
