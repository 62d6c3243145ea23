package com.almevik.core.helper;

/**
 * Shared helpers of the framework; its name tags their log lines.
 */
public final class Utils {
    private Utils() {
    }
}
