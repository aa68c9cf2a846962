/*
 * Callback pair that PageLizeRequestWithOtherListSupport calls: loadData for each page,
 * resetOutterViarbles from its reset.
 */
package com.ixbezo.washsystem.ui.pageLize;

public interface PageLizableWithOtherListSupport {

    void loadData(boolean isNewRequest, PageLizeRequestWithOtherListSupport pageLizeRequest);

    void resetOutterViarbles(PageLizeRequestWithOtherListSupport pageLizeRequest);

}
