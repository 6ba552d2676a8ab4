package ru.renteno.app.braintest;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the platform's GIF decoder behind android.graphics.Movie, which Robolectric lacks
 * (there Movie.decodeStream returns null). A Robolectric shadow, registered with shadows= in
 * robolectric.properties. decodeStream reads only the GIF header and returns a Movie of the GIF's
 * logical screen size, or null when the stream is not a GIF. The movie has no frames: duration is
 * 0, and setTime and draw do nothing.
 */
@Implements(Movie.class)
public class ShadowGifMovie {

    private int width;
    private int height;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        if (is == null) {
            return null;
        }
        byte[] header;
        try {
            header = is.readNBytes(10);
        } catch (IOException e) {
            return null;
        }
        if (header.length < 10) {
            return null;
        }
        String signature = new String(header, 0, 6, StandardCharsets.US_ASCII);
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            return null;
        }
        // A non-zero handle, since the constructor refuses 0; nothing native is behind it.
        Movie movie = ReflectionHelpers.callConstructor(Movie.class,
                ClassParameter.from(long.class, 1L));
        ShadowGifMovie shadow = Shadow.extract(movie);
        shadow.width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        shadow.height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
        return movie;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return 0;
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        return false;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
    }

    /** The finalizer hands the fake handle to this; there is nothing to free. */
    @Implementation
    protected static void nativeDestructor(long nativeMovie) {
    }
}
