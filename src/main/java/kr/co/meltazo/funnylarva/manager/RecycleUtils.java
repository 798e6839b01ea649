package kr.co.meltazo.funnylarva.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Releases the images and backgrounds of a view tree when its screen closes.
 */
public class RecycleUtils {

	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
}
