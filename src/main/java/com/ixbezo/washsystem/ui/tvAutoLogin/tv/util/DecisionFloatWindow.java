/*
 * Shows a scrolling text overlay of recent decision lines on top of an activity's content view.
 * All state is static, so there is one overlay per process, and a non-null tvOverlay means it is
 * attached. updateDecision creates the overlay on demand, appends a tagged line to the buffer and
 * redraws the whole buffer, and dismiss detaches it. The buffer survives dismiss, so a reopened
 * overlay shows earlier lines at the next update.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DecisionFloatWindow {

    private static TextView tvOverlay;
    private static ScrollView scrollView;
    /**
     * Holds at most 50 lines: when a 51st is added, index 0 (the oldest line) is dropped.
     */
    private static List<String> buffer = new ArrayList<>();

    /**
     * rootView must be the container that show attached to, which is the activity's
     * android.R.id.content view.
     */
    public static void dismiss(ViewGroup rootView) {
        if (tvOverlay != null && scrollView != null) {
            rootView.removeView(scrollView);
            tvOverlay = null;
            scrollView = null;
        }
    }

    public static List<String> getTrace() {
        return new ArrayList<>(buffer);
    }

    public static String getTraceString() {
        StringBuilder sb = new StringBuilder();
        for (String s : buffer) {
            sb.append(s).append("\n");
        }
        return sb.toString();
    }

    public static void show(Activity activity) {
        if (tvOverlay != null) return;

        FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content);

        scrollView = new ScrollView(activity);
        FrameLayout.LayoutParams svParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START
        );
        scrollView.setLayoutParams(svParams);

        tvOverlay = new TextView(activity);
        tvOverlay.setBackgroundColor(0xAA000000); // 半透明黑色背景
        tvOverlay.setTextColor(0xFFFFFFFF);
        tvOverlay.setTextSize(12);
        tvOverlay.setPadding(16, 16, 16, 16);
        tvOverlay.setText("Decision Trace:");

        scrollView.addView(tvOverlay);
        rootView.addView(scrollView);
    }

    public static void updateDecision(Activity activity, String tag, String info) {
        // Creates and edits views, so it must run on the UI thread.
        if (tvOverlay == null) show(activity);
        String line = "[" + tag + "] " + info;
        buffer.add(line);
        if (buffer.size() > 50) buffer.remove(0);
        // Every update re-renders the whole buffer, which also replaces the initial header text.
        tvOverlay.setText(getTraceString());

        // 自动滚动到底部：
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
