/*
 * The same picker contract as ChooseClientDataProvider, but for ClientEntity2 items: a shared
 * client list, a loader that runs a callback when it is done, and a sink for the chosen clients
 * and the chosen name.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import com.ixbezo.washsystem.entity.ClientEntity2;

import java.util.ArrayList;

public interface ChooseClientDataProviderForIncomeDept {
    ArrayList<ClientEntity2> getClients();
    //加载完成后执行的Runnable
    void loadClient(Runnable runnable);
    /**.返回Selected的结果模型,byItem+byName
     * @param selectedModels   选中的model
     * @param selectedNameStr 选中model的名字
     */
    void onSuccessSelected(ArrayList<ClientEntity2> selectedModels, String selectedNameStr);
}
