package net.dorvirel.festivalknifte.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Rotates the canvas on which the text is drawn. Implements top-to-bottom or bottom-to-top text.
 *
 * With android:gravity="bottom" the text appears bottom-to-top, otherwise top-to-bottom.
 */
public final class VerticalTextView extends TextView {
    public final boolean topDown;

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Bottom gravity is consumed here and replaced by top, so the text lays out normally; only
        // topDown remembers that it should be drawn bottom-to-top.
        if (Gravity.isVertical(getGravity()) && (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    public boolean getTopDown() {
        return topDown;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // super.onDraw is skipped, so the paint takes the current text colour and state here.
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();
        canvas.save();
        if (topDown) {
            // Rotating by +90 degrees swings the content into negative x, so the canvas is first
            // shifted right by the view width to bring it back into view.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The specs and the measured sizes are swapped because onDraw rotates by 90 degrees: the
        // text is laid out against the height limit, and its natural width becomes the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
