package com.ixbezo.washsystem.ui;

/**
 * Abstract base adding a success that takes an untyped Object; subclasses must still implement the
 * inherited success and fail.
 */
public abstract class UIInteractCommonCallback implements UIInteractCallback
{
    public abstract void success(Object o);
}
