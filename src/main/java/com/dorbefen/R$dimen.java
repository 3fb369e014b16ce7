/*
 * Holds the integer IDs of dimension resources, all starting with 0x7f08. Each must be resolved
 * through the platform to get a size, since the ID itself is not a measurement. The 20 entries
 * cover 0x0000 to 0x0013 once each, in an order unrelated to the listing.
 */
package com.dorbefen;

/**
 * 自定义R文件：资源尺寸
 * 
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f080000;
    public static final int activity_vertical_margin = 0x7f080001;
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f080008;
    public static final int com_sina_weibo_sdk_loginview_padding = 0x7f080003;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f080007;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f080004;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f080005;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f080006;
    public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f080002;
    public static final int padding_15 = 0x7f080013;
    public static final int shadow_width = 0x7f08000c;
    public static final int slidingmenu_offset = 0x7f08000d;
    /**
     * The sp_ fields number downward as the figure in the name grows: sp_12 is 0x12, sp_14 is
     * 0x11, and so on down to sp_25 at 0x0e.
     */
    public static final int sp_12 = 0x7f080012;
    public static final int sp_14 = 0x7f080011;
    public static final int sp_16 = 0x7f080010;
    public static final int sp_18 = 0x7f08000f;
    public static final int sp_25 = 0x7f08000e;
    public static final int sp_large = 0x7f080009;
    public static final int sp_middle = 0x7f08000b;
    public static final int sp_small = 0x7f08000a;
}
