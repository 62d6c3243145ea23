/*
 * Wraps one OkHttpClient.Builder so read, connect and write timeouts can be set in a chain before
 * build turns the accumulated settings into a client. getBuilder hands out that same builder, so
 * anything added through it also reaches clients built afterwards.
 */
package com.almevik.core.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Chainable timeouts over an OkHttpClient.Builder; getBuilder exposes the builder for
 * interceptors, and build creates the client.
 */
public class NetworkConfigImpl {
    /**
     * Created once per instance and shared by the setters, getBuilder and build, so settings
     * accumulate across calls instead of starting over.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public NetworkConfigImpl setReadTimeOut(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public NetworkConfigImpl setConnectTimeOut(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public NetworkConfigImpl setWriteTimeOut(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public OkHttpClient.Builder getBuilder() {
        return builder;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}
