// Stand-in for the unserved Huawei network kit's obfuscated call type (com.huawei.hms.network.embedded.t6).
package com.huawei.hms.network.embedded;

public interface t6_2 {
}
