/*
 * Callback pair through which an UnPageLizeRequest asks for data and has resetOutterViarbles run;
 * each call passes that request back.
 */
package com.ixbezo.washsystem.ui.pageLize;

public interface UnPageLizable {

    /**
     * 加载数据
     *
     * @param isNewRequest 是否是新的请求
     */
    void loadData(boolean isNewRequest, UnPageLizeRequest pageLizeRequest);

    /**
     * 重置外部变量
     */
    void resetOutterViarbles(UnPageLizeRequest pageLizeRequest);

}
