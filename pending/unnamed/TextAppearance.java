/*
 * Reads a text appearance style into fields and applies them to a TextPaint, resolving the
 * typeface along the way. The constructor takes size, colors, style, font family and font resource
 * from one styled-attribute array, and letter spacing from a second. The typeface is chosen in
 * layers: first a font resource loaded through FontLoader, then a named family through
 * Typeface.create, then a generic family picked by fontFamily. Each choice is combined with
 * textStyle. Once typefaceLoaded is true the choice is final and loadTypeface returns the cached
 * value. The paint methods apply a typeface right away and, when the font is not yet cached, hand
 * a callback object to the asynchronous font load.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public final class TextAppearance {
   public float textSize;
   public final ColorStateList textColor;
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public final int textStyle;
   public final int fontFamily;
   public final int fontResId;
   public final String fontFamilyName;
   public Typeface typeface;
   public boolean typefaceLoaded;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;

   public TextAppearance(Context context, int textAppearanceId) {
      super();
      this.typefaceLoaded = false;
      TypedArray a = context.obtainStyledAttributes(textAppearanceId, StyleAttributes.TEXT_APPEARANCE_ATTRS);
      this.textSize = a.getDimension(0, 0.0F);
      this.textColor = FragmentIds.getColorStateList(context, a, 3);
      FragmentIds.getColorStateList(context, a, 4);
      FragmentIds.getColorStateList(context, a, 5);
      this.textStyle = a.getInt(2, 0);
      this.fontFamily = a.getInt(1, 1);
      // The font resource id and family name both come from index 12 when that attribute is set,
      // otherwise from index 10.
      int ix = a.hasValue(12) ? 12 : 10;
      this.fontResId = a.getResourceId(ix, 0);
      this.fontFamilyName = a.getString(ix);
      a.getBoolean(14, false);
      this.shadowColor = FragmentIds.getColorStateList(context, a, 6);
      this.shadowDx = a.getFloat(7, 0.0F);
      this.shadowDy = a.getFloat(8, 0.0F);
      this.shadowRadius = a.getFloat(9, 0.0F);
      // The TypedArray must be recycled only after its last read, before the variable is reused
      // for the letter-spacing lookup.
      a.recycle();
      a = context.obtainStyledAttributes(textAppearanceId, StyleAttributes.LETTER_SPACING_ATTRS);
      // hasLetterSpacing records whether the style set letter spacing at all, so applyTypeface
      // leaves the paint's spacing alone when it did not.
      this.hasLetterSpacing = a.hasValue(0);
      this.letterSpacing = a.getFloat(0, 0.0F);
      a.recycle();

   }

   public final void resolveTypeface() {
      // A typeface that is already set, for example by loadTypeface, is kept; the family name is
      // tried only when none exists.
      if (this.typeface == null) {
         String familyName = this.fontFamilyName;
         if (familyName != null) {
            this.typeface = Typeface.create(familyName, this.textStyle);
         }
      }

      if (this.typeface == null) {
         // fontFamily values 1, 2 and 3 map to sans serif, serif and monospace, and any other
         // value maps to the default typeface. The constructor defaults fontFamily to 1.
         switch(this.fontFamily) {
         case 1:
            this.typeface = Typeface.SANS_SERIF;
            break;
         case 2:
            this.typeface = Typeface.SERIF;
            break;
         case 3:
            this.typeface = Typeface.MONOSPACE;
            break;
         default:
            this.typeface = Typeface.DEFAULT;
         }

         this.typeface = Typeface.create(this.typeface, this.textStyle);
      }

   }

   public final Typeface loadTypeface(Context context) {
      // After the first full load, the stored result is returned without using the context again.
      if (this.typefaceLoaded) {
         return this.typeface;
      } else {
         if (!context.isRestricted()) {
            try {
               Typeface font = FontLoader.loadFont(context, this.fontResId);
               this.typeface = font;
               // When loadFont returns null the field is left null, which lets resolveTypeface
               // below pick a fallback.
               if (font != null) {
                  this.typeface = Typeface.create(font, this.textStyle);
               }
            } catch (Exception e) {
               // fall back to the typeface described by the attributes
            }
         }

         this.resolveTypeface();
         this.typefaceLoaded = true;
         return this.typeface;
      }
   }

   public final void loadTypefaceAsync(Context context, ErrorReporter callback) {
      if (this.hasCachedFont(context)) {
         this.loadTypeface(context);
      } else {
         this.resolveTypeface();
      }

      int fontResId = this.fontResId;
      // A zero resource id means there is no font to fetch, so the current typeface becomes final
      // and the callback receives it at once.
      if (fontResId == 0) {
         this.typefaceLoaded = true;
      }

      if (this.typefaceLoaded) {
         callback.onFontReady(this.typeface, true);
      } else {
         try {
            FontCallback fontCallback = new FontRequestCallback(this, callback);
            ThreadLocal cache = FontLoader.threadCache;
            if (context.isRestricted()) {
               // For a restricted context the request fails immediately with code -4 and nothing
               // is loaded.
               fontCallback.fail(-4);
            } else {
               FontLoader.loadResource(context, fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
         } catch (Resources.NotFoundException e) {
            // A missing resource marks loading as finished and reports code 1; any other exception
            // reports -3.
            this.typefaceLoaded = true;
            callback.onFontFailed(1);
         } catch (Exception e) {
            this.typefaceLoaded = true;
            callback.onFontFailed(-3);
         }

      }
   }

   public final boolean hasCachedFont(Context context) {
      Typeface cachedFont = null;
      // Only a non-null result from loadResource called without a callback counts as cached. A
      // zero fontResId or a restricted context always gives false.
      if (this.fontResId != 0) {
         ThreadLocal cache = FontLoader.threadCache;
         if (!context.isRestricted()) {
            cachedFont = FontLoader.loadResource(context, this.fontResId, new TypedValue(), 0, null, false, true);
         }
      }

      return cachedFont != null;
   }

   public final void applyToPaint(Context context, TextPaint paint, ErrorReporter callback) {
      this.applyToPaintAsync(context, paint, callback);
      // -16777216 is 0xFF000000, opaque black, and is used when no text color was given. The
      // shadow color falls back to 0, which is fully transparent.
      paint.setColor(this.textColor != null ? this.textColor.getColorForState(paint.drawableState, this.textColor.getDefaultColor()) : -16777216);
      paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor != null ? this.shadowColor.getColorForState(paint.drawableState, this.shadowColor.getDefaultColor()) : 0);
   }

   public final void applyToPaintAsync(Context context, TextPaint paint, ErrorReporter callback) {
      // With a cached font the final typeface is applied now. Otherwise a fallback is applied, and
      // the asynchronous load is given a PaintApplyCallback bound to this paint.
      if (this.hasCachedFont(context)) {
         this.applyTypeface(context, paint, this.loadTypeface(context));
      } else {
         this.resolveTypeface();
         this.applyTypeface(context, paint, this.typeface);
         this.loadTypefaceAsync(context, new PaintApplyCallback(this, context, paint, callback));
      }

   }

   public final void applyTypeface(Context context, TextPaint paint, Typeface tf) {
      Typeface adjusted = ConfigurationUtils.adjustTypeface(context.getResources().getConfiguration(), tf);
      if (adjusted != null) {
         tf = adjusted;
      }

      paint.setTypeface(tf);
      // style bits requested but not provided by the typeface are simulated
      int fake = ~tf.getStyle() & this.textStyle;
      // Example: textStyle 3 (bold italic) on a typeface whose style is 1 (bold) gives fake = ~1 &
      // 3 = 2, so only italic is simulated, with a -0.25 skew.
      paint.setFakeBoldText((fake & 1) != 0);
      paint.setTextSkewX((fake & 2) != 0 ? -0.25F : 0.0F);
      paint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         paint.setLetterSpacing(this.letterSpacing);
      }

   }
}
