/*
 * Process-wide NetHost that is also its own LifecycleOwner, for requests tied to no page; it
 * always reports itself alive and uses a fixed cancel tag. Its lifecycle is moved straight to
 * RESUMED when the single instance is built.
 */
package net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class NetGlobalHost implements NetHost, LifecycleOwner {

    public static volatile NetGlobalHost INSTANCE;

    public final LifecycleRegistry lifecycleRegistry;

    public NetGlobalHost() {
        // createUnsafe skips the main-thread check, so the singleton can be built on whichever
        // thread first calls getInstance.
        lifecycleRegistry = LifecycleRegistry.createUnsafe(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Double-checked locking: the volatile INSTANCE lets the fast path skip the lock once the
     * instance is published, and the second check inside the lock stops two threads from each
     * building one.
     */
    public static NetGlobalHost getInstance() {
        if (INSTANCE == null) {
            synchronized (NetGlobalHost.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetGlobalHost();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean isHostAlive() {
        return true;
    }

    @Override
    public LifecycleOwner getHostLifecycleOwner() {
        return this;
    }

    @Override
    public String getCancelTag() {
        return "NetGlobalHost_Prefetch";
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
