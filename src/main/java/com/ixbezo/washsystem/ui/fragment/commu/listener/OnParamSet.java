/*
 * Single-method callback interface that hands a RequestInfo to its implementer.
 */
package com.ixbezo.washsystem.ui.fragment.commu.listener;

import com.ixbezo.washsystem.http.RequestInfo;

public interface OnParamSet {
    void onParamSet(RequestInfo requestInfo);
}
