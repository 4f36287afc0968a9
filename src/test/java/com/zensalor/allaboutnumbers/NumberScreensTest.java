/*
 * Opens each number screen from Home through HomeTest's helpers and checks its pages, speech and
 * ads. Page count plus first and last labels pin each sequence. Speech is read from the latest
 * TextToSpeech shadow. Ads are counted from log lines tagged AdBuddiz that start with showAd.
 */
package com.zensalor.allaboutnumbers;

import static com.zensalor.allaboutnumbers.HomeTest.BUTTONS;
import static com.zensalor.allaboutnumbers.HomeTest.SCREENS;
import static com.zensalor.allaboutnumbers.HomeTest.assertPages;
import static com.zensalor.allaboutnumbers.HomeTest.openFromHome;
import static com.zensalor.allaboutnumbers.HomeTest.pageText;
import static com.zensalor.allaboutnumbers.HomeTest.pager;
import static com.zensalor.allaboutnumbers.HomeTest.select;
import static com.zensalor.allaboutnumbers.HomeTest.speakAndSelect;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NumberScreensTest {

	private static Activity open(int button, Class<? extends Activity> screen) {
		return openFromHome(button, screen).get();
	}

	private static long adsShown() {
		// AdBuddiz.showAd logs "showAd " plus the activity name under this tag; the filter skips
		// other calls such as cacheAds.
		return ShadowLog.getLogsForTag("AdBuddiz").stream()
				.filter(log -> log.msg.startsWith("showAd")).count();
	}

	@Test
	public void countByOnesShowsZeroToOneHundred() {
		// 0 to 100 in steps of 1 is 101 values.
		assertPages(open(R.id.numbers123, Number1.class), 101, "0", "100");
	}

	@Test
	public void countByTwosShowsTwoToOneHundred() {
		// 2 to 100 in steps of 2 is 100 / 2 = 50 pages.
		assertPages(open(R.id.number2s, Number2.class), 50, "2", "100");
	}

	@Test
	public void countByFivesShowsFiveToOneHundred() {
		assertPages(open(R.id.numbers5s, Number5.class), 20, "5", "100");
	}

	@Test
	public void countByTensShowsTenToOneHundred() {
		assertPages(open(R.id.numbers10s, Number10.class), 10, "10", "100");
	}

	@Test
	public void anyNumberSevenShowsItsMultiplesUpTo105() {
		// 15 pages: 7 × 14 = 98 is below 100, so the sequence goes one step further to 7 × 15 =
		// 105.
		assertPages(open(R.id.custom_button, AnyNumber.class), 15, "7", "105");
	}

	@Test
	public void everyScreenSpeaksTheCurrentPageWhenReadyAndEachSelectedPage() {
		for (int i = 0; i < BUTTONS.length; i++) {
			Activity screen = open(BUTTONS[i], SCREENS.get(i));
			ViewPager pager = pager(screen);
			// Page 0 is spoken when the engine reports ready, then page 1 after it is selected, in
			// that order.
			List<String> expected = Arrays.asList(pageText(pager, 0), pageText(pager, 1));
			assertEquals(screen.getLocalClassName(), expected,
					speakAndSelect(screen, 1).getSpokenTextList());
		}
	}

	@Test
	public void everyScreenShowsAnAdOnTheLastPageAndWhenItCloses() {
		for (int i = 0; i < BUTTONS.length; i++) {
			ActivityController<? extends Activity> controller = openFromHome(BUTTONS[i], SCREENS.get(i));
			Activity screen = controller.get();
			ViewPager pager = pager(screen);
			// Clears the log so ad calls made while opening the screen are not counted.
			ShadowLog.clear();
			select(pager, 1);
			assertEquals(screen.getLocalClassName(), 0, adsShown());
			// Reaching the last page shows exactly one ad, and destroying the screen shows a
			// second.
			select(pager, pager.getAdapter().getCount() - 1);
			assertEquals(screen.getLocalClassName(), 1, adsShown());
			controller.pause().stop().destroy();
			assertEquals(screen.getLocalClassName(), 2, adsShown());
		}
	}
}
