package r6;

import javax.net.ssl.SSLSocket;

public final class e implements i_2.a_2 {
    @Override // r6.i_2.a_2
    public final boolean a(SSLSocket sslSocket) {
        return V5.i_2.A(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override // r6.i_2.a_2
    public final j_2 b(SSLSocket sslSocket) {
        Class superclass = sslSocket.getClass();
        Class superclass2 = superclass;
        while (!superclass2.getSimpleName().equals("OpenSSLSocketImpl")) {
            superclass2 = superclass2.getSuperclass();
            if (superclass2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + superclass);
            }
        }
        return new f_2(superclass2);
    }
}
