/*
 * Shows a web page described by an ItemWebView in a fragment. newInstance turns the item into JSON
 * in the arguments bundle, and onCreate parses it back. onViewAppear then loads the item's URL
 * into the bound WebView, with the host's loading overlay up until the page finishes. initView
 * passes false to the MainActivity host's setSizeHeaderView and swipeEnable. isActionShow keeps
 * only the back button, the title and the header visible.
 */
package com.almevik.connectevent.views.fragments;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.ItemWebView;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.MVVMFragment;

public class WebViewFragment extends MVVMFragment implements AppConstant {

    private static final String KEY_CHECK_WEB_VIEW = "KEY_CHECK_WEB_VIEW";

    private ItemWebView fileDetail;

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * The item travels as a JSON string under KEY_CHECK_WEB_VIEW, and onCreate reads the same key,
     * so the two must stay in step.
     */
    public static WebViewFragment newInstance(ItemWebView fileDetail) {
        Bundle args = new Bundle();
        args.putString(KEY_CHECK_WEB_VIEW, new Gson().toJson(fileDetail));
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerViewModel() {
    }

    @Override
    public String getScreenTitle() {
        // Falls back to an empty title when the arguments carried no item or the item has no
        // title.
        return fileDetail != null && fileDetail.getTitle() != null ? fileDetail.getTitle() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(KEY_CHECK_WEB_VIEW)) {
            fileDetail = new Gson().fromJson(getArguments().getString(KEY_CHECK_WEB_VIEW), ItemWebView.class);
        }
    }

    @Override
    public void onViewAppear() {
        super.onViewAppear();
        // Needs fileDetail from onCreate. An empty URL skips loading, so the overlay is never
        // shown for it.
        if (!StringUtil.isEmpty(fileDetail.getUrl())) {
            // The progress view is shown only for a page to load, and hidden by onPageFinished below.
            showProgressDialog(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(fileDetail.getUrl());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    showProgressDialog(false);
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The host is cast to MainActivity. The null check covers a fragment that is not attached.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setSizeHeaderView(false);
            mainActivity.swipeEnable(false);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_webview;
    }

    @Override
    public boolean isActionShow(int actionId) {
        // These ids are matched against the host's registered actions;
        // BaseActivity.updateActionAppearance asks this method to show or hide each one.
        return actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader;
    }
}
