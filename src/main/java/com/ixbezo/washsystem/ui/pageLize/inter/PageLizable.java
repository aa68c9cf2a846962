/*
 * Declares the same two callbacks as NoTablePageLizable, but both take a PageLizeRequest instead.
 */
package com.ixbezo.washsystem.ui.pageLize.inter;

import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;

public interface PageLizable {
    void resetOutterViarbles(PageLizeRequest noTablePageLizeRequest);

    void loadData(boolean notify, PageLizeRequest request);

}
