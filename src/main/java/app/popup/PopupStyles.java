/*
 * Holds popup constants and a builder that creates EmployeeSelectListener popups for an activity.
 * The builder owns one ConfirmClickListener2 config, which every popup it creates shares.
 * TouchPointListener writes the latest touch point into that config, so popups see the position of
 * the touch before them. createPopup zeroes offsets and translations, inflates the implementation
 * layout into the shadow container, then attaches data, callback and config.
 */
package app.popup;

import sequence.ConfirmClickListener2;

import app.popupcallback.ResultCallback;

import app.keyboard.PopupKeyboardUtils;
import app.popup2.EmployeeSelectListener;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.lxj.xpopup.widget.PartShadowContainer;
import com.ixbezo.washsystem.R;

public final class PopupStyles {
    public static final int DEFAULT_COLOR;
    public static final int FULL_CIRCLE;

    static {
        Color.parseColor("");
        FULL_CIRCLE = 360;
        Color.parseColor("");
        DEFAULT_COLOR = Color.parseColor("");
    }

    public static final class PopupBuilder {

        public final Activity activity;
        public final ConfirmClickListener2 config;

        public PopupBuilder(Activity activity) {
            // enabled starts true and touchPoint null; the null lets TouchPointListener record the
            // first touch of any kind.
            ConfirmClickListener2 info = new ConfirmClickListener2();
            info.enabled = Boolean.TRUE;
            info.touchPoint = null;
            info.extra = null;
            this.config = info;
            this.activity = activity;
        }

        public final EmployeeSelectListener createPopup(String[] data, ResultCallback callback) {
            EmployeeSelectListener popup = new EmployeeSelectListener(activity);
            popup.offsetX = 0;
            popup.offsetY = 0;
            popup.translateX = 0.0F;
            popup.translateY = 0.0F;
            popup.screenHeight = PopupKeyboardUtils.getScreenHeight(popup.getContext());
            popup.extraTranslate = 0.0F;
   
            // Initialize implementation container
            PartShadowContainer container = (PartShadowContainer) popup.findViewById(R.id.popup_shadow_container);
            popup.shadowContainer = container;
            // Inflated with the container as parent but not attached, so layout params come from
            // the container; it is then added explicitly.
            container.addView(LayoutInflater.from(popup.getContext())
                    .inflate(popup.getImplLayoutId(), container, false));

            popup.data = data;
            popup.offsetY = popup.offsetY;
            popup.offsetX = popup.offsetX;
            popup.callback = callback;
            // The config object is shared, not copied, so later touch updates reach popups that
            // were already created.
            popup.config = config;

            return popup;
        }
    }
}
