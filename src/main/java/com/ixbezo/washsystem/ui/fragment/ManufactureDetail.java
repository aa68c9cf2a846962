/*
 * Shows the detail of one process card: a text summary, sent pictures, shipment records and,
 * depending on the arguments, buttons to set a level or delete the card. initWidget binds the
 * views, wraps the shared row list in an adapter and reads the ExtraExchange argument. That
 * argument is split on "-" into a key id, a level-button flag and a delete flag, and the key is
 * passed to loadData. loadData fetches the detail, rebuilds the rows and picture list in place,
 * and wires the level and delete buttons from the same response. showLevelMarkDialog and delete
 * send their own requests, and on success both post an IdTagEntity event tagged ProcessLevelQuery.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SendInfoEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.ui.base.WrapLinearLayoutManager;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

//制单明细
public class ManufactureDetail extends BSReturnFragment {

    CellTitleBar ctb;
    RecyclerView rcv;
    NineGridView ngvSended;
    LinearLayout llroot;
    TextView tvType;
    Button levelMark;
    Button btnDelete;
    RecyclerView rcvSendInfo;
    TextView tvSendInfo;
    /**
     * Adapter for the summary list. It is built once in initWidget over data and refreshed by
     * loadData after data is rebuilt.
     */
    private BaseRawObjectListAdapterExt<String> objectBaseRawObjectListAdapter;
    /**
     * Rows of the summary list, shared by reference with objectBaseRawObjectListAdapter. An empty
     * string is a separator: bindItem hides its text and shows the divider line, and convert gives
     * it zero minimum height.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private final String tyepeId = "";
    /**
     * Image entries shown in ngvSended. The same list is handed to ngvSendedAdapter and read by
     * get, so loadData clears and refills it rather than replacing it.
     */
    private final ArrayList<ImageInfo> picInfoSended = new ArrayList<>();
    /**
     * Created in initWidget over picInfoSended, and attached to the grid again by loadData after
     * the list is refilled.
     */
    private NineGridViewAdapter ngvSendedAdapter;


    /**
     * Asks for confirmation, then sends ProcessCardDel with keyId. The server message is shown
     * whatever the outcome. Only on success is the dialog dismissed, the ProcessLevelQuery event
     * posted and the hosting activity finished.
     */
    private void delete(int keyId) {
        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.notice))
                .content(R.string.notice_delete_task)
                .negativeText(R.string.cancel)
                .positiveText(R.string.sure)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        loadBaseResultDataCommon(true, "ProcessCardDel", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                            @Override
                            public void setRequestMap(Map<String, Object> required) {
                                // The key is the one passed in by the delete button, taken from
                                // the loaded detail's info.
                                required.put("keyId", keyId);
                            }

                            @Override
                            public void onListCome(BaseResult item) {
                                showMessage(item.result.message);
                                if (item.result.isSuccess()) {
                                    dialog.dismiss();
                                    // The same tag pair is posted after a successful level update
                                    // in showLevelMarkDialog.
                                    EventBus.getDefault().post(new IdTagEntity("ManufactureDetail", "ProcessLevelQuery"));
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    /**
     * Requests GetOperationData_ProcessDataDetailed for key s, sending 0 as iCraftCode when no
     * user is stored. On status 1 it rebuilds data and picInfoSended, configures the buttons and
     * fills the shipment list; on any other status it only shows the server message. A request
     * error is shown as the text of a Throwable wrapping it.
     */
    private void loadData(BaseRawObjectListAdapterExt<String> objectBaseRawObjectListAdapter, String s) {
        UserEntity userEntity = SPUtil.getUserSafely();
        RequestInfo requestInfo = RequestInfo.instance().method("GetOperationData_ProcessDataDetailed");
        requestInfo.put("iCraftCode", userEntity == null ? 0 : userEntity.craftCode);
        requestInfo.put("iKeyId", s);
        requestInfo.build()
                .execute(new SuperObjectCallback<BaseObjectDataResult<NewWorkFlowEntity>>(
                        new TypeToken<BaseObjectDataResult<NewWorkFlowEntity>>() {
                        }.getType()) {


                    @Override
                    public void onError(Exception e) {
                        showMessage(new Throwable(e).toString());
                    }

                    @Override
                    public void onResponse(BaseObjectDataResult<NewWorkFlowEntity> result) {
                        ResultEntity resultEntity = result.result;
                        if (resultEntity.status == 1) {
                            NewWorkFlowEntity.InfoBean info = result.data.info;
                            ManufactureDetail.this.data.clear();
                            // First row: client name, title, ks and input date, with the T between
                            // date and time replaced by a space. bindItem draws position 0 larger
                            // and bold.
                            ManufactureDetail.this.data.add(DataUtil.chain(info.clientName, info.title1, info.ks, info.inputDate.replace("T", " ")));
                            // Second row: the optional fields ybkh, bz and cbkh, each prefixed by
                            // its label and replaced by an empty string when blank, joined by
                            // chainWithDIY with a spaced bar.
                            ManufactureDetail.this.data.add(DataUtil.chainWithDIY("   |   ", TextUtils.isEmpty(info.ybkh) ? "" : ContextKeeper.getContext().getString(R.string.yuanbankuanhao) + ":" + info.ybkh, TextUtils.isEmpty(info.bz) ? "" : ContextKeeper.getContext().getString(R.string.buzhong) + ":" + info.bz, TextUtils.isEmpty(info.cbkh) ? "" : ContextKeeper.getContext().getString(R.string.chubankuanhao) + ":" + info.cbkh));
                            ManufactureDetail.this.data.add("");
                            // Level row. When levelFlag is 0, only the level name is shown;
                            // otherwise the levelmark label is put in front. For example,
                            // levelFlag 2 gives getLevelString index 3, levelgood, with the
                            // prefix. The maker is included only when not blank, while the
                            // received and sent quantities always appear.
                            ManufactureDetail.this.data.add(DataUtil.chainWithDIY("   |   ", info.levelFlag == 0 ? getLevelString(info.levelFlag) : getString(R.string.levelmark) + getLevelString(info.levelFlag), TextUtils.isEmpty(info.maker) ? "" : getString(R.string.levelmaker) + ":" + info.maker, getString(R.string.receivebanquantity) + ":" + info.acceptQty, getString(R.string.sendbanquantity) + ":" + info.sendQty));
                            ManufactureDetail.this.data.add("");
                            // This local s holds the craft name list and shadows the key
                            // parameter. Commas are shown as plus signs, so "a,b" displays as
                            // "a+b".
                            String s = info.CraftNameList;
                            if (!TextUtils.isEmpty(s)) {
                                ManufactureDetail.this.data.add(getString(R.string.maincraft) + ":");
                                ManufactureDetail.this.data.add(s.replace(",", "+"));
                                ManufactureDetail.this.data.add("");
                            }
                            String gylc = info.gylc;
                            if (!TextUtils.isEmpty(gylc)) {
                                ManufactureDetail.this.data.add(getString(R.string.washcrafts) + ": ");
                                // The wash craft text is added as it is under its heading, with no
                                // separator row after it.
                                ManufactureDetail.this.data.add(gylc);
                            }


                            // All text rows are in place before this notify; the picture and
                            // button setup below does not touch data.
                            objectBaseRawObjectListAdapter.notifyDataSetChanged();

                            // Cleared before refilling so a reload does not duplicate pictures.
                            picInfoSended.clear();
                            ArrayList<PictureEntity> picInfo = result.data.picInfo;
                            // The title bar's right icon is hidden on every successful load.
                            ctb.ivRight1.setVisibility(View.GONE);

                            for (int i = 0; i < picInfo.size(); i++) {
                                PictureEntity pictureEntity = picInfo.get(i);
                                // Each picture's filePath, placed after the picture prefix and
                                // /uploadFile/, becomes both the full and the thumbnail URL, and
                                // the filePath itself is used as the uuid.
                                String bigUrl = Constans.getPicUrlPrefix() + "/uploadFile/" + pictureEntity.filePath;
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.bigImageUrl = bigUrl;
                                imageInfo.thumbnailUrl = bigUrl;
                                imageInfo.uuid = pictureEntity.filePath;
                                picInfoSended.add(imageInfo);
                            }
                            // Setting the adapter again makes the grid read the refilled list.
                            ngvSended.setAdapter(ngvSendedAdapter);
                            //根据传入参数判断是否添加评级和删除按钮
                            String[] id_type = getArguments().getString(FrameFragment.ExtraExchange).split("-");
                            // Only "1" wires the level button, and any other value hides it. This
                            // code never sets the button visible, so it keeps its layout
                            // visibility when enabled.
                            if (TextUtils.equals(id_type[1], "1")) {
                                levelMark.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLevelMarkDialog(result.data);
                                    }
                                });
                            } else {
                                levelMark.setVisibility(View.GONE);
                            }
                            // Delete is shown only when both the server's showDel and the third
                            // argument part allow it. The listener deletes the keyId from this
                            // response.
                            boolean delStatu = result.data.info.showDel() && TextUtils.equals(id_type[2], "1");
                            btnDelete.setVisibility(delStatu ? View.VISIBLE : View.GONE);
                            if (delStatu) {
                                btnDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        delete(result.data.info.keyId);
                                    }
                                });
                            }

                            //有发货信息时显示发货列表
                            ArrayList<SendInfoEntity> sendInfoEntities = result.data.sendInfo;
                            // When the shipment list is empty, its title and list keep their
                            // layout visibility. Otherwise both are shown, nested scrolling and
                            // focus are turned off, and a new adapter is built on each load.
                            if (!DataUtil.isArrayEmpty(sendInfoEntities)) {
                                tvSendInfo.setVisibility(View.VISIBLE);
                                rcvSendInfo.setVisibility(View.VISIBLE);
                                LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rcvSendInfo.setLayoutManager(linearLayoutManager);
                                rcvSendInfo.setNestedScrollingEnabled(false);
                                rcvSendInfo.setHasFixedSize(true);
                                rcvSendInfo.setFocusable(false);
                                BaseRawObjectListAdapter<SendInfoEntity> sendInfoEntityBaseRawObjectListAdapter = new BaseRawObjectListAdapter<SendInfoEntity>(sendInfoEntities) {
                                    @Override
                                    public void convertItem(SendInfoEntity item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {

                                    }

                                    @Override
                                    public void bindItem(SendInfoEntity item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, BaseViewHolder holder) {
                                        // Rows are numbered from 1 by layout position, so the
                                        // third row starts with "3.". Only textView1 carries the
                                        // quantity, time and remark; the other five views are
                                        // hidden and the divider is shown.
                                        textView1.setText(holder.getLayoutPosition() + 1 + ".  " + getString(R.string.sendbanquantity1) + ":" + item.sendQty + "     " + item.sendTime + "\n     备注:" + item.sendMemo);
                                        textView1.setTextColor(AppColors.se_hei);
                                        textView1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                        textView2.setVisibility(View.GONE);
                                        textView3.setVisibility(View.GONE);
                                        textView4.setVisibility(View.GONE);
                                        textView5.setVisibility(View.GONE);
                                        textView6.setVisibility(View.GONE);
                                        holder.getView(R.id.vLine).setVisibility(View.VISIBLE);
                                    }

                                };
                                rcvSendInfo.setAdapter(sendInfoEntityBaseRawObjectListAdapter);
                            }
                        } else {
                            showMessage(resultEntity.message);
                        }


                    }
                }, null);
    }

    /**
     * Builds a level picker with five choices whose IDs 0 to 4 equal level plus one, so stored
     * levels run from -1 to 3. The item matching the current level starts selected; for example,
     * levelFlag 0 selects ID 1, levelnone. The left button closes the dialog, and the right one
     * sends the selection.
     */
    private void showLevelMarkDialog(NewWorkFlowEntity item) {
        int level = item.info.levelFlag;


        ArrayList<ClassItem> classItems = new ArrayList<>();
        String[] string = {
                getString(R.string.levelbad),
                getString(R.string.levelnone),
                getString(R.string.levelnormal),
                getString(R.string.levelgood),
                getString(R.string.levelbetter)};
        for (int i = 0; i < string.length; i++) {
            String string1 = string[i];
            ClassItem classItem = new ClassItem();
            classItem.ID = i;
            classItem.ClassName = string1;
            classItem.setSelected(i == level + 1);
            classItems.add(classItem);
        }

        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        brickLinearLayout.addTitleText(getString(R.string.level));
        brickLinearLayout.addLine();
        // Three-column grid with a 5dp margin above and below.
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.topMargin = DeviceUtil.dip2px(5);
        params.bottomMargin = DeviceUtil.dip2px(5);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new BaseRawObjectListAdapterExt<ClassItem>(classItems) {

            @Override
            public void bindItem(int position, ClassItem item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View lineV) {
                // A selected item gets bold se_white text on a se_juse fill with a google_green
                // stroke. Unselected items get se_hei text on super_light_gray with a black
                // stroke.
                textView1.getPaint().setFakeBoldText(item.isSelected());
                textView1.setText(item.ClassName);
                textView1.setTextSize(19);
                textView1.setTextColor(item.isSelected() ? AppColors.se_white : AppColors.se_hei);

                int juseColor = getResources().getColor(!item.isSelected() ? R.color.super_light_gray : R.color.se_juse);
                int strokeColor = getResources().getColor(!item.isSelected() ? R.color.black : R.color.google_green);
                textView1.setBackgroundDrawable(
                        ViewUtil.getGradientDrawable(
                                juseColor, 1, DeviceUtil.dip2px(15), strokeColor
                        ));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView1.getLayoutParams();
                layoutParams.leftMargin = DeviceUtil.dip2px(5);
                layoutParams.rightMargin = DeviceUtil.dip2px(5);
                layoutParams.topMargin = DeviceUtil.dip2px(2);
                layoutParams.bottomMargin = DeviceUtil.dip2px(2);
                layoutParams.height = DeviceUtil.dip2px(45);
                textView1.setLayoutParams(layoutParams);
            }

                        public boolean isShowOneItem() {
                return true;
            }
        });


        // The click callback is empty, so this code adds no handling of its own when an item is
        // tapped.
        recyclerView.addOnItemTouchListener(new OnlyAllowSingleClick<ClassItem>(new OnlyAllowSingleClick.OnClickCallBack<ClassItem>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, ClassItem item) {
            }
        }));

        BrickLinearLayout.SubmitSection submitSection = brickLinearLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        });
        submitSection.bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBaseResultData(true, "UpdateLevelFlag", new BSReturnFragment.OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment baseReturnFragment, Map<String, Object> required) {
                        required.put("keyId", item.info.keyId);
                        ArrayList<ClassItem> sels = DataUtil.filterSelected(classItems);
                        // The first selected ID minus one is sent, so ID 3 sends 2. With nothing
                        // selected, the string "0" is sent instead.
                        required.put("levelFlag", DataUtil.isArrayEmpty(sels) ? "0" : sels.get(0).ID - 1);
                    }

                    @Override
                    public void onListCome(BaseResult item1) {
                        showMessage(item1.result.message);
                        if (item1.result.isSuccess()) {
                            ArrayList<ClassItem> select = DataUtil.filterSelected(classItems);
                            // On success the local level is set with the same mapping (int 0 when
                            // nothing is selected). The detail is then reloaded with the same
                            // adapter and key so the level row reflects the change, the event is
                            // posted and the dialog closed.
                            item.info.levelFlag = DataUtil.isArrayEmpty(select) ? 0 : select.get(0).ID - 1;

                            //重新加载明细
                            loadData(objectBaseRawObjectListAdapter,String.valueOf(item.info.keyId));
                            EventBus.getDefault().post(new IdTagEntity("ManufactureDetail", "ProcessLevelQuery"));
                            headUpDialog.dismiss();

                        }
                    }
                });
            }
        });
        // Centered dialog 98% of the screen width wide and 80% of the screen width tall, truncated
        // to int. On a 1000 px wide screen this gives 980 by 800.
        headUpDialog.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.98), (int) (DeviceUtil.getScreenWidth() * 0.8)).center()).show(getcontext(), null, false);
    }

    /**
     * Collects full-size URLs in list order, so a tapped grid index points at the same image in
     * the preview.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> picInfoSended) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < picInfoSended.size(); i++) {
            ImageInfo imageInfo = picInfoSended.get(i);
            arrayList.add(imageInfo.bigImageUrl);
        }
        return arrayList;
    }

    /**
     * Maps a level from -1 to 3 to its label at index level plus one: -1 gives levelbad and 3
     * gives levelbetter. Any other level is outside the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getLevelString(int level) {
        String[] strings = new String[]{
                getString(R.string.levelbad),
                getString(R.string.levelnone),
                getString(R.string.levelnormal),
                getString(R.string.levelgood),
                getString(R.string.levelbetter)
        };
        return strings[level + 1];
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent; the base class keeps the result as mRootView, which initWidget
        // searches.
        return inflater.inflate(R.layout.workflow_card1, null);
    }

    @Override
    public void initWidget(View view) {
        // Every view is looked up on mRootView. rcv is the view with id swipeToLoadLayout.
        ctb = mRootView.findViewById(R.id.ctbTitle);
        levelMark = mRootView.findViewById(R.id.btnPingji);
        rcv = mRootView.findViewById(R.id.swipeToLoadLayout);
        llroot = mRootView.findViewById(R.id.llroot);
        tvType = mRootView.findViewById(R.id.tvType);
        ngvSended = mRootView.findViewById(R.id.ngvSended);
        btnDelete = mRootView.findViewById(R.id.btnDelete);
        // Rounded 10dp background with se_juse as both fill and stroke colour.
        btnDelete.setBackgroundDrawable(ViewUtil.getGradientDrawable(AppColors.se_juse, 1, DeviceUtil.dip2px(10), AppColors.se_juse));
        rcvSendInfo = mRootView.findViewById(R.id.rcvSendInfo);
        tvSendInfo = mRootView.findViewById(R.id.tvSendInfo);
        ctb.setCenterText("");
        objectBaseRawObjectListAdapter = new BaseRawObjectListAdapterExt<String>(data) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                LinearLayout linearLayout = helper.getView(R.id.llTop);
                // Empty separator rows get no minimum height, and text rows get at least 20dp.
                linearLayout.setMinimumHeight(DeviceUtil.dip2px(TextUtils.isEmpty(item) ? 0 : 20));
            }

            @Override
            public void bindItem(int position, String item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View lineV) {
                // The first row is 18sp and bold; all later rows are 15sp with only anti-aliasing.
                if (position == 0) {
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                textView1.getPaint().setFlags(position == 0 ? Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
                // Rows containing the washingway or mainprocess label with a colon are made bold
                // as well, overriding the flags set just above.
                if (item.contains(getString(R.string.washingway) + ":") || item.contains(getString(R.string.mainprocess) + ":")) {
                    textView1.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                textView1.setPadding(0, 0, 0, 0);
                textView1.setText(item);
                textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Empty rows show only the divider line, and text rows hide it.
                textView1.setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
                lineV.setVisibility(TextUtils.isEmpty(item) ? View.VISIBLE : View.GONE);
            }

                        public boolean isShowOneItem() {
                return true;
            }
        };
        rcv.setAdapter(objectBaseRawObjectListAdapter);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The first argument part is the key. The load starts here, before ngvSendedAdapter is
        // created a few lines below.
        String[] id_type = getArguments().getString(FrameFragment.ExtraExchange).split("-");
        loadData(objectBaseRawObjectListAdapter, id_type[0]);
        // The Glide loader is set statically on NineGridView, so it applies to every grid.
        NineGridView.setImageLoader(new GlideImageLoader());
        ngvSendedAdapter = new NineGridViewAdapter(mContext, picInfoSended) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                // After the base handling, opens PhotoPreview on the full-size URLs at the tapped
                // index, without a delete button. The result goes back to this fragment under
                // request code 36656.
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<String> imageUrls = get(picInfoSended);

                PhotoPreview.builder()
                        .setPhotos(imageUrls)
                        .setCurrentItem(index)
                        .setShowDeleteButton(false)
                        .start(ManufactureDetail.this.mContext, ManufactureDetail.this, 36656);
            }
        };
        ngvSended.setAdapter(ngvSendedAdapter);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData(View view) {


    }
}
