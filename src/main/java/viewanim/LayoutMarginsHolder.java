/*
 * Wraps a FrameLayout and its margin layout params, so the frame can be resized from float values.
 * At construction it aligns the frame to the start side when it sits in a LinearLayout. Each
 * setter rounds the size and reapplies the params.
 */
package viewanim;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutMarginsHolder {
    public final FrameLayout frameLayout;

    public final ViewGroup.MarginLayoutParams layoutParams;

    public LayoutMarginsHolder(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        ViewGroup.LayoutParams layoutParams1 = this.frameLayout.getLayoutParams();
        // Throws ClassCastException if the frame's params are not MarginLayoutParams.
        this.layoutParams = (ViewGroup.MarginLayoutParams) layoutParams1;
        // Gravity is set only for LinearLayout params; other parent types keep their alignment.
        if (this.layoutParams instanceof LinearLayout.LayoutParams) {
            // Align to the start side
            ((LinearLayout.LayoutParams) this.layoutParams).gravity = Gravity.START;
        }
    }

    public final void setHeight(float y) {
        // Math.round turns 12.5 into 13 and 12.4 into 12.
        this.layoutParams.height = Math.round(y);
        // Changing the field alone would not reach the view; setLayoutParams applies the new size.
        this.frameLayout.setLayoutParams(this.layoutParams);
    }

    public final void setWidth(float x) {
        this.layoutParams.width = Math.round(x);
        this.frameLayout.setLayoutParams(this.layoutParams);
    }
}
