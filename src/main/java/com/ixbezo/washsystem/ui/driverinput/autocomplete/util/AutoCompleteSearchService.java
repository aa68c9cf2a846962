/*
 * Shared list of selectable items searched by substring. getInstance lazily creates the single
 * instance, setDataToSearch replaces its items, and search returns, in list order, the items whose
 * getString contains the query. clear empties the list and drops the instance, so the next
 * getInstance starts fresh.
 */
package com.ixbezo.washsystem.ui.driverinput.autocomplete.util;

import com.quatatia.base.entity.base.BaseSeletableWithTempSelectState;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 提供一种数据结构及搜索的实现
 */
public class AutoCompleteSearchService<T extends BaseSeletable> {
    public ArrayList<T> dataToSearch = new ArrayList<>();

    private AutoCompleteSearchService(){}

    private static AutoCompleteSearchService s = null;
    public static AutoCompleteSearchService getInstance(){
        if(s == null)
            s = new AutoCompleteSearchService();

        if(s.dataToSearch == null)
            s.dataToSearch = new ArrayList();

        return s;
    }
    public void clear(){
        dataToSearch.clear();
        s = null;
    }

    public void setDataToSearch(List<T> list) {
        dataToSearch.clear();
        if(!DataUtil.isArrayEmpty(list))
            dataToSearch.addAll(list);
    }

    public List<T> search(String needs){
        List<T> list = new ArrayList<>();

        for(T one:dataToSearch){
            BaseSeletable state = one;
            // The test is case-sensitive; an empty query matches every item and a null one throws.
            if(!state.getString().contains(needs))
                continue;
            list.add(one);
        }

        return list;
    }
}
