/*
 * Full-screen single-choice dialog that lists the current task's crafts in a searchable
 * three-column grid. Both the grid and the tap handler use the craftInfos list on host.page, which
 * MultiCraftDialog fills before it opens this dialog. A tap on any item takes the first selected
 * craft into host.page.selectedCraft, updates the page hint and closes the dialog, so at most one
 * choice is made each time the dialog opens.
 */
package craft.dialog;

import selection.SelectableItem2;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.crypto.CipherUtil;

import ui.listener.SearchableSelectClickListener;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ClearSubmitPageHolder;
import com.ixbezo.washsystem.ui.CraftInfoGroupingCallback;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.FocusNavEditText;

import java.util.ArrayList;

/**
 * 工艺选择对话框，单选模式
 */
@SuppressLint("ValidFragment")
public final class SingleCraftDialog extends DialogFragment {
    /**
     * The page reached through this holder has the craftInfos, selectedTask, selectedCraft and
     * hintView that this dialog reads and writes.
     */
    public final ClearSubmitPageHolder host;

    @SuppressLint("ValidFragment")
    public SingleCraftDialog(ClearSubmitPageHolder host, String title) {
        this.host = host;
        Bundle args = new Bundle();
        // The title goes into the arguments under the key expression that onCreateView reads back.
        args.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_DialogFragment);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Handler handler = new Handler();
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String key = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        BrickLinearLayout root = new BrickLinearLayout(inflater.getContext(), null);
        root.addHeader(40, key);
        root.addDivider();

        final FocusNavEditText vsearch = root.addSearchInput(getString(R.string.placeholder_entersomethingtosearch));
        vsearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        vsearch.setPadding(DeviceInfo2.dpToPx(5), 0, 0, 0);

        RecyclerView vrv = root.addRecyclerView(new GridLayoutManager(inflater.getContext(), 3), 1);
        // The adapter receives host.page.craftInfos itself, the same list that the tap handler
        // filters for selected entries.
        BaseSearchableOriginalAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity> adapter = new SingleCraftAdapter(host.page.craftInfos);
        adapter.attachSearch(vsearch);
        // If the page has no crafts yet, a fetch starts for the page with a grouping callback, and
        // the grid is still attached to the empty list.
        if (StringUtils.isListEmpty(host.page.craftInfos))
            RequestMaster.getTaskCraft(new CraftInfoGroupingCallback(host.page), host.page);
        vrv.setAdapter(adapter);
        vrv.addOnItemTouchListener(new SearchableSelectClickListener<TaskCraftInfo.DataEntity.CraftInfoEntity>(new CraftInfoSelectedListener()));
        root.setPadding(0, 0, 0, 0);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogSinkAndRise);
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private class CraftInfoSelectedListener implements SearchableSelectClickListener.OnSearchItemSelectedListener<TaskCraftInfo.DataEntity.CraftInfoEntity> {

        @Override
        public void onItemSelected(SelectableItem2 item) {
            // The whole list is scanned instead of using the tapped item, and only the first
            // flagged craft counts.
            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> selected = StringUtils.filterSelected(host.page.craftInfos);
            if (!StringUtils.isListEmpty(selected)) {
                selected.get(0).getString();
            }
            // When no craft is flagged, the page's menu, hint and selectedCraft are cleared.
            if (StringUtils.isListEmpty(selected)) {
                host.page.dismissMenu();
                host.page.hintView.setText("");
                host.page.selectedCraft = null;
            } else {
                host.page.selectedCraft = selected.get(0);
                // host.page.selectedTask must be set here; MultiCraftDialog sets it before opening
                // this dialog. The hint joins the task text, a decoded string and the craft text.
                host.page.hintView.setText(host.page.selectedTask.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + host.page.selectedCraft.getString());
            }
            // The dialog is dismissed after every tap, whether or not a craft is selected, which
            // keeps it single-choice.
            SingleCraftDialog.this.dismiss();
        }
    }
}
