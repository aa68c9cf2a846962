/*
 * Shows a message either as a dialog fragment on the hosting activity or as a Toast. The context
 * is unwrapped through ContextWrapper layers to find an Activity. Only a FragmentActivity that is
 * alive and has not saved its state gets the dialog, with msg and duration passed as arguments. A
 * finishing or destroyed FragmentActivity shows nothing. Any other context, or an
 * IllegalStateException while showing, falls back to a Toast on the application context.
 */
package app.base;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * 显示自定义弹框
 */
public final class MessageHelper {

    /**
     * context must be non-null, since every Toast path calls getApplicationContext on it; duration
     * is used both as the Toast length and as a dialog argument.
     */
    public static void showMessage(final int duration, final String msg, final Context context) {
        Context currentContext = context;
        Activity activity = null;

        // 尝试从ContextWrapper链中获取Activity
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                activity = (Activity) currentContext;
                break;
            }
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
        }

        // 如果Context是Activity且是FragmentActivity类型
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // 确保Activity处于有效状态
            if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                // 检查是否已保存状态
                if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() ||
                    fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                    // 状态已保存，使用Toast替代
                    Toast.makeText(context.getApplicationContext(), msg, duration).show();
                } else {
                    // show commits a fragment transaction, which throws IllegalStateException
                    // after state is saved; isStateSaved is checked just before, and the catch
                    // covers what still gets through.
                    try {
                        // 使用DialogFragment显示消息
                        MessageDialogFragment dialogFragment = new MessageDialogFragment();
                        Bundle args = new Bundle();
                        args.putString(CipherUtil.decodeXorUtf8(new byte[] {}), msg);
                        args.putInt(CipherUtil.decodeXorUtf8(new byte[] {}), duration);
                        dialogFragment.setArguments(args);
                        dialogFragment.show(fragmentActivity.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[] {}));
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[] {}), context + CipherUtil.decodeXorUtf8(new byte[] {}) + msg);
                    } catch (IllegalStateException e) {
                        // 捕获可能的状态异常，使用Toast作为备选方案
                        Toast.makeText(context.getApplicationContext(), msg, duration).show();
                    }
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[] {}), context + CipherUtil.decodeXorUtf8(new byte[] {}) + msg);
                }
            }
        } else {
            // 使用Toast作为备选方案，确保消息能够显示
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }
    }
}
