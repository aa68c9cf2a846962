package navigation;

import com.alibaba.android.arouter.facade.Postcard;

import app.crypto.CipherUtil;
import router.RouteNavigator;

public final class RouteBuilder {

    /** The postcard of the route whose path is hidden in {@code path}. */
    public static Postcard build(byte[] path, RouteNavigator navigator) {
        return navigator.build(CipherUtil.decodeXorUtf8(path));
    }
}
