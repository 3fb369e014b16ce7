/*
 * Holds the integer IDs of the custom view attributes, which the platform uses to look up
 * attribute values by ID. All 50 values start with 0x7f01 and together cover entries 0x0000 to
 * 0x0031 once each. The listing does not follow ID order: mode, viewAbove and viewBehind are
 * entries 0 to 2 but sit mid-list. These are compile-time constants, so they are copied into every
 * class that reads them, and a changed value reaches callers only after those callers are
 * recompiled.
 */
package com.dorbefen;

/**
 * 自定义R文件：属性
 * 
 */
public final class R$attr {
    /**
     * Entry numbers here do not follow line order: behindOffset is 0x03, behindWidth 0x04 and
     * behindScrollScale 0x05. No ID may be computed by adding an offset to a neighbouring field.
     */
    public static final int behindOffset = 0x7f010003;
    public static final int behindScrollScale = 0x7f010005;
    public static final int behindWidth = 0x7f010004;
    public static final int touchModeBehind = 0x7f010007;
    public static final int shadowDrawable = 0x7f010008;
    public static final int shadowWidth = 0x7f010009;
    public static final int fadeEnabled = 0x7f01000a;
    public static final int fadeDegree = 0x7f01000b;
    public static final int selectorEnabled = 0x7f01000c;
    public static final int selectorDrawable = 0x7f01000d;
    public static final int mode = 0x7f010000;
    public static final int viewAbove = 0x7f010001;
    public static final int viewBehind = 0x7f010002;
    public static final int touchModeAbove = 0x7f010006;
    public static final int rightPadding = 0x7f01000e;
    public static final int border_width = 0x7f01000f;
    public static final int border_color = 0x7f010010;
    /**
     * The psts fields form one unbroken run, 0x7f010011 through 0x7f01001b, in the order listed.
     */
    public static final int pstsIndicatorColor = 0x7f010011;
    public static final int pstsUnderlineColor = 0x7f010012;
    public static final int pstsDividerColor = 0x7f010013;
    public static final int pstsIndicatorHeight = 0x7f010014;
    public static final int pstsUnderlineHeight = 0x7f010015;
    public static final int pstsDividerPadding = 0x7f010016;
    public static final int pstsTabPaddingLeftRight = 0x7f010017;
    public static final int pstsScrollOffset = 0x7f010018;
    public static final int pstsTabBackground = 0x7f010019;
    public static final int pstsShouldExpand = 0x7f01001a;
    public static final int pstsTextAllCaps = 0x7f01001b;
    public static final int colorOutlineOn = 0x7f01001c;
    public static final int colorOutlineOff = 0x7f01001d;
    public static final int colorOutlinePressed = 0x7f01001e;
    public static final int colorFillOn = 0x7f01001f;
    public static final int colorFillOff = 0x7f010020;
    public static final int colorFillPressedOn = 0x7f010021;
    public static final int colorFillPressedOff = 0x7f010022;
    public static final int polygonVertices = 0x7f010023;
    public static final int polygonRotation = 0x7f010024;
    public static final int strokeWidth = 0x7f010025;
    /**
     * The swipe fields likewise run 0x26 through 0x31 in line order, closing the range of this
     * class.
     */
    public static final int swipeOpenOnLongPress = 0x7f010026;
    public static final int swipeAnimationTime = 0x7f010027;
    public static final int swipeOffsetLeft = 0x7f010028;
    public static final int swipeOffsetRight = 0x7f010029;
    public static final int swipeCloseAllItemsWhenMoveList = 0x7f01002a;
    public static final int swipeFrontView = 0x7f01002b;
    public static final int swipeBackView = 0x7f01002c;
    public static final int swipeMode = 0x7f01002d;
    public static final int swipeActionLeft = 0x7f01002e;
    public static final int swipeActionRight = 0x7f01002f;
    public static final int swipeDrawableChecked = 0x7f010030;
    public static final int swipeDrawableUnchecked = 0x7f010031;
}
