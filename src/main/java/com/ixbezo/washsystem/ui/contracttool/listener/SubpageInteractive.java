/*
 * Contract a subpage implements so its host can reset it, reload it with new request parameters
 * and a handler, and forward activity results to it.
 */
package com.ixbezo.washsystem.ui.contracttool.listener;

import android.content.Intent;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.Map;

/*
* Subpage之间的交互
*/
public interface SubpageInteractive {
    void resetPart();
    void refreshWithNewRequest(Map newParams, boolean withClearAllData, Handler h);
    //有时需要子Fragment感知并处理onActivityResult_delegate事件
    void onActivityResult_delegate(int requestCode, int resultCode, @Nullable Intent data);
}
