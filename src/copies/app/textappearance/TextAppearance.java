/*
 * Reads text styling attributes from a style resource and applies them to a TextPaint, loading a
 * font resource when one is named. applyFont first tries a synchronous resource load. If that
 * fails, it paints with a fallback from resolveTypeface, and fetchFont starts a load whose result
 * reaches the paint through FontCallbackAdapter and ApplyFontCallback. fontResolved and
 * resolvedTypeface are shared by all these calls: once fontResolved is set, loading is skipped and
 * resolvedTypeface is reused.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import app.fontattrs.FontAttrs;
import app.fontcallbacks.ToggleComposables;
import app.resources.AttributeHelper;
import app.resources.FontResources;
import app.styles.StyleableIds;
import app.textattrs.TextAttrs;
import app.typefaces.TypefaceAdjuster;
import app.ui.SliderComposables;

import org.xmlpull.v1.XmlPullParser;

/**
 * A text appearance.
 */
public final class TextAppearance {

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public float textSize;
    public final int textStyle;
    public final int typefaceFamily;
    public final String fontFamilyName;
    public final int fontResId;
    /**
     * Set once the typeface is settled, whether it was loaded, fell back or failed; while it is
     * true, tryLoadFontFromResources returns true at once and fetchFont reports resolvedTypeface
     * without loading.
     */
    public boolean fontResolved;
    /**
     * Makes sure the font-family XML is parsed at most once, even when that parse yields no
     * typeface.
     */
    public boolean fontFamilyChecked;
    public Typeface resolvedTypeface;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public String fontVariationSettings;

    /**
     * @param context Context for accessing resources
     * @param resId   Style resource ID
     */
    public TextAppearance(final Context context, final int resId) {
        TypedArray array = context.obtainStyledAttributes(resId, StyleableIds.attrsRho);
        textSize = array.getDimension(0, 0f);
        textColor = SliderComposables.getColorStateList(context, array, 3);
        SliderComposables.getColorStateList(context, array, 4);
        SliderComposables.getColorStateList(context, array, 5);
        textStyle = array.getInt(2, Typeface.NORMAL);
        typefaceFamily = array.getInt(1, 1);
        int fontFamilyIndex = 12;
        // Index 12 takes priority, and index 10 is used only when 12 has no value; fontResId and
        // fontFamilyName both come from the chosen index.
        if (!array.hasValue(fontFamilyIndex)) fontFamilyIndex = 10;
        fontResId = array.getResourceId(fontFamilyIndex, 0);
        fontFamilyName = array.getString(fontFamilyIndex);
        array.getBoolean(14, false);
        shadowColor = SliderComposables.getColorStateList(context, array, 6);
        shadowDx = array.getFloat(7, 0f);
        shadowDy = array.getFloat(8, 0f);
        shadowRadius = array.getFloat(9, 0f);
        array.recycle();
        array = context.obtainStyledAttributes(resId, TextAttrs.textAppearance);
        hasLetterSpacing = array.hasValue(0);
        letterSpacing = array.getFloat(0, 0f);
        // Variation settings are read only on API 26 and above, which is also where
        // applyTypefaceToPaint uses them; index 3 is preferred over 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int index = 3;
            if (!array.hasValue(index)) index = 1;
            fontVariationSettings = array.getString(index);
        }
        array.recycle();
    }

    /**
     * Resolves the typeface for this text appearance based on the typeface family,
     * style, and font family name. This method sets the {@link #resolvedTypeface}
     */
    public void resolveTypeface() {
        int style = textStyle;
        // A family name is tried first, with the declared style, and only when no typeface has
        // been set yet.
        if (resolvedTypeface == null && fontFamilyName != null) {
            resolvedTypeface = Typeface.create(fontFamilyName, style);
        }
        if (resolvedTypeface == null) {
            // Otherwise the numeric family picks a built-in face (1 sans serif, 2 serif, 3
            // monospace, anything else the default), and the style is then applied on top.
            switch (typefaceFamily) {
                case 1:
                    resolvedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    resolvedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    resolvedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    resolvedTypeface = Typeface.DEFAULT;
            }
            resolvedTypeface = Typeface.create(resolvedTypeface, style);
        }
    }

    /**
     * @param context Context for accessing resources
     * @param callback Callback for font retrieval results
     */
    public void fetchFont(final Context context, final ToggleComposables callback) {
        // When the synchronous load fails, a fallback from resolveTypeface is left in place, so
        // the callback has a typeface before any later load finishes.
        if (!tryLoadFontFromResources(context)) {
            resolveTypeface();
        }
        // With no font resource there is nothing to load, so the fallback is final and is reported
        // at once with fromResource true.
        if (fontResId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.onFontRetrieved(resolvedTypeface, true);
            return;
        }
        try {
            AttributeHelper cb = new FontCallbackAdapter(this, callback);
            ThreadLocal tempTypedValue = FontResources.tempTypedValue;
            // A restricted context skips loading, and failure code -4 is handed to the adapter
            // instead.
            if (context.isRestricted()) {
                cb.notifyFailure(-4);
                return;
            }
            FontResources.loadFont(context, fontResId, new TypedValue(), 0, cb, false, false);
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * @return True if font was loaded, see {@link #resolvedTypeface}
     */
    public boolean tryLoadFontFromResources(final Context context) {
        // Returns true at once when the appearance is already resolved, even if its typeface is a
        // fallback rather than the resource.
        if (fontResolved) return true;
        if (this.fontResId != 0) {
            ThreadLocal tempTypedValue = FontResources.tempTypedValue;
            Typeface typeface = null;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
            }
            if (typeface != null) {
                resolvedTypeface = typeface;
                fontResolved = true;
                return true;
            }
            // The XML is parsed only on the first failed load; later calls with this flag set go
            // straight to returning false.
            if (!fontFamilyChecked) {
                fontFamilyChecked = true;
                // Fall back to the family name declared in a font-family XML resource.
                Resources resources = context.getResources();
                String familyName = null;
                if (fontResId != 0 && resources.getResourceTypeName(fontResId).equals("font")) {
                    try {
                        XmlPullParser parser = resources.getXml(fontResId);
                        // Walks parser events up to the first font-family start tag, reads its
                        // attribute at index 7 as the family name and stops; reaching the end of
                        // the document leaves the name null.
                        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("font-family")) {
                                TypedArray attrs = resources.obtainAttributes(Xml.asAttributeSet(parser), FontAttrs.fontFamily);
                                familyName = attrs.getString(7);
                                attrs.recycle();
                                break;
                            }
                            parser.next();
                        }
                    } catch (Throwable e) {
                        familyName = null;
                    }
                }
                if (familyName != null) {
                    Typeface family = Typeface.create(familyName, 0);
                    // A name that resolves only to the default face counts as not found, so the
                    // default is never taken as the loaded font.
                    if (family != Typeface.DEFAULT) {
                        typeface = Typeface.create(family, textStyle);
                    }
                }
            }
            if (typeface != null) {
                resolvedTypeface = typeface;
                fontResolved = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the given text paint with the typeface, style, color, and shadow properties
     * defined by this text appearance. Also applies font variation settings if the API level supports it.
     *
     * @param context  A context for accessing resources and applying the appearance.
     * @param textPaint The paint object to update with the new typeface and style settings.
     */
    public void updatePaint(final Context context, final TextPaint textPaint, final ToggleComposables callback) {
        applyFont(context, textPaint, callback);
        ColorStateList textColors = textColor;
        if (textColors != null) {
            // The text color is picked for the paint's current drawable state, with the list's
            // default when no state matches; with no list the paint becomes opaque black.
            int currentTextColor = textColors.getColorForState(textPaint.drawableState, textColors.getDefaultColor());
            textPaint.setColor(currentTextColor);
        } else {
            textPaint.setColor(0xFF000000);
        }
        // Zero, a fully transparent color, is kept when no shadow color is set, so the shadow
        // layer shows no color.
        int shadowColorValue = 0;
        ColorStateList shadowColors = shadowColor;
        if (shadowColors != null) {
            int currentShadowColor = shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor());
            shadowColorValue = currentShadowColor;
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    /**
     * @param context Context for accessing resources
     * @param textPaint The TextPaint instance to be updated with the applied typeface style
     * @param callback Callback for font retrieval results
     */
    public void applyFont(final Context context, final TextPaint textPaint, final ToggleComposables callback) {
        // When the resource loads synchronously, the paint is updated and the callback is not
        // invoked.
        if (tryLoadFontFromResources(context) && fontResolved && resolvedTypeface != null) {
            applyTypefaceToPaint(context, textPaint, resolvedTypeface);
            return;
        }
        // Otherwise the paint gets the fallback now, and on success fetchFont, through
        // ApplyFontCallback, applies the loaded typeface to the same paint.
        resolveTypeface();
        applyTypefaceToPaint(context, textPaint, resolvedTypeface);
        ToggleComposables wrappedCallback = new ApplyFontCallback(this, context, textPaint, callback);
        fetchFont(context, wrappedCallback);
    }

    public void applyTypefaceToPaint(final Context context, final TextPaint textPaint, final Typeface typeface) {
        Configuration config = context.getResources().getConfiguration();
        Typeface withLocaleTypeface = TypefaceAdjuster.adjustForConfiguration(config, typeface);
        Typeface finalTypeface = withLocaleTypeface != null ? withLocaleTypeface : typeface;
        textPaint.setTypeface(finalTypeface);
        // Only the styles the typeface lacks are synthesized. With textStyle BOLD_ITALIC (3) and
        // an italic typeface (2), 3 & ~2 is 1, so fake bold is set and the skew stays 0; a missing
        // italic instead gets a skew of -0.25.
        int style = textStyle & ~finalTypeface.getStyle();
        textPaint.setFakeBoldText((style & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        textPaint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clearing first makes the settings be set again even when the string is unchanged,
            // since Paint ignores a call whose settings equal its current ones.
            textPaint.setFontVariationSettings(null);
            textPaint.setFontVariationSettings(fontVariationSettings);
        }
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
