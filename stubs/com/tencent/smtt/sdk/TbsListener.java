// Stand-in for the unserved library com.tencent.smtt (X5 web view): hears the X5 core's download and install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
