/*
 * Escapes the five HTML special characters, namely &, <, >, the double quote and the single quote,
 * as entities, either into a new string or into a given writer.
 */
package app.text;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public final class HtmlEscaper {
    public static final int defaultFlags = 0;

    public static String escape(String value) {
        if (value == null) {
            return null;
        }
        // A capacity of one and a half times the input leaves room for a few entities before the
        // buffer has to grow.
        StringWriter out = new StringWriter(value.length() * 3 / 2);
        try {
            escape(out, value);
        } catch (IOException e) {
            // If writing fails, the input is handed back unescaped.
            return value;
        }
        return out.toString();
    }

    /**
     * Writes the value one char at a time; for example a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
     * A null value throws here, unlike in the String form.
     */
    public static void escape(Writer out, String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    out.write("&amp;");
                    break;
                case '<':
                    out.write("&lt;");
                    break;
                case '>':
                    out.write("&gt;");
                    break;
                case '"':
                    out.write("&quot;");
                    break;
                case '\'':
                    out.write("&#39;");
                    break;
                default:
                    out.write(c);
            }
        }
    }
}
