/*
 * Builds Android Typeface objects from font descriptors opened through a ContentResolver or from
 * font resources, using the Font and FontFamily builder APIs. Each create method collects fonts
 * into one FontFamily.Builder, which is seeded by the first font that loads. Each returns null
 * when no font loads or when an exception escapes the per-font handling, and otherwise wraps the
 * family in a CustomFallbackBuilder typeface. findClosestFont and styleDistance score family
 * members against the requested style bits to choose the typeface style. findBestFont is not
 * supported here and throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class TypefaceCompatApi29 extends PropertyFactory {
    /**
     * Selects nothing: every call throws a RuntimeException.
     */
    @Override
    public FontInfo findBestFont(int i, FontInfo[] fontInfoArr) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Adds 2 when the slants differ, plus the weight gap divided by 100 with integer truncation;
     * requested 700 upright against 400 italic gives 2 + 3 = 5, and 700 against 650 with the same
     * slant gives 0.
     */
    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        return ((!((fontStyle.getSlant() > fontStyle2.getSlant() ? 1 : (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : -1)) == 0) ? 2 : 0) + (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100));
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArr, int i) {
        FontFamily.Builder builder = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            for (FontInfo fontInfo : fontInfoArr) {
                // An IOException from opening, building or closing skips only that font, and the
                // loop goes on to the next descriptor.
                try {
                    ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(fontInfo.uri, "r", null);
                    if (parcelFileDescriptorOpenFileDescriptor == null) {
                        continue;
                    }
                    try {
                        Font fontBuild = new Font.Builder(parcelFileDescriptorOpenFileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                        // FontFamily.Builder must be constructed with an initial font, so the
                        // first font that builds seeds it and later ones are added.
                        if (builder == null) {
                            builder = new FontFamily.Builder(fontBuild);
                        } else {
                            builder.addFont(fontBuild);
                        }
                    } catch (Throwable th) {
                        // On a failure other than IOException, the descriptor is closed first, any
                        // close error is attached as suppressed, and the rethrow reaches the outer
                        // catch, which returns null.
                        try {
                            parcelFileDescriptorOpenFileDescriptor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    parcelFileDescriptorOpenFileDescriptor.close();
                } catch (IOException unused) {
                }
            }
            // Nothing loaded, so there is no family to build.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findClosestFont(fontFamilyBuild, i).getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFamilyXml(Context context, FontFamilyEntry fontFamilyEntry, Resources resources, int i) {
        FontFamily.Builder builder = null;
        try {
            FontFileEntry[] fontFileEntryArr = fontFamilyEntry.entries;
            int length = fontFileEntryArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                FontFileEntry fontFileEntry = fontFileEntryArr[i2];
                try {
                    // Unlike the descriptor path, resource fonts also carry their variation
                    // settings; an IOException skips just this entry.
                    Font fontBuild = new Font.Builder(resources, fontFileEntry.resourceId).setWeight(fontFileEntry.weight).setSlant(fontFileEntry.italic ? 1 : 0).setTtcIndex(fontFileEntry.ttcIndex).setFontVariationSettings(fontFileEntry.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(fontBuild);
                    } else {
                        builder.addFont(fontBuild);
                    }
                } catch (IOException unused) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findClosestFont(fontFamilyBuild, i).getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int i, String str, int i2) {
        try {
            // One resource font makes a one-member family, and the typeface takes that font's own
            // style.
            Font fontBuild = new Font.Builder(resources, i).build();
            FontFamily fontFamilyBuild = new FontFamily.Builder(fontBuild).build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(fontBuild.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    public static Font findClosestFont(FontFamily fontFamily, int i) {
        // Bit 1 selects weight 700, otherwise 400, and bit 2 selects italic slant 1, so i = 3 asks
        // for bold italic.
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int iStyleDistance = styleDistance(fontStyle, font.getStyle());
        int size = fontFamily.getSize();
        Font font2 = font;
        // Starts at index 1 because font 0 is the initial best. The strict comparison keeps the
        // earliest font on a tie, and index 0 is always present because every family built here
        // has at least one font.
        for (int i2 = 1; i2 < size; i2++) {
            Font font3 = fontFamily.getFont(i2);
            int iStyleDistance2 = styleDistance(fontStyle, font3.getStyle());
            if (iStyleDistance2 < iStyleDistance) {
                font2 = font3;
                iStyleDistance = iStyleDistance2;
            }
        }
        return font2;
    }
}
