// Stand-in for the unserved library com.antgroup.antv (F2): an interval (bar) chart of JSON rows, bars of one x value side by side per colour field value.
package com.antgroup.antv.f2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class F2Chart {
    private static final int[] PALETTE = {0xFF1890FF, 0xFF2FC25B, 0xFFFACC14, 0xFF223273, 0xFF8543E0, 0xFF13C2C2, 0xFF3436C7, 0xFFF04864};

    public static class ScaleConfigBuilder {
        double[] range;

        public ScaleConfigBuilder range(double[] range) {
            this.range = range;
            return this;
        }
    }

    /** An interval geometry: which fields are x and y, which field colours the bars, and how bars of one x share it. */
    public static class Geom {
        String xField;
        String yField;
        String colorField;
        String adjust;

        public Geom position(String fields) {
            String[] parts = fields.split("\\*");
            xField = parts[0];
            yField = parts.length > 1 ? parts[1] : null;
            return this;
        }

        public Geom color(String field) {
            colorField = field;
            return this;
        }

        public Geom adjust(String adjust) {
            this.adjust = adjust;
            return this;
        }
    }

    private final Context context;
    private final String name;
    private F2CanvasView canvasView;
    private final double[] padding = new double[4];
    private JSONArray data = new JSONArray();
    private final List<Geom> geoms = new ArrayList<>();
    private final Map<String, ScaleConfigBuilder> scales = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private F2Chart(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Width and height are ignored here, unlike F2, which sizes the chart by them. This stub
     * instead measures the canvas view's current width and height at each draw.
     */
    public static F2Chart create(Context context, String name, int width, int height) {
        return new F2Chart(context, name);
    }

    public void setCanvas(F2CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    /** Padding in dp: top, right, bottom, left. */
    public void padding(double top, double right, double bottom, double left) {
        padding[0] = top;
        padding[1] = right;
        padding[2] = bottom;
        padding[3] = left;
    }

    public void source(String json) {
        geoms.clear();
        try {
            data = json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            data = new JSONArray();
        }
    }

    public Geom interval() {
        Geom geom = new Geom();
        geoms.add(geom);
        return geom;
    }

    public void setScale(String field, ScaleConfigBuilder config) {
        scales.put(field, config);
    }

    /** Puts the chart on its canvas view; the view draws it. */
    public void render() {
        if (canvasView != null) canvasView.chart = this;
    }

    public void destroy() {
        if (canvasView != null && canvasView.chart == this) canvasView.chart = null;
        canvasView = null;
    }

    void draw(Canvas canvas) {
        if (canvasView == null || geoms.isEmpty()) return;
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        float left = (float) (padding[3] * density) + 4 * density;
        float right = canvasView.getWidth() - (float) (padding[1] * density);
        float top = (float) (padding[0] * density) + textSize * 2;
        float bottom = canvasView.getHeight() - (float) (padding[2] * density) - textSize * 2;
        if (right <= left || bottom <= top) return;
        for (Geom geom : geoms) {
            if (geom.xField == null || geom.yField == null) continue;
            Map<String, Map<String, Double>> byX = new LinkedHashMap<>();
            List<String> series = new ArrayList<>();
            double max = 0;
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                if (row == null) continue;
                String x = row.optString(geom.xField);
                String s = geom.colorField == null ? "" : row.optString(geom.colorField);
                double y = row.optDouble(geom.yField, 0);
                if (!series.contains(s)) series.add(s);
                Map<String, Double> values = byX.get(x);
                if (values == null) {
                    values = new LinkedHashMap<>();
                    byX.put(x, values);
                }
                values.put(s, y);
                max = Math.max(max, y);
            }
            if (byX.isEmpty()) continue;
            // Only the range of the x field's scale is read, and any scale set for the y field is
            // ignored. Bars always run from zero up to the largest y in the data, whereas F2
            // applies the configured scales.
            ScaleConfigBuilder xScale = scales.get(geom.xField);
            double start = xScale != null && xScale.range != null && xScale.range.length > 1 ? xScale.range[0] : 0;
            double end = xScale != null && xScale.range != null && xScale.range.length > 1 ? xScale.range[1] : 1;
            int count = byX.size();
            float span = right - left;
            float band = count == 1 ? (float) (span * (end - start)) : (float) (span * (end - start) / (count - 1));
            float barWidth = band * 0.8f / Math.max(1, "dodge".equals(geom.adjust) ? series.size() : 1);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            int index = 0;
            for (Map.Entry<String, Map<String, Double>> entry : byX.entrySet()) {
                float center = count == 1 ? left + span / 2 : (float) (left + span * (start + (end - start) * index / (count - 1)));
                int n = 0;
                for (String s : series) {
                    Double value = entry.getValue().get(s);
                    int k = "dodge".equals(geom.adjust) ? n : 0;
                    float barLeft = center - barWidth * ("dodge".equals(geom.adjust) ? series.size() : 1) / 2 + k * barWidth;
                    if (value != null && max > 0) {
                        float barTop = (float) (bottom - (bottom - top) * value / max);
                        paint.setColor(PALETTE[series.indexOf(s) % PALETTE.length]);
                        canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, paint);
                    }
                    n++;
                }
                paint.setColor(Color.DKGRAY);
                canvas.drawText(entry.getKey(), center, bottom + textSize * 1.5f, paint);
                index++;
            }
            paint.setTextAlign(Paint.Align.LEFT);
            float legendX = left;
            for (String s : series) {
                if (s.isEmpty()) continue;
                paint.setColor(PALETTE[series.indexOf(s) % PALETTE.length]);
                canvas.drawRect(legendX, textSize * 0.5f, legendX + textSize, textSize * 1.5f, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(s, legendX + textSize * 1.3f, textSize * 1.4f, paint);
                legendX += textSize * 2 + paint.measureText(s);
            }
        }
    }
}
