/*
 * Sets the alpha of one tracked view to reflect its enabled and clickable state, holding the view
 * through a weak reference so the helper does not keep it alive; each apply method returns early
 * once the view has been collected. Both alpha levels start at 0.5 and are then replaced by float
 * attributes read from the view's theme.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import com.qmuiteam.qmui.util.QMUIResHelper;

public final class ViewAlphaHelper {
    public boolean clickableAlphaEnabled = true;
    public boolean disabledAlphaEnabled = true;
    public float clickableAlpha = 0.5f;
    public float disabledAlpha = 0.5f;
    public final WeakReference<View> viewRef;

    public ViewAlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);

        clickableAlpha = QMUIResHelper.getAttrFloatValue(view.getContext().getTheme(), 2130969916);
        disabledAlpha = QMUIResHelper.getAttrFloatValue(view.getContext().getTheme(), 2130969915);
    }

    /**
     * The new flag takes effect at once: the tracked view's current enabled state is reapplied to
     * the view itself, so only its alpha changes.
     */
    public final void setDisabledAlphaEnabled(boolean enabled) {
        disabledAlphaEnabled = enabled;
        View targetView = viewRef.get();
        if (targetView != null) {
            applyEnabledState(targetView, targetView.isEnabled());
        }
    }

    public final void applyEnabledState(View targetView, boolean enabled) {
        View container = viewRef.get();
        if (container == null) {
            return;
        }

        // With dimming on and disabledAlpha at 0.5, a disabled view drops to half opacity; in
        // every other case it is fully opaque.
        float alpha = disabledAlphaEnabled && !enabled ? disabledAlpha : 1.0f;

        // Only sync the enabled state when the given view is not the tracked view itself.
        if (targetView != container && container.isEnabled() != enabled) {
            container.setEnabled(enabled);
        }
        container.setAlpha(alpha);
    }

    public final void applyClickableAlpha(View targetView, boolean enabled) {
        View container = viewRef.get();
        if (container == null) {
            return;
        }

        // A disabled target takes precedence over clickability: it gets disabledAlpha when dimming
        // is on, and otherwise its current alpha is left untouched.
        if (!targetView.isEnabled()) {
            if (disabledAlphaEnabled) {
                container.setAlpha(disabledAlpha);
            }
            return;
        }

        float alpha = clickableAlphaEnabled && enabled && targetView.isClickable()
            ? clickableAlpha
            : 1.0f;
        container.setAlpha(alpha);
    }
}
