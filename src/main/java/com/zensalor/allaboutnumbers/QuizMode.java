/*
 * An activity subclass with no members, so it adds no behaviour.
 */
package com.zensalor.allaboutnumbers;

import android.app.Activity;

public class QuizMode extends Activity {

}
