/*
 * Passes window insets to the collapsing top bar. The bar stores the insets only when the view
 * fits system windows and stores null otherwise. A new layout is requested only when the stored
 * value differs from the incoming insets.
 */
package ui.pager;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;

import helper.InsetsHelper;

import java.util.Objects;

public final class CollapsingBarInsetsListener implements InsetsHelper.InsetsListener {
    public final QMUICollapsingTopBarLayout layout;
    public CollapsingBarInsetsListener(QMUICollapsingTopBarLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onApplyInsets(View view, Insets  insets) {
        boolean consume = ViewCompat.getFitsSystemWindows(view);
        Insets inset = consume ? insets : null;
        if (!Objects.equals(layout.x, insets)) {
            layout.x = inset;
            layout.requestLayout();
        }
    }
}
