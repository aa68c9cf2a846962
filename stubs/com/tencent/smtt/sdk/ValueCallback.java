// Stand-in for the unserved library com.tencent.smtt (X5 web view): receives a value from the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
