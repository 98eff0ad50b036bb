package com.pelleren.beerlao.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The profile form's text input. It is an EditText, so the app font is applied to it like to
 * every other text view.
 */
public class CustomEditext extends EditText {

    public CustomEditext(Context context) {
        super(context);
    }

    public CustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
