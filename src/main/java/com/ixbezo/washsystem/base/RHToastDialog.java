/*
 * DialogFragment that shows the shared custom toast layout centred on screen and closes itself
 * after a delay. newInstance stores the message and duration in the arguments. onCreateView reads
 * them back, sizes the content box and schedules the dismissal. onStart then makes the window
 * transparent and undimmed.
 */
package com.ixbezo.washsystem.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.DeviceUtil;

public class RHToastDialog extends DialogFragment {
    /**
     * Uses arguments rather than fields, so the values are kept when the FragmentManager recreates
     * the fragment.
     */
    public static RHToastDialog newInstance(String message,int duration) {
        RHToastDialog fragment = new RHToastDialog();
        Bundle args = new Bundle();
        args.putString("key_str", message); // 设置参数（key: "key_str"，value: message）
        args.putInt("key_duration",duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_toast_custom, container, false);
        String message = "";
        // Defaults to 0, the value of Toast.LENGTH_SHORT, so a missing duration gives the 2000 ms
        // timeout.
        int durationLy = 0;
        if (getArguments() != null) {
            message = getArguments().getString("key_str", "");
            durationLy = getArguments().getInt("key_duration", 0);
        }

        TextView tvMessage = rootView.findViewById(R.id.common_toast_tv);
        if (tvMessage != null) tvMessage.setText(message);
        View llCenter = rootView.findViewById(R.id.llCenter);
        if (llCenter != null) {
            ViewGroup.LayoutParams lp = llCenter.getLayoutParams();
            // The content box takes 70% of the screen width, e.g. 756 px on a 1080 px wide screen,
            // with a minimum height of 60 dp.
            lp.width = (int) (DeviceUtil.getScreenWidth() * 0.7);
            llCenter.setLayoutParams(lp);
            llCenter.setMinimumHeight(DeviceUtil.dip2px(60));
        }
        long durationMs = (durationLy == Toast.LENGTH_LONG) ? 3500 : 2000;
        // The attached check and the state-loss dismiss let the timer fire after the dialog was
        // already closed or its state saved, without throwing.
        rootView.postDelayed(() -> {
            if (isAdded()) { // 检查 Fragment 是否仍然附加
                dismissAllowingStateLoss(); // 安全地关闭对话框
            }
        }, durationMs);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {

            // 设置窗口位置
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero dim leave only the layout's own box visible,
                // centred by the gravity set below.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }
    }
}
