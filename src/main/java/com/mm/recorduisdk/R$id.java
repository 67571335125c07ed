/*
 * Declares named int constants for view and tag ids in the com.mm.recorduisdk package, one public
 * static final field per name. The class has no methods and no changing state; these are plain
 * ints of the kind Android calls such as View.findViewById and View.getId work with. Names are
 * ordered by character code, and the hexadecimal values climb with that order, all sharing the
 * upper half 0x7f09. Each field is a constant expression, so javac copies the number into every
 * class that reads it, and a changed value reaches callers only after they are recompiled.
 */
package com.mm.recorduisdk;

/**
 * Marked final, so no subclass can add or shadow ids. Since no constructor is declared, Java
 * supplies a public no-argument one, but an instance would hold nothing because the fields are all
 * static. Adding an id means adding one more public static final int with a value no other field
 * uses. Two fields with equal values could not be told apart by any lookup or switch.
 */
public final class R$id {
        /**
         * Uppercase names come first because the listing follows character codes: 'A' to 'Z' (0x41
         * to 0x5A) precede '_' (0x5F), which precedes 'a' to 'z' (0x61 to 0x7A). Logs and
         * debuggers often print these ids in decimal. Here 0x7f090004 is 127 × 16777216 + 9 ×
         * 65536 + 4 = 2131296260, which is how this field would show up there.
         */
        public static final int BOTTOM_END = 0x7f090004;
        public static final int BOTTOM_START = 0x7f090005;
        /**
         * Values are not consecutive. BOTTOM_START holds 0x7f090005 and TOP_END holds 0x7f090014,
         * so the 14 numbers 0x06 through 0x13 belong to no field in this class. Code must never
         * derive one id by adding an offset to another; each id has to be read from its own field.
         */
        public static final int TOP_END = 0x7f090014;
        public static final int TOP_START = 0x7f090015;
        /**
         * These three names begin with two underscores. Because '_' (0x5F) lies between the
         * uppercase and lowercase letters, they sit after TOP_START and before above, and their
         * values 0x7f090017 to 0x7f090019 follow that position. The underscores are part of the
         * Java identifier, so code must spell them exactly.
         */
        public static final int __arcore_cancelButton = 0x7f090017;
        public static final int __arcore_continueButton = 0x7f090018;
        public static final int __arcore_messageText = 0x7f090019;
        public static final int above = 0x7f09001a;
        public static final int accessibility_action_clickable_span = 0x7f09001b;
        /**
         * The 32 fields accessibility_custom_action_0 to _31 hold the unbroken run 0x7f09001c to
         * 0x7f09003b, but in text order, not numeric order. _1 is 0x7f09001d, _10 is 0x7f09001e,
         * and _2 only arrives at 0x7f090028, after _19. A loop computing action_0 + n therefore
         * lands on the wrong field for every n above 1; for example n = 2 gives 0x7f09001e, which
         * is _10. Mapping an index to one of these ids needs an explicit table of the fields.
         */
        public static final int accessibility_custom_action_0 = 0x7f09001c;
        public static final int accessibility_custom_action_1 = 0x7f09001d;
        public static final int accessibility_custom_action_10 = 0x7f09001e;
        public static final int accessibility_custom_action_11 = 0x7f09001f;
        public static final int accessibility_custom_action_12 = 0x7f090020;
        public static final int accessibility_custom_action_13 = 0x7f090021;
        public static final int accessibility_custom_action_14 = 0x7f090022;
        public static final int accessibility_custom_action_15 = 0x7f090023;
        public static final int accessibility_custom_action_16 = 0x7f090024;
        public static final int accessibility_custom_action_17 = 0x7f090025;
        public static final int accessibility_custom_action_18 = 0x7f090026;
        public static final int accessibility_custom_action_19 = 0x7f090027;
        public static final int accessibility_custom_action_2 = 0x7f090028;
        public static final int accessibility_custom_action_20 = 0x7f090029;
        public static final int accessibility_custom_action_21 = 0x7f09002a;
        public static final int accessibility_custom_action_22 = 0x7f09002b;
        public static final int accessibility_custom_action_23 = 0x7f09002c;
        public static final int accessibility_custom_action_24 = 0x7f09002d;
        public static final int accessibility_custom_action_25 = 0x7f09002e;
        public static final int accessibility_custom_action_26 = 0x7f09002f;
        public static final int accessibility_custom_action_27 = 0x7f090030;
        public static final int accessibility_custom_action_28 = 0x7f090031;
        public static final int accessibility_custom_action_29 = 0x7f090032;
        public static final int accessibility_custom_action_3 = 0x7f090033;
        /**
         * _30 and _31 (0x7f090034, 0x7f090035) sit between _3 and _4 for the same reason. Text
         * comparison sees "3" as a prefix of "30", and a shorter prefix sorts first.
         */
        public static final int accessibility_custom_action_30 = 0x7f090034;
        public static final int accessibility_custom_action_31 = 0x7f090035;
        public static final int accessibility_custom_action_4 = 0x7f090036;
        public static final int accessibility_custom_action_5 = 0x7f090037;
        public static final int accessibility_custom_action_6 = 0x7f090038;
        public static final int accessibility_custom_action_7 = 0x7f090039;
        public static final int accessibility_custom_action_8 = 0x7f09003a;
        public static final int accessibility_custom_action_9 = 0x7f09003b;
        /**
         * action0 takes 0x7f09003d even though it reads like part of the action_ series. The digit
         * '0' (0x30) sorts before '_' (0x5F), so it comes ahead of action_bar. No field here holds
         * 0x7f09003c, which lies between accessibility_custom_action_9 and this one.
         */
        public static final int action0 = 0x7f09003d;
        public static final int action_bar = 0x7f09003e;
        public static final int action_bar_activity_content = 0x7f09003f;
        public static final int action_bar_container = 0x7f090040;
        public static final int action_bar_root = 0x7f090041;
        public static final int action_bar_spinner = 0x7f090042;
        public static final int action_bar_subtitle = 0x7f090043;
        public static final int action_bar_title = 0x7f090044;
        public static final int action_container = 0x7f090045;
        public static final int action_context_bar = 0x7f090046;
        public static final int action_divider = 0x7f090047;
        public static final int action_image = 0x7f090048;
        public static final int action_menu_divider = 0x7f090049;
        public static final int action_menu_presenter = 0x7f09004a;
        public static final int action_mode_bar = 0x7f09004b;
        public static final int action_mode_bar_stub = 0x7f09004c;
        public static final int action_mode_close_button = 0x7f09004d;
        public static final int action_text = 0x7f09004e;
        public static final int actions = 0x7f09004f;
        public static final int activities_bar_top = 0x7f090050;
        public static final int activity_chooser_view_content = 0x7f090051;
        public static final int activity_video_cover_selecor = 0x7f090052;
        public static final int add = 0x7f090054;
        public static final int alertTitle = 0x7f090055;
        /**
         * Fields such as always, auto, never and ifRoom are plain id constants like any other in
         * this class; nothing here ties them to an attribute or a behaviour. Code comparing
         * against them compares only the integer. Because each is a constant expression, any of
         * these fields can serve as a case label in a switch on an int. Since all values differ,
         * they can share one switch without a duplicate-label error.
         */
        public static final int always = 0x7f090058;
        public static final int anchored = 0x7f090059;
        public static final int animate_image = 0x7f09005a;
        public static final int animate_name = 0x7f09005b;
        public static final int animate_recycle_view = 0x7f09005c;
        public static final int appbar_id = 0x7f09005e;
        public static final int async = 0x7f090062;
        public static final int auto = 0x7f090063;
        public static final int background = 0x7f090068;
        public static final int beauty_recycler_view = 0x7f09006c;
        public static final int beginning = 0x7f09006d;
        public static final int below = 0x7f09006e;
        public static final int blocking = 0x7f090073;
        public static final int bottom = 0x7f090074;
        /**
         * bottom_btn_layout, bottom_layout and bottom_root are three separate numbers (0x7f090076
         * to 0x7f090078). A view found by one of them is not found by searching with another, so
         * code and layouts must agree on the exact field.
         */
        public static final int bottom_btn_layout = 0x7f090076;
        public static final int bottom_layout = 0x7f090077;
        public static final int bottom_root = 0x7f090078;
        public static final int button = 0x7f090084;
        public static final int buttonPanel = 0x7f090085;
        public static final int cancel_action = 0x7f09008e;
        public static final int cancel_button = 0x7f09008f;
        public static final int ccw = 0x7f090095;
        public static final int center = 0x7f090097;
        public static final int change_fragment_viewpager = 0x7f09009d;
        public static final int checkbox = 0x7f09009f;
        public static final int checked = 0x7f0900a0;
        public static final int chip = 0x7f0900a1;
        public static final int chip_group = 0x7f0900a2;
        public static final int chronometer = 0x7f0900a3;
        public static final int circleProgressBar1 = 0x7f0900a6;
        public static final int cl_video_filter_progress = 0x7f0900b3;
        public static final int clear_text = 0x7f0900b5;
        public static final int close_view = 0x7f0900b8;
        public static final int collapseActionView = 0x7f0900b9;
        public static final int collapsed = 0x7f0900ba;
        public static final int confirm_button = 0x7f0900c0;
        public static final int container = 0x7f0900c1;
        public static final int content = 0x7f0900c2;
        public static final int contentPanel = 0x7f0900c3;
        public static final int contentRoot = 0x7f0900c4;
        public static final int coordinator = 0x7f0900ca;
        public static final int crop_view = 0x7f0900cb;
        /**
         * The ct_account_ and ct_auth_ fields form one unbroken block of 23 fields over 0x7f0900cc
         * to 0x7f0900e2, because no other name here sorts inside that prefix. The block is
         * contiguous only because of the sort. Code should not test membership by checking whether
         * an id falls between these bounds.
         */
        public static final int ct_account_app_logo = 0x7f0900cc;
        public static final int ct_account_brand_view = 0x7f0900cd;
        public static final int ct_account_desensphone = 0x7f0900ce;
        public static final int ct_account_dialog_cancel = 0x7f0900cf;
        public static final int ct_account_dialog_confirm = 0x7f0900d0;
        public static final int ct_account_dialog_layout = 0x7f0900d1;
        public static final int ct_account_dialog_privacy = 0x7f0900d2;
        public static final int ct_account_dialog_privacy_dynamic = 0x7f0900d3;
        public static final int ct_account_login_btn = 0x7f0900d4;
        public static final int ct_account_login_loading = 0x7f0900d5;
        public static final int ct_account_login_text = 0x7f0900d6;
        public static final int ct_account_nav_goback = 0x7f0900d7;
        public static final int ct_account_nav_layout = 0x7f0900d8;
        public static final int ct_account_nav_title = 0x7f0900d9;
        public static final int ct_account_other_login_way = 0x7f0900da;
        public static final int ct_account_progressbar_gradient = 0x7f0900db;
        public static final int ct_account_webview = 0x7f0900dc;
        public static final int ct_account_webview_goback = 0x7f0900dd;
        public static final int ct_account_webview_nav_layout = 0x7f0900de;
        public static final int ct_account_webview_nav_title = 0x7f0900df;
        public static final int ct_auth_privacy_checkbox = 0x7f0900e0;
        public static final int ct_auth_privacy_layout = 0x7f0900e1;
        public static final int ct_auth_privacy_text_dynamic = 0x7f0900e2;
        public static final int custom = 0x7f0900e3;
        public static final int customPanel = 0x7f0900e4;
        public static final int cut = 0x7f0900e5;
        public static final int cw = 0x7f0900e8;
        public static final int date_picker_actions = 0x7f0900ea;
        public static final int decor_content_parent = 0x7f0900ec;
        public static final int default_activity_button = 0x7f0900ed;
        public static final int delete_iv = 0x7f0900ee;
        public static final int design_bottom_sheet = 0x7f0900ef;
        public static final int design_menu_item_action_area = 0x7f0900f0;
        public static final int design_menu_item_action_area_stub = 0x7f0900f1;
        public static final int design_menu_item_text = 0x7f0900f2;
        public static final int design_navigation_view = 0x7f0900f3;
        public static final int dialog_button = 0x7f0900f4;
        /**
         * Reflection on this class, for example Class.getField, matches the field name character
         * for character. diretory_cover and diretory_name must be requested with exactly the
         * spelling declared here, or the call fails with NoSuchFieldException.
         */
        public static final int diretory_cover = 0x7f0900f7;
        public static final int diretory_name = 0x7f0900f8;
        public static final int disableHome = 0x7f0900f9;
        public static final int divider = 0x7f0900fa;
        public static final int done = 0x7f0900fe;
        public static final int dropdown_menu = 0x7f090105;
        public static final int dynamic_sticker_iv = 0x7f090106;
        public static final int dynamic_sticker_progress = 0x7f090107;
        public static final int editText = 0x7f090108;
        public static final int edit_query = 0x7f090111;
        public static final int edit_video_music_panel = 0x7f090114;
        public static final int edit_viewpager = 0x7f090115;
        public static final int end = 0x7f090118;
        public static final int end_padder = 0x7f090119;
        public static final int expand_activities_button = 0x7f090130;
        public static final int expanded = 0x7f090131;
        public static final int expanded_menu = 0x7f090132;
        public static final int face_panel = 0x7f090133;
        public static final int face_panel_bottom_slide = 0x7f090134;
        public static final int fade = 0x7f090135;
        public static final int fill = 0x7f090136;
        public static final int filled = 0x7f090139;
        public static final int filter_beauty_text = 0x7f09013a;
        public static final int filter_bigeye_thin_text = 0x7f09013b;
        public static final int filter_chip = 0x7f09013c;
        public static final int filter_drawer_edit_face_panel = 0x7f09013d;
        public static final int filter_drawer_main_panel = 0x7f09013e;
        public static final int filter_edit_face_text = 0x7f09013f;
        public static final int filter_img = 0x7f090140;
        public static final int filter_long_legs_text = 0x7f090141;
        public static final int filter_name_tv = 0x7f090142;
        public static final int filter_recycler_view = 0x7f090143;
        public static final int filter_seekview = 0x7f090144;
        public static final int filter_slimming_text = 0x7f090145;
        public static final int filter_text = 0x7f090146;
        public static final int filter_view_pager = 0x7f090147;
        public static final int finish = 0x7f090148;
        public static final int fiter_name = 0x7f09014e;
        public static final int fixed = 0x7f09014f;
        public static final int fl_root = 0x7f090153;
        public static final int fl_seek_root = 0x7f090154;
        public static final int focus_view = 0x7f090158;
        public static final int forever = 0x7f09015a;
        public static final int fragment_container = 0x7f09015c;
        public static final int frames_special_btn = 0x7f09015f;
        public static final int frames_special_btn_container = 0x7f090160;
        public static final int frames_special_line = 0x7f090161;
        public static final int ghost_view = 0x7f090162;
        public static final int ghost_view_holder = 0x7f090163;
        /**
         * If these numbers are passed as keys to View.setTag(int, Object), the framework throws
         * IllegalArgumentException when the key's top byte is below 2. With 0x7f in the top byte,
         * as in 0x7f090165 here, that check passes.
         */
        public static final int glide_custom_view_target_tag = 0x7f090165;
        public static final int glide_tag_id = 0x7f090166;
        public static final int gone = 0x7f090167;
        public static final int group_divider = 0x7f090169;
        public static final int hidden = 0x7f090170;
        public static final int hint_text = 0x7f090173;
        public static final int home = 0x7f090178;
        public static final int homeAsUp = 0x7f090179;
        public static final int horizontal_left = 0x7f09017c;
        public static final int horizontal_right = 0x7f09017d;
        public static final int icon = 0x7f090183;
        public static final int icon_group = 0x7f090184;
        /**
         * id_seekBarLayout follows icon_group and precedes ifRoom because the comparison is
         * already settled at the second letter: 'd' (0x64) comes before 'f' (0x66). The capital B
         * later in the name plays no part in its position. Its value 0x7f090187 sits between
         * 0x7f090184 and 0x7f090188 accordingly.
         */
        public static final int id_seekBarLayout = 0x7f090187;
        public static final int ifRoom = 0x7f090188;
        public static final int image = 0x7f090189;
        /**
         * Each value here has a clear sign bit, because the leading byte 0x7f is below 0x80, so
         * each constant is a positive int. Comparing, sorting or using these ids as map keys
         * therefore sees no sign flips. For example, 0x7f0901c8 (image_count) is 2131296256 + 456
         * = 2131296712.
         */
        public static final int image_adjust_button = 0x7f090195;
        public static final int image_count = 0x7f0901c8;
        public static final int image_filter_button = 0x7f0901dc;
        public static final int image_filter_icon = 0x7f0901dd;
        public static final int image_filter_story = 0x7f0901de;
        public static final int image_first_frame = 0x7f0901e1;
        public static final int image_func_cover = 0x7f0901eb;
        public static final int image_lock_cover = 0x7f090213;
        public static final int image_play_mode_button = 0x7f09022c;
        public static final int image_refresh_icon = 0x7f090239;
        public static final int image_small_filter = 0x7f09024f;
        public static final int immersion_fits_layout_overlap = 0x7f09027c;
        public static final int immersion_navigation_bar_view = 0x7f09027d;
        public static final int immersion_status_bar_view = 0x7f09027e;
        public static final int info = 0x7f090286;
        public static final int invisible = 0x7f090287;
        public static final int italic = 0x7f090289;
        public static final int item_layout = 0x7f090298;
        public static final int item_padding_bottom = 0x7f0902a3;
        public static final int item_padding_left = 0x7f0902a4;
        public static final int item_padding_right = 0x7f0902a5;
        public static final int item_padding_top = 0x7f0902a6;
        public static final int item_touch_helper_previous_elevation = 0x7f0902b2;
        public static final int iv_filter_reset = 0x7f0902c8;
        public static final int iv_item_edit = 0x7f0902d0;
        public static final int iv_item_image = 0x7f0902d1;
        public static final int iv_item_select = 0x7f0902d2;
        public static final int keyframes = 0x7f0902fc;
        public static final int labeled = 0x7f0902ff;
        public static final int largeLabel = 0x7f090301;
        public static final int last_frame = 0x7f090302;
        public static final int layout_bottom_container = 0x7f09030e;
        public static final int layout_bottom_func_panel = 0x7f09030f;
        public static final int layout_bottom_select = 0x7f090313;
        public static final int layout_content = 0x7f09031f;
        public static final int layout_item_bottom_bg = 0x7f09033f;
        public static final int layout_item_filter_bg = 0x7f090342;
        public static final int layout_missing_resource = 0x7f090356;
        public static final int left = 0x7f090393;
        public static final int line1 = 0x7f090395;
        public static final int line3 = 0x7f090396;
        public static final int listMode = 0x7f09039c;
        public static final int list_item = 0x7f09039e;
        public static final int live_photo_fuction_vs = 0x7f0903a0;
        public static final int ll_bottom = 0x7f0903a8;
        public static final int ll_filter_density = 0x7f0903b2;
        public static final int ll_layout = 0x7f0903bf;
        public static final int mask = 0x7f0903ec;
        public static final int masked = 0x7f0903ed;
        public static final int media_actions = 0x7f0903ef;
        public static final int media_cover_image = 0x7f0903f0;
        /**
         * The media_edit_ fields run unbroken from 0x7f0903f1 to 0x7f090403, 19 values for 19
         * names, and media_filter_stub continues at 0x7f090404. Suffixes such as _stub or _tv are
         * only part of the name. The field is an int like the rest and fixes no view type.
         */
        public static final int media_edit_all_sticker_container = 0x7f0903f1;
        public static final int media_edit_btn_close = 0x7f0903f2;
        public static final int media_edit_btn_send = 0x7f0903f3;
        public static final int media_edit_delete_sticker = 0x7f0903f4;
        public static final int media_edit_draw_bg = 0x7f0903f5;
        public static final int media_edit_filter_tv = 0x7f0903f6;
        public static final int media_edit_music_progressview = 0x7f0903f7;
        public static final int media_edit_paint_layout_stub = 0x7f0903f8;
        public static final int media_edit_paint_tv = 0x7f0903f9;
        public static final int media_edit_progress_layout = 0x7f0903fa;
        public static final int media_edit_progresssbar = 0x7f0903fb;
        public static final int media_edit_send_text = 0x7f0903fc;
        public static final int media_edit_slimming_tv = 0x7f0903fd;
        public static final int media_edit_sticker_container = 0x7f0903fe;
        public static final int media_edit_sticker_panel_stub = 0x7f0903ff;
        public static final int media_edit_sticker_tv = 0x7f090400;
        public static final int media_edit_text_layout_stub = 0x7f090401;
        public static final int media_edit_text_tv = 0x7f090402;
        public static final int media_edit_tools_layout = 0x7f090403;
        public static final int media_filter_stub = 0x7f090404;
        public static final int message = 0x7f090405;
        public static final int middle = 0x7f090406;
        public static final int mini = 0x7f090408;
        /**
         * The moment_ fields, from moment_edit_btn_close (0x7f090409) to
         * moment_speed_video_range_bar_line (0x7f090433), give 43 names 43 consecutive values.
         * Within the block the order is again purely textual; for example,
         * moment_edit_tools_layout precedes moment_edittext_panel_acgview because '_' sorts before
         * 't'.
         */
        public static final int moment_edit_btn_close = 0x7f090409;
        public static final int moment_edit_btn_send = 0x7f09040a;
        public static final int moment_edit_filter = 0x7f09040b;
        public static final int moment_edit_music_progressview = 0x7f09040c;
        public static final int moment_edit_paintpanel = 0x7f09040d;
        public static final int moment_edit_progress_layout = 0x7f09040e;
        public static final int moment_edit_progressview = 0x7f09040f;
        public static final int moment_edit_send_text = 0x7f090410;
        public static final int moment_edit_text_pannel = 0x7f090411;
        public static final int moment_edit_tools_layout = 0x7f090412;
        public static final int moment_edittext_panel_acgview = 0x7f090413;
        public static final int moment_edittext_panel_ok = 0x7f090414;
        public static final int moment_edittext_text = 0x7f090415;
        public static final int moment_edittext_textview = 0x7f090416;
        public static final int moment_face_bg = 0x7f090417;
        public static final int moment_face_download = 0x7f090418;
        public static final int moment_face_icon = 0x7f090419;
        public static final int moment_face_loading = 0x7f09041a;
        public static final int moment_face_loading_layout = 0x7f09041b;
        public static final int moment_face_only_sound = 0x7f09041c;
        public static final int moment_face_panel = 0x7f09041d;
        public static final int moment_face_ring = 0x7f09041e;
        public static final int moment_face_select_bg = 0x7f09041f;
        public static final int moment_face_tag = 0x7f090420;
        public static final int moment_filter_item_bg = 0x7f090421;
        public static final int moment_filter_item_img = 0x7f090422;
        public static final int moment_filter_item_layout = 0x7f090423;
        public static final int moment_filter_item_text = 0x7f090424;
        public static final int moment_filter_tag = 0x7f090425;
        public static final int moment_paint_panel_acgview = 0x7f090426;
        public static final int moment_paint_panel_btn_close = 0x7f090427;
        public static final int moment_paint_panel_drawableview = 0x7f090428;
        public static final int moment_paint_panel_maskview = 0x7f090429;
        public static final int moment_paint_panel_ok = 0x7f09042a;
        public static final int moment_paint_panel_undo = 0x7f09042b;
        public static final int moment_record_filter_viewstub = 0x7f09042c;
        public static final int moment_speed_btn_close = 0x7f09042d;
        public static final int moment_speed_btn_ok = 0x7f09042e;
        public static final int moment_speed_btn_play = 0x7f09042f;
        public static final int moment_speed_slideindicatorbar = 0x7f090430;
        public static final int moment_speed_time = 0x7f090431;
        public static final int moment_speed_video_range_bar = 0x7f090432;
        public static final int moment_speed_video_range_bar_line = 0x7f090433;
        public static final int monospace = 0x7f090434;
        public static final int month_grid = 0x7f090436;
        public static final int month_navigation_bar = 0x7f090437;
        public static final int month_navigation_fragment_toggle = 0x7f090438;
        public static final int month_navigation_next = 0x7f090439;
        public static final int month_navigation_previous = 0x7f09043a;
        public static final int month_title = 0x7f09043b;
        public static final int more_layout_seekbar1 = 0x7f09043d;
        public static final int more_layout_seekbar2 = 0x7f09043e;
        public static final int more_layout_subtitle1 = 0x7f09043f;
        public static final int more_layout_subtitle2 = 0x7f090440;
        /**
         * more_layout_ sorts before mtrl_ because 'o' precedes 't'. The mtrl_ fields then fill
         * 0x7f090442 to 0x7f090455, 20 values. 0x7f090441, between more_layout_subtitle2
         * (0x7f090440) and this block, belongs to no field here.
         */
        public static final int mtrl_calendar_day_selector_frame = 0x7f090442;
        public static final int mtrl_calendar_days_of_week = 0x7f090443;
        public static final int mtrl_calendar_frame = 0x7f090444;
        public static final int mtrl_calendar_main_pane = 0x7f090445;
        public static final int mtrl_calendar_months = 0x7f090446;
        public static final int mtrl_calendar_selection_frame = 0x7f090447;
        public static final int mtrl_calendar_text_input_frame = 0x7f090448;
        public static final int mtrl_calendar_year_selector_frame = 0x7f090449;
        public static final int mtrl_card_checked_layer_id = 0x7f09044a;
        public static final int mtrl_child_content_container = 0x7f09044b;
        public static final int mtrl_internal_children_alpha_tag = 0x7f09044c;
        public static final int mtrl_picker_fullscreen = 0x7f09044d;
        public static final int mtrl_picker_header = 0x7f09044e;
        public static final int mtrl_picker_header_selection_text = 0x7f09044f;
        public static final int mtrl_picker_header_title_and_selection = 0x7f090450;
        public static final int mtrl_picker_header_toggle = 0x7f090451;
        public static final int mtrl_picker_text_input_date = 0x7f090452;
        public static final int mtrl_picker_text_input_range_end = 0x7f090453;
        public static final int mtrl_picker_text_input_range_start = 0x7f090454;
        public static final int mtrl_picker_title_text = 0x7f090455;
        public static final int multiply = 0x7f090456;
        /**
         * music_music_volume (0x7f09045c) and music_video_volume (0x7f090466) are separate ids.
         * Because both are plain ints, writing one where the other was meant still compiles, and
         * the lookup simply reaches the other view. Only the field name guards against the mix-up.
         */
        public static final int music_artist_album = 0x7f090457;
        public static final int music_bg = 0x7f090458;
        public static final int music_cover = 0x7f090459;
        public static final int music_directory_name = 0x7f09045a;
        public static final int music_list = 0x7f09045b;
        public static final int music_music_volume = 0x7f09045c;
        public static final int music_name = 0x7f09045d;
        public static final int music_os_seek_bar = 0x7f09045e;
        public static final int music_panel = 0x7f09045f;
        public static final int music_panel_name = 0x7f090460;
        public static final int music_panel_toolbar = 0x7f090461;
        public static final int music_picker_fragment_container = 0x7f090462;
        public static final int music_select_view = 0x7f090463;
        public static final int music_selector = 0x7f090464;
        public static final int music_time = 0x7f090465;
        public static final int music_video_volume = 0x7f090466;
        public static final int navigation_header_container = 0x7f09046a;
        public static final int never = 0x7f090470;
        public static final int no_use = 0x7f090472;
        public static final int none = 0x7f090473;
        public static final int normal = 0x7f090474;
        public static final int notification_background = 0x7f090475;
        public static final int notification_main_column = 0x7f090476;
        public static final int notification_main_column_container = 0x7f090477;
        public static final int off = 0x7f09047a;
        public static final int on = 0x7f09047b;
        public static final int order_image = 0x7f090484;
        public static final int order_recycle_view = 0x7f090485;
        public static final int outline = 0x7f090486;
        public static final int oval = 0x7f090488;
        public static final int packed = 0x7f09048a;
        public static final int padding_info = 0x7f09048b;
        public static final int pagertabcontent = 0x7f09048d;
        public static final int parallax = 0x7f09048f;
        public static final int parent = 0x7f090490;
        public static final int parentLayout = 0x7f090492;
        public static final int parentPanel = 0x7f090493;
        public static final int parent_matrix = 0x7f090494;
        public static final int password_toggle = 0x7f090496;
        public static final int percent = 0x7f090498;
        public static final int photo_process = 0x7f09049c;
        public static final int pin = 0x7f0904a1;
        public static final int positionIcon = 0x7f0904ab;
        public static final int progressBar = 0x7f0904ae;
        public static final int progress_circular = 0x7f0904b3;
        public static final int progress_horizontal = 0x7f0904b4;
        public static final int progress_loading_resource = 0x7f0904b6;
        public static final int prop_reset = 0x7f0904b9;
        public static final int radio = 0x7f0904ca;
        /**
         * record_video (0x7f0904d5) and recording_face_stub (0x7f0904d6) are adjacent because
         * comparison stops at the seventh character, where '_' (0x5F) precedes 'i' (0x69). Every
         * record_ name therefore sorts ahead of recording_face_stub.
         */
        public static final int record_alert_change_scence_tip = 0x7f0904cc;
        public static final int record_beauty = 0x7f0904cd;
        public static final int record_btn_close = 0x7f0904ce;
        public static final int record_cancel_tip = 0x7f0904cf;
        public static final int record_delay_text = 0x7f0904d0;
        public static final int record_face_viewstub = 0x7f0904d1;
        public static final int record_pager_indicator = 0x7f0904d2;
        public static final int record_preview_info_stub = 0x7f0904d3;
        public static final int record_sticker_trigger_tip = 0x7f0904d4;
        public static final int record_video = 0x7f0904d5;
        public static final int recording_face_stub = 0x7f0904d6;
        public static final int recycler_layout = 0x7f0904dc;
        public static final int recycler_view = 0x7f0904dd;
        public static final int richang = 0x7f0904e2;
        public static final int right = 0x7f0904e3;
        public static final int right_icon = 0x7f0904e6;
        public static final int right_side = 0x7f0904e7;
        public static final int rl_recycler = 0x7f09050c;
        public static final int rl_root = 0x7f09050d;
        public static final int rl_title = 0x7f090519;
        public static final int rounded = 0x7f090522;
        public static final int sans = 0x7f090535;
        public static final int save_non_transition_alpha = 0x7f090536;
        public static final int save_overlay_view = 0x7f090537;
        public static final int sb_filter_density_seekbar = 0x7f090538;
        public static final int scale = 0x7f090539;
        public static final int screen = 0x7f09053c;
        public static final int scrollIndicatorDown = 0x7f09053e;
        public static final int scrollIndicatorUp = 0x7f09053f;
        public static final int scrollView = 0x7f090540;
        public static final int scroll_bar = 0x7f090543;
        public static final int scrollable = 0x7f090544;
        public static final int search_badge = 0x7f090545;
        public static final int search_bar = 0x7f090546;
        public static final int search_button = 0x7f090547;
        public static final int search_close_btn = 0x7f090548;
        public static final int search_edit_frame = 0x7f090549;
        public static final int search_go_btn = 0x7f09054a;
        public static final int search_mag_icon = 0x7f09054b;
        public static final int search_plate = 0x7f09054c;
        public static final int search_src_text = 0x7f09054d;
        public static final int search_voice_btn = 0x7f09054e;
        public static final int section_title = 0x7f090550;
        public static final int seekbar = 0x7f090551;
        /**
         * The select_cover_ fields occupy 0x7f090552 to 0x7f09055a in name order. select_cover_big
         * precedes select_cover_btn_close because 'i' comes before 't', and the list then goes on
         * to select_dialog_listview at 0x7f09055b.
         */
        public static final int select_cover_big = 0x7f090552;
        public static final int select_cover_btn_close = 0x7f090553;
        public static final int select_cover_btn_ok = 0x7f090554;
        public static final int select_cover_preview_image = 0x7f090555;
        public static final int select_cover_preview_layout = 0x7f090556;
        public static final int select_cover_progress_icon = 0x7f090557;
        public static final int select_cover_progress_layout = 0x7f090558;
        public static final int select_cover_progress_text = 0x7f090559;
        public static final int select_cover_recyclerview = 0x7f09055a;
        public static final int select_dialog_listview = 0x7f09055b;
        public static final int select_view = 0x7f09055c;
        public static final int selected = 0x7f09055d;
        public static final int serif = 0x7f09055e;
        public static final int shaoniangan = 0x7f090560;
        public static final int shortcut = 0x7f090566;
        public static final int showCustom = 0x7f090567;
        public static final int showHome = 0x7f090568;
        public static final int showTitle = 0x7f090569;
        public static final int slide = 0x7f09056f;
        public static final int smallLabel = 0x7f090572;
        public static final int snackbar_action = 0x7f090575;
        public static final int snackbar_text = 0x7f090576;
        public static final int space = 0x7f09057a;
        public static final int spacer = 0x7f090584;
        /**
         * special_filter, special_filter_back and special_fiter_layout follow each other
         * (0x7f090588 to 0x7f09058a) because "fil" sorts before "fit". A shorter name sorts before
         * any longer name it prefixes, so special_filter comes before special_filter_back. Code
         * must use each name exactly as declared.
         */
        public static final int special_affirm_btn = 0x7f090585;
        public static final int special_bottom_layout = 0x7f090586;
        public static final int special_cancel_btn = 0x7f090587;
        public static final int special_filter = 0x7f090588;
        public static final int special_filter_back = 0x7f090589;
        public static final int special_fiter_layout = 0x7f09058a;
        public static final int special_top_layout = 0x7f09058b;
        public static final int speed = 0x7f09058c;
        public static final int split_action_bar = 0x7f09058d;
        public static final int spread = 0x7f09058e;
        public static final int spread_inside = 0x7f09058f;
        public static final int square = 0x7f090590;
        public static final int src_atop = 0x7f090591;
        public static final int src_in = 0x7f090592;
        public static final int src_over = 0x7f090593;
        public static final int start = 0x7f090596;
        public static final int status_bar_latest_event_content = 0x7f090597;
        public static final int status_bar_view_id = 0x7f090598;
        public static final int statusbarutil_fake_status_bar_view = 0x7f090599;
        public static final int statusbarutil_translucent_view = 0x7f09059a;
        public static final int sticker = 0x7f09059c;
        public static final int sticker_iv = 0x7f09059d;
        /**
         * sticker_panel__affirm_btn and sticker_panel__cancel_btn contain a doubled underscore.
         * That places them before sticker_panel_top_layout, since '_' (0x5F) precedes 't'.
         * References in code must include both underscores.
         */
        public static final int sticker_panel__affirm_btn = 0x7f09059e;
        public static final int sticker_panel__cancel_btn = 0x7f09059f;
        public static final int sticker_panel_top_layout = 0x7f0905a0;
        public static final int sticker_seekview = 0x7f0905a1;
        public static final int stretch = 0x7f0905a2;
        public static final int stub_delete_tip = 0x7f0905a3;
        public static final int stub_special_filter = 0x7f0905a4;
        public static final int submenuarrow = 0x7f0905a6;
        public static final int submit_area = 0x7f0905a7;
        public static final int tabMode = 0x7f0905b3;
        public static final int tab_coustom_img = 0x7f0905b4;
        public static final int tab_layout = 0x7f0905b6;
        public static final int tab_more_btn = 0x7f0905b8;
        public static final int tab_more_layout = 0x7f0905b9;
        public static final int tab_more_layout_sub1 = 0x7f0905ba;
        public static final int tab_title = 0x7f0905bb;
        public static final int tab_title_scale_layout = 0x7f0905bc;
        public static final int tabcontent = 0x7f0905bf;
        /**
         * tab_layout (0x7f0905b6), tablayout (0x7f0905c0) and tablayout_id (0x7f0905c1) are three
         * unrelated ids. A view carrying one is not found by searching with the others, even
         * though the names differ by as little as one underscore or a suffix.
         */
        public static final int tablayout = 0x7f0905c0;
        public static final int tablayout_id = 0x7f0905c1;
        public static final int tabwidget = 0x7f0905c2;
        /**
         * The tag_ fields do not form a single run. 0x7f0905c7, 0x7f0905ca to 0x7f0905cd,
         * 0x7f0905cf and 0x7f0905d0 fall among them without a field here. Any code that scans
         * these keys must list them individually rather than iterate a numeric range.
         */
        public static final int tag_accessibility_actions = 0x7f0905c3;
        public static final int tag_accessibility_clickable_spans = 0x7f0905c4;
        public static final int tag_accessibility_heading = 0x7f0905c5;
        public static final int tag_accessibility_pane_title = 0x7f0905c6;
        public static final int tag_divider_left_margin = 0x7f0905c8;
        public static final int tag_divider_right_margin = 0x7f0905c9;
        public static final int tag_screen_reader_focusable = 0x7f0905ce;
        public static final int tag_transition_group = 0x7f0905d1;
        public static final int tag_unhandled_key_event_manager = 0x7f0905d2;
        public static final int tag_unhandled_key_listeners = 0x7f0905d3;
        public static final int take_photo = 0x7f0905d5;
        public static final int test_checkbox_android_button_tint = 0x7f0905d6;
        public static final int test_checkbox_app_button_tint = 0x7f0905d7;
        public static final int text = 0x7f0905d8;
        public static final int text2 = 0x7f0905d9;
        public static final int textSpacerNoButtons = 0x7f0905db;
        public static final int textSpacerNoTitle = 0x7f0905dc;
        /**
         * textSpacerNoTitle ends at 0x7f0905dc and text_filter_category begins at 0x7f090636. The
         * 89 values 0x7f0905dd to 0x7f090635 belong to no field in this class. The camelCase names
         * come first because 'S' (0x53) sorts before '_' (0x5F).
         */
        public static final int text_filter_category = 0x7f090636;
        public static final int text_filter_name = 0x7f090637;
        public static final int text_filter_title = 0x7f090638;
        public static final int text_func_title = 0x7f090646;
        public static final int text_input_end_icon = 0x7f090651;
        public static final int text_input_start_icon = 0x7f090652;
        public static final int text_refresh_tip = 0x7f090699;
        /**
         * text_input_end_icon (0x7f090651) and textinput_error (0x7f090701) differ by one
         * underscore in their prefixes, yet their numbers are far apart. '_' sorts before 'i', so
         * every text_ name here precedes every textinput_ name.
         */
        public static final int textinput_counter = 0x7f090700;
        public static final int textinput_error = 0x7f090701;
        public static final int textinput_helper_text = 0x7f090702;
        public static final int thumb = 0x7f090708;
        public static final int time = 0x7f090709;
        public static final int time_special_btn = 0x7f09070a;
        public static final int time_special_line = 0x7f09070b;
        public static final int title = 0x7f09070e;
        public static final int titleDividerNoCustom = 0x7f09070f;
        public static final int title_recycler_view = 0x7f090711;
        public static final int title_template = 0x7f090712;
        /**
         * toolbar, toolbar_id, toolbar_title and, further down, wolf_toolbar_title_id are four
         * separate constants. Each lookup reaches only the view registered under that exact value.
         */
        public static final int toolbar = 0x7f090713;
        public static final int toolbar_id = 0x7f090714;
        public static final int toolbar_title = 0x7f090715;
        public static final int top = 0x7f090716;
        public static final int topPanel = 0x7f090717;
        public static final int top_root = 0x7f090719;
        public static final int touch_outside = 0x7f09071b;
        public static final int transition_current_scene = 0x7f09071c;
        public static final int transition_layout_save = 0x7f09071d;
        public static final int transition_position = 0x7f09071e;
        public static final int transition_scene_layoutid_cache = 0x7f09071f;
        public static final int transition_transform = 0x7f090720;
        public static final int tt = 0x7f090721;
        public static final int tv_crop_image = 0x7f090752;
        public static final int tv_cut_time = 0x7f090753;
        public static final int tv_filter_density_title = 0x7f090762;
        public static final int tv_filter_name = 0x7f090763;
        public static final int tv_item_duration = 0x7f09077a;
        public static final int tv_item_gif = 0x7f09077b;
        public static final int tv_sticker_title = 0x7f0907b7;
        public static final int tv_tab_name = 0x7f0907bf;
        public static final int unchecked = 0x7f0907d9;
        /**
         * The unicom_one_login_ fields form one unbroken block of 17 values, from 0x7f0907da to
         * 0x7f0907ea. As with the ct_account_ block, that contiguity comes only from the name
         * sort.
         */
        public static final int unicom_one_login_bg_layout = 0x7f0907da;
        public static final int unicom_one_login_check = 0x7f0907db;
        public static final int unicom_one_login_login_tv = 0x7f0907dc;
        public static final int unicom_one_login_logo = 0x7f0907dd;
        public static final int unicom_one_login_main_layout = 0x7f0907de;
        public static final int unicom_one_login_nav_iv = 0x7f0907df;
        public static final int unicom_one_login_nav_layout = 0x7f0907e0;
        public static final int unicom_one_login_nav_title = 0x7f0907e1;
        public static final int unicom_one_login_number_tv = 0x7f0907e2;
        public static final int unicom_one_login_param_tv = 0x7f0907e3;
        public static final int unicom_one_login_privacy_ll = 0x7f0907e4;
        public static final int unicom_one_login_submit_iv = 0x7f0907e5;
        public static final int unicom_one_login_submit_layout = 0x7f0907e6;
        public static final int unicom_one_login_submit_tv = 0x7f0907e7;
        public static final int unicom_one_login_switch_tv = 0x7f0907e8;
        public static final int unicom_one_login_web = 0x7f0907e9;
        public static final int unicom_one_login_web_bg_layout = 0x7f0907ea;
        public static final int uniform = 0x7f0907eb;
        public static final int unlabeled = 0x7f0907ec;
        public static final int up = 0x7f0907ee;
        public static final int useLogo = 0x7f0907ef;
        /**
         * v_item_shadow and v_video_shadow (0x7f0907f1, 0x7f0907f2) come before vertical_down
         * because '_' (0x5F) sorts before 'e' (0x65), not because they belong with the vertical_
         * names.
         */
        public static final int v_item_shadow = 0x7f0907f1;
        public static final int v_video_shadow = 0x7f0907f2;
        public static final int vertical_down = 0x7f0907f7;
        public static final int vertical_up = 0x7f0907fa;
        public static final int videoLayout = 0x7f0907fb;
        /**
         * The capital S in video_Speed_surface_placeholder (0x7f0907fc) places it before
         * video_advanced_btn_delay (0x7f0907fd), since 'S' is 0x53 and 'a' is 0x61. Java field
         * names are case-sensitive, so a reference spelled video_speed_surface_placeholder would
         * not compile against this class.
         */
        public static final int video_Speed_surface_placeholder = 0x7f0907fc;
        public static final int video_advanced_btn_delay = 0x7f0907fd;
        public static final int video_advanced_btn_delete = 0x7f0907fe;
        public static final int video_advanced_btn_goto_edit = 0x7f0907ff;
        public static final int video_advanced_cancel_delay_btn = 0x7f090800;
        public static final int video_advanced_progress_view = 0x7f090801;
        public static final int video_advanced_record_btn = 0x7f090802;
        public static final int video_beauty = 0x7f090803;
        public static final int video_control_layout = 0x7f090804;
        public static final int video_cover_and_process = 0x7f090805;
        public static final int video_cut_back = 0x7f090806;
        public static final int video_cut_ok = 0x7f090807;
        public static final int video_default_btn_flash = 0x7f090808;
        public static final int video_default_btn_switch_camera = 0x7f090809;
        public static final int video_default_record_btn = 0x7f09080a;
        public static final int video_edit_status = 0x7f09080b;
        public static final int video_face_container = 0x7f09080c;
        /**
         * video_horizontal_tools_layout (0x7f09080d) and video_vertical_tools_layout (0x7f090819)
         * are independent ids. Code that toggles between the two layouts must name each field
         * explicitly; no arithmetic links one value to the other.
         */
        public static final int video_horizontal_tools_layout = 0x7f09080d;
        public static final int video_meiyan = 0x7f09080e;
        public static final int video_mini_face_record_btn = 0x7f09080f;
        public static final int video_play_layout = 0x7f090810;
        public static final int video_process = 0x7f090811;
        public static final int video_process_content = 0x7f090812;
        public static final int video_record_btn_layout = 0x7f090813;
        public static final int video_record_surfaceView = 0x7f090814;
        public static final int video_speed_bottom_layout = 0x7f090815;
        public static final int video_speed_slideindicatorbar = 0x7f090816;
        public static final int video_speed_vs = 0x7f090817;
        public static final int video_thumb_listview = 0x7f090818;
        public static final int video_vertical_tools_layout = 0x7f090819;
        /**
         * view_model_child_stub, view_model_state_saving_id and view_offset_helper sort before
         * viewpager because '_' precedes 'p'. viewpager (0x7f090842) is also distinct from
         * change_fragment_viewpager and edit_viewpager, so each pager needs its own field.
         */
        public static final int view_model_child_stub = 0x7f09082f;
        public static final int view_model_state_saving_id = 0x7f090830;
        public static final int view_offset_helper = 0x7f090832;
        public static final int viewpager = 0x7f090842;
        public static final int visible = 0x7f09084b;
        public static final int vs_media_quality_info = 0x7f09084e;
        public static final int water_text = 0x7f09084f;
        public static final int wave_view = 0x7f090850;
        public static final int withText = 0x7f090852;
        public static final int wolf_toolbar_title_id = 0x7f090853;
        public static final int wrap = 0x7f090855;
        public static final int wrap_content = 0x7f090856;
        public static final int xiaoqueban = 0x7f09085c;
        /**
         * The highest value in the class is 0x7f09085e, or 2131296256 + 2142 = 2131298398 in
         * decimal. Its low half 0x085e stays well below 0xFFFF, so the shared upper half 0x7f09 is
         * unchanged. New ids can be added without the values crossing into a different upper half.
         */
        public static final int yuanqi = 0x7f09085e;
    }
