/*
 * Shows the multiples of ten up to the stored maximum as swipeable pages, and speaks each selected
 * one when sound is on. onCreate starts the speech engine and reads the maximum and sound flag
 * from the preference file Home writes. It then builds the page strings and attaches them to the
 * pager. onInit speaks the current page and the page listener speaks later ones, with an ad on the
 * last page and on exit.
 */
package com.zensalor.allaboutnumbers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.ArrayList;

public class Number10 extends Activity implements TextToSpeech.OnInitListener {

	TextToSpeech mTalker;
	protected ViewPager viewPager;
	protected int page = 0;
	private static int SET_SIZE = 100;
	private String[] mNumberString;
	private String TAG = "Number10";
	int pageLength = 0;
	private String SOUND_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numbers);

		mTalker = new TextToSpeech(this, this);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		SET_SIZE = settings.getInt("max_number", 100);
		SOUND_VALUE = settings.getString("sound_value", "ON");

		ArrayList<Integer> numberlist = new ArrayList<Integer>();
		int value = 0;
		int i = 0;
		// Stops at the first multiple not below the limit: a limit of 100 gives 10 to 100 in ten
		// pages. A limit of 95 also ends at 100, and 5 gives the single page 10.
		while (value < SET_SIZE) {
			value = 10 * (i + 1);
			numberlist.add(value);
			Log.i(TAG + " Value of numberlist", String.valueOf(numberlist
					.get(i)));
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
				// pageLength equals the array length, so only the last multiple triggers the ad.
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

	@Override
	protected void onDestroy() {
		// Releases the speech engine before showing the exit ad.
		if (mTalker != null) {
			mTalker.stop();
			mTalker.shutdown();
		}
		showAd();
		super.onDestroy();
	}

	private void say(String text2say) {

		// QUEUE_FLUSH replaces any speech still playing.
		mTalker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);

	}

	protected void showAd() {
		AdBuddiz.showAd(this);
	}

}
