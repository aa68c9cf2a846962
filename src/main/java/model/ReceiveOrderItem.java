package model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/** A row of the receive-order list: a selectable entity whose columns the table shows. */
public abstract class ReceiveOrderItem extends BaseSeletable implements Tablizable {
}
