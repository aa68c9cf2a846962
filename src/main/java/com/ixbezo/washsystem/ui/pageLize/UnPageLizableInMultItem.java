/*
 * Same callback pair as UnPageLizable, but typed for UnPageLizeMultItemRequest.
 */
package com.ixbezo.washsystem.ui.pageLize;

public interface UnPageLizableInMultItem {

    void loadData(boolean isNewRequest, UnPageLizeMultItemRequest pageLizeRequest);

    void resetOutterViarbles(UnPageLizeMultItemRequest pageLizeRequest);

}
