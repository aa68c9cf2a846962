/*
 * Slides each newly bound item up into place by animating translationY from the view's measured
 * height to 0. For example, a 120 px tall row starts 120 px below its slot.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SlideInAdapter
extends AnimationAdapter
{
	
	public SlideInAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> delegate)
	{
		super(delegate);
	}
	
	@Override
	public final Animator[] createAnimators(android.view.View view)
	{
		return new Animator[] {
				ObjectAnimator.ofFloat(
						view, "translationY", new float[] {
								(float) view.getMeasuredHeight(),
								0.0F })
		};
	}
}
