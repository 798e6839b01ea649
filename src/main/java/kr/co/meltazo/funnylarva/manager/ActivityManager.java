package kr.co.meltazo.funnylarva.manager;

import android.app.Activity;

import java.util.ArrayList;

import kr.co.meltazo.funnylarva.Character_select;
import kr.co.meltazo.funnylarva.Main;

/**
 * Keeps the list of open screens, so that exit and home can close them together.
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();

	private ArrayList<Activity> activityList = new ArrayList<Activity>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** Closes every tracked screen. */
	public void finishAllActivity() {
		finishAllExcept(null);
	}

	/** Closes every tracked screen but Main, so the user lands on the main menu. */
	public void finishAllButMain() {
		finishAllExcept(Main.class);
	}

	/** Closes every tracked screen but Character_select. */
	public void finishAllButCharacterSelect() {
		finishAllExcept(Character_select.class);
	}

	private void finishAllExcept(Class<?> keep) {
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (activity.getClass() != keep) {
				activity.finish();
			}
		}
	}
}
