/*
 * Callback that receives the Tablizable item a user clicked.
 */
package com.ixbezo.washsystem.adapter.base;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public interface OnTablizeItemClick {
    void onClick(Tablizable tablizable);
}
