/*
 * A fragment screen that searches defective-item records by date range, client and barcode, and
 * lists them in a vertical RecyclerView. initViews binds the views and hides the scan and quantity
 * controls. It then starts loading clients, wires the client picker and date pickers, and attaches
 * an adapter over the shared defectives list. Pressing search empties that list, sends a list
 * request whose parameters come from fillParams, and appends the results on success. The scan
 * button opens a barcode scanner, and onActivityResult writes its result into the barcode field.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.util3.DateUtils;
import app.util3.ImageLoader;
import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Defective;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class DefectiveSearchPage extends BaseDataFragment {

	public static final int FLAG_NONE = 0;
	public final ArrayList<ClientModel> clients = new ArrayList<>();
	public RecyclerView recyclerView;
	public EditText barcodeInput;
	public TextView startDateView;
	public TextView endDateView;
	public TextView clientView;
	public LinearLayout scanHintLayout;
	public LinearLayout clientLayout;
	public CellTitleBar titleBar;
	public Button searchButton;
	public Button scanButton;
	public EditText pieceInput;
	/**
	 * Stays null until it is set elsewhere; while it is null, the search sends an empty string as
	 * the client parameter.
	 */
	public ClientModel selectedClient;
	public DefectiveTablizedAdapter defectiveAdapter;
	/**
	 * Backing list handed to defectiveAdapter. This page clears it and appends to it in place,
	 * then calls notifyDataSetChanged, instead of replacing the list.
	 */
	public final ArrayList<Defective> defectives = new ArrayList<>();

	public DefectiveSearchPage() {
		// the formatter is built but not kept
		new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
	}

	@Override
	public final View createFallbackView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.page_defective_search, null);
	}

	@Override
	public final String getExtraValue() {
		return getString(R.string.label_search_defective);
	}

	@Override
	public final CellTitleBar getTitleBar() {
		return titleBar;
	}

	@Override
	public final boolean shouldAttachExtra() {
		return true;
	}

	@Override
	public final void initViews(View view) {
		recyclerView = view.findViewById(R.id.recycler_view);
		LinearLayout clientRowLayout = view.findViewById(R.id.linearLayoutClient);
		titleBar = view.findViewById(R.id.title_bar);
		barcodeInput = view.findViewById(R.id.editBarcode);
		searchButton = view.findViewById(R.id.btnSearch);
		Button extraButton = view.findViewById(2131362109);
		scanButton = view.findViewById(R.id.btnScan);
		pieceInput = view.findViewById(R.id.editPiece);
		startDateView = view.findViewById(R.id.textStartDateBar);
		endDateView = view.findViewById(R.id.textEndDateBar);
		clientView = view.findViewById(R.id.textClient);
		TextView cellTime = view.findViewById(R.id.cellTime);
		scanHintLayout = view.findViewById(R.id.textHint);
		clientLayout = view.findViewById(2131362442);

		// btnSearch and btnScan are the two ids handled in onContentClick, and they are registered
		// for clicks here.
		setClickListeners(view, new int[]{R.id.btnSearch, R.id.btnScan});//view里面用了按钮就需要触发他

		// The scan button, piece input and scan hint start hidden, so the btnScan case can only be
		// reached once something makes that button visible again.
		scanButton.setVisibility(View.GONE);
		pieceInput.setVisibility(View.GONE);
		scanHintLayout.setVisibility(View.GONE);
		searchButton.setVisibility(View.VISIBLE);

		pieceInput.setHint(R.string.enter_quantities);

		// Client loading starts here, and its outcome is handled by ClientListCallback, which is
		// given this page.
		RequestMaster.getAllClients(new ClientListCallback(this, null));
		clientView.setOnClickListener(new ClientChooseClickListener(this));


		// The default range runs from the start of today to the start of the next day, which is
		// one full day. Each timestamp is passed to DateUtils.showDatePicker together with its
		// date view.
		long start = DateUtils.getTodayStart(true);
		long end = DateUtils.getNextDayStart();
		startDateView.setHint(R.string.label_start_date);
		endDateView.setHint(R.string.label_end_date);
		DateUtils.showDatePicker(start, startDateView, getFragmentManager(),CipherUtil.decodeXorUtf8(new byte[]{}));
		DateUtils.showDatePicker(end, endDateView, getFragmentManager(),CipherUtil.decodeXorUtf8(new byte[]{}));

		defectiveAdapter = new DefectiveTablizedAdapter(this, defectives, hostActivity,clientLayout);
		// Load-more is switched off and its listener removed, here and again after setAdapter, so
		// reaching the end of the list asks for no further pages.
		defectiveAdapter.setEnableLoadMore(false);
		defectiveAdapter.setOnLoadMoreListener(null);

		recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
		// Row taps are caught by an item-touch listener on the RecyclerView, which hands them to
		// DefectiveDetailClickListener with this page.
		recyclerView.addOnItemTouchListener(new DefectiveDetailClickListener(this));
		recyclerView.setAdapter(defectiveAdapter);

		defectiveAdapter.setEnableLoadMore(false);
		defectiveAdapter.setOnLoadMoreListener(null);

		// The image loader is set through a static method on NineGridView rather than on a single
		// view.
		NineGridView.setImageLoader(new ImageLoader());
	}

	@Override
	public final void setupViews(View view) {

	}

	@Override
	public final void onPostCreateView(View root) {

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A scanner return with no Intent is ignored, which leaves the barcode field unchanged.
		// Any result that does carry data, whatever its requestCode, goes to
		// ColorResolver.setScanResult along with the barcode field.
		if(data == null)return;

		ColorResolver.setScanResult(new byte[]{}, data, barcodeInput);
    }


    @Override
	public final void onContentClick(View v) {
        int id = v.getId();
        switch (id)
        {
            case R.id.btnSearch:
                // The barcode is read once here, and fillParams uses this captured value, so
                // editing the field afterwards does not change the current search.
                String barcode = barcodeInput.getText().toString();
				// Clearing and notifying first empties the visible rows straight away, so results
				// from an earlier search do not stay on screen while the new request runs.
				defectives.clear();
				defectiveAdapter.notifyDataSetChanged();
                // The anonymous TypeToken subclass keeps the full generic type
                // NewBaseSimpleListResult<Defective> at runtime, so Gson can parse the response
                // into Defective items.
                TypeToken<NewBaseSimpleListResult<Defective>> type = new TypeToken<NewBaseSimpleListResult<Defective>>() {};
                requestList(true, type.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ListCallback<Defective>() {
                    @Override
                    public void fillParams(HashMap map) {
                        // The request map receives both date views, the selected client's Column1
                        // (or an empty string when no client is chosen) and the captured barcode.
                        HeaderInflater.bindHeader(startDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.bindHeader(endDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClient == null ? "" : selectedClient.Column1);
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), barcode);
                    }
                    @Override
                    public void onSuccess(List<Defective> list) {
                        defectives.addAll(list);
                        defectiveAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                }, true, null);
                break;
			case R.id.btnScan:
				Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
				// The scanner is started with request code 1, and its result comes back through
				// onActivityResult.
				startActivityForResult(intent, 1);
		}
    }

}
