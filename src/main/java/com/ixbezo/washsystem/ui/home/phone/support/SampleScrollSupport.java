/*
 * Fans out scroll events from a single RecyclerView to any number of registered listeners. The
 * constructor attaches one OnScrollListener, which forwards every state change and scroll delta to
 * the listeners in the order they were registered.
 */
package com.ixbezo.washsystem.ui.home.phone.support;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SampleScrollSupport {

    private final RecyclerView recyclerView;

    public SampleScrollSupport(RecyclerView view) {
        recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for(IScrollListener listener: scrollListeners){
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for(IScrollListener listener: scrollListeners){
                    listener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * anonymous listener above is attached.
     */
    private final List<IScrollListener> scrollListeners = new ArrayList<>();

    public interface IScrollListener{
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public void register(IScrollListener listener){
        // contains() compares with equals(), so registering the same listener twice keeps a single
        // entry and it is called once per event.
        if(!scrollListeners.contains(listener)){
            scrollListeners.add(listener);
        }
    }

}
