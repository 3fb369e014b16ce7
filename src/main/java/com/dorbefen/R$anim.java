/*
 * Declares compile-time IDs for animation resources, for any platform call that takes an anim
 * resource ID. Every value starts with 0x7f04. The low 16 bits run from 0x0000 (cycle) to 0x0018
 * (tip), rising by one per line, so the 25 entries are contiguous.
 */
package com.dorbefen;

/**
 * 自定义R文件：资源动画
 * 
 */
public final class R$anim {
    public static final int cycle = 0x7f040000;
    public static final int dialog_enter = 0x7f040001;
    public static final int dialog_exit = 0x7f040002;
    public static final int dt_dialog_enter_anim = 0x7f040003;
    public static final int dt_dialog_exit_anim = 0x7f040004;
    public static final int dt_in_from_left = 0x7f040005;
    public static final int dt_in_from_right = 0x7f040006;
    public static final int dt_out_to_left = 0x7f040007;
    public static final int dt_out_to_right = 0x7f040008;
    public static final int layout_alpha_in = 0x7f040009;
    public static final int layout_alpha_out = 0x7f04000a;
    public static final int pophidden_anim = 0x7f04000b;
    public static final int popshow_anim = 0x7f04000c;
    public static final int push_bottom_in = 0x7f04000d;
    public static final int push_bottom_in2 = 0x7f04000e;
    public static final int push_bottom_out = 0x7f04000f;
    public static final int push_down_in = 0x7f040010;
    public static final int push_down_out = 0x7f040011;
    /**
     * Example of the packed Android ID: 0x7f040012 splits into package byte 0x7f, type byte 0x04
     * and entry 0x0012, which is 18, so shake_x is entry 18 of this type.
     */
    public static final int shake_x = 0x7f040012;
    public static final int shake_y = 0x7f040013;
    public static final int slide_left_in = 0x7f040014;
    public static final int slide_left_out = 0x7f040015;
    public static final int slide_right_in = 0x7f040016;
    public static final int slide_right_out = 0x7f040017;
    public static final int tip = 0x7f040018;
}
