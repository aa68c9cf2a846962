// Stand-in for the label printer SDK com.ralvedex.sdk: the unit of label measures.
package com.ralvedex.sdk.unit;

public enum PrnUnit {
    Dot
}
