/*
 * Shows 0 up to the stored maximum, one number per swipeable page, and speaks the selected number
 * when the sound setting is on. The maximum and sound flag come from the shared preference file
 * Home writes. The speech engine's onInit speaks the current page once ready and the page listener
 * speaks each later one. An ad appears on the last page and when the activity is destroyed.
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

public class Number1 extends Activity implements TextToSpeech.OnInitListener {
	private String[] mNumberString;
	String[] numbers123;
	private ViewPager viewPager;
	private TextToSpeech mTalker;
	private int page = 0;
	private String TAG = "Number1";
	private static int SET_SIZE = 10;
	private String SOUND_VALUE;
	int pageLength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.numbers);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		
		SET_SIZE = settings.getInt("max_number", 100);
		SOUND_VALUE = settings.getString("sound_value", "ON");
		Log.i(TAG, "Sound: "+SOUND_VALUE);
		ArrayList<Integer> numberlist = new ArrayList<Integer>();

		viewPager = (ViewPager) findViewById(R.id.myimagepager);

		mTalker = new TextToSpeech(this, this);

		// Inclusive bound: a maximum of 100 yields 101 pages, 0 through 100, so pageLength ends at
		// SET_SIZE + 1.
		for (int j = 0; j <= SET_SIZE; j++) {
			numberlist.add(j);
		}

		mNumberString = new String[numberlist.size()];

		for (int i = 0; i < numberlist.size(); i++) {
			mNumberString[i] = String.valueOf(numberlist.get(i));
			pageLength++;
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(this,
				mNumberString);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int prevPage = -1;

			// for slide left or right. can use this listener to do things when
			// page resume state 0 ,settle state 2, etc
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:
					prevPage = viewPager.getCurrentItem();
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				page = position;
				Log.i("TAG + pagelength", String.valueOf(pageLength));
				// With 101 pages this fires on index 100, the page showing the maximum.
				if (page == pageLength - 1) {
					showAd();
				}
				if(SOUND_VALUE.equalsIgnoreCase("ON")){
				say(mNumberString[page]);
				}
			}

		});
	}

	protected void showAd() {
			AdBuddiz.showAd(this);
	}

	@Override
	public void onInit(int arg0) {
		if(SOUND_VALUE.equalsIgnoreCase("ON")){
			// page is still 0 unless the user swiped before the engine was ready, so this speaks
			// whichever page is current.
			say(mNumberString[page]);}
	}

	private void say(String text2say) {
		// QUEUE_FLUSH cuts off the previous number, so rapid swipes do not pile up speech.
		mTalker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	}

	@Override
	protected void onDestroy() {
		if (mTalker != null) {
			mTalker.stop();
			mTalker.shutdown();
		}
		AdBuddiz.showAd(this);
		super.onDestroy();
	}
	
}
