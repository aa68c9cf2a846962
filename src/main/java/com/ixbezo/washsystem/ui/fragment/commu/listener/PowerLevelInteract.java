/*
 * Callback interface passing an item position, its view and its data.
 */
package com.ixbezo.washsystem.ui.fragment.commu.listener;

import android.view.View;

public interface PowerLevelInteract {
    void onShowChooseAction(int position, View dataView, Object data);
}
