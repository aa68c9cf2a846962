// Stand-in for the unserved Huawei scan kit (com.huawei.hms.hmsscankit): the camera scanner view; it shows nothing and returns no code.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    public RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
