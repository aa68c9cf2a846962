/*
 * Shows short messages in two ways. show() lays a custom toast layout over the host Activity's
 * content view and fades it out on its own. showToast() shows an RHToastDialog through the
 * FragmentManager and falls back to the system Toast. Both find the Activity with findActivity, so
 * a Context that wraps no Activity (such as the application context) makes show() do nothing and
 * makes showToast() use the system Toast.
 */
package com.ixbezo.washsystem.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;

public class CommonToast {

    // 1. 沿 ContextWrapper 链查找当前 Context 所属的 Activity
    public static Activity findActivity(Context context) {
        // Each pass unwraps one ContextWrapper layer. The loop ends and returns null once the base
        // is no longer a ContextWrapper, for example when the chain holds no Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void show(Context context, String content, int duration) {

        Activity activity = findActivity(context);
        // Without an Activity there is no content view to attach to, so nothing is shown.
        if (activity == null) {
           return;
        }

        // 根布局（Activity 的 decorView 子 content）
        ViewGroup root = activity.findViewById(android.R.id.content);

        // 加载自定义布局
        View toastView = LayoutInflater.from(context)
                .inflate(R.layout.layout_toast_custom, root, false);

        // 绑定文本
        TextView tvMessage = toastView.findViewById(R.id.common_toast_tv);
        if (tvMessage != null) tvMessage.setText(content);

        // toastView 铺满父容器
// 父容器为 FrameLayout，需要用 FrameLayout.LayoutParams
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        toastView.setLayoutParams(rootLp);

// 内容框宽度 70%
        View llCenter = toastView.findViewById(R.id.llCenter);
        if (llCenter != null) {
            ViewGroup.LayoutParams lp = llCenter.getLayoutParams();
            lp.width = (int) (DeviceUtil.getScreenWidth() * 0.7);
            llCenter.setLayoutParams(lp);
            llCenter.setMinimumHeight(DeviceUtil.dip2px(60));
        }

        // 添加到 Activity 的根布局
        root.addView(toastView);

        // LENGTH_LONG keeps the view for 3500 ms and any other value for 2000 ms, so with the 300
        // ms fade a short toast is gone after about 2300 ms.
        long durationMs = (duration == Toast.LENGTH_LONG) ? 3500 : 2000;

        // The removal runs in the fade's end action on the same root, so the overlay stays
        // attached until the animation has finished.
        toastView.postDelayed(() -> {
            toastView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction(() -> root.removeView(toastView))
                    .start();
        }, durationMs);
    }

    // 静态方法：供其他类调用
    public static void showToast(Context context, String message, int duration) {
        // 先尝试查找 Activity
        Activity activity = findActivity(context);

        // A null or non-FragmentActivity host cannot show a DialogFragment, so the else branch
        // uses the system Toast with the application context. This means context itself must be
        // non-null.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;

            // 检查 Activity 是否可用
            if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                // Activity 已销毁，不显示
                return;
            }

            // 检查 FragmentManager 状态
            if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() ||
                    fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                // FragmentManager 不可用，使用系统 Toast
                Toast.makeText(context.getApplicationContext(), message, duration).show();
                return;
            }

            // 安全地显示对话框
            try {
                // DialogFragment.show commits a transaction, which throws IllegalStateException
                // once state is saved. The isStateSaved check above avoids that case, and the
                // catch covers any such exception that still occurs.
                RHToastDialog dialog = RHToastDialog.newInstance(message, duration);
                dialog.show(fragmentActivity.getSupportFragmentManager(), "RHToastDialog");
                Logger.w("CommonToast", context + ": " + message);
            } catch (IllegalStateException e) {
                // 双重保险：如果仍然失败，使用系统 Toast
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }Logger.w("CommonToast", context + ": " + message);

        } else {
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }
}
