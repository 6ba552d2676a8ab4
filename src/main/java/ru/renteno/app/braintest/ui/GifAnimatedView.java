/*
 * An ImageView that plays an animated GIF taken from a raw resource, by decoding it into a Movie
 * and showing it through a MovieDrawable. The resource can come from the first attribute of the
 * GifAnimatedView styleable when the view is inflated from XML, or from a later call to setGifRes.
 * Every constructor switches to a software layer, because Movie draws straight onto the canvas it
 * is given.
 */
package ru.renteno.app.braintest.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Movie;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import ru.renteno.app.braintest.StyleableIds;

public class GifAnimatedView extends ImageView {

    public GifAnimatedView(Context context) {
        super(context);
        useSoftwareLayer();
    }

    public GifAnimatedView(Context context, AttributeSet attrs) {
        // Delegating here lets a view inflated from XML read the GIF attribute too.
        this(context, attrs, 0);
    }

    public GifAnimatedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        useSoftwareLayer();
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.GifAnimatedView);
        // Index 0 is the only attribute read. The default of 0 means none was given, so nothing is
        // decoded.
        int resId = attributes.getResourceId(0, 0);
        attributes.recycle();
        if (resId != 0) setGifRes(resId);
    }

    private void useSoftwareLayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Reads and decodes the whole resource on the calling thread, then replaces the current
     * drawable. The stream is closed only after decoding.
     */
    public void setGifRes(int resId) {
        InputStream inputStream = getContext().getResources().openRawResource(resId);
        Movie movie = Movie.decodeStream(inputStream);
        setImageDrawable(new MovieDrawable(movie));
        invalidate();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
