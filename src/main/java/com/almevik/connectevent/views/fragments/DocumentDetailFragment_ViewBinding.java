/*
 * Finds the PDF viewer and the WebView in the given view and stores them into the fragment's
 * pdfView and webView fields. unbind nulls both fields and the stored target, so it may run only
 * once; a second call throws IllegalStateException.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.almevik.connectevent.R;

public class DocumentDetailFragment_ViewBinding implements Unbinder {
  private DocumentDetailFragment target;

  public DocumentDetailFragment_ViewBinding(DocumentDetailFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.w_view, "field 'pdfView'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wview_document, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DocumentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.webView = null;
  }
}
