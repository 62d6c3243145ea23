/*
 * Loads the photo list for the saved token and exposes it through getSource. init calls
 * getAllPhoto once, and the request shows the progress dialog. The callback hides the dialog, then
 * either posts the list or, on a non-success reply, toasts the message and navigates to the main
 * screen. A transport failure only hides the dialog.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.navigators.PhotoNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoViewModel extends BaseViewModel<PhotoNavigator> implements AppConstant {

    MutableLiveData<ArrayList<PhotoItem>> source=new MutableLiveData<>();

    public MutableLiveData<ArrayList<PhotoItem>> getSource() {
        return source;
    }

    public void init() {

        getAllPhoto(app.getToken());

    }





    public void getAllPhoto(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<PhotoItem>>> call = apiInterface.getAllPhoto(token);
        call.enqueue(new Callback<BaseRSP<List<PhotoItem>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<PhotoItem>>> call, Response<BaseRSP<List<PhotoItem>>> response) {
                getNavigator().showProgressDialog(false);
                // All of HTTP 2xx, non-null data and status 1 must hold; any other status, such as
                // 2, counts as an error.
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {

                    // The raw cast requires the runtime list to be an ArrayList; observers receive
                    // it via postValue on the main thread.
                    source.postValue((ArrayList) response.body().getData());
                }else {
                        getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<List<PhotoItem>>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }
}
