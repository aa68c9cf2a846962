/*
 * Builds background drawables and applies layout settings to Android views. Press selectors come
 * either from local drawable resources or from images fetched over HTTP. For the HTTP case, the
 * fetch runs in an AsyncTask's doInBackground and onPostExecute sets the result on the UI thread.
 * The GradientDrawable factories produce flat fills with a 1-pixel border for table-like cells.
 * The weight helpers walk parallel views and weights arrays, making views visible and writing
 * their LinearLayout weight.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ViewUtil {
	/**
	 * Blocking network fetch, so on Android it must run off the main thread, which is why the
	 * selector loaders call it from doInBackground; it yields null when the fetch or decoding
	 * fails.
	 */
	public static Drawable loadDrawable(final Class context,
			final String netUrl) {
		return fetchDrawableFromUrl(context, netUrl);
	}

	public static void addSelectorFromDrawable(Context context,
			final int drawableNormalId, final int drawablePressedId,
			ImageView btn) {
		// StateListDrawable uses the first state set that matches, so one pressed and one
		// not-pressed entry cover every state: pressed shows drawablePressedId, anything else
		// drawableNormalId.
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable normalDrawable = context.getResources().getDrawable(
				drawableNormalId);
		Drawable pressedDrawable = context.getResources().getDrawable(
				drawablePressedId);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);
		stateListDrawable.addState(new int[] { -android.R.attr.state_pressed },
				normalDrawable);
		btn.setBackgroundDrawable(stateListDrawable);
	}

	public static void addSeletorFromNet(final Class context,
			final String netUrlNormal, final String netUrlPressed,
			final ImageView btn) {
		// Both URLs are fetched one after the other on a worker thread; the view keeps its old
		// background until onPostExecute applies the result on the UI thread.
		new AsyncTask<Void, Void, Drawable>() {
			@Override
			public Drawable doInBackground(Void... params) {
				StateListDrawable bg = new StateListDrawable();
				Drawable normalDrawable = loadDrawable(context,
						netUrlNormal);
				Drawable pressedDrawable = loadDrawable(context,
						netUrlPressed);
				bg.addState(new int[] { android.R.attr.state_pressed },
						pressedDrawable);
				bg.addState(new int[] { -android.R.attr.state_pressed },
						normalDrawable);
				return bg;
			}

			@Override
			public void onPostExecute(Drawable result) {
				super.onPostExecute(result);
				btn.setBackgroundDrawable(result);
			}
		}.execute();
	}

	public static Drawable fetchDrawableFromUrl(final Class context,
			final String netUrl) {
		try {
			// try-with-resources closes the stream on success and on failure; the string given to
			// createFromStream is only the drawable's source name.
			try (InputStream in = new URL(netUrl).openStream()) {
				return Drawable.createFromStream(in, "netUrl.jpg");
			}
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	public static void addSeletorFromNet(final Class context,
			final String netUrlNormal, final String netUrlPressed,
			final Button btn) {
		new AsyncTask<Void, Void, Drawable>() {
			@Override
			public Drawable doInBackground(Void... params) {
				StateListDrawable bg = new StateListDrawable();
				Drawable normalDrawable = ViewUtil.loadDrawable(context,
						netUrlNormal);
				Drawable pressedDrawable = ViewUtil.loadDrawable(context,
						netUrlPressed);
				bg.addState(new int[] { android.R.attr.state_pressed },
						pressedDrawable);
				bg.addState(new int[] { -android.R.attr.state_pressed },
						normalDrawable);
				return bg;
			}

			@Override
			public void onPostExecute(Drawable result) {
				super.onPostExecute(result);
				btn.setBackgroundDrawable(result);
			}
		}.execute();
	}

	public static StateListDrawable getDefaultTableStateGradientDrawable() {
		StateListDrawable drawable = new StateListDrawable();
		GradientDrawable normalDrawable = getDefaultTablizeGd();
		GradientDrawable pressedDrawable = getDefaultTablizeGdFocus();
		// Entries are tested in order and the first match wins. A view with no state matches the
		// first entry (normal), and selected alone matches the second (normal). Focused matches
		// the third or fourth (pressed look). Pressed but not selected fails the first five and
		// matches the sixth (pressed look).
		drawable.addState(new int[]{-android.R.attr.state_focused,
				-android.R.attr.state_selected,
				-android.R.attr.state_pressed}, normalDrawable);
		drawable.addState(new int[]{-android.R.attr.state_focused,
				android.R.attr.state_selected,
				-android.R.attr.state_pressed}, normalDrawable);
		drawable.addState(new int[]{android.R.attr.state_focused,
				-android.R.attr.state_selected,
				-android.R.attr.state_pressed}, pressedDrawable);
		drawable.addState(new int[]{android.R.attr.state_focused,
				android.R.attr.state_selected,
				-android.R.attr.state_pressed}, pressedDrawable);
		drawable.addState(new int[]{android.R.attr.state_selected,
				android.R.attr.state_pressed}, pressedDrawable);
		drawable.addState(new int[]{android.R.attr.state_pressed},
				pressedDrawable);
		return drawable;
	}

	public static GradientDrawable getDefaultTablizeGd() {
		// Passes a resolved color value, not a resource id, into the one-argument
		// getGradientDrawable.
		int color = ContextKeeper.getContext().getResources().getColor(R.color.white);
		GradientDrawable normalDrawable = getGradientDrawable(color);
		return normalDrawable;
	}

	public static GradientDrawable getDefaultTablizeGdFocus() {
		int color = ContextKeeper.getContext().getResources().getColor(R.color.se_juse_light);
		GradientDrawable drawable = getGradientDrawable(color);
		return drawable;
	}

	/**
	 * width and radius are pixels for the stroke and the corners; color and sidecolor are color
	 * values, not resource ids.
	 */
	public static GradientDrawable getGradientDrawable(int color, int width, int radius,
														int sidecolor) {
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(color);
		normalDrawable.setCornerRadius(radius);
		normalDrawable.setStroke(width, sidecolor);
		return normalDrawable;
	}
	/**
	 * Same as getGradientDrawable(int) but with a caller-chosen stroke width; the border color is
	 * still the bg_cash resource.
	 */
	public static GradientDrawable getGradientDrawableWithColorStrokeWidth(int color, int strokeWidth) {
		int radius = DeviceUtil.dip2px(0.0F);
		int sidecolor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(color);
		normalDrawable.setCornerRadius(radius);
		normalDrawable.setStroke(strokeWidth, sidecolor);
		return normalDrawable;
	}

	/**
	 * 设置view权重，使界面均分
	 *
	 * @param views
	 * @param weights
	 */
	public static void setWeight(View[] views, int[] weights) {
		// weights is read at the same index, so it needs at least views.length entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			if (v == null) continue;
			int weight = weights[i];
			v.setVisibility(View.VISIBLE);
			// The cast assumes the parent is a LinearLayout, since other LayoutParams types throw
			// ClassCastException; views with no params stay visible but unweighted.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			if (params == null) continue;
			params.weight = weight;
			v.setLayoutParams(params);
		}
	}
	/**
	 * 设置view权重，使界面均分
	 *
	 * @param views
	 * @param weights
	 */
	public static void tablizeViews(View[] views, int[] weights, int colorId,int strokecolor ,int textsize) {
		// Unlike setWeight, entries must be non-null. A weight of 0 skips the background and text
		// size but still makes the view visible with weight 0.
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			int weight = weights[i];
			if (weight != 0){
				// colorId and strokecolor are color resource ids resolved here, and the border is
				// 1 pixel wide; textsize below is read as sp.
				v.setBackground(getGradientDrawable(ContextKeeper.getContext().getResources().getColor(colorId), 1,
						com.ixbezo.washsystem.util.DeviceUtil.dip2px(0.0F), ContextKeeper.getContext().getResources().getColor(strokecolor)));
				if (v instanceof TextView) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
			}
			v.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			if (params == null) continue;
			params.weight = weight;
			v.setLayoutParams(params);

		}
	}

	/**
	 * Entries must be non-null; views that are not TextViews are only made visible.
	 */
	public static void textSize(View[] views, int textsize) {
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			if (v instanceof TextView) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
			v.setVisibility(View.VISIBLE);
		}
	}

	@NonNull
	public static GradientDrawable getGradientDrawable(int colorId) {
		int radius = DeviceUtil.dip2px(0.0F);
		int width = 1;
		int sidecolor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(colorId);
		normalDrawable.setCornerRadius(radius);
		normalDrawable.setStroke(width, sidecolor);
		return normalDrawable;
	}

	/**
	 * Both arguments are color values used directly, with a fixed 1-pixel stroke.
	 */
	public static GradientDrawable getGradientDrawable(int colorId, int sideColorId) {
		int radius = DeviceUtil.dip2px(0.0F);
		int width = 1;
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(colorId);
		normalDrawable.setCornerRadius(radius);
		normalDrawable.setStroke(width, sideColorId);
		return normalDrawable;
	}

	public static void addSelectorFromDrawable(Context context,
											   final int drawableNormalId, final int drawablePressedId,
											   Button btn) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable normalDrawable = context.getResources().getDrawable(
				drawableNormalId);
		Drawable pressedDrawable = context.getResources().getDrawable(
				drawablePressedId);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);
		stateListDrawable.addState(new int[] { -android.R.attr.state_pressed },
				normalDrawable);
		btn.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Variant that also bolds TextView text when isGray is true, clears padding on weighted cells
	 * and hides weight-0 views; for example, weights {1, 0} styles the first view and leaves the
	 * second GONE.
	 */
	public static void tablizeViews(View[] views, int[] weights, int colorId,int strokecolor ,int textsize, boolean isGray) {
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			int weight = weights[i];
			if (weight != 0){
				v.setBackground(getGradientDrawable(ContextKeeper.getContext().getResources().getColor(colorId), 1,
						com.ixbezo.washsystem.util.DeviceUtil.dip2px(0.0F), ContextKeeper.getContext().getResources().getColor(strokecolor)));
				if (v instanceof TextView) {
					((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
					// 给单元格加粗
					TextPaint textPaint = ((TextView) v).getPaint();
					textPaint.setFakeBoldText(isGray);
				}
				// 去除间距
				v.setPadding(0,0,0,0);
			}
			v.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			if (params == null) continue;
			params.weight = weight;
			v.setLayoutParams(params);
			// This runs after the view was made VISIBLE, so weight-0 views end up GONE, but the
			// continue above skips it when params is null, leaving such views visible.
			if (weight == 0) v.setVisibility(View.GONE);
		}
	}

}
