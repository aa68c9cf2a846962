/*
 * Turns the task craft response into MockTaskCraft entries for DelPieceListFragment. Every
 * returned craft is first unselected. Type 1 crafts are indexed by code and type 2 crafts are
 * grouped into lists by typeName, and each indexed type 1 craft whose code is also a typeName key
 * is paired with that group. The fragment's mockTaskCrafts is rebuilt from those pairs and its
 * startDatePicker is refreshed; initialized is set to false after both success and failure.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.quatatia.datastructure.RanArrayMap;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class CraftInfoCallback extends ResponseCallback {

    public CraftInfoCallback(DelPieceListFragment delPieceListFragment) {
        super(com.ixbezo.washsystem.entity.TaskCraftInfo.class);
        fragment = delPieceListFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        boolean flag = false;
        DelPieceListFragment delpiecelistfragment = fragment;
        delpiecelistfragment.initialized = flag;
    }

    @Override
    public final void onSuccess(Object obj) {
        TaskCraftInfo taskcraftinfo = (TaskCraftInfo) obj;
        boolean flag = false;
        DelPieceListFragment delpiecelistfragment = fragment;
        int j;
        // A null response or null data skips the rebuild, leaving mockTaskCrafts as it was, but
        // initialized is still reset below.
        if (taskcraftinfo != null) {
            com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity dataentity = taskcraftinfo.data;
            if (dataentity != null) {
                List list = dataentity.CraftInfo;
                ArrayList arraylist = delpiecelistfragment.mockTaskCrafts;
                // The list is cleared before the loop, so each success that has data replaces the
                // previous pairs.
                arraylist.clear();
                for (int l = 0; l < list.size(); l++)
                    ((TaskCraftInfo.DataEntity.CraftInfoEntity) list.get(l)).setSelected(false);

                // single crafts keyed by code, grouped crafts keyed by type name
                RanArrayMap indexedmultimap = new RanArrayMap();
                RanArrayMap indexedmultimap1 = new RanArrayMap();
                ArrayList arraylist1 = new ArrayList();
                ArrayList arraylist2 = new ArrayList();
                // Crafts with a type other than 1 or 2 are skipped.
                for (int i = 0; i < list.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity craftinfoentity = (TaskCraftInfo.DataEntity.CraftInfoEntity) list.get(i);
                    if (craftinfoentity.type == 1) {
                        String s = craftinfoentity.code;
                        // For a repeated code, the newer type 1 craft is put again under that code
                        // only when a type 2 group already exists under the same string; otherwise
                        // the first craft with that code stays indexed.
                        if (indexedmultimap.containsKey(s)) {
                            int k = indexedmultimap1.indexOfKey(s);
                            if (k >= 0)
                                indexedmultimap.put(s, craftinfoentity);
                        } else {
                            indexedmultimap.put(s, craftinfoentity);
                        }
                        arraylist1.add(craftinfoentity);
                        continue;
                    }
                    if (craftinfoentity.type == 2) {
                        String s1 = craftinfoentity.typeName;
                        // Each typeName gets one list, and later type 2 crafts with the same name
                        // are appended in response order.
                        if (indexedmultimap1.containsKey(s1)) {
                            indexedmultimap1.containsKey(s1);
                            int j1 = indexedmultimap1.indexOfKey(s1);
                            if (j1 >= 0)
                                ((ArrayList) indexedmultimap1.valueAt(j1)).add(craftinfoentity);
                        } else {
                            ArrayList arraylist5 = new ArrayList();
                            arraylist5.add(craftinfoentity);
                            indexedmultimap1.put(s1, arraylist5);
                        }
                        arraylist2.add(craftinfoentity);
                    }
                }

                int i1 = indexedmultimap.size();
                j = ((flag) ? 1 : 0);
                // Type 1 crafts without a matching group are dropped. For example, a type 1 craft
                // with code "A" plus two type 2 crafts with typeName "A" yield one MockTaskCraft
                // holding that craft and a two-item list.
                while (j < i1) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity craftinfoentity1 = (TaskCraftInfo.DataEntity.CraftInfoEntity) indexedmultimap.valueAt(j);
                    int j3 = indexedmultimap1.indexOfKey((String) indexedmultimap.keyAt(j));
                    if (j3 >= 0) {
                        ArrayList arraylist4 = (ArrayList) indexedmultimap1.valueAt(j3);
                        MockTaskCraft mocktaskcraft = new MockTaskCraft(craftinfoentity1, arraylist4);
                        arraylist.add(mocktaskcraft);
                    }
                    j++;
                }

                delpiecelistfragment.startDatePicker.refresh();
            }
        }
        delpiecelistfragment = fragment;
        delpiecelistfragment.initialized = flag;
    }

    public final DelPieceListFragment fragment;
}
