/*
 * Maps each custom view attribute name to an Android resource ID, and R$styleable reuses these
 * same values to build the attribute arrays that custom views read from layout XML. The fields are
 * static but not final, so they are not compile-time constants and cannot serve as switch case
 * labels; compare them with if/else instead.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$attr {
    /**
     * borderAlpha, borderColor, bringToFrontCurrentSticker, showBorder and showIcons are the five
     * values listed, in that order, in R$styleable.StickerView; changing one here without changing
     * that array would make the index constants there read the wrong attribute.
     */
    public static int borderAlpha = 2130968708;
    public static int borderColor = 2130968709;
    public static int bringToFrontCurrentSticker = 2130968732;
    /**
     * cornerShape through cropperLabelTextSize supply the 40 entries of R$styleable.CropImageView;
     * cornerShape at 2130968980 is below cropAspectRatioX at 2130968992, so it takes index 0 in
     * that ascending array.
     */
    public static int cornerShape = 2130968980;
    public static int cropAspectRatioX = 2130968992;
    public static int cropAspectRatioY = 2130968993;
    public static int cropAutoZoomEnabled = 2130968994;
    public static int cropBackgroundColor = 2130968995;
    public static int cropBorderCornerColor = 2130968996;
    public static int cropBorderCornerLength = 2130968997;
    public static int cropBorderCornerOffset = 2130968998;
    public static int cropBorderCornerThickness = 2130968999;
    public static int cropBorderLineColor = 2130969000;
    public static int cropBorderLineThickness = 2130969001;
    public static int cropCenterMoveEnabled = 2130969002;
    public static int cropCornerCircleFillColor = 2130969003;
    public static int cropCornerRadius = 2130969004;
    public static int cropFixAspectRatio = 2130969005;
    public static int cropFlipHorizontally = 2130969006;
    public static int cropFlipVertically = 2130969007;
    public static int cropGuidelines = 2130969008;
    public static int cropGuidelinesColor = 2130969009;
    public static int cropGuidelinesThickness = 2130969010;
    public static int cropInitialCropWindowPaddingRatio = 2130969011;
    public static int cropMaxCropResultHeightPX = 2130969012;
    public static int cropMaxCropResultWidthPX = 2130969013;
    public static int cropMaxZoom = 2130969014;
    public static int cropMinCropResultHeightPX = 2130969015;
    public static int cropMinCropResultWidthPX = 2130969016;
    public static int cropMinCropWindowHeight = 2130969017;
    public static int cropMinCropWindowWidth = 2130969018;
    public static int cropMultiTouchEnabled = 2130969019;
    public static int cropSaveBitmapToInstanceState = 2130969020;
    public static int cropScaleType = 2130969021;
    public static int cropShape = 2130969022;
    public static int cropShowCropOverlay = 2130969023;
    public static int cropShowLabel = 2130969024;
    public static int cropShowProgressBar = 2130969025;
    public static int cropSnapRadius = 2130969026;
    public static int cropTouchRadius = 2130969027;
    public static int cropperLabelText = 2130969028;
    public static int cropperLabelTextColor = 2130969029;
    public static int cropperLabelTextSize = 2130969030;
    /**
     * endColor, the three gradient fields, startColor, the four stroke fields and useGradient make
     * up R$styleable.StrokeTextView, while lockPointerInBounds, pointerDrawable and radius appear
     * in none of the arrays in R$styleable.
     */
    public static int endColor = 2130969114;
    public static int gradientEndColor = 2130969247;
    public static int gradientOrientation = 2130969248;
    public static int gradientStartColor = 2130969249;
    public static int lockPointerInBounds = 2130969471;
    public static int pointerDrawable = 2130969707;
    public static int radius = 2130969729;
    public static int showBorder = 2130969824;
    public static int showIcons = 2130969827;
    public static int startColor = 2130969889;
    public static int strokeColor = 2130969912;
    public static int strokeJoinStyle = 2130969913;
    public static int strokeMiter = 2130969914;
    public static int strokeWidth = 2130969915;
    public static int useGradient = 2130970155;
}
