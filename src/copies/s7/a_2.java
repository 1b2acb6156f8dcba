/*
 * Checkbox that can tint its button from theme colors. When the flag is set, a ColorStateList is
 * built from the colorControlActivated, colorOnSurface and colorSurface attributes, cached in
 * tintList, and applied as the button tint. Attaching to a window applies the tint again if the
 * flag is on and no tint is set. Turning the flag off removes the tint but keeps the cached list.
 */
package s7;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.indieblast.spaceawarrior.R;

import widget.CompatCheckBox;

import ui.CheckboxComposables;

import color.ColorUtils;

public final class a_2 extends CompatCheckBox {
  /**
   * Row i pairs with colors[i]. The rows cover enabled checked, enabled unchecked, disabled
   * checked and disabled unchecked, and ColorStateList uses the first row that matches the view's
   * state.
   */
  public static final int[][] stateSets =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public a_2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once per view, so theme attributes are read only on the first call, and
    // later calls return the cached list.
    if (tintList == null) {
      int[][] states = stateSets;
      int[] colors = new int[states.length];

      int dayColor = ColorUtils.getColor(getContext(), CheckboxComposables.resolveAttribute(this, R.attr.colorControlActivated));
      int defaultColor = ColorUtils.getColor(getContext(), CheckboxComposables.resolveAttribute(this, R.attr.colorOnSurface));
      int disabledColor = ColorUtils.getColor(getContext(), CheckboxComposables.resolveAttribute(this, R.attr.colorSurface));

      // Only the enabled checked state uses colorControlActivated. The other three use
      // colorOnSurface, with factor 0.54 when enabled and 0.38 for both disabled states, and every
      // blend has colorSurface as its other input.
      colors[0] = ColorUtils.blend(1.0F, disabledColor, dayColor);
      colors[1] = ColorUtils.blend(0.54F, disabledColor, defaultColor);
      colors[2] = ColorUtils.blend(0.38F, disabledColor, defaultColor);
      colors[3] = ColorUtils.blend(0.38F, disabledColor, defaultColor);

      tintList = new ColorStateList(states, colors);
    }
    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The tint is restored only when the flag is on and the button has no tint list; a tint set by
    // other code is left alone.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Passing false clears the button tint but does not clear tintList, so turning the flag on
      // again reuses the cached colors.
      setButtonTintList(null);
    }
  }
}
