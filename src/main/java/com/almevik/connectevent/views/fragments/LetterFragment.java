/*
 * Shows one image under a title, both taken from an ItemWebView passed in at creation. newInstance
 * stores the item as JSON in the arguments. onCreate parses it back into fileDetail, which
 * getScreenTitle and onViewAppear then read.
 */
package com.almevik.connectevent.views.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.ItemWebView;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.helper.ImageHelper;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.MVVMFragment;

public class LetterFragment extends MVVMFragment implements AppConstant {

  private static final String KEY_CHECK_WEB_VIEW = "KEY_CHECK_WEB_VIEW";

  public static LetterFragment newInstance(ItemWebView item) {

    Bundle args = new Bundle();
    // JSON in the arguments lets the item survive fragment recreation, since Android restores a
    // fragment's arguments.
    args.putString(KEY_CHECK_WEB_VIEW, new Gson().toJson(item));
    LetterFragment fragment = new LetterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.img_letter)
  RoundedImageView imgLetter;

  private ItemWebView fileDetail;

  @Override public String getScreenTitle() {
    if (fileDetail != null && fileDetail.getTitle() != null) {
      return fileDetail.getTitle();
    } else {
      return "";
    }

  }

  /**
   * No view model: all data comes from the arguments.
   */
  @Override protected void registerViewModel() {

  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_letter;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey(KEY_CHECK_WEB_VIEW)) {
      fileDetail = new Gson().fromJson(getArguments().getString(KEY_CHECK_WEB_VIEW), ItemWebView.class);
    }
  }

  @Override public boolean isActionShow(int id) {
    return id == R.id.btnBack
      || id == R.id.tvTitle;
  }

  @Override public void onViewAppear() {
    super.onViewAppear();
    // The image reloads on each appearance, and only when the URL is non-empty.
    if (!StringUtil.isEmpty(fileDetail.getUrl())) {
      ImageHelper.loadImage(getContext(), fileDetail.getUrl(), imgLetter);
    }
  }

  @Override public void initView() {
    super.initView();

    final MainActivity activity = (MainActivity) getActivity();
    // Passes false for both header size and swipe, the opposite of what HomeFragment passes.
    if (activity != null) {
      activity.setSizeHeaderView(false);
      activity.swipeEnable(false);
    }
  }
}
