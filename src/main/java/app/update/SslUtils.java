/*
 * Supplies a TLS socket factory whose certificate checks go through TrustAllManager. It also
 * supplies a hostname verifier that rejects empty names and any name listed in noHosts before
 * deferring to the platform's default verifier.
 */
package app.update;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 获取SSLSocketFactory和HostnameVerifier的工具类
 */
public final class SslUtils {

    /**
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory getSslSocketFactory() {
        // Stays null if the TLS context cannot be created or initialised, so callers get null
        // rather than an exception.
        SSLSocketFactory sslFactory = null;
        // 创建信任管理器
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager trustManager = null;
            try {
                trustManager = new TrustAllManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null key manager array means no client certificate is offered during the
            // handshake.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslFactory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sslFactory;
    }

    /**
     * 数组可存放不包含的主机地址
     */
    public static final String[] noHosts = new String[]{};

    public static final class ExcludingHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Null or empty hostnames fail outright; a host listed in noHosts fails even when its
            // certificate would otherwise verify.
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }
            return !Arrays.asList(noHosts).contains(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

}
