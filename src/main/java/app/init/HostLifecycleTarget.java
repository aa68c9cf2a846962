/*
 * Exposes an HttpRequest through the NetHost interface: the cancel tag is the request's tag, and
 * whether the host is alive follows the LifecycleOwner the request holds, if any.
 */
package app.init;

import app.request.HttpRequest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.NetHost;

public final class HostLifecycleTarget implements NetHost {
    public final HttpRequest request;

    public HostLifecycleTarget(HttpRequest request) {
        this.request = request;
    }

    @Override
    public boolean isHostAlive() {
        LifecycleOwner owner = getHostLifecycleOwner();
        // With no owner (null request, no reference, or a cleared reference) the host counts as
        // alive.
        if (owner == null) return true;
        try {
            return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
        } catch (Throwable t) {
            return true;
        }
    }

    @Override
    public String getCancelTag() {
        return request == null ? null : request.tag;
    }

    @Override
    public LifecycleOwner getHostLifecycleOwner() {
        return request == null ? null :
                (request.lifecycleOwner != null ? request.lifecycleOwner.get() : null);
    }
}
