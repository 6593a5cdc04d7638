/*
 * Checks under Robolectric that the package's launch intent targets MainActivity and that, once
 * fully set up, the activity shows the app name as its title, uses the app theme and contains a
 * WebView with the webView id.
 */
package com.sydador.rxhztscb.ccgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherStartsMainActivityShowingTheWebView() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// Try-with-resources closes the controller, which tears the activity down after the
		// checks; setup drives it through its lifecycle until it is visible.
		try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch)) {
			MainActivity activity = controller.setup().get();
			assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
			assertEquals(R.style.AppTheme, activity.getThemeResId());
			assertTrue(activity.findViewById(R.id.webView) instanceof WebView);
		}
	}
}
