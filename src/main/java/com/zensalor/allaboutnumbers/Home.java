/*
 * Starts the app: four buttons open the fixed-step number viewers, and a fifth asks for a custom
 * step and opens the multiples viewer with it. The options menu edits two values in the shared
 * preference file that every viewer reads in its own onCreate: the largest number to show, and a
 * sound flag that cycles between OFF and ON. Both input dialogs parse the typed text and show a
 * range-error toast on bad or out-of-range input. They act only on values inside their ranges.
 */
package com.zensalor.allaboutnumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class Home extends Activity {

	private Button Number1s, Number2s, Number5s, Number10s, mAnyNumber, mTest;
	private String TAG = "Home";
	/**
	 * mNumber holds the step last typed in the custom dialog, 20 by default; maxNumberValue holds
	 * the last typed maximum.
	 */
	protected Integer mNumber = 20, maxNumberValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// The ad SDK gets its key and starts caching here, ahead of the showAd calls the viewer
		// activities make on their last page and on exit.
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);

		Number1s = (Button) findViewById(R.id.numbers123);
		Number2s = (Button) findViewById(R.id.number2s);
		Number5s = (Button) findViewById(R.id.numbers5s);
		Number10s = (Button) findViewById(R.id.numbers10s);
		mAnyNumber = (Button) findViewById(R.id.custom_button);

		Number1s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchNumber1s();
			}
		});

		Number2s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchNumber2s();
			}
		});

		Number5s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchNumber5s();
			}
		});

		Number10s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchNumber10s();
			}
		});
		
		mAnyNumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				DisplayDialog();
			}
		});

	}

	protected void launchQuiz() {
		Intent QuizModeActivity = new Intent(this, QuizMode.class);
		startActivity(QuizModeActivity);
	}

	protected void launchAnyNumber() {
		Intent AnyNumberActivity = new Intent(this, AnyNumber.class);
		Log.i(TAG, "launchAnyNumber: " + mNumber);
		// Sent under the key that AnyNumber reads in getIntentExtra.
		AnyNumberActivity.putExtra("Number", mNumber);
		startActivity(AnyNumberActivity);
	}

	protected void launchNumber2s() {
		Intent Number2sActivity = new Intent(this, Number2.class);
		startActivity(Number2sActivity);
	}

	protected void launchNumber10s() {
		Intent Number10sActivity = new Intent(this, Number10.class);
		startActivity(Number10sActivity);

	}

	protected void launchNumber5s() {
		Intent Number5sActivity = new Intent(this, Number5.class);
		startActivity(Number5sActivity);

	}

	protected void launchNumber1s() {
		Intent Number123Activity = new Intent(this, Number1.class);
		startActivity(Number123Activity);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean val = true;
		// The two known items return true to mark the event handled; any other item goes to the
		// base class.
		switch (item.getItemId()) {

		case R.id.set_max_value:
			setMaxNumber();

			break;
		case R.id.set_sound:
			toggleSound(item);
			break;
		default:
			val = super.onOptionsItemSelected(item);
		}

		return val;
	}

	private void DisplayDialog() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setPadding(30, 0, 30, 0);
		final EditText saveNumber = new EditText(this);
		saveNumber.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		saveNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// A numeric input type limits the keyboard to digits, but empty text and out-of-range
		// values still reach the OK handler.
		saveNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		saveNumber.setHint("20");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("SET NUMBER");
		dialog.setMessage("Enter the Series number. Range: 1 to 100");
		linearLayout.addView(saveNumber);
		dialog.setView(linearLayout);
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialoginterface, int which) {
				String passedNumber = saveNumber.getText().toString();
				// Empty text resets mNumber to 20 and closes without opening the viewer. Otherwise
				// the value must be 1 to 100: 0 or 150 shows the toast, and text too long for an
				// int makes valueOf throw, which also shows the toast.
				if (!passedNumber.equals("") && !passedNumber.equals(null)) {
					try {
						mNumber = Integer.valueOf(passedNumber);
						Log.i(TAG, String.valueOf(mNumber));
						if(mNumber>0 && mNumber<=100){
						launchAnyNumber();
						}
						else
							showToast();
					} catch (Exception e) {
						showToast();
					}
				}else
					mNumber=20;
			}
		});
		dialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {

					}
				});
		dialog.show();
	
	}
	
	private void toggleSound(MenuItem item) {
		
		SharedPreferences settings=getApplicationContext().getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		// A missing value reads as NONE, which the first toggle turns into OFF; the viewers treat
		// a missing value as ON, so this matches what they were doing. Only the OFF and ON
		// branches change the menu icon.
		String passedSound = settings.getString("sound_value", "NONE");
		Log.i(TAG, "Sound : "+ passedSound);

		SharedPreferences.Editor editor=settings.edit();
		
		if(passedSound.equals("NONE")){
			editor.putString("sound_value", "OFF");
			Log.i(TAG, "Sound : none");
			
		}else if(passedSound.equals("OFF"))
		{
			editor.putString("sound_value", "ON");
			item.setIcon(R.drawable.ic_sound_on);
			Log.i(TAG, "Sound : On");
			
		}
		else
		{	editor.putString("sound_value", "OFF");
			item.setIcon(R.drawable.ic_sound_off);
		    Log.i(TAG, "Sound : off");
			
		}
		
		// commit writes the change before returning, so a viewer opened next reads the new value.
		editor.commit();
	}

	private void setMaxNumber() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setPadding(30, 0, 30, 0);
		final EditText saveMaxNumber = new EditText(this);
		saveMaxNumber.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		saveMaxNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
		saveMaxNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		saveMaxNumber.setHint("100");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("SET MAXIMUM NUMBER");
		dialog.setMessage("Set the max value of number Range: 1 to 1000");
		linearLayout.addView(saveMaxNumber);
		dialog.setView(linearLayout);
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialoginterface, int which) {
				String passedMaxNumber = saveMaxNumber.getText().toString();
				// Values 1 to 1000 are stored as max_number; 0, 1001 or text too long for an int
				// show the toast and leave the stored limit unchanged. Empty text sets the field
				// to 100 without storing it.
				if (!passedMaxNumber.equals("")
						&& !passedMaxNumber.equals(null)) {
					try {
						maxNumberValue = Integer.valueOf(passedMaxNumber);
						if(maxNumberValue<=1000 && maxNumberValue>0){
						addNumberToPreference(maxNumberValue);
					}
						else{
							showToast();
						}
					} catch (Exception e) {
						showToast();
					}
					}else
						maxNumberValue=100;
					// Falls back to 100 when the field has never been assigned, as when the first
					// entry failed to parse; this touches only the field, not the stored limit.
					if(maxNumberValue == null)
						maxNumberValue=100;
					
						
			}

		});
		dialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {

					}
				});
		dialog.show();
	}

	/**
	 * Both dialogs use this for any rejected entry, whatever its range.
	 */
	protected void showToast() {
		Toast.makeText(this, "Number not in range",
				Toast.LENGTH_LONG).show();
		
	}

	/**
	 * Writes the limit that Number1, Number2, Number10 and AnyNumber read as max_number, each
	 * defaulting to 100.
	 */
	protected void addNumberToPreference(Integer MaxNumberValue) {

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("number_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("max_number",
				MaxNumberValue);
		editor.commit();

	}

}
