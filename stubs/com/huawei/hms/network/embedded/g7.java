// Stand-in for the unserved Huawei network kit's obfuscated event listener (com.huawei.hms.network.embedded.g7) and its factory.
package com.huawei.hms.network.embedded;

public abstract class g7 {
    public interface b {
        g7 create(t6_2 call);
    }

    public static g7 a(g7 listener, t6_2 call) {
        return listener;
    }
}
