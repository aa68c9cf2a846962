/*
 * Each inset edge is divided by the display density and truncated toward zero, and the resulting
 * Rect is passed to QMUIWebView.c only while webView.f is true.
 */
package webview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import insets.InsetsDefaults;
import insets.WindowInsetsHelper;

/**
* Passes window insets, converted from pixels to dp, to the web view.
*/
public final class WebViewInsetsListener
implements WindowInsetsHelper.InsetsListener
{
	/**
	* The web view receiving the insets
	**/
	public final QMUIWebView webView;
	
	public WebViewInsetsListener(QMUIWebView webView)
	{
		this.webView = webView;
	}
	
	@Override
	public final void applyInsets(View v, Insets insets)
	{
		QMUIWebView webView = this.webView;
		if (webView.f)
		{
			Context context = webView.getContext();
			float defaultOffset = InsetsDefaults.OFFSET;
			float density = context.getResources().getDisplayMetrics().density;
			float offset = 0;
			// Example: an 84 px top inset at density 2.625 gives 32, and 85 px gives 32.38,
			// truncated to 32. offset is 0, so it adds nothing.
			QMUIWebView.c(webView, new Rect(
				(int)(insets.left / density + offset),
				(int)(insets.top / density + offset),
				(int)(insets.right / density + offset),
				(int)(insets.bottom / density + offset)
			));
		}
	}
}
