package kr.co.meltazo.funnylarva.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose frame animation starts as soon as it is set through setImageResource.
 */
public class AnimatedImageView extends ImageView {

	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) getDrawable()).start();
		}
	}
}
