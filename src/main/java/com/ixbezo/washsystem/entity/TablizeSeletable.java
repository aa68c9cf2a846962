/*
 * Abstract base that joins BaseSeletable with Tablizable and adds no members of its own.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public abstract class TablizeSeletable extends BaseSeletable implements Tablizable {
}
