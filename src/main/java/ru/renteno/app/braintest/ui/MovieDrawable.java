/*
 * A Drawable that loops a Movie. It picks the frame from the elapsed real time at each draw, then
 * asks to be drawn again. Playback time is counted from the first draw, not from construction, and
 * wraps at the movie's duration.
 */
package ru.renteno.app.braintest.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

 public class MovieDrawable extends Drawable {

     private int duration;

     private final Movie movie;
     private final Paint paint;
     private long startTime;

     public MovieDrawable(Movie movie) {
         this.movie = movie;
         duration = this.movie.duration();
         // A duration of 0 is replaced by 1000 so that the modulo in draw never divides by zero.
         if (duration == 0) {
             duration = 1000;
         }
         this.paint = new Paint();
     }

     @Override
     public void draw(Canvas canvas) {
         long now = SystemClock.elapsedRealtime();
         if (this.movie != null) {
             // A startTime of 0 means not started yet, so the first draw fixes time zero.
             if (startTime == 0) {
                 startTime = now;
             }
             // With a duration of 1500 and 4000 ms elapsed, the frame shown is at 4000 % 1500 =
             // 1000 ms.
             int relTime = (int) ((now - startTime) % duration);
             movie.setTime(relTime);
             movie.draw(canvas, 0, 0, paint);
             // Asking for another draw after each frame keeps the animation running for as long as
             // the host redraws.
             invalidateSelf();
         }
     }

     @Override
     public int getOpacity() {
         // Reported as translucent because the drawn frames may leave pixels uncovered.
         return PixelFormat.TRANSLUCENT;
     }

     @Override
     public void setAlpha(int alpha) {
         paint.setAlpha(alpha);
     }

     @Override
     public void setColorFilter(ColorFilter cf) {
         paint.setColorFilter(cf);
     }

     @Override
     public int getIntrinsicWidth() {
         return movie.width();
     }

     @Override
     public int getIntrinsicHeight() {
         return movie.height();
     }
 }
