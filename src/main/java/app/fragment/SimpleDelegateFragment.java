/*
 * Concrete BaseDelegateFragment that creates one SimpleDelegate with this fragment when it is
 * constructed and returns it from getDelegate for every forwarded callback.
 */
package app.fragment;

import androidx.annotation.NonNull;

import fragmentdelegate.FragmentDelegate;
import fragmentdelegate.SimpleDelegate;

public final class SimpleDelegateFragment extends BaseDelegateFragment {
    @NonNull
    public final SimpleDelegate delegate = new SimpleDelegate(this);

    @NonNull
    @Override
    public final FragmentDelegate getDelegate() {
        return this.delegate;
    }
}
