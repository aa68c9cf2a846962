/*
 * Declares two callbacks that take a NoTablePageLizeRequest: resetOutterViarbles, and loadData
 * with a notify flag.
 */
package com.ixbezo.washsystem.ui.pageLize.inter;

import com.ixbezo.washsystem.ui.pageLize.NoTablePageLizeRequest;

public interface NoTablePageLizable {
    void resetOutterViarbles(NoTablePageLizeRequest noTablePageLizeRequest);

    void loadData(boolean notify, NoTablePageLizeRequest request);

}
