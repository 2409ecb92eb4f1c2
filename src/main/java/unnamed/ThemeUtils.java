/*
 * Reads colours and theme checks from the Context's theme through TypedArray lookups and returns
 * plain colours or ColorStateLists. The two lookup methods write the attribute id into one static
 * single-slot array and recycle each TypedArray in a finally block. getDisabledThemeAttrColor
 * first asks the state list for its disabled colour, and if it can't, scales the attribute
 * colour's alpha by a theme float.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils {
   /**
    * Holds one TypedValue per thread, created on first use and then reused.
    */
   public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal();
   public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
   public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
   public static final int[] PRESSED_STATE_SET = new int[]{16842919};
   public static final int[] CHECKED_STATE_SET = new int[]{16842912};
   public static final int[] EMPTY_STATE_SET = new int[0];
   public static final int[] TEMP_ARRAY;

   static {
      TEMP_ARRAY = new int[1];
   }

   public static void checkAppCompatTheme(View view, Context context) {
      TypedArray array = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);

      try {
         // Only logs an error when the theme lacks the styleable entry at this index, so the
         // caller goes on.
         if (!array.hasValue(117)) {
            StringBuilder message = new StringBuilder("View ");
            message.append(view.getClass());
            message.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            Log.e("ThemeUtils", message.toString());
         }
      } finally {
         array.recycle();
      }

   }

   public static int getDisabledThemeAttrColor(Context context, int attr) {
      ColorStateList colors = getThemeAttrColorStateList(context, attr);
      // Takes the disabled colour from a stateful list directly and falls back to its default
      // colour when no state matches.
      if (colors != null && colors.isStateful()) {
         return colors.getColorForState(DISABLED_STATE_SET, colors.getDefaultColor());
      } else {
         ThreadLocal typedValueHolder = TL_TYPED_VALUE;
         TypedValue value = (TypedValue)typedValueHolder.get();
         if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
         }

         context.getTheme().resolveAttribute(16842803, value, true);
         float disabledAlpha = value.getFloat();
         int color = getThemeAttrColor(context, attr);
         // Multiplies the colour's own alpha by the factor. For example, alpha 255 and a factor of
         // 0.5 give Math.round(127.5) = 128.
         return ColorUtils.setAlphaComponent(color, Math.round((float)Color.alpha(color) * disabledAlpha));
      }
   }

   public static int getThemeAttrColor(Context context, int attr) {
      int[] attrs = TEMP_ARRAY;
      // The array is overwritten on each call, and obtainStyledAttributes reads it right away.
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes((AttributeSet)null, attrs);

      int color;
      try {
         // An unset attribute yields 0, the fully transparent colour.
         color = array.getColor(0, 0);
      } finally {
         array.recycle();
      }

      return color;
   }

   public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
      int[] attrs = TEMP_ARRAY;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes((AttributeSet)null, attrs);

      ColorStateList colors;
      try {
         if (array.hasValue(0)) {
            int resourceId = array.getResourceId(0, 0);
            // A resource id of 0 means none. When AppCompatResources.getColorStateList returns null it falls back to
            // getColorStateList.
            if (resourceId != 0) {
               colors = AppCompatResources.getColorStateList(context, resourceId);
               if (colors != null) {
                  return colors;
               }
            }
         }

         // Reached when the attribute has no resource id, or AppCompat resolved none. TypedArray
         // returns null for an unset attribute.
         colors = array.getColorStateList(0);
      } finally {
         array.recycle();
      }

      return colors;
   }
}
