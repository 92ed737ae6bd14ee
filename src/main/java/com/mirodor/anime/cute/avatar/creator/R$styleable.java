/*
 * Groups custom view attributes for CropImageView, StickerView and StrokeTextView, each as an
 * int[] of attribute IDs taken from R$attr plus one index constant per attribute. The array is the
 * form obtainStyledAttributes takes, and each value is then read from the returned TypedArray at
 * the matching index, so an array and its indices must change together. Every array here is in
 * ascending ID order, which that lookup relies on.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$styleable {
    /**
     * Holds forty attribute IDs, from R$attr.cornerShape (2130968980) to
     * R$attr.cropperLabelTextSize (2130969030); position k holds the attribute whose
     * CropImageView_ constant equals k.
     */
    public static int[] CropImageView = {2130968980, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030};
    /**
     * Each index is the position of its attribute in CropImageView: for example,
     * CropImageView_cropShape is 31, and CropImageView[31] is 2130969022, the value of
     * R$attr.cropShape. Inserting an attribute into the array without renumbering the constants
     * after it would make every later lookup read its neighbour.
     */
    public static int CropImageView_cornerShape = 0;
    public static int CropImageView_cropAspectRatioX = 1;
    public static int CropImageView_cropAspectRatioY = 2;
    public static int CropImageView_cropAutoZoomEnabled = 3;
    public static int CropImageView_cropBackgroundColor = 4;
    public static int CropImageView_cropBorderCornerColor = 5;
    public static int CropImageView_cropBorderCornerLength = 6;
    public static int CropImageView_cropBorderCornerOffset = 7;
    public static int CropImageView_cropBorderCornerThickness = 8;
    public static int CropImageView_cropBorderLineColor = 9;
    public static int CropImageView_cropBorderLineThickness = 10;
    public static int CropImageView_cropCenterMoveEnabled = 11;
    public static int CropImageView_cropCornerCircleFillColor = 12;
    public static int CropImageView_cropCornerRadius = 13;
    public static int CropImageView_cropFixAspectRatio = 14;
    public static int CropImageView_cropFlipHorizontally = 15;
    public static int CropImageView_cropFlipVertically = 16;
    public static int CropImageView_cropGuidelines = 17;
    public static int CropImageView_cropGuidelinesColor = 18;
    public static int CropImageView_cropGuidelinesThickness = 19;
    public static int CropImageView_cropInitialCropWindowPaddingRatio = 20;
    public static int CropImageView_cropMaxCropResultHeightPX = 21;
    public static int CropImageView_cropMaxCropResultWidthPX = 22;
    public static int CropImageView_cropMaxZoom = 23;
    public static int CropImageView_cropMinCropResultHeightPX = 24;
    public static int CropImageView_cropMinCropResultWidthPX = 25;
    public static int CropImageView_cropMinCropWindowHeight = 26;
    public static int CropImageView_cropMinCropWindowWidth = 27;
    public static int CropImageView_cropMultiTouchEnabled = 28;
    public static int CropImageView_cropSaveBitmapToInstanceState = 29;
    public static int CropImageView_cropScaleType = 30;
    public static int CropImageView_cropShape = 31;
    public static int CropImageView_cropShowCropOverlay = 32;
    public static int CropImageView_cropShowLabel = 33;
    public static int CropImageView_cropShowProgressBar = 34;
    public static int CropImageView_cropSnapRadius = 35;
    public static int CropImageView_cropTouchRadius = 36;
    public static int CropImageView_cropperLabelText = 37;
    public static int CropImageView_cropperLabelTextColor = 38;
    public static int CropImageView_cropperLabelTextSize = 39;
    /**
     * Holds five IDs in ascending order; indices 0 to 4 below select borderAlpha, borderColor,
     * bringToFrontCurrentSticker, showBorder and showIcons from it.
     */
    public static int[] StickerView = {2130968708, 2130968709, 2130968732, 2130969824, 2130969827};
    public static int StickerView_borderAlpha = 0;
    public static int StickerView_borderColor = 1;
    public static int StickerView_bringToFrontCurrentSticker = 2;
    public static int StickerView_showBorder = 3;
    public static int StickerView_showIcons = 4;
    /**
     * Holds ten IDs in ascending order. startColor (2130969889) therefore lands at index 4, after
     * gradientStartColor (2130969249), and useGradient (2130970155) is last at index 9; the index
     * constants follow these sorted positions, not any grouping of start and end colors.
     */
    public static int[] StrokeTextView = {2130969114, 2130969247, 2130969248, 2130969249, 2130969889, 2130969912, 2130969913, 2130969914, 2130969915, 2130970155};
    public static int StrokeTextView_endColor = 0;
    public static int StrokeTextView_gradientEndColor = 1;
    public static int StrokeTextView_gradientOrientation = 2;
    public static int StrokeTextView_gradientStartColor = 3;
    public static int StrokeTextView_startColor = 4;
    public static int StrokeTextView_strokeColor = 5;
    public static int StrokeTextView_strokeJoinStyle = 6;
    public static int StrokeTextView_strokeMiter = 7;
    public static int StrokeTextView_strokeWidth = 8;
    public static int StrokeTextView_useGradient = 9;
}
