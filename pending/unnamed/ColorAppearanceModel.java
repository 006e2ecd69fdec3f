/*
 * Holds the viewing parameters of a color appearance calculation and builds one shared DEFAULT
 * instance at class load. The static initializer reads the white point, RGB_MATRIX and midGrayY()
 * from ColorMath. From these it derives an adapting luminance, a degree of adaptation, per-channel
 * gains, a luminance adaptation factor, induction and an achromatic white response, and passes
 * them to the constructor by position.
 */
package unnamed;

public final class ColorAppearanceModel
{
    public static final ColorAppearanceModel DEFAULT;
    public final float luminance;
    public final float w;
    public final float nonlinearity;
    public final float surroundFactor;
    public final float discounting;
    public final float lightness;
    public final float[] rgbCoefficients;
    public final float flareFactor;
    public final float brightnessExponent;
    public final float chroma;
    
    static {
        final float[] whitePoint = ColorMath.WHITE_POINT;
        final float adaptingLuminance = (float)(ColorMath.midGrayY() * 63.66197723675813 / 100.0);
        final float[][] matrix = ColorMath.RGB_MATRIX;
        final float[] row0 = matrix[0];
        // Each channel is the dot product of one RGB_MATRIX row with the white point, taking the
        // white into the matrix's RGB space.
        final float red = whitePoint[0] * row0[0] + whitePoint[1] * row0[1] + whitePoint[2] * row0[2];
        final float[] row1 = matrix[1];
        final float green = whitePoint[0] * row1[0] + whitePoint[1] * row1[1] + whitePoint[2] * row1[2];
        final float[] row2 = matrix[2];
        final float blue = whitePoint[0] * row2[0] + whitePoint[1] * row2[1] + whitePoint[2] * row2[2];
        float surround;
        if (1.0f >= 0.9) {
            surround = 0.69f;
        }
        else {
            surround = 0.655f;
        }
        // Degree of adaptation, afterwards clamped to [0, 1]; an adapting luminance of 0 gives 1 −
        // 0.2778·e^(−42/92) ≈ 0.824.
        float degree = (1.0f - (float)Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        final double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0f;
        }
        else if (degreeValue < 0.0) {
            degree = 0.0f;
        }
        // Blends full adaptation (100 / channel) with none (1) by degree; with degree 0.824 and a
        // channel value of 50 the gain is 2·0.824 + 0.176 = 1.824.
        final float redCoefficient = 100.0f / red * degree + 1.0f - degree;
        final float greenCoefficient = 100.0f / green * degree + 1.0f - degree;
        final float blueCoefficient = 100.0f / blue * degree + 1.0f - degree;
        final float[] rgbCoefficients = { redCoefficient, greenCoefficient, blueCoefficient };
        final float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k4 = k * k * k * k;
        final float k4Inverse = 1.0f - k4;
        // With an adapting luminance of 0, k is 1, so k4Inverse is 0 and luminanceAdaptation is 0;
        // as the luminance grows, k4 shrinks and the cube-root term takes over.
        final float luminanceAdaptation = 0.1f * k4Inverse * k4Inverse * (float)Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        final float backgroundRatio = ColorMath.midGrayY() / whitePoint[1];
        final double ratio = backgroundRatio;
        final float zFactor = (float)Math.sqrt(ratio) + 1.48f;
        final float induction = 0.725f / (float)Math.pow(ratio, 0.2);
        final float[] adapted = { (float)Math.pow(rgbCoefficients[0] * luminanceAdaptation * red / 100.0, 0.42),
                (float)Math.pow(rgbCoefficients[1] * luminanceAdaptation * green / 100.0, 0.42),
                (float)Math.pow(rgbCoefficients[2] * luminanceAdaptation * blue / 100.0, 0.42) };
        final float adaptedRed = adapted[0];
        final float adaptedGreen = adapted[1];
        final float adaptedBlue = adapted[2];
        // Each adapted response x becomes 400x / (x + 27.13), which stays below 400 for any
        // positive x.
        final float[] scaled = { adaptedRed * 400.0f / (adaptedRed + 27.13f), adaptedGreen * 400.0f / (adaptedGreen + 27.13f), 400.0f * adaptedBlue / (adaptedBlue + 27.13f) };
        final float weighted = scaled[0] * 2.0f + scaled[1];
        final float achromaticWhite = (scaled[2] * 0.05f + weighted) * induction;
        // By position, backgroundRatio fills luminance, achromaticWhite fills w, induction fills
        // both nonlinearity and surroundFactor, and surround fills discounting. The constant 1
        // fills lightness, luminanceAdaptation fills flareFactor, its fourth root fills
        // brightnessExponent and zFactor fills chroma.
        DEFAULT = new ColorAppearanceModel(backgroundRatio, achromaticWhite, induction, induction, surround, 1.0f, rgbCoefficients, luminanceAdaptation, (float)Math.pow(luminanceAdaptation, 0.25), zFactor);
    }
    
    public ColorAppearanceModel(final float luminance, final float w, final float nonlinearity, final float surroundFactor, final float discounting, final float lightness, final float[] array, final float flareFactor, final float brightnessExponent, final float chroma) {
        this.luminance = luminance;
        this.w = w;
        this.nonlinearity = nonlinearity;
        this.surroundFactor = surroundFactor;
        this.discounting = discounting;
        this.lightness = lightness;
        // The array reference is kept as passed, so later writes to that array show through
        // rgbCoefficients.
        this.rgbCoefficients = array;
        this.flareFactor = flareFactor;
        this.brightnessExponent = brightnessExponent;
        this.chroma = chroma;
    }
}
