/*
 * Deprecated; supplies a method string, a reflective Type, a page size and a UiLoadingExt.
 */
package com.ixbezo.washsystem.listener;

import java.lang.reflect.Type;

@Deprecated
public interface Listable {
    String method();

    Type type();

    int pageSize();


    UiLoadingExt loading();
}
