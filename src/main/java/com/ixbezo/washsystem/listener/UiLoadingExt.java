/*
 * A loading-dialog controller that also hands out a Context for showing dialogs in.
 */
package com.ixbezo.washsystem.listener;

import android.content.Context;

public interface UiLoadingExt extends DialogControllerable {
    Context context();
}
