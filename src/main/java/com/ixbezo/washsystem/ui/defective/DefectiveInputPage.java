/*
 * Fragment screen for entering defects against a process code. initViews binds the layout,
 * attaches DefectiveGroupAdapter to the departs list and loads the defect classes. The search
 * button refills departs from the DefectiveEntity returned for the typed code, and the barcode
 * button starts a scanner whose result fills the code field. Dialogs and listeners in this package
 * read and change its public state. The classes list feeds the reason grid and the add-class flow.
 * The images list holds picked images, which uploadImagesThen sends after a submit.
 * pendingCallback runs once when an image pick returns.
 */
package com.ixbezo.washsystem.ui.defective;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.DefectiveEntity;
import com.ixbezo.washsystem.entity.DepartedDefectoveGxBean;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.imageupload.ImageBatchHandler;
import app.json.GsonHolder;
import upload.ImageUploader;
import upload.ResultCallback;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class DefectiveInputPage extends BaseDataFragment implements DefectiveInputContract {

    public CellTitleBar titleBar;

    public final ArrayList<ClientModel> clients = new ArrayList<>();
    public EditText codeEdit;
    public EditText inputEdit;

    public Button queryButton;

    public TextView hintView;

    public final ArrayList<GetStyleItem> styles = new ArrayList<>();
    public final ArrayList<GetStyleItem> selectedStyles = new ArrayList<>();
    public final ArrayList pendingList = new ArrayList<>();
    /**
     * Defect classes shared with the reason grid and ClassSelectCallback; loadClasses clears this
     * list before each request.
     */
    public final ArrayList<DefectiveClass> classes = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;

    public TextView summaryView;
    public DefectiveGroupAdapter defectAdapter;
    /**
     * Images from the latest pick result. onActivityResult replaces the whole list each time, and
     * DefectiveSubmitClickListener uploads it after a successful submit.
     */
    public ArrayList<ImageInfo> images = new ArrayList<>();
    /**
     * The code captured when the search button was pressed; the search request's fillParams reads
     * this field rather than the edit text.
     */
    public String searchCode = "";
    /**
     * Department rows shown by defectAdapter; each search clears the list and then refills it.
     */
    public final ArrayList<DepartedDefectoveGxBean> departs = new ArrayList<>();

    /**
     * One-shot action run after the next image pick result that carries data, then set back to
     * null.
     */
    public Runnable pendingCallback = null;

    public DefectiveInputPage() {
        new GsonHolder();
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_defective_input, null);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final void onPostCreateView(View mainView) {
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Requests the class list; the same copyListener goes both to DefectiveClassLoadCallback and
     * to the trailing action passed to requestList.
     */
    public final void loadClasses(ClassListCopier copyListener) {
        // Clearing first means a reload does not keep the previous entries alongside the new ones.
        classes.clear();
        requestList(
                true,
                new TypeToken<NewBaseSimpleListResult<DefectiveClass>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new DefectiveClassLoadCallback(this, copyListener),
                true,
                () -> copyListener.run()
        );
    }

    /**
     * Shows the texts in the row's first cells with the given weights, a stroked background and
     * 17sp text size, and hides the remaining cells. Every child must be a TextView, and weights
     * must be at least as long as texts. Example: a row of five cells and three texts shows cells
     * 0 to 2 with weights[0] to weights[2] and sets cells 3 and 4 to GONE.
     */
    public static void fillRowCells(LinearLayout row, String[] texts, int[] weights) {
        int count = row.getChildCount();
        // A row with fewer cells than texts is left completely unchanged rather than partly
        // filled.
        if (count < texts.length) return;

        for (int i = 0; i < count; i++) {
            TextView cell = (TextView) row.getChildAt(i);
            if (i < texts.length) {
                int weight = weights[i];
                cell.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cell.getLayoutParams();
                // A cell without layout params only skips the weight; its background, size and
                // text are still set.
                if (lp != null) {
                    lp.weight = weight;
                    cell.setLayoutParams(lp);
                }
                GradientDrawable bg = ViewHelper.createStrokedDrawable(
                        R.color.colorPrimary_red,
                        ColorResolver.resolveColor(R.color.colorWhite),
                        1,
                        DeviceInfo2.dpToPx(0.0F));
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                cell.setBackground(bg);
                cell.setText(texts[i]);
            } else {
                cell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出新增不良分类的输入弹窗。
     */
    public final void showAddClassDialog(BaseQuickAdapter<DefectiveClass, BaseViewHolder> gridAdapter) {
        // Builds the add-class dialog: a header, one single-line input row and a two-button row
        // whose confirm reads newReasonRow and updates gridAdapter through ClassPickClickListener.
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(this.getcontext(), null);
        layout.addDefaultHeader(this.getString(R.string.newDefetiveClass));
        layout.addDivider();

        BrickLinearLayout.RowViews newReasonRow = layout.addSingleLineInputRow();
        newReasonRow.bindTextInput(
                this.getString(R.string.inputDefetiveClass),
                this.getString(R.string.inputDefetiveClass),
                "",
                new EmptyInputCallback()
        );

        // === 底部双按钮 ===
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        buttons.setAllClickListeners(new DismissClickListener(dialog));
        // ClassPickClickListener itself closes the dialog only through ClassSelectCallback on
        // success, so a blank name only shows the prompt.
        buttons.setRightClickListeners(new ClassPickClickListener(this, newReasonRow, dialog, gridAdapter));

        dialog.contentView = layout;
        // Width is 80 percent of the screen, for example 864 px on a 1080 px wide screen, with the
        // fraction dropped by the int cast; height wraps the content.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(
                (int) (DeviceInfo2.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(this.getcontext(), null, false);
    }

    /**
     * Shows a loading state and uploads imgs through ImageUploader, with an ImageBatchHandler
     * built on ids. onDone runs only when nothing failed and the uploader reports one id per
     * image. For example, three images with three returned ids and no failures run onDone. A
     * result of two ids ends with the loading state dismissed and no message.
     */
    public final void uploadImagesThen(ArrayList<ImageInfo> imgs, java.util.ArrayList<Integer> ids, Runnable onDone) {
        // With no images the user is asked to select one, and neither the upload nor onDone
        // happens.
        if (StringUtils.isListEmpty(imgs)) {
            showMessage(getString(R.string.selectimage));
            return;
        }
        showLoading(getString(R.string.uploading), CipherUtil.decodeXorUtf8(new byte[]{}));
        ImageBatchHandler handler = new ImageBatchHandler(ids);
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onResult(ArrayList ids1, ArrayList failed) {
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                // A non-empty failure list shows only its first message.
                if (!failed.isEmpty() || ids1.size() != imgs.size()) {
                    if (!failed.isEmpty()) showMessage((String) failed.get(0));
                    return;
                }
                onDone.run();
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                // A null throwable falls back to a fixed text instead of a message.
                showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        };
        ImageUploader.upload(imgs, null, handler, cb);
    }

    @Override
    public final void initViews(View v) {
        Handler handler = new Handler();
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayout layout = v.findViewById(R.id.resultLayout);
        titleBar = v.findViewById(R.id.headLayout);
        codeEdit = v.findViewById(R.id.codeTextView);
        queryButton = v.findViewById(R.id.button_search);
        Button dialogButton = v.findViewById(R.id.button_dialog);
        Button scanButton = v.findViewById(R.id.barcode);
        inputEdit = v.findViewById(R.id.edittext);
        TextView clientNameTextView = v.findViewById(R.id.textView_ClientName);
        TextView styleNameTextView = v.findViewById(R.id.textView_styleName);
        hintView = v.findViewById(R.id.textView_noData);
        TextView countView = v.findViewById(R.id.textView_MyCount);
        summaryView = v.findViewById(R.id.textView_totalCount);
        TextView titleView = v.findViewById(R.id.button_title);
        LinearLayout buttonRow = v.findViewById(R.id.defectiveButtonLayout);

        // Routes the search and barcode views to this fragment's onClick.
        setClickListeners(v, new int[]{R.id.button_search, R.id.barcode});

        queryButton.setVisibility(View.VISIBLE);
        inputEdit.setHint(R.string.gxcodehint);
        hintView.setHint(R.string.msg_NoMoreData);
        hintView.setVisibility(View.GONE);

        // onClick changes departs and then notifies this adapter, so the list passed here is the
        // one the screen shows.
        defectAdapter = new DefectiveGroupAdapter(this, departs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(defectAdapter);
        // Load-more is switched off and its listener cleared.
        defectAdapter.setEnableLoadMore(false);
        defectAdapter.setOnLoadMoreListener(null);

        loadClasses(null);

        titleBar.setInputHint(getString(R.string.SearchOursourceAsyncSearch));
        titleBar.setInputVisible(true);
        // Tapping the title-bar input focuses it and opens DefectiveInputDialog for this page.
        titleBar.setInputClickListener(view -> {
            view.requestFocus();
            new DefectiveInputDialog(this).show(getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        });

        summaryView.setText(getString(R.string.hit) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.res));
        codeEdit.clearFocus();

        NineGridView.setImageLoader(new ImageLoader());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        // Either of these two request codes marks an image pick.
        if (requestCode == 233 || requestCode == 28999) {
            if (data != null) {
                // Each pick replaces the previous images rather than adding to them.
                images.clear();
                ArrayList<String> urls = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = url;
                    StringBuilder uuid = new StringBuilder();
                    // A new builder per image receives the timestamp before it is passed on to set
                    // the uuid.
                    ColorResolver.appendTimestamp(uuid);
                    info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, uuid);
                    info.thumbnailUrl = url;
                    images.add(info);
                }
                // The callback is cleared after running, so a later pick does not repeat it.
                if (pendingCallback != null) {
                    pendingCallback.run();
                    pendingCallback = null;
                }
            }
        } else if (requestCode == 1 && data != null) {
            EditText target = codeEdit;
            ColorResolver.setTextFromIntent(new byte[]{}, data, target);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_search: {
                // The code field is copied into searchCode before the request, and fillParams
                // sends that copy.
                searchCode = codeEdit.getText().toString();
                // Old rows are cleared and the list is redrawn at once, so the previous
                // departments are not shown while the request runs.
                departs.clear();
                defectAdapter.notifyDataSetChanged();
                requestTypedObject(
                        true,
                        new TypeToken<BaseObjectDataResult<DefectiveEntity>>() {}.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        new ObjectCallback() {
                            @Override
                            public void fillParams(HashMap params) {
                                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchCode);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                DefectiveEntity defectiveEntity = (DefectiveEntity) result;
                                List<DepartedDefectoveGxBean> info = defectiveEntity.depart;
                                // A response with no departments leaves the list empty but still
                                // refreshes it.
                                if (!StringUtils.isListEmpty(info)) {
                                    departs.addAll(info);
                                }
                                defectAdapter.notifyDataSetChanged();
                            }
                        }
                );
                break;
            }
            case R.id.barcode: {
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
                break;
            }
            // Any other registered id only shows a fixed message.
            default: {
                showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            }
        }
    }
}
