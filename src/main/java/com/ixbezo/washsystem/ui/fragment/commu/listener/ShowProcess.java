/*
 * Interface exposing two Tablizable values and a task number string.
 */
package com.ixbezo.washsystem.ui.fragment.commu.listener;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public interface ShowProcess {
    Tablizable getSupTablized();
    Tablizable getSubTablized();
    String taskNo();
}
