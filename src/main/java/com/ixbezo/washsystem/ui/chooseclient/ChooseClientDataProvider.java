/*
 * Contract a client picker relies on: getClients gives the shared list it shows and marks,
 * loadClient fills that list and then runs the Runnable, and onSuccessSelected receives the picked
 * clients and their names.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import com.ixbezo.washsystem.entity.ClientModel;

import java.util.ArrayList;

public interface ChooseClientDataProvider{
    ArrayList<ClientModel> getClients();
    //加载完成后执行的Runnable
    void loadClient(Runnable runnable);
    /**.返回Selected的结果模型,byItem+byName
     * @param selectedModels   选中的model
     * @param selectedNameStr 用,分割的选中model名字
     */
    void onSuccessSelected(ArrayList<ClientModel> selectedModels, String selectedNameStr);
}
