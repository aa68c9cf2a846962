/*
 * Contract for a source of tabular texts that supplies text, fill colour, selection state and text
 * colour per position, plus shared layout settings.
 */
package com.ixbezo.washsystem.ui.home.phone.view.listener;

public interface TablizedMultible {
    int getShowTextCount();

    String getShowText(int position);

    int getSelectedFillColor(int position);

    boolean getSelectedState(int position);

    int getSelectedTextColor(int position);

    ContainerStyle getContainerStyle();
    MultiTextConfig getMultiTextConfig();
}
