/*
 * Turns raw RecyclerView touch events into item click, item long click, child click and child long
 * click callbacks for rows held by BaseViewHolder. onInterceptTouchEvent binds to the RecyclerView
 * it sees and builds a gesture detector around an inner ItemGestureListener, and onTouchEvent
 * feeds the same detector. The outer and inner classes share the press state. onDown records the
 * row under the finger, onShowPress, onSingleTapUp and onLongPress read it, and resetPressedState
 * or the ACTION_UP branch clears it. Rows whose view type is one of four fixed values get no
 * callbacks.
 */
package com.quatatia;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListenerNew implements RecyclerView.OnItemTouchListener {
	/**
	 * Created in onInterceptTouchEvent and rebuilt whenever a different RecyclerView is bound.
	 */
	private GestureDetectorCompat mGestureDetector;
	/**
	 * Set by onDown and cleared by resetPressedState or a handled ACTION_UP; it gates both tap and
	 * long-press handling.
	 */
	private boolean mIsPrepressed = false;
	/**
	 * True once a press counts as shown; the ACTION_UP branch of onInterceptTouchEvent uses it to
	 * clear the highlight.
	 */
	private boolean mIsShowPress = false;
	/**
	 * Row view found under the finger at onDown; it is null if the touch missed every child.
	 */
	private View mPressedView = null;

	/**
	 * Adapter passed to every callback; it is refreshed whenever a new RecyclerView is bound.
	 */
	protected RecyclerView.Adapter baseQuickAdapter;
	private RecyclerView recyclerView;
	public static String TAG = "SimpleClickListenerNew";

	/**
	 * Reads the item's view type at a layout position, first fetching the adapter from the
	 * RecyclerView if none is cached; it returns false when neither is available.
	 */
	private boolean isHeaderOrFooterPosition(int position) {
		// 通过判断item type的方式，来决定是否响应点击事件
		if (baseQuickAdapter == null) {
			if (recyclerView == null) {
				return false;
			}
			baseQuickAdapter = recyclerView.getAdapter();
		}
		int type = baseQuickAdapter.getItemViewType(position);
		// empty, header, footer and loading view types of the quick adapter
		if (type == 1365
				|| type == 273
				|| type == 819
				|| type == 546) {
			return true;
		} else {
			return false;
		}
	}

	public abstract void onItemChildClick(RecyclerView.Adapter baseQuickAdapter, View view, int position);

	public abstract void onItemChildLongClick(RecyclerView.Adapter baseQuickAdapter, View view, int position);

	public abstract void onItemClick(RecyclerView.Adapter baseQuickAdapter, View view, int position);

	public abstract void onItemLongClick(RecyclerView.Adapter baseQuickAdapter, View view, int position);

	/**
	 * Moves the background's ripple hotspot toward the touch point; views without a background are
	 * left alone.
	 */
	private void setPressViewHotSpot(MotionEvent e, View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setHotspot(e.getRawX(), e.getY() - view.getY());
		}
	}

	/**
	 ** detect whether the event is in view's area.
	 *
	 */
	public boolean inRangeOfView(View view, MotionEvent ev) {
		int[] location = new int[2];
		// A hidden or absent view never counts as hit.
		if (view == null || !view.isShown()) {
			return false;
		}
		// Compares raw screen coordinates, so the view's on-screen position is used, not its
		// parent-relative one, and edges count as inside. Example: a view at (100,200) sized 50x40
		// accepts raw x from 100 to 150 and y from 200 to 240.
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y
				|| ev.getRawY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		// Binds to the first RecyclerView seen and rebinds if a different one delivers events, so
		// the adapter and detector match the list currently in use.
		if (recyclerView == null) {
			recyclerView = rv;
			baseQuickAdapter = recyclerView.getAdapter();

			mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(recyclerView));

		} else {
			if (recyclerView != rv) {
				recyclerView = rv;
				baseQuickAdapter = recyclerView.getAdapter();

				mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(recyclerView));

			}

		}

		// Runs only when the detector did not consume the event, the finger lifted, and a press is
		// showing. The row highlight is cleared unless the row is one of the excluded view types,
		// and both press flags are reset.
		if (!mGestureDetector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP && mIsShowPress) {
			if (mPressedView != null) {
				RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(mPressedView);
				if (viewHolder instanceof BaseViewHolder) {
					BaseViewHolder mViewHolder = (BaseViewHolder) viewHolder;
					if (mViewHolder == null || !isHeaderOrFooterView(mViewHolder.getItemViewType())) {
						mPressedView.setPressed(false);
					}
				}
			}
			mIsShowPress = false;
			mIsPrepressed = false;


		}

		// Never intercepts, so the RecyclerView and its children keep receiving the touch stream;
		// the detector only watches it here.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		mGestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	/**
	 * Same fixed type check as isHeaderOrFooterPosition, but on a type already read from a holder.
	 */
	private boolean isHeaderOrFooterView(int type) {
		if (type == 1365
				|| type == 273
				|| type == 819
				|| type == 546) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inner class, so it can read and write the outer listener's press state.
	 */
	public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

		public final RecyclerView recyclerView;

		public ItemGestureListener(RecyclerView rv) {
			this.recyclerView = rv;
		}

		/**
		 * Clears the pressed look after 100 ms so the highlight stays briefly visible, while the
		 * shared press state is cleared at once.
		 */
		public final void resetPressedState(final View pressV) {
			if (pressV != null) {
				pressV.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (pressV != null) {
							pressV.setPressed(false);
						}

					}
				}, 100L);
			}

			mIsPrepressed = false;
			mPressedView = null;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Records the candidate row for later tap or long-press handling; returning false
			// reports this down event as unconsumed.
			mIsPrepressed = true;
			mPressedView = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
			super.onDown(e);
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Long presses during a scroll or fling are ignored.
			if (this.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
				return;
			}
			if (mIsPrepressed && mPressedView != null) {
				mPressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				// Holders are cast to BaseViewHolder to read their child view id sets.
				BaseViewHolder holder = (BaseViewHolder) this.recyclerView.getChildViewHolder(mPressedView);
				int position = holder.getLayoutPosition();
				// Excluded row types get no long-click callback.
				if (isHeaderOrFooterPosition(position)) {
					return;
				}

				View childView = null;
				Set<Integer> childLongClickViews = holder.getItemChildLongClickViewIds();

				Set<Integer> nestViews = holder.getNestViews();
				// Child long-click ids are checked in set order. The first enabled child under the
				// finger wins, but if it is in the nest set, nothing fires at all.
				if (childLongClickViews != null && childLongClickViews.size() > 0) {
					for (Integer childLongClickViewId : childLongClickViews) {
						childView = mPressedView.findViewById(childLongClickViewId);
						if (inRangeOfView(childView, e) && childView.isEnabled()) {
							// 响应 long click 的子控件不为空，且为长按处于可点击
							if (nestViews != null && nestViews.contains(childLongClickViewId)) {
								return;
							}
							setPressViewHotSpot(e, childView);
							onItemChildLongClick(baseQuickAdapter, childView, holder.getLayoutPosition());
							childView.setPressed(true);
							mIsShowPress = true;
							return;
						}
					}
					// 响应 long click 的子控件不为空但都不为长按处于可点击状态，则响应item long click
					onItemLongClick(baseQuickAdapter, mPressedView, holder.getLayoutPosition());
					setPressViewHotSpot(e, mPressedView);
					mPressedView.setPressed(true);
					if (childLongClickViews != null) {
						for (Integer childLongClickViewId : childLongClickViews) {
							View longClickChild = mPressedView.findViewById(childLongClickViewId);
							if (longClickChild != null) {
								longClickChild.setPressed(false);
							}
						}
					}
					mIsShowPress = true;
				} else {
					// 无 响应 long click 的子控件，则响应onItemlongclick 事件
					onItemLongClick(baseQuickAdapter, mPressedView, holder.getLayoutPosition());
					setPressViewHotSpot(e, mPressedView);
					mPressedView.setPressed(true);
					if (childLongClickViews != null) {
						for (Integer childLongClickViewId : childLongClickViews) {
							childView = mPressedView.findViewById(childLongClickViewId);
							childView.setPressed(false);
						}
					}
					mIsShowPress = true;
				}
			}
		}

		@Override
		public void onShowPress(MotionEvent e) {
			// Only marks the press as shown; no visual change happens here.
			if (mIsPrepressed && mPressedView != null) {
				mIsShowPress = true;
			}
			super.onShowPress(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mIsPrepressed && mPressedView != null) {
				// Taps while the list is scrolling are dropped.
				if (this.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
					return false;
				}
				View pressView = mPressedView;
				RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(pressView);
				// Rows whose holder is not a BaseViewHolder report the tap as handled but fire no
				// callback.
				if (!(viewHolder instanceof BaseViewHolder)) {
					return true;
				}
				BaseViewHolder mViewHolder = (BaseViewHolder) viewHolder;
				int position = mViewHolder.getLayoutPosition();
				if (isHeaderOrFooterPosition(position)) {
					return false;
				}
				// 获取点击事件响应的子控件的id
				Set<Integer> childClickViews = mViewHolder.getChildClickViewIds();

				Set<Integer> nestViews = mViewHolder.getNestViews();
				// Children are tried in set order. The first enabled child hit gets
				// onItemChildClick, missed children are unpressed, and a hit child in the nest set
				// stops handling with no callback.
				if (childClickViews != null && childClickViews.size() > 0) {
					View childView = null;
					for (Integer childClickViewId : childClickViews) {
						childView = pressView.findViewById(childClickViewId);
						if (childView != null) {
							// 判断childView的触摸事件是否在childView的范围内
							if (inRangeOfView(childView, e) && childView.isEnabled()) {
								if (nestViews != null && nestViews.contains(childClickViewId)) {
									return false;
								}
								setPressViewHotSpot(e, childView);
								childView.setPressed(true);
								onItemChildClick(baseQuickAdapter, childView, mViewHolder.getLayoutPosition());
								resetPressedState(childView);
								return true;
							} else {

								childView.setPressed(false);
							}
						}
					}
					// No child was hit, so the tap falls through to the whole row.
					setPressViewHotSpot(e, pressView);
					mPressedView.setPressed(true);
					for (Integer childClickViewId : childClickViews) {
						childView = pressView.findViewById(childClickViewId);
						if (childView != null) {
							childView.setPressed(false);
						}
					}
					onItemClick(baseQuickAdapter, pressView, mViewHolder.getLayoutPosition());
				} else {
					// 点击整个item布局
					setPressViewHotSpot(e, pressView);
					mPressedView.setPressed(true);
					if (childClickViews != null && childClickViews.size() > 0) {
						for (Integer childClickViewId : childClickViews) {
							View childView = pressView.findViewById(childClickViewId);
							if (childView != null) {
								childView.setPressed(false);
							}
						}
					}
					onItemClick(baseQuickAdapter, pressView, mViewHolder.getLayoutPosition());
				}
				// Both row branches end here; the child branch resets its own view before
				// returning.
				resetPressedState(pressView);
				return true;
			}
			// With no recorded row, the tap is still reported as handled.
			return true;
		}
	}

}
