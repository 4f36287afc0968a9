/*
 * Shows the even numbers up to the stored maximum as swipeable pages, and speaks each selected one
 * when sound is on. The maximum and sound flag come from the preference file Home writes. onCreate
 * builds the page strings and the pager before starting the speech engine, whose onInit speaks the
 * current page. The page listener speaks later pages and shows an ad on the last.
 */
package com.zensalor.allaboutnumbers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.ArrayList;

public class Number2 extends Activity implements TextToSpeech.OnInitListener {

	protected ViewPager viewPager;
	private TextToSpeech mTalker;
	protected int page = 0;
	private static int SET_SIZE = 100;
	private String[] mNumberString;
	int pageLength = 0;
	private String SOUND_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numbers);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		SET_SIZE = settings.getInt("max_number", 100);
		SOUND_VALUE = settings.getString("sound_value", "ON");

		ArrayList<Integer> numberlist = new ArrayList<Integer>();
		int value = 0;
		int i = 0;
		// Adds 2, 4, 6 ... until a value reaches the limit: 100 gives 50 pages ending at 100, and
		// an odd limit such as 7 ends one past it, at 8.
		while (value < SET_SIZE) {
			value = 2 * (i + 1);
			numberlist.add(value);
			i++;
		}
		mNumberString = new String[numberlist.size()];
		for (i = 0; i < numberlist.size(); i++) {
			mNumberString[i] = String.valueOf(numberlist.get(i));
			pageLength++;
		}

		viewPager = (ViewPager) findViewById(R.id.myimagepager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, mNumberString);
		viewPager.setAdapter(adapter);

		mTalker = new TextToSpeech(this, this);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int prevPage = -1;

			// For slide left or right. Can use this listener to do things when
			// page resume state 0 or settle state 2, etc.
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:
					prevPage = viewPager.getCurrentItem();
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				page = position;
				// Only the final page, index pageLength - 1, triggers the ad; with 50 pages that
				// is index 49.
				if (page == pageLength - 1) {
					showAd();
				}
				if (SOUND_VALUE.equalsIgnoreCase("ON")) {
					say(mNumberString[page]);
				}
			}
		});
	}

	@Override
	public void onInit(int arg0) {
		if (SOUND_VALUE.equalsIgnoreCase("ON")) {
			say(mNumberString[page]);
		}
	}

	private void say(String text2say) {

		// QUEUE_FLUSH drops any number still being spoken.
		mTalker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);

	}

	@Override
	protected void onDestroy() {
		if (mTalker != null) {
			mTalker.stop();
			mTalker.shutdown();
		}
		// The exit ad comes after the speech engine is shut down.
		AdBuddiz.showAd(this);
		super.onDestroy();
	}

	protected void showAd() {
		AdBuddiz.showAd(this);
	}
}
