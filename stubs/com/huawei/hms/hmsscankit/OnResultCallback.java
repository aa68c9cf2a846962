// Stand-in for the unserved Huawei scan kit (com.huawei.hms.hmsscankit): receives the codes the scanner view decoded.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
