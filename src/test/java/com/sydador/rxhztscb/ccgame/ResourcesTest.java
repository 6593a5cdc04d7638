/*
 * Walks the generated resource constants by reflection and checks that each kind loads under
 * Robolectric: names resolve, strings are non-empty, drawables and layouts load, dimensions are
 * positive, animations share one duration, colour selectors react to pressing, the raw click sound
 * has a wave header, and two styles set their theme attributes. Each failure message is the
 * resource name.
 */
package com.sydador.rxhztscb.ccgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	/**
	 * Reads each public field with a null receiver, so it only works for static int fields such as
	 * the generated ones; the order follows getFields, which is unspecified.
	 */
	private static List<Integer> ids(Class<?> kind) throws IllegalAccessException {
		List<Integer> ids = new ArrayList<>();
		for (Field field : kind.getFields()) {
			ids.add(field.getInt(null));
		}
		return ids;
	}

	@Test
	public void everyConstantResolvesToItsKindAndName() throws IllegalAccessException {
		int count = 0;
		for (Class<?> kind : R.class.getClasses()) {
			for (Field field : kind.getFields()) {
				// Resource names have the form package:type/entry, where the type equals the
				// nested class's simple name, for example string/app_name.
				String expected = "com.sydador.rxhztscb.ccgame:" + kind.getSimpleName() + "/" + field.getName();
				assertEquals(expected, resources.getResourceName(field.getInt(null)));
				count++;
			}
		}
		// A fixed total of constants across all kinds, so adding or removing any resource fails
		// this test until the number is updated.
		assertEquals(1182, count);
	}

	@Test
	public void stringsHaveText() throws IllegalAccessException {
		for (int id : ids(R.string.class)) {
			assertFalse(resources.getResourceName(id), context.getString(id).isEmpty());
		}
	}

	@Test
	public void drawablesLoad() throws IllegalAccessException {
		for (int id : ids(R.drawable.class)) {
			assertNotNull(resources.getResourceName(id), context.getDrawable(id));
		}
	}

	@Test
	public void layoutsInflate() throws IllegalAccessException {
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int id : ids(R.layout.class)) {
			assertNotNull(resources.getResourceName(id), inflater.inflate(id, null));
		}
	}

	@Test
	public void textSelectorsChangeColourWhenPressed() throws IllegalAccessException {
		int[] pressed = { android.R.attr.state_pressed };
		int selectors = 0;
		for (Field field : R.color.class.getFields()) {
			// Only colour names ending in _selector are checked, and exactly four of them must
			// exist.
			if (field.getName().endsWith("_selector")) {
				ColorStateList colours = context.getColorStateList(field.getInt(null));
				assertNotEquals(field.getName(), colours.getDefaultColor(), colours.getColorForState(pressed, 0));
				selectors++;
			}
		}
		assertEquals(4, selectors);
		// Pins one selector's pressed colour to the basic red colour resource.
		assertEquals(context.getColor(R.color.lion_common_basic_red), context.getColorStateList(R.color.lion_common_text_black_2_red_selector).getColorForState(pressed, 0));
	}

	@Test
	public void dimensionsArePositive() throws IllegalAccessException {
		for (int id : ids(R.dimen.class)) {
			assertTrue(resources.getResourceName(id), resources.getDimensionPixelSize(id) > 0);
		}
	}

	@Test
	public void animationsLastAsLongAsEachOther() throws IllegalAccessException {
		// The first animation's duration is the reference and must be positive, so a set of
		// zero-length animations cannot pass; the loop also checks the reference itself.
		long duration = AnimationUtils.loadAnimation(context, R.anim.lion_push_up_in).getDuration();
		assertTrue(duration > 0);
		for (int id : ids(R.anim.class)) {
			assertEquals(resources.getResourceName(id), duration, AnimationUtils.loadAnimation(context, id).getDuration());
		}
	}

	@Test
	public void cameraClickIsAWaveFile() throws Exception {
		byte[] head = new byte[4];
		try (InputStream sound = resources.openRawResource(R.raw.lion_camera_click)) {
			// A resource shorter than four bytes, or a short read, fails here before the header is
			// compared.
			assertEquals(4, sound.read(head));
		}
		assertEquals("RIFF", new String(head, "US-ASCII"));
	}

	@Test
	public void stylesApplyToThemes() {
		TypedValue value = new TypedValue();
		Resources.Theme dialog = resources.newTheme();
		dialog.applyStyle(R.style.SingleDialogStyle, true);
		// resolveAttribute returns false when the theme lacks the attribute, and data then holds
		// the boolean, where non-zero means true.
		assertTrue(dialog.resolveAttribute(android.R.attr.windowIsFloating, value, true));
		assertTrue(value.data != 0);

		Resources.Theme app = resources.newTheme();
		app.applyStyle(R.style.AppTheme, true);
		assertTrue(app.resolveAttribute(android.R.attr.isLightTheme, value, true));
		assertTrue(value.data != 0);
	}
}
