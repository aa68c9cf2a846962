/*
 * Finishes a fullscreen toggle animation on a PreviewPage by clearing its animating flag and, on
 * Android P or later, switching the host activity's window into or out of fullscreen according to
 * the fullscreen field.
 */
package app.fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class FullscreenAnimatorListener extends AnimatorListenerAdapter {
  public final PreviewPage fragment;
  public final boolean fullscreen;

  public FullscreenAnimatorListener(PreviewPage fragment, boolean fullscreen) {
    this.fragment = fragment;
    this.fullscreen = fullscreen;
  }

  @Override
  @SuppressLint("WrongConstant")
  public final void onAnimationEnd(Animator animation) {
    // Reset before the version and attachment check, so the page leaves the animating state on
    // every SDK level and even after detaching.
    fragment.animating = false;
    // The isAdded check keeps requireActivity from throwing once the page is detached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && fragment.isAdded()) {
      final Window window = fragment.requireActivity().getWindow();
      final WindowManager.LayoutParams windowParams = window.getAttributes();
      if (fullscreen) {
        windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Let the window extend into the display cutout area.
        WindowHelper.WindowParamsHelper.applyCutoutMode(windowParams);
        window.setAttributes(windowParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      } else {
        // Clearing only this bit leaves every other window flag as it was.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(windowParams);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      }
    }
  }
}
