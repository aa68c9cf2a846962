/*
 * Computes measure specs that hold a view at a fixed aspect ratio. onMeasure leaves the adjusted
 * values in the public widthSpec and heightSpec fields. Styled attributes choose which side drives
 * the other, and give the shape either as one width/height ratio or as a separate width and height
 * pair. Setting exact instead makes the content area square. setRatio and setExact change the
 * shape and request a new layout.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class AutoSizeHelper<TARGET extends View> {
    public int heightSpec;
    public boolean exact;
    public float ratio;
    public int widthSpec;
    public final TARGET t;
    public final int mode;
    public final float rw;
    public final float rh;

    /**
     * Attribute 0 selects the mode. A value of 1 becomes mode 2 (width drives height), and 2
     * becomes mode 3 (height drives width). Any other value becomes mode 1, which is resolved from
     * layout params at measure time. ratio falls back to its current value, 0.
     */
    public AutoSizeHelper(View view, AttributeSet attact) {
        this.t = (TARGET) view;
        Context context = view.getContext();
        TypedArray array = context.obtainStyledAttributes(attact, LayoutStyleable.ATTRS, 0, 0);
        int modeIndex = array.getInt(0, 0);
        if (modeIndex == 1) {
            this.mode = 2;
        } else if (modeIndex == 2) {
            this.mode = 3;
        } else {
            this.mode = 1;
        }
        this.rw = array.getFloat(4, 0.0f);
        this.rh = array.getFloat(1, 0.0f);
        this.exact = array.getBoolean(3, false);
        this.ratio = array.getFloat(2, this.ratio);
        array.recycle();
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
        this.t.requestLayout();
    }

    public final void setExact(boolean exact) {
        this.exact = exact;
        this.t.requestLayout();
    }

    public final void onMeasure(int widthSpec, int heightSpec) {
        int mode = this.mode;
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        TARGET target = this.t;
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (mode == 0 || mode == 1) {
            // The driving side is picked from the layout params. A positive width, a zero width
            // with positive LinearLayout weight, or -1 (MATCH_PARENT) makes width drive; the same
            // tests on height make height drive. If neither matches, mode 0 leaves both specs
            // unchanged.
            if (layoutParams.width > 0 || (((layoutParams instanceof LinearLayout.LayoutParams) && ((LinearLayout.LayoutParams) layoutParams).width == 0 && ((LinearLayout.LayoutParams) layoutParams).weight > 0.0f) || layoutParams.width == -1)) {
                mode = 2;
            } else if (layoutParams.height > 0 || (((layoutParams instanceof LinearLayout.LayoutParams) && ((LinearLayout.LayoutParams) layoutParams).height == 0 && ((LinearLayout.LayoutParams) layoutParams).weight > 0.0f) || layoutParams.height == -1)) {
                mode = 3;
            } else {
                mode = 0;
            }
        }
        // paddingLeft holds left plus right padding, and paddingBottom holds top plus bottom. Both
        // are removed before applying the ratio and added back afterwards.
        int paddingLeft = target.getPaddingLeft() + target.getPaddingRight();
        int paddingBottom = target.getPaddingBottom() + target.getPaddingTop();
        float ratioHeight = this.rh;
        float ratioWidth = this.rw;
        // Width drives height, and the new spec is built with EXACTLY mode. For example, a width
        // of 1000 with 40 padding on each axis and ratio 1.5 gives height (960/1.5) + 40 = 680.
        // With exact set, it gives 960 + 40 = 1000.
        if (mode == 2) {
            int size = View.MeasureSpec.getSize(widthSpec);
            if (this.exact) {
                this.heightSpec = View.MeasureSpec.makeMeasureSpec((size - paddingLeft) + paddingBottom, 1073741824);
                return;
            } else if (this.ratio > 0.0f) {
                this.heightSpec = View.MeasureSpec.makeMeasureSpec(Math.round(((size - paddingLeft) / this.ratio) + paddingBottom), 1073741824);
                return;
            } else {
                // With no ratio and no complete rw:rh pair, heightSpec keeps the value passed in.
                if (ratioWidth <= 0.0f || ratioHeight <= 0.0f) {
                    return;
                }
                this.heightSpec = View.MeasureSpec.makeMeasureSpec(Math.round((((size - paddingLeft) / ratioWidth) * ratioHeight) + paddingBottom), 1073741824);
                return;
            }
        }
        // Mirror of the width case. Width becomes content height times ratio, or content height /
        // rh * rw. For example, a height of 400 with no padding and rw 16, rh 9 gives 400/9*16 ≈
        // 711.
        if (mode == 3) {
            int size = View.MeasureSpec.getSize(heightSpec);
            if (this.exact) {
                this.widthSpec = View.MeasureSpec.makeMeasureSpec((size - paddingBottom) + paddingLeft, 1073741824);
            } else if (this.ratio > 0.0f) {
                this.widthSpec = View.MeasureSpec.makeMeasureSpec(Math.round(((size - paddingBottom) * this.ratio) + paddingLeft), 1073741824);
            } else {
                if (ratioWidth <= 0.0f || ratioHeight <= 0.0f) {
                    return;
                }
                this.widthSpec = View.MeasureSpec.makeMeasureSpec(Math.round((((size - paddingBottom) / ratioHeight) * ratioWidth) + paddingLeft), 1073741824);
            }
        }
    }
}
