/*
 * A RelativeLayout that gives touch feedback: a press paints it light grey, and a release, a
 * cancel or a touch outside clears the background. The event then goes on to normal RelativeLayout
 * handling.
 */
package com.pelleren.lib.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutButton extends RelativeLayout {

	public RelativeLayoutButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public RelativeLayoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public RelativeLayoutButton(Context context) {
		super(context);
		
	}
	 @Override
	public boolean onTouchEvent(MotionEvent event) {
		 if (event.getAction()==MotionEvent.ACTION_DOWN)
		 {
			 setBackgroundColor(Color.rgb(204, 204, 204));
		 }
		 else if (event.getAction()==MotionEvent.ACTION_UP) 
		 {
			 // Clearing the drawable removes any background on the layout, including one set
			 // before the press, not only the grey.
			 this.setBackgroundDrawable(null);
		 }
		 else if (event.getAction()==MotionEvent.ACTION_CANCEL) 
		 {
			 this.setBackgroundDrawable(null);
		 }
		 else if (event.getAction()==MotionEvent.ACTION_OUTSIDE)
		 {
			 this.setBackgroundDrawable(null);
		 }
		 
		 // The colour changes do not consume the event; passing it to the superclass lets its
		 // usual click handling still run.
		 return super.onTouchEvent(event);
	}
}
