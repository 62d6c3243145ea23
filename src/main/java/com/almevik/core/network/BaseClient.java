/*
 * Builds a Retrofit service for an interface chosen by a subclass, once, on the first getService
 * call, over an OkHttp client assembled through NetworkConfigImpl. Subclasses supply the interface
 * type, base URL and debug flag, and may override hooks that rewrite each request's URL and
 * request, swap the JSON converter, or change the timeouts. The static init helper creates an
 * object from the type argument of a class's generic superclass.
 */
package com.almevik.core.network;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseClient<T> {

    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private T mService;

    @SuppressWarnings({"unchecked", "deprecation"})
    public static <O> O init(Class<O> service) {
        try {
            return (O) Class
                    .forName(((ParameterizedType) service.getGenericSuperclass()).getActualTypeArguments()[0]
                            .toString().replace("class ", ""))
                    .newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected abstract Class<T> getServiceType();

    protected abstract String getHostAddress();

    protected abstract boolean isEnableDebug();

    public T getService() {
        if (mService == null) {
            // The lock is on BaseClient.class, so it is shared by every subclass.
            synchronized (BaseClient.class) {
                final NetworkConfigImpl impl = NetworkConfig.newInstance();

                //set up network config
                impl.setReadTimeOut(120, TimeUnit.SECONDS)
                        .setConnectTimeOut(120, TimeUnit.SECONDS)
                        .setWriteTimeOut(120, TimeUnit.SECONDS);

                // Runs after the 120-second defaults so the hook can replace them. Its return
                // value is ignored, so the hook must change the object it is given.
                onConfigsSetup(impl);

                // OkHttp runs interceptors in the order they were added. The logger therefore sees
                // each request before the URL rewrite and the Content-Type header below.
                if (isEnableDebug()) {
                    final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                    impl.getBuilder().addInterceptor(logging);
                }

                impl.getBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request original = chain.request();

                                HttpUrl defaultUrl = original.url();
                                HttpUrl newUrl = setUpCommonUrl(defaultUrl);

                                // Request customization: add request headers
                                Request.Builder requestBuilder = setUpCommonRequest(original).newBuilder()
                                        .header("Content-Type", "application/json");

                                // Method and body come from the original request, so changes
                                // setUpCommonRequest makes to them are replaced. The URL from
                                // setUpCommonUrl also replaces the customized request's URL.
                                Request request = requestBuilder.url(newUrl)
                                        .method(original.method(), original.body())
                                        .build();

                                return chain.proceed(request);
                            }
                        });

                // Retrofit rejects a host address without a trailing slash.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(getHostAddress())
                        .addConverterFactory(getConverter())
                        .client(impl.build())
                        .build();


                // The proxy is cached, so the hooks above run only for the first build.
                mService = retrofit.create(getServiceType());
            }
        }

        return mService;
    }

    //Override to add customized HttpUrl
    protected HttpUrl setUpCommonUrl(HttpUrl defaultUrl) {
        return defaultUrl;
    }

    //Override to add customized request
    protected Request setUpCommonRequest(Request request) {
        return request;
    }

    //Override to add customized json converter to convert json string to json object and vice versa, default is Gson library
    protected Converter.Factory getConverter() {
        return GsonConverterFactory.create();
    }

    //Override to modify default network config
    public NetworkConfigImpl onConfigsSetup(NetworkConfigImpl configs) {
        return configs;
    }
}
