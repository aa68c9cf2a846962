// Stand-in for the unserved library com.antgroup.antv (F2): the view a chart is drawn on; its adapter sets the chart up at each draw.
package com.antgroup.antv.f2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class F2CanvasView extends View {
    public interface Adapter {
        void onCanvasDraw(F2CanvasView canvasView);

        void onDestroy();
    }

    private Adapter adapter;
    F2Chart chart;

    public F2CanvasView(Context context) {
        super(context);
    }

    public F2CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws on the view's own canvas; nothing to prepare. */
    public void initCanvasContext() {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter != adapter) this.adapter.onDestroy();
        this.adapter = adapter;
        chart = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null) adapter.onCanvasDraw(this);
        if (chart != null) chart.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) adapter.onDestroy();
    }
}
