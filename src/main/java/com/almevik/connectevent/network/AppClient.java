/*
 * Sets up the HTTP client for the DataClient API. It keeps one lazily created shared instance and
 * builds its host address from a system property or the built-in base URL, plus the API version.
 * It also sets a 120-second write timeout and uses a lenient Gson converter. The overridden hooks
 * supply these values to BaseClient, which is typed on DataClient.
 */
package com.almevik.connectevent.network;

import com.google.gson.GsonBuilder;
import com.almevik.core.network.BaseClient;
import com.almevik.core.network.NetworkConfigImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client that provide interface to request api and response
 */
public class AppClient extends BaseClient<DataClient> {

    private static final String BASE_URL = "https://events.example/api";
    private static final String VERSION = "v1";

    private static AppClient appClient;

    /**
     * Static singleton instance getter
     */
    public static AppClient newInstance() {
        if (appClient == null) {
            appClient = new AppClient();
        }
        return appClient;
    }

    @Override
    protected String getHostAddress() {
        // The system property connectevent.api points runs and tests at another server.
        return String.format("%s/%s/", System.getProperty("connectevent.api", BASE_URL), VERSION);
    }

    @Override
    protected Class<DataClient> getServiceType() {
        return DataClient.class;
    }

    @Override
    public NetworkConfigImpl onConfigsSetup(NetworkConfigImpl networkConfig) {
        // Only the write timeout is changed before the base setup receives the config.
        networkConfig.setWriteTimeOut(120, TimeUnit.SECONDS);
        return super.onConfigsSetup(networkConfig);
    }

    @Override
    protected boolean isEnableDebug() {
        return true;
    }

    @Override
    protected Converter.Factory getConverter() {
        // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names or
        // single-quoted strings.
        return GsonConverterFactory.create(new GsonBuilder()
                .setLenient()
                .create());
    }

    @Override
    protected HttpUrl setUpCommonUrl(HttpUrl originHttpUrl) {
        return super.setUpCommonUrl(originHttpUrl);
    }
}
