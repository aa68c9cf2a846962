/*
 * Abstract base for the deprecated listener where click does nothing, so subclasses implement only
 * subViewClickClick.
 */
package com.ixbezo.washsystem.entity.listener.impl;

import com.ixbezo.washsystem.entity.listener.Tablizable;

//普通的多类型Item点击
public abstract class MultiTypeItemSubClick implements com.ixbezo.washsystem.entity.listener.MultiTypeItemClick {
    @Override public void click(Tablizable data) {
        
    }
}
