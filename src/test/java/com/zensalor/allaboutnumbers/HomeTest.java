/*
 * Drives the Home activity under Robolectric and checks its five buttons, the Any Number and
 * maximum-value dialogs, the sound toggle and the quiz launch. Static helpers build Home, click a
 * button, answer the latest dialog, then build the requested activity from Home's recorded intent,
 * because Robolectric records a start but does not run it. NumberScreensTest reuses these helpers
 * and the parallel BUTTONS and SCREENS lists. Dialog and pager helpers idle the main looper so
 * queued work runs before anything is asserted.
 */
package com.zensalor.allaboutnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static Home home() {
		// setup takes the activity through create, start and resume, so its views exist when the
		// test looks them up.
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Starts the screen that the activity asked for, as the system would. */
	static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> screen) {
		// getNextStartedActivity takes the intent Home recorded. Checking its class first makes a
		// wrong screen fail here rather than be built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Opens a number screen from Home's button; AnyNumber through the dialog, with 7. */
	static ActivityController<? extends Activity> openFromHome(int button,
			Class<? extends Activity> screen) {
		Home home = home();
		home.findViewById(button).performClick();
		// Any Number opens a dialog instead of an activity; answering 7 is what makes Home start
		// AnyNumber.
		if (screen == AnyNumber.class) {
			answer("7");
		}
		return startNext(home, screen);
	}

	/**
	 * Parallel to SCREENS: the button at index i opens SCREENS.get(i), with the custom button
	 * last.
	 */
	static final int[] BUTTONS = { R.id.numbers123, R.id.number2s, R.id.numbers5s,
			R.id.numbers10s, R.id.custom_button };
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Number1.class,
			Number2.class, Number5.class, Number10.class, AnyNumber.class);

	static ViewPager pager(Activity screen) {
		return (ViewPager) screen.findViewById(R.id.myimagepager);
	}

	static String pageText(ViewPager pager, int position) {
		// Builds a page through the pager's adapter instead of reading a laid-out child, so any
		// position can be read even if the pager has not created it yet.
		View page = (View) pager.getAdapter().instantiateItem(pager, position);
		return ((TextView) page.findViewById(R.id.image_text)).getText().toString();
	}

	static void assertPages(Activity screen, int count, String first, String last) {
		ViewPager pager = pager(screen);
		assertEquals(count, pager.getAdapter().getCount());
		assertEquals(first, pageText(pager, 0));
		// count - 1 is the last position; for example, count 3 reads positions 0 and 2.
		assertEquals(last, pageText(pager, count - 1));
	}

	/** Selects a page as a swipe would, and lets the screen react. */
	static void select(ViewPager pager, int page) {
		pager.setCurrentItem(page);
		// Idling runs whatever the selection queued on the main looper before the caller checks
		// speech or ads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the speech engine: reports it ready, then selects the given page. */
	static ShadowTextToSpeech speakAndSelect(Activity screen, int page) {
		// Uses the most recently created TextToSpeech, so this must run right after the screen is
		// opened. Calling onInit with SUCCESS reports the engine ready.
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		select(pager(screen), page);
		return engine;
	}

	/** Types into the latest dialog's field and presses Ok. */
	static AlertDialog answer(String input) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Relies on the dialog's custom view being a group whose first child is the input field.
		ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
		((EditText) content.getChildAt(0)).setText(input);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the Ok handler's queued work, such as a toast or an activity start, run before
		// returning.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static SharedPreferences preferences(Activity activity) {
		// Home stores max_number and sound_value in this file, which is where the tests read them.
		return activity.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
	}

	@Test
	public void homeShowsFiveLabelledButtonsThatStartTheirScreensAndItsMenu() {
		Home home = home();
		String[] labels = { "Count by 1s", "Count by 2s", "Count by 5s", "Count by 10s",
				"Any Number" };
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = (Button) home.findViewById(BUTTONS[i]);
			assertEquals(labels[i], button.getText().toString());
			button.performClick();
			// Any Number shows the SET NUMBER dialog instead of starting an activity, so here only
			// the dialog title is checked.
			if (SCREENS.get(i) == AnyNumber.class) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("SET NUMBER", shadowOf(dialog).getTitle());
			} else {
				assertEquals(SCREENS.get(i).getName(),
						shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			}
		}

		RoboMenu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.set_max_value));
		assertNotNull(menu.findItem(R.id.set_sound));
		// Exactly two AdBuddiz lines are logged once Home has started and built its menu.
		assertEquals(2, ShadowLog.getLogsForTag("AdBuddiz").size());
	}

	@Test
	public void anyNumberRejectsOutOfRangeUnparsableAndEmptyInput() {
		Home home = home();
		// 0 is too small, 150 is too large, and 99999999999 does not fit in an int. Each one still
		// gives the same toast and starts nothing.
		for (String input : new String[] { "0", "150", "99999999999" }) {
			home.findViewById(R.id.custom_button).performClick();
			answer(input);
			assertEquals("Number not in range", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
		ShadowToast.reset();
		home.findViewById(R.id.custom_button).performClick();
		// Empty input is dropped silently, with no toast and no screen.
		answer("");
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void setMaximumLimitsTheNextScreenAndKeepsItOnBadInput() {
		Home home = home();
		assertTrue(shadowOf(home).clickMenuItem(R.id.set_max_value));
		assertEquals("SET MAXIMUM NUMBER", shadowOf(answer("30")).getTitle());
		// A value of 0 here would mean getInt fell back to its default, so nothing was stored.
		assertEquals(30, preferences(home).getInt("max_number", 0));

		// Bad input must leave the stored 30 untouched, which the check after the empty answer
		// confirms.
		for (String input : new String[] { "0", "1001", "99999999999" }) {
			ShadowToast.reset();
			shadowOf(home).clickMenuItem(R.id.set_max_value);
			answer(input);
			assertEquals("Number not in range", ShadowToast.getTextOfLatestToast());
		}
		shadowOf(home).clickMenuItem(R.id.set_max_value);
		answer("");
		assertEquals(30, preferences(home).getInt("max_number", 0));

		// With the maximum at 30, counting by 10s stops at 30: three pages, 10, 20 and 30.
		assertPages(openFromHome(R.id.numbers10s, Number10.class).get(), 3, "10", "30");
	}

	@Test
	public void soundCyclesOffOnOffAndTheNextScreenStaysSilent() {
		Home home = home();
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		MenuItem sound = menu.findItem(R.id.set_sound);
		// Each press's stored value and icon sit at the same index; the first press stores OFF.
		String[] stored = { "OFF", "ON", "OFF" };
		int[] icons = { R.drawable.ic_sound_on, R.drawable.ic_sound_on, R.drawable.ic_sound_off };
		for (int i = 0; i < stored.length; i++) {
			assertTrue(home.onOptionsItemSelected(sound));
			assertEquals(stored[i], preferences(home).getString("sound_value", null));
			assertEquals(icons[i], shadowOf(sound.getIcon()).getCreatedFromResId());
		}

		// Sound ends OFF, so no screen speaks, either when its engine becomes ready or when a page
		// is selected.
		for (int i = 0; i < BUTTONS.length; i++) {
			Activity screen = openFromHome(BUTTONS[i], SCREENS.get(i)).get();
			assertTrue(screen.getLocalClassName(),
					speakAndSelect(screen, 1).getSpokenTextList().isEmpty());
		}
	}

	@Test
	public void quizOpensAnEmptyWindow() {
		Home home = home();
		home.launchQuiz();
		QuizMode quiz = startNext(home, QuizMode.class).get();
		// Only that QuizMode starts and does not finish itself is checked.
		assertFalse(quiz.isFinishing());
	}
}
