/*
 * Marks a single notification as read on the server. readNotification sends the saved token and
 * the id. A reply that is not HTTP 2xx with data and status 1 sends the user to the main screen
 * without a toast, and a transport failure is ignored. A successful reply changes nothing here.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationItem;
import com.almevik.connectevent.navigators.NotificationNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailViewModel extends BaseViewModel<NotificationNavigator> implements AppConstant {
    MutableLiveData<ArrayList<NotificationItem>> source=new MutableLiveData<>();

    public MutableLiveData<ArrayList<NotificationItem>> getSource() {
        return source;
    }

    public void init() {

    }

    /**
     * Takes its token from app at call time rather than as a parameter, unlike the list loaders;
     * no progress dialog is shown.
     */
    public void readNotification(long id) {
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.readNoti(app.getToken(),id);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                }else {
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<LoginInfo>> call, Throwable t) {
            }
        });
    }
}
