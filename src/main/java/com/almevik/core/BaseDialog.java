/*
 * Base dialog fragment that inflates the layout from getContentView, binds it, plays the entry
 * animation from getAnimation and then hands the view to initView. Both show overrides catch
 * failures. The manager variant retries with a transaction committed with commitAllowingStateLoss,
 * and the transaction variant returns -1.
 */
package com.almevik.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.almevik.connectevent.R;

public abstract class BaseDialog extends DialogFragment {

  /**
   * Set through setOnViewClickListener and null until then, so subclasses check it before use.
   */
  protected OnViewClickListener onViewClickListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      // Makes the window background transparent; if this fails, the error is printed and creation
      // continues.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } catch (Exception e) {
      e.printStackTrace();
    }
    View view = inflater.inflate(getContentView(), container, false);
    ButterKnife.bind(this, view);
    // Uses getAnimation, which defaults to dialog_in; subclasses override it for a different
    // entry.
    view.startAnimation(AnimationUtils.loadAnimation(getContext(), getAnimation()));
    initView(view);
    return view;
  }

  protected abstract void initView(View view);

  protected abstract int getContentView();

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (Exception e) {
      try {
        // Fallback that allows state loss, for cases such as a host whose state is already saved.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(BaseDialog.this, tag);
        fragmentTransaction.commitAllowingStateLoss();
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    try {
      return super.show(transaction, tag);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // -1 marks a failed show, where a successful one returns the commit's id.
    return -1;
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    this.onViewClickListener = onViewClickListener;
  }

  protected int getAnimation() {
    return R.anim.dialog_in;
  }

  public interface OnViewClickListener {
    void onViewClicked(View view);
  }
}
