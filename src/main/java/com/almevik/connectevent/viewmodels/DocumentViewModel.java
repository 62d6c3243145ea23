/*
 * Fetches the document list for the saved token and publishes it through getSource. init reads
 * app.getToken() and calls getAllDocument, which shows the progress dialog before enqueuing. The
 * callback hides the dialog first, then either posts the list or toasts and sends the user to the
 * main screen. onFailure only hides the dialog, so a dropped connection shows no message and keeps
 * the last posted list.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.Document;
import com.almevik.connectevent.navigators.DocumentNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentViewModel extends BaseViewModel<DocumentNavigator> implements AppConstant {
    /**
     * Has no value until the first successful response is posted.
     */
    MutableLiveData<ArrayList<Document>> source=new MutableLiveData<>();

    public MutableLiveData<ArrayList<Document>> getSource() {
        return source;
    }


    public void init() {
        getAllDocument(app.getToken());
    }

    public void getAllDocument(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<Document>>> call = apiInterface.getAllDocument(token);
        call.enqueue(new Callback<BaseRSP<List<Document>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<Document>>> call, Response<BaseRSP<List<Document>>> response) {
                getNavigator().showProgressDialog(false);
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                    // The raw ArrayList cast requires the runtime list to be an ArrayList;
                    // postValue delivers it to observers on the main thread.
                    source.postValue((ArrayList) response.body().getData());
                }else {
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<List<Document>>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }
}
