/*
 * Abstract base with no members of its own. It joins BaseSeletable state with the Tablizable
 * contract and the adapter library's MultiItemEntity item-type contract.
 */
package com.ixbezo.washsystem.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public abstract class TablizeMultItem extends BaseSeletable implements Tablizable, MultiItemEntity {
}
