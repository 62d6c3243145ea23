/*
 * Takes an event code and an email, hands them to the view model to log in, and opens MainActivity
 * when navigateMain is called. It also shows the hotline number and a version string.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almevik.connectevent.R;
import com.almevik.connectevent.navigators.LoginNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.LoginViewModel;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.MVVMFragment;

public class LoginFragment extends MVVMFragment
  implements LoginNavigator, AppConstant {

  public static LoginFragment newInstance() {
    Bundle args = new Bundle();
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.edt_email)
  EditText edtEmail;

  @BindView(R.id.edt_event)
  EditText edtEvent;

  @BindView(R.id.txt_hotline)
  TextView txtHotline;

  @BindView(R.id.txt_version)
  TextView txtVersion;

  private LoginViewModel viewModel;

  @Override protected int getLayoutResource() {
    return R.layout.fragment_login;
  }

  @Override protected void registerViewModel() {
    viewModel = getViewModel(LoginViewModel.class);

    if (viewModel != null) {
      viewModel.init();
    }
  }

  @Override public void initView() {
    super.initView();
    // Both texts fill a placeholder in a string resource: HOT_LINE from AppConstant and a fixed
    // version string.
    txtHotline.setText(String.format(getResources().getString(R.string.title_hotline), HOT_LINE));
    txtVersion.setText(String.format(getResources().getString(R.string.title_version), "1.0.6"));
  }

  @OnClick(R.id.btn_login) void onClickLogin() {
    // Both fields are trimmed first, so input of only spaces counts as empty and gives a warning
    // toast with no login call.
    if (StringUtil.isEmpty(edtEmail.getText().toString().trim())
      || StringUtil.isEmpty(edtEvent.getText().toString().trim())) {
      showToast(getContext().getString(R.string.txt_warning_input_mail_code));
      return;
    }
    if (viewModel != null) {
      // The event code goes first, then the email.
      viewModel.loginToEvent(edtEvent.getText().toString().trim(), edtEmail.getText().toString().trim());
    }
  }

  @OnClick(R.id.txt_hotline) void onClickHotLine() {
  }

  @Override public void navigateMain() {
    // navigate to screen event
    Intent intent = new Intent(getActivity(), MainActivity.class);
    // clear back stack
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // CLEAR_TOP closes activities above an existing MainActivity in the task, and finishing the
    // host removes the login screen.
    startActivity(intent);
    getActivity().finish();
  }
}
