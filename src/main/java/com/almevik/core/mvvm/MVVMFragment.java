package com.almevik.core.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.almevik.core.BaseFragment;

/**
 * BaseFragment with a view model. registerViewModel runs once per fragment, in onCreate, so the
 * view model is there before initView and is not registered again when the view is rebuilt.
 */
public abstract class MVVMFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerViewModel();
    }

    protected abstract void registerViewModel();

    /**
     * The fragment's view model of that class, with this fragment as its navigator.
     */
    @SuppressWarnings("unchecked")
    protected <V extends BaseViewModel> V getViewModel(Class<V> viewModelClass) {
        V viewModel = new ViewModelProvider(this).get(viewModelClass);
        viewModel.setNavigator(this);
        return viewModel;
    }
}
