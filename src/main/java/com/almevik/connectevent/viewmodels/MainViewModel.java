/*
 * Loads event info for the navigation drawer and derives its menu from it. init calls getHomeInfo,
 * which on success posts the info to sourceImage, then rebuilds listDataHeader and posts it to
 * source. Error handling matches the other screens: a non-success reply toasts and navigates to
 * the main screen, while a transport failure only hides the progress dialog.
 */
package com.almevik.connectevent.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.Menu;
import com.almevik.connectevent.navigators.MainNavigator;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.network.DataClient;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends BaseViewModel<MainNavigator>implements AppConstant {
    /**
     * Rebuilt from scratch on every successful response, so menus from an earlier reply are not
     * carried over.
     */
    List<Menu> listDataHeader;
    MutableLiveData<LoginInfo> sourceImage = new MutableLiveData<>();
    MutableLiveData<List<Menu>>source=new MutableLiveData<>();

    public MutableLiveData<LoginInfo> getSourceImage() {
        return sourceImage;
    }

    public MutableLiveData<List<Menu>> getSource() {
        return source;
    }

    public void init() {
        getHomeInfo(app.getToken());
    }

    public void getListMenuHome(){
    }

    public void getHomeInfo(String token) {
        getNavigator().showProgressDialog(true);
        DataClient apiInterface = AppClient.newInstance().getService();
        Call<BaseRSP<LoginInfo>> call = apiInterface.getAppInfo(token);
        call.enqueue(new Callback<BaseRSP<LoginInfo>>() {
            @Override
            public void onResponse(Call<BaseRSP<LoginInfo>> call, Response<BaseRSP<LoginInfo>> response) {
                getNavigator().showProgressDialog(false);
                // Success needs HTTP 2xx, non-null data and status 1; only then are the image
                // source and the menu updated.
                if (response.isSuccessful() && response.body().getData()!=null  && response.body().getStatus()==1) {

                    sourceImage.postValue(response.body().getData());
                    // Menu list: home first, configured menus, logout last
                    listDataHeader = new ArrayList<Menu>();
                    listDataHeader.add(new Menu("trang_chu","Trang chủ",0,""));
                    // Without configs the list holds just the two fixed entries; with three
                    // configured menus it holds five, in the menus' own order.
                    if(response.body().getData().getConfigs()!=null)
                    listDataHeader.addAll(response.body().getData().getConfigs().getMenus());
                    listDataHeader.add(new Menu("dang_xuat","Đăng xuất",0,""));
                    source.postValue(listDataHeader);

                } else {
                        getNavigator().showToast(response.body() != null ? response.body().getMessage() : response.message());
                    getNavigator().navigateMain();
                }


            }

            @Override
            public void onFailure(Call<BaseRSP<LoginInfo>> call, Throwable t) {
                // Only the dialog is cleared; both LiveData keep what they held.
                getNavigator().showProgressDialog(false);
            }
        });
    }

}
