/*
 * Single-method callback interface that hands a ProcessDetailAllEntity to its implementer.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

public interface ScanToSubmitShowMore {
    void showMore(ProcessDetailAllEntity data);
}
