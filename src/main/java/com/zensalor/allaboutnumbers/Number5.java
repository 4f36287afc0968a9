/*
 * Shows a swipeable pager of multiples of five up to a stored maximum, speaks the selected number
 * through text-to-speech when the stored sound setting is ON, and shows an ad on the last page and
 * when the screen is destroyed. onCreate reads the preferences and builds the number strings that
 * the adapter and the speech callbacks both index by page. It also starts the speech engine, whose
 * onInit then speaks the current page.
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

public class Number5 extends Activity implements TextToSpeech.OnInitListener{

	private String[] mNumberString;
	TextToSpeech mTalker;
	protected ViewPager viewPager;
	protected int page = 0;
	private static int SET_SIZE = 100;
	private String TAG = "Number5";
	int pageLength = 0;
	private String SOUND_VALUE;
 	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.numbers);
        mTalker = new TextToSpeech(this, this);
        
		ArrayList<Integer> numberlist = new ArrayList<Integer>();

		int val = 0,i=0;
		
		SharedPreferences pref = this.getApplicationContext().getSharedPreferences("number_preferences",Context.MODE_PRIVATE);
		// The loop stops at the first multiple at or above this maximum: 100 gives 5, 10, …, 100
		// (20 pages), 12 gives 5, 10, 15, and any maximum from 1 to 5 gives just 5.
		SET_SIZE = pref.getInt("max_number", 100);  
		SOUND_VALUE = pref.getString("sound_value","ON");
       
		// Multiples of five until the configured maximum is reached
		while( val < SET_SIZE)
		{
			val = 5*(i+1);
			numberlist.add(val);
			i++;

		}
	
		Log.i(TAG+" Size of numberlist: ",String.valueOf(numberlist.size()));

		mNumberString = new String[numberlist.size()];

		for(i=0; i < numberlist.size(); i++)
		{
			mNumberString[i] = String.valueOf(numberlist.get(i));
			// pageLength ends equal to the array length and marks the last page for the ad check.
			pageLength++;
		}

		Log.i(TAG+"Length og string array is: ",String.valueOf(mNumberString.length));

		viewPager = (ViewPager) findViewById(R.id.myimagepager);

		ImagePagerAdapter adapter = new ImagePagerAdapter(this,mNumberString);

		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			private int prevPage = -1;

			@Override
			public void onPageSelected(int position) 
			{
				page = position;
				
				// Show an ad on reaching the last page
				if( page == (pageLength - 1))
				{
					showAd();					
				}
				
				if(SOUND_VALUE.equalsIgnoreCase("ON"))
				say(mNumberString[page]);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) 
			{
				if(state == ViewPager.SCROLL_STATE_DRAGGING)
				{
					prevPage = viewPager.getCurrentItem();
				}
			}
		});

	}

	@Override
	public void onInit(int status) {
		// Speaks the current page once the engine is ready, which is page 0 unless a swipe came
		// first.
		if(SOUND_VALUE.equalsIgnoreCase("ON"))
           say(mNumberString[page]);
	}
   


	private void say(String text2say)
	{
		// QUEUE_FLUSH drops any number still being spoken, so quick swipes say only the newest
		// one.
		mTalker.speak(text2say, TextToSpeech.QUEUE_FLUSH,null);
	}


	@Override
	protected void onDestroy() 
	{
		if (mTalker != null) 
		{
			// Speech is stopped and the engine released before the activity goes away.
			mTalker.stop();
			mTalker.shutdown();
		}
		super.onDestroy();
		AdBuddiz.showAd(this);		
	}
	
    protected void showAd()
	{
		AdBuddiz.showAd(this);
	} 


}
