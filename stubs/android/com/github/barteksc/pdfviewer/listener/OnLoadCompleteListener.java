// Plain stand-in for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), for runs and tests here.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
