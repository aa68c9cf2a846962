/*
 * Concrete BaseDelegateFragment that creates one ProxyDelegate with this fragment when it is
 * constructed and returns it from getDelegate.
 */
package app.fragment;

import androidx.annotation.NonNull;

import fragmentdelegate.FragmentDelegate;
import fragmentdelegate.ProxyDelegate;

public final class ProxyDelegateFragment extends BaseDelegateFragment {
    @NonNull
    public final ProxyDelegate delegate = new ProxyDelegate(this);

    @NonNull
    @Override
    public final FragmentDelegate getDelegate() {
        return this.delegate;
    }
}
