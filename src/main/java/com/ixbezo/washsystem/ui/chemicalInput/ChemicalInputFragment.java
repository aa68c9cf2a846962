/*
 * Drives a chemical intake entry screen. initViews binds the views, requests the supplier and
 * chemical lists, sets a date picker to today, seeds four blank rows and wires the buttons. Each
 * row's chemical is chosen through showChemicalPicker, whose callbacks write into that row's
 * ChemicalInputItem and refresh inputAdapter. Submit checks the header views and keeps only
 * complete rows. It then calls submitOrder directly or uploads the picked images first through
 * ImageUploader with an ActionCallback. The lists items, images and suppliers are changed in place
 * and the adapters built over them are refreshed with notifyDataSetChanged after each change.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.error.ViewHelper;
import app.gallery.MediaHelper;
import upload.ImageUploader;
import ui.listener.SearchableSelectClickListener;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserUploader;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util2.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.DynamicTack.ResultCallback;
import com.ixbezo.washsystem.ui.MakeOrder.ActionCallback;
import com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter;
import com.ixbezo.washsystem.ui.ResponseHandler;
import com.ixbezo.washsystem.ui.chemicalInput.adapter.ChemicalInputAdapter;
import com.ixbezo.washsystem.ui.chemicalInput.adapter.ShowPicAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.FocusNavEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ChemicalInputFragment extends BaseDataFragment {
    public Button addRowButton;

    public CellTitleBar titleBar;
    public TextView dateView;
    public TextView supplierView;
    public TextView messageView;
    public EditText remarkEdit;
    public EditText operatorEdit;
    public EditText approverEdit;
    public CheckBox flagCheck;
    public Button submitButton;
    public Button pickPicButton;
    public RecyclerView inputRecycler;
    public RecyclerView picRecycler;

    /**
     * The selected flag on these entries decides which supplier name and guid fillParams sends,
     * and only the first selected entry is used; resetForm clears every flag.
     */
    public final ArrayList<ChemicalSupplier> suppliers = new ArrayList<>();
    /**
     * Only its emptiness is checked here: while it holds anything, requestChemicalList returns
     * without sending a request.
     */
    public final ArrayList loadedItems = new ArrayList();
    /**
     * Rows shown by inputAdapter; the submit handler copies out only the complete ones and leaves
     * this list unchanged.
     */
    public final ArrayList<ChemicalInputItem> items = new ArrayList<>();
    /**
     * Replaced as a whole by onActivityResult; the bigImageUrl of each entry is passed to the
     * image picker, and a non-empty list makes submit upload images before sending.
     */
    public final ArrayList<ImageInfo> images = new ArrayList<>();

    public ChemicalInputAdapter inputAdapter;
    public ShowPicAdapter picAdapter;
    public Handler handler;

    public static final int DEFAULT_INDEX = 0;

    /**
     * onDestroy removes each key in this set from RequestHelper's cache and logs it.
     */
    public final HashSet<String> requestTags = new HashSet<>();

    /**
     * Builds a full-screen picker over list, with a search box above a three-column grid. Each
     * entry is cloned, and the selected flag is set on the clone when its rawName matches the
     * row's current chemical; if the row has no chemical, nothing is preselected. The same
     * pickList feeds the adapter and ChemicalPickCallback, so the callback sees the selection
     * state the grid shows. The header button opens the new-chemical dialog for the same row.
     */
    public static void showChemicalPicker(ChemicalInputFragment fragment, ChemicalInputItem item, ArrayList list) {
        DialogBuilder dialog = new DialogBuilder();
        ArrayList pickList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SearchRuleTable2WithBSB bsb = ((SearchRuleTable2WithBSB) list.get(i)).clone();
            SearchRuleTable2WithBSB chemical = item.chemical;
            // Preselect the chemical already chosen for this row
            if (chemical != null && TextUtils.equals(chemical.rawName, bsb.rawName)) {
                bsb.setSelected(true);
            }
            pickList.add(bsb);
        }
        BrickLinearLayout layout = new BrickLinearLayout(fragment.getcontext(), null);
        layout.setPadding(0, 0, 0, 0);
        String title = fragment.getString(2131951939);
        String action = fragment.getString(2131951857);
        BrickLinearLayout.DescButton header = layout.addTitleAndButton(layout.sectionHeight + 10, title, action, 17,
                fragment.getResources().getColor(2131099706), fragment.getResources().getColor(2131100714));
        int titleColor = ColorResolver.getColor(2131099706);
        header.tvDesc.setTextColor(titleColor);
        header.tvDesc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layout.addDivider();
        FocusNavEditText searchEdit = layout.addSearchInput(fragment.getString(2131952922));
        searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        searchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
        RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(fragment.getcontext(), 3), 1);
        SelectableItemAdapter pickAdapter = new SelectableItemAdapter(pickList, 2);
        // Ties the adapter to the search field so typing narrows the grid over pickList.
        pickAdapter.attachSearch(searchEdit);
        header.btnAdd.setOnClickListener(new ChemicalDialogClickListener(fragment, dialog, pickAdapter, item));
        recyclerView.setAdapter(pickAdapter);
        recyclerView.addOnItemTouchListener(new SearchableSelectClickListener<>(new ChemicalPickCallback(fragment, pickList, item, dialog)));
        layout.setPadding(0, 0, 0, 0);
        dialog.contentView = layout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialog.params = params;
        dialog.showDialog(fragment.getActivity(), null, false);
    }

    /**
     * The response is parsed as a list of SearchRuleTable2WithBSB and handed to ResultCallback
     * together with clickListener, which may be null, as it is in initViews.
     */
    public final void requestChemicalList(ChemicalInputItemRunnable clickListener) {
        // Chemicals are loaded only once
        if (!StringUtils.isListEmpty(loadedItems)) return;
        CipherUtil.decodeXorUtf8(new byte[]{});

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
        // build the list with real SearchRuleTable2WithBSB elements instead of maps.
        Type type = new TypeToken<ArrayList<SearchRuleTable2WithBSB>>() {
        }.getType();
        ResultCallback resultCallback = new ResultCallback(this, type, clickListener, 2);
        HttpRequest request = HttpRequest.newPlain();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, resultCallback, null, true);
    }

    /**
     * Shows messageView with a loading hint before the request goes out, so it must only be called
     * after messageView is bound. The supplier list response is typed as
     * ArrayList<ChemicalSupplier> and handled by ResponseHandler, and detailCallback may be null.
     */
    public final void requestRecordDetail(Runnable detailCallback) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setHint(R.string.loading_tips);
        CipherUtil.decodeXorUtf8(new byte[]{});
        Type type = new TypeToken<ArrayList<ChemicalSupplier>>() {
        }.getType();
        ResponseHandler handler = new ResponseHandler(this, type, detailCallback, 3);
        HttpRequest request = HttpRequest.newPlain();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, handler, null, true);
    }


    @Override
    public final void initViews(View root) {
        TextView headerTipView = root.findViewById(R.id.header_tip_view);
        dateView = root.findViewById(R.id.date_view);
        supplierView = root.findViewById(R.id.supplier_view);
        titleBar = root.findViewById(R.id.title_bar);

        messageView = root.findViewById(R.id.message_view);
        remarkEdit = root.findViewById(R.id.remark_edit);
        operatorEdit = root.findViewById(R.id.operator_edit);
        approverEdit = root.findViewById(R.id.approver_edit);
        flagCheck = root.findViewById(R.id.flag_check);
        addRowButton = root.findViewById(R.id.add_row_button);
        submitButton = root.findViewById(R.id.submit_button);
        pickPicButton = root.findViewById(R.id.pic_button);

        inputRecycler = root.findViewById(R.id.input_recycler);
        picRecycler = root.findViewById(R.id.pic_recycler);

        this.requestRecordDetail(null);
        this.requestChemicalList(null);

        // The date picker starts at the beginning of today, shown as year-month-day, and the hint
        // marks the view empty until a date is set.
        long startDate = DateUtils.getTodayStart(true);
        DateFormatType formatType = DateFormatType.YEAR_MONTH_DAY;
        dateView.setHint(R.string.select_date);
        DateUtils.showDatePickerWithType(startDate, dateView, this.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), formatType);

        // Pre-populate 4 empty rows
        for (int i = 0; i < 4; i++) {
            ChemicalInputItem item = new ChemicalInputItem();
            items.add(item);
            // Only the fourth row is flagged to take focus; the other three start without the
            // flag.
            if (i == 3) {
                item.requestFocus = true;
            }
        }

        handler = new Handler();
        inputAdapter = new ChemicalInputAdapter(R.layout.item_chemical_input, items);
        // The same Handler and a SupplierListener for this fragment are given to the adapter
        // before it is attached to the recycler.
        inputAdapter.handler = handler;
        inputAdapter.supplierListener = new SupplierListener(this);

        // The paths of the images already picked are passed along as the picker's starting
        // selection.
        pickPicButton.setOnClickListener(v -> {
            ArrayList<ImageInfo> picList = images;
            ArrayList<String> pathList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                pathList.add(picList.get(i).bigImageUrl);
            }
            MediaHelper.requestStoragePermission(getActivity(),pathList,8);
        });

        inputRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        inputRecycler.setAdapter(inputAdapter);

        picAdapter = new ShowPicAdapter(images);
        picRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
        picRecycler.setAdapter(picAdapter);

        // A new row is appended flagged to take focus, and the whole list is redrawn.
        addRowButton.setOnClickListener(v -> {
            ChemicalInputItem item = new ChemicalInputItem();
            item.requestFocus = true;
            items.add(item);
            inputAdapter.notifyDataSetChanged();
        });

        submitButton.setOnClickListener(v -> {
            // Submit stops with a toast when firstEmptyViewHint returns any text for the date,
            // remark or message views.
            TextView[] viewsToChange = new TextView[]{dateView, remarkEdit, messageView};
            String message = StringUtils.firstEmptyViewHint(viewsToChange);
            if (!TextUtils.isEmpty(message)) {
                showMessage(message);
                return;
            }
            ArrayList<ChemicalInputItem> items1 = new ArrayList<>();
            for (ChemicalInputItem item : items) {
                // A row is kept only if it has a quantity that differs from the decoded value, a
                // chosen chemical and a unit price. For example, a row with a chemical and a
                // quantity whose price is still empty is dropped.
                if (TextUtils.isEmpty(item.Quantity) || TextUtils.equals(item.Quantity, CipherUtil.decodeXorUtf8(new byte[]{})) || item.chemical == null || TextUtils.isEmpty(item.UnitPrice))
                    continue;
                items1.add(item);
            }
            // When no row survives, the form is reset and no request is sent.
            if (StringUtils.isListEmpty(items1)) {
                resetForm();
                return;
            }
            // The button stays disabled until one of submitOrder's callbacks enables it again,
            // which blocks a second submit while one is in flight.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            ArrayList<ImageInfo> viewsToChange1 = images;
            if (StringUtils.isListEmpty(viewsToChange1)) {
                // With no images, the order is sent at once with an empty file-name buffer.
                submitOrder(remarkEdit, items1, new StringBuffer());
                return;
            }
            showLoading(getString(R.string.p2p_upload_file), CipherUtil.decodeXorUtf8(new byte[]{}));
            // With images, the remark field and the filtered rows go to ActionCallback so the
            // order can be sent after the upload.
            ImageUploader.upload(viewsToChange1, null, new ImageUserUploader(1), new ActionCallback(this, remarkEdit, items1));
        });
        flagCheck.setTextColor(getResources().getColor(R.color.Orangered_));
    }

    @Override
    public final String getExtraValue() {
        return this.getString(R.string.chemical_input);
    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Clears the images, the supplier text and selection, the remark and the message, and rebuilds
     * four blank rows. Unlike initViews, none of the new rows is flagged to take focus. The date,
     * operator, approver and flag check keep their values.
     */
    public final void resetForm() {
        images.clear();
        picAdapter.notifyDataSetChanged();
        supplierView.setText("");
        remarkEdit.setText("");
        messageView.setText("");
        for (int i = 0; i < suppliers.size(); i++) {
            suppliers.get(i).setSelected(false);
        }
        items.clear();
        for (int i = 0; i < 4; i++) {
            ChemicalInputItem item = new ChemicalInputItem();
            items.add(item);
        }
        inputAdapter.notifyDataSetChanged();
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chemical_input, null);
    }

    /**
     * fillParams builds the request from the views as they are when it runs. The supplier is the
     * first selected one, or empty strings when none is selected. Each row becomes one segment
     * from joinWithPlaceholders, and a separator goes between segments only, so three rows get a
     * separator after rows 0 and 1. The uploaded file names come from fileRemoteName, and the
     * check box is sent as 1 or 0. Every row passed here has a chemical, because the submit filter
     * drops rows without one.
     */
    public final void submitOrder(EditText remarkEdit, ArrayList<ChemicalInputItem> items, StringBuffer fileRemoteName) {
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseDataFragment.ObjectErrorCallback objectErrorCallback = new BaseDataFragment.ObjectErrorCallback() {
            @Override
            public void onSuccess(Object object) {
                BaseResult result = (BaseResult) object;
                // The server message is shown whether or not the call succeeded.
                String msg = result.result.message;
                showMessage(msg);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                // The form is cleared only on success, so a failed submit keeps the entries for
                // another try.
                if (result.result.isSuccess()) {
                    resetForm();
                }

            }

            @Override
            public void onError(Exception ex) {
                showMessage(ex);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }

            @Override
            public void fillParams(HashMap params) {
                ArrayList<ChemicalSupplier> filtered = StringUtils.filterSelected(suppliers);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(filtered) ? "" : filtered.get(0).SupplierName);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(filtered) ? "" : filtered.get(0).SupplierGuid);
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                ViewHelper.putTrimmedText(remarkEdit, params, key);
                String inTime = dateView.getText().toString().trim();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), inTime);

                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < items.size(); i++) {
                    ChemicalInputItem inputItem = items.get(i);
                    buffer.append(StringUtils.joinWithPlaceholders(CipherUtil.decodeXorUtf8(new byte[]{}), inputItem.chemical.rawGuid, inputItem.chemical.rawName, inputItem.Quantity, inputItem.UnitPrice, inputItem.getDesc(), ""));
                    if (i != items.size() - 1) {
                        buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fileRemoteName.toString());
                String operator = CipherUtil.decodeXorUtf8(new byte[]{});
                ViewHelper.putTrimmedText(operatorEdit, params, operator);
                String approver = CipherUtil.decodeXorUtf8(new byte[]{});
                ViewHelper.putTrimmedText(approverEdit, params, approver);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), flagCheck.isChecked() ? 1 : 0);

            }

            @Override
            public void onComplete() {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }

        };
        this.requestObjectWithError(true, url, objectErrorCallback);
    }

    @Override
    public final void showMessage(String arg1) {
        // No toast is shown when the fragment has no activity, because Toast needs a context.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), arg1, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showMessage(Exception e) {
        if (e == null) {
            String nullToast = CipherUtil.decodeXorUtf8(new byte[]{});
            showMessage(nullToast);
            return;
        }
        if (getActivity() == null) return;
        // Wrapping the exception makes the toast read as java.lang.Throwable followed by the
        // exception's own toString, for example "java.lang.Throwable: java.io.IOException:
        // timeout".
        Throwable th = new Throwable(e);
        String toastText = th.toString();
        Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 233 and a non-null intent is handled. The
        // returned paths replace the current images instead of being added to them, and each path
        // serves as both the big image and the thumbnail.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            String extra = CipherUtil.decodeXorUtf8(new byte[]{});
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(extra);
            ArrayList<ImageInfo> list = new ArrayList<>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                String s = stringArrayListExtra.get(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = s;
                imageInfo.thumbnailUrl = s;

                StringBuilder builder = new StringBuilder();
                ColorResolver.appendId(builder);
                imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{},builder);
                list.add(imageInfo);
            }
            images.clear();
            images.addAll(list);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // The cached request keys are dropped before super.onDestroy runs.
        for (String key : requestTags) {
            RequestHelper.removeCachedKey(key);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + key);
        }
        super.onDestroy();
    }

    /**
     * Holds only the fragment and is given to inputAdapter as its supplierListener.
     */
    public static final class SupplierListener {
        public final ChemicalInputFragment fragment;

        public SupplierListener(ChemicalInputFragment fragment) {
            this.fragment = fragment;
        }
    }
}
