// Stand-in for the unserved library com.tencent.smtt (X5 web view): the answer to a JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
