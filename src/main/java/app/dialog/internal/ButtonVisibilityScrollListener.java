/*
 * Recomputes a dialog layout's scroll state whenever an attached RecyclerView scrolls. Each scroll
 * checks whether any button in the layout's f array is non-null and not GONE, then passes that
 * result with the stored container and flag to the static MDRootLayout.a. It then invalidates the
 * layout so it redraws with the new state.
 */
package app.dialog.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class ButtonVisibilityScrollListener extends RecyclerView.OnScrollListener {
    public final ViewGroup container;
    public final MDRootLayout layout;
    public final boolean hasScrollCheck;

    public ButtonVisibilityScrollListener(MDRootLayout mDRootLayout, ViewGroup viewGroup, boolean hasScrollCheck) {
        this.layout = mDRootLayout;
        this.container = viewGroup;
        this.hasScrollCheck = hasScrollCheck;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        MDRootLayout mDRootLayout = this.layout;
        MDButton[] mDButtonArr = mDRootLayout.f;
        int length = mDButtonArr.length;
        // Stays false when f is empty or every entry is null or GONE; the loop stops at the first
        // button that qualifies.
        boolean hasVisibleButton = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            MDButton mDButton = mDButtonArr[i];
            if (mDButton != null && mDButton.getVisibility() != View.GONE) {
                hasVisibleButton = true;
                break;
            }
            i++;
        }
        MDRootLayout.a(mDRootLayout, this.container, this.hasScrollCheck, hasVisibleButton);
        mDRootLayout.invalidate();
    }
}
