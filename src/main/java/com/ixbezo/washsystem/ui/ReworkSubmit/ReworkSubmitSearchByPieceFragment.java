/*
 * Shows a paged, selectable list of rework pieces and lets the user split the selected pieces'
 * quantity among craft employees. PieceListCallback and LoadCallback feed pages into the shared
 * loader. The adapter's operateClick hook shows the submit button only when the selected pieces
 * agree on EndQuantity. Pressing submit fetches the craft employees, then opens a centered
 * full-screen dialog whose header lists the selected craft names and whose list is filled after a
 * short delay; later steps run in PieceQuantityDistributeClickListener and the dismiss listener.
 * refreshData reloads the list, and the hosting page calls it each time this screen is shown.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvgRework;
import com.ixbezo.washsystem.adapter.ReworkPieceAdapter;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitPiece;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDataFragment;
import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.loadmore.HeaderedListHelper;
import provider.ContextProvider;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkData;
import java.lang.reflect.Type;
import app.callback.ListCallback;

/**
 * 返工提交-按件查询
 */

public class ReworkSubmitSearchByPieceFragment extends BaseDataFragment {
    public static final int DEFAULT_PAGE=0;
    public RecyclerView pieceList;
    public Button submitButton;
    public Handler handler;
    /**
     * LoadCallback reads this adapter through the fragment to update the load-more state.
     */
    public ReworkPieceAdapter adapter;
    /**
     * Holds the loaded items; the selection is read from loader.items, so initViews must run
     * before any click handler or refreshData.
     */
    public HeaderedListHelper loader;

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.p_reworksubmitpieefragment, null);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void initViews(View view) {
        pieceList = (RecyclerView) view.findViewById(R.id.piecelist);
        submitButton = (Button) view.findViewById(R.id.submitbutton);
        handler = new Handler();
        //强制虚拟键盘不出现
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        adapter = new ReworkPieceAdapter();
        // Of the two hooks, only operateClick does any work: it re-evaluates submit-button
        // visibility from the current selection.
        MultiTypeItemClick adapterListener = new MultiTypeItemClick() {

            @Override
            public void picClick(Tablizable currentItem) {

            }

            @Override
            public void operateClick(Tablizable currentItem) {
                //多选时只有件数全部相同才显示提交按钮
                ArrayList<ReworkSubmitPiece> ds = StringUtils.filterSelected(loader.items);
                // With zero or one selected piece the button stays visible; an empty selection is
                // handled later, when the submit click returns early.
                boolean needShowSubmitButton = true;
                if(ds.size()>1)
                {
                    if(ds.size() > 1) {
                        boolean isSame = true;
                        ArrayList<Integer> temp = new ArrayList<>();//收集件数
                        // temp collects distinct EndQuantity values, and the loop stops as soon as
                        // a second distinct value appears. Example: 5, 5, 5 leaves temp as [5] and
                        // the button visible; 5, 5, 3 makes temp [5, 3] and hides it.
                        for (int i = 0; i < ds.size(); i++) {
                            int currentObjHead = ds.get(i).EndQuantity;
                            boolean contains = false;
                            for (int j = 0; j < temp.size(); j++) {
                                if (temp.get(j).intValue() == currentObjHead) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                temp.add(currentObjHead);
                            }
                            //当前temp中序列数量必须为1，否则即为不同
                            isSame = temp.size() == 1;
                            if (!isSame) {
                                break;
                            }
                        }
                        needShowSubmitButton=isSame;//可以送出，则控件为可见
                    } else {
                        needShowSubmitButton = false;
                    }
                }
                submitButton.setVisibility(needShowSubmitButton?View.VISIBLE:View.GONE);
            }
        };
        adapter.fragmentListener = adapterListener;
        // loader is assigned after the listener object is built, which works because the listener
        // reads loader only inside operateClick, when an item is clicked.
        loader = new HeaderedListHelper<>(null, new PieceListCallback(this), adapter, pieceList);
        loader.setup(getcontext(),true);
        //当前ID被选中，即为当前件数分配数据
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is captured once here and shared, as a final list, with the dialog
                // and the distribution listener.
                final ArrayList<ReworkSubmitPiece> ds = StringUtils.filterSelected(loader.items);
                if (StringUtils.isListEmpty(ds)) {
                    return;
                }
                // The hosting context must implement ContextProvider, otherwise this cast throws
                // ClassCastException.
                final ContextProvider provider = (ContextProvider) getcontext();
                RequestMaster.getCraftEmployees(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        List craftEntities = (List) result;
                        //弹出框让用户选择
                        DialogBuilder dialog = new DialogBuilder();
                        BrickLinearLayout rootLayout = new BrickLinearLayout(getcontext(), null);
                        rootLayout.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));
                        StringBuffer titleInfoSb = new StringBuffer();
                        // Craft names are joined with a separator placed only between entries; for
                        // names A, B and C the title reads A, separator, B, separator, C.
                        for (int i = 0; i < ds.size(); i++) {
                            ReworkSubmitPiece obj = ds.get(i);
                            titleInfoSb.append(obj.CraftName);
                            if (i != ds.size() - 1) {
                                titleInfoSb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        String titleInfo = titleInfoSb.toString();
                        // The header row puts the joined names on the left and the line-piece
                        // label on the right; its right side later opens the quantity
                        // distribution.
                        BrickLinearLayout.TextPair head = rootLayout.addPairRow(50, ColorResolver.getColor(R.color.lightblue), ColorResolver.getColor(R.color.commonBlack), ColorResolver.getColor(R.color.titlecolor), titleInfo, getString(R.string.linepiece));
                        head.left.setTextColor(ColorResolver.getColor(R.color.commonBlack));
                        head.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        rootLayout.addDivider();
                        RecyclerView reListView = rootLayout.addRecyclerView(null, LinearLayoutManager.VERTICAL);
                        reListView.setLayoutManager(new LinearLayoutManager(getcontext()));
                        //默认为平均分配,计算平均分配的值
                        final JijianAdapter3ForPieceAvgRework adapterForGx = new JijianAdapter3ForPieceAvgRework(craftEntities);
                        // The adapter is attached 400 ms later, by a task posted on the list view,
                        // rather than immediately.
                        reListView.postDelayed(new PieceAvgSetAdapterTask(reListView, adapterForGx), 400L);
                        //设置面板按钮
                        head.setRightClickListener(new PieceQuantityDistributeClickListener(ReworkSubmitSearchByPieceFragment.this, craftEntities, ds, dialog));

                        dialog.contentView = rootLayout;
                        //居中显示的弹窗参数
                        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                        params.windowAnimations = 2132018660;
                        params.gravity = Gravity.CENTER;
                        params.makeFullScreen();
                        dialog.params = params;
                        //设置dismiss监听器
                        dialog.showDialog(getcontext(), new PieceSelectedGxOnDismissListener(craftEntities), false);
                    }

                    @Override
                    public void onFailure(Exception ex) {}
                },provider);
            }
        });
    }

    @Override
    public final String getExtraValue() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void onContentClick(View view) {
    }

    @Override
    public final void onClick(View v) {
        // Any click routed to this fragment hides the soft keyboard.
        hideKeyboard();
    }

    /**
     * 切换到当前界面，刷新数据
     */
    public final void refreshData()
    {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Reloads the list through the loader; ReworkSumbitPage calls this whenever it shows this
        // fragment.
        loader.refresh();
    }

    /**
     * Connects the loader to this fragment's request helper: each load becomes a typed, uncached
     * request whose result goes to a new LoadCallback.
     */
    public static final class PieceListCallback implements app.callback.ListCallback {
        public final ReworkSubmitSearchByPieceFragment fragment;

        public PieceListCallback(ReworkSubmitSearchByPieceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean isRefresh, HeaderedListHelper loader) {
            // The Gson TypeToken keeps the generic type BaseObjectDataResult<ReworkData> so the
            // response can be parsed into it; LoadCallback then casts the result to ReworkData.
            Type type = new TypeToken<BaseObjectDataResult<ReworkData>>() {}.getType();
            String apiKey = CipherUtil.decodeXorUtf8(new byte[]{});
            // Each load gets a fresh LoadCallback that carries the loader that asked for it, so
            // page and item updates go to that loader.
            LoadCallback callback = new LoadCallback(this, loader);
            this.fragment.requestTypedObjectNoCache(isRefresh, type, apiKey, callback);
        }
    }
}
