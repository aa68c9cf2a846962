/*
 * Character style that changes only the paint; its other fields are data that this class never
 * reads.
 */
package spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import model.SentinelItemB;

/**
 * Styled link piece: optional background colour and text scale over the covered text.
 */
public final class SpannableMultiSpan extends CharacterStyle {
    public float textScale;
    public int backgroundColor;
    public int paddingStart;
    public int paddingEnd;
    public boolean isIpItem;
    public boolean isWebLink;
    public SentinelItemB linesTypeItem;
    public String sender;
    public String fullText;

    @Override
    public void updateDrawState(TextPaint tp) {
        // A zero colour leaves the background alone. A positive scale multiplies the size, so 40px
        // at 1.5 gives 60px.
        if (backgroundColor != 0) tp.bgColor = backgroundColor;
        if (textScale > 0) tp.setTextSize(tp.getTextSize() * textScale);
    }
}
