/*
 * Scans a code, fetches the chemical records tied to it, and lets the user view a usage sheet for
 * each record and confirm taking it. A scan result in onActivityResult sets codeGuid and calls
 * loadLiaodanInfos, which splits the returned records by outState into the not-taken list shown on
 * the page and the taken list opened from the title bar. Tapping a record fetches its rules,
 * merges them into entries produced by clone() from the rawChemicals catalog loaded at startup,
 * and opens a sheet dialog. That dialog's take button submits the quantities and then reloads both
 * lists. The codeGuid field is read by the request maps and is overwritten by each scan and each
 * record tap.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.Config;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.SmartChooseView;
import com.quatatia.view.SmartSimpleChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 功能:废弃
 */
@Deprecated
public class ChemicalTakePage extends BSReturnFragment {
    private CellTitleBar mCtb;
    private TextView mTvScan;
    private LinearLayout mLlContent;
    private TextView mTvInfo;
    private TextView mTvDesc;
    private TextView mBtnAdd;
    private RecyclerView mRcv;
    private LinearLayout mLlBtns;
    private RelativeLayout mRlCancel;
    private TextView mTvCancel;
    private RelativeLayout mRlSubmit;
    private TextView mTvSubmit;

    public ArrayList<SearchRuleTable2> chemicals = new ArrayList<>();
    /**
     * Catalog of raw chemicals filled by RawList2018; the sheet dialog works on a fresh list built
     * by calling clone() on each of these entries, not on this list itself.
     */
    public ArrayList<SearchRuleTable2> rawChemicals = new ArrayList<>();

    /**
     * Key of the current code: set by a scan result, replaced by the codeGuid of any tapped
     * record, and read whenever a request map is built, so the latest of those two events decides
     * what is sent.
     */
    private String codeGuid;
    /**
     * Records from GetcodeRawList whose outState is not 2; loadLiaodanInfos clears and refills
     * this list in place rather than replacing it, so the page adapter built over it in initData
     * keeps the same instance.
     */
    public ArrayList<ChemicalRaw> chemicalNotTaken = new ArrayList<>();
    /**
     * Records with outState 2, shown only in the dialog opened from the title bar, whose right
     * text is visible only while this list has entries.
     */
    public ArrayList<ChemicalRaw> chemicalTaken = new ArrayList<>();

    @Override
    public String getPageName() {
        return getString(R.string.ChemicalTake);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_chemical_sfsf, null);
    }

    @Override
    public void initWidget(View parentView) {

    }

    @Override
    public void initData(View parentView) {
        // Views are bound here rather than in initWidget, which is empty, so the setup below can
        // use them.
        mCtb = (CellTitleBar) parentView.findViewById(R.id.ctb);
        mTvScan = (TextView) parentView.findViewById(R.id.tvScan);
        mLlContent = (LinearLayout) parentView.findViewById(R.id.llContent);
        mTvInfo = (TextView) parentView.findViewById(R.id.tvInfo);
        mTvDesc = (TextView) parentView.findViewById(R.id.tvDesc);
        mBtnAdd = (TextView) parentView.findViewById(R.id.btnAdd);
        mRcv = (RecyclerView) parentView.findViewById(R.id.rcv);
        mLlBtns = (LinearLayout) parentView.findViewById(R.id.llBtns);
        mRlCancel = (RelativeLayout) parentView.findViewById(R.id.rlCancel);
        mTvCancel = (TextView) parentView.findViewById(R.id.tvCancel);
        mRlSubmit = (RelativeLayout) parentView.findViewById(R.id.rlSubmit);
        mTvSubmit = (TextView) parentView.findViewById(R.id.tvSubmit);
        // The info line and add button stay hidden on this page; the content area itself becomes
        // visible only after a scan returns a result.
        mTvInfo.setVisibility(View.GONE);
        mBtnAdd.setVisibility(View.GONE);

        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                // Request code 1 is matched in onActivityResult, together with result code 1,
                // before the scanned string is read.
                startActivityForResult(intent, 1);
            }
        });

        // The page list is bound to chemicalNotTaken before anything is loaded, so it starts empty
        // and fills only when a scan triggers loadLiaodanInfos; the catalog request starts right
        // after.
        initAdapter(mRcv, chemicalNotTaken, rawChemicals);
        RawList2018();

        // The two-space text keeps the right slot blank until loadLiaodanInfos finds taken
        // records; a tap while chemicalTaken is empty does nothing, otherwise a dialog lists the
        // taken records.
        mCtb.setRightText2("  ").setRightText2Visible(true).tvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isArrayEmpty(chemicalTaken)) {
                    return;
                }
                final HeadUpDialog headUpDialog = new HeadUpDialog();
                BrickLinearLayout topTitleLayout = new BrickLinearLayout(mContext, null);
                topTitleLayout.setPadding(0, 0, 0, 0);
                topTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                topTitleLayout.addTitleText(getString(R.string.gotchemicalsheet), getResources().getColor(R.color.btn_green_noraml), getResources().getColor(R.color.super_light_gray));
                topTitleLayout.addLine(getResources().getColor(R.color.gray_normal));
                RecyclerView contentRcv = topTitleLayout.addRecyclerView(null, 1);
                // A new adapter is built over chemicalTaken on every open, so tapping a taken
                // record also fetches its rules and opens the sheet dialog, where outState 2 hides
                // the take button.
                initAdapter(contentRcv, chemicalTaken, rawChemicals);
                BrickLinearLayout.SubmitSection section = topTitleLayout.addSumbitSection();
                section.bindLeft(getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headUpDialog.dismiss();
                    }
                });
                // Only the close button is shown; this dialog offers no action on taken records.
                section.rightParent.setVisibility(View.GONE);
                headUpDialog.customView(topTitleLayout)
                        .showWay(new HeadUpDialog.ShowWay(-1, -1).rightIn().center())
                        .show(mContext, null);
            }
        });
    }

    /**
     * 初始化内容
     *
     * @param rcv
     * @param chemicalNotTaken
     * @param rawChemicals
     */
    private void initAdapter(final RecyclerView rcv, final ArrayList<ChemicalRaw> chemicalNotTaken, final ArrayList<SearchRuleTable2> rawChemicals) {
        // The Flexbox layout manager is attached through a 300 ms delayed post, after the adapter
        // and the click listener below have already been set.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.setLayoutManager(new FlexboxLayoutManager(mContext));
            }
        }, 300);

        // Each record is drawn as a tag whose text comes from getString() and whose background
        // drawable is built from getColor(), passed for both colour arguments.
        rcv.setAdapter(new BaseQuickAdapter<ChemicalRaw, BaseViewHolder>(R.layout.item_part_chemical, chemicalNotTaken) {
            @Override
            public void convert(BaseViewHolder helper, ChemicalRaw item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getString());
                int text = item.getColor();
                int line = item.getColor();
                Drawable drawable = ViewUtil.getGradientDrawable(text, 1, DeviceUtil.dip2px(15), line);
                tvTitle.setBackgroundDrawable(drawable);
            }
        });
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list this adapter was built over, so a tap in the page
                // list and a tap in the taken dialog each resolve to their own record.
                ChemicalRaw chemicalRaw = chemicalNotTaken.get(position);
                // Overwriting codeGuid here means the rule request and any later submit send the
                // tapped record's key rather than the scanned one.
                codeGuid = chemicalRaw.codeGuid;
                GetChemicalRuleAndShowDetaiDialog(rawChemicals, chemicalRaw);
            }
        });
    }

    /**
     * 分成两个列表，一个是已领的，一个是未领的。
     *
     * @param codeGuid
     */
    private void loadLiaodanInfos(final String codeGuid) {
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ChemicalRaw>>() {
        }.getType(), "GetcodeRawList", new OnListCome<ChemicalRaw>() {
            @Override
            public void onListCome(List<ChemicalRaw> list) {
                // When onListCome runs, both lists are cleared before the response is split, so
                // each call replaces the earlier result; a response with no items leaves both
                // lists empty.
                chemicalNotTaken.clear();
                chemicalTaken.clear();
                if (!DataUtil.isArrayEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        ChemicalRaw chemicalRaw = list.get(i);
                        // outState 2 marks a record as taken; every other value, including 0 and
                        // 1, goes to the not-taken list.
                        if (chemicalRaw.outState == 2) {
                            chemicalTaken.add(chemicalRaw);
                        } else {
                            chemicalNotTaken.add(chemicalRaw);
                        }
                    }
                }
                //刷新数据
                mRcv.getAdapter().notifyDataSetChanged();
                // The right text shows the taken label only when chemicalTaken has entries;
                // otherwise it is hidden and reset to blank.
                mCtb.setRightText2Visible(!DataUtil.isArrayEmpty(chemicalTaken)).setRightText2(!DataUtil.isArrayEmpty(chemicalTaken) ? getString(R.string.gotted) : "  ");
            }

            @Override
            public void onNoListDataCome() {

            }

            @Override
            public void onErrorHappen(Exception e) {

            }

            @Override
            public void setRequestMap(BSReturnFragment base, Map<String, Object> map) {
                map.put("codeGuid", codeGuid);
                UserEntity userEntity = SPUtil.getUserSafely();
                // The employee ID falls back to 0 when no user is stored, and iTake is always sent
                // as 2.
                map.put("employeeID", userEntity == null ? 0 : userEntity.employeeID);
                map.put("iTake", 2);
            }
        }, true);
    }

    /**
     * Fetches the rules for one record by codeGuid and outNumber, then opens the sheet dialog with
     * the catalog entries merged with those rules.
     */
    private void GetChemicalRuleAndShowDetaiDialog(final ArrayList<SearchRuleTable2> rawChemicalList, final ChemicalRaw chemicalRaw1) {
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ChemicalRuleEntity>>() {
        }.getType(), "GetcodeRawDetail", new OnListCome<ChemicalRuleEntity>() {
            @Override
            public void onListCome(List<ChemicalRuleEntity> list) {
                //没有化料则不生成单据
                if (DataUtil.isArrayEmpty(rawChemicalList)) {
                    // Instead of a dialog, the catalog request is sent again so that a later tap
                    // can find entries; the tapped record is not reopened when the catalog
                    // arrives.
                    RawList2018();
                    return;
                } else {
                    // Each catalog entry goes through clone() into a new list, and filterChemical
                    // and the dialog then work only on that new list.
                    ArrayList<SearchRuleTable2> clonedRaws = new ArrayList<>();
                    for (int i = 0; i < rawChemicalList.size(); i++) {
                        SearchRuleTable2 srt = rawChemicalList.get(i);
                        clonedRaws.add(srt.clone());
                    }
                    if (!DataUtil.isArrayEmpty(list)) {
                        filterChemical(clonedRaws, list);
                    }
                    // clonedRaws has the catalog's size, which is non-zero on this branch, so the
                    // dialog title can read codeQty from index 0.
                    showAddChemicalDialog(chemicalRaw1, clonedRaws);
                }
            }

            @Override
            public void onNoListDataCome() {

            }

            @Override
            public void onErrorHappen(Exception e) {

            }

            @Override
            public void setRequestMap(BSReturnFragment base, Map<String, Object> map) {
                map.put("codeGuid", codeGuid);
                // outNumber comes from the tapped record, and codeGuid is the field just set from
                // that same record.
                map.put("outNumber", chemicalRaw1.outNumber);
            }
        }, true);
    }

    private void RawList2018() {
        // Sent with no parameters; results are appended to rawChemicals without clearing, and the
        // two call sites run it at startup and when the catalog is still empty.
        loadDirectList(false, new TypeToken<NewBaseSimpleListResult<SearchRuleTable2>>() {
        }.getType(), "RawList2018", new OnListCome<SearchRuleTable2>() {
            @Override
            public void onListCome(List<SearchRuleTable2> list) {
                rawChemicals.addAll(list);
            }

            @Override
            public void onNoListDataCome() {

            }

            @Override
            public void onErrorHappen(Exception e) {

            }

            @Override
            public void setRequestMap(BSReturnFragment base, Map<String, Object> map) {

            }
        }, true);
    }

    /**
     * 按规则标记已选化料并设置用量
     *
     * @param matchedChemicals
     * @param matchedRules
     */
    private void filterChemical(ArrayList<SearchRuleTable2> matchedChemicals, List<ChemicalRuleEntity> matchedRules) {
        if (!DataUtil.isArrayEmpty(matchedRules)) {
            // codeQty is taken from the first rule only; differing values on later rules are
            // ignored.
            int qty = matchedRules.get(0).codeQty;
            // codeQty is written to every entry. If there are no rules, this method is not called
            // and the cloned codeQty is kept.
            for (int k = 0; k < matchedChemicals.size(); k++) {
                matchedChemicals.get(k).codeQty = qty;
            }
            // Example: rules for A with quantity 5 and for C with quantity 2, against entries A
            // and B, set A.smallUsage to 5 and select A, leave B untouched, and drop C because no
            // entry matches.
            for (int i = 0; i < matchedRules.size(); i++) {
                ChemicalRuleEntity chemicalRaw = matchedRules.get(i);
                for (int k = 0; k < matchedChemicals.size(); k++) {
                    SearchRuleTable2 simpleChemical = matchedChemicals.get(k);
                    if (TextUtils.equals(chemicalRaw.rawGuid, simpleChemical.rawGuid)) {
                        simpleChemical.smallUsage = chemicalRaw.quantity;
                        simpleChemical.setSelected(true);
                        // The break stops at the first entry with that rawGuid, so if the catalog
                        // repeats a rawGuid only its first entry receives the rule.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 过滤化料
     *
     * @param from
     * @param to
     */
    private void filterSelectedChemical(BaseQuickAdapter from, BaseQuickAdapter to) {
        // Replaces the target adapter's rows with DataUtil.filterSelected of the source rows; the
        // target list is cleared in place, refilled, passed back through setNewData and redrawn.
        List<SearchRuleTable2> fromRaws = from.getData();
        List<SearchRuleTable2> toRaws = to.getData();
        toRaws.clear();
        toRaws.addAll(DataUtil.filterSelected(fromRaws));
        to.setNewData(toRaws);
        to.notifyDataSetChanged();
    }


    /**
     * Builds the sheet dialog for one record: its outState picks the title and decides whether the
     * take button appears.
     */
    private void showAddChemicalDialog(ChemicalRaw chemicalRaw, ArrayList<SearchRuleTable2> chemicalList) {
        int status = chemicalRaw.outState;
        String outNumber = chemicalRaw.outNumber;
        // The table rows come from DataUtil.filterSelected(chemicalList), while the title below
        // still reads codeQty from the full list.
        final ArrayList<SearchRuleTable2> dataList = DataUtil.filterSelected(chemicalList);
        final HeadUpDialog headUpDialog = new HeadUpDialog();
        final BrickLinearLayout topTitleLayout = new BrickLinearLayout(mContext, null);
        topTitleLayout.setPadding(0, 0, 0, 0);
        topTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        // status 0 picks the new-sheet title and any other value the plain sheet title; get(0)
        // relies on the caller passing a non-empty list.
        String titleString = getString(status == 0 ? R.string.newchemicalsheet : R.string.chemicalsheet) + "：" + getString(R.string.xiajishu) + chemicalList.get(0).codeQty;
        topTitleLayout.addTitleText(titleString, chemicalRaw.getTextColor(), getResources().getColor(R.color.super_light_gray));

        final BaseRawObjectListAdapter adapter = new BaseRawObjectListAdapter<SearchRuleTable2>(dataList) {
            @Override
            public String[] getColumnTitles() {
                // Two columns with blank headers; convertItem fills only the first two cells, with
                // the name and the usage.
                return new String[]{"",""};
            }

            @Override
            public void convertItem(SearchRuleTable2 simpleChemical, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                tv1.setText(simpleChemical.rawName);
                tv2.setText(simpleChemical.smallUsage + "");
            }

            public boolean isTableLize() {
                return true;
            }
        };

        topTitleLayout.addLine(getResources().getColor(R.color.gray_normal));
        final View addChemicalSection = topTitleLayout.addDescAndButton(getString(R.string.chemicalsheetlist), getString(R.string.addchemical), Gravity.CENTER, getResources().getColor(R.color.btn_green_noraml), getResources().getColor(R.color.black), getResources().getColor(R.color.super_light_gray));
        // The add-chemical row is built but kept hidden, so the sheet cannot be extended from this
        // dialog.
        addChemicalSection.setVisibility(View.GONE);
        RecyclerView chemicalRcv = topTitleLayout.addRecyclerView(new LinearLayoutManager(mContext), 1);
        chemicalRcv.setAdapter(adapter);
        chemicalRcv.setLayoutManager(new LinearLayoutManager(mContext));
        BrickLinearLayout.SubmitSection section = topTitleLayout.addSumbitSection();
        section.bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        });
        // Only status 1 gets the take button; for 0, 2 or any other value the right side is
        // hidden, so the sheet opens read-only.
        if (status == 1) {
            section.bindRight(getString(R.string.lingqu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The table adapter is passed on so the submitted list is exactly the rows
                    // shown in the sheet.
                    sumbit(outNumber, adapter, headUpDialog);
                }
            });
        } else {
            section.rightParent.setVisibility(View.GONE);
        }
        // The dialog takes 80% of the screen in each dimension; on a 1080 by 1920 screen that is
        // 864 by 1536 pixels.
        headUpDialog.customView(topTitleLayout)
                .showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), (int) (DeviceUtil.getScreenHeight() * 0.8)).rightIn().center())
                .show(mContext, null);
    }

    /**
     * Opens a full-screen picker over the given entries; when the record's outState is not 2,
     * closing or confirming copies the picker's selection into superAdapter, and tapping an entry
     * opens the quantity editor.
     */
    private void showChooseChemicalDialog(ChemicalRaw chemicalRaw, ArrayList<SearchRuleTable2> chemicals, final BaseRawObjectListAdapter<SearchRuleTable2> superAdapter) {
        final BaseSearchableRawObjectListAdapterExt adapter = new BaseSearchableRawObjectListAdapterExt<SearchRuleTable2>(chemicals) {
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int position, SearchRuleTable2 item, TextView tv1, BaseViewHolder helper) {
                // A non-zero usage is shown on a second line under the name; the selected flag
                // drives the text colour, the bold style and the view's selected state.
                tv1.setText(item.rawName + (item.smallUsage == 0 ? "" : "\r\n" + item.smallUsage));
                tv1.setSelected(item.isSelected());
                tv1.setBackgroundResource(R.drawable.slt_home_tab_top);
                tv1.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tv1.setTextSize(17f);
                tv1.getPaint().setFakeBoldText(item.isSelected());
            }
        };
        // outState 2 makes the picker read-only: no item taps, and nothing is copied back on close
        // or confirm.
        final boolean isCanSumbitOrEdit = chemicalRaw.outState != 2;

        Config config = new Config()
                .setDialogConfig(new Config.DialogConfig /*Dialog 配置*/ () {
                    @Override
                    public void onDismiss(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {
                        //未领的才提交
                        if (isCanSumbitOrEdit) {
                            filterSelectedChemical(adapter, superAdapter);
                        }
                    }
                })
                .setSumbitConfig(new Config.SumbitConfig /*提交配置*/ () {
                    @Override
                    public void onSure(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {
                        //未领的才提交
                        if (isCanSumbitOrEdit) {
                            filterSelectedChemical(adapter, superAdapter);
                        }
                    }

                    @Override
                    public void onReset(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {

                    }
                })
                .setItemClickConfig(isCanSumbitOrEdit ? getOnDialogItemClick() : null);
        SmartSimpleChooseDialog dialog = new SmartSimpleChooseDialog(mContext, config, adapter, null);
        dialog.showWay(
                new HeadUpDialog.ShowWay()
                        .pushUp()
                        .center()
                        .fullScreen()
                        .outCancel(false)
                        .outCancel(true)
        );
        dialog.show(mContext);
    }

    @NonNull
    private Config.ItemClickConfig<SearchRuleTable2> getOnDialogItemClick() {
        // Each tap in the picker opens showItemChangeDialog for the tapped entry, with the
        // picker's own adapter to refresh.
        return new Config.ItemClickConfig<SearchRuleTable2>() {
            @Override
            public void onItemClick(int position, SearchRuleTable2 raw, BaseQuickAdapter baseQuickAdapter, SmartChooseView dialog) {
                showItemChangeDialog(raw, baseQuickAdapter);
            }
        };
    }

    private void showItemChangeDialog(final SearchRuleTable2 chemicalRaw, final BaseQuickAdapter adapter) {
        final HeadUpDialog headUpDialog = new HeadUpDialog();
        // Typed values are written to the object returned by clone(), and only the right button
        // copies its smallUsage onto the entry; the left button just closes.
        final SearchRuleTable2 cloned = chemicalRaw.clone();
        BrickLinearLayout topTitleLayout = new BrickLinearLayout(mContext, null);
        topTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        topTitleLayout.addTitleText(getString(R.string.edit));
        // The input starts blank when smallUsage is 0; clearing it sets the pending value to 0,
        // and any integer typed replaces it.
        topTitleLayout.addTextInputSection(60).bindIntegerPart(getString(R.string.quantity), getString(R.string.quantity), chemicalRaw.smallUsage == 0 ? "" : chemicalRaw.smallUsage + "", new BrickLinearLayout.InputCallback<Integer>() {
            @Override
            public void afterTextChangedNull() {
                cloned.smallUsage = 0L;
            }

            @Override
            public void afterTextChanged(Integer value) {
                cloned.smallUsage = value;
            }
        });
        topTitleLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chemicalRaw.smallUsage = cloned.smallUsage;
                // Confirming marks the entry selected even when its quantity is 0, then refreshes
                // the picker's list.
                chemicalRaw.setSelected(true);
                adapter.notifyDataSetChanged();
                headUpDialog.dismiss();
            }
        });
        headUpDialog.customView(topTitleLayout)
                .showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center())
                .show(mContext, null);
    }

    /**
     * 提交
     *
     * @param outNumber
     * @param adapter
     * @param headUpDialog
     */
    private void sumbit(final String outNumber, final BaseRawObjectListAdapter<SearchRuleTable2> adapter, final HeadUpDialog headUpDialog) {
        List<SearchRuleTable2> testData = adapter.getData();
        StringBuffer displayContent = new StringBuffer();
        final StringBuffer sbRawList = new StringBuffer();
        // Example: rows A with usage 5 and B with usage 3 give displayContent "nameA-5\r\nnameB-3"
        // and sRawList "guidA||5;;guidB||3", with separators only between rows; no rows gives two
        // empty strings and the prompt still opens.
        for (int i = 0; i < testData.size(); i++) {
            SearchRuleTable2 simpleChemical = testData.get(i);
            displayContent.append(simpleChemical.rawName).append("-").append(simpleChemical.smallUsage);
            sbRawList.append(simpleChemical.rawGuid).append("||").append(simpleChemical.smallUsage);
            if (i != testData.size() - 1) {
                displayContent.append("\r\n");
                sbRawList.append(";;");
            }
        }
        // The prompt cannot be dismissed with back or by touching outside; only its two buttons
        // close it.
        new MaterialDialog.Builder(mContext).title(R.string.notice)
                .content(getString(R.string.suretogotchemical) + "\r\n" + displayContent + "?")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.sure).negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                // The prompt is handed on rather than dismissed here, so it stays open until the
                // server reports success.
                sumbitChemical(outNumber, dialog, sbRawList, headUpDialog);
            }
        }).show();
    }

    /**
     * 提交化料信息
     *
     * @param outNumber
     * @param dialog
     * @param sbRawList
     * @param headUpDialog
     */
    private void sumbitChemical(String outNumber, @NonNull final MaterialDialog dialog, final StringBuffer sbRawList, final HeadUpDialog headUpDialog) {
        // On success both dialogs close and loadLiaodanInfos reloads the lists, moving the record
        // to the taken side if the server now returns outState 2; on failure only the server
        // message is shown and both dialogs stay open.
        loadBaseResultData(true, "UpdatecodeRawTake", new OnObjectCome<BaseResult>() {
            @Override
            public void onListCome(BaseResult baseResult) {
                showMessage(baseResult.result.message);
                if (baseResult.result.isSuccess()) {
                    dialog.dismiss();
                    headUpDialog.dismiss();
                    loadLiaodanInfos(codeGuid);
                }
            }

            @Override
            public void setRequestMap(BSReturnFragment base, Map<String, Object> map) {
                UserEntity userEntity = SPUtil.getUserOrNotify();
                // A missing user falls back to ID 0 and an empty name; codeGuid is read from the
                // field as it stands when the request is built.
                map.put("iEmployeeID", userEntity == null ? 0 : userEntity.employeeID);
                map.put("sEmployeeName", userEntity == null ? "" : userEntity.employeeName);
                map.put("outNumber", outNumber);
                map.put("codeGuid", codeGuid);
                map.put("sRawList", sbRawList.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1; any other result, including a cancelled scan, leaves codeGuid, the
        // lists and the hidden content area unchanged.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            // The scanned string becomes codeGuid, the lists are reloaded for it, and the content
            // area is revealed.
            codeGuid = result;
            loadLiaodanInfos(codeGuid);
            mLlContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void widgetClick(View v) {

    }
}
