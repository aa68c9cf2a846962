/*
 * A plain mutable style record for a small text tag, with a factory that fills it from color
 * resources. None of the fields are final, so callers can change any of them after create returns.
 */
package itemstyle;

import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.core.AppUpdater;

import com.ixbezo.washsystem.R;

/**
 * 标签样式封装类，用于定义小标签的显示内容与样式。
 * 包含对齐方式、内边距、背景色、文字颜色、加粗等。
 */
public final class TagStyle {
    public String text;
    public int backgroundColor;
    public int gravity;
    public int paddingTop;
    public int paddingLeft;
    public int textColor;
    public boolean bold;

    /**
     * 创建一个默认样式的标签，居中显示，无加粗，背景色使用预定义颜色资源。
     *
     * @param textColorId 文本颜色资源 ID
     * @param text 标签文字
     * @return TagStyle 实例
     */
    public static TagStyle create(@ColorRes int textColorId, String text) {
        // Both colors are resolved through AppUpdater's context at call time, so that context must
        // be available before create runs. The background always comes from one fixed color
        // resource.
        int textColor = ContextCompat.getColor(AppUpdater.getContext(), textColorId);
        int bgColor = ContextCompat.getColor(AppUpdater.getContext(), R.color.severity_info_bg);
        TagStyle style = new TagStyle();
        // The factory gives centered text, no bold and zero top and left padding.
        style.gravity = Gravity.CENTER;
        style.bold = false;
        style.paddingLeft = 0;
        style.paddingTop = 0;
        style.text = text;
        style.backgroundColor = bgColor;
        style.textColor = textColor;
        return style;
    }
}
