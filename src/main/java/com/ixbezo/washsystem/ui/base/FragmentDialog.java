/*
 * Dialog fragment with a bare FrameLayout as its view; the held page fragment is added inside as a
 * child, and the window fills the screen.
 */
package com.ixbezo.washsystem.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** A full-screen dialog that hosts one page fragment (the home tabs open detail pages in it). */
public class FragmentDialog extends DialogFragment {
    /** The page shown inside; set before show(). */
    public Fragment fragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The fixed id gives the child transaction a container id to replace into.
        root.setId(android.R.id.widget_frame);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when state is restored, since the child fragment manager brings back the earlier
        // child itself; adding again would stack a second copy.
        if (fragment != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Applied on each start so the dialog fills the screen instead of wrapping its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
