/*
 * Hands one process entry to a host that displays its details.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

public interface ProcessDetailCallback {
    void showProcessDetail(ProcessDetailAllEntity processDetail);
}
