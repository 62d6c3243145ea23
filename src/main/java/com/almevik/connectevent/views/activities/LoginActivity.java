package com.almevik.connectevent.views.activities;

import android.content.Intent;

import com.almevik.connectevent.R;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.views.fragments.LoginFragment;
import com.almevik.core.BaseActivity;
import com.almevik.core.helper.FragmentHelper;
import com.almevik.core.helper.StringUtil;

/**
 * The launcher. With a stored token it goes straight on to MainActivity, handing on the "index"
 * extra that picks its first screen; otherwise it shows the login form.
 */
public class LoginActivity extends BaseActivity implements AppConstant {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        FragmentHelper.setRoot(R.id.container);
        if (!StringUtil.isEmpty(app.getToken())) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().hasExtra("index")) {
                intent.putExtra("index", getIntent().getIntExtra("index", -1));
            }
            startActivity(intent);
            finish();
        } else {
            switchFragment(LoginFragment.newInstance(), false);
        }
    }
}
