/*
 * Pages through the multiples of a number passed in by the launching intent, and speaks each
 * selected value when the stored sound setting is on. onCreate builds the value strings from that
 * number and the stored limit, then feeds them to the pager adapter and starts the speech engine.
 * The engine's onInit callback speaks the current page, the page listener speaks later pages, and
 * an ad appears on the last page.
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

public class AnyNumber extends Activity implements TextToSpeech.OnInitListener {
	protected ViewPager viewPager;
	protected int page = 0;
	private TextToSpeech mTalker;
	private static Integer mNumber = 4;
	private String[] mNumberString;
	private String TAG = "Number5";
	private static int SET_SIZE = 100;
	private String SOUND_VALUE;
	int pageLength=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numbers);
		
		mNumber = getIntentExtra(savedInstanceState);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		
		// Home's maximum-number dialog writes this limit; it is 100 when never set.
		SET_SIZE = settings.getInt("max_number", 100);
		SOUND_VALUE = settings.getString("sound_value", "ON");

		ArrayList<Integer> numberlist = new ArrayList<Integer>();
		int value = 0;
		int i=0;
		// Adds multiples until one reaches the limit, so the last may pass it: number 7 and limit
		// 100 give 7, 14 ... 98, 105, fifteen pages. The number must be positive or the loop never
		// ends.
		while(value<SET_SIZE)
		{
			value = mNumber*(i+1);
			numberlist.add(value);
			Log.i(TAG + " Value of numberlist",String.valueOf(numberlist.get(i)));
			i++;
		}
		Log.i(TAG + " Size of numberlist: ", String.valueOf(numberlist.size()));

		mNumberString = new String[numberlist.size()];

		for (int j = 0; j < numberlist.size(); j++) {
			mNumberString[j] = String.valueOf(numberlist.get(j));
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
				// pageLength equals the array length, so this matches only the final page.
				if (page == pageLength - 1) {
					showAd();
				}
				if(SOUND_VALUE.equalsIgnoreCase("ON")){
					say(mNumberString[page]);}
			}
		});
	}

	private int getIntentExtra(Bundle savedInstanceState) {
		Integer x;
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			x = null;
		} else {
			// Key and default match what Home's launchAnyNumber puts; the default 4 applies only
			// when extras exist without this key.
			x = extras.getInt("Number", 4);
		}

		return x;
	}

	@Override
	public void onInit(int arg0) {
		if(SOUND_VALUE.equalsIgnoreCase("ON")){
			say(mNumberString[page]);
		}
	}
	
	
	 private void say (String text2say) {
	  // QUEUE_FLUSH drops any speech still playing, so fast swipes speak only the newest value.
	  mTalker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	 }
	 
	 @Override
	 protected void onDestroy(){
	  // Stops and releases the speech engine before the exit ad.
	  if (mTalker != null) {
	  mTalker.stop();
	  mTalker.shutdown();
	  }
	  showAd();
	  super.onDestroy();
	 }
	 
	 
	 protected void showAd(){
		 AdBuddiz.showAd(this);
	 }

}
