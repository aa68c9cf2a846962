// Stand-in for the label printer SDK's demo (com.ralvedex.demo): a font stored in the printer, by name.
package com.ralvedex.demo.General;

public class FontInfo {
    private final String name;

    public FontInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
