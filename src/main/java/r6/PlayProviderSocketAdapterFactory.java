/*
 * Lets OkHttp handle TLS sockets from the Play services Conscrypt provider. matchesSocket picks
 * them by class-name prefix, and create finds the socket's OpenSSLSocketImpl ancestor and builds
 * an AndroidSocketAdapter over that class.
 */
package r6;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class PlayProviderSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocket.getClass().getName().startsWith("com.google.android.gms.org.conscrypt.");
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        Class actualSSLSocketClass = sslSocket.getClass();
        Class possibleClass = actualSSLSocketClass;
        // Matches by simple name only. If the chain runs past the top without such a class,
        // getSuperclass returns null and creation fails with an AssertionError.
        while (!possibleClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            possibleClass = possibleClass.getSuperclass();
            if (possibleClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + actualSSLSocketClass);
            }
        }
        return new AndroidSocketAdapter(possibleClass);
    }
}
