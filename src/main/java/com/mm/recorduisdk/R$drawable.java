/*
 * Holds the drawable resource identifiers for the com.mm.recorduisdk package in the Android
 * R-class form. Each public static final int ties one drawable name to the int that the platform's
 * resource and view APIs accept, such as Resources.getDrawable or ImageView.setImageResource. The
 * class has no methods and no mutable state. Callers read a field and pass its number to the
 * framework, which looks it up in the resource table at run time. Names are listed in lexical
 * order and the values rise along that order with gaps, so a number means nothing beyond which
 * entry it names.
 */
package com.mm.recorduisdk;

/**
 * The class is final and declares no constructor, and every field is static, so callers write
 * R$drawable.name and never need an instance. Each field is a constant variable set from a
 * literal, so javac copies its value into every class that reads it at compile time. A changed
 * number here has no effect on already compiled callers until they are rebuilt against this class.
 */
public final class R$drawable {
    /**
     * Each value is an opaque identifier, not a Drawable and not an index. Reading
     * abc_ab_share_pack_mtrl_alpha gives 2131230727, which must be handed to a resource API to get
     * the object. Using it as a size, a color or an array position would be meaningless.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    public static final int above_shadow = 2131230813;
    public static final int album_item_bg_selector = 2131230814;
    /**
     * The sequence jumps from 2131230814 to 2131230818 here, and similar jumps recur later, for
     * example from 2131230831 to 2131230835 at bg_common_panel. Code must never derive one
     * identifier from another by adding or subtracting, because neighbouring names need not have
     * neighbouring values.
     */
    public static final int anim_rotate = 2131230818;
    public static final int app_logo = 2131230819;
    /**
     * auth_base_privacy_check_drawable and the authbase_ fields that follow are separate fields
     * with separate values: 2131230820 here versus 2131230821 and 2131230822. The underscore sorts
     * before lowercase letters, which is why this name comes first.
     */
    public static final int auth_base_privacy_check_drawable = 2131230820;
    public static final int authbase_account_auth_privacy_checked = 2131230821;
    public static final int authbase_account_auth_privacy_uncheck = 2131230822;
    public static final int authbase_arrow_left = 2131230823;
    public static final int authbase_auth_btn_login_selector = 2131230824;
    public static final int avd_hide_password = 2131230825;
    public static final int avd_show_password = 2131230826;
    public static final int below_shadow = 2131230827;
    /**
     * A name such as bg_10dp_round_corner_e0121212 is only a Java identifier, and the link to the
     * resource exists only through its value. A wrong name breaks callers at compile time. A wrong
     * value compiles fine and fails only at run time, either with Resources.NotFoundException or
     * by silently showing a different resource.
     */
    public static final int bg_10dp_round_corner_e0121212 = 2131230828;
    public static final int bg_2dp_round_corner_trans = 2131230829;
    public static final int bg_50dp_round_corner_white = 2131230830;
    public static final int bg_album_item = 2131230831;
    public static final int bg_common_panel = 2131230835;
    public static final int bg_face_item = 2131230836;
    public static final int bg_filter_panel = 2131230837;
    public static final int bg_filter_progress = 2131230838;
    public static final int bg_gradient_bottom = 2131230840;
    public static final int bg_gradient_top = 2131230841;
    public static final int bg_live_photo_fuction_item = 2131230843;
    public static final int bg_makeup_tt = 2131230844;
    public static final int bg_moment_beauty_panel_mask = 2131230845;
    public static final int bg_moment_cover_preview = 2131230846;
    public static final int bg_moment_face_icon = 2131230847;
    public static final int bg_moment_face_select = 2131230848;
    public static final int bg_moment_face_tag = 2131230849;
    public static final int bg_moment_filter_edit_face_select = 2131230850;
    public static final int bg_moment_filter_normal = 2131230851;
    public static final int bg_moment_filter_select = 2131230852;
    public static final int bg_moment_filter_tag = 2131230853;
    public static final int bg_moment_local_music_item = 2131230854;
    public static final int bg_moment_slide_indicator = 2131230855;
    public static final int bg_moment_slide_speed_style2 = 2131230856;
    public static final int bg_mulimagepicker_gif = 2131230857;
    public static final int bg_oval_gray = 2131230858;
    public static final int bg_recommend_face_item_icon = 2131230859;
    public static final int bg_sticker_edit = 2131230860;
    public static final int bg_video_edit_icon = 2131230862;
    public static final int bg_video_edit_icon_selected = 2131230863;
    public static final int bg_video_edit_send_drawable = 2131230864;
    public static final int bg_video_play_follow_button = 2131230865;
    /**
     * bglistitem_selector_white comes after every bg_ field because the underscore sorts before
     * the letter l. The listing follows this name order, but no lookup here depends on it.
     */
    public static final int bglistitem_selector_white = 2131230866;
    public static final int bmp_moment_gradient_bottom = 2131230867;
    public static final int bmp_moment_gradient_top = 2131230868;
    public static final int btn_checkbox_checked_mtrl = 2131230869;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;
    public static final int btn_checkbox_unchecked_mtrl = 2131230871;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;
    public static final int btn_radio_off_mtrl = 2131230873;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;
    public static final int btn_radio_on_mtrl = 2131230875;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;
    /**
     * The values skip from 2131230876 to 2131230880 and then to 2131230885 at the next field. A
     * loop over a numeric range would therefore hit numbers that no field in this class holds.
     */
    public static final int circular_place_holder = 2131230880;
    public static final int cosmos_apm_icon = 2131230885;
    public static final int ct_account_auth_goback_nomal = 2131230886;
    public static final int ct_account_auth_goback_press = 2131230887;
    public static final int ct_account_auth_goback_selector = 2131230888;
    public static final int ct_account_auth_loginbtn_disable = 2131230889;
    public static final int ct_account_auth_loginbtn_selector = 2131230890;
    public static final int ct_account_auth_privacy_checkbox = 2131230891;
    public static final int ct_account_auth_privacy_checked = 2131230892;
    public static final int ct_account_auth_privacy_uncheck = 2131230893;
    public static final int ct_account_brand_logo = 2131230894;
    public static final int ct_account_dialog_cancel_selector = 2131230895;
    public static final int ct_account_dialog_confirm_selector = 2131230896;
    public static final int ct_account_dialog_conner_bg = 2131230897;
    public static final int ct_account_login_loading = 2131230898;
    public static final int ct_account_login_loading_icon = 2131230899;
    public static final int ct_account_logo_circle_shade = 2131230900;
    public static final int ct_account_logo_corner_shade = 2131230901;
    public static final int ct_account_progressbar_gradient = 2131230902;
    public static final int demo_button_bg = 2131230903;
    public static final int design_bottom_navigation_item_background = 2131230904;
    public static final int design_fab_background = 2131230905;
    public static final int design_ic_visibility = 2131230906;
    public static final int design_ic_visibility_off = 2131230907;
    public static final int design_password_eye = 2131230908;
    public static final int design_snackbar_background = 2131230909;
    public static final int edit_video_special_filter_tab_line_selector = 2131230913;
    public static final int edit_video_special_filter_tab_selector = 2131230914;
    /**
     * This is the widest jump so far: from 2131230914 at the previous field to 2131230975 here is
     * a step of 61. Any code that assumes a dense block of identifiers, for example to size a
     * lookup array by subtracting the first value, would be wrong.
     */
    public static final int filter_no_select = 2131230975;
    public static final int ic_album_cancel = 2131230976;
    public static final int ic_album_play = 2131230977;
    public static final int ic_album_take_photo = 2131230978;
    public static final int ic_alert_change_sence = 2131230979;
    public static final int ic_calendar_black_24dp = 2131230981;
    public static final int ic_cancel_delay_record = 2131230982;
    public static final int ic_clear_black_24dp = 2131230983;
    public static final int ic_clear_select_music = 2131230984;
    public static final int ic_common_arrow_right = 2131230985;
    public static final int ic_default_video_flash = 2131230988;
    public static final int ic_default_video_flash_off = 2131230989;
    public static final int ic_default_video_switch = 2131230990;
    public static final int ic_done_white_24dp = 2131230991;
    public static final int ic_edit_black_24dp = 2131230992;
    public static final int ic_filter_artifact = 2131230993;
    public static final int ic_filter_back = 2131230994;
    public static final int ic_filter_face_none = 2131230995;
    public static final int ic_filter_fast = 2131230996;
    public static final int ic_filter_mirror_image = 2131230997;
    public static final int ic_filter_no = 2131230998;
    public static final int ic_filter_rainwindow = 2131230999;
    public static final int ic_filter_repeat = 2131231000;
    public static final int ic_filter_selected = 2131231001;
    public static final int ic_filter_shake = 2131231002;
    public static final int ic_filter_slow = 2131231003;
    public static final int ic_filter_soul_out = 2131231004;
    public static final int ic_gray_cate_arrow_bottom = 2131231005;
    public static final int ic_gray_cate_arrow_up = 2131231006;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231007;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231008;
    /**
     * ic_loading at 2131231011 follows ic_keyboard_arrow_right_black_24dp at 2131231008, a step of
     * three. Adding or removing a field elsewhere does not shift this value, because every field
     * carries its own literal.
     */
    public static final int ic_loading = 2131231011;
    public static final int ic_media_slimming_filter = 2131231012;
    public static final int ic_media_switch_filter = 2131231013;
    public static final int ic_menu_arrow_down_black_24dp = 2131231014;
    public static final int ic_menu_arrow_up_black_24dp = 2131231015;
    public static final int ic_moment_arrow = 2131231016;
    public static final int ic_moment_change_face = 2131231017;
    public static final int ic_moment_close = 2131231018;
    public static final int ic_moment_delay_3 = 2131231019;
    public static final int ic_moment_delay_off = 2131231020;
    public static final int ic_moment_delete_actived = 2131231021;
    public static final int ic_moment_delete_normal = 2131231022;
    public static final int ic_moment_edit_add_sticker = 2131231023;
    public static final int ic_moment_edit_add_text = 2131231024;
    public static final int ic_moment_edit_btn_change_speed = 2131231025;
    public static final int ic_moment_edit_crop = 2131231026;
    public static final int ic_moment_edit_delete_sticker_dark = 2131231027;
    public static final int ic_moment_edit_delete_sticker_png = 2131231028;
    public static final int ic_moment_edit_music_normal = 2131231029;
    public static final int ic_moment_edit_paint = 2131231030;
    public static final int ic_moment_edit_select_cover = 2131231031;
    public static final int ic_moment_edit_undo = 2131231032;
    public static final int ic_moment_face_download = 2131231033;
    public static final int ic_moment_face_loading = 2131231034;
    public static final int ic_moment_face_new = 2131231035;
    public static final int ic_moment_face_only_sound = 2131231036;
    public static final int ic_moment_face_sound = 2131231037;
    public static final int ic_moment_face_yes = 2131231038;
    public static final int ic_moment_focus = 2131231039;
    public static final int ic_moment_local_music_item = 2131231040;
    public static final int ic_moment_music_active = 2131231041;
    public static final int ic_moment_music_disable = 2131231042;
    public static final int ic_moment_music_normal = 2131231043;
    public static final int ic_moment_ok_blue = 2131231044;
    public static final int ic_moment_paint_masic = 2131231045;
    public static final int ic_moment_play = 2131231046;
    public static final int ic_moment_recommend_face_loading = 2131231047;
    public static final int ic_moment_reset_btn = 2131231048;
    public static final int ic_moment_return = 2131231049;
    public static final int ic_moment_speed = 2131231050;
    public static final int ic_moment_switch_filter = 2131231051;
    public static final int ic_moment_theme_bg = 2131231052;
    public static final int ic_mtrl_checked_circle = 2131231053;
    public static final int ic_mtrl_chip_checked_black = 2131231054;
    public static final int ic_mtrl_chip_checked_circle = 2131231055;
    public static final int ic_mtrl_chip_close_circle = 2131231056;
    public static final int ic_music = 2131231057;
    public static final int ic_record_gradient = 2131231058;
    public static final int ic_sticker_delete = 2131231059;
    public static final int ic_video_edit_special_filter = 2131231063;
    public static final int ic_video_edit_status = 2131231064;
    public static final int ic_video_edit_time_seek_bar = 2131231065;
    public static final int ic_video_music_default = 2131231066;
    public static final int ic_video_music_disable = 2131231067;
    public static final int ic_video_music_normal = 2131231068;
    public static final int ic_video_music_volume_disable = 2131231069;
    public static final int ic_video_music_volume_normal = 2131231070;
    public static final int ic_video_reocrd_right = 2131231071;
    public static final int icon_filter_sample = 2131231074;
    public static final int icon_more = 2131231076;
    public static final int live_photo_animate_quic = 2131231086;
    public static final int live_photo_animate_show = 2131231087;
    public static final int live_photo_animate_simple = 2131231088;
    public static final int live_photo_animate_soft = 2131231089;
    public static final int live_photo_fuction_delete_ic = 2131231090;
    public static final int loading_progress_bar_white = 2131231091;
    public static final int moment_filter_edit_face_selector = 2131231092;
    public static final int moment_record_delete_drawable = 2131231093;
    public static final int moment_record_music_drawable = 2131231094;
    public static final int moment_watermark_large = 2131231095;
    public static final int mtrl_dialog_background = 2131231096;
    public static final int mtrl_dropdown_arrow = 2131231097;
    public static final int mtrl_ic_arrow_drop_down = 2131231098;
    public static final int mtrl_ic_arrow_drop_up = 2131231099;
    public static final int mtrl_ic_cancel = 2131231100;
    public static final int mtrl_ic_error = 2131231101;
    public static final int mtrl_popupmenu_background = 2131231102;
    public static final int mtrl_popupmenu_background_dark = 2131231103;
    public static final int mtrl_tabs_default_indicator = 2131231104;
    public static final int multmedia_video_bg = 2131231105;
    public static final int music_sound_seek_bar_thumb = 2131231106;
    public static final int navigation_empty_icon = 2131231107;
    public static final int notification_action_background = 2131231109;
    public static final int notification_bg = 2131231110;
    public static final int notification_bg_low = 2131231111;
    public static final int notification_bg_low_normal = 2131231112;
    public static final int notification_bg_low_pressed = 2131231113;
    public static final int notification_bg_normal = 2131231114;
    public static final int notification_bg_normal_pressed = 2131231115;
    public static final int notification_icon_background = 2131231116;
    public static final int notification_template_icon_bg = 2131231117;
    public static final int notification_template_icon_low_bg = 2131231118;
    public static final int notification_tile_bg = 2131231119;
    public static final int notify_panel_notification_icon_bg = 2131231120;
    public static final int place_holder = 2131231121;
    public static final int place_holder_f4 = 2131231122;
    public static final int richang = 2131231135;
    public static final int ring_recommend_face_item = 2131231136;
    public static final int selector_item_filter_bottom_bg = 2131231145;
    public static final int selector_item_filter_top_bg = 2131231146;
    public static final int shaoniangan = 2131231161;
    /**
     * The values skip 105, from shaoniangan at 2131231161 to shape_color_35_7_radius_bg at
     * 2131231266. The shape_ fields that follow step by two (2131231289, 2131231291, 2131231293,
     * 2131231295). Even a run of similarly named fields cannot be walked with a fixed stride.
     */
    public static final int shape_color_35_7_radius_bg = 2131231266;
    public static final int shape_item_filter_bottom_normal_record = 2131231289;
    public static final int shape_item_filter_bottom_select_record = 2131231291;
    public static final int shape_item_filter_top_normal_record = 2131231293;
    public static final int shape_item_filter_top_select_record = 2131231295;
    public static final int shape_seek_bar = 2131231314;
    public static final int shape_white_with_f3_bg = 2131231341;
    public static final int svg_edit_shape = 2131231351;
    public static final int test_custom_background = 2131231353;
    public static final int toast_background = 2131231354;
    public static final int tooltip_frame_dark = 2131231355;
    public static final int tooltip_frame_light = 2131231356;
    /**
     * Fields with different name prefixes, such as umcsdk_ here and unicom_ below, share one flat
     * namespace in this class. Every one is reached the same way, as R$drawable plus the field
     * name, and each holds its own distinct value.
     */
    public static final int umcsdk_check_image = 2131231375;
    public static final int umcsdk_exception_bg = 2131231376;
    public static final int umcsdk_exception_icon = 2131231377;
    public static final int umcsdk_get_smscode_btn_bg = 2131231378;
    public static final int umcsdk_load_complete_w = 2131231379;
    public static final int umcsdk_load_dot_white = 2131231380;
    public static final int umcsdk_login_btn_bg = 2131231381;
    public static final int umcsdk_login_btn_normal = 2131231382;
    public static final int umcsdk_login_btn_press = 2131231383;
    public static final int umcsdk_login_btn_unable = 2131231384;
    public static final int umcsdk_mobile_logo = 2131231385;
    public static final int umcsdk_return_bg = 2131231386;
    public static final int umcsdk_shape_input = 2131231387;
    public static final int umcsdk_sms_normal = 2131231388;
    public static final int umcsdk_sms_press = 2131231389;
    public static final int umcsdk_sms_unable = 2131231390;
    public static final int umcsdk_toast_bg = 2131231391;
    public static final int umcsdk_uncheck_image = 2131231392;
    public static final int unicom_load_dot_white = 2131231393;
    public static final int unicom_one_login_bg = 2131231394;
    public static final int unicom_one_login_btn_normal = 2131231395;
    public static final int unicom_one_login_checked = 2131231396;
    public static final int unicom_one_login_ic_chevron_left_black = 2131231397;
    public static final int unicom_one_login_logo = 2131231398;
    public static final int unicom_one_login_unchecked = 2131231399;
    /**
     * Because every field is a compile-time constant, any of them can serve as a case label in a
     * switch on a drawable identifier. This works only while the values stay distinct, which they
     * are here since each one is larger than the one before.
     */
    public static final int video_edit_select_seek_bar = 2131231405;
    public static final int video_edit_speical_filter_back = 2131231406;
    public static final int video_music_drawable = 2131231407;
    public static final int video_music_volume_drawable = 2131231408;
    public static final int video_overlay_black = 2131231409;
    public static final int video_overlay_trans = 2131231410;
    public static final int video_record_time_background = 2131231412;
    public static final int water_mark_background = 2131231413;
    public static final int xiaoqueban = 2131231414;
    /**
     * yuanqi holds the highest value in this class, 2131231415, and abc_ab_share_pack_mtrl_alpha
     * the lowest, 2131230727. Any number outside that range did not come from a field of this
     * class.
     */
    public static final int yuanqi = 2131231415;
}
