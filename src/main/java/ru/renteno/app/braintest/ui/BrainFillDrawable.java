/*
 * Draws a brain picture whose left and right halves each look filled up to their own level, on a
 * scale where 100 reaches the top. The constructor decodes an empty and a full bitmap, works out
 * the pixel height of one level step and the half width, and builds one closed outline with a wavy
 * top edge. Each draw paints the empty bitmap, then fills that outline with a paint whose shader
 * samples the full bitmap, so the full image shows only inside the outline. The levels are fixed
 * when the object is built, and the size comes from the empty bitmap.
 */
package ru.renteno.app.braintest.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import ru.renteno.app.braintest.R;

public class BrainFillDrawable extends Drawable {

	/**
	 * Holds the shader over the full bitmap, so any shape painted with it shows the full image at
	 * the same coordinates, clipped to that shape.
	 */
	private final Paint paint;
   private int leftLevel;
   private int rightLevel;
   private final Bitmap emptyBitmap;
   private final Bitmap fullBitmap;
   private Path wavePath;

   private final float unitHeight;
   private final float halfWidth;

   public BrainFillDrawable(final Resources resources, final int left, int right) {
      super();

      leftLevel = left;
      rightLevel = right;
      emptyBitmap = BitmapFactory.decodeResource(resources, R.drawable.brain_empty);
      fullBitmap = BitmapFactory.decodeResource(resources, R.drawable.brain_full);
      // Splits the picture into the left-level and right-level halves, for example 240 px wide
      // gives a split at x = 120.
      halfWidth = emptyBitmap.getWidth() / 2.f;

      // This is one level step in pixels: a 200 px tall bitmap gives 2 px per step, so level 50
      // puts the surface at y = 100. Levels outside 0 to 100 put the surface outside the bitmap.
      unitHeight = emptyBitmap.getHeight() / 100.f;
      // CLAMP repeats the edge pixels beyond the full bitmap's bounds. The full image lines up
      // with the empty one pixel for pixel only when both bitmaps have the same size, because the
      // shader is not scaled.
      BitmapShader shader = new BitmapShader(fullBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);

      leftRect = new RectF(0, getIntrinsicHeight() - unitHeight*left, halfWidth, getIntrinsicHeight());
      rightRect = new RectF(halfWidth, getIntrinsicHeight() - unitHeight*right, getIntrinsicWidth(), getIntrinsicHeight());

      // This must stay after unitHeight and halfWidth are set, because buildPath reads both of
      // them.
      wavePath = buildPath(left, right);
	}

   private RectF leftRect;
   private RectF rightRect;

   // Closed outline of the filled area: a wavy top edge at the left level over the left half
   // and at the right level over the right half, down to the bottom of the bitmap.
   private Path buildPath(int left, int right) {
       Path path = new Path();
       // Bezier control points sit 8 steps above and below the level, so with 2 px steps they are
       // offset by 16 px. The curve itself swings less than that.
       float waterBlockHeight = unitHeight * 8;

       // Canvas y grows downward, so a higher level gives a smaller y: with a height of 200, a
       // step of 2 px and left = 30, the surface is at y = 140.
       float lefthalf = getIntrinsicHeight() - unitHeight*left;
       float righthalf = getIntrinsicHeight() - unitHeight*right;

       path.moveTo(0, lefthalf);

       float halfWidthOneThird = halfWidth * .33f;
       float halfWidthTwoThirds = halfWidth * .66f;

       // The first control point is below the level and the second above it, which gives a dip and
       // then a crest across the left half. The curve ends exactly at the level at the midline.
       path.cubicTo(halfWidthOneThird, lefthalf + waterBlockHeight,
               halfWidthTwoThirds, lefthalf - waterBlockHeight, halfWidth, lefthalf);

       // This vertical step at the midline joins the two surfaces when the left and right levels
       // differ.
       path.lineTo(halfWidth, righthalf);

       // The same wave is repeated across the right half, with control points at 1.33 and 1.66
       // times the half width.
       path.cubicTo(halfWidth * 1.33f, righthalf + waterBlockHeight,
               halfWidth * 1.66f, righthalf - waterBlockHeight, getIntrinsicWidth(), righthalf);

       // The outline runs down the right edge and along the bottom. A filled drawPath closes the
       // shape back to its start, so no close() call is needed.
       path.lineTo(getIntrinsicWidth(), getIntrinsicHeight());
       path.lineTo(0, getIntrinsicHeight());
       return path;
   }

   @Override
	public void draw(final Canvas canvas) {
       // The empty image is painted first so that the filled region is laid over it.
       canvas.drawBitmap(emptyBitmap, 0, 0, null);
       canvas.drawPath(wavePath, paint);
	}

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter cf) {
   }

   @Override
   public int getOpacity() {
       return PixelFormat.UNKNOWN;
   }

   /**
    * Width and height come from the empty bitmap, and the path coordinates are computed from them.
    */
   @Override public int getIntrinsicWidth() {
       return emptyBitmap.getWidth();
   }

   @Override public int getIntrinsicHeight() {
       return emptyBitmap.getHeight();
   }
}
