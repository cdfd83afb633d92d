package com.bradetro.quxian.views.adapter;

import android.animation.TypeEvaluator;

/**
 * Evaluator for a typing effect: at fraction f it gives the first f of the end text, e.g. "abcd"
 * at 0.5 gives "ab". The start value is not used.
 */
public class StringTypeValue implements TypeEvaluator<String> {

    @Override
    public String evaluate(float fraction, String startValue, String endValue) {
        if (endValue == null) {
            return "";
        }
        int length = (int) (endValue.length() * fraction);
        length = Math.max(0, Math.min(length, endValue.length()));
        return endValue.substring(0, length);
    }
}
