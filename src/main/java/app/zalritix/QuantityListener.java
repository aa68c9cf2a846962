/*
 * Adds a second type parameter, K, to BrickLinearLayout.ValueListener and declares nothing else.
 */
package app.zalritix;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public interface QuantityListener<T, K> extends BrickLinearLayout.ValueListener<T> {
}
