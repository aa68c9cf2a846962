/*
 * An OkHttp Android socket adapter built from a given socket class, adding nothing.
 */
package r6;

public final class k_2 extends okhttp3.internal.platform.android.AndroidSocketAdapter {
    public k_2(Class<?> cls) {
        super((Class) cls);
    }
}
