// Stand-in for the unserved library cn.iwgang.simplifyspan: joins styled text units into one spannable text.
package cn.iwgang.simplifyspan;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        String text = unit.getText();
        if (text == null || text.isEmpty()) return this;
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (unit.getTextColor() != 0) builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, flags);
        if (unit.getTextBackgroundColor() != 0) builder.setSpan(new BackgroundColorSpan(unit.getTextBackgroundColor()), start, end, flags);
        if (unit.getTextSize() > 0) builder.setSpan(new AbsoluteSizeSpan((int) unit.getTextSize(), true), start, end, flags);
        if (unit.isTextBold() && unit.isTextItalic()) builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
        else if (unit.isTextBold()) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
        else if (unit.isTextItalic()) builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
        if (unit.isShowUnderline()) builder.setSpan(new UnderlineSpan(), start, end, flags);
        if (unit.isShowStrikeThrough()) builder.setSpan(new StrikethroughSpan(), start, end, flags);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
