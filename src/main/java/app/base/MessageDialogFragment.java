/*
 * Shows a short, centred message dialog that closes itself after a delay. The caller supplies the
 * text and a length type in the arguments bundle. onCreateView reads both values, sizes the card
 * to 70% of the screen width and schedules the dismissal. onStart removes the window background
 * and the dim, so only the card is visible.
 */
package app.base;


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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

public class MessageDialogFragment extends DialogFragment {

    public static final String KEY_MESSAGE = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String KEY_LENGTH_TYPE = CipherUtil.decodeXorUtf8(new byte[]{});

    public static final int LENGTH_TYPE_LONG = 1;

    public final static int LENGTH_TYPE = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        String message = "";
        int lengthType = LENGTH_TYPE;
        // Without arguments the text stays empty and the short duration applies.
        if (getArguments() != null) {
            message = getArguments().getString(KEY_MESSAGE, "");
            lengthType = getArguments().getInt(KEY_LENGTH_TYPE, LENGTH_TYPE);
        }

        TextView tvMessage = view.findViewById(R.id.tv_message);
        if (tvMessage != null) tvMessage.setText(message);

        View container_bg = view.findViewById(R.id.container_bg);
        if (container_bg != null) {
            ViewGroup.LayoutParams lp = container_bg.getLayoutParams();
            // Width is 70% of the screen width truncated to an int; for example, a 1080 px screen
            // gives 756 px.
            lp.width = (int) (DeviceInfo2.getScreenWidth() * 0.7);
            container_bg.setLayoutParams(lp);
            container_bg.setMinimumHeight(DeviceInfo2.dpToPx(60.0F));
        }

        // Any length type other than LENGTH_TYPE_LONG, including unknown values, keeps the 2000 ms
        // delay, while LENGTH_TYPE_LONG gives 3500 ms.
        long delayTime = 2000L;
        if (lengthType == LENGTH_TYPE_LONG) {
            delayTime = 3500L;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded skips a fragment that is already removed, and dismissAllowingStateLoss
                // avoids the exception a plain dismiss throws after the state is saved.
                if (isAdded()) dismissAllowingStateLoss();
            }
        }, delayTime);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog window there is nothing to style.
        if (dialog == null || dialog.getWindow() == null) return;

        // 获取 DialogFragment 的 Window 实例
        Window window = dialog.getWindow();

        // 移除 Dialog 的默认背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 去除背景变暗
        window.setDimAmount(0f);

        // 设置 Dialog 居中
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 设置为居中

        // The attributes are written back so that the gravity change takes effect.
        window.setAttributes(params);
    }
}
