/*
 * Runs a four-step image popup where Back and Next slide between steps and Next on the last step
 * closes the popup. playPopupMarketBzbs shows the overlay and wires both buttons. It then opens
 * step 1 with a scale-in on the first image view. The step number lives in the static
 * gCurrentPopupWelcome, so every call shares one counter and a new call resets it to step 1. A
 * step change loads the new image into the second image view and slides it in while the first
 * slides out. About 100 ms after the slide-in ends, the first view takes the same image and the
 * buttons return.
 */
package com.pelleren.lib.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.lib.R;

public class AnimationPopup
{
	/**
	 * Passed in as pAnimationSet; getImagePopup does not read it, so both values show the same
	 * four images.
	 */
	public final static int Enum_Animation_Welcome = 1;
	public final static int Enum_Animation_MarketBzBs = 2;
	
	/**
	 * Current step from 1 to 4, or 0 while playPopupMarketBzbs is setting up. Both click handlers
	 * change it as soon as they are clicked, before their animations run, so the delayed callbacks
	 * read the new step.
	 */
	private static int gCurrentPopupWelcome = 0;
	
	/**
	 * Maps a step to a drawable: steps 1, 2 and 3 get their own image, and any other value, 4
	 * included, falls through to image 4. A true pIsUseSmall picks the _small variant of the same
	 * step.
	 */
	private static int getImagePopup(final int pAnimationSet, int pStep, boolean pIsUseSmall)
	{
		if(pIsUseSmall)
		{
			return pStep == 1 ? R.drawable.bz_popup_market_bzbs1_small :
					pStep == 2 ? R.drawable.bz_popup_market_bzbs2_small :
					pStep == 3 ? R.drawable.bz_popup_market_bzbs3_small:R.drawable.bz_popup_market_bzbs4_small;
		}
		else
		{
			return pStep == 1 ? R.drawable.bz_popup_market_bzbs1 :
					pStep == 2 ? R.drawable.bz_popup_market_bzbs2 :
					pStep == 3 ? R.drawable.bz_popup_market_bzbs3:R.drawable.bz_popup_market_bzbs4;
		}
	}
	
	/**
	 * Needs all views passed in to be non-null, and must be called on the UI thread because it
	 * changes visibility and starts animations directly. Back and Next keep working after this
	 * returns, through the listeners registered here and the static step counter.
	 */
	public static void playPopupMarketBzbs(
			final int pAnimationSet,
			final Activity pActivity,
			final RelativeLayout pLayoutPopup,
			final ImageView pImagePopup1,
			final ImageView pImagePopup2,
			final LinearLayout pLayoutButton,
			final RelativeLayout pLayoutBack,
			final RelativeLayout pLayoutNext,
			final ImageView pImageBack,
			final ImageView pImageNext,
			final TextView pTvBack,
			final TextView pTvNext)
	{
        // Runs before the labels are read, and the delayed step callbacks call it again before
        // they set pTvNext.
        LanguageSetting.SetLanguage(pActivity.getApplicationContext());
        
        pTvBack.setText(pActivity.getString(R.string.intro_back));
        pTvNext.setText(pActivity.getString(R.string.intro_next));
        
		// Reset before any listener exists, so no handler from an earlier call sees a stale step
		// while setup runs.
		gCurrentPopupWelcome = 0;
		DisplayMetrics dm = new DisplayMetrics();
        pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels; 
		// Pivot of the opening scale-in in absolute pixels at half the display size; a 1080x1920
		// display gives a pivot at (540, 960).
		final float centerPoint = width / 2.0f;
		final float centerY = height / 2.0f;
		// Masks the size bits of screenLayout and compares them with SMALL. Only small screens get
		// the _small images; normal, large and xlarge screens get the full-size ones.
		final boolean isUseSmallImageFinal = (pActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
		pLayoutPopup.setVisibility(View.VISIBLE);
		// Swallow touches so the views behind the popup stay inactive
		pLayoutPopup.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
		// Back flow: the first view slides out to the right. Steps 2, 3 and 4 move down one, load
		// that image into the second view and slide it in from the left. At step 1, or any other
		// value, the counter stays as it is.
		pImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animationOutToRight = outToRightAnimation();
				animationOutToRight.setFillEnabled(true);
				// With fill-after off, the first view returns to its layout position when the
				// slide ends. It is then hidden and reloaded in the delayed callback.
				animationOutToRight.setFillAfter(false);
				animationOutToRight.setDuration(500);
				pImagePopup1.startAnimation(animationOutToRight);
				animationOutToRight.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
					}
				});
				
				if(gCurrentPopupWelcome == 2)
				{
					pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 1, isUseSmallImageFinal));
					gCurrentPopupWelcome = 1;
				}
				else if(gCurrentPopupWelcome == 3)
				{
					pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 2, isUseSmallImageFinal));
					gCurrentPopupWelcome = 2;
				}
				else if(gCurrentPopupWelcome == 4)
				{
					pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 3, isUseSmallImageFinal));
					gCurrentPopupWelcome = 3;
				}
				Animation animationInFromLeft = inFromLeftAnimation();
				animationInFromLeft.setFillEnabled(true);
				// Fill-after keeps the second view at its end offset of zero, which is its normal
				// position, so it stays on screen over the first view.
				animationInFromLeft.setFillAfter(true);
				animationInFromLeft.setDuration(500);
				pImagePopup2.startAnimation(animationInFromLeft);
				animationInFromLeft.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						pActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								pImagePopup2.setVisibility(View.VISIBLE);
								// Hides the whole button row for the length of the slide; the
								// delayed callback shows it again.
								pLayoutButton.setVisibility(View.GONE);
							}
						});
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// Waits 100 ms after the slide-in before swapping the first view to the
						// new step's image.
						pLayoutPopup.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								pActivity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										LanguageSetting.SetLanguage(pActivity.getApplicationContext());
										// Hidden first, so only the matching step branch below
										// makes it visible again; a step outside 1 to 3 leaves it
										// hidden.
										pImagePopup1.setVisibility(View.GONE);
										if(gCurrentPopupWelcome == 1)
										{
											pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 1, isUseSmallImageFinal));
											pImagePopup1.setVisibility(View.VISIBLE);
											pTvNext.setText(pActivity.getString(R.string.intro_next));
											// INVISIBLE instead of GONE keeps the Back area's
											// space on step 1, so the Next button does not shift.
											pLayoutBack.setVisibility(View.INVISIBLE);
											pLayoutButton.setVisibility(View.VISIBLE);
										}
										else if(gCurrentPopupWelcome == 2)
										{
											pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 2, isUseSmallImageFinal));
											pImagePopup1.setVisibility(View.VISIBLE);
											pTvNext.setText(pActivity.getString(R.string.intro_next));
	                                        pLayoutBack.setVisibility(View.VISIBLE);
	                                        pLayoutButton.setVisibility(View.VISIBLE);
										}
										else if(gCurrentPopupWelcome == 3)
										{
											pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 3, isUseSmallImageFinal));
											pImagePopup1.setVisibility(View.VISIBLE);
											pTvNext.setText(pActivity.getString(R.string.intro_next));
	                                        pLayoutBack.setVisibility(View.VISIBLE);
	                                        pLayoutButton.setVisibility(View.VISIBLE);
										}
									}
								});
							}
						},100);
					}
				});
			}
		});
		
		// Next flow: at step 4 it closes the popup. Otherwise steps 1 to 3 move up one, and the
		// second view slides in from the right with the next image. Example from step 2: the
		// counter becomes 3, image 3 slides in, and 100 ms after the slide ends the first view
		// shows image 3 with Back visible.
		pImageNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Step 4 is the last one, so Next hides the whole overlay here instead of
				// animating.
				if(gCurrentPopupWelcome == 4)
				{
					pActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							pLayoutPopup.setVisibility(View.GONE);
							if (pAnimationSet == Enum_Animation_MarketBzBs)
							{
							}
						}
					});
				}
				else
				{
					Animation animationOutToleft = outToLeftAnimation();
					animationOutToleft.setFillEnabled(true);
					animationOutToleft.setFillAfter(false);
					animationOutToleft.setDuration(500);
					pImagePopup1.startAnimation(animationOutToleft);
					animationOutToleft.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
						}
					});
					
					// The counter and image change before the slide starts. This order matters
					// because the delayed callback below picks its branch from the new value.
					if(gCurrentPopupWelcome == 1)
					{
						pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 2, isUseSmallImageFinal));
						gCurrentPopupWelcome = 2;
					}
					else if(gCurrentPopupWelcome == 2)
					{
						pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 3, isUseSmallImageFinal));
						gCurrentPopupWelcome = 3;
					}
					else if(gCurrentPopupWelcome == 3)
					{
						pImagePopup2.setImageResource(getImagePopup(pAnimationSet, 4, isUseSmallImageFinal));
						gCurrentPopupWelcome = 4;
					}
					Animation animationInFromRight = inFromRightAnimation();
					animationInFromRight.setFillEnabled(true);
					animationInFromRight.setFillAfter(true);
					animationInFromRight.setDuration(500);
					pImagePopup2.startAnimation(animationInFromRight);
					animationInFromRight.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							pActivity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									pImagePopup2.setVisibility(View.VISIBLE);
									pLayoutButton.setVisibility(View.GONE);
								}
							});
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							pLayoutPopup.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									pActivity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											LanguageSetting.SetLanguage(pActivity.getApplicationContext());
											pImagePopup1.setVisibility(View.GONE);
											if(gCurrentPopupWelcome == 2)
											{
												pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 2, isUseSmallImageFinal));
												pImagePopup1.setVisibility(View.VISIBLE);
	                                            pTvNext.setText(pActivity.getString(R.string.intro_next));
                                                pLayoutBack.setVisibility(View.VISIBLE);
                                                pLayoutButton.setVisibility(View.VISIBLE);
											}
											else if(gCurrentPopupWelcome == 3)
											{
												pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 3, isUseSmallImageFinal));
												pImagePopup1.setVisibility(View.VISIBLE);
	                                            pTvNext.setText(pActivity.getString(R.string.intro_next));
                                                pLayoutBack.setVisibility(View.VISIBLE);
                                                pLayoutButton.setVisibility(View.VISIBLE);
											}
											else if(gCurrentPopupWelcome == 4)
											{
												pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 4, isUseSmallImageFinal));
												pImagePopup1.setVisibility(View.VISIBLE);
	                                            // Only the last step changes the Next label to
	                                            // intro_start, marking that the next tap closes the
	                                            // popup.
	                                            pTvNext.setText(pActivity.getString(R.string.intro_start));
                                                pLayoutBack.setVisibility(View.VISIBLE);
                                                pLayoutButton.setVisibility(View.VISIBLE);
											}
										}
									});
								}
							},100);
						}
					});
				}
			}
		});
        
		// Setup: step 1 goes into the first view, the second view is hidden and Back is invisible.
		// The counter is set to 1 before the scale-in starts.
		pImagePopup1.setImageResource(getImagePopup(pAnimationSet, 1, isUseSmallImageFinal));
		pImagePopup2.setVisibility(View.GONE);
		pLayoutBack.setVisibility(View.INVISIBLE);
		gCurrentPopupWelcome = 1;
		// Grows the first view from zero to full size around the display-centre pivot.
		Animation animationSmallToBig1 = smallToBig1Animation(centerPoint, centerY);
		animationSmallToBig1.setFillEnabled(true);
		animationSmallToBig1.setFillAfter(true);
		animationSmallToBig1.setDuration(500);
		pImagePopup1.startAnimation(animationSmallToBig1);
		animationSmallToBig1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				pActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						pImagePopup1.setVisibility(View.VISIBLE);
					}
				});
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// The button row stays as it was until the opening scale-in ends, and only then is
			// made visible.
			@Override
			public void onAnimationEnd(Animation animation) {
				pActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						pLayoutButton.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}
	
	/**
	 * Scales both axes from 0 to 1 around the given absolute pivot. The accelerate interpolator
	 * makes it start slowly and finish fast.
	 */
	private static Animation smallToBig1Animation(float pCenterX, float pCenterY)
	{
		Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.ABSOLUTE, pCenterX, Animation.ABSOLUTE, pCenterY);
		animation.setDuration(500);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	/**
	 * The reverse of smallToBig1Animation: it shrinks from full size to zero around the same kind
	 * of pivot, over 250 ms instead of 500.
	 */
	private static Animation bigToSmallAnimation(float pCenterX, float pCenterY)
	{
		Animation animation = new ScaleAnimation( 1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, pCenterX, Animation.ABSOLUTE, pCenterY);
		animation.setDuration(250);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	/**
	 * Offsets are fractions of the parent's width, so the view starts one full parent width to the
	 * right and ends at its own position.
	 */
	private static Animation inFromRightAnimation()
	{
		Animation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}
	
	/**
	 * Moves from the view's position to one parent width to the left, which takes it fully off a
	 * parent-sized area.
	 */
	private static Animation outToLeftAnimation()
	{
		Animation outtoLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
	
	/**
	 * Mirror of inFromRightAnimation: it starts one parent width to the left and ends at the
	 * view's own position.
	 */
	private static Animation inFromLeftAnimation()
	{
		Animation inFromLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,   0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}
	
	/**
	 * Mirror of outToLeftAnimation: it ends one parent width to the right. Back pairs it with
	 * inFromLeftAnimation so both views move in the same direction.
	 */
	private static Animation outToRightAnimation()
	{
		Animation outtoRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
}
