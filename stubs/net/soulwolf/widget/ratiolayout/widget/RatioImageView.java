// Stand-in for the unserved library net.soulwolf.widget.ratiolayout: an image view whose height follows its width by a set ratio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
    private float datumWidth;
    private float datumHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps height = width * datumHeight / datumWidth; 0 for either turns the ratio off. */
    public void setRatio(float datumWidth, float datumHeight) {
        this.datumWidth = datumWidth;
        this.datumHeight = datumHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datumWidth > 0 && datumHeight > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * datumHeight / datumWidth);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
