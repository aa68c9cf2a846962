/*
 * Keeps a container's child views in step with a list of items, reusing views from a small pool.
 * updateViews first trims or grows the views to match the items, taking views from recycledPool
 * before creating new TabViews, then binds each item to the view at the same index. recycleViews
 * removes views from the end, resets them and pools those not tagged otherwise. The code assumes
 * the subclass is a TabAdapter and every item is a Tab.
 */
package ui.pager;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import com.ixbezo.washsystem.R;

import helper.TextLayoutHelper;

import java.util.ArrayList;

import tab.Tab;
import tab.TabAdapter;
import tab.TabGestureListener;
import tab.TabView;

public abstract class ViewRecycler<T, V extends View> {
  /**
   * The pool holds at most 12 views; SimplePool.release returns false when full, so any further
   * recycled views are just dropped after removal from the container.
   */
  private final static int MAX_POOL_SIZE = 12;
  public ArrayList<T> items;
  public ArrayList<View> views;
  public Pools.SimplePool<View> recycledPool;
  public ViewGroup container;
  public void updateViews() {
    T item;
    int count = items.size();
    int contextChildCount = views.size();
    // Example: 5 views and 3 items recycles the last 2; 2 views and 5 items adds 3 views, taken
    // from the pool first.
    if (contextChildCount > count) {
      recycleViews(contextChildCount - count);
    } else if (contextChildCount < count) {
      for (int i = 0; i < count - contextChildCount; i++) {
        View container = null;
        if (recycledPool != null) {
          container = recycledPool.acquire();
        }
        if (container == null) {
          // set up a new tab view with an empty layout state
          TabView tabView = new TabView(this.container.getContext());
          container = tabView;
          tabView.normalIconLeft = 0.0F;
          tabView.normalIconTop = 0.0F;
          tabView.selectedIconLeft = 0.0F;
          tabView.selectedIconTop = 0.0F;
          tabView.currentIconLeft = 0.0F;
          tabView.currentIconTop = 0.0F;
          tabView.normalTextLeft = 0.0F;
          tabView.normalTextTop = 0.0F;
          tabView.selectedTextLeft = 0.0F;
          tabView.selectedTextTop = 0.0F;
          tabView.currentTextLeft = 0.0F;
          tabView.currentTextTop = 0.0F;
          tabView.currentIconWidth = 0.0F;
          tabView.currentIconHeight = 0.0F;
          tabView.iconTextGap = 0.0F;
          // Focus and drawing flags, the text helper and the gesture detector are set only on
          // newly created views; pooled views keep what they already had.
          container.setFocusable(true);
          container.setFocusableInTouchMode(true);
          container.setWillNotDraw(false);
          tabView.textHelper = new TextLayoutHelper(tabView, 1.0F);
          tabView.gestureDetector = new GestureDetector(container.getContext(), new TabGestureListener(tabView));
        }
        this.container.addView(container);
        views.add(container);
      }
    }
    for (int i = 0; i < count; i++) {
      item = items.get(i);
      TabView view = (TabView) views.get(i);
      // These casts require the subclass to be a TabAdapter and every item a Tab; anything else
      // fails with ClassCastException.
      TabAdapter adapter = (TabAdapter) this;
      Tab tab = (Tab) item;
      TextLayoutHelper textHelper = view.textHelper;
      // Text sizes, typefaces and gravity are written only when they differ from the current
      // values, while the text scale is always copied.
      if (textHelper.collapsedTextSize != tab.selectedTextSize || textHelper.expandedTextSize != tab.normalTextSize) {
        textHelper.collapsedTextSize = tab.selectedTextSize;
        textHelper.expandedTextSize = tab.normalTextSize;
      }
      if (textHelper.collapsedTypeface != null || textHelper.expandedTypeface != null) {
        textHelper.collapsedTypeface = null;
        textHelper.expandedTypeface = null;
      }
      textHelper.textScale = tab.textScale;
      if (textHelper.collapsedGravity != 51 || textHelper.expandedGravity != 51) {
        textHelper.collapsedGravity = 51;
        textHelper.expandedGravity = 51;
      }
      textHelper.applyTextStyle(tab.textStyle);
      view.tab = tab;
      view.bindTab(tab);
      view.requestLayout();
      view.setCallback(adapter);
      // Every bound view ends this loop unselected with a zero select fraction.
      if (view.getSelectFraction() != 0.0F || view.isSelected()) {
        view.setSelected(false);
        view.setSelectFraction(0.0F);
      }
    }
    // Invalidate and lay out the container once after all views are bound, not once per view.
    container.invalidate();
    container.requestLayout();
  }
  public T getItem(int i) {
    // A null list or an index outside 0..size-1 yields null rather than throwing.
    return items == null || i < 0 || i >= items.size() ? null : items.get(i);
  }
  public void recycleViews(int count) {
      ArrayList<View> views = this.views;
      // Walks from the last view backwards, removing up to count views; with 5 views and count 2
      // it removes index 4, then index 3, then stops.
      for (int i = views.size(); i > 0 ; i--) {
        if(count>0){
          count--;
          View view = views.remove(i - 1);
          if (recycledPool == null) {
            // The pool is created lazily on the first recycle.
            recycledPool = new Pools.SimplePool<>(MAX_POOL_SIZE);
          }
          Object object = view.getTag(R.id.recycler);
          // A view is pooled unless its R.id.recycler tag is true.
          boolean isRecycle = object == null || (boolean) object == false ? true : false;
          if (isRecycle) {
            // Selection and the callback are cleared before pooling so a reused view carries no
            // old state or adapter. Any exception here skips pooling, but the view is still
            // removed from the container below.
            try {
              TabView tabView = (TabView) view;
              tabView.setSelected(false);
              tabView.setSelectFraction(0.0F);
              tabView.setCallback(null);
              recycledPool.release(view);
            } catch (Exception ignored) {
            }
          }
          container.removeView(view);
        }else{
          break;
        }
      }
  }
}
