package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * This exposes field m of a FocusRingDrawable to property animators under the name interpolation.
 */
public final class InterpolationProperty extends FloatProperty
{
    public InterpolationProperty() {
        super("interpolation");
    }
    
    @Override
    public final Object get(final Object o) {
        return ((FocusRingDrawable)o).m;
    }
    
    public final void setValue(final Object o, final float interpolation) {
        final FocusRingDrawable focusRingDrawable = (FocusRingDrawable)o;
        focusRingDrawable.m = interpolation;
        // The drawable is invalidated so each animated value gets redrawn.
        focusRingDrawable.invalidateSelf();
    }
}
