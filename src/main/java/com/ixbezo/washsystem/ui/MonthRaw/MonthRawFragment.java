/*
 * Shows monthly average figures for a chosen month as a bar chart and opens a full-screen pie
 * chart breaking down any bar that is tapped. initViews finds the views, loads both typefaces and
 * connects the month picker and the search button to loadData, and onPostCreateView then loads
 * once. loadData uses barChart, so it relies on initViews having run first. The bar request is
 * drawn by MonthRawBarCallback, a bar tap sends a second request keyed by the bar's index and
 * builds the pie dialog, and pie slice taps are handled by PieSelectListener.
 */
package com.ixbezo.washsystem.ui.MonthRaw;

import app.util2.StringUtils;

import app.util3.DateUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.date.DateFormatType;

import app.base.BaseDataFragment;

import app.action.ClickActionHandler;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import com.quatatia.view.DialogBuilder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FloatRawGridModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MonthRawFragment extends BaseDataFragment implements OnChartValueSelectedListener {

	public CellTitleBar titleBar;

	public BarChart barChart;
	/**
	 * The month picker writes its text here, and MonthRawBarCallback reads that text back as a
	 * request parameter.
	 */
	public TextView monthText;
	/**
	 * valueTypeface is used for the bar values, and chartTypeface is used for the axes, the pie
	 * values and the pie centre text.
	 */
	public Typeface valueTypeface;
	public Typeface chartTypeface;

	@Override
	public void onContentClick(View mainView) {

	}

	@Override
	public View createFallbackView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_print_process_full_screen, null);
	}

	@Override
	public void onPostCreateView(View mainView) {
		loadData();
	}

	@Override
	public String getExtraValue() {
		return getString(R.string.monthly_average);
	}

	@Override
	public boolean shouldAttachExtra() {
		return false;
	}

	@Override
	public CellTitleBar getTitleBar() {
		return titleBar;
	}



	/**
	 * Clears the current bars and shows the loading text before each request, so a failed request
	 * leaves an empty chart instead of the previous month's bars.
	 */
	public void loadData() {
		barChart.setNoDataText(getString(R.string.data_loading));
		barChart.setData(null);
		barChart.invalidate();
		requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<ArrayList<FloatRawGridModel>>>() {
		}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new MonthRawBarCallback(this));
	}

	@Override
	public void initViews(View mainView) {
		titleBar = mainView.findViewById(R.id.widget_title);
		barChart = mainView.findViewById(R.id.chart);

		monthText = mainView.findViewById(R.id.user_name_config);
		// The footer of this layout is hidden on this screen.
		mainView.findViewById(R.id.main_print_process_footer).setVisibility(View.GONE);


		valueTypeface = Typeface.createFromAsset(AppUpdater.getContext().getResources().getAssets(), CipherUtil.decodeXorUtf8(new byte[]{}));
		chartTypeface = Typeface.createFromAsset(AppUpdater.getContext().getResources().getAssets(), CipherUtil.decodeXorUtf8(new byte[]{}));

		// The picker starts at the start of today and shows year and month, and each pick reloads
		// the chart.
		long start = DateUtils.getTodayStart(true);
		DateUtils.showDatePickerWithListener(start, monthText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH, new picker.DatePickListener() {
			// A month picked: its data is loaded.
			@Override
			public void onDatePicked(long date) {
				loadData();
			}
		});
		// The search button reloads the chart for whichever month is currently shown.
		mainView.findViewById(R.id.bt_search).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});


	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {

		// Entries that do not carry a FloatRawGridModel as their data are ignored, so only such
		// bars start a breakdown.
		if (e.getData() == null) return;
		if (!(e.getData() instanceof FloatRawGridModel)) return;

		FloatRawGridModel toData = (FloatRawGridModel) e.getData();

		requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<ArrayList<FloatRawGridModel>>>() {
		}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectErrorCallback() {
			@Override
			public void onError(Exception e1) {
				showMessage(e1);
			}

			@Override
			public void fillParams(HashMap params) {
				// The tapped bar's index is the only parameter added to the breakdown request.
				params.put(CipherUtil.decodeXorUtf8(new byte[]{}), toData.index);
			}

			@Override
			public void onSuccess(Object result) {

				ArrayList<FloatRawGridModel> data = (ArrayList<FloatRawGridModel>) result;
				// When the returned list is empty, no dialog is built.
				if (StringUtils.isListEmpty(data)) {
					return;
				}

				// The centre text is the tapped bar's value, the title joins the index, a decoded
				// string and the value, and type keeps the index for later slice taps.
				String centerText = String.valueOf(toData.value);
				String title = toData.index + CipherUtil.decodeXorUtf8(new byte[]{}) + toData.value;
				String type = toData.index;

				ArrayList<PieEntry> entries = new ArrayList<>();

				for (int i = 0; i < data.size(); i++) {
					FloatRawGridModel tN = data.get(i);
					// Each slice keeps its model as entry data so that PieSelectListener can read
					// it back.
					entries.add(new PieEntry(tN.value, tN.index, tN));
				}

				PieDataSet dataSet = new PieDataSet(entries, title);

				dataSet.setSliceSpace(3f);
				dataSet.setSelectionShift(5f);

				// add a lot of colors
				ArrayList<Integer> colors = new ArrayList<>();

				// Colours from five templates plus holo blue are combined so that many slices get
				// distinct colours, and the chart reuses the list from the start when there are
				// more slices than colours.
				for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

				for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

				for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

				for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

				for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

				colors.add(ColorTemplate.getHoloBlue());

				dataSet.setColors(colors);
				dataSet.setValueLinePart1OffsetPercentage(80.f);
				dataSet.setValueLinePart1Length(0.2f);
				dataSet.setValueLinePart2Length(0.4f);
				dataSet.setValueTextColor(Color.BLACK);
				// Values are drawn outside the slices and joined to them by lines whose lengths
				// are set above.
				dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

				PieData pieData = new PieData(dataSet);

				// Because setUsePercentValues(true) is used below, each slice shows its share with
				// two decimals, so one slice of value 1 out of a total of 4 shows 25.00.
				pieData.setValueFormatter(new DefaultValueFormatter(2));
				pieData.setValueTextSize(11f);
				pieData.setValueTextColor(Color.BLACK);
				pieData.setValueTypeface(chartTypeface);

				// The dialog is created before its view so that the title bar's
				// ActionClickListener can close it.
				DialogBuilder dialog = new DialogBuilder();

				BrickLinearLayout pieView = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.pie_chart_view, null);
				pieView.setPadding(0, 0, 0, 0);
				CellTitleBar titleBar = pieView.findViewById(R.id.widget_title);
				titleBar.setSubtitle(getString(R.string.monthly_average));
				TextView tv = pieView.findViewById(R.id.shops);
				tv.setText(title);
				PieChart pieChart = pieView.findViewById(2131362150);

				titleBar.setClickListener(new ActionClickListener(dialog));
				pieChart.setUsePercentValues(true);
				pieChart.getDescription().setEnabled(false);
				pieChart.setDragDecelerationFrictionCoef(0.95f);
				pieChart.setCenterTextTypeface(chartTypeface);
				pieChart.setCenterText(centerText);
				pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
				pieChart.setDrawHoleEnabled(true);
				pieChart.setHoleColor(Color.WHITE);
				pieChart.setTransparentCircleColor(Color.WHITE);
				pieChart.setTransparentCircleAlpha(110);
				pieChart.setHoleRadius(58f);
				pieChart.setTransparentCircleRadius(61f);
				pieChart.setDrawCenterText(true);
				pieChart.setRotationAngle(0);
				// enable rotation of the chart by touch
				pieChart.setRotationEnabled(true);
				pieChart.setHighlightPerTapEnabled(true);
				pieChart.setEntryLabelColor(Color.BLACK);

				// Slice taps carry the tapped bar's index forward as type.
				pieChart.setOnChartValueSelectedListener(new PieSelectListener(MonthRawFragment.this, title, type));

				pieChart.animateY(1400, Easing.EaseInOutQuad);

				Legend l = pieChart.getLegend();
				l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
				l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
				l.setOrientation(Legend.LegendOrientation.VERTICAL);
				l.setDrawInside(false);
				// The legend is disabled, so slice names appear only as the black entry labels on
				// the chart.
				l.setEnabled(false);

				pieChart.setData(pieData);

				dialog.contentView = pieView;
				// Both sizes are -1, which is Android's MATCH_PARENT value, and the view is shown
				// centred with the full-screen dialog animation style.
				DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
				params.windowAnimations = R.style.FullDialogAnim;
				params.gravity = Gravity.CENTER;
				dialog.params = params;
				dialog.showFullScreen(getcontext(), null);

			}

			@Override
			public void onComplete() {
				// When the request completes, a fixed string resource is shown as a message.
				showMessage(getString(R.string.mrfN2));
			}
		});
	}



	@Override
	public void onNothingSelected() {

	}

}
