/*
 * Wraps another RecyclerView adapter and forwards item counts, ids, view types, holder creation,
 * binding and lifecycle calls to it. After the delegate binds an item, this class plays the
 * subclass's animators on it. Whether an item animates depends on its adapter position: it
 * animates only when that position is beyond the highest one animated so far. Scrolling down
 * therefore animates new rows, while rows scrolled back into view are reset to a plain state
 * instead.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;


/**
 Wrapper adapter adding animations to the decorated adapter.
 */
public abstract class AnimationAdapter
	extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public final RecyclerView.Adapter<RecyclerView.ViewHolder> delegate;
	
	public final int duration = 250;
	public final LinearInterpolator interpolator = new LinearInterpolator();
	
	/**
	 * Highest adapter position animated so far; it starts at -1, so position 0 qualifies on the
	 * first bind.
	 */
	public int lastPosition = -1;
	
	public final boolean firstOnly = true;
	
	public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> delegate)
	{
		this.delegate = delegate;
	}
	
	public abstract Animator[] createAnimators(View view);
	
	// Delegate
	
	@Override
	public final int getItemCount()
	{
		return delegate.getItemCount();
	}
	
	@Override
	public final long getItemId(int position)
	{
		return delegate.getItemId(position);
	}
	
	@Override
	public final int getItemViewType(int position)
	{
		return delegate.getItemViewType(position);
	}
	
	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);
		delegate.onAttachedToRecyclerView(recyclerView);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		delegate.onBindViewHolder(holder, position);
		final int adapterPosition = holder.getAdapterPosition();
		// firstOnly is always true here, so this test reduces to position > lastPosition. Example:
		// binding 0, 1 and 2 animates each and leaves lastPosition at 2; binding 1 again
		// afterwards takes the reset branch.
		if (!firstOnly || adapterPosition > lastPosition)
		{
			Animator[] animators = createAnimators(holder.itemView);
			for (Animator anim : animators)
			{
				anim.setDuration(duration).start();
				anim.setInterpolator(interpolator);
			}
			
			// Updated only on the animating branch, where the new position is larger, so
			// lastPosition never decreases.
			lastPosition = adapterPosition;
		}
		else
		{
			// Already shown once: reset the view instead of animating it again
			holder.itemView.setAlpha(1);
			holder.itemView.setScaleY(1);
			holder.itemView.setScaleX(1);
			holder.itemView.setTranslationY(0);
			holder.itemView.setTranslationX(0);
			holder.itemView.setRotation(0);
			holder.itemView.setRotationY(0);
			holder.itemView.setRotationX(0);
			// The pivot returns to the centre using integer division; for example, a measured
			// 300x101 view gets pivotY 50 and pivotX 150.
			holder.itemView.setPivotY(holder.itemView.getMeasuredHeight() / 2);
			holder.itemView.setPivotX(
					holder.itemView.getMeasuredWidth() / 2);
			// Resets the interpolator and start delay on the view's ViewPropertyAnimatorCompat.
			ViewCompat.animate(holder.itemView)
					.setInterpolator(null)
					.setStartDelay(0);
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return delegate.onCreateViewHolder(parent, viewType);
	}
	
	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView)
	{
		super.onDetachedFromRecyclerView(recyclerView);
		delegate.onDetachedFromRecyclerView(recyclerView);
	}
	
	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
	{
		super.onViewAttachedToWindow(holder);
		delegate.onViewAttachedToWindow(holder);
	}
	
	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
	{
		super.onViewDetachedFromWindow(holder);
		delegate.onViewDetachedFromWindow(holder);
	}
	
	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder)
	{
		delegate.onViewRecycled(holder);
		super.onViewRecycled(holder);
	}
	
	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer)
	{
		// The observer is registered on the delegate as well, so notify calls made on the wrapped
		// adapter reach the RecyclerView; the unregister method mirrors this.
		super.registerAdapterDataObserver(observer);
		delegate.registerAdapterDataObserver(observer);
	}
	
	@Override
	public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer)
	{
		super.unregisterAdapterDataObserver(observer);
		delegate.unregisterAdapterDataObserver(observer);
	}
}
