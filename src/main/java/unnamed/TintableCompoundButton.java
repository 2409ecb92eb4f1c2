/*
 * Declares getting and setting a button's tint list, and setting its tint blending mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableCompoundButton {
   ColorStateList getSupportButtonTintList();

   void setSupportButtonTintList(ColorStateList tint);

   void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
