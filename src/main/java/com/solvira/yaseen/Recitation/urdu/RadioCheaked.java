/*
 * Turns a checked radio button into a stored setting. Each known button id maps to one preference
 * key (reciter, language, translation, arabsize, theme or translationsize) and a fixed integer
 * value, which is written and committed at once through the editor passed to the constructor. Each
 * if tests a different id, so at most one branch runs per change.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

public class RadioCheaked  implements RadioGroup.OnCheckedChangeListener {
	View dialogView; 
	SharedPreferences.Editor editor;

	public RadioCheaked(View d,SharedPreferences.Editor ed) {
		this.dialogView = d;
		this.editor = ed;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection rather than checkedId; when the selection is cleared
		// this is -1, no branch matches and nothing is written.
		int v = group.getCheckedRadioButtonId();
		if (v == R.id.radio0) {
			// reciter takes 0 to 3, and the value 3 comes from radionotfi rather than a numbered
			// radio id.
			editor.putInt("reciter", 0);
			// commit writes synchronously, so each choice is stored before the listener returns.
			editor.commit();	

		}
		if (v == R.id.radio1) {
			editor.putInt("reciter", 1);
			editor.commit();

		}
		if (v == R.id.radio2) {
			editor.putInt("reciter", 2);
			editor.commit();

		}
		if (v == R.id.radionotfi) {
			editor.putInt("reciter", 3);
			editor.commit();

		}
		if (v == R.id.radio10) {
			// language takes 0 to 7 across eight buttons; the ids do not follow the values' order
			// (radioButton11 gives 3, radioButton18 gives 7), so a new button needs its value set
			// here by hand.
			editor.putInt("language", 0);
			editor.commit();

		}
		if (v == R.id.radio11) {
			editor.putInt("language", 1);
			editor.commit();

		}
		if (v == R.id.radio12) {
			editor.putInt("language", 2);
			editor.commit();

		}
		if (v == R.id.radioButton11) {
			editor.putInt("language", 3);
			editor.commit();

		}
		if (v == R.id.radio15) {
			editor.putInt("language", 4);
			editor.commit();

		}
		if (v == R.id.radio16) {
			editor.putInt("language", 5);
			editor.commit();

		}
		if (v == R.id.radio17) {
			editor.putInt("language", 6);
			editor.commit();

		}
		if (v == R.id.radioButton18) {
			editor.putInt("language", 7);
			editor.commit();

		}
		if (v == R.id.radio20) {
			// translation takes 0 to 4, from radio20, radio21, radio22, radio25 and radio27.
			editor.putInt("translation", 0);
			editor.commit();
		

		}
		if (v == R.id.radio21) {
			editor.putInt("translation", 1);
			editor.commit();

		}
		if (v == R.id.radio22) {
			editor.putInt("translation", 2);
			editor.commit();

		}
		if (v == R.id.radio25) {
			editor.putInt("translation", 3);
			editor.commit();

		}
		 if (v == R.id.radio27) {
				editor.putInt("translation", 4);
				editor.commit();

			}
		 if (v == R.id.radio60) {
				// arabsize and translationsize each take 0 to 4, and theme takes 0 to 3.
				editor.putInt("arabsize", 0);
				editor.commit();

			}
		 if (v == R.id.radio61) {
				editor.putInt("arabsize", 1);
				editor.commit();

			}
		 if (v == R.id.radio62) {
				editor.putInt("arabsize", 2);
				editor.commit();

			}
		 if (v == R.id.radio63) {
				editor.putInt("arabsize", 3);
				editor.commit();

			}
		 if (v == R.id.radio64) {
				editor.putInt("arabsize", 4);
				editor.commit();

			}
		 if (v == R.id.radio30) {
				editor.putInt("theme", 0);
				editor.commit();

			}
		 if (v == R.id.radio31) {
				editor.putInt("theme", 1);
				editor.commit();

			}
		 if (v == R.id.radio32) {
				editor.putInt("theme", 2);
				editor.commit();

			}
		 if (v == R.id.radio33) {
				editor.putInt("theme", 3);
				editor.commit();

			}
		 if (v == R.id.radio40) {
				editor.putInt("translationsize", 0);
				editor.commit();

			}
		 
		 if (v == R.id.radio41) {
				editor.putInt("translationsize", 1);
				editor.commit();

			}
		 if (v == R.id.radio42) {
				editor.putInt("translationsize", 2);
				editor.commit();

			}
		 if (v == R.id.radio43) {
				editor.putInt("translationsize", 3);
				editor.commit();

			}
		 
		 if (v == R.id.radio44) {
				editor.putInt("translationsize", 4);
				editor.commit();

			
		 }
	

	}
	
}
