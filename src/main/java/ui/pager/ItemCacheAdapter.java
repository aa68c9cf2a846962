/*
 * Pager adapter that creates each page object once per position and keeps it in itemCache. Because
 * destroyItem leaves the cache intact, returning to a position reuses the same object; subclasses
 * supply creation and the two hooks.
 */
package ui.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class ItemCacheAdapter extends PagerAdapter {
  public final SparseArray<Object> itemCache = new SparseArray<Object>();
  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    onDestroyItem();
  }
  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Object object = itemCache.get(position);
    if (object == null) {
      object = createItem();
      itemCache.put(position, object);
    }
    onItemInstantiated();
    return object;
  }
  public abstract void onDestroyItem();
  public abstract void onItemInstantiated();
  @NonNull
  public abstract Object createItem();
}
