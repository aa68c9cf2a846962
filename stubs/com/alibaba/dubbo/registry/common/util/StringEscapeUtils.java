// Stand-in for the unserved library com.alibaba.dubbo.registry.common.util: escapes text for XML and turns HTML entities back into characters.
package com.alibaba.dubbo.registry.common.util;

import java.util.HashMap;
import java.util.Map;

public final class StringEscapeUtils {
    private static final Map<String, Integer> ENTITIES = new HashMap<>();

    static {
        // This stub decodes only these thirty named entities, and any other name stays as typed;
        // the library's unescapeHtml also knows the rest of the HTML 4 named set.
        String[][] table = {
                {"quot", "34"}, {"amp", "38"}, {"lt", "60"}, {"gt", "62"}, {"apos", "39"}, {"nbsp", "160"},
                {"iexcl", "161"}, {"cent", "162"}, {"pound", "163"}, {"yen", "165"}, {"sect", "167"}, {"copy", "169"},
                {"laquo", "171"}, {"reg", "174"}, {"deg", "176"}, {"plusmn", "177"}, {"middot", "183"}, {"raquo", "187"},
                {"times", "215"}, {"divide", "247"}, {"ndash", "8211"}, {"mdash", "8212"}, {"lsquo", "8216"}, {"rsquo", "8217"},
                {"ldquo", "8220"}, {"rdquo", "8221"}, {"bull", "8226"}, {"hellip", "8230"}, {"euro", "8364"}, {"trade", "8482"},
        };
        for (String[] row : table) ENTITIES.put(row[0], Integer.parseInt(row[1]));
    }

    private StringEscapeUtils() {
    }

    public static String escapeXml(String str) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder(str.length() + 16);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    public static String unescapeHtml(String str) {
        if (str == null || str.indexOf('&') < 0) return str;
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            int semi = c == '&' ? str.indexOf(';', i + 1) : -1;
            if (semi > i + 1 && semi - i <= 10) {
                String name = str.substring(i + 1, semi);
                int code = -1;
                try {
                    if (name.startsWith("#x") || name.startsWith("#X")) code = Integer.parseInt(name.substring(2), 16);
                    else if (name.startsWith("#")) code = Integer.parseInt(name.substring(1));
                    else if (ENTITIES.containsKey(name)) code = ENTITIES.get(name);
                } catch (NumberFormatException ignored) {
                }
                if (code >= 0 && Character.isValidCodePoint(code)) {
                    sb.appendCodePoint(code);
                    i = semi + 1;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
