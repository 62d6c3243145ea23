/*
 * Fetches the author list for the saved token and exposes it as LiveData. init passes
 * app.getToken() to getAllAuthor, which shows the progress dialog and enqueues the request. The
 * callback hides the dialog, then either posts the list on success or toasts a message and
 * navigates to the main screen. A network failure only hides the dialog, leaving any earlier list
 * in place.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.AuthorItem;
import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.navigators.AuthorNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorViewModel extends BaseViewModel<AuthorNavigator> implements AppConstant {

    MutableLiveData<ArrayList<AuthorItem>> source=new MutableLiveData<>();

    public MutableLiveData<ArrayList<AuthorItem>> getSource() {
        return source;
    }

    public void init() {
        getAllAuthor(app.getToken());
    }

    public void getAllAuthor(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<AuthorItem>>> call = apiInterface.getAllAuthor(token);
        call.enqueue(new Callback<BaseRSP<List<AuthorItem>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<AuthorItem>>> call, Response<BaseRSP<List<AuthorItem>>> response) {
                getNavigator().showProgressDialog(false);
                // Success needs all three: HTTP 2xx, non-null data and status 1; a 2xx body with
                // status 0 still toasts and leaves.
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                    source.postValue((ArrayList) response.body().getData());
                }else {
                    // The server's own message is preferred; with no body, the HTTP reason phrase
                    // is shown instead.
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<List<AuthorItem>>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }
}
