package r6;

import i6.v_2;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface j_2 {
    void d(SSLSocket sslSocket, String str, List<? extends v_2> tlsVersions);

    String c(SSLSocket sslSocket);

    boolean b();

    boolean a(SSLSocket sslSocket);
}
