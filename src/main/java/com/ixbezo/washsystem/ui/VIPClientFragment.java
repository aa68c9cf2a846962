/*
 * Screen that lists VIP client rows page by page and lets the user edit one. A two-segment control
 * stores its index in segmentIndex and refreshes the pager, whose loader reads that index when it
 * builds the request. Tapping a row opens a dialog that pre-ticks the clients named in the row's
 * guidList; saving goes through VipClientSaveClickListener, which refreshes the list on success.
 * The clients list is fetched at start and reused by every edit dialog, and the title-bar input
 * opens a guide dialog.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.loadmore.CraftOverListHelper;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;
import app.util3.LogHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.VipClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import viewanim.DelayedActionRunnable;
import com.ixbezo.washsystem.widget.RecyclerItemClickListener;
import ui.listener.SingleSelectClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class VIPClientFragment extends BaseDataFragment {
    /**
     * Paging helper whose items back row taps; refresh() is called after a segment switch, the
     * right button, a StoreRefresh event and a successful save.
     */
    public CraftOverListHelper<VipClientModel> pager;
    public VipClientAdapter adapter;
    public static final int DEFAULT_SEGMENT = 0;
    public ImageLoader listHelper;
    public FrameLayout container;
    public RecyclerView recyclerView;
    public SegmentControl segmentControl;
    /**
     * VipClientLoadCallback sends 1 for index 0 and 0 otherwise, and forces rows valid when the
     * index is 1.
     */
    public int segmentIndex = DEFAULT_SEGMENT;
    public CellTitleBar titleBar;
    /**
     * Client list filled by ClientListCallback4 and shared by every edit dialog and by the save
     * listener, which filters it by selection.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    @Override
    public boolean isDeliveryManage() {
        return true;
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.vipkehu1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_vipclient, container, false);
    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public void onContentClick(View view) {

    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initViews(View view) {
        titleBar = view.findViewById(R.id.setting);
        container = view.findViewById(R.id.fl_content);
        recyclerView = view.findViewById(R.id.recycler);
        segmentControl = view.findViewById(R.id.segment_control);
        // Only the right image button is routed to onClick, where it refreshes the list.
        int[] listener = new int[]{R.id.image_button_right};
        setClickListeners(view, listener);
        segmentControl.setText(getString(R.string.youxiao), getString(R.string.shixiao));
        int size = DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14;
        segmentControl.setTextSize(size);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The index is stored before refresh because the loader reads it while filling the
                // request parameters.
                segmentIndex = index;
                pager.refresh();
            }
        });
        View middle = view.findViewById(R.id.ll_middle);
        middle.setVisibility(View.GONE);
        listHelper = new ImageLoader();
        // The adapter starts with null data; rows are added through the pager's helper by
        // VipClientLoadCallback.
        adapter = new VipClientAdapter(null,getSafeContext(), container);
        VipClientPageLoader loader = new VipClientPageLoader(this);
        pager = new CraftOverListHelper<VipClientModel>(container, loader, adapter, recyclerView);

        pager.setup(getSafeContext(), null);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(new RecyclerItemClickListener.OnItemClick() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position, Object data) {
                // The tapped position indexes pager.items, so it must match the adapter's row
                // order.
                final VipClientModel client = pager.items.get(position);
                // Each tap builds a fresh dialog; the listeners below capture this dialog and this
                // row.
                final DialogBuilder dialog = new DialogBuilder();
                BrickLinearLayout content = (BrickLinearLayout) LayoutInflater.from(getSafeContext()).inflate(R.layout.dialog_vipclient_divide, null);
                content.setPadding(0, 0, 0, 0);
                CellTitleBar mB = (CellTitleBar) content.findViewById(R.id.setting);
                TextView name = (TextView) content.findViewById(R.id.but_mainuser);
                TextView id = (TextView) content.findViewById(R.id.but_userid);
                CheckBox cb = (CheckBox) content.findViewById(R.id.cb_lingqu);
                RecyclerView rc = (RecyclerView) content.findViewById(R.id.intitulerecycler);
                LinearLayout llBottom = (LinearLayout) content.findViewById(R.id.ll_bottom_remark);
                llBottom.setOnClickListener(new ClientDialogDismissListener(dialog));
                LinearLayout llRemark = (LinearLayout) content.findViewById(R.id.ll_clear);

                mB.setSubtitle(getString(R.string.fafangliebiao));
                name.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                id.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                mB.backIcon.setOnClickListener(new SearchDialogDismissListener(dialog));
                name.setText(client.employeeName);
                id.setText(client.userId);
                // 按该员工的 guidList 预先勾选对应客户
                String guidListStr = client.guidList;
                if (!TextUtils.isEmpty(guidListStr)) {
                    // The GUID list is upper-cased and each Column1 is tested with contains, so a
                    // Column1 holding lower-case letters never matches; with a list of
                    // "AB12,CD34", a client whose Column1 is "CD34" is ticked and one with "cd34"
                    // is not.
                    String upperGuidListStr = guidListStr.toUpperCase();
                    for (int i = 0; i < clients.size(); i++) {
                        ClientModel clientModel = clients.get(i);
                        boolean shouldSelect = upperGuidListStr.contains(clientModel.Column1);
                        clientModel.setSelected(shouldSelect);
                        if (clientModel.isSelected()) {
                            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), clientModel.ClientName);
                        }
                    }
                }
                // The checkbox starts ticked only when isValid equals 1; the save listener reads
                // it back as 1 or 0.
                cb.setChecked(client.isValid == 1);
                // The grid adapter is given the shared clients list, the same list the save
                // listener later filters by selection.
                MakeOrderSelectAdapter ma = new MakeOrderSelectAdapter(clients, 3);
                rc.setAdapter(ma);
                rc.setLayoutManager(new GridLayoutManager(getSafeContext(), 3));
                rc.addOnItemTouchListener(new SingleSelectClickListener<ClientModel>());
                content.findViewById(R.id.btn_clear).setOnClickListener(new DialogCloseClickListener2(dialog));
                content.findViewById(R.id.btn_submit).setOnClickListener(new VipClientSaveClickListener(VIPClientFragment.this, dialog, client, cb));
                // If the shared list is still empty, for example while the start-up fetch is
                // pending, another fetch starts, and a DelayedActionRunnable wrapping this
                // dialog's grid adapter goes along with its callback.
                if (StringUtils.isListEmpty(clients)) {
                    DelayedActionRunnable r = new DelayedActionRunnable(ma, 3);
                    RequestMaster.getAllClients(new ClientListCallback4(VIPClientFragment.this, r));
                }
                dialog.contentView = content;
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
                params.windowAnimations = R.style.anim_dialog;
                params.gravity = Gravity.CENTER;
                dialog.params = params;
                dialog.showDialog(getSafeContext(), null, false);
            }
        }));


        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] strings = new String[6];
                final DialogBuilder dialog = new DialogBuilder();
                ScrollView content = (ScrollView) LayoutInflater.from(getSafeContext()).inflate(R.layout.dialog_vip_guide, null);
                content.setPadding(5, 0, 5, 0);
                TextView title = (TextView) content.findViewById(R.id.tv_title);
                final ImageView img1 = (ImageView) content.findViewById(R.id.img1);
                final ImageView img2 = (ImageView) content.findViewById(R.id.img2);
                Button ok = (Button) content.findViewById(R.id.btn_clear);
                final LinearLayout ll_content = content.findViewById(R.id.ll_content);
                final LinearLayout ll_home = content.findViewById(R.id.ll_home);
                strings[0] = getString(R.string.qingchuxuanzekeu);
                strings[1] = getString(R.string.hukanvip);
                strings[2] = getString(R.string.go_create_group);
                strings[3] = getString(R.string.tongzhilianbingdian);
                strings[4] = getString(2131953271);
                strings[5] = getString(R.string.vip_close);
                ll_content.setGravity(Gravity.CENTER);
                for (int i = 0; i < strings.length; i++) {
                    String s = strings[i];
                    // hasArrow is false only for the last index, so five arrow images separate the
                    // six labels.
                    boolean hasArrow = (i != strings.length - 1);
                    TextView tv = new TextView(getSafeContext());
                    tv.setText(s);
                    tv.setTextColor(ThemeValues.smallTextSize);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setPadding(DeviceInfo2.dpToPx((float) 3), DeviceInfo2.dpToPx((float) 3), DeviceInfo2.dpToPx(3), DeviceInfo2.dpToPx(3));
                    ll_content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(ThemeValues.largeTextSize, ThemeValues.smallTextSize));
                    if (hasArrow) {
                        ImageView iv = new ImageView(getSafeContext());
                        iv.setImageResource(R.drawable.iv_next);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceInfo2.dpToPx((float) 15), DeviceInfo2.dpToPx((float) 15));
                        layoutParams.gravity = Gravity.CENTER;
                        ll_content.addView(iv, layoutParams);
                    }
                }
                ll_home.setVisibility(View.GONE);
                title.setText(R.string.kehuzvip);
                String currentServer = Constans.getCurrentServer();
                // Loading is posted on img1 with a 300 ms delay, so it runs after this handler
                // returns, with the server value read now from Constans.
                img1.postDelayed(new VipAvatarLoadTask(VIPClientFragment.this, img1, currentServer, img2), 300);
                ok.setOnClickListener(new ClientTabClickListener(VIPClientFragment.this, dialog));
                dialog.contentView = content;
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
                params.windowAnimations = R.style.anim_dialog;
                params.gravity = Gravity.CENTER;
                dialog.params = params;
                dialog.showDialog(getSafeContext(), null, false);
            }
        });
        titleBar.setInputVisible(true);
        titleBar.setInputHint(getString(R.string.shezhivip));

        // Starts the shared client fetch with no follow-up runnable, then refreshes the list; the
        // two requests don't wait for each other.
        RequestMaster.getAllClients(new ClientListCallback4(this, null));
        pager.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_button_right) {
            pager.refresh();
        }
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // Only StoreRefresh events trigger a reload; any other event delivered here is ignored.
        if (event instanceof StoreRefresh) {
            pager.refresh();
        }
    }

}
