/*
 * Builds styled text from a format string whose %s placeholders are filled with styled units,
 * using the SimplifySpan library. copyTextStyle gives each literal piece the style of a sample
 * unit.
 */
package com.ixbezo.washsystem.util;

import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuildFormatter extends SimplifySpanBuild {
    public SimplifySpanBuildFormatter() {
        super();
    }
    
    /**
     * Only switches style flags on; a flag that is unset on originUnit is not cleared on newUnit.
     */
    public static void copyTextStyle(SpecialTextUnit originUnit, SpecialTextUnit newUnit) {
        newUnit.setTextColor(originUnit.getTextColor());
        newUnit.setTextBackgroundColor(originUnit.getTextBackgroundColor());
        newUnit.setTextSize(originUnit.getTextSize());
        if (originUnit.isTextBold()) {
            newUnit.useTextBold();
        }
        if (originUnit.isShowUnderline()) {
            newUnit.showUnderline();
        }
        if (originUnit.isShowStrikeThrough()) {
            newUnit.showStrikeThrough();
        }
        if (originUnit.isTextItalic()) {
            newUnit.useTextItalic();
        }
    }
    
    public SpannableStringBuilder buildWithFormat(String format, SpecialTextUnit tipStyleUnit, SpecialTextUnit... textUnits) {
        // Example: "Pay %s now" splits into "Pay " and " now", giving Pay, textUnits[0], now;
        // piece i is followed by textUnits[i] when present, so a second unit would land after now
        // and any further units are dropped.
        String[] tips = format.split("%s", -1);
        // A limit of -1 keeps trailing empty pieces, so a format of just "%s" yields two empty
        // pieces.
        if (tips == null || tips.length == 0) {
            return null;
        }
        // Builds into a fresh SimplifySpanBuild, so units appended to this instance are not
        // included in the result.
        SimplifySpanBuild tipSpan = new SimplifySpanBuild();
        for (int i = 0; i < tips.length; i++) {
            SpecialTextUnit unit = new SpecialTextUnit(tips[i]);
            if (null != tipStyleUnit) {
                copyTextStyle(tipStyleUnit, unit);
            }
            tipSpan.append(unit);
            if (i < textUnits.length) {
                tipSpan.append(textUnits[i]);
            }
        }
        return tipSpan.build();
    }
}
