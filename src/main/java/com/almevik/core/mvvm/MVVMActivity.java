package com.almevik.core.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.almevik.core.BaseActivity;

/**
 * BaseActivity with a view model. registerViewModel runs once the activity's views exist.
 */
public abstract class MVVMActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerViewModel();
    }

    protected abstract void registerViewModel();

    /**
     * The activity's view model of that class, with this activity as its navigator.
     */
    @SuppressWarnings("unchecked")
    protected <V extends BaseViewModel> V getViewModel(Class<V> viewModelClass) {
        V viewModel = new ViewModelProvider(this).get(viewModelClass);
        viewModel.setNavigator(this);
        return viewModel;
    }
}
