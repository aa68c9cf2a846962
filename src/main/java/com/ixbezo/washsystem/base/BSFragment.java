/*
 * Base fragment that adds EventBus registration and lifecycle logging to FrameFragment. It
 * registers with the default bus once its view exists and unregisters before the view is
 * destroyed, so events reach it only while it has a view. The empty onEvent gives EventBus the
 * @Subscribe method it requires before it will register a subscriber. A static helper builds
 * filled, rounded, stroked GradientDrawables.
 */
package com.ixbezo.washsystem.base;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbezo.washsystem.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BSFragment extends FrameFragment {
	private final String tag = BSFragment.class.getSimpleName();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); Logger.d(tag, "---------onCreateView "); }
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registering twice throws in EventBus, so this depends on onDestroyView unregistering
		// before any later onCreateView.
		View view = super.onCreateView(inflater, container, savedInstanceState); EventBus.getDefault().register(this); return view; }
	@Override public void onResume() { Logger.d(tag, "---------onResume "); super.onResume(); }
	@Override public void onPause() { Logger.d(tag, "---------onPause "); super.onPause(); }
	@Override public void onStop() { Logger.d(tag, "---------onStop "); super.onStop(); }
	@Override public void onDestroyView() {
		EventBus.getDefault().unregister(this); Logger.d(tag, "---------onDestroy "); super.onDestroyView(); }
	@Override public void setMenuVisibility(boolean menuVisible) { super.setMenuVisibility(menuVisible); }

	/**
	 * Sizes are in pixels and colors are ARGB ints: getDrawable(8, 0xFF000000, 2, 0xFFFFFFFF)
	 * gives a white fill, a 2 px black border and 8 px corners.
	 */
	public static GradientDrawable getDrawable(int cornerRadius, int strokeColor, int strokeWidth, int solidColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(solidColor);
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}

	@Override public void onHiddenChanged(boolean hidden) {
		Logger.d(tag, "---------onHiddenChanged hidden:" + hidden); super.onHiddenChanged(hidden); }
	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.d(tag, "---------setUserVisibleHint isVisibleToUser:" + isVisibleToUser); super.setUserVisibleHint(isVisibleToUser); }

	/**
	 * With an Object parameter this matches every posted event and ignores it; subclasses add
	 * their own subscriber methods.
	 */
	@Subscribe public void onEvent(Object o){}
}
