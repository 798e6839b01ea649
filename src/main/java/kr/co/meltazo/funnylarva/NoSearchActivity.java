/*
 * Activity that refuses search requests by returning false from onSearchRequested.
 */
package kr.co.meltazo.funnylarva;

import android.app.Activity;

public class NoSearchActivity extends Activity {

	@Override
	public boolean onSearchRequested() {
		return false;
	}
	
}
