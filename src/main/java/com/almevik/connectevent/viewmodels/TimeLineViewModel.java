/*
 * Fetching starts from init, which reads the stored session token and queues one asynchronous call
 * on the service client. The progress dialog opens before the call and closes in each callback.
 * Only HTTP success with status 1 and non-null data posts the list to source; any other answer
 * shows a message and sends the view to the main screen.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.TimeLine;
import com.almevik.connectevent.navigators.TimeLineNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the agenda days for the current token into source.
 */
public class TimeLineViewModel extends BaseViewModel<TimeLineNavigator> implements AppConstant {

    MutableLiveData<ArrayList<TimeLine>> source = new MutableLiveData<>();

    public MutableLiveData<ArrayList<TimeLine>> getSource() {
        return source;
    }

    public void init() {
        getAllTimeline(app.getToken());
    }

    public void getAllTimeline(String token) {
        // The navigator must be set before this runs, since it is read without a null check here
        // and in both callbacks.
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<TimeLine>>> call = apiInterface.getAllTimeline(token);
        call.enqueue(new Callback<BaseRSP<List<TimeLine>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<TimeLine>>> call, Response<BaseRSP<List<TimeLine>>> response) {
                getNavigator().showProgressDialog(false);
                // A body with status 0, or with null data, takes the refusal branch even after
                // HTTP success.
                if (response.isSuccessful() && response.body().getData() != null && response.body().getStatus() == 1) {
                    source.postValue((ArrayList) response.body().getData());
                } else {
                    // Uses the server's message when a body exists, else the response's HTTP
                    // reason phrase.
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }

            // A transport failure only closes the dialog; source is unchanged.
            @Override
            public void onFailure(Call<BaseRSP<List<TimeLine>>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }
}
