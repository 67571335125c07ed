/*
 * Holds integer identifiers for the app's mipmap image resources, one public static final int per
 * image, in the form Android code passes to resource-loading calls. Each identifier shares the
 * upper half 0x7f0e, and the lower 16 bits count up from 0x0000 by one per field in declaration
 * order. No methods or mutable state exist, so callers only read these fields and hand them to
 * view or resource APIs. Because each field is a compile-time constant, Java copies its value into
 * any class that reads it, so those classes must be rebuilt whenever a value here changes.
 */
package com.pelrotia.pott;

/**
 * Declared final so it cannot be subclassed. Callers use it only through its static fields and
 * never need an instance.
 */
public final class R$mipmap
{
    /**
     * The first constant is the base of the sequence: it has lower half 0x0000, and each later
     * field adds one. For example, card_share_title_year a few lines down sits ten fields after
     * this one and holds 0x7f0e000a.
     */
    public static final int add_locatin = 0x7f0e0000;
    public static final int album_location_tip = 0x7f0e0001;
    /**
     * The value follows from position alone, never from the name. Inserting a field above this
     * line without renumbering would give two names the same identifier.
     */
    public static final int back_gray_switch_btn2 = 0x7f0e0002;
    public static final int badge_bg_2 = 0x7f0e0003;
    public static final int badge_notify_banner = 0x7f0e0004;
    public static final int bt_play_back_light = 0x7f0e0005;
    public static final int bt_play_loop_light = 0x7f0e0006;
    public static final int bt_play_normal_light = 0x7f0e0007;
    /**
     * The card_ names come right after bt_play_ because fields are listed in name order. Their
     * values stay consecutive, 0x0008 through 0x000b, even where names from unrelated screens sit
     * side by side.
     */
    public static final int card_sahua = 0x7f0e0008;
    public static final int card_share_day_tip = 0x7f0e0009;
    public static final int card_share_title_year = 0x7f0e000a;
    public static final int card_shera_month_head = 0x7f0e000b;
    /**
     * checkbox_checked and checkbox_normal are a pair with adjacent values (0x000c, 0x000d). Code
     * that swaps between them on a state change can only rely on the two names, not on their
     * numeric distance.
     */
    public static final int checkbox_checked = 0x7f0e000c;
    public static final int checkbox_normal = 0x7f0e000d;
    public static final int clear_black = 0x7f0e000e;
    public static final int clear_new = 0x7f0e000f;
    public static final int comment_tips = 0x7f0e0010;
    /**
     * The common_icon_ run is long and in name order, so related images such as the map_clicked /
     * map_normal and user_clicked / user_normal pairs land next to each other with values that
     * differ by one.
     */
    public static final int common_icon_add = 0x7f0e0011;
    public static final int common_icon_add_black = 0x7f0e0012;
    public static final int common_icon_black = 0x7f0e0013;
    public static final int common_icon_black_back = 0x7f0e0014;
    public static final int common_icon_bottom_pull = 0x7f0e0015;
    public static final int common_icon_camera = 0x7f0e0016;
    public static final int common_icon_circle = 0x7f0e0017;
    public static final int common_icon_contents = 0x7f0e0018;
    public static final int common_icon_contents_gray = 0x7f0e0019;
    public static final int common_icon_dialog_loading = 0x7f0e001a;
    public static final int common_icon_favorites = 0x7f0e001b;
    public static final int common_icon_heart_black = 0x7f0e001c;
    public static final int common_icon_hot = 0x7f0e001d;
    public static final int common_icon_hot_normal = 0x7f0e001e;
    public static final int common_icon_info = 0x7f0e001f;
    public static final int common_icon_location = 0x7f0e0020;
    public static final int common_icon_man = 0x7f0e0021;
    public static final int common_icon_map = 0x7f0e0022;
    public static final int common_icon_map_clicked = 0x7f0e0023;
    public static final int common_icon_map_normal = 0x7f0e0024;
    public static final int common_icon_marker_point = 0x7f0e0025;
    public static final int common_icon_marker_point_black = 0x7f0e0026;
    public static final int common_icon_more = 0x7f0e0027;
    public static final int common_icon_ok = 0x7f0e0028;
    public static final int common_icon_pinglun = 0x7f0e0029;
    public static final int common_icon_setting = 0x7f0e002a;
    public static final int common_icon_settings = 0x7f0e002b;
    public static final int common_icon_user_clicked = 0x7f0e002c;
    public static final int common_icon_user_normal = 0x7f0e002d;
    public static final int common_icon_women = 0x7f0e002e;
    public static final int common_icon_women_black = 0x7f0e002f;
    public static final int common_iocn_heart_black = 0x7f0e0030;
    /**
     * Each crop_ name comes as a _gray and a _light variant with consecutive values, gray first
     * because it sorts before light. Names with digits sort by character, so crop_16_9 precedes
     * crop_1_1: the character '6' sorts before '_'.
     */
    public static final int crop_16_9_gray = 0x7f0e0031;
    public static final int crop_16_9_light = 0x7f0e0032;
    public static final int crop_1_1_gray = 0x7f0e0033;
    public static final int crop_1_1_light = 0x7f0e0034;
    public static final int crop_1_gray = 0x7f0e0035;
    public static final int crop_1_light = 0x7f0e0036;
    public static final int crop_3_4_gray = 0x7f0e0037;
    public static final int crop_3_4_light = 0x7f0e0038;
    public static final int crop_4_3_gray = 0x7f0e0039;
    public static final int crop_4_3_light = 0x7f0e003a;
    public static final int crop_9_16_gray = 0x7f0e003b;
    public static final int crop_9_16_light = 0x7f0e003c;
    public static final int gf_ic_preview = 0x7f0e003d;
    public static final int grid_camera = 0x7f0e003e;
    /**
     * guide_bg_0 through guide_bg_3 are four consecutive identifiers (0x003f to 0x0042). Code that
     * walks them by adding an index to guide_bg_0 depends on no other field ever landing between
     * them.
     */
    public static final int guide_bg_0 = 0x7f0e003f;
    public static final int guide_bg_1 = 0x7f0e0040;
    public static final int guide_bg_2 = 0x7f0e0041;
    public static final int guide_bg_3 = 0x7f0e0042;
    public static final int guide_icon_next = 0x7f0e0043;
    public static final int guide_nocontent = 0x7f0e0044;
    public static final int guide_phone = 0x7f0e0045;
    public static final int guide_wx = 0x7f0e0046;
    public static final int hobby_task = 0x7f0e0047;
    public static final int ic_arrow_loading = 0x7f0e0048;
    public static final int ic_arrow_right_gray = 0x7f0e0049;
    public static final int ic_attention_rec_tips = 0x7f0e004a;
    public static final int ic_black_4_radius_bg = 0x7f0e004b;
    public static final int ic_chat_group_tips = 0x7f0e004c;
    public static final int ic_daily_comment = 0x7f0e004d;
    public static final int ic_daily_location = 0x7f0e004e;
    public static final int ic_delete_history = 0x7f0e004f;
    public static final int ic_edit_completely = 0x7f0e0050;
    public static final int ic_empty_comment = 0x7f0e0051;
    public static final int ic_empty_pic = 0x7f0e0052;
    public static final int ic_filter_reset = 0x7f0e0053;
    public static final int ic_folder_check = 0x7f0e0054;
    public static final int ic_gf_back = 0x7f0e0055;
    public static final int ic_gf_camera = 0x7f0e0056;
    public static final int ic_gf_clear = 0x7f0e0057;
    public static final int ic_gf_crop = 0x7f0e0058;
    public static final int ic_gf_default_photo = 0x7f0e0059;
    public static final int ic_gf_done = 0x7f0e005a;
    public static final int ic_gf_rotate = 0x7f0e005b;
    public static final int ic_gray_arrow_right = 0x7f0e005c;
    public static final int ic_group_chat_add = 0x7f0e005d;
    public static final int ic_guide_small_cornor_bg_white_6 = 0x7f0e005e;
    public static final int ic_guide_small_cornor_bg_yellow_6 = 0x7f0e005f;
    public static final int ic_history_topics = 0x7f0e0060;
    public static final int ic_hobby_select = 0x7f0e0061;
    public static final int ic_hobby_title = 0x7f0e0062;
    public static final int ic_label_add = 0x7f0e0063;
    public static final int ic_label_tips = 0x7f0e0064;
    /**
     * ic_launcher and ic_launcher_round are the conventional Android names for the launcher image
     * and its round variant. Renaming them breaks any manifest entry that refers to them by name.
     */
    public static final int ic_launcher = 0x7f0e0065;
    public static final int ic_launcher_round = 0x7f0e0066;
    public static final int ic_loading = 0x7f0e0067;
    public static final int ic_loading_arrow = 0x7f0e0068;
    public static final int ic_loading_arrow_down = 0x7f0e0069;
    public static final int ic_loc_point = 0x7f0e006a;
    public static final int ic_local_location = 0x7f0e006b;
    public static final int ic_local_mark = 0x7f0e006c;
    public static final int ic_local_recommend_call = 0x7f0e006d;
    public static final int ic_local_recommend_pic = 0x7f0e006e;
    public static final int ic_local_sahre = 0x7f0e006f;
    public static final int ic_local_upload = 0x7f0e0070;
    public static final int ic_location_circle = 0x7f0e0071;
    public static final int ic_location_map = 0x7f0e0072;
    public static final int ic_map_bottom_slider_mask = 0x7f0e0073;
    public static final int ic_map_navigation = 0x7f0e0074;
    public static final int ic_mark_city = 0x7f0e0075;
    public static final int ic_mark_selected = 0x7f0e0076;
    public static final int ic_mark_tips = 0x7f0e0077;
    public static final int ic_mark_unselected = 0x7f0e0078;
    public static final int ic_marker_right = 0x7f0e0079;
    public static final int ic_navigation = 0x7f0e007a;
    public static final int ic_net_error = 0x7f0e007b;
    public static final int ic_new_marker = 0x7f0e007c;
    public static final int ic_orige_point = 0x7f0e007d;
    public static final int ic_orige_ppoint = 0x7f0e007e;
    /**
     * Every ic_ field sorts ahead of every icon_ field, because the third character '_' comes
     * before 'o'. That is why this whole ic_ block precedes the icon_ block even though both
     * prefixes start the same way.
     */
    public static final int ic_pic_little = 0x7f0e007f;
    public static final int ic_pic_visible_self = 0x7f0e0080;
    public static final int ic_reg_camera = 0x7f0e0081;
    public static final int ic_right_white_arror = 0x7f0e0082;
    public static final int ic_rotate_90 = 0x7f0e0083;
    public static final int ic_rotate_reset = 0x7f0e0084;
    public static final int ic_share_add_friend = 0x7f0e0085;
    public static final int ic_share_bottom_desc = 0x7f0e0086;
    public static final int ic_share_chage_bc = 0x7f0e0087;
    public static final int ic_share_circle = 0x7f0e0088;
    public static final int ic_share_circle_label = 0x7f0e0089;
    public static final int ic_share_frend_location = 0x7f0e008a;
    public static final int ic_share_friend = 0x7f0e008b;
    public static final int ic_share_friend_bc = 0x7f0e008c;
    public static final int ic_share_friend_label = 0x7f0e008d;
    public static final int ic_share_header = 0x7f0e008e;
    public static final int ic_share_local_circle = 0x7f0e008f;
    public static final int ic_share_location = 0x7f0e0090;
    public static final int ic_share_pott = 0x7f0e0091;
    public static final int ic_share_pott_logo = 0x7f0e0092;
    public static final int ic_share_save = 0x7f0e0093;
    public static final int ic_share_text_collection = 0x7f0e0094;
    public static final int ic_share_text_label = 0x7f0e0095;
    public static final int ic_share_text_local = 0x7f0e0096;
    public static final int ic_share_text_pic = 0x7f0e0097;
    public static final int ic_share_top_header = 0x7f0e0098;
    /**
     * ic_shop_finder1 through ic_shop_finder6 hold 0x0099 to 0x009e, six values in a row, with
     * ic_shop_finder_welcome at 0x009f right after them because the digits sort before '_'.
     */
    public static final int ic_shop_finder1 = 0x7f0e0099;
    public static final int ic_shop_finder2 = 0x7f0e009a;
    public static final int ic_shop_finder3 = 0x7f0e009b;
    public static final int ic_shop_finder4 = 0x7f0e009c;
    public static final int ic_shop_finder5 = 0x7f0e009d;
    public static final int ic_shop_finder6 = 0x7f0e009e;
    public static final int ic_shop_finder_welcome = 0x7f0e009f;
    public static final int ic_shopping_share = 0x7f0e00a0;
    public static final int ic_single_column = 0x7f0e00a1;
    public static final int ic_single_column_pressed = 0x7f0e00a2;
    public static final int ic_tag_corver = 0x7f0e00a3;
    public static final int ic_tag_tips = 0x7f0e00a4;
    public static final int ic_tips_mark = 0x7f0e00a5;
    public static final int ic_tri_bottom = 0x7f0e00a6;
    public static final int ic_two_column = 0x7f0e00a7;
    public static final int ic_two_column_pressed = 0x7f0e00a8;
    public static final int ic_upload_eye_private = 0x7f0e00a9;
    public static final int ic_user_pos_pic_tips = 0x7f0e00aa;
    public static final int ic_video_audio = 0x7f0e00ab;
    /**
     * The ic_video_play_ group pairs each plain name with a _light name. For example,
     * ic_video_play_back is 0x00b1 and ic_video_play_back_light is 0x00b2.
     */
    public static final int ic_video_big = 0x7f0e00ac;
    public static final int ic_video_filter_bt = 0x7f0e00ad;
    public static final int ic_video_filter_bt_unselect = 0x7f0e00ae;
    public static final int ic_video_mute = 0x7f0e00af;
    public static final int ic_video_play = 0x7f0e00b0;
    public static final int ic_video_play_back = 0x7f0e00b1;
    public static final int ic_video_play_back_light = 0x7f0e00b2;
    public static final int ic_video_play_model = 0x7f0e00b3;
    public static final int ic_video_play_model_light = 0x7f0e00b4;
    public static final int ic_video_play_normal = 0x7f0e00b5;
    public static final int ic_video_play_normal_light = 0x7f0e00b6;
    public static final int ic_wann_go_to = 0x7f0e00b7;
    public static final int ic_want_to_b_background = 0x7f0e00b8;
    public static final int ic_want_to_go_bg_w = 0x7f0e00b9;
    public static final int ic_want_to_go_bg_y = 0x7f0e00ba;
    public static final int ic_want_to_go_tips_less = 0x7f0e00bb;
    public static final int ic_want_to_tips = 0x7f0e00bc;
    public static final int ic_want_to_tips_empty = 0x7f0e00bd;
    public static final int ic_wantt_go_sort = 0x7f0e00be;
    public static final int ic_water_mark_icon = 0x7f0e00bf;
    public static final int ic_water_mark_pott = 0x7f0e00c0;
    public static final int ic_white_4_radius_bg = 0x7f0e00c1;
    public static final int ic_white_arrow_right = 0x7f0e00c2;
    /**
     * The field named icon_ with nothing after the underscore sorts before every other icon_ name,
     * so it opens the icon_ block at 0x00c3.
     */
    public static final int icon_ = 0x7f0e00c3;
    public static final int icon_activity_share_invite = 0x7f0e00c4;
    public static final int icon_add_big = 0x7f0e00c5;
    public static final int icon_add_done = 0x7f0e00c6;
    public static final int icon_add_ok = 0x7f0e00c7;
    public static final int icon_add_photo = 0x7f0e00c8;
    public static final int icon_adjust_normal = 0x7f0e00c9;
    public static final int icon_adjust_pressed = 0x7f0e00ca;
    public static final int icon_alpha_switch = 0x7f0e00cb;
    public static final int icon_arrow_down = 0x7f0e00cc;
    public static final int icon_arrow_small = 0x7f0e00cd;
    public static final int icon_at_comment = 0x7f0e00ce;
    public static final int icon_at_pic_upload = 0x7f0e00cf;
    public static final int icon_attention_add = 0x7f0e00d0;
    public static final int icon_back = 0x7f0e00d1;
    public static final int icon_badge_can_get = 0x7f0e00d2;
    public static final int icon_badge_detail_bg = 0x7f0e00d3;
    public static final int icon_badge_new = 0x7f0e00d4;
    public static final int icon_badge_new_tip = 0x7f0e00d5;
    public static final int icon_badge_task = 0x7f0e00d6;
    /**
     * The icon_badge_upload_ numbers sort as text, not as quantities: 10 (0x00d7), 100 (0x00d8),
     * 30 (0x00d9), 5 (0x00da), 50 (0x00db). Code that picks one of these from a count must map
     * each count to its field by name, not by the order of these values.
     */
    public static final int icon_badge_upload_10 = 0x7f0e00d7;
    public static final int icon_badge_upload_100 = 0x7f0e00d8;
    public static final int icon_badge_upload_30 = 0x7f0e00d9;
    public static final int icon_badge_upload_5 = 0x7f0e00da;
    public static final int icon_badge_upload_50 = 0x7f0e00db;
    public static final int icon_band_user_tag = 0x7f0e00dc;
    public static final int icon_beauty_normal = 0x7f0e00dd;
    public static final int icon_beauty_pressed = 0x7f0e00de;
    public static final int icon_better_location = 0x7f0e00df;
    public static final int icon_big_add = 0x7f0e00e0;
    public static final int icon_big_view = 0x7f0e00e1;
    public static final int icon_black_bg = 0x7f0e00e2;
    public static final int icon_black_ok = 0x7f0e00e3;
    public static final int icon_blue_down_triangle = 0x7f0e00e4;
    public static final int icon_blue_ok = 0x7f0e00e5;
    public static final int icon_braces_left = 0x7f0e00e6;
    public static final int icon_braces_right = 0x7f0e00e7;
    public static final int icon_business_tag = 0x7f0e00e8;
    public static final int icon_calendar = 0x7f0e00e9;
    public static final int icon_calendar_no_bt = 0x7f0e00ea;
    public static final int icon_camera = 0x7f0e00eb;
    public static final int icon_camera_float_btn = 0x7f0e00ec;
    public static final int icon_camera_switch = 0x7f0e00ed;
    public static final int icon_card_bg = 0x7f0e00ee;
    public static final int icon_card_city = 0x7f0e00ef;
    public static final int icon_card_line = 0x7f0e00f0;
    /**
     * The icon_chat_ run spans 0x00f1 to 0x00fc. Its _normal / _pressed pair is split by
     * icon_chat_pic_down because 'pi' sorts between 'no' and 'pr'.
     */
    public static final int icon_chat_audio = 0x7f0e00f1;
    public static final int icon_chat_button = 0x7f0e00f2;
    public static final int icon_chat_count_tip = 0x7f0e00f3;
    public static final int icon_chat_delete = 0x7f0e00f4;
    public static final int icon_chat_emoji = 0x7f0e00f5;
    public static final int icon_chat_image = 0x7f0e00f6;
    public static final int icon_chat_list = 0x7f0e00f7;
    public static final int icon_chat_long_button = 0x7f0e00f8;
    public static final int icon_chat_normal = 0x7f0e00f9;
    public static final int icon_chat_pic_down = 0x7f0e00fa;
    public static final int icon_chat_pressed = 0x7f0e00fb;
    public static final int icon_chat_tip_tag = 0x7f0e00fc;
    public static final int icon_check = 0x7f0e00fd;
    public static final int icon_check_phone_num = 0x7f0e00fe;
    /**
     * icon_cicle_black and icon_circle_black are separate fields with different values (0x00ff and
     * 0x0100). Code that uses one does not get the image of the other.
     */
    public static final int icon_cicle_black = 0x7f0e00ff;
    public static final int icon_circle_black = 0x7f0e0100;
    public static final int icon_circle_blue = 0x7f0e0101;
    public static final int icon_clear = 0x7f0e0102;
    public static final int icon_clear_black = 0x7f0e0103;
    public static final int icon_clear_black_bg = 0x7f0e0104;
    public static final int icon_clear_black_new = 0x7f0e0105;
    public static final int icon_clear_push_new = 0x7f0e0106;
    public static final int icon_clear_video = 0x7f0e0107;
    public static final int icon_close = 0x7f0e0108;
    public static final int icon_close_activity = 0x7f0e0109;
    public static final int icon_close_card = 0x7f0e010a;
    public static final int icon_coming_soon = 0x7f0e010b;
    public static final int icon_comment_reply = 0x7f0e010c;
    public static final int icon_common_back_white = 0x7f0e010d;
    public static final int icon_contact = 0x7f0e010e;
    public static final int icon_contact_new = 0x7f0e010f;
    public static final int icon_current_location = 0x7f0e0110;
    public static final int icon_delete_black = 0x7f0e0111;
    public static final int icon_delete_gray = 0x7f0e0112;
    public static final int icon_delte_bg_black = 0x7f0e0113;
    public static final int icon_desc_add = 0x7f0e0114;
    public static final int icon_desc_box = 0x7f0e0115;
    public static final int icon_desc_clear = 0x7f0e0116;
    public static final int icon_desc_point = 0x7f0e0117;
    public static final int icon_detail_share = 0x7f0e0118;
    public static final int icon_detelte_gray = 0x7f0e0119;
    public static final int icon_dialog_push_open = 0x7f0e011a;
    public static final int icon_douyin_share = 0x7f0e011b;
    public static final int icon_down = 0x7f0e011c;
    public static final int icon_down_arrow = 0x7f0e011d;
    public static final int icon_down_invite = 0x7f0e011e;
    public static final int icon_down_local = 0x7f0e011f;
    public static final int icon_draft_button = 0x7f0e0120;
    public static final int icon_dy_share_gray = 0x7f0e0121;
    public static final int icon_each_attention = 0x7f0e0122;
    public static final int icon_edit = 0x7f0e0123;
    public static final int icon_edit_clear = 0x7f0e0124;
    public static final int icon_edit_crop = 0x7f0e0125;
    public static final int icon_edit_eye = 0x7f0e0126;
    public static final int icon_edit_face = 0x7f0e0127;
    public static final int icon_edit_right = 0x7f0e0128;
    public static final int icon_edit_rotate = 0x7f0e0129;
    public static final int icon_edit_white = 0x7f0e012a;
    public static final int icon_error = 0x7f0e012b;
    public static final int icon_error_tip = 0x7f0e012c;
    /**
     * The icon_filter_ fields include several state pairs, such as _normal / _pressed. As
     * elsewhere, a pair need not be adjacent when another name sorts between them, here
     * icon_filter_origin.
     */
    public static final int icon_filter = 0x7f0e012d;
    public static final int icon_filter_arrow_donw = 0x7f0e012e;
    public static final int icon_filter_arrow_donw_normal = 0x7f0e012f;
    public static final int icon_filter_bg = 0x7f0e0130;
    public static final int icon_filter_normal = 0x7f0e0131;
    public static final int icon_filter_origin = 0x7f0e0132;
    public static final int icon_filter_pressed = 0x7f0e0133;
    public static final int icon_filter_story = 0x7f0e0134;
    public static final int icon_find_friend_notify = 0x7f0e0135;
    public static final int icon_find_friend_pic = 0x7f0e0136;
    public static final int icon_find_guide_tip = 0x7f0e0137;
    public static final int icon_fm = 0x7f0e0138;
    public static final int icon_follow = 0x7f0e0139;
    public static final int icon_follow_guide_1 = 0x7f0e013a;
    public static final int icon_follow_guide_2 = 0x7f0e013b;
    public static final int icon_gold_more = 0x7f0e013c;
    public static final int icon_gray_circle = 0x7f0e013d;
    public static final int icon_group_chat_join = 0x7f0e013e;
    public static final int icon_group_member_add = 0x7f0e013f;
    public static final int icon_group_member_more = 0x7f0e0140;
    public static final int icon_heart_gray = 0x7f0e0141;
    public static final int icon_hobby_type = 0x7f0e0142;
    public static final int icon_holiday_first_line = 0x7f0e0143;
    public static final int icon_holiday_line_left = 0x7f0e0144;
    public static final int icon_holiday_line_right = 0x7f0e0145;
    public static final int icon_home_post_photo_tip = 0x7f0e0146;
    public static final int icon_home_recommend_tip = 0x7f0e0147;
    public static final int icon_hot_gray = 0x7f0e0148;
    public static final int icon_hot_light = 0x7f0e0149;
    public static final int icon_hot_recommend_banner_close = 0x7f0e014a;
    public static final int icon_im_label_tag = 0x7f0e014b;
    public static final int icon_im_location_tag = 0x7f0e014c;
    public static final int icon_image_place_holder = 0x7f0e014d;
    public static final int icon_invite = 0x7f0e014e;
    public static final int icon_is_video = 0x7f0e014f;
    public static final int icon_label = 0x7f0e0150;
    public static final int icon_label_circle_unselect = 0x7f0e0151;
    public static final int icon_label_item = 0x7f0e0152;
    public static final int icon_label_pic_upload = 0x7f0e0153;
    public static final int icon_label_point = 0x7f0e0154;
    public static final int icon_label_tips = 0x7f0e0155;
    public static final int icon_large_close_tip = 0x7f0e0156;
    public static final int icon_large_select_normal = 0x7f0e0157;
    public static final int icon_large_select_pressed = 0x7f0e0158;
    public static final int icon_like = 0x7f0e0159;
    public static final int icon_like_label_msg = 0x7f0e015a;
    public static final int icon_line3_white = 0x7f0e015b;
    public static final int icon_line_3_black = 0x7f0e015c;
    public static final int icon_loading = 0x7f0e015d;
    public static final int icon_loading_filter = 0x7f0e015e;
    public static final int icon_loc_not_find = 0x7f0e015f;
    public static final int icon_loc_point_black = 0x7f0e0160;
    public static final int icon_loc_point_new = 0x7f0e0161;
    public static final int icon_local_gray = 0x7f0e0162;
    public static final int icon_local_light = 0x7f0e0163;
    public static final int icon_local_pointer = 0x7f0e0164;
    public static final int icon_location = 0x7f0e0165;
    public static final int icon_location_has_permission = 0x7f0e0166;
    public static final int icon_location_no_permission = 0x7f0e0167;
    public static final int icon_location_tip = 0x7f0e0168;
    /**
     * The logo names carry their digits as plain text. Their order, 200x83 before 320x132, comes
     * from character sorting of those digits.
     */
    public static final int icon_logo_200x83 = 0x7f0e0169;
    public static final int icon_logo_320x132 = 0x7f0e016a;
    public static final int icon_long_follow = 0x7f0e016b;
    public static final int icon_long_unfollow = 0x7f0e016c;
    public static final int icon_make_video = 0x7f0e016d;
    public static final int icon_make_video_bg = 0x7f0e016e;
    public static final int icon_man_black = 0x7f0e016f;
    public static final int icon_map_location = 0x7f0e0170;
    public static final int icon_map_lock = 0x7f0e0171;
    public static final int icon_map_notify = 0x7f0e0172;
    public static final int icon_map_point_add = 0x7f0e0173;
    public static final int icon_map_point_big = 0x7f0e0174;
    public static final int icon_map_point_small = 0x7f0e0175;
    public static final int icon_map_share = 0x7f0e0176;
    public static final int icon_map_share_with_text = 0x7f0e0177;
    public static final int icon_map_title_no_ainm = 0x7f0e0178;
    public static final int icon_map_white_point = 0x7f0e0179;
    /**
     * icon_mapshare_face_0 through icon_mapshare_face_5 are six consecutive values from 0x017a to
     * 0x017f. An index from 0 to 5 added to the first gives the matching field. A value outside
     * that range would reach icon_mark or an earlier field instead.
     */
    public static final int icon_mapshare_face_0 = 0x7f0e017a;
    public static final int icon_mapshare_face_1 = 0x7f0e017b;
    public static final int icon_mapshare_face_2 = 0x7f0e017c;
    public static final int icon_mapshare_face_3 = 0x7f0e017d;
    public static final int icon_mapshare_face_4 = 0x7f0e017e;
    public static final int icon_mapshare_face_5 = 0x7f0e017f;
    public static final int icon_mark = 0x7f0e0180;
    public static final int icon_mark_black = 0x7f0e0181;
    public static final int icon_mark_gray = 0x7f0e0182;
    public static final int icon_mark_light = 0x7f0e0183;
    public static final int icon_mark_no_bg = 0x7f0e0184;
    public static final int icon_marker_location_bg = 0x7f0e0185;
    public static final int icon_marker_mark = 0x7f0e0186;
    public static final int icon_moment_point = 0x7f0e0187;
    public static final int icon_more_button = 0x7f0e0188;
    public static final int icon_more_location = 0x7f0e0189;
    public static final int icon_more_pic_tag = 0x7f0e018a;
    public static final int icon_multi_select = 0x7f0e018b;
    public static final int icon_multi_unselect = 0x7f0e018c;
    public static final int icon_new_filter_tip = 0x7f0e018d;
    public static final int icon_new_message_tip = 0x7f0e018e;
    /**
     * icon_no_1 sorts before icon_none_comment_tip because '_' comes before 'n'. Its value,
     * 0x018f, again reflects only its place in the list.
     */
    public static final int icon_no_1 = 0x7f0e018f;
    public static final int icon_none_comment_tip = 0x7f0e0190;
    public static final int icon_normal_check_box = 0x7f0e0191;
    public static final int icon_normal_protocol_check_box = 0x7f0e0192;
    public static final int icon_notify = 0x7f0e0193;
    public static final int icon_notify_download = 0x7f0e0194;
    public static final int icon_notify_has_permission = 0x7f0e0195;
    public static final int icon_notify_no_permission = 0x7f0e0196;
    public static final int icon_notify_praise = 0x7f0e0197;
    public static final int icon_notify_push = 0x7f0e0198;
    /**
     * icon_notify_type_17 is the only numbered icon_notify_ name. Its value, 0x0199, is unrelated
     * to the 17 in its name.
     */
    public static final int icon_notify_type_17 = 0x7f0e0199;
    public static final int icon_oauth_login_bottom = 0x7f0e019a;
    public static final int icon_official_qr_code = 0x7f0e019b;
    public static final int icon_official_qr_code_large = 0x7f0e019c;
    public static final int icon_ok_no_bg = 0x7f0e019d;
    public static final int icon_open_contact = 0x7f0e019e;
    public static final int icon_orige_point = 0x7f0e019f;
    public static final int icon_pause_white = 0x7f0e01a0;
    public static final int icon_pen = 0x7f0e01a1;
    public static final int icon_person = 0x7f0e01a2;
    public static final int icon_photo_angle = 0x7f0e01a3;
    public static final int icon_photo_can_upload = 0x7f0e01a4;
    public static final int icon_photo_crop = 0x7f0e01a5;
    public static final int icon_photo_edit = 0x7f0e01a6;
    public static final int icon_photo_edit_back = 0x7f0e01a7;
    public static final int icon_photo_filter = 0x7f0e01a8;
    public static final int icon_photo_has_permission = 0x7f0e01a9;
    public static final int icon_photo_map = 0x7f0e01aa;
    public static final int icon_photo_new = 0x7f0e01ab;
    public static final int icon_photo_no_permission = 0x7f0e01ac;
    public static final int icon_photo_scale = 0x7f0e01ad;
    public static final int icon_pic = 0x7f0e01ae;
    public static final int icon_pic_edit = 0x7f0e01af;
    public static final int icon_pint = 0x7f0e01b0;
    public static final int icon_placeholder_mark = 0x7f0e01b1;
    public static final int icon_placeholder_no_pic = 0x7f0e01b2;
    public static final int icon_play = 0x7f0e01b3;
    public static final int icon_play_white = 0x7f0e01b4;
    public static final int icon_point_card_map = 0x7f0e01b5;
    public static final int icon_point_line = 0x7f0e01b6;
    public static final int icon_point_white = 0x7f0e01b7;
    public static final int icon_pott_black = 0x7f0e01b8;
    public static final int icon_pott_group = 0x7f0e01b9;
    public static final int icon_profile_chat = 0x7f0e01ba;
    public static final int icon_profile_each_follow = 0x7f0e01bb;
    public static final int icon_profile_follow = 0x7f0e01bc;
    public static final int icon_profile_unfollow = 0x7f0e01bd;
    public static final int icon_protocol = 0x7f0e01be;
    public static final int icon_rec_close = 0x7f0e01bf;
    public static final int icon_rec_user_left = 0x7f0e01c0;
    public static final int icon_rec_user_right = 0x7f0e01c1;
    public static final int icon_recommend_location = 0x7f0e01c2;
    public static final int icon_recommend_location_black = 0x7f0e01c3;
    public static final int icon_recommend_location_small = 0x7f0e01c4;
    public static final int icon_red_now = 0x7f0e01c5;
    public static final int icon_refresh = 0x7f0e01c6;
    public static final int icon_right = 0x7f0e01c7;
    public static final int icon_right_desc = 0x7f0e01c8;
    public static final int icon_right_hot = 0x7f0e01c9;
    public static final int icon_right_with_bgf = 0x7f0e01ca;
    public static final int icon_route_share_default_style = 0x7f0e01cb;
    public static final int icon_sanjiao_right = 0x7f0e01cc;
    public static final int icon_sanjiao_white = 0x7f0e01cd;
    public static final int icon_search = 0x7f0e01ce;
    public static final int icon_select = 0x7f0e01cf;
    public static final int icon_select_circle = 0x7f0e01d0;
    public static final int icon_select_normal = 0x7f0e01d1;
    public static final int icon_select_pressed = 0x7f0e01d2;
    public static final int icon_select_protocol_check_box = 0x7f0e01d3;
    public static final int icon_selected = 0x7f0e01d4;
    public static final int icon_selection_location_tag = 0x7f0e01d5;
    public static final int icon_self_map = 0x7f0e01d6;
    public static final int icon_send_audio_guide = 0x7f0e01d7;
    public static final int icon_set_guide_pic = 0x7f0e01d8;
    public static final int icon_setting = 0x7f0e01d9;
    public static final int icon_setting_about_us = 0x7f0e01da;
    public static final int icon_setting_black_list = 0x7f0e01db;
    public static final int icon_setting_clear_cache = 0x7f0e01dc;
    public static final int icon_setting_download = 0x7f0e01dd;
    public static final int icon_setting_drafts = 0x7f0e01de;
    public static final int icon_setting_feedback = 0x7f0e01df;
    public static final int icon_setting_guide1 = 0x7f0e01e0;
    public static final int icon_setting_like_photos = 0x7f0e01e1;
    public static final int icon_setting_profile = 0x7f0e01e2;
    public static final int icon_setting_set = 0x7f0e01e3;
    public static final int icon_setting_topic = 0x7f0e01e4;
    public static final int icon_setting_want_to = 0x7f0e01e5;
    public static final int icon_share_activity_bg = 0x7f0e01e6;
    public static final int icon_share_activity_bottom = 0x7f0e01e7;
    public static final int icon_share_all = 0x7f0e01e8;
    public static final int icon_share_badge_bg = 0x7f0e01e9;
    public static final int icon_share_china = 0x7f0e01ea;
    public static final int icon_share_download = 0x7f0e01eb;
    public static final int icon_share_first_line = 0x7f0e01ec;
    public static final int icon_share_header_bar = 0x7f0e01ed;
    public static final int icon_share_header_bar_1 = 0x7f0e01ee;
    public static final int icon_share_header_bar_tran = 0x7f0e01ef;
    /**
     * The icon_share_holiday_ block keeps its numbered bottom variants in order, _1, _2, _3 at
     * 0x01f2 to 0x01f4, followed by _bottom_line because '_' sorts after the digits.
     */
    public static final int icon_share_holiday_avatar_bg = 0x7f0e01f0;
    public static final int icon_share_holiday_badge = 0x7f0e01f1;
    public static final int icon_share_holiday_bottom_1 = 0x7f0e01f2;
    public static final int icon_share_holiday_bottom_2 = 0x7f0e01f3;
    public static final int icon_share_holiday_bottom_3 = 0x7f0e01f4;
    public static final int icon_share_holiday_bottom_line = 0x7f0e01f5;
    public static final int icon_share_holiday_cloud = 0x7f0e01f6;
    public static final int icon_share_holiday_header_bar = 0x7f0e01f7;
    public static final int icon_share_holiday_line = 0x7f0e01f8;
    public static final int icon_share_holiday_maker = 0x7f0e01f9;
    public static final int icon_share_holiday_right_top = 0x7f0e01fa;
    public static final int icon_share_holiday_stars = 0x7f0e01fb;
    public static final int icon_share_holiday_two_stars = 0x7f0e01fc;
    public static final int icon_share_left_line = 0x7f0e01fd;
    public static final int icon_share_location = 0x7f0e01fe;
    public static final int icon_share_location_tag = 0x7f0e01ff;
    public static final int icon_share_map_bottom = 0x7f0e0200;
    public static final int icon_share_map_notify = 0x7f0e0201;
    public static final int icon_share_notify = 0x7f0e0202;
    public static final int icon_share_phone = 0x7f0e0203;
    public static final int icon_share_play_btn = 0x7f0e0204;
    public static final int icon_share_point = 0x7f0e0205;
    public static final int icon_share_recommend_location_bottom = 0x7f0e0206;
    public static final int icon_share_right_line = 0x7f0e0207;
    public static final int icon_share_small_progress = 0x7f0e0208;
    public static final int icon_share_spring_avatar_bg = 0x7f0e0209;
    public static final int icon_share_spring_header_bar = 0x7f0e020a;
    public static final int icon_share_star = 0x7f0e020b;
    public static final int icon_share_world = 0x7f0e020c;
    public static final int icon_share_wx = 0x7f0e020d;
    public static final int icon_share_wx_gray = 0x7f0e020e;
    public static final int icon_short_follow = 0x7f0e020f;
    public static final int icon_short_unfollow = 0x7f0e0210;
    public static final int icon_small_close_tip = 0x7f0e0211;
    public static final int icon_small_filter_normal = 0x7f0e0212;
    public static final int icon_small_filter_select = 0x7f0e0213;
    public static final int icon_small_play = 0x7f0e0214;
    /**
     * Each icon_sort_ option comes as a _normal and a _selected field one value apart, normal
     * first. For example, icon_sort_hot_normal is 0x0217 and icon_sort_hot_selected is 0x0218.
     */
    public static final int icon_sort_hight_to_low_normal = 0x7f0e0215;
    public static final int icon_sort_hight_to_low_selected = 0x7f0e0216;
    public static final int icon_sort_hot_normal = 0x7f0e0217;
    public static final int icon_sort_hot_selected = 0x7f0e0218;
    public static final int icon_sort_low_to_hight_normal = 0x7f0e0219;
    public static final int icon_sort_low_to_hight_selected = 0x7f0e021a;
    public static final int icon_sort_nearly_normal = 0x7f0e021b;
    public static final int icon_sort_nearly_selected = 0x7f0e021c;
    public static final int icon_sort_newly_normal = 0x7f0e021d;
    public static final int icon_sort_newly_selected = 0x7f0e021e;
    public static final int icon_sound_close = 0x7f0e021f;
    public static final int icon_sound_open = 0x7f0e0220;
    public static final int icon_spring_bottom_line = 0x7f0e0221;
    public static final int icon_spring_camera = 0x7f0e0222;
    /**
     * icon_spring_day_bg_1 to _3 are consecutive (0x0223 to 0x0225), the same layout as the other
     * numbered groups.
     */
    public static final int icon_spring_day_bg_1 = 0x7f0e0223;
    public static final int icon_spring_day_bg_2 = 0x7f0e0224;
    public static final int icon_spring_day_bg_3 = 0x7f0e0225;
    public static final int icon_spring_day_left = 0x7f0e0226;
    public static final int icon_spring_day_right = 0x7f0e0227;
    public static final int icon_spring_first_line = 0x7f0e0228;
    public static final int icon_spring_year_month_pic_bg = 0x7f0e0229;
    public static final int icon_stack_like = 0x7f0e022a;
    public static final int icon_submit_location = 0x7f0e022b;
    public static final int icon_swith_btn = 0x7f0e022c;
    /**
     * icon_tab4 comes before icon_tab_1_normal because '4' sorts ahead of '_'. The icon_tab_N_
     * names then follow as _normal / _select pairs, from 0x022e to 0x0233.
     */
    public static final int icon_tab4 = 0x7f0e022d;
    public static final int icon_tab_1_normal = 0x7f0e022e;
    public static final int icon_tab_1_select = 0x7f0e022f;
    public static final int icon_tab_2_normal = 0x7f0e0230;
    public static final int icon_tab_2_select = 0x7f0e0231;
    public static final int icon_tab_3_normal = 0x7f0e0232;
    public static final int icon_tab_3_select = 0x7f0e0233;
    public static final int icon_the_end = 0x7f0e0234;
    public static final int icon_timeline_feed = 0x7f0e0235;
    public static final int icon_tip_album = 0x7f0e0236;
    public static final int icon_tip_bubble_holiday = 0x7f0e0237;
    public static final int icon_tip_bubble_spring = 0x7f0e0238;
    public static final int icon_tip_bulb = 0x7f0e0239;
    public static final int icon_tip_home_location_model = 0x7f0e023a;
    public static final int icon_tip_like = 0x7f0e023b;
    public static final int icon_tips = 0x7f0e023c;
    public static final int icon_title_friend = 0x7f0e023d;
    public static final int icon_to_right = 0x7f0e023e;
    public static final int icon_to_right_black = 0x7f0e023f;
    public static final int icon_to_right_gray = 0x7f0e0240;
    public static final int icon_to_right_gray_2 = 0x7f0e0241;
    public static final int icon_topic_label = 0x7f0e0242;
    public static final int icon_unread_message_count = 0x7f0e0243;
    public static final int icon_up_arrow = 0x7f0e0244;
    /**
     * icon_update_location through icon_upload_refresh show that names sharing the prefix
     * 'icon_up' still sort letter by letter. 'da' sorts before 'lo', so the update name comes
     * first.
     */
    public static final int icon_update_location = 0x7f0e0245;
    public static final int icon_upload_delete = 0x7f0e0246;
    public static final int icon_upload_eye = 0x7f0e0247;
    public static final int icon_upload_fengmian = 0x7f0e0248;
    public static final int icon_upload_photo_tag = 0x7f0e0249;
    public static final int icon_upload_photo_tag_selected = 0x7f0e024a;
    public static final int icon_upload_refresh = 0x7f0e024b;
    public static final int icon_user_map_lock = 0x7f0e024c;
    public static final int icon_video_share_play = 0x7f0e024d;
    public static final int icon_video_to_big = 0x7f0e024e;
    public static final int icon_visit_door = 0x7f0e024f;
    public static final int icon_want_to_tag = 0x7f0e0250;
    public static final int icon_want_to_tag_select = 0x7f0e0251;
    public static final int icon_white_close = 0x7f0e0252;
    public static final int icon_white_location_tag = 0x7f0e0253;
    public static final int icon_white_sanjiao = 0x7f0e0254;
    public static final int icon_white_trigle = 0x7f0e0255;
    /**
     * icon_wx_circle_gray and icon_wx_cricle_gray are both present with different values (0x0257
     * and 0x0258). Each must be referred to by its exact name.
     */
    public static final int icon_wx_circle = 0x7f0e0256;
    public static final int icon_wx_circle_gray = 0x7f0e0257;
    public static final int icon_wx_cricle_gray = 0x7f0e0258;
    public static final int icon_wx_share_gray = 0x7f0e0259;
    public static final int icon_x = 0x7f0e025a;
    public static final int image_fill_position = 0x7f0e025b;
    public static final int input_ok = 0x7f0e025c;
    public static final int input_warning = 0x7f0e025d;
    public static final int label_point = 0x7f0e025e;
    public static final int light_auto = 0x7f0e025f;
    public static final int light_no = 0x7f0e0260;
    public static final int light_normal = 0x7f0e0261;
    public static final int load = 0x7f0e0262;
    public static final int loading_2 = 0x7f0e0263;
    public static final int logo_pott = 0x7f0e0264;
    public static final int map_card_delete = 0x7f0e0265;
    public static final int map_hover_line = 0x7f0e0266;
    public static final int marker_point_black = 0x7f0e0267;
    public static final int marker_share_route_no_desc = 0x7f0e0268;
    public static final int pott_logo = 0x7f0e0269;
    public static final int pott_splash_bg = 0x7f0e026a;
    /**
     * The progress_ fields sort as center, end, start, each with _0 and _1, so their values do not
     * follow any start-to-end order. progress_start_0 is 0x026f while progress_center_0 is 0x026b.
     */
    public static final int progress_center_0 = 0x7f0e026b;
    public static final int progress_center_1 = 0x7f0e026c;
    public static final int progress_end_0 = 0x7f0e026d;
    public static final int progress_end_1 = 0x7f0e026e;
    public static final int progress_start_0 = 0x7f0e026f;
    public static final int progress_start_1 = 0x7f0e0270;
    public static final int recommend_guid_left = 0x7f0e0271;
    public static final int recommend_guide_right = 0x7f0e0272;
    public static final int recommend_like = 0x7f0e0273;
    public static final int recommend_location = 0x7f0e0274;
    public static final int route_share_bg = 0x7f0e0275;
    public static final int share_camera = 0x7f0e0276;
    public static final int share_footer = 0x7f0e0277;
    public static final int share_header = 0x7f0e0278;
    public static final int share_header_green = 0x7f0e0279;
    public static final int share_header_pott = 0x7f0e027a;
    public static final int share_icon_pointer = 0x7f0e027b;
    public static final int share_qrcode_default = 0x7f0e027c;
    /**
     * simulation_map1 to simulation_map4 occupy 0x027d to 0x0280 in a row.
     */
    public static final int simulation_map1 = 0x7f0e027d;
    public static final int simulation_map2 = 0x7f0e027e;
    public static final int simulation_map3 = 0x7f0e027f;
    public static final int simulation_map4 = 0x7f0e0280;
    /**
     * The tab series has no tab3_gray, yet the values stay consecutive: tab3 is 0x0285 and tab4 is
     * 0x0286. Code cannot find a missing variant by computing an offset from these values.
     */
    public static final int tab1 = 0x7f0e0281;
    public static final int tab1_gray = 0x7f0e0282;
    public static final int tab2 = 0x7f0e0283;
    public static final int tab2_gray = 0x7f0e0284;
    public static final int tab3 = 0x7f0e0285;
    public static final int tab4 = 0x7f0e0286;
    public static final int tab4_gray = 0x7f0e0287;
    public static final int tab5 = 0x7f0e0288;
    public static final int tab5_gray = 0x7f0e0289;
    public static final int test_bg = 0x7f0e028a;
    public static final int text_indicator = 0x7f0e028b;
    public static final int user_gray = 0x7f0e028c;
    public static final int user_map_share_bg = 0x7f0e028d;
    /**
     * The last constant has lower half 0x028e, which is 654, so there are 655 identifiers in all,
     * from 0x7f0e0000 to 0x7f0e028e.
     */
    public static final int yellow_sanjiao = 0x7f0e028e;
}
