/*
 * Creates the threads of ParallelRunner's pool, each named by a string decoded through CipherUtil.
 */
package app.dialog;

import app.crypto.CipherUtil;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
    @Override
    public final Thread newThread(Runnable r) {
        String name = CipherUtil.decodeXorUtf8(new byte[]{});
        return new Thread(r, name);
    }
}
