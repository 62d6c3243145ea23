/*
 * Two connectivity states with no data attached to either.
 */
package com.almevik.core.network;

public enum NetworkState {
    CONNECTED,
    DISCONNECTED
}
