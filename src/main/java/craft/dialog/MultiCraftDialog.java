/*
 * Full-screen dialog for choosing a wash task from a searchable three-column grid and passing its
 * crafts on to the single-craft dialog. It works directly on the owning page through
 * host.owner.clearSubmitPage: the grid shows that page's mockTasks, and the bottom button writes
 * that page's selectedTask, hintView and craftInfos. The title travels through the fragment
 * arguments from the constructor to onCreateView. When the chosen task has crafts, a
 * SingleCraftDialog is opened on the same page, and both dialogs share its craftInfos list.
 */
package craft.dialog;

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
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ClearSubmitClickListener.ClearSubmitDialogCallback;
import com.ixbezo.washsystem.ui.ClearSubmitPageHolder;
import com.ixbezo.washsystem.ui.CraftInfoGroupingCallback;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.FocusNavEditText;

import java.util.ArrayList;

/**
 * 工艺选择对话框
 */
@SuppressLint("ValidFragment")
public final class MultiCraftDialog extends DialogFragment {
    /**
     * Every step of onCreateView and the button handler reads and writes the clear-submit page
     * reached through this holder, and it can only be set in the constructor.
     */
    public final ClearSubmitDialogCallback host;

    @SuppressLint("ValidFragment")
    public MultiCraftDialog(ClearSubmitDialogCallback host, String title) {
        this.host = host;
        Bundle args = new Bundle();
        // The title is stored under the same key expression that onCreateView reads back, so
        // changing only one side loses the header text.
        args.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Handler handler = new Handler();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String keyMultiCraft = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        BrickLinearLayout root = new BrickLinearLayout(inflater.getContext(), null);
        root.addHeader(40, keyMultiCraft);
        root.addDivider();
        final FocusNavEditText search = root.addSearchInput(getString(R.string.placeholder_entersomethingtosearch));
        search.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        search.setPadding(DeviceInfo2.dpToPx(5), 0, 0, 0);

        // The grid has three columns, so seven tasks, for example, are laid out as rows of 3, 3
        // and 1.
        RecyclerView vrv = root.addRecyclerView(new GridLayoutManager(inflater.getContext(), 3), 1);
        // The adapter is given the page's mockTasks list, and the button handler later filters
        // that same list for selected entries.
        BaseSearchableOriginalAdapter<MockTaskCraft> adapter = new MultiCraftAdapter(host.owner.clearSubmitPage.mockTasks);
        adapter.attachSearch(search);
        // A fetch starts only when StringUtils.isListEmpty reports the task list empty; a filled
        // list is shown as it is.
        if (StringUtils.isListEmpty(host.owner.clearSubmitPage.mockTasks))
            RequestMaster.getTaskCraft(new CraftInfoGroupingCallback(host.owner.clearSubmitPage), host.owner.clearSubmitPage);
        vrv.setAdapter(adapter);
        vrv.addOnItemTouchListener(new SearchableSelectClickListener<MockTaskCraft>(new CraftItemListener()));
        root.setPadding(0, 0, 0, 0);

        root.addTwoButtonRow()
                .setLeftOnlyText(getString(2131952662), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first selected task is used below, even if several are flagged.
                        ArrayList<MockTaskCraft> selected = StringUtils.filterSelected(host.owner.clearSubmitPage.mockTasks);
                        if (!StringUtils.isListEmpty(selected)) {
                            selected.get(0).getString();
                        }
                        // 重置全部已选
                        for (int index = 0; index < host.owner.clearSubmitPage.craftInfos.size(); ++index)
                            host.owner.clearSubmitPage.craftInfos.get(index).setSelected(false);
                        // With nothing chosen, the page is reset: the menu closes, the hint
                        // empties, and craftInfos and selectedTask are cleared, which also keeps
                        // the single-craft dialog from opening.
                        if (StringUtils.isListEmpty(selected)) {
                            host.owner.clearSubmitPage.dismissMenu();
                            host.owner.clearSubmitPage.hintView.setText("");
                            host.owner.clearSubmitPage.craftInfos.clear();
                            host.owner.clearSubmitPage.selectedTask = null;
                        } else {
                            // The first selected task's crafts replace the page's craft list.
                            // Flags were cleared above only on the previous entries, so these new
                            // entries keep whatever selected state they already carry.
                            MockTaskCraft selectedTask = selected.get(0);
                            host.owner.clearSubmitPage.selectedTask = selectedTask;
                            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts = selectedTask.crafts;
                            host.owner.clearSubmitPage.hintView.setText(selectedTask.getString());
                            host.owner.clearSubmitPage.craftInfos.clear();
                            host.owner.clearSubmitPage.craftInfos.addAll(crafts);
                        }
                        // The single-craft dialog opens only when the chosen task brought at least
                        // one craft; a task with no crafts just closes this dialog.
                        if (!StringUtils.isListEmpty(host.owner.clearSubmitPage.craftInfos)) {
                            SingleCraftDialog dialog = new SingleCraftDialog(new ClearSubmitPageHolder(host.owner.clearSubmitPage), host.owner.clearSubmitPage.getResources().getString(2131951978));
                            dialog.show(host.owner.clearSubmitPage.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                        // Dismissal runs on every button press, whether or not a follow-up dialog
                        // was shown.
                        MultiCraftDialog.this.dismiss();
                    }
                });
            return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogSinkAndRise);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
