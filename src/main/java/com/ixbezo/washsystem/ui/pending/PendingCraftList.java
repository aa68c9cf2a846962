/*
 * Wraps the selected craft items used to filter the task list.
 */
package com.ixbezo.washsystem.ui.pending;

import java.util.ArrayList;

public final class PendingCraftList {
    public final ArrayList items;

    public PendingCraftList(ArrayList items) {
        this.items = items;
    }
}
