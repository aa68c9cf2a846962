package com.ixbezo.washsystem.ui;

import java.util.ArrayList;

/**
 * Adds a success variant that carries a typed list, alongside the inherited no-argument success
 * and fail.
 */
public interface UIInteractCallbackNew<T>   extends  UIInteractCallback
{
    void success(ArrayList<T> list);
}
