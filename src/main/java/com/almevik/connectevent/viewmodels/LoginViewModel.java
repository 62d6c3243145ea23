/*
 * Handles event login: loginToEvent sends the event code and email, stores the returned token and
 * a display name, registers the device for push, then navigates on. registerOneSignal reads the
 * stored token, so it must run after saveCurrentUserToken; with no saved token it returns without
 * a request. The device registration result is only logged and never changes the screen.
 */
package com.almevik.connectevent.viewmodels;

import android.os.Build;
import android.util.Log;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.navigators.LoginNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.helper.StringUtil;
import com.almevik.core.mvvm.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends BaseViewModel<LoginNavigator> implements AppConstant {

    public void init() {
    }




    /**
     * Logs in with an event code and an email. Here success means HTTP 2xx, non-null data and a
     * non-empty token. Status is not checked. An empty token only toasts and stays on this screen.
     */
    public void loginToEvent(String code, String email) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.login(code, email);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                getNavigator().showProgressDialog(false);
                if (response.isSuccessful() && response.body().getData() != null) {
                    if (!StringUtil.isEmpty(
                            response.body().getData().getToken()
                    )) {
                        // Saves the token together with getNguoiThamDu from the customer, or
                        // "anonymous" when that value is null.
                        app.saveCurrentUserToken(getNavigator().getContext(), response.body().getData().getToken(),
                                response.body().getData().getCustomer().getNguoiThamDu() != null
                                        ? response.body().getData().getCustomer().getNguoiThamDu()
                                : "anonymous");

                        registerOneSignal();
                        getNavigator().navigateMain();
                    }
                    else getNavigator().showToast("Không tồn tại event này , hãy nhập event khác .");
                } else {
                    // A non-2xx reply or null data toasts the server message, or the HTTP reason
                    // when there is no body, and still navigates to the main screen.
                    getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }
            }

            @Override
            public void onFailure(Call<BaseRSP<LoginInfo>> call, Throwable t) {
                getNavigator().showProgressDialog(false);
                // A transport failure keeps the user on this screen and toasts the exception
                // message.
                getNavigator().showToast(t.getMessage());
            }
        });
    }

    public void registerOneSignal(){
        if(StringUtil.isEmpty(app.getToken()))
            return;

        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        status.getPermissionStatus().getEnabled();
        // The OneSignal user id comes from the current subscription state and is sent as the
        // device id.
        String userId = status.getSubscriptionStatus().getUserId();

        DataClient apiInterface = AppClient.newInstance().getService();
        // Sends the saved token, the OneSignal user id, the OS label from the os string resource
        // and the Android release version, such as "10".
        Call<BaseRSP> call = apiInterface.registerDevice(app.getToken(),userId,getNavigator().getContext().
                getResources().getString(R.string.os),Build.VERSION.RELEASE);

        call.enqueue(new Callback<BaseRSP>() {
            @Override
            public void onResponse(Call<BaseRSP> call, Response<BaseRSP> response) {
                // Both outcomes are only logged at error level, tagged with the class's simple
                // name; registration failures never reach the user.
                Log.e(LoginViewModel.class.getSimpleName(),response.message());
            }
            @Override
            public void onFailure(Call<BaseRSP> call, Throwable t) {
                Log.e(LoginViewModel.class.getSimpleName(),"error");
            }
        });
    }
}
