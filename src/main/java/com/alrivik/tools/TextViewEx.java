/*
 * Sets the text and, on Android 8.0 or later, inter-word justification in one call. On older
 * releases the justify flag has no effect and the text stays ragged.
 */
package com.alrivik.tools;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can justify its text.
 */
public class TextViewEx extends TextView {

	public TextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text, boolean justify) {
		setText(text);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setJustificationMode(justify ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
		}
	}
}
