/*
 * Links DocumentFragment's rcvDocument field to the RecyclerView with id rcv_document in the given
 * view. The link is made on construction and released in unbind, which works once and throws on a
 * second call.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class DocumentFragment_ViewBinding implements Unbinder {

  private DocumentFragment target;

  public DocumentFragment_ViewBinding(DocumentFragment target, View source) {
    this.target = target;
    
    target.rcvDocument = Utils
      .findRequiredViewAsType(source, R.id.rcv_document, "field 'rcvDocument'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.rcvDocument = null;
  }
}
