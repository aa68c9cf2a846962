/*
 * Supplies a defect-entry screen with data and actions: loaders for styles, clients, craft
 * employees and defect classes, getters for craft, category, subcategory, client and class lists,
 * a generic request whose result is parsed into a given Type and handed to a listener, image
 * upload, and a dialog for adding a reason through the class list adapter.
 */
package com.ixbezo.washsystem.ui.defective;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public interface DefectiveDataProvider {
    void loadstyle();
    void loadClient();
    void GetAllCraftEmployee();
    void loadClasses(Runnable r);
    <T> void loadObjectDataWithReturnRawResult(boolean post, Type type, String method, BSReturnFragment.OnResultObjectCome<T> listener);
    void uploadImgs(ArrayList<ImageInfo> localMediaList, ArrayList<Integer> imageIdList, Runnable r);
    List<CraftList2> craftlist();
    ArrayList<GetStyleItem> getCates();
    ArrayList<GetStyleItem> cateSubs();
    ArrayList<ClientModel> getClients();
    ArrayList<DefectiveClass> getClasses();
    void showAddReasonDialog(BaseQuickAdapter<DefectiveClass, BaseViewHolder> delegate);
}
