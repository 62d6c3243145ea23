/*
 * Backs the home screen with two independent requests: event info goes into getSource and the
 * unread notification count into getSourceNotification. init enqueues the count request first and
 * the info request second, but their callbacks may arrive in either order. Only the info request
 * drives the progress dialog. Either request that returns a non-success result toasts and
 * navigates to the main screen, so both can fire on the same bad token.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationCount;
import com.almevik.connectevent.navigators.HomeNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends BaseViewModel<HomeNavigator> implements AppConstant {
    MutableLiveData<LoginInfo> source = new MutableLiveData<>();
    MutableLiveData<NotificationCount> sourceNotification = new MutableLiveData<>();

    public MutableLiveData<LoginInfo> getSource() {
        return source;
    }
    public MutableLiveData<NotificationCount> getSourceNotification() {
        return sourceNotification;
    }

    public void init() {
        // Runs without a progress dialog, so the spinner shown by getHomeInfo reflects only the
        // info request.
        getAllNotificationUnRead(app.getToken());
        getHomeInfo(app.getToken());
    }

    public void getHomeInfo(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.getAppInfo(token);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                getNavigator().showProgressDialog(false);
                // Status 1 with non-null data counts as success; anything else, including a 2xx
                // reply with another status, takes the else branch.
                if (response.isSuccessful() && response.body().getData() != null && response.body().getStatus() == 1) {
                    source.postValue(response.body().getData());
                } else {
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

    public void getAllNotificationUnRead(String token) {
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<NotificationCount>> call = apiInterface.getNotificationUnread(token);
        call.enqueue(new Callback<BaseRSP<NotificationCount>>() {
            @Override
            public void onResponse(Call<BaseRSP<NotificationCount>> call, Response<BaseRSP<NotificationCount>> response) {
                // Same success rule as getHomeInfo, but the progress dialog is left untouched on
                // every path because this request never showed it.
                if (response.isSuccessful() && response.body().getData() != null && response.body().getStatus() == 1) {
                    sourceNotification.postValue( response.body().getData());
                } else {
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            // A transport failure is ignored, so the unread count keeps its last value or stays
            // unset.
            @Override
            public void onFailure(Call<BaseRSP<NotificationCount>> call, Throwable t) {
            }
        });
    }

}
