/*
 * A contract over an SSLSocket with four methods; d takes a host string and protocol list.
 */
package r6;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface j_2 {
    void d(SSLSocket sslSocket, String str, List<? extends Protocol> tlsVersions);

    String c(SSLSocket sslSocket);

    boolean b();

    boolean a(SSLSocket sslSocket);
}
