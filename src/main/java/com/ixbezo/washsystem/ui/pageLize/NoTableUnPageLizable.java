/*
 * Callback pair through which an UnPageLizeNoTableRequest asks for data and has
 * resetOutterViarbles run.
 */
package com.ixbezo.washsystem.ui.pageLize;

public interface NoTableUnPageLizable {

    void loadData(boolean isNewRequest, UnPageLizeNoTableRequest pageLizeRequest);

    void resetOutterViarbles(UnPageLizeNoTableRequest pageLizeRequest);
}
