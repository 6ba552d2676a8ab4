package ru.renteno.app.tests.sharedlibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A non-intrusive space with no dimensions by default.
 */
public final class Space extends View {

    public Space(Context context) {
        this(context, null);
    }

    public Space(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflated visibility VISIBLE is forced to INVISIBLE, so the view keeps its layout slot but is
     * never shown. GONE set in XML is kept, and that removes the slot.
     */
    public Space(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec),
                measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override public void draw(Canvas canvas) {
        // Don't draw anything.
    }

    /**
     * Determines a dimension of this view
     *
     * @param defaultSize the suggested minimum size
     * @param measureSpec A measureSpec packed into an int
     * @return The dimension of the view, honoring constraints from measureSpec
     */
    private static int measureDimension(int defaultSize, int measureSpec) {
        int result;

        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST caps the suggested minimum at the parent limit, e.g. minimum 40 with AT_MOST 30
        // gives 30. EXACTLY takes the spec size. Any other mode uses the minimum.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = defaultSize;
        }
        return result;
    }
}
