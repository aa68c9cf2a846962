/*
 * Callbacks that WheelScroller calls when a scroll starts and after it finishes.
 */
package wheel;

public interface ScrollCallback {

         void onScrollStarted();

         void onScrollFinished();
    }
