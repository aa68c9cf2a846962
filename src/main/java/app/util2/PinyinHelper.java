package app.util2;

import android.icu.text.Transliterator;

public final class PinyinHelper {
    public static PinyinHelper instance;
    public static Transliterator transliterator;

    public static PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /** Pinyin of one character, without tone marks, or the character itself when it has none. */
    public String getPinyin(char c) {
        return toPinyin(String.valueOf(c));
    }

    /** Pinyin of each Han character of the text, without tone marks; other characters stay as they are. */
    public static synchronized String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
