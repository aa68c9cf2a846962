/*
 * A screen for handling chemical orders. At start it loads the raw-material catalogue into
 * rawChemicals, and a tap on the scan text loads pending orders into chemicalRawsToDo, which are
 * shown as coloured chips. Tapping a chip stores its codeGuid and fetches that order's rule lines;
 * a cloned catalogue is marked with the rule quantities, and the selected entries appear in a
 * dialog whose buttons depend on the order's outState. A button asks for confirmation and then
 * posts either a prepare request or a take request. codeGuid is shared state: each request after a
 * chip tap sends the last tapped value, and a successful submit reloads the pending list.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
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
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChemicalPreparePage extends BSReturnFragment {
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

    /**
     * Guid of the last tapped chip, set in the chip click handler and read by the request maps for
     * the pending list, the rule lines and both submits. It is null until a chip is tapped, so the
     * first pending-list request puts a null codeGuid into its map.
     */
    private String codeGuid;
    public ArrayList<SearchRuleTable2>chemicals=new ArrayList<>();
    /**
     * Raw-material catalogue filled by RawList2018. Entries are only appended, but RawList2018
     * runs at start and otherwise only when this list is empty, so these calls do not duplicate
     * entries. The detail dialog works on clones of these entries.
     */
    public ArrayList<SearchRuleTable2>rawChemicals=new ArrayList<>();
    /**
     * Backing list of the chip adapter, passed by reference in initAdapter. loadListData clears
     * and refills this same list, so it must be changed in place, not reassigned, for the adapter
     * to show new items.
     */
    public ArrayList<ChemicalRaw>chemicalRawsToDo=new ArrayList<>();

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtb;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData(View v)
    {
        mCtb = (CellTitleBar) v.findViewById(R.id.ctb);
        mTvScan = (TextView) v.findViewById(R.id.tvScan);
        mLlContent = (LinearLayout) v.findViewById(R.id.llContent);
        mTvInfo = (TextView) v.findViewById(R.id.tvInfo);
        mTvDesc = (TextView) v.findViewById(R.id.tvDesc);
        mBtnAdd = (TextView) v.findViewById(R.id.btnAdd);
        mRcv = (RecyclerView) v.findViewById(R.id.rcv);
        mLlBtns = (LinearLayout) v.findViewById(R.id.llBtns);
        mRlCancel = (RelativeLayout) v.findViewById(R.id.rlCancel);
        mTvCancel = (TextView) v.findViewById(R.id.tvCancel);
        mRlSubmit = (RelativeLayout) v.findViewById(R.id.rlSubmit);
        mTvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
        // The info text and add button stay hidden on this page; the scan text shows a waiting
        // prompt and acts as the query button.
        mTvInfo.setVisibility(View.GONE);
        mBtnAdd.setVisibility(View.GONE);
        mTvScan.setText(R.string.wait_query);
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListData();
            }
        });
        // Binds the chip list to chemicalRawsToDo and gives its click handler the catalogue list,
        // then starts loading the catalogue into that same list.
        initAdapter(mRcv,chemicalRawsToDo,rawChemicals);
        RawList2018();
    }

    /**
     * Builds a click config for a SmartChooseView list that opens the quantity editor for the
     * tapped entry. It passes the adapter along so the edited row can be redrawn after confirming.
     */
    @NonNull
    private Config.ItemClickConfig<SearchRuleTable2> getOnDialogItemClick() {
        return   new Config.ItemClickConfig<SearchRuleTable2>() {
            @Override
            public void onItemClick(int position, SearchRuleTable2 _entity, BaseQuickAdapter adapter, SmartChooseView view) {
                showItemChangeDialog(_entity, adapter);
            }
        };
    }

    @NonNull
    @Override
    public String getPageName() {
        return getString(R.string.ChemicalPrepare);
    }

    /**
     * Requests the catalogue through the RawList2018 call with an empty request map and appends
     * the result to rawChemicals. Errors and empty results are ignored and leave the list as it
     * was.
     */
    private void RawList2018()
    {
        loadDirectList(false, new TypeToken<NewBaseSimpleListResult<SearchRuleTable2>>() {
                }.getType(), "RawList2018", new OnListCome<SearchRuleTable2>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {

                    }

                    @Override
                    public void onListCome(List<SearchRuleTable2> list) {
                        rawChemicals.addAll(list);
                    }

                    @Override
                    public void onErrorHappen(Exception error) {

                    }

                    @Override
                    public void onNoListDataCome() {

                    }
                }
        ,true);
    }

    @Override
    public void initWidget(View v) {

    }

    @Override
    public View initView(LayoutInflater i) {
        // Inflating with a null root means the layout's root layout params are not resolved
        // against a parent at this point.
        return i.inflate(R.layout.pg_chemical_sfsf,null);
    }

    /**
     * Sets up the chip list. A FlexboxLayoutManager is attached 300 ms after the adapter is set,
     * and each item shows getString() over a rounded gradient in the item's colour. A tap stores
     * the chip's codeGuid and then fetches its rule lines against the catalogue passed as the
     * second list.
     */
    private void initAdapter(RecyclerView _rcv, ArrayList<ChemicalRaw> _rawChemicals, ArrayList<SearchRuleTable2> _rawChemicals2) {
        _rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mContext is read when the delayed runnable runs, not when it is posted.
                _rcv.setLayoutManager(new FlexboxLayoutManager(mContext));
            }
        },300);
        _rcv.setAdapter(new BaseQuickAdapter<ChemicalRaw, BaseViewHolder>(R.layout.item_part_chemical,_rawChemicals) {
            @Override
            protected void convert(BaseViewHolder holder, ChemicalRaw item) {
                TextView tv=holder.getView(R.id.tv_title);
                tv.setText(item.getString());
                int color=item.getColor();
                tv.setBackgroundDrawable(ViewUtil.getGradientDrawable(color, 1,
                        DeviceUtil.dip2px(15), item.getColor()));
            }
        });

        _rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes chemicalRawsToDo directly, which lines up with the adapter
                // because both use the same list. codeGuid must be set before the fetch because
                // the fetch's request map reads the field.
                ChemicalRaw raw= _rawChemicals.get(position);
                codeGuid=raw.codeGuid;
                GetChemicalRuleAndShowDetaiDialog(_rawChemicals2,raw);
            }
        });
    }

    /**
     * Fetches pending orders for the current codeGuid through GetNoTakeRawList. It replaces the
     * contents of chemicalRawsToDo, redraws the chips and shows the content area only when at
     * least one order came back.
     */
    private void loadListData()
    {
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ChemicalRaw>>() {
        }.getType(), "GetNoTakeRawList", new OnListCome<ChemicalRaw>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("codeGuid",codeGuid);
            }

            @Override
            public void onListCome(List<ChemicalRaw> list) {
                // Clearing comes before the empty check, so a null or empty response empties the
                // chips and hides the content area.
                chemicalRawsToDo.clear();
                if(!DataUtil.isArrayEmpty(list))
                    chemicalRawsToDo.addAll(list);
                // This is the adapter created in initAdapter; the raw BaseQuickAdapter type is
                // enough for a full redraw.
                BaseQuickAdapter adapter=((BaseQuickAdapter)mRcv.getAdapter());
                adapter.notifyDataSetChanged();
                mLlContent.setVisibility(DataUtil.isArrayEmpty(chemicalRawsToDo)?View.GONE:View.VISIBLE);
            }

            @Override
            public void onErrorHappen(Exception error) {

            }

            @Override
            public void onNoListDataCome() {

            }
        },true);
    }

    /**
     * Fetches the rule lines for codeGuid and the order's outNumber, applies them to a cloned
     * catalogue and opens the detail dialog.
     */
    private void GetChemicalRuleAndShowDetaiDialog(@NonNull ArrayList<SearchRuleTable2> _rawChemicals, ChemicalRaw chemicalRaw)
    {
        //获取玩规则后再过滤掉多余的然后弹框
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ChemicalRuleEntity>>() {
        }.getType(), "GetcodeRawDetail", new OnListCome<ChemicalRuleEntity>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("codeGuid", codeGuid);
                map.put("outNumber",chemicalRaw.outNumber);
            }
            @Override
            public void onListCome(List<ChemicalRuleEntity> list) {
                // When no catalogue is loaded yet, the tap only starts a reload and shows no
                // dialog, so the user must tap again after it arrives. The check also keeps
                // showAddChemicalDialog from reading index 0 of an empty list.
                if (DataUtil.isArrayEmpty(_rawChemicals)) {
                    //原料列表为空，重新加载
                    RawList2018();
                    return;
                }
                // Each entry is cloned so that quantities and selection from one order are applied
                // to fresh objects for this dialog, not to the entries held in rawChemicals.
                ArrayList<SearchRuleTable2> temp = new ArrayList<>();
                for (int i = 0; i < _rawChemicals.size(); i++) {
                    temp.add(_rawChemicals.get(i).clone());
                }
                // With no rule lines nothing is selected and each clone keeps the codeQty it had
                // in the catalogue, so the dialog table comes up empty.
                if(!DataUtil.isArrayEmpty(list)) filterChemical(temp, list);
                showAddChemicalDialog(chemicalRaw, temp);
            }

            @Override
            public void onErrorHappen(Exception error) {

            }

            @Override
            public void onNoListDataCome() {

            }
        }, true);
    }

    /**
     * Applies the server's rule lines to the cloned raw list. Each matching raw takes the rule's
     * quantity as smallUsage and is marked selected. codeQty is read once from the first rule
     * line and written to every entry. Example: raws [A, B, C] and one rule for B gives codeQty
     * on A, B and C, and B.smallUsage = quantity with B selected.
     */
    private void filterChemical(ArrayList<SearchRuleTable2> _temp,List<ChemicalRuleEntity> _rawChemicals)
    {
        if (!DataUtil.isArrayEmpty(_rawChemicals)) {
            int codeQty= _rawChemicals.get(0).codeQty;
            for (SearchRuleTable2 entity : _temp) entity.codeQty=codeQty;
            for (int j = 0; j < _rawChemicals.size(); j++) {
                ChemicalRuleEntity chemical = _rawChemicals.get(j);
                for (int i = 0; i < _temp.size(); i++) {
                    SearchRuleTable2 entity = _temp.get(i);
                    if (TextUtils.equals(chemical.rawGuid, entity.rawGuid)) {
                        entity.smallUsage=chemical.quantity;
                        entity.setSelected(true);
                        break;
                    }
                    else
                        entity.codeQty=codeQty;
                }
            }
        }
    }

    /**
     * 把第一个适配器中选中的项放入第二个适配器
     */
    private void filterSelectedChemical(BaseQuickAdapter _recvRule, BaseQuickAdapter rcv2) {
        List<SearchRuleTable2> rules1 = _recvRule.getData();
        List<SearchRuleTable2> rules2 = rcv2.getData();
        // rules2 is cleared and refilled before setNewData, so the second adapter ends up with
        // exactly the entries DataUtil.filterSelected returns from the first.
        rules2.clear();
        rules2.addAll(DataUtil.filterSelected(rules1));
        rcv2.setNewData(rules2);
        rcv2.notifyDataSetChanged();
    }

    /**
     * Builds a full-screen dialog that slides in from the right and lists the selected entries as
     * name and quantity rows. The caller makes sure _rawChemicals is not empty, because the title
     * reads codeQty from its first entry.
     */
    private void showAddChemicalDialog(ChemicalRaw chemicaRaw, ArrayList<SearchRuleTable2>_rawChemicals)
    {
        // state and outNumber are captured here so the button callbacks below use the values of
        // the tapped order.
        int state=chemicaRaw.outState;
        String outNumber=chemicaRaw.outNumber;
        // Only entries that filterChemical marked selected reach the table; catalogue entries
        // without a rule line are left out.
        ArrayList<SearchRuleTable2> rawsChosen = DataUtil.filterSelected(_rawChemicals);
        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout bll = new BrickLinearLayout(mContext, null);
        bll.setPadding(0,0,0,0);
        bll.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
         String title="";
         // outState picks the title and actions. 0 is a new sheet with prepare and take, 1 is a
         // prepared sheet with take only, and any other value is a taken sheet that offers only
         // close.
         if(state==0)
             title=getString(R.string.newchemicalsheet);
         else if(state==1)
             title=getString(R.string.preparedchemicalsheet);
         else
             title=getString(R.string.gotchemicalsheet);
        // codeQty is the value filterChemical copied to every clone from the first rule line, so
        // reading index 0 gives the same number as any other entry.
        bll.addTitleText(title+"："+getString(R.string.xiajishu)+_rawChemicals.get(0).codeQty, chemicaRaw.getColor(),mContext.getResources().getColor(R.color.super_light_gray));
        bll.addDescWrapHeight(chemicaRaw.getString(),17,mContext.getResources().getColor(R.color.super_light_gray));
        // The table adapter holds rawsChosen, and sumbit reads its rows back through getData, so
        // the rows shown are the rows submitted.
        BaseRawObjectListAdapter<SearchRuleTable2> bsa = new BaseRawObjectListAdapter<SearchRuleTable2>(rawsChosen) {
            @Override
            public String[] getColumnTitles() {
                return new String[]{ "", ""};
            }

            @Override
            public void convertItem(SearchRuleTable2 t, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                tv1.setText(t.rawName);
                tv2.setText(t.smallUsage+"");
            }

            public boolean isTableLize() {
                return true;
            }
        };
        bll.addLine(mContext.getResources().getColor(R.color.gray_normal));
        RecyclerView rcv = bll.addRecyclerView(new LinearLayoutManager(mContext), 1);
        rcv.setAdapter(bsa);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        BrickLinearLayout.TriSubmitSection section = bll.addSumbitSectionTri();
        section.bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if(state==0) {
            section.bindCenter(getString(R.string.prepare), new View.OnClickListener() {   //准备走药水，准备好了
                @Override
                public void onClick(View v) {
                    // true sends the prepare request and false the take request; both go through
                    // the same confirmation step in sumbit.
                    sumbit(true, state,outNumber, bsa, dialog);
                }
            });
            section.bindRight(getString(R.string.lingqu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sumbit(false, state,outNumber, bsa, dialog);
                }
            });
        }
        else if(state==1)
        {
            section.bindRight(getString(R.string.lingqu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sumbit(false, state,outNumber, bsa, dialog);
                }
            });
            // With state 1 only close and take remain, so the centre button container is hidden.
            section.centerParent.setVisibility(View.GONE);
        }
        else
        {
            section.rightParent.setVisibility(View.GONE);
            section.centerParent.setVisibility(View.GONE);
        }

        HeadUpDialog.ShowWay show = new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).rightIn().center();
        dialog.customView(bll).showWay(show).show(mContext, null);
    }

    /**
     * Opens a quantity editor on a clone, so cancelling leaves the entry as it was. Only the
     * confirm button copies smallUsage back, marks the entry selected and redraws the adapter.
     */
    private void showItemChangeDialog(SearchRuleTable2 _entity, BaseQuickAdapter adapter) {
        HeadUpDialog dialog = new HeadUpDialog();
        SearchRuleTable2 entity = _entity.clone();
        BrickLinearLayout bll = new BrickLinearLayout(mContext, null);
        bll.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        bll.addTitleText(getString(R.string.edit));
        BrickLinearLayout.InputSection textInputSection = bll.addTextInputSection(60);
        // A quantity of 0 is shown as an empty field, and clearing the field stores 0, so an empty
        // field and 0 mean the same thing.
        textInputSection.bindIntegerPart(getString(R.string.quantity), getString(R.string.quantity), entity.smallUsage != 0 ? entity.smallUsage + "" : "", new BrickLinearLayout.InputCallback<Integer>() {
            @Override
            public void afterTextChangedNull() {
                entity.smallUsage = 0;
            }

            @Override
            public void afterTextChanged(Integer integer) {
                entity.smallUsage = integer;
            }
        });
        BrickLinearLayout.SubmitSection section = bll.addSumbitSection();
        section.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        section.bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write goes into the entry the adapter holds, which is why
                // notifyDataSetChanged shows the new quantity.
                _entity.smallUsage = entity.smallUsage;
                _entity.setSelected(true);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // The dialog is 80% of the screen width, truncated to an int; a 1080 px wide screen gives
        // 864 px.
        HeadUpDialog.ShowWay show = new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center();
        dialog.customView(bll).showWay(show).show(mContext, null);
    }

    /**
     * Reads the rows from the table adapter and builds two strings in one pass. One is a readable
     * list of name-quantity pairs joined by CRLF for the confirmation text; the other is sRawList,
     * made of rawGuid||quantity pairs joined by ;;. Rows (g1, 5) and (g2, 3) give g1||5;;g2||3,
     * one row has no separator, and no rows give empty strings.
     */
    private void sumbit(boolean isPrepareOrSumbit, int state, String outNumber2, BaseRawObjectListAdapter<SearchRuleTable2> bsa, HeadUpDialog dialog) {
        List<SearchRuleTable2> nodes = bsa.getData();
        StringBuffer sb = new StringBuffer();
        StringBuffer sbRawList = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++) {
            SearchRuleTable2 node = nodes.get(i);
            sb.append(node.rawName);
            sb.append("-");
            sb.append(node.smallUsage);
            sbRawList.append(node.rawGuid);
            sbRawList.append("||");
            sbRawList.append(node.smallUsage);
            if (i != nodes.size() - 1) {
                sb.append("\r\n");
                sbRawList.append(";;");
            }
        }
        // The confirmation cannot be closed by back or an outside touch, only by its buttons. The
        // positive button does not close it itself; it stays open until a request succeeds.
        new MaterialDialog.Builder(mContext).title(R.string.notice).content(isPrepareOrSumbit ? (getString(R.string.confirmpreparechemical) + "\r\n" + sb + "?") : (getString(R.string.confirmgotchemical) + "\r\n" + sb + "?"))
                .cancelable(false).canceledOnTouchOutside(false)
                .positiveText(R.string.sure).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog_sumbit, @NonNull DialogAction which) {
                dialog_sumbit.dismiss();
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialogSumbit, @NonNull DialogAction which) {
                if (isPrepareOrSumbit) {
                    sumbitChemicalPrepare(outNumber2,dialogSumbit, dialog);
                } else {
                    // Only the take request sends the raw list; the prepare request sends the
                    // order without quantities.
                    sumbitChemical(outNumber2,dialogSumbit,sbRawList, dialog);
                }
            }
        }).show();
    }


    /**
     * Posts UpdatecodeRawTake with the current user, outNumber, codeGuid and the raw list. The
     * server message is shown for each response. On success both dialogs close and the pending
     * list reloads; on failure both stay open so the user can retry.
     */
    private void sumbitChemical(String outNumber2, @NonNull MaterialDialog dialogSumbit, StringBuffer sbRawList, HeadUpDialog dialogRaw) {
        loadBaseResultData(true, "UpdatecodeRawTake", new OnObjectCome<BaseResult>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                UserEntity user= SPUtil.getUserOrNotify();
                // Without a stored user the request still goes out, with employee ID 0 and an
                // empty name.
                map.put("iEmployeeID",user==null?0:user.employeeID);
                map.put("sEmployeeName",user==null?"":user.employeeName);
                map.put("outNumber",outNumber2);
                map.put("codeGuid",codeGuid);
                map.put("sRawList",sbRawList.toString());
            }

            @Override
            public void onListCome(BaseResult tResult) {
                showMessage(tResult.result.message);
                if (tResult.result.isSuccess()) {
                    dialogSumbit.dismiss();
                    dialogRaw.dismiss();
                    loadListData();
                }
            }
        });
    }

    /**
     * Posts UpdatecodeRawOutOK with the same user, outNumber and codeGuid fields but no raw list.
     * It handles the response like the take request: it shows the message, and on success it
     * closes both dialogs and reloads the pending list.
     */
    private void sumbitChemicalPrepare(String outNumber2, @NonNull MaterialDialog dialogSumbit, HeadUpDialog dialogRaw) {
        loadBaseResultData(true, "UpdatecodeRawOutOK", new OnObjectCome<BaseResult>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                UserEntity user= SPUtil.getUserOrNotify();
                map.put("iEmployeeID",user==null?0:user.employeeID);
                map.put("sEmployeeName",user==null?"":user.employeeName);
                map.put("outNumber",outNumber2);
                map.put("codeGuid",codeGuid);
            }

            @Override
            public void onListCome(BaseResult tResult) {
                showMessage(tResult.result.message);
                if (tResult.result.isSuccess()) {
                    dialogSumbit.dismiss();
                    dialogRaw.dismiss();
                    loadListData();
                }
            }
        });
    }
}
