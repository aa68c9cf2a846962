/*
 * Runnable whose mode picks one of three jobs. It can deliver a result string to a BaseCallback.
 * It can rebuild a searchable adapter's filtered list from the pending tasks whose craft code
 * appears in a PendingCraftList. Otherwise it sets a page's loading text to a resource string plus
 * an employee name. first and second hold different types per mode and are cast inside run.
 */
package app.task;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.PendingCraftData;
import com.ixbezo.washsystem.entity.PendingTaskData;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.ui.ChemicalTaskFunction;
import com.ixbezo.washsystem.ui.pending.PendingCraftList;
import com.ixbezo.washsystem.ui.pending.PendingCraftSumPage;

import X3.BaseCallback;

/**
 * mode 0：回调结果；mode 1：按工艺筛选待处理任务；其他：更新加载提示文字。
 */
public final class UiUpdateTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public UiUpdateTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.mode) {
            // The two-argument constructor stores the result in first and the callback in second,
            // matching these casts.
            case 0:
                ((BaseCallback)secondValue).onResult((String)firstValue);
                return;
            case 1:
                com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle adapter = (com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle)firstValue;
                adapter.filteredList.clear();
                PendingCraftList pendingCraftList = (PendingCraftList)secondValue;
                // The contains check stops a task being added twice when several crafts share its
                // code, and tasks with an empty code are never kept. For example, tasks with codes
                // A, B and empty against crafts A, A keep only the A task, once.
                for (int i = 0; i < adapter.originalList.size(); i++) {
                    PendingTaskData pendingTaskData = (PendingTaskData)adapter.originalList.get(i);
                    for (int i2 = 0; i2 < pendingCraftList.items.size(); i2++) {
                        String craftCode = ((PendingCraftData)pendingCraftList.items.get(i2)).craftCode;
                        if (!TextUtils.isEmpty(pendingTaskData.craftCode) && TextUtils.equals(pendingTaskData.craftCode, craftCode) && !adapter.filteredList.contains(pendingTaskData)) {
                            adapter.filteredList.add(pendingTaskData);
                        }
                    }
                }
                // The adapter receives its own filteredList as the new data.
                adapter.setNewData(adapter.filteredList);
                return;
            // Any mode other than 0 or 1 lands here.
            default:
                ChemicalTaskFunction chemicalTaskFunction = (ChemicalTaskFunction)firstValue;
                chemicalTaskFunction.page.updateLoadingText(chemicalTaskFunction.page.getString(2131952406) + ((SearchEmployeeEntity)secondValue).employeeName, CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
        }
    }

    public UiUpdateTask(BaseCallback callback, String result) {
        this.mode = 0;
        this.second = callback;
        this.first = result;
    }
}
