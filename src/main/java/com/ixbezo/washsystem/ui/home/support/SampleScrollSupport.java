/*
 * Spreads the scroll events of one RecyclerView to any number of listeners. The constructor
 * attaches a single OnScrollListener that loops over the list for both scroll callbacks, and
 * register adds a listener once. There is no removal method, so each registered listener stays in
 * the list for the life of this object.
 */
package com.ixbezo.washsystem.ui.home.support;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// 监听滑动情况，可以实现不同的监听接口，响应不同的滚动操作
public class SampleScrollSupport {

    public interface IScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    private final RecyclerView recyclerView;
    /**
     * Listeners are called in the order they were registered.
     */
    private final List<IScrollListener> scrollListeners = new ArrayList<>();

    public SampleScrollSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (IScrollListener listener : scrollListeners) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (IScrollListener listener : scrollListeners) {
                    listener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public void register(IScrollListener scrollListener) {
        // The contains check uses equals, so a view that registers again, for example when its
        // cellInited runs a second time, still gets each event only once.
        if (!scrollListeners.contains(scrollListener)) {
            scrollListeners.add(scrollListener);
        }
    }

}
