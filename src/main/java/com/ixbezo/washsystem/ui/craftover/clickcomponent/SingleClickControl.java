/*
 * Tracks a group of Clickable items for single selection: setClick marks the given item, unmarks
 * the rest and returns the one marked before, while clearClickState unmarks all of them.
 */
package com.ixbezo.washsystem.ui.craftover.clickcomponent;

import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

@Deprecated
public class SingleClickControl {
    public ArrayList<Clickable> allList = new ArrayList<>();

    public static SingleClickControl control(){
        SingleClickControl sc = new SingleClickControl();
        sc.allList = new ArrayList<>();
        return sc;
    }

    public void addClickable(Clickable a) {

        // Null and already-listed items are skipped, so single adds never create duplicates.
        if(a == null || allList.contains(a))
            return ;

        allList.add(a);
    }

    public void addClickableList(ArrayList<Clickable> bunch) {

        if(DataUtil.isArrayEmpty(bunch))
            return ;

        // Bulk adds skip the null and duplicate checks that addClickable makes.
        allList.addAll(bunch);
    }

    public void clear() {

        if(DataUtil.isArrayEmpty(allList))
            return ;

        allList.clear();
    }
    public void clearClickState(){
        if(!DataUtil.isArrayEmpty(allList)) {
            for(Clickable a:allList) {
                a.setHasClick(false);
            }
        }
    }

    public void removeClickable(Clickable a) {

        if(a == null)
            return ;

        allList.remove(a);
    }

    /**
     *
     * @param a
     * @return 之前被点击的那个clickable
     */
    public Clickable setClick(Clickable a) {

        if(DataUtil.isArrayEmpty(allList))
            return null;

        if(a == null) {
            return null;
        }

        Clickable old = null;
        boolean has = false;
        for(Clickable item:allList) {
            // Every item equal to a is marked and all others are unmarked; if a is not listed, all
            // end up unmarked.
            has = a.equals(item);
            // If several other items were marked, the last one in list order is returned.
            if(!has && item.hasClicked()) {
                old = item;
            }
            item.setHasClick(has);
        }

        return old;
    }
}
