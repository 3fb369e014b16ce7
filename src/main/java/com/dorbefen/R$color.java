/*
 * Lists the integer IDs of the color resources, all starting with 0x7f09. Each field is an ID, not
 * a color: 0x7f090008 (white) must be resolved through the platform's resource lookup to get its
 * ARGB value. Used directly where a color is expected, the ID's bits would be read as a color of
 * their own. Fields are sorted by name while IDs are not, so a field's position says nothing about
 * its entry number. As compile-time constants the values are inlined into callers and change there
 * only after recompilation.
 */
package com.dorbefen;

/**
 * 色彩
 * 
 */
public final class R$color {
    /**
     * Name order inverts these two: account_add is entry 0xa7 and account_sub is 0xa6. They are
     * one apart, but in the opposite order to the lines, so neither ID may be derived from the
     * other.
     */
    public static final int account_add = 0x7f0900a7;
    public static final int account_sub = 0x7f0900a6;
    public static final int aliceblue = 0x7f090081;
    public static final int antiquewhite = 0x7f09002e;
    public static final int aqua = 0x7f090072;
    public static final int aquamarine = 0x7f090054;
    /**
     * The argb_ fields are scattered across entries 0x97 to 0xbf rather than grouped; argb_0d52a0
     * is 0x97 and argb_4b4b4b is 0xbf. Each must be referenced by its exact field name.
     */
    public static final int argb_0a65c8 = 0x7f0900b5;
    public static final int argb_0d52a0 = 0x7f090097;
    public static final int argb_162851 = 0x7f0900af;
    public static final int argb_192e5d = 0x7f0900ae;
    public static final int argb_192e5e = 0x7f0900ac;
    public static final int argb_1b3265 = 0x7f0900ad;
    public static final int argb_333333 = 0x7f0900b2;
    public static final int argb_4b4b4b = 0x7f0900bf;
    public static final int argb_787878 = 0x7f0900b1;
    public static final int argb_b2b2b2 = 0x7f0900a9;
    public static final int argb_b4b4b4 = 0x7f0900b7;
    public static final int argb_b8b8b8 = 0x7f0900a8;
    public static final int argb_b9b6ba = 0x7f0900ab;
    public static final int argb_d3d3d3 = 0x7f0900b9;
    public static final int argb_d4d4d4 = 0x7f0900b8;
    public static final int argb_e11919 = 0x7f0900b4;
    public static final int argb_e8e8e8 = 0x7f0900b3;
    public static final int argb_eeeeee = 0x7f0900b0;
    public static final int argb_f2f2f2 = 0x7f0900b6;
    public static final int azure = 0x7f090030;
    public static final int background_tab_pressed = 0x7f090098;
    public static final int beige = 0x7f090023;
    public static final int bisque = 0x7f090018;
    public static final int black = 0x7f09007a;
    public static final int blanchedalmond = 0x7f090016;
    public static final int blue = 0x7f09005c;
    public static final int blue2 = 0x7f09005d;
    public static final int blue_bg = 0x7f09009d;
    public static final int blue_bg_new = 0x7f0900c6;
    public static final int blue_main = 0x7f0900cd;
    /**
     * Entries 0x04 to 0x09 go to blueqian, green2, pink, lightpink, white and eewhite, in that
     * order. The run is scattered across the name-sorted listing.
     */
    public static final int blueqian = 0x7f090004;
    public static final int blueviolet = 0x7f09008c;
    public static final int brown = 0x7f090049;
    /**
     * The four btn_ fields take 0xc9 to 0xcc in the order listed, one of the few places where
     * adjacent lines hold adjacent IDs.
     */
    public static final int btn_blue_d_rect = 0x7f0900c9;
    public static final int btn_blue_p_rect = 0x7f0900ca;
    public static final int btn_white_d_rect = 0x7f0900cb;
    public static final int btn_white_p_rect = 0x7f0900cc;
    public static final int burlywood = 0x7f090090;
    public static final int cadetblue = 0x7f090067;
    public static final int chartreuse = 0x7f090055;
    public static final int chocolate = 0x7f090038;
    public static final int clear = 0x7f090003;
    public static final int color_0a64c8 = 0x7f0900bd;
    public static final int color_666666 = 0x7f0900be;
    public static final int color_b4b4b4 = 0x7f0900bb;
    public static final int color_blue_bright = 0x7f0900ce;
    public static final int color_blue_navy = 0x7f0900cf;
    public static final int color_dcdcdc = 0x7f0900ba;
    /**
     * color_e8e8e8 (0xbc) and argb_e8e8e8 (0xb3) are distinct IDs. Whether they resolve to the
     * same color is decided by the resource table, not by this class.
     */
    public static final int color_e8e8e8 = 0x7f0900bc;
    /**
     * color_gray_one through color_gray_six hold the consecutive entries 0xd4 to 0xd9 in counting
     * order: one is 0xd4, two 0xd5, up to six at 0xd9. Name sorting lists them as five, four, one,
     * six, three, two, with color_gray_line (0xc4) between, so read the hex value, not the line
     * position.
     */
    public static final int color_gray_five = 0x7f0900d8;
    public static final int color_gray_four = 0x7f0900d7;
    public static final int color_gray_line = 0x7f0900c4;
    public static final int color_gray_one = 0x7f0900d4;
    public static final int color_gray_six = 0x7f0900d9;
    public static final int color_gray_three = 0x7f0900d6;
    public static final int color_gray_two = 0x7f0900d5;
    public static final int color_green = 0x7f0900d2;
    public static final int color_orange = 0x7f0900d3;
    public static final int color_red_bright = 0x7f0900d0;
    public static final int color_red_navy = 0x7f0900d1;
    /**
     * These two fields hold 0x0000 and 0x0001, the lowest entries of this type. Entries 0x0002
     * (pop_empty_bg) and 0x0003 (clear) appear elsewhere in the list.
     */
    public static final int com_sina_weibo_sdk_blue = 0x7f090000;
    public static final int com_sina_weibo_sdk_loginview_text_color = 0x7f090001;
    public static final int coral = 0x7f09001e;
    public static final int cornflowerblue = 0x7f090066;
    public static final int cornsilk = 0x7f090012;
    /**
     * coupon_blue is 0xc0, coupon_green 0xc1 and coupon_gold 0xc2; the listed order swaps the last
     * two.
     */
    public static final int coupon_blue = 0x7f0900c0;
    public static final int coupon_gold = 0x7f0900c2;
    public static final int coupon_green = 0x7f0900c1;
    public static final int crimson = 0x7f090091;
    public static final int cyan = 0x7f090073;
    public static final int dark_blue = 0x7f090095;
    public static final int dark_grey_bg = 0x7f0900a3;
    public static final int darkblue = 0x7f09005f;
    public static final int darkcyan = 0x7f090058;
    public static final int darkgoldenrod = 0x7f090040;
    /**
     * darkgray (0x47) and darkgrey (0x48) are two separate IDs. A caller gets exactly the resource
     * it names, with no aliasing at this level.
     */
    public static final int darkgray = 0x7f090047;
    public static final int darkgreen = 0x7f09005b;
    public static final int darkgrey = 0x7f090048;
    public static final int darkkhaki = 0x7f09003d;
    public static final int darkmagenta = 0x7f09008a;
    public static final int darkolivegreen = 0x7f090068;
    public static final int darkorange = 0x7f09001d;
    public static final int darkorchid = 0x7f09004b;
    public static final int darkred = 0x7f09008b;
    public static final int darksalmon = 0x7f090086;
    public static final int darkseagreen = 0x7f090088;
    public static final int darkslateblue = 0x7f09006b;
    public static final int darkslategray = 0x7f09007b;
    public static final int darkturquoise = 0x7f090077;
    public static final int darkviolet = 0x7f09004d;
    public static final int deeppink = 0x7f090028;
    public static final int deepskyblue = 0x7f090078;
    public static final int dimgray = 0x7f090064;
    public static final int dodgerblue = 0x7f09007f;
    public static final int eewhite = 0x7f090009;
    public static final int firebrick = 0x7f090041;
    public static final int floralwhite = 0x7f090010;
    public static final int forestgreen = 0x7f09007d;
    public static final int fuchsia = 0x7f090029;
    public static final int gainsboro = 0x7f090093;
    public static final int ghostwhite = 0x7f090020;
    public static final int gold = 0x7f09000b;
    public static final int goldenrod = 0x7f090032;
    public static final int gray = 0x7f090050;
    public static final int gray_bg = 0x7f09009e;
    public static final int gray_bg_light = 0x7f09009f;
    public static final int green = 0x7f09005a;
    public static final int green2 = 0x7f090005;
    public static final int greenyellow = 0x7f090045;
    public static final int grey_bg_new = 0x7f0900c5;
    public static final int guide_blue = 0x7f0900a5;
    public static final int honeydew = 0x7f090080;
    public static final int hotpink = 0x7f09001f;
    public static final int indianred = 0x7f09003a;
    public static final int indigo = 0x7f090069;
    public static final int ivory = 0x7f09000c;
    public static final int khaki = 0x7f090082;
    public static final int lavender = 0x7f09008e;
    public static final int lavenderblush = 0x7f090014;
    public static final int lawngreen = 0x7f090056;
    public static final int lead_blue = 0x7f0900a4;
    public static final int lemonchiffon = 0x7f090011;
    public static final int light_blue = 0x7f090096;
    public static final int lightblue = 0x7f090046;
    public static final int lightcoral = 0x7f090083;
    public static final int lightcyan = 0x7f09008f;
    public static final int lightgoldenrodyellow = 0x7f09002c;
    public static final int lightgray = 0x7f090035;
    public static final int lightgreen = 0x7f090087;
    public static final int lightpink = 0x7f090007;
    public static final int lightsalmon = 0x7f09001c;
    public static final int lightseagreen = 0x7f09007e;
    public static final int lightskyblue = 0x7f09008d;
    public static final int lightslategray = 0x7f090060;
    public static final int lightsteelblue = 0x7f090043;
    public static final int lightyellow = 0x7f09000d;
    public static final int lime = 0x7f090075;
    public static final int limegreen = 0x7f090070;
    public static final int line = 0x7f090094;
    public static final int linegrey = 0x7f090036;
    public static final int linen = 0x7f09002d;
    public static final int magenta = 0x7f09002a;
    public static final int maroon = 0x7f090053;
    public static final int mediumaquamarine = 0x7f090065;
    public static final int mediumblue = 0x7f09005e;
    public static final int mediumorchid = 0x7f09003f;
    public static final int mediumpurple = 0x7f09004e;
    public static final int mediumseagreen = 0x7f09006f;
    public static final int mediumslateblue = 0x7f090057;
    public static final int mediumspringgreen = 0x7f090076;
    public static final int mediumturquoise = 0x7f09006a;
    public static final int mediumvioletred = 0x7f09003b;
    public static final int midnightblue = 0x7f090071;
    public static final int mintcream = 0x7f090021;
    public static final int mistyrose = 0x7f090017;
    public static final int moccasin = 0x7f090019;
    public static final int navajowhite = 0x7f09001a;
    public static final int navpage = 0x7f0900c8;
    public static final int navy = 0x7f090079;
    public static final int oldlace = 0x7f09002b;
    public static final int olive = 0x7f090051;
    public static final int olivedrab = 0x7f090062;
    public static final int orange = 0x7f09001b;
    public static final int orangered = 0x7f090027;
    public static final int orchid = 0x7f090033;
    public static final int palegoldenrod = 0x7f090084;
    public static final int palegreen = 0x7f09004c;
    public static final int paleturquoise = 0x7f090044;
    public static final int palevioletred = 0x7f090031;
    public static final int papayawhip = 0x7f090015;
    public static final int peachpuff = 0x7f09000a;
    public static final int peru = 0x7f090039;
    public static final int pink = 0x7f090006;
    public static final int plum = 0x7f090092;
    public static final int pop_empty_bg = 0x7f090002;
    public static final int possible_result_points = 0x7f0900a2;
    public static final int powderblue = 0x7f090042;
    public static final int purple = 0x7f090052;
    /**
     * red is entry 0xc7, far from green (0x5a) and blue (0x5c), so no relationship between these
     * names and their IDs can be assumed.
     */
    public static final int red = 0x7f0900c7;
    public static final int result_view = 0x7f0900a0;
    public static final int rosybrown = 0x7f09003e;
    public static final int royalblue = 0x7f09006d;
    public static final int saddlebrown = 0x7f090089;
    public static final int salmon = 0x7f09002f;
    public static final int sandybrown = 0x7f090025;
    /**
     * seaShell is the only mixed-case name in the list. Java field names are case-sensitive, so a
     * reference spelled seashell would not compile.
     */
    public static final int seaShell = 0x7f090013;
    public static final int seagreen = 0x7f09007c;
    /**
     * These three fields take the three highest entries, 0xda, 0xdb and 0xdc. 0x7f0900dc is the
     * largest value in this class.
     */
    public static final int select_text_white = 0x7f0900da;
    public static final int selector_coupontab_textcolor = 0x7f0900db;
    public static final int selector_grey_to_blue = 0x7f0900dc;
    public static final int sienna = 0x7f09004a;
    public static final int silver = 0x7f09003c;
    public static final int single_dialog_pressed = 0x7f0900c3;
    public static final int skyblue = 0x7f09004f;
    public static final int slateblue = 0x7f090063;
    public static final int slategray = 0x7f090061;
    public static final int snow = 0x7f09000f;
    public static final int springgreen = 0x7f090074;
    public static final int steelblue = 0x7f09006c;
    public static final int tan = 0x7f090037;
    public static final int teal = 0x7f090059;
    /**
     * By ID, textcolor_red (0x9a) comes before textcolor_black (0x9b) and textcolor_dark_grey
     * (0x9c), though it is listed last of the three.
     */
    public static final int textcolor_black = 0x7f09009b;
    public static final int textcolor_dark_grey = 0x7f09009c;
    public static final int textcolor_red = 0x7f09009a;
    public static final int them = 0x7f0900aa;
    public static final int thistle = 0x7f090034;
    public static final int title_bg = 0x7f090099;
    public static final int tomato = 0x7f090026;
    public static final int turquoise = 0x7f09006e;
    /**
     * viewfinder_mask (0xa1) sits between result_view (0xa0) and possible_result_points (0xa2).
     * The three consecutive entries are split across the name-sorted list.
     */
    public static final int viewfinder_mask = 0x7f0900a1;
    public static final int violet = 0x7f090085;
    public static final int wheat = 0x7f090024;
    public static final int white = 0x7f090008;
    public static final int whitesmoke = 0x7f090022;
    /**
     * yellow ends the listing but is entry 0x0e, so the last line does not hold the highest ID.
     */
    public static final int yellow = 0x7f09000e;
}
