package r6;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class e implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocket.getClass().getName().startsWith("com.google.android.gms.org.conscrypt.");
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        Class superclass = sslSocket.getClass();
        Class superclass2 = superclass;
        while (!superclass2.getSimpleName().equals("OpenSSLSocketImpl")) {
            superclass2 = superclass2.getSuperclass();
            if (superclass2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + superclass);
            }
        }
        return new AndroidSocketAdapter(superclass2);
    }
}
