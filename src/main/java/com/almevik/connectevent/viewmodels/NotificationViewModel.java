/*
 * Loads the notification list and handles opening a notification. getAllNotification fills
 * getSource for the list screen. readNotification chains three steps: mark the item read, reload
 * the list through getAllNotificationAndOpenDetail, then navigate to the detail of the item passed
 * in; each step starts only from the previous step's successful callback. A non-success reply at
 * any step navigates to the main screen, and a transport failure stops the chain silently.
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationViewModel extends BaseViewModel<NotificationNavigator> implements AppConstant {

    MutableLiveData<ArrayList<NotificationItem>> source=new MutableLiveData<>();

    public MutableLiveData<ArrayList<NotificationItem>> getSource() {
        return source;
    }

    public void init() {
        getAllNotification(app.getToken());
    }


    public void getAllNotification(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<NotificationItem>>> call = apiInterface.getAllNotification(token);
        call.enqueue(new Callback<BaseRSP<List<NotificationItem>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<NotificationItem>>> call, Response<BaseRSP<List<NotificationItem>>> response) {
                // Success needs HTTP 2xx, non-null data and status 1; the raw cast requires the
                // runtime list to be an ArrayList.
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                    source.postValue((ArrayList) response.body().getData());
                }
                else {
                        getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
                // Hidden after the branch rather than before it, so the dialog is still up while
                // the toast shows and navigateMain runs.
                getNavigator().showProgressDialog(false);
            }
            @Override
            public void onFailure(Call<BaseRSP<List<NotificationItem>>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
            }
        });
    }

    // Reloads the list, then opens the detail of the given notification
    public void getAllNotificationAndOpenDetail(String token, NotificationItem notificationItem) {
        // No progress dialog is shown, and a transport failure neither navigates nor reports
        // anything.
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<List<NotificationItem>>> call = apiInterface.getAllNotification(token);
        call.enqueue(new Callback<BaseRSP<List<NotificationItem>>>() {
            @Override
            public void onResponse(Call<BaseRSP<List<NotificationItem>>> call, Response<BaseRSP<List<NotificationItem>>> response) {
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                    source.postValue((ArrayList) response.body().getData());
                    // Opens the detail with the caller's item object, not an entry looked up in
                    // the freshly posted list.
                    getNavigator().navigateNotificationDetail(notificationItem);
                }else {
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<List<NotificationItem>>> call, Throwable t) {
            }
        });
    }

    /**
     * The id goes to the server, and the item is later handed to the detail screen once the reload
     * succeeds.
     */
    public void readNotification(long id, NotificationItem notificationItem) {
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.readNoti(app.getToken(),id);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {
                    // Reads app.getToken() when the reply arrives, so the reload uses whatever
                    // token is saved at that moment.
                    getAllNotificationAndOpenDetail(app.getToken(),notificationItem);
                }else {
                    // Unlike the list loaders, a rejected read navigates to the main screen
                    // without a toast.
                    getNavigator().navigateMain();
                }
            }
            @Override
            public void onFailure(Call<BaseRSP<LoginInfo>> call, Throwable t) {
            }
        });
    }

}
