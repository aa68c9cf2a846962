/*
 * Holder class with no members that cannot be instantiated.
 */
package com.synovex.debuglog;

public final class DebugLogResources {
    private DebugLogResources() {
    }
}
