/*
 * Narrows the touch listener to plain item taps. Child clicks, child long clicks and item long
 * clicks are ignored, and each item click is passed to onSimpleItemClick, the only method a
 * subclass must supply.
 */
package com.quatatia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemClickListenerNew extends SimpleClickListenerNew{

		@Override
		public void onItemChildClick(RecyclerView.Adapter baseQuickAdapter, View view, int position) {
		}

		@Override
		public void onItemChildLongClick(RecyclerView.Adapter baseQuickAdapter, View view, int position) {
		}

		@Override
		public void onItemClick(RecyclerView.Adapter baseQuickAdapter, View view, int position) {
			onSimpleItemClick(baseQuickAdapter, view, position);
		}

		@Override
		public void onItemLongClick(RecyclerView.Adapter baseQuickAdapter, View view, int position) {

		}

		public abstract void onSimpleItemClick(RecyclerView.Adapter baseQuickAdapter, View view, int position);

	}
