package com.almevik.core.network;

/**
 * Entry point for the HTTP client settings that BaseClient builds its client from.
 */
public final class NetworkConfig {
    private NetworkConfig() {
    }

    public static NetworkConfigImpl newInstance() {
        return new NetworkConfigImpl();
    }
}
