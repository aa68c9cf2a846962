/*
 * Like the plain-text variant, but supplies a styled SpannableString per position and no separate
 * per-position text colour.
 */
package com.ixbezo.washsystem.ui.home.phone.view.listener;

import android.text.SpannableString;

public interface TablizedMultibleSpan {
    int getShowTextCount();

    SpannableString getShowTextSpan(int position);

    int getSelectedFillColor(int position);

    boolean getSelectedState(int position);

    ContainerStyle getContainerStyle();

    MultiTextConfig getMultiTextConfig();
}
