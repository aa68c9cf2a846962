/*
 * A Tangram cell view that draws a grouped bar chart with AntV F2 from the JSON string in the
 * cell's extras. init inflates the layout and finds the canvas. cellInited makes the cell the
 * click listener and registers the view with SampleScrollSupport. postBindView prepares the canvas
 * and installs a new adapter. On its first draw the adapter creates the chart at the canvas's
 * size, and on every draw it reloads the data and renders. The scroll and unbind callbacks do
 * nothing.
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.antgroup.antv.f2.F2CanvasView;
import com.antgroup.antv.f2.F2Chart;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.ixbezo.washsystem.util.Logger;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

public class F2MultilineView extends FrameLayout implements ITangramViewLifeCycle, SampleScrollSupport.IScrollListener {

    private F2CanvasView canvasView;
    private BaseCell cell;

    private void init() {
        View.inflate(getContext(), R.layout.item_ftwo_multiline, this);
        canvasView = findViewById(R.id.canvasView);
    }

    public F2MultilineView(@NonNull Context context) {
        super(context);
        init();
    }

    public F2MultilineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public F2MultilineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself handles clicks on the whole view.
        setOnClickListener(cell);
        this.cell = cell;
        ServiceManager manager = cell.serviceManager;
        if (manager != null) {
            manager.getService(SampleScrollSupport.class).register(this);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        int position = cell.pos;
        Card card = cell.parent;

        // The canvas context is initialised before the adapter is set, on every bind.
        canvasView.initCanvasContext();
        canvasView.setAdapter(new F2CanvasView.Adapter() {

            // Each bind installs a new adapter, so each bind gets its own chart instance.
            private F2Chart mChart;

            @Override
            public void onCanvasDraw(F2CanvasView canvasView) {
                // The chart is created once per adapter, sized to the canvas at the first draw.
                if (mChart == null) {
                    final int width = canvasView.getWidth();
                    final int height = canvasView.getHeight();

                    F2Chart chart = F2Chart.create(canvasView.getContext(), "MultiIntervalChart", width, height);
                    mChart = chart;
                }

                // Read from the cell passed to postBindView, on every draw, so the chart renders
                // that cell's current data.
                String json = cell.extras.getString("json");
                Logger.w("F2Mutltiline",json);

                mChart.setCanvas(canvasView);
                mChart.padding(10.0, 10.0, 0.0, 0.0);
                mChart.source(json);

                // Bars put month on the x axis and value on the y axis, with colour by name. Dodge
                // places each name's bar side by side within the same month.
                mChart.interval().position("month*value").color("name").adjust("dodge");
                // The month axis spans 0.065 to 0.935 of the width, which keeps the first and last
                // bar groups off the edges.
                mChart.setScale("month", new F2Chart.ScaleConfigBuilder().range(new double[]{0.065, 0.935}));
                mChart.render();
            }

            @Override
            public void onDestroy() {
                // 销毁 Chart
                if (mChart != null) {
                    mChart.destroy();
                }
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
