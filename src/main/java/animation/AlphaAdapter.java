/*
 * Fades each newly bound item in by supplying AnimationAdapter with a single animator that takes
 * the view's alpha from fully transparent to opaque.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class AlphaAdapter
extends AnimationAdapter
{
	
	public AlphaAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> delegate)
	{
		super(delegate);
	}

	@Override
	public final Animator[] createAnimators(View view)
	{
		return new Animator[] {
			ObjectAnimator.ofFloat(view, "alpha", new float[] {
					0.0F, 1.0F })
		};
	}
}
