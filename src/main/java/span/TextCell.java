/*
 * Mutable text-and-style record: bold flag, text size, text, text colour and background colour,
 * all given at construction.
 */
package span;

public class TextCell {
    public boolean isBold;
    public int textSize;
    public String text;
    public int color;
    public int backgroundColor;

    public TextCell(boolean isBold, int textSize, String text, int color, int backgroundColor) {
        this.isBold = isBold;
        this.textSize = textSize;
        this.text = text;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }
}
