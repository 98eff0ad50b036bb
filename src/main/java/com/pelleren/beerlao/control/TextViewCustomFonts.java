package com.pelleren.beerlao.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelleren.beerlao.AppSetting;

/**
 * TextView for dialog headers, drawn in the header font AppSetting.FONTS_DEFAULT_HEADER from the
 * assets. When that font can't be read, the text keeps the default font.
 */
public class TextViewCustomFonts extends TextView {

    private static Typeface headerFont;

    public TextViewCustomFonts(Context context) {
        super(context);
        setHeaderFont(context);
    }

    public TextViewCustomFonts(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderFont(context);
    }

    public TextViewCustomFonts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHeaderFont(context);
    }

    private void setHeaderFont(Context context) {
        if (isInEditMode())
            return;
        try {
            // Loaded once and shared, since every dialog header uses the same file.
            if (headerFont == null)
                headerFont = Typeface.createFromAsset(context.getAssets(), AppSetting.FONTS_DEFAULT_HEADER);
            setTypeface(headerFont);
        } catch (RuntimeException e) {
            // createFromAsset throws when the file is absent.
        }
    }
}
