/*
 * A click listener that shows one DialogFragment through a FragmentManager under a tag, all three
 * fixed when the listener is built.
 */
package app.util3;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.DialogFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final FragmentManager fragmentManager;
    public final String tag;

    public DialogClickListener(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        this.dialog = dialog;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.fragmentManager;
        String tag = this.tag;
        // Every click calls show again with the same dialog, manager and tag.
        dialog.show(fragmentManager, tag);
    }
}
