/*
 * Draws animated dots over recognized OCR characters. A worker thread publishes a result, and
 * startAnimations samples up to maxDots character centers through DotSampler. It maps them to view
 * pixels for the host orientation and builds one fade-in/fade-out set per dot, staggered from left
 * to right. StartRunnable starts the sets on the main thread. The animating flag keeps only one
 * cycle running: when the last dot ends, its listener clears the flag and reruns startAnimations
 * on the thread that built the cycle, which takes the newest pending result or does nothing if
 * none arrived.
 */
package com.microblink.view.ocrdots;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.microblink.geometry.Rectangle;
import com.microblink.results.ocr.CharWithVariants;
import com.microblink.results.ocr.OcrBlock;
import com.microblink.results.ocr.OcrChar;
import com.microblink.results.ocr.OcrLine;
import com.microblink.results.ocr.OcrResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import sdk.base.log.Logger;
import sdk.base.resources.Drawables;

public class OcrDotsView extends ViewGroup implements DotsOverlay {

	/**
	 * Uses 20 as the dot limit; the four-argument constructor stores defStyle as the orientation
	 * handed to the sampler.
	 */
	public OcrDotsView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 20);
	}

	/**
	 * Must run off the main thread. Storing into pendingResult replaces any result not yet
	 * animated, so only the newest survives; while a cycle runs, the result waits until the last
	 * dot's listener restarts the cycle.
	 */
	public void publishResult(OcrResult result) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new RuntimeException("method is intended to be called from non-UI thread");
		}
		pendingResult.set(result);
		startAnimations();
	}

	/**
	 * Returns early while a cycle runs or when nothing is pending, leaving a pending result in
	 * place in the first case.
	 */
	final void startAnimations() {
		if (animating) {
			return;
		}

		// Takes the result and empties the slot, so a result is sampled at most once.
		final OcrResult mTargetResult = pendingResult.getAndSet(null);
		if (mTargetResult == null) {
			return;
		}
		DotFrame frame = sampler.sample(mTargetResult, viewWidth, viewHeight);
		// Checked again because sampling takes time and a listener on the main thread can set the
		// flag meanwhile; the sampled result is then discarded.
		if (animating) {
			return;
		}

		if (null == frame) {
			return;
		}

		// Bound to the calling thread's Looper, so that thread must have one; LastDotListener
		// posts the restart here.
		Handler handler = new Handler();
		Logger.debug(this, "{}", frame.toString());

		final float[] significance = frame.significance;
		final int numOfDots = significance.length;
		final float[] position = frame.positions;
		// create scales and animate
		final List<Animation> transAnims = new ArrayList<Animation>(numOfDots);
		// Every dot lives 300 ms: fade in over the first 150 ms, a pause of 300 - 2*150 = 0 ms,
		// then fade out from 150 to 300 ms, peaking at its significance as alpha.
		final long duration = 300;
		long animationWindow = 150;
		animationWindow = Math.min(animationWindow, duration / 2);
		final float shift;
		float shiftPx;// pixels
		// calculate shift in pixels for interval of 160 units, shift in pixels of each point - numOfDots

		shiftPx = Math.abs(position[0] - position[0 + position.length - 2]);
		// what is shift in pixels for 160 * density
		shiftPx /= density;
		shiftPx /= 160f;// shift for one unit
		// 300 ms cycle
		shiftPx *= duration;
		// shift per dot
		shiftPx /= numOfDots;

		// The horizontal span between the first and last dot (leftmost and rightmost after
		// sorting) becomes a per-dot delay, with a 300 ms sweep for each 160 dp. Example: span 480
		// px at density 2 gives 480/2/160*300 = 450 ms, divided by 5 dots = 90 ms per dot. A
		// single dot gives 0, raised to the 5 ms floor.
		shift = Math.max(shiftPx, 5);

		// The frame never holds more than maxDots dots, so each index fits in dotViews.
		for (int i = 0; i < numOfDots; i++) {
			final ImageView scaleIn = dotViews[i];
			// Later dots start later, so the dots flash from left to right.
			long startOffset = (long) (shift * i);
			float weight = significance[i];
			Animation inAnim = new AlphaAnimation(0, weight);
			inAnim.setDuration(animationWindow);
			Animation pause = new AlphaAnimation(weight, weight);
			pause.setStartOffset(animationWindow);
			pause.setDuration(duration - animationWindow * 2);
			Animation outAnim = new AlphaAnimation(weight, 0);
			outAnim.setDuration(animationWindow);
			outAnim.setStartOffset(duration - animationWindow);
			float xPos = position[i * 2];
			float yPos = position[i * 2 + 1];
			// Same start and end values pin the dot in place; because each dot is laid out
			// centered on the view origin, the offset puts its center on the character.
			TranslateAnimation transAnim = new TranslateAnimation(xPos, xPos, yPos, yPos);
			transAnim.setDuration(duration);

			AnimationSet set = new AnimationSet(false);
			set.addAnimation(inAnim);
			set.addAnimation(pause);
			set.addAnimation(outAnim);
			set.addAnimation(transAnim);

			set.setStartOffset(startOffset);
			// the last dot must always restart the cycle, even when it is also the first one
			if (i == numOfDots - 1) {
				set.setAnimationListener(new LastDotListener(this, scaleIn, handler));
			} else if (i == 0) {
				set.setAnimationListener(new ShowListener(this, scaleIn));
			} else {
				set.setAnimationListener(new DotListener(this, scaleIn));
			}
			transAnims.add(set);
		}

		// Set before posting so that further calls from the worker return early until the last dot
		// finishes.
		animating = true;
		this.handler.post(new StartRunnable(this, numOfDots, significance, transAnims));

	}

	/**
	 * Cached by onLayout for the sampler; they stay -1 until the first layout.
	 */
	private int viewWidth = -1, viewHeight = -1;

	/**
	 * Every visible child is laid out as a 13 dp square centered on the view's top-left corner;
	 * the animations then translate each one into place.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int badgeSize = (int) (13f * density);

		final int badgeHalf = badgeSize / 2;

		viewWidth = getWidth();
		viewHeight = getHeight();

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			if (v.getVisibility() != View.GONE) {
				v.layout(-badgeHalf, -badgeHalf, badgeHalf, badgeHalf);
			}
		}
	}

	private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	/**
	 * Replaces the sampler because the orientation is fixed at sampler construction; the volatile
	 * field lets the worker see the new one.
	 */
	@Override
	public void setHostActivityOrientation(int orientation) {
		this.orientation = orientation;
		this.sampler = new DotSampler(maxDots, orientation);
	}

	@Override
	public void setOcrResult(OcrResult ocrResult) {
		publishResult(ocrResult);
	}

	@Override
	public void clear() {

	}

	@Override
	public View getView() {
		return this;
	}

	private final int maxDots;

	private volatile DotSampler sampler;

	private final Handler handler;

	private final float density;

	/**
	 * Hands results from the worker to startAnimations; it holds at most one result.
	 */
	private final AtomicReference<OcrResult> pendingResult = new AtomicReference<OcrResult>();

	/**
	 * Must be called on the main thread with a limit of at least 2. It creates maxDots invisible,
	 * disabled dot views that share one bitmap and are reused by every cycle.
	 */
	public OcrDotsView(Context context, AttributeSet attrs, int defStyle, int mMaximalNumberOfDots) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new RuntimeException("View must be created from main thread");
		}
		if (mMaximalNumberOfDots <= 1) {
			throw new RuntimeException("mMaximalNumberOfDots parameter must be positive number greater than 1");
		}
		this.maxDots = mMaximalNumberOfDots;
		this.orientation = defStyle;
		this.sampler = new DotSampler(maxDots, orientation);
		this.handler = new Handler();
		this.density = context.getResources().getDisplayMetrics().density;
		Resources res = context.getResources();
		Bitmap dotSrc = BitmapFactory.decodeResource(res, Drawables.dot);
		dotViews = new ImageView[maxDots];
		for (int i = 0; i < maxDots; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageBitmap(dotSrc);
			iv.setVisibility(View.INVISIBLE);
			dotViews[i] = iv;
			addView(iv);
			iv.setEnabled(false);

		}
	}

	/**
	 * Written by listeners and StartRunnable on the main thread, and also read and set by
	 * startAnimations on the worker thread.
	 */
	volatile boolean animating = false;

	/**
	 * Fixed pool of dot views, indexed in step with a frame's dots.
	 */
	final ImageView[] dotViews;

	/**
	 * Used for the first dot when it is not also the last; its start sets animating again, so the
	 * flag holds even if StartRunnable has not set it yet.
	 */
	static class ShowListener implements Animation.AnimationListener {

		final ImageView scaleIn;
		final OcrDotsView owner;

		ShowListener(OcrDotsView mDotsView, ImageView scaleIn) {
			super();
			this.owner = mDotsView;
			this.scaleIn = scaleIn;
		}


		@Override
		public void onAnimationEnd(Animation animation) {
			this.scaleIn.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
			this.owner.animating = true;
			this.scaleIn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Ends a cycle: it hides its dot, clears animating, and posts a restart to the worker handler
	 * only while that thread is alive.
	 */
	static class LastDotListener implements Animation.AnimationListener {

		final ImageView scaleIn;
		final OcrDotsView owner;
		final Handler handler;

		LastDotListener(OcrDotsView mDotsView,
													 ImageView scaleIn, Handler handler) {
			super();
			this.owner = mDotsView;
			this.scaleIn = scaleIn;
			this.handler = handler;
		}


		@Override
		public void onAnimationEnd(Animation animation) {
			this.scaleIn.setVisibility(View.INVISIBLE);

			this.owner.animating = false;

			if (handler.getLooper().getThread().isAlive()) {
				handler.post(new RestartRunnable(this));
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		private static class RestartRunnable implements Runnable {

			RestartRunnable(LastDotListener parent) {
				super();
				this.parent = parent;
			}

			private final LastDotListener parent;


			@Override
			public void run() {
				// Runs on the worker thread and takes whatever result is pending; with none, no
				// new cycle begins.
				parent.owner.startAnimations();
			}
		}

		@Override
		public void onAnimationStart(Animation animation) {
			this.scaleIn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows its dot while the animation runs and hides it afterwards; the owner passed in is not
	 * kept.
	 */
	static class DotListener implements Animation.AnimationListener {
		final ImageView scaleIn;

		DotListener(OcrDotsView parent, ImageView scaleIn) {
			super();
			this.scaleIn = scaleIn;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			this.scaleIn.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

			this.scaleIn.setVisibility(View.VISIBLE);

		}

	}


	/**
	 * One sampled frame: x/y pairs in view pixels and a significance in 0..1 per dot, both sorted
	 * by x.
	 */
	static final class DotFrame {
		final float[] positions; // [x1, y1, x2, y2, ... ]
		final float[] significance;

		DotFrame(float[] positions, float[] significance) {
			super();
			this.positions = positions;
			this.significance = significance;
		}


		@Override
		public final String toString() {
			final StringBuilder b = new StringBuilder();
			b.append("RandomOCRDots{");
			b.append("mFlattenedPositions=");
			b.append(Arrays.toString(this.positions));
			b.append(", mSignificancy=");
			b.append(Arrays.toString(this.significance));
			b.append('}');
			return b.toString();
		}
	}

	/**
	 * Runs on the main thread because it changes views. It sets each dot's scale, then starts all
	 * prepared sets together, and each set's start offset provides the stagger.
	 */
	static class StartRunnable implements Runnable {

		private final OcrDotsView owner;
		private final int numOfPoints;
		private final float[] significance;
		private final List<Animation> transAnims;

		StartRunnable(OcrDotsView mDotsView, int numOfPoints,
												 float[] significance, List<Animation> transAnims) {
			super();
			this.owner = mDotsView;
			this.numOfPoints = numOfPoints;
			this.significance = significance;
			this.transAnims = transAnims;
		}


		@Override
		public void run() {
			// set initial scale
			final int maxNumberOfDots = numOfPoints;
			for (int i = 0; i < maxNumberOfDots; i++) {
				ImageView iv = owner.dotViews[i];
				// A quality of 80 gives significance 0.8, so the dot is drawn at 80% size and
				// fades up to 80% alpha.
				float scale = significance[i];
				iv.setScaleX(scale);
				iv.setScaleY(scale);
			}

			this.owner.animating = true;

			for (int i = 0; i < numOfPoints; i++) {
				owner.dotViews[i].startAnimation(transAnims.get(i));
			}

		}

	}

	/**
	 * Turns an OCR result into a DotFrame for a given view size and orientation. It holds no other
	 * state, so the worker can call it while the main thread swaps in a new sampler.
	 */
	public static final class DotSampler {

		public DotSampler(int maxDots, int orientation) {
			super();
			this.maxDots = maxDots;
			this.orientation = orientation;
		}

		private final Comparator<float[]> comparator = new XOrderComparator();

		private final int maxDots;

		private final int orientation;

		/**
		 * Samples dot positions and significances for the given result and view size,
		 * sorted by x position.
		 */
		public final DotFrame sample(final OcrResult result, int viewWidth, int viewHeight) {
			if (null == result) {
				return null;
			}
			int charCount = 0;

			OcrBlock[] blocks = result.getBlocks();
			if (blocks != null) {
				for (OcrBlock block : blocks) {
					OcrLine[] lines = block.getLines();
					if (lines == null) continue;

					for (OcrLine line : lines) {
						CharWithVariants[] chars = line.getChars();
						if (chars == null) continue;

						for (CharWithVariants chrs : chars) {
							if (chrs != null) charCount += 1;
						}
					}
				}
			}

			if (charCount == 0) {
				return null;
			}
			final int[] samples;
			// Below the limit every character gets a dot; otherwise indices are spread evenly and
			// rounded, so they rise strictly and stay below charCount.
			if (charCount < maxDots) {
				samples = new int[charCount];
				for (int i = 0; i < charCount; i++) {
					samples[i] = i;
				}
			} else {
				samples = new int[maxDots];
				for (int i = 0; i < maxDots; i++) {
					// Example: maxDots 20, charCount 50 gives i=1 -> 2.5 -> 3, i=3 -> 7.5 -> 8,
					// i=19 -> 47.5 -> 48.
					float offset = ((float) i / (float) maxDots * (float) charCount);
					samples[i] = (int) (offset + 0.5);
				}
			}
			Logger.debug(this, "charCount={}", charCount);

			final int dots = samples.length;
			// 2 values for each point
			float[] res = new float[dots * 2];
			float[] sig = new float[dots];

			// Second pass: charIndex counts only non-null characters, as the counting pass did, so
			// the sample indices match the same characters.
			int dotIndex = 0;
			int charIndex = 0;
			blocks = result.getBlocks();
			if (blocks != null) {
				for (OcrBlock block : blocks) {
					OcrLine[] lines = block.getLines();
					if (lines == null) continue;

					for (OcrLine line : lines) {
						CharWithVariants[] chars = line.getChars();
						if (chars == null) continue;

						for (CharWithVariants chrs : chars) {
							if (chrs == null) continue;

							// Once every dot is filled, the remaining characters are skipped.
							if (dotIndex >= dots) {
								break;
							}
							if (samples[dotIndex] != charIndex) {
								charIndex++;
								continue;
							}

							// pick this char

							OcrChar firstCh = chrs.getChar();
							// dot is placed at the center of the char's rectangle

							final Rectangle bbox = firstCh.getPosition();
							res[dotIndex * 2] = bbox.getX() + ((float) bbox.getWidth() / 2f);
							res[dotIndex * 2 + 1] = bbox.getY() + ((float) bbox.getHeight() / 2f);

							// Quality is divided by 100 to give the significance used for scale
							// and alpha.
							sig[dotIndex] = (float) firstCh.getQuality() / 100f;

							dotIndex += 1;
							charIndex += 1;
						}
					}
				}
			}

			Matrix transform = result.getTransformationMatrix();

			float w = viewWidth;
			float h = viewHeight;
			// The mapped values are later multiplied by view width and height, so they are treated
			// as fractions of the view.
			transform.mapPoints(res);


			final int axLength = res.length / 2;
			final float[][] axis = new float[axLength][3];
			// Rotates the fractional points into the view for the host orientation; the portrait
			// cases swap the axes.
			switch (orientation) {
				case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
					// no change
					for (int i = 0; i < axLength; i++) {
						axis[i][0] = res[i * 2] * w;
						axis[i][1] = res[i * 2 + 1] * h;
					}
					break;
				case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
					// invert x and y
					for (int i = 0; i < axLength; i++) {
						axis[i][0] = w - res[i * 2] * w;
						axis[i][1] = h - res[i * 2 + 1] * h;
					}
					break;
				case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					// swap x and y, invert x
					for (int i = 0; i < axLength; i++) {
						// Example: mapped point (0.25, 0.5) in a 1080x1920 view gives x = 1080 -
						// 0.5*1080 = 540 and y = 0.25*1920 = 480.
						axis[i][0] = w - res[i * 2 + 1] * w;
						axis[i][1] = res[i * 2] * h;
					}
					break;
				case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
					// swap x and y, invert y
					for (int i = 0; i < axLength; i++) {
						axis[i][0] = res[i * 2 + 1] * w;
						axis[i][1] = h - res[i * 2] * h;
					}
					break;
				case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
				case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
				case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
				case ActivityInfo.SCREEN_ORIENTATION_USER:
				case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
				// Any other orientation throws, and so does the call to startAnimations that
				// sampled it.
				default:
					throw new IllegalStateException("Screen orientation should be legal value and not " + orientation);
			}


			for (int i = 0; i < axLength; i++) {
				axis[i][2] = sig[i];
			}
			// Significance rides along as the third column, so sorting by x keeps each dot paired
			// with its weight.
			Arrays.sort(axis, comparator);

			for (int i = 0; i < axLength; i++) {
				res[i * 2] = axis[i][0];
				res[i * 2 + 1] = axis[i][1];
				sig[i] = axis[i][2];

			}

			return new DotFrame(res, sig);
		}

		/**
		 * Orders points by x only; points with equal x compare as equal.
		 */
		private static final class XOrderComparator implements Comparator<float[]> {
			@Override
			public final int compare(float[] lhs, float[] rhs) {
				return Float.compare(lhs[0], rhs[0]);
			}
		}

	}
}
