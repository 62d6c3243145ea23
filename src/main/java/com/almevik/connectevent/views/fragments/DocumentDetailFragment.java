/*
 * Displays one document, passed in as a File serialised to JSON in the arguments and rebuilt in
 * onCreate. When the view appears, a link ending in .pdf is loaded into the PDF viewer and any
 * other non-empty link is opened in the WebView, each behind a progress dialog that closes when
 * loading completes. The screen title is the file's name, or empty when the file or its name is
 * missing. Leaving the screen clears MainActivity.itemFile.
 */
package com.almevik.connectevent.views.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.gson.Gson;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.File;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.MVVMFragment;

public class DocumentDetailFragment extends MVVMFragment implements AppConstant {

    private static final String KEY_CHECK_DOCUMENT_DETAIL = "KEY_CHECK_DOCUMENT_DETAIL";
    @BindView(R.id.w_view)
    PDFView pdfView;
    @BindView(R.id.wview_document)
    WebView webView;
    private File fileDetail;

    public static DocumentDetailFragment newInstance(File fileDetail) {
        Bundle bundle = new Bundle();
        // Gson turns the File into a JSON string stored in the Bundle; onCreate parses it back
        // into a File.
        bundle.putString(KEY_CHECK_DOCUMENT_DETAIL, new Gson().toJson(fileDetail));
        DocumentDetailFragment documentDetailFragment = new DocumentDetailFragment();
        documentDetailFragment.setArguments(bundle);
        return documentDetailFragment;
    }
    @Override
    protected void registerViewModel() {
    }

    @Override
    public String getScreenTitle() {
        return fileDetail != null && fileDetail.getTenFile() != null ? fileDetail.getTenFile() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key fileDetail stays null and getScreenTitle returns an empty string.
        if (getArguments() != null && getArguments().containsKey(KEY_CHECK_DOCUMENT_DETAIL)) {
            fileDetail = new Gson().fromJson(getArguments().getString(KEY_CHECK_DOCUMENT_DETAIL), File.class);
        }
    }

    @Override
    public void onViewAppear() {
        super.onViewAppear();

        if(!StringUtil.isEmpty(fileDetail.getLinkFile())){
            // The test is case-sensitive and covers the whole link, so "a.PDF" or "a.pdf?x=1" go
            // to the WebView.
            if(fileDetail.getLinkFile().endsWith(".pdf")){
                loadUrl(fileDetail.getLinkFile());
            }else {
                loadWebViewUrl();
            }
        }
    }

    private void loadWebViewUrl() {
        showProgressDialog(true);
        if(!StringUtil.isEmpty(fileDetail.getLinkFile())){
            // JavaScript on, overview mode and a wide viewport let the page lay out at its full
            // width, zoomed out to fit.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(fileDetail.getLinkFile());
            // onPageFinished closes the progress dialog opened at the start of this method.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    showProgressDialog(false);
                }

            });
        }
    }

    private void loadUrl(String url) {
        // The PDF viewer is made visible only on the PDF path.
        pdfView.setVisibility(View.VISIBLE);
        showProgressDialog(true);

        pdfView.fromUrl(url)
                .enableSwipe(true)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // nbPages is the page count; only completion matters here, to close the
                        // dialog.
                        showProgressDialog(false);
                    }
                })
                .swipeHorizontal(false)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .loadFromUrl();
    }

    @Override
    public void initView() {
        super.initView();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
    }

    @Override
    public void onViewDisappear() {
        super.onViewDisappear();
        // Clears the file DocumentFragment stored before opening this screen.
        MainActivity.itemFile = null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_document_detail;
    }

    @Override
    public boolean isActionShow(int id) {
        // Only the back button, the title and the header layout are reported as shown on this
        // screen.
        return id == R.id.btnBack || id == R.id.tvTitle || id == R.id.layoutHeader;
    }
}
