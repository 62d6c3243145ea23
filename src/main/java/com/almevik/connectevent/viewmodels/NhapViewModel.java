/*
 * Requests the event info for the saved token through nhap and publishes it as LoginInfo on
 * getSource. init calls nhap once. Its callback hides the progress dialog, then posts the data or
 * toasts and navigates to the main screen. A transport failure only hides the dialog and shows no
 * message.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.navigators.NhapNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NhapViewModel extends BaseViewModel<NhapNavigator> implements AppConstant {
    /**
     * Stays without a value until the first successful reply.
     */
    MutableLiveData<LoginInfo> source=new MutableLiveData<>();

    public MutableLiveData<LoginInfo> getSource() {
        return source;
    }


    public void init() {
        nhap(app.getToken());
    }

    public void nhap(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.getAppInfo(token);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                getNavigator().showProgressDialog(false);
                // Success requires HTTP 2xx, non-null data and status 1; a body whose status is
                // anything else is reported by its message.
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {

                    source.postValue(response.body().getData());
                }else {
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<LoginInfo>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }
}
