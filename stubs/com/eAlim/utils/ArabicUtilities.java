// Stand-in for the eAlim Arabic utilities (not served by any registry): joins Arabic
// letters into their contextual forms through Android's own ICU ArabicShaping.
package com.eAlim.utils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class ArabicUtilities {

    public static String reshape(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
