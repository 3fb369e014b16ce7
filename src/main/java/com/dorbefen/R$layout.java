/*
 * Gives each layout resource an integer ID starting with 0x7f03, the value a caller passes to the
 * platform to inflate that layout or set it as a screen's content. Unlike the other resource
 * classes, IDs here rise by exactly one per line, from 0x7f030000 (act_select_type) to 0x7f030092
 * (xlistview_header). Name order and ID order therefore coincide across all 147 entries. As
 * compile-time constants, the values can serve as switch case labels and are inlined into callers,
 * which keep the old numbers until rebuilt.
 */
package com.dorbefen;

/**
 * 自定义R文件：资源布局
 * 
 */
public final class R$layout {
    /**
     * First entry: 0x7f030000 splits into package 0x7f, type 0x03 and entry 0. Every later line
     * adds one, so a field's entry number is its position in this list counting from zero.
     */
    public static final int act_select_type = 0x7f030000;
    public static final int act_transaction_details = 0x7f030001;
    public static final int activity_aboat_shendun = 0x7f030002;
    public static final int activity_add_driver = 0x7f030003;
    public static final int activity_address_pio = 0x7f030004;
    public static final int activity_anima = 0x7f030005;
    public static final int activity_apply_invoice = 0x7f030006;
    public static final int activity_bind_coupon = 0x7f030007;
    public static final int activity_calculate_freight = 0x7f030008;
    public static final int activity_capture = 0x7f030009;
    public static final int activity_changecode = 0x7f03000a;
    public static final int activity_changecodenext = 0x7f03000b;
    public static final int activity_cityselect = 0x7f03000c;
    public static final int activity_comment = 0x7f03000d;
    /**
     * activity_comment (0x0d) and activity_comment_new (0x0e) are separate layouts with separate
     * IDs. Moving a screen from one to the other means changing which field it passes.
     */
    public static final int activity_comment_new = 0x7f03000e;
    public static final int activity_common_driver = 0x7f03000f;
    public static final int activity_coupon_list = 0x7f030010;
    public static final int activity_deliver_goods = 0x7f030011;
    /**
     * The three deliver_goods layouts, plain, first and second, are 0x11, 0x12 and 0x13.
     */
    public static final int activity_deliver_goods_first = 0x7f030012;
    public static final int activity_deliver_goods_second = 0x7f030013;
    public static final int activity_destination_list = 0x7f030014;
    public static final int activity_dopay = 0x7f030015;
    public static final int activity_edit_person_info = 0x7f030016;
    public static final int activity_exchange_details = 0x7f030017;
    public static final int activity_exchangegood = 0x7f030018;
    public static final int activity_feedback = 0x7f030019;
    public static final int activity_findpasswordnew = 0x7f03001a;
    public static final int activity_findpasswordverify = 0x7f03001b;
    public static final int activity_hisgoodslist = 0x7f03001c;
    /**
     * Check of the position rule: activity_home is at position 29, and 29 is 0x1d.
     */
    public static final int activity_home = 0x7f03001d;
    public static final int activity_identify = 0x7f03001e;
    public static final int activity_invite_friend = 0x7f03001f;
    public static final int activity_login = 0x7f030020;
    public static final int activity_move_house = 0x7f030021;
    public static final int activity_my_2d_code = 0x7f030022;
    public static final int activity_mygrade = 0x7f030023;
    public static final int activity_myintegral = 0x7f030024;
    public static final int activity_notification_center = 0x7f030025;
    public static final int activity_order_instantaneity = 0x7f030026;
    /**
     * The order screens run from 0x26 to 0x2b. activity_orderform comes last at 0x2b because the
     * underscore sorts before f.
     */
    public static final int activity_order_list = 0x7f030027;
    public static final int activity_order_money_info = 0x7f030028;
    public static final int activity_order_path = 0x7f030029;
    public static final int activity_order_trace = 0x7f03002a;
    public static final int activity_orderform = 0x7f03002b;
    public static final int activity_personal_info = 0x7f03002c;
    public static final int activity_private_test = 0x7f03002d;
    public static final int activity_quick_navigate = 0x7f03002e;
    public static final int activity_rcmdriver = 0x7f03002f;
    public static final int activity_recommend = 0x7f030030;
    public static final int activity_register = 0x7f030031;
    public static final int activity_scan2d = 0x7f030032;
    public static final int activity_sdhelp = 0x7f030033;
    public static final int activity_sdintroduce = 0x7f030034;
    public static final int activity_select_driver = 0x7f030035;
    public static final int activity_set = 0x7f030036;
    public static final int activity_shop = 0x7f030037;
    /**
     * activity_shop (0x37) and activity_shop_new (0x38) are two distinct IDs, as are shop_exchange
     * (0x7f) and shop_exchange_new (0x80) below.
     */
    public static final int activity_shop_new = 0x7f030038;
    public static final int activity_short_cut_first = 0x7f030039;
    public static final int activity_short_cut_preview = 0x7f03003a;
    public static final int activity_short_cut_second = 0x7f03003b;
    public static final int activity_short_edit = 0x7f03003c;
    public static final int activity_title = 0x7f03003d;
    public static final int activity_wait_for_order = 0x7f03003e;
    public static final int activity_withdrawcash = 0x7f03003f;
    public static final int activty_driver_near = 0x7f030040;
    /**
     * alert_dialog (0x41) and alert_dialog_icon (0x42) follow the block of names beginning with
     * act, which spans 0x00 to 0x40.
     */
    public static final int alert_dialog = 0x7f030041;
    public static final int alert_dialog_icon = 0x7f030042;
    public static final int blank_page = 0x7f030043;
    public static final int destination_item = 0x7f030044;
    public static final int destination_item_preview = 0x7f030045;
    public static final int dialog_call_service = 0x7f030046;
    public static final int dialog_network = 0x7f030047;
    public static final int dialog_pay_mode = 0x7f030048;
    public static final int dialog_photo_menu = 0x7f030049;
    public static final int dialog_shortcut = 0x7f03004a;
    public static final int dialog_singlechoice = 0x7f03004b;
    public static final int dialog_volume = 0x7f03004c;
    public static final int diolog_date = 0x7f03004d;
    public static final int exitanswerdialog = 0x7f03004e;
    public static final int findpassword = 0x7f03004f;
    /**
     * The six fragment_ layouts occupy 0x50 to 0x55.
     */
    public static final int fragment_banner = 0x7f030050;
    public static final int fragment_company_iden = 0x7f030051;
    public static final int fragment_map_path = 0x7f030052;
    public static final int fragment_notification = 0x7f030053;
    public static final int fragment_personal_iden = 0x7f030054;
    public static final int fragment_time_path = 0x7f030055;
    /**
     * item (0x56) is the bare name. item_award_log and the other item_ layouts are separate IDs
     * that follow it, 0x57 to 0x69.
     */
    public static final int item = 0x7f030056;
    public static final int item_award_log = 0x7f030057;
    public static final int item_cityselect = 0x7f030058;
    public static final int item_common_address = 0x7f030059;
    public static final int item_common_driver = 0x7f03005a;
    public static final int item_copy_order = 0x7f03005b;
    public static final int item_coupon = 0x7f03005c;
    public static final int item_gv_truck = 0x7f03005d;
    public static final int item_gv_truck_move = 0x7f03005e;
    public static final int item_hisgoodslist = 0x7f03005f;
    public static final int item_notification = 0x7f030060;
    public static final int item_order_form = 0x7f030061;
    public static final int item_order_form_invoice = 0x7f030062;
    public static final int item_pay_mode = 0x7f030063;
    public static final int item_receiver = 0x7f030064;
    public static final int item_select_driver = 0x7f030065;
    public static final int item_servicedriverlist = 0x7f030066;
    public static final int item_shoplist = 0x7f030067;
    public static final int item_time_path = 0x7f030068;
    public static final int item_truck_type = 0x7f030069;
    public static final int layout_address_sugestion = 0x7f03006a;
    public static final int layout_autotext = 0x7f03006b;
    public static final int layout_deliver_overhead_info = 0x7f03006c;
    public static final int layout_driver_distence_time = 0x7f03006d;
    public static final int layout_driver_introduce = 0x7f03006e;
    public static final int layout_exception = 0x7f03006f;
    public static final int layout_gallery = 0x7f030070;
    public static final int layout_home_address = 0x7f030071;
    public static final int layout_popupwindow_onekey = 0x7f030072;
    public static final int layout_popupwindow_truck = 0x7f030073;
    public static final int layout_screen_adv = 0x7f030074;
    public static final int layout_superman_reminder = 0x7f030075;
    /**
     * The three layout_wait_order fields are 0x76, 0x77 and 0x78 in line order.
     */
    public static final int layout_wait_order = 0x7f030076;
    public static final int layout_wait_order_call = 0x7f030077;
    public static final int layout_wait_order_less = 0x7f030078;
    public static final int layout_xgnotice = 0x7f030079;
    /**
     * menu_frame_left, menu_home and menu_left take 0x7a to 0x7c.
     */
    public static final int menu_frame_left = 0x7f03007a;
    public static final int menu_home = 0x7f03007b;
    public static final int menu_left = 0x7f03007c;
    public static final int pay_result = 0x7f03007d;
    public static final int select_media = 0x7f03007e;
    public static final int shop_exchange = 0x7f03007f;
    public static final int shop_exchange_new = 0x7f030080;
    public static final int shortcut_item = 0x7f030081;
    public static final int show_dialog = 0x7f030082;
    public static final int singlechoice_item = 0x7f030083;
    /**
     * The six skyblue_ layouts hold the consecutive entries 0x84 to 0x89.
     */
    public static final int skyblue_editpage = 0x7f030084;
    public static final int skyblue_editpage_at_layout = 0x7f030085;
    public static final int skyblue_editpage_inc_image_layout = 0x7f030086;
    public static final int skyblue_share_actionbar = 0x7f030087;
    public static final int skyblue_share_platform_list = 0x7f030088;
    public static final int skyblue_share_platform_list_item = 0x7f030089;
    public static final int sliding_home = 0x7f03008a;
    /**
     * sliding_home (0x8a) comes before slidingmenumain (0x8b) because the underscore sorts before
     * m.
     */
    public static final int slidingmenumain = 0x7f03008b;
    public static final int title_deliver_goods = 0x7f03008c;
    public static final int title_home = 0x7f03008d;
    public static final int title_register = 0x7f03008e;
    public static final int transaction_item = 0x7f03008f;
    /**
     * view_toast is 0x90; the two xlistview layouts after it close the list at 0x91 and 0x92.
     */
    public static final int view_toast = 0x7f030090;
    public static final int xlistview_footer = 0x7f030091;
    /**
     * Last field: 0x92 is 146, and counting entry 0 gives 147 layouts.
     */
    public static final int xlistview_header = 0x7f030092;
}
