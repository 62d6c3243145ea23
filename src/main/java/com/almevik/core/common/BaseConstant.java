package com.almevik.core.common;

import com.squareup.otto.Bus;

/**
 * Constants shared by every screen that implements this interface. bus is one Otto bus for the
 * whole process; screens register on it while they live.
 */
public interface BaseConstant {
    Bus bus = new Bus();
}
