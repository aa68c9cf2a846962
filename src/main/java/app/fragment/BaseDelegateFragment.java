/*
 * Abstract fragment that forwards its activity-result, permission-result, resume and destroy
 * callbacks to the FragmentDelegate from getDelegate, always after the framework's own version has
 * run. These overrides are final, so subclasses change behavior only through that delegate, which
 * receives just the request code.
 */
package app.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import fragmenthost.FragmentHost;

public abstract class BaseDelegateFragment extends Fragment implements FragmentHost<FragmentActivity, FragmentManager> {
    @Override
    public final void removeSelf() {
        // This is null when the fragment is detached, and removal then does nothing;
        // commitAllowingStateLoss still removes the fragment after the host has saved its state.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.beginTransaction().remove(BaseDelegateFragment.this).commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDelegate().onActivityResult(requestCode);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getDelegate().onRequestPermissionsResult(requestCode);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getDelegate().onResume();
    }
}
