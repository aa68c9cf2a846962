/*
 * Builds rectangular GradientDrawable backgrounds with a one-pixel stroke and applies them, with
 * layout weights and visibility, to rows of cells inside a LinearLayout. createStateDrawable
 * combines a white default fill and a blue-background accent fill into a StateListDrawable. Every
 * create*Drawable method starts from ViewHelper.createSolidDrawable and then sets a corner radius
 * and stroke. setWeights and applyCellStyle walk a views array and a weights array in parallel by
 * index. Colours come from AppUpdater's context resources or from ColorResolver.
 */
package app.util3;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;

import app.core.AppUpdater;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util2.ScreenUtils;

public final class DrawableUtils {

    /**
     * 多状态 drawable：未获焦且未按下时使用默认 drawable，获焦或按下时使用强调色 drawable。
     */
    public static StateListDrawable createStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable defaultDrawable = createDefaultDrawable();

        int accentColor = AppUpdater.getContext().getResources().getColor(R.color.blue_background);

        GradientDrawable focusedDrawable = createFilledDrawable(accentColor);

        // A StateListDrawable uses the first entry whose states all match, so order matters here.
        // Unfocused and unpressed, whether selected or not, gives the default. Focused without a
        // press gives the accent. Any pressed state reaches one of the last two entries and also
        // gives the accent. Together the six entries cover all eight combinations of the three
        // states.
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, defaultDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed}, defaultDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focusedDrawable);

        return stateListDrawable;
    }

    /**
     * 默认 drawable。
     */
    public static GradientDrawable createDefaultDrawable() {
        // The white fill still carries the line-coloured one-pixel stroke from
        // createFilledDrawable.
        return createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.white));
    }

    /**
     * 构造带描边的基础 GradientDrawable：
     * - 填充色 fillColor
     * - 描边颜色 color.line
     */
    @NonNull
    public static GradientDrawable createFilledDrawable(int fillColor) {
        // Same shape as createBorderedDrawable, except the stroke colour is always R.color.line
        // read through ColorResolver.
        int cornerRadiusDp = 0;
        float radius = DeviceInfo2.dpToPx(cornerRadiusDp);
        int strokeDefaultColor = ColorResolver.getColor(R.color.line);
        GradientDrawable gradientDrawable = ViewHelper.createSolidDrawable(fillColor);

        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(1, strokeDefaultColor);

        return gradientDrawable;
    }

    /**
     * setStroke takes pixels, so the border is one physical pixel in the caller's colour whatever
     * the screen density.
     */
    public static GradientDrawable createBorderedDrawable(int fillColor, int strokeColor) {
        int cornerRadiusDp = 0;
        float radius = DeviceInfo2.dpToPx(cornerRadiusDp);
        GradientDrawable gradientDrawable = ViewHelper.createSolidDrawable(fillColor);

        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(1, strokeColor);

        return gradientDrawable;
    }

    /**
     * 工具方法：通用描边渐变色 drawable。
     */
    public static GradientDrawable createStrokedDrawable(int fillColor, int strokeWidthPx, int cornerRadiusPx, int strokeColor) {
        // Unlike the two methods above, the radius and stroke width are taken in pixels and used
        // unchanged.
        GradientDrawable gradientDrawable = ViewHelper.createSolidDrawable(fillColor);
        gradientDrawable.setCornerRadius(cornerRadiusPx);
        gradientDrawable.setStroke(strokeWidthPx, strokeColor);
        return gradientDrawable;
    }

    /**
     * 按配置设置一组视图的布局权重：
     * - 自动设置为可见
     * - 直接修改 LinearLayout.LayoutParams.weight
     * - 不改背景、不改字体。
     */
    public static void setWeights(View[] cellViews, int[] weights) {
        // weights is read at the same index i, so it must be at least as long as cellViews or an
        // ArrayIndexOutOfBoundsException is thrown. Null cells are skipped. The cast requires each
        // cell's layout params to be LinearLayout.LayoutParams. Unlike applyCellStyle, a weight of
        // 0 leaves the cell visible.
        for (int i = 0; i < cellViews.length; i++) {
            View cell = cellViews[i];
            if (cell != null) {
                int weight = weights[i];
                cell.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.weight = (float) weight;
                    // Setting the params again is what makes the view lay out with the changed
                    // weight.
                    cell.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * 统一设置一组视图的样式（背景、边框、字体、权重、可见性）：
     * - 根据权重决定显示/隐藏
     * - 对可见单元统一应用描边背景
     * - 对 TextView 统一设置字号和粗体
     * - 同步 LinearLayout 的 weight 与可见性
     */
    public static void applyCellStyle(View[] cellViews, int[] weights, int fillColorResId, int textSizeSp, boolean bold) {
        // Cells with weight 0 get no background, text size or padding change and end up GONE. The
        // others get the fill from fillColorResId with a one-pixel line-coloured stroke and zero
        // padding. Example: weights {2,0,1} hides cell 1 and lets cells 0 and 2 share the space
        // 2:1.
        for (int i = 0; i < cellViews.length; i++) {
            View cell = cellViews[i];
            int weight = weights[i];
            if (weight != 0) {
                int strokeColor = AppUpdater.getContext().getResources().getColor(R.color.line);
                GradientDrawable backgroundDrawable = createStrokedDrawable(ColorResolver.getColor(fillColorResId), 1, ScreenUtils.dpToPx(0), strokeColor);
                cell.setBackground(backgroundDrawable);
                if (cell instanceof TextView) {
                    TextView textView = (TextView) cell;
                    // COMPLEX_UNIT_SP scales textSizeSp with the user's font-size setting. Fake
                    // bold thickens the drawn glyphs without changing the typeface.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizeSp);
                    textView.getPaint().setFakeBoldText(bold);
                }
                cell.setPadding(0, 0, 0, 0);
            }

            // The cell is made VISIBLE first and switched to GONE only inside the params check. A
            // weight-0 cell without layout params therefore stays visible.
            cell.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = (float) weight;
                cell.setLayoutParams(layoutParams);
                if (weight == 0) {
                    cell.setVisibility(View.GONE);
                }
            }
        }
    }
}
