/*
 * Lists rework sets through a MultiItemListHelper loader and switches between two views with a
 * segment control. Row actions are wired to the listeners in this package. Tapping a row's sub
 * item opens a quantity dialog unless that set is over, and submitReworkSet sends the chosen
 * departed crafts through SubmitCallback. Most actions end in loader.refresh: the refresh button,
 * a scan result, a segment switch and successful submissions all reload the list.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkSetListAdapterRaw;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import app.loadmore.MultiItemListHelper;
import app.core.AppUpdater;
import app.util3.CenteredImageSpan;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import text.TextAppender;
import app.dialog.ActionHandler;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 返工设定
 */
public class ReworkSetFragment extends BaseLoadingEnjectActivity implements OnItemDragListener {

    /**
     * Index of the first segment, used as the starting value of segmentIndex.
     */
    public static final int DEFAULT_MODE = 0;
    public FrameLayout contentContainer;
    public RecyclerView recyclerView;
    public MultiItemListHelper loader;
    public ReworkSetListAdapterRaw adapter;
    public String extraKey = "";
    public CellTitleBar titleBar;
    public TextView tipText;
    public EditText barcodeInput;
    public SegmentControl segmentControl;
    /**
     * Set by the segment control: 1 selects the alternate view, where rows use the alternate label
     * and cannot be edited.
     */
    public int segmentIndex = DEFAULT_MODE;

    @Override
    public final int setRootView() {
        return R.layout.activity_rework_set;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Handler h = new Handler();


        // The views must be found first because the tip, the adapter and the loader below are
        // built on them.
        tipText = findViewById(R.id.rework_set_tip);
        titleBar = findViewById(R.id.dtb);
        barcodeInput = findViewById(R.id.input_code);
        contentContainer = findViewById(R.id.sublayout);
        recyclerView = findViewById(R.id.rv2);
        segmentControl = findViewById(R.id.action_segment);

        String secondLabel = CipherUtil.decodeXorUtf8(new byte[]{});
        String firstLabel = CipherUtil.decodeXorUtf8(new byte[]{});
        // The yes and no drawables are scaled to 18dp squares so they sit inside the tip text as
        // inline icons.
        Bitmap OK = BitmapFactory.decodeResource(AppUpdater.getContext().getResources(), com.ixbezo.washsystem.R.drawable.yes);
        Bitmap NG = BitmapFactory.decodeResource(AppUpdater.getContext().getResources(), com.ixbezo.washsystem.R.drawable.no);
        CenteredImageSpan imageSpan1 = new CenteredImageSpan(AppUpdater.getContext(), StringUtils.scaleBitmap(OK, DeviceInfo2.dpToPx(18.0F), DeviceInfo2.dpToPx(18.0F)), 2);
        CenteredImageSpan imageSpan2 = new CenteredImageSpan(AppUpdater.getContext(), StringUtils.scaleBitmap(NG, DeviceInfo2.dpToPx(18.0F), DeviceInfo2.dpToPx(18.0F)), 2);
        // The tip is built in two parts, and the length of firstPart marks where the second icon
        // span begins.
        StringBuilder labelBuilder = new StringBuilder();
        TextAppender.append(new byte[]{}, labelBuilder, firstLabel);
        String firstPart = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, labelBuilder);
        StringBuilder tipBuilder = ColorResolver.newBuilder(firstPart);
        String tip = ActionHandler.appendAndBuild(new byte[]{}, tipBuilder, secondLabel);
        SpannableString spannableString = new SpannableString(tip);
        // each part starts with three characters that are drawn as an icon
        spannableString.setSpan(imageSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second icon covers the first three characters of the second part; for example, if
        // firstPart has 10 characters, the span runs from 10 to 13.
        spannableString.setSpan(imageSpan2, firstPart.length(), firstPart.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spannableString);

        // Registers the view with this id for onClick, which reloads the list.
        setOnclick(new int[]{2131362104});
        segmentControl.setText(getString(R.string.rework_set), getString(R.string.rework_set_2));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        // Switching segments changes the adapter flags and then reloads: index 1 turns on the
        // alternate label and turns off editing, and any other index turns editing back on.
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int i) {
                segmentIndex = i;
                adapter.useAltLabel = i == 1;
                adapter.canEdit = i != 1;
                loader.refresh();
            }
        });
        // canEdit is taken from segmentIndex, which still equals DEFAULT_MODE here, so rows start
        // out editable.
        adapter = new ReworkSetListAdapterRaw();
        adapter.canEdit = segmentIndex != 1;
        adapter.expandable = true;
        adapter.showPrimaryAction = true;
        adapter.useAltLabel = false;
        // The loader connects the load request, the adapter and the recycler view, and setup is
        // called with the context before any refresh.
        loader = new MultiItemListHelper(contentContainer, new ReworkSetLoadRequest(this), adapter, recyclerView);
        loader.setup(getcontext());

        // Row clicks go to listeners in this package, each holding this fragment so it can send
        // requests and reload through loader.
        adapter.multiTypeItemClick = new ItemClickListener(this);
        adapter.itemClickListener = new ReworkItemClickListener(this);
        adapter.multiTypeItemSubClick = new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable tablizable) {
                ReworkSet reworkSet = (ReworkSet) tablizable;
                // Sets that are over open no dialog at all.
                if (reworkSet.isOver()) return;
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.layout_module_search_batch, null);
                TextView title = layout.findViewById(R.id.title_dialog);
                TextView tip = layout.findViewById(R.id.textView9);
                tip.setText(R.string.rework_set_quantity_tip);

                EditText content = layout.findViewById(R.id.content);
                Button quitTask = layout.findViewById(R.id.outTask);
                Button submit = layout.findViewById(R.id.submit);
                content.setHint(R.string.hint_number);
                submit.setText(R.string.text_submit_as_rework);

                // The field accepts digits only and starts prefilled from reworkSet.quantity.
                content.setInputType(InputType.TYPE_CLASS_NUMBER);
                content.setText(reworkSet.quantity);
                // Both buttons receive the same builder, and submit also gets the field and the
                // set, so each acts on this dialog instance.
                quitTask.setOnClickListener(new ReworkDialogQuitListener(builder));
                submit.setOnClickListener(new SaveReworkClickListener(ReworkSetFragment.this, content, builder, reworkSet));

                builder.contentView = layout;
                // The dialog is full width, as tall as its content and centered.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.windowAnimations = com.ixbezo.washsystem.R.style.my_dialog_alpha;
                params.gravity = Gravity.CENTER;
                builder.params = params;
                builder.showDialog(getcontext(), null, false);
            }

            @Override
            public void subViewClickClick(Tablizable tablizable, View view) {

            }
        };
        adapter.itemDragListener = new Object() {};
        // The scan button opens the scanner with request code 1; the result comes back through
        // onActivityResult, which applies it to barcodeInput.
        findViewById(com.ixbezo.washsystem.R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(ReworkSetFragment.this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // First load, run once every listener and adapter flag is in place.
        loader.refresh();
    }

    /**
     * Sends the departed crafts through SubmitCallback, which builds the craft string and, on
     * success, reloads the list and closes the dialog.
     */
    public final void submitReworkSet(DialogBuilder builder, ReworkSet reworkSet, ArrayList<DepartedCrafts> data) {
        loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitCallback(builder, reworkSet, this, data));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Matches the id registered with setOnclick in initData.
        if (id == 2131362104) {
            loader.refresh();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4664 only triggers a reload, and only on RESULT_OK; its intent is never read.
        if (requestCode == 4664) {
            if (resultCode == RESULT_OK) {
                loader.refresh();
            }
            return;
        }
        // Any other result needs an intent: with none, the input and the list stay unchanged;
        // otherwise the result is applied to barcodeInput and the list reloads.
        if (data == null) return;
        ColorResolver.applyResult(new byte[]{}, data, barcodeInput);
        loader.refresh();
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(com.ixbezo.washsystem.R.string.rework_text);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * While a row is dragged, the row and its drag handle are both marked selected so their
     * selected states show it; onItemDragEnd clears both.
     */
    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View v = viewHolder.itemView;
        v.findViewById(R.id.iv_drag).setSelected(true);
        v.setSelected(true);
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        View v = viewHolder.itemView;
        v.findViewById(R.id.iv_drag).setSelected(false);
        v.setSelected(false);
    }

}
