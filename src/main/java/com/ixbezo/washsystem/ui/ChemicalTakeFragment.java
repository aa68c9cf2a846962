/*
 * A screen for taking chemicals by scanning a code. initViews wires the scan button to a scanner
 * activity, sets up the main RecyclerView over selectedItems, starts loading the chemical list,
 * and makes the title bar input open a dialog that lists allItems. A successful scan stores the
 * code in scannedCode, requests the items for that code and shows the result layout.
 * selectedItems, allItems and usageRules are final lists, shared by reference with every recycler
 * and click listener set up here.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.crypto.CipherUtil;
import app.base.BaseDataFragment;
import app.util2.StringUtils;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import app.util3.DeviceInfo2;

@Deprecated
public class ChemicalTakeFragment extends BaseDataFragment {
  public static final int emptyCode = 0;
  public CellTitleBar titleBar;
  public TextView scanButton;
  public LinearLayout resultLayout;
  public TextView codeView;
  public TextView hintView;
  public RecyclerView recyclerView;
  /**
   * Last code returned by the scanner. It is null until the first successful scan, and
   * ChemicalSubmitCallback reuses it to reload after a submit.
   */
  public String scannedCode;
  /**
   * Passed to each item click listener together with the list it serves, for both the page's
   * recycler and the dialog's recycler.
   */
  public final ArrayList<SearchRuleTable2> usageRules;
  public final ArrayList<ChemicalRaw> selectedItems;
  public final ArrayList<ChemicalRaw> allItems;

  public ChemicalTakeFragment() {
    new ArrayList<>();
    this.usageRules = new ArrayList<>();
    this.selectedItems = new ArrayList<>();
    this.allItems = new ArrayList<>();
  }

  @Override
  public final CellTitleBar getTitleBar() {
    return titleBar;
  }

  @Override
  public final View createFallbackView(LayoutInflater inflater) {
    return inflater.inflate(2131558996, null);
  }

  @Override
  public final void onPostCreateView(View view) {
  }

  @Override
  public final void onContentClick(View view) {
  }

  @Override
  public final boolean shouldAttachExtra() {
    return false;
  }

  @Override
  public final String getExtraValue() {
    return getString(R.string.chemical_take);
  }

  @Override
  public final void initViews(View rootView) {
    titleBar = rootView.findViewById(R.id.titleBar);
    scanButton = rootView.findViewById(R.id.chemical_take_scan_button);
    resultLayout = rootView.findViewById(R.id.chemical_take_result_layout);
    codeView = rootView.findViewById(R.id.chemical_take_code_view);
    TextView extraView = rootView.findViewById(2131363470);
    hintView = rootView.findViewById(R.id.chemical_take_hint_view);
    recyclerView = rootView.findViewById(R.id.chemical_take_recycler_view);
    LinearLayout loadingLayout = rootView.findViewById(2131362695);
    RelativeLayout emptyLayout = rootView.findViewById(R.id.fragment_empty_root);
    TextView emptyView = rootView.findViewById(R.id.empty_view);
    RelativeLayout errorLayout = rootView.findViewById(R.id.fragment_error_root);
    TextView errorView = rootView.findViewById(R.id.error_view);
    // The code and hint views start hidden, and resultLayout is shown only after a successful scan
    // in onActivityResult.
    codeView.setVisibility(View.GONE);
    hintView.setVisibility(View.GONE);
    scanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Activity targetActivity = hostActivity;
        Intent intent = new Intent(targetActivity, CustomViewFinderScannerActivity.class);
        // onActivityResult checks for request code 1, so changing one value means changing the
        // other.
        int requestCode = 1;
        ChemicalTakeFragment.this.startActivityForResult(intent, requestCode);
      }
    });
    // The page's own recycler shows selectedItems; the dialog opened from the title bar shows
    // allItems.
    setupRecycler(recyclerView, selectedItems, usageRules);
    loadChemicalList();
    CellTitleBar titleBar2 = titleBar;
    titleBar2.setInputHint(CipherUtil.decodeXorUtf8(new byte[]{}));
    titleBar2.setInputVisible(true);
    titleBar2.inputText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps do nothing while allItems is empty, for example before the list has loaded.
        boolean isEmpty = StringUtils.isListEmpty(allItems);
        if (isEmpty) {
          return;
        }
        final DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLayout = new BrickLinearLayout(hostActivity, null);
        brickLayout.setPadding(0, 0, 0, 0);
        // The dialog content spans the full screen width and wraps its height (-2 is
        // WRAP_CONTENT).
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        Resources res = getResources();
        brickLayout.addColoredHeader(getString(2131952301), res.getColor(R.color.dircolor_green),
                res.getColor(R.color.primarylight));
        brickLayout.addColoredDivider(res.getColor(R.color.new_bill_divider));
        RecyclerView dialogRecycler = brickLayout.addRecyclerView(null, 1);
        // The dialog's recycler uses allItems but the same usageRules list as the page's recycler,
        // so both listeners see the same rules.
        setupRecycler(dialogRecycler, allItems, usageRules);
        BrickLinearLayout.ButtonRowViews buttonRow = brickLayout.addTwoButtonRow();
        buttonRow.setLeftText(getString(2131952017), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialogBuilder.dismissDialog();
          }
        });
        // Only the left button, which closes the dialog, is shown.
        buttonRow.rightLayout.setVisibility(View.GONE);
        dialogBuilder.contentView = brickLayout;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -1);
        dialogParams.windowAnimations = 2132018610;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(hostActivity, null, false);
      }
    });
  }

  /**
   * Requests the full chemical list as a List<ChemicalRaw>. The anonymous TypeToken subclass keeps
   * the generic type at runtime for Gson.
   */
  public final void loadChemicalList() {
    TypeToken<List<ChemicalRaw>> typeToken = new TypeToken<List<ChemicalRaw>>() {
    };
    Type type = typeToken.getType();
    requestList(false, type, CipherUtil.decodeXorUtf8(new byte[]{}), new SearchRuleLoadCallback2(this), true, null);
  }

  /**
   * Used for both the page recycler and the dialog recycler, so each one gets its own adapter and
   * click listener over the list passed in.
   */
  public final void setupRecycler(RecyclerView recycler, ArrayList<ChemicalRaw> items, ArrayList<SearchRuleTable2> usageRules2) {
    // The layout manager is attached once the view is laid out
    recycler.postDelayed(new FlexLayoutManagerSetter(this, recycler), 300L);
    recycler.setAdapter(new MultiTypeItemAdapter(R.layout.chemical_raw_item, 1, items));
    recycler.addOnItemTouchListener(new ChemicalItemClickListener(this, items, usageRules2));
  }

  /**
   * Requests the items for one code. The code is handed to ChemicalRawLoadCallback; it is not put
   * into the request here.
   */
  public final void loadByCode(String chemicalCode) {
    TypeToken<ArrayList<ChemicalRaw>> typeToken = new TypeToken<ArrayList<ChemicalRaw>>() {
    };
    Type type = typeToken.getType();
    requestList(true, type, CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalRawLoadCallback(this, chemicalCode), true, null);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
        // -1 is Activity.RESULT_OK. A cancelled scan leaves scannedCode and the result layout
        // unchanged.
        int resOk = -1;
        if (resultCode == resOk) {
          String code = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
          // The code is stored before loading, so ChemicalSubmitCallback and later reloads use the
          // same code.
          scannedCode = code;
          loadByCode(code);
          resultLayout.setVisibility(View.VISIBLE);
          break;
        }
    }
  }
}
