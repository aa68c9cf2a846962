/*
 * Finishes the network loads of three screens: each callback object carries a target screen and a
 * kind code, and both onResult and onError switch on the kind to cast the target to the matching
 * page or fragment. Successful results fill the screen's list or close it, unsuccessful ones show
 * the server message, and errors show the text from ViewHelper.describeException. Kind codes other
 * than 5, 6 and 7 fall through both switches and change nothing.
 */
package app.action;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseFlowSumList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.newhome.NewHomeProListItem;
import com.ixbezo.washsystem.ui.contracttool.subpages.SalaryInputByEmpPage;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.BossProListFragment;

import java.util.ArrayList;

import app.error.ViewHelper;
import callback.ResultCallback;

/** Request callback whose kind says which screen's load it finishes. */
public final class ClickActionHandler implements ResultCallback {
    /**
     * The screen the outcome is applied to; its type must match kind, or the cast in the switch
     * throws ClassCastException.
     */
    public Object target;
    public final int kind;

    public ClickActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object o) {
        // The cast comes before the switch, so every kind, ignored ones included, must receive a
        // BaseObjectDataResult.
        BaseObjectDataResult result = (BaseObjectDataResult) o;
        switch (kind) {
            case 5: {
                // SalaryInputByEmpPage: the employee's salaries were saved; on success the page closes with OK.
                SalaryInputByEmpPage page = (SalaryInputByEmpPage) target;
                // The server message is shown whether or not the save succeeded.
                page.showMessage(result.result.message);
                if (result.result.isSuccess()) {
                    page.setResult(android.app.Activity.RESULT_OK);
                    page.finish();
                }
                break;
            }
            case 6: {
                // ScanToSumbitPage.loadPictures: the task's pictures.
                ScanToSumbitPage page = (ScanToSumbitPage) target;
                if (result.result.isSuccess()) {
                    ArrayList<PictureEntity> data = (ArrayList<PictureEntity>) result.data;
                    // Pictures are appended to the existing list rather than replacing it; a null
                    // list adds nothing, yet the adapter is still refreshed.
                    if (data != null) page.pictureList.addAll(data);
                    if (page.picAdapter != null) page.picAdapter.notifyDataSetChanged();
                } else {
                    page.showMessage(result.result.message);
                }
                break;
            }
            case 7: {
                // BossProListFragment.loadProList: a summary line, then each client group followed by its rows.
                BossProListFragment fragment = (BossProListFragment) target;
                if (result.result.isSuccess()) {
                    BaseFlowSumList<ProfClientModel<NewHomeProListItem>> data = (BaseFlowSumList<ProfClientModel<NewHomeProListItem>>) result.data;
                    String sumInfo = data.column1();
                    fragment.emptyText.setText(sumInfo);
                    // Hides the summary line when its text is null or empty.
                    fragment.emptyText.setVisibility(TextUtils.isEmpty(sumInfo) ? View.GONE : View.VISIBLE);
                    if (data.list != null) {
                        // Flattens the groups: two groups with 3 and 2 rows add 7 entries, each
                        // group directly followed by its own rows; a group with a null row list
                        // adds only itself.
                        for (ProfClientModel<NewHomeProListItem> model : data.list) {
                            fragment.items.add(model);
                            if (model.list != null) fragment.items.addAll(model.list);
                        }
                    }
                    // As with the pictures, entries are added to whatever the fragment's list
                    // already holds.
                    fragment.listAdapter.notifyDataSetChanged();
                } else {
                    fragment.showMessage(result.result.message);
                }
                break;
            }
        }
    }

    /**
     * A failed request shows the described exception on the same screen onResult would have
     * updated, and leaves that screen's state unchanged.
     */
    @Override
    public void onError(Exception e) {
        switch (kind) {
            case 5:
                ((SalaryInputByEmpPage) target).showMessage(ViewHelper.describeException(e));
                break;
            case 6:
                ((ScanToSumbitPage) target).showMessage(ViewHelper.describeException(e));
                break;
            case 7:
                ((BossProListFragment) target).showMessage(ViewHelper.describeException(e));
                break;
        }
    }
}
