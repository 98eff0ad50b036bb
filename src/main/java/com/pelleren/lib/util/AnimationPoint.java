/*
 * Renders a whole number as up to four animated digit images, with a comma image, inside a
 * RelativeLayout, and moves that layout with view animations: a slide in from above then out
 * upward, or a fade in then out. Digit slots run right to left, and each digit gets a
 * frame-animation background that starts once the layout has arrived. When the exit animation
 * ends, the shared flag is cleared and the next value in LibData.QUEUE_POINTS, if any, is played.
 * That value plays either in the same views or in a freshly built toast. The showToast methods
 * post to a Handler, inflate a toast layout, start one of the animations on its views, and show
 * the toast.
 */
package com.pelleren.lib.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.lib.LibData;
import com.pelleren.lib.R;

/**
 * Holds only static members; every call shares IS_PLAYING and LibData.QUEUE_POINTS.
 */
public class AnimationPoint {

	/**
	 * Shared, unsynchronized flag; within this class it is only written, set to false each time an
	 * exit animation finishes and just before the queue is read.
	 */
	public static boolean IS_PLAYING = false;

	/**
	 * Slides the digit layout in from one own height above, holds it, then slides it back up. With
	 * the offsets set below, the digits arrive about 1000 ms after the call and finish leaving
	 * about 2500 ms after it.
	 */
	public static void PlayPointAnimation(final int pPoints, final RelativeLayout pLayoutRoot, final ImageView pImgCash1, final ImageView pImgCash2, final ImageView pImgCash3, final ImageView pImgCash4, final ImageView pImgComma1)
	{
		// The digit count picks the branch. For example, 57 has two characters, so slot 1 gets 7,
		// slot 2 gets 5, and slots 3, 4 and the comma stay INVISIBLE; they keep their space in the
		// layout.
		final String str_points = String.valueOf(pPoints);

		// pImgCash1 shows the last digit, pImgCash4 the first one
		if(str_points.length() == 1){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.INVISIBLE);
			pImgCash3.setVisibility(View.INVISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, pPoints);
			setImageDigit(pImgCash2, 0);
			setImageDigit(pImgCash3, 0);
			setImageDigit(pImgCash4, 0);
		}
		else if(str_points.length() == 2){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.INVISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigit(pImgCash3, 0);
			setImageDigit(pImgCash4, 0);
		}
		else if(str_points.length() == 3){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash3, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigit(pImgCash4, 0);
		}
		else{
			// Reached for four or more characters; it shows every slot and the comma and reads
			// only the first four characters. For example, 1234 gives slot 4 = 1, slot 3 = 2, slot
			// 2 = 3, slot 1 = 4.
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.VISIBLE);
			pImgComma1.setVisibility(View.VISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(3, 4)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigit(pImgCash3, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash4, Integer.valueOf(str_points.substring(0, 1)));
		}

		// The 1000 ms duration from inFromTopAnimation is overridden to 500 ms, and the 500 ms
		// start offset gives a caller time to show the surrounding toast before any movement.
		final Animation animationInFromTop = inFromTopAnimation();
		// Fill-after keeps the layout at its final position, the resting place, once the slide
		// ends, instead of snapping back to its start offset.
		animationInFromTop.setFillEnabled(true);
		animationInFromTop.setFillAfter(true);
		animationInFromTop.setDuration(500);
		animationInFromTop.setStartOffset(500);
		animationInFromTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				// A new exit animation is built at each entry end; its 1000 ms offset is the hold
				// time with the digits fully in place.
				final Animation animationOutToTop = outToTopAnimation();
				animationOutToTop.setFillEnabled(true);
				animationOutToTop.setFillAfter(true);
				animationOutToTop.setDuration(500);
				animationOutToTop.setStartOffset(1000);
				// Clearing first drops the finished entry animation so the exit replaces it on the
				// view rather than stacking with it.
				pLayoutRoot.clearAnimation();
				pLayoutRoot.setAnimation(animationOutToTop);
				animationOutToTop.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Cleared before the queue check, so a caller looking at the flag during
						// the next playback sees it as false.
						IS_PLAYING = false;
						// The size check ensures remove() never runs on an empty queue. When the
						// views belong to an Activity, the next value gets a new toast, which is
						// shown once the current one closes, so queued points play one after
						// another, never overlapping.
						if (LibData.QUEUE_POINTS.size()>0) {
							Integer points = LibData.QUEUE_POINTS.remove();
							// A root view other than the Activity's decor view means the layout
							// lives in a separate window, such as a toast; then the next value
							// needs a new toast rather than these views.
							if (pLayoutRoot.getContext() instanceof Activity
									&& pLayoutRoot.getRootView() != ((Activity) pLayoutRoot.getContext()).getWindow().getDecorView()) {
								// Created inside an animation callback, which runs on the UI
								// thread, so this Handler posts back to that same thread.
								showToastPoints(points, new Handler(), (Activity) pLayoutRoot.getContext());
							} else {
								// Replays in the same views; the recursion only goes as deep as
								// the queue, one level per queued value.
								PlayPointAnimation(points, pLayoutRoot, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
							}
						}

					}
				});

				// Starts each digit's frame animation once the slide-in has finished. The casts
				// require every digit background to be an AnimationDrawable, which the anim
				// resources set by setImageDigit must supply; any other background throws
				// ClassCastException.
				AnimationDrawable frameAnimation1 = (AnimationDrawable) pImgCash1.getBackground();
				frameAnimation1.start();
				AnimationDrawable frameAnimation2 = (AnimationDrawable) pImgCash2.getBackground();
				frameAnimation2.start();
				AnimationDrawable frameAnimation3 = (AnimationDrawable) pImgCash3.getBackground();
				frameAnimation3.start();
				AnimationDrawable frameAnimation4 = (AnimationDrawable) pImgCash4.getBackground();
				frameAnimation4.start();

			}
		});
		// Entry setup is finished only here; the animation is attached after its listener so the
		// end callback is in place.
		pLayoutRoot.clearAnimation();
		pLayoutRoot.setAnimation(animationInFromTop);
	}

	/**
	 * Same digit layout and slide as PlayPointAnimation, but the hold before the exit is 4000 ms,
	 * so the exit ends about 5500 ms after the call. Queued values always replay in these same
	 * views, passing the handler through unchanged.
	 */
	public static void PlayPointAnimation2(final Handler handler, final int pPoints, final RelativeLayout pLayoutRoot, final ImageView pImgCash1, final ImageView pImgCash2, final ImageView pImgCash3, final ImageView pImgCash4, final ImageView pImgComma1)
	{
		final String str_points = String.valueOf(pPoints);

		if(str_points.length() == 1){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.INVISIBLE);
			pImgCash3.setVisibility(View.INVISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, pPoints);
			setImageDigit(pImgCash2, 0);
			setImageDigit(pImgCash3, 0);
			setImageDigit(pImgCash4, 0);
		}
		else if(str_points.length() == 2){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.INVISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigit(pImgCash3, 0);
			setImageDigit(pImgCash4, 0);
		}
		else if(str_points.length() == 3){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.INVISIBLE);
			pImgComma1.setVisibility(View.INVISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash3, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigit(pImgCash4, 0);
		}
		else{
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.VISIBLE);
			pImgComma1.setVisibility(View.VISIBLE);
			setImageDigit(pImgCash1, Integer.valueOf(str_points.substring(3, 4)));
			setImageDigit(pImgCash2, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigit(pImgCash3, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigit(pImgCash4, Integer.valueOf(str_points.substring(0, 1)));
		}

		final Animation animationInFromTop = inFromTopAnimation();
		animationInFromTop.setFillEnabled(true);
		animationInFromTop.setFillAfter(true);
		animationInFromTop.setDuration(500);
		animationInFromTop.setStartOffset(500);
		animationInFromTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				final Animation animationOutToTop = outToTopAnimation();
				animationOutToTop.setFillEnabled(true);
				animationOutToTop.setFillAfter(true);
				animationOutToTop.setDuration(500);
				// 4000 ms hold at full position, against 1000 ms in PlayPointAnimation.
				animationOutToTop.setStartOffset(4000);
				pLayoutRoot.clearAnimation();
				pLayoutRoot.setAnimation(animationOutToTop);
				animationOutToTop.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						IS_PLAYING = false;
						if (LibData.QUEUE_POINTS.size()>0) {
							Integer points = LibData.QUEUE_POINTS.remove();
							// Each queued value reuses the views of the current toast; no new
							// toast is created here.
							PlayPointAnimation2(handler, points, pLayoutRoot, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
						}

					}
				});

				AnimationDrawable frameAnimation1 = (AnimationDrawable) pImgCash1.getBackground();
				frameAnimation1.start();
				AnimationDrawable frameAnimation2 = (AnimationDrawable) pImgCash2.getBackground();
				frameAnimation2.start();
				AnimationDrawable frameAnimation3 = (AnimationDrawable) pImgCash3.getBackground();
				frameAnimation3.start();
				AnimationDrawable frameAnimation4 = (AnimationDrawable) pImgCash4.getBackground();
				frameAnimation4.start();

			}
		});
		pLayoutRoot.clearAnimation();
		pLayoutRoot.setAnimation(animationInFromTop);
	}


	/**
	 * Fade variant using the gift digit images. It fades in over 1000 ms, holds 1000 ms, then
	 * fades out over 1000 ms, about 3000 ms in total, so it ends while a long toast still shows.
	 */
	public static void PlayPointAnimationFade(final int pPoints, final RelativeLayout pLayoutRoot, final ImageView pImgCash1, final ImageView pImgCash2, final ImageView pImgCash3, final ImageView pImgCash4, final ImageView pImgComma1)
	{
		final String str_points = String.valueOf(pPoints);

		if(str_points.length() == 1){
			pImgCash1.setVisibility(View.VISIBLE);
			// GONE rather than INVISIBLE, so unused slots collapse and the remaining digits close
			// up in the layout.
			pImgCash2.setVisibility(View.GONE);
			pImgCash3.setVisibility(View.GONE);
			pImgCash4.setVisibility(View.GONE);
			pImgComma1.setVisibility(View.GONE);
			// Uses the gift digit set; values outside 1 to 9 fall back to the gift zero image.
			setImageDigitGift(pImgCash1, pPoints);
			setImageDigitGift(pImgCash2, 0);
			setImageDigitGift(pImgCash3, 0);
			setImageDigitGift(pImgCash4, 0);
		}
		else if(str_points.length() == 2){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.GONE);
			pImgCash4.setVisibility(View.GONE);
			pImgComma1.setVisibility(View.GONE);
			setImageDigitGift(pImgCash1, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigitGift(pImgCash2, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigitGift(pImgCash3, 0);
			setImageDigitGift(pImgCash4, 0);
		}
		else if(str_points.length() == 3){
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.GONE);
			pImgComma1.setVisibility(View.GONE);
			setImageDigitGift(pImgCash1, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigitGift(pImgCash2, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigitGift(pImgCash3, Integer.valueOf(str_points.substring(0, 1)));
			setImageDigitGift(pImgCash4, 0);
		}
		else{
			pImgCash1.setVisibility(View.VISIBLE);
			pImgCash2.setVisibility(View.VISIBLE);
			pImgCash3.setVisibility(View.VISIBLE);
			pImgCash4.setVisibility(View.VISIBLE);
			pImgComma1.setVisibility(View.VISIBLE);
			setImageDigitGift(pImgCash1, Integer.valueOf(str_points.substring(3, 4)));
			setImageDigitGift(pImgCash2, Integer.valueOf(str_points.substring(2, 3)));
			setImageDigitGift(pImgCash3, Integer.valueOf(str_points.substring(1, 2)));
			setImageDigitGift(pImgCash4, Integer.valueOf(str_points.substring(0, 1)));
		}

		// The decelerating fade-in has no fill-after; once it ends, fadeOut is attached straight
		// away, so the layout is never left half faded.
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);

		// Created before fadeIn ends so the listener can reuse it. Its start offset runs from the
		// moment fadeIn ends, giving the 1000 ms hold at full opacity.
		final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(1000);

		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Fill-after on the fade-out keeps the layout fully transparent after it ends
				// instead of popping back to opaque.
				fadeOut.setFillEnabled(true);
				fadeOut.setFillAfter(true);
				pLayoutRoot.clearAnimation();
				pLayoutRoot.setAnimation(fadeOut);
				fadeOut.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Same queue handling as the slide variants, always replaying in these
						// views with the fade animation.
						IS_PLAYING = false;
						if (LibData.QUEUE_POINTS.size()>0) {
							Integer points = LibData.QUEUE_POINTS.remove();
							PlayPointAnimationFade(points, pLayoutRoot, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
						}

					}
				});

				// Digit frame animations start at full opacity, at the start of the hold, the same
				// point as in the slide variants.
				AnimationDrawable frameAnimation1 = (AnimationDrawable) pImgCash1.getBackground();
				frameAnimation1.start();
				AnimationDrawable frameAnimation2 = (AnimationDrawable) pImgCash2.getBackground();
				frameAnimation2.start();
				AnimationDrawable frameAnimation3 = (AnimationDrawable) pImgCash3.getBackground();
				frameAnimation3.start();
				AnimationDrawable frameAnimation4 = (AnimationDrawable) pImgCash4.getBackground();
				frameAnimation4.start();
			}
		});

		pLayoutRoot.clearAnimation();
		pLayoutRoot.setAnimation(fadeIn);
	}

	/**
	 * Puts the animation resource for one digit on the view's background and clears its bitmap so
	 * no foreground image covers it. Any value outside 1 to 9, including negatives and 10 or more,
	 * shows point_0.
	 */
	private static void setImageDigit(ImageView pImageDigit, final int pPoints)
	{
		// A leftover bitmap would be drawn above the background animation.
		pImageDigit.setImageBitmap(null);
		// Sets the zero image first so the view always has a digit background, even before the
		// matching branch below replaces it.
		pImageDigit.setBackgroundResource(R.anim.point_0);
		if(pPoints == 1){
			pImageDigit.setBackgroundResource(R.anim.point_1);
		}
		else if(pPoints == 2){
			pImageDigit.setBackgroundResource(R.anim.point_2);
		}
		else if(pPoints == 3){
			pImageDigit.setBackgroundResource(R.anim.point_3);
		}
		else if(pPoints == 4){
			pImageDigit.setBackgroundResource(R.anim.point_4);
		}
		else if(pPoints == 5){
			pImageDigit.setBackgroundResource(R.anim.point_5);
		}
		else if(pPoints == 6){
			pImageDigit.setBackgroundResource(R.anim.point_6);
		}
		else if(pPoints == 7){
			pImageDigit.setBackgroundResource(R.anim.point_7);
		}
		else if(pPoints == 8){
			pImageDigit.setBackgroundResource(R.anim.point_8);
		}
		else if(pPoints == 9){
			pImageDigit.setBackgroundResource(R.anim.point_9);
		}
		else{
			pImageDigit.setBackgroundResource(R.anim.point_0);
		}

	}

	/**
	 * Gift-image counterpart of setImageDigit, with the same mapping: 1 to 9 pick their own
	 * resource and anything else shows point_0_gift.
	 */
	private static void setImageDigitGift(ImageView pImageDigit, final int pPoints)
	{
		pImageDigit.setImageBitmap(null);
		pImageDigit.setBackgroundResource(R.anim.point_0_gift);
		if(pPoints == 1){
			pImageDigit.setBackgroundResource(R.anim.point_1_gift);
		}
		else if(pPoints == 2){
			pImageDigit.setBackgroundResource(R.anim.point_2_gift);
		}
		else if(pPoints == 3){
			pImageDigit.setBackgroundResource(R.anim.point_3_gift);
		}
		else if(pPoints == 4){
			pImageDigit.setBackgroundResource(R.anim.point_4_gift);
		}
		else if(pPoints == 5){
			pImageDigit.setBackgroundResource(R.anim.point_5_gift);
		}
		else if(pPoints == 6){
			pImageDigit.setBackgroundResource(R.anim.point_6_gift);
		}
		else if(pPoints == 7){
			pImageDigit.setBackgroundResource(R.anim.point_7_gift);
		}
		else if(pPoints == 8){
			pImageDigit.setBackgroundResource(R.anim.point_8_gift);
		}
		else if(pPoints == 9){
			pImageDigit.setBackgroundResource(R.anim.point_9_gift);
		}
		else{
			pImageDigit.setBackgroundResource(R.anim.point_0_gift);
		}

	}

	/**
	 * Vertical translation from minus one own height to zero, measured in the view's own height,
	 * so the layout drops into place from directly above itself. The 1000 ms duration is a default
	 * that callers override.
	 */
	private static Animation inFromTopAnimation() {

		Animation inFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f
				);
		inFromTop.setDuration(1000);
		inFromTop.setInterpolator(new AccelerateInterpolator());
		return inFromTop;
	}

	/**
	 * Moves the view from its place down by one own height, with acceleration, over 1000 ms.
	 */
	private static Animation outToBottomAnimation() {
		Animation outToBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		outToBottom.setDuration(1000);
		outToBottom.setInterpolator(new AccelerateInterpolator());
		return outToBottom;
	}

	/**
	 * Moves the view from its place up by one own height, ending just above where it started; with
	 * fill-after this leaves the layout out of view above its slot.
	 */
	private static Animation outToTopAnimation() {

		Animation outToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		outToTop.setDuration(1000);
		outToTop.setInterpolator(new AccelerateInterpolator());
		return outToTop;
	}


	/**
	 * Same translation as outToTopAnimation: 0 to minus one own height on the vertical axis, over
	 * 1000 ms.
	 */
	private static Animation outFromBottomAnimation() {
		Animation outFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		outFromBottom.setDuration(1000);
		outFromBottom.setInterpolator(new AccelerateInterpolator());
		return outFromBottom;
	}
	/**
	 * Posts to pHandler so the toast is built on that handler's thread, which must be the UI
	 * thread for the inflate and Toast calls. A null Activity only logs a warning.
	 */
	public static void showToastPoints(final int points, Handler pHandler, final Activity pContext){
		pHandler.post(new Runnable() {

			@Override
			public void run() {
				if (pContext!=null) {
					LogUtil.LogI("OAT", "showToastPoints= Activity available");
					LayoutInflater inflater = pContext.getLayoutInflater();
					// Inflates the point toast layout with the Activity's rootContainer passed as
					// the parent argument.
					View layout1 = inflater.inflate(R.layout.bz_toast_point,
							(ViewGroup)pContext.findViewById(R.id.rootContainer));

					RelativeLayout layoutRootAnimation = (RelativeLayout) layout1.findViewById(R.id.layoutRootAnimation);
					ImageView pImgCash1 = (ImageView) layout1.findViewById(R.id.imgCash1);
					ImageView pImgCash2 = (ImageView) layout1.findViewById(R.id.imgCash2);
					ImageView pImgCash3 = (ImageView) layout1.findViewById(R.id.imgCash3);
					ImageView pImgCash4 = (ImageView) layout1.findViewById(R.id.imgCash4);
					ImageView pImgComma1 = (ImageView) layout1.findViewById(R.id.imgComma1);

					// The animation is attached before the toast is shown; its 500 ms start offset
					// covers the time the toast window takes to appear.
					PlayPointAnimation(points, layoutRootAnimation, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
					Toast toast = new Toast(pContext);
					// Pinned to the top and stretched across the width; LENGTH_LONG keeps it on
					// screen longer than the roughly 2500 ms slide.
					toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout1);
					toast.show();
				}else {
					LogUtil.LogW("OAT","showToastPoints= Activity incorrect");
				}
			}

		});

	}

	/**
	 * Builds the app-center toast with a description line and plays the longer PlayPointAnimation2
	 * slide. The toast is re-shown from a CountDownTimer instead of relying on one fixed toast
	 * duration.
	 */
	public static void showToastPointsGalaxyAppCenterUnFullScreen(final int points, final Handler pHandler, final Activity pContext, final String pointsDesc){
		pHandler.post(new Runnable() {

			@Override
			public void run() {
				if (pContext!=null) {
					LogUtil.LogI("OAT", "showToastPoints= Activity available");
					LayoutInflater inflater = pContext.getLayoutInflater();
					View layout1 = inflater.inflate(R.layout.bz_toast_point_app,
							(ViewGroup)pContext.findViewById(R.id.rootContainer));

					final RelativeLayout layoutRootAnimation = (RelativeLayout) layout1.findViewById(R.id.layoutRootAnimation);
					RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutRootAnimation.getLayoutParams();
					// Both branches set a 45 dp top margin, so this variant uses 45 dp on every
					// API level.
					if (Build.VERSION.SDK_INT < 21) {
						relativeParams.setMargins(0, DpToPx.GetPixelFromDips(pContext, 45.0f), 0, 0);
					} else {
						relativeParams.setMargins(0, DpToPx.GetPixelFromDips(pContext, 45.0f), 0, 0);
					}
					layoutRootAnimation.setLayoutParams(relativeParams);
					ImageView pImgCash1 = (ImageView) layout1.findViewById(R.id.imgCash1);
					ImageView pImgCash2 = (ImageView) layout1.findViewById(R.id.imgCash2);
					ImageView pImgCash3 = (ImageView) layout1.findViewById(R.id.imgCash3);
					ImageView pImgCash4 = (ImageView) layout1.findViewById(R.id.imgCash4);
					ImageView pImgComma1 = (ImageView) layout1.findViewById(R.id.imgComma1);
					final TextView tvPointsDesc = (TextView) layout1.findViewById(R.id.tvPointsDesc);
					// A leading space separates the description from the digits drawn before it.
					tvPointsDesc.setText(" "+pointsDesc);
					// The slide ends about 5500 ms after this call, while the timer keeps the
					// toast up for about 10 seconds.
					PlayPointAnimation2(pHandler,points, layoutRootAnimation, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
					// No duration is set; the timer's repeated show calls and the final cancel
					// decide how long the toast stays.
					final Toast toast = new Toast(pContext);
					toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
					toast.setView(layout1);
					// Re-show the toast every second for ten seconds
					new CountDownTimer(10000, 1000) {
						public void onTick(long millisUntilFinished) {
							toast.show();
						}
						// Cancels at about 10000 ms so the toast closes when the timer finishes
						// rather than lingering.
						public void onFinish() {
							toast.cancel();
						}
					}.start();
				}else {
					LogUtil.LogW("OAT","showToastPoints= Activity incorrect");
				}
			}

		});

	}

	/**
	 * Same as showToastPointsGalaxyAppCenterUnFullScreen except for the top margin on API 21 and
	 * later.
	 */
	public static void showToastPointsGalaxyAppCenter(final int points, final Handler pHandler, final Activity pContext, final String pointsDesc){
		pHandler.post(new Runnable() {

			@Override
			public void run() {
				if (pContext!=null) {
					LogUtil.LogI("OAT", "showToastPoints= Activity available");
					LayoutInflater inflater = pContext.getLayoutInflater();
					View layout1 = inflater.inflate(R.layout.bz_toast_point_app,
							(ViewGroup)pContext.findViewById(R.id.rootContainer));

					final RelativeLayout layoutRootAnimation = (RelativeLayout) layout1.findViewById(R.id.layoutRootAnimation);
					RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutRootAnimation.getLayoutParams();
					// Below API 21 the layout gets a 45 dp top margin; from API 21 it gets 20 dp.
					if (Build.VERSION.SDK_INT < 21) {
						relativeParams.setMargins(0, DpToPx.GetPixelFromDips(pContext, 45.0f), 0, 0);
					} else {
						relativeParams.setMargins(0, DpToPx.GetPixelFromDips(pContext, 20.0f), 0, 0);
					}
					layoutRootAnimation.setLayoutParams(relativeParams);
					ImageView pImgCash1 = (ImageView) layout1.findViewById(R.id.imgCash1);
					ImageView pImgCash2 = (ImageView) layout1.findViewById(R.id.imgCash2);
					ImageView pImgCash3 = (ImageView) layout1.findViewById(R.id.imgCash3);
					ImageView pImgCash4 = (ImageView) layout1.findViewById(R.id.imgCash4);
					ImageView pImgComma1 = (ImageView) layout1.findViewById(R.id.imgComma1);
					final TextView tvPointsDesc = (TextView) layout1.findViewById(R.id.tvPointsDesc);
					tvPointsDesc.setText(" "+pointsDesc);
					PlayPointAnimation2(pHandler,points, layoutRootAnimation, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
					final Toast toast = new Toast(pContext);
					toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
					toast.setView(layout1);
					// First tick fires right away, then roughly every 1000 ms until 10000 ms have
					// passed, each re-showing the same toast.
					new CountDownTimer(10000, 1000) {
						public void onTick(long millisUntilFinished) {
							toast.show();
						}
						public void onFinish() {
							toast.cancel();
						}
					}.start();
				}else {
					LogUtil.LogW("OAT","showToastPoints= Activity incorrect");
				}
			}

		});

	}

	/**
	 * Builds a centered gift toast: a rotating halo, a singular or plural label, an optional
	 * source label picked by strFrom, and the fade variant of the digit animation.
	 */
	public static void showToastPointsGift(final int points, final String strFrom, Handler pHandler, final Activity pContext){
		pHandler.post(new Runnable() {

			@Override
			public void run() {
				if (pContext!=null) {
					LogUtil.LogI("OAT", "showToastPoints= Activity available");
					LayoutInflater inflater = pContext.getLayoutInflater();
					View layout1 = inflater.inflate(R.layout.bz_toast_point_gift,
							(ViewGroup)pContext.findViewById(R.id.rootContainer));

					RelativeLayout layoutRootAnimation = (RelativeLayout) layout1.findViewById(R.id.layoutRootAnimation);
					ImageView pImgCash1 = (ImageView) layout1.findViewById(R.id.imgCash1);
					ImageView pImgCash2 = (ImageView) layout1.findViewById(R.id.imgCash2);
					ImageView pImgCash3 = (ImageView) layout1.findViewById(R.id.imgCash3);
					ImageView pImgCash4 = (ImageView) layout1.findViewById(R.id.imgCash4);
					ImageView pImgComma1 = (ImageView) layout1.findViewById(R.id.imgComma1);
					ImageView imgPoint = (ImageView) layout1.findViewById(R.id.imgPoint);
					ImageView tvPoint = (ImageView) layout1.findViewById(R.id.tvPoint);
					ImageView imgRadius = (ImageView) layout1.findViewById(R.id.imgRadius);

					// Rotation loaded from an anim resource and started at once on the halo image,
					// independent of the fade on the digit layout.
					Animation myRotation = AnimationUtils.loadAnimation(pContext, R.anim.bz_radius_points);
					imgRadius.startAnimation(myRotation);

					// Only values above 1 get the plural label; 1, 0 and negatives show the
					// singular one.
					if (points>1) {
						imgPoint.setImageResource(R.drawable.bz_tv_points);
					}else {
						imgPoint.setImageResource(R.drawable.bz_tv_point);
					}

					// Compared after lower-casing, so "Like" and "LIKE" match too; any other value
					// hides the label with GONE so it takes no space.
					if (strFrom.toLowerCase().equals("comment")) {
						tvPoint.setVisibility(View.VISIBLE);
						tvPoint.setImageResource(R.drawable.bz_tv_comment);
					} else if (strFrom.toLowerCase().equals("like")) {
						tvPoint.setVisibility(View.VISIBLE);
						tvPoint.setImageResource(R.drawable.bz_tv_like);
					} else if (strFrom.toLowerCase().equals("weeklytopup")) {
						tvPoint.setVisibility(View.VISIBLE);
						tvPoint.setImageResource(R.drawable.bz_tv_weekly_top);
					} else {
						tvPoint.setVisibility(View.GONE);
					}

					// The fade lasts about 3000 ms, shorter than a long toast, so the digits have
					// faded out before the toast closes.
					PlayPointAnimationFade(points,layoutRootAnimation, pImgCash1, pImgCash2, pImgCash3, pImgCash4, pImgComma1);
					Toast toast = new Toast(pContext);
					// Centered with no offset, unlike the top-pinned point toasts.
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout1);
					toast.show();
				}else {
					LogUtil.LogW("OAT","showToastPoints= Activity incorrect");
				}
			}

		});

	}
}
