package com.teltavia.leadscloud;

public final class R {
  private R() {}

  public static final class anim {
    public static int activity_alpha_in = 0x7f01000c;

    public static int activity_alpha_out = 0x7f01000d;

    public static int anim_enter = 0x7f01000e;

    public static int anim_exit = 0x7f01000f;

    public static int anim_marquee_in = 0x7f010010;

    public static int anim_marquee_out = 0x7f010011;

    public static int check_list_loading = 0x7f010022;

    public static int email_anim_no = 0x7f010027;

    public static int email_anim_scale = 0x7f010028;

    public static int email_translate_bottom_in = 0x7f010029;

    public static int email_translate_bottom_out = 0x7f01002a;

    public static int email_translate_top_in = 0x7f01002b;

    public static int layout_fall_down = 0x7f010030;

    public static int layout_fall_down_item = 0x7f010031;

    public static int layout_from_bottom = 0x7f010032;

    public static int layout_from_bottom_item = 0x7f010033;

    public static int pop_slide_right_in = 0x7f010047;

    public static int pop_slide_right_out = 0x7f010048;

    public static int translate_bottom_in = 0x7f010059;

    public static int translate_bottom_out = 0x7f01005a;

    public static int window_bottom_in = 0x7f01005f;

    public static int window_bottom_out = 0x7f010060;

    public static int window_ios_in = 0x7f010061;

    public static int window_ios_out = 0x7f010062;

    public static int window_left_in = 0x7f010063;

    public static int window_left_out = 0x7f010064;

    public static int window_right_in = 0x7f010065;

    public static int window_right_out = 0x7f010066;

    public static int window_scale_in = 0x7f010067;

    public static int window_scale_out = 0x7f010068;

    public static int window_top_in = 0x7f010069;

    public static int window_top_out = 0x7f01006a;

    private anim() {}
  }

  public static final class array {
    public static int editor_font_bg_color = 0x7f030000;

    public static int editor_font_color = 0x7f030001;

    public static int editor_font_size_arr = 0x7f030002;

    public static int leave_message_info_top_title = 0x7f030003;

    private array() {}
  }

  public static final class attr {
    public static int bga_iv_borderColor = 0x7f040079;

    public static int bga_iv_borderWidth = 0x7f04007a;

    public static int bga_iv_circle = 0x7f04007b;

    public static int bga_iv_cornerRadius = 0x7f04007c;

    public static int bga_iv_square = 0x7f04007d;

    public static int bga_npl_isExpand = 0x7f04007e;

    public static int bga_npl_itemCornerRadius = 0x7f04007f;

    public static int bga_npl_itemSpanCount = 0x7f040080;

    public static int bga_npl_itemWhiteSpacing = 0x7f040081;

    public static int bga_npl_itemWidth = 0x7f040082;

    public static int bga_npl_maskBackground = 0x7f040083;

    public static int bga_npl_maxItemDisplayBeforeExpand = 0x7f040084;

    public static int bga_npl_otherWhiteSpacing = 0x7f040085;

    public static int bga_npl_placeholderDrawable = 0x7f040086;

    public static int bga_npl_showAsLargeWhenOnlyOne = 0x7f040087;

    public static int bga_npm_maskTextColor = 0x7f040088;

    public static int bga_snpl_deleteDrawable = 0x7f040089;

    public static int bga_snpl_deleteDrawableOverlapQuarter = 0x7f04008a;

    public static int bga_snpl_editable = 0x7f04008b;

    public static int bga_snpl_itemCornerRadius = 0x7f04008c;

    public static int bga_snpl_itemSpanCount = 0x7f04008d;

    public static int bga_snpl_itemWhiteSpacing = 0x7f04008e;

    public static int bga_snpl_itemWidth = 0x7f04008f;

    public static int bga_snpl_maxItemCount = 0x7f040090;

    public static int bga_snpl_otherWhiteSpacing = 0x7f040091;

    public static int bga_snpl_placeholderDrawable = 0x7f040092;

    public static int bga_snpl_plusDrawable = 0x7f040093;

    public static int bga_snpl_plusEnable = 0x7f040094;

    public static int bga_snpl_sortable = 0x7f040095;

    public static int create_email_is_show_et = 0x7f0401a3;

    public static int create_email_show_line_bottom = 0x7f0401a4;

    public static int create_email_text_left = 0x7f0401a5;

    public static int left_drawable = 0x7f040319;

    public static int left_drawable_height = 0x7f04031a;

    public static int left_drawable_width = 0x7f04031b;

    public static int left_finish_drawable = 0x7f04031c;

    public static int left_finish_drawable_height = 0x7f04031d;

    public static int left_finish_drawable_width = 0x7f04031e;

    public static int no_permission_res = 0x7f0403dc;

    public static int no_permission_title = 0x7f0403dd;

    public static int personal_icon = 0x7f04040b;

    public static int personal_icon_height = 0x7f04040c;

    public static int personal_icon_width = 0x7f04040d;

    public static int personal_iv_right = 0x7f04040e;

    public static int personal_line_marginleft = 0x7f04040f;

    public static int personal_show_left_icon = 0x7f040410;

    public static int personal_show_line_bottom = 0x7f040411;

    public static int personal_show_line_top = 0x7f040412;

    public static int personal_text_left = 0x7f040413;

    public static int personal_text_right = 0x7f040414;

    public static int right_drawable = 0x7f040445;

    public static int right_drawable_height = 0x7f040446;

    public static int right_drawable_height_third = 0x7f040447;

    public static int right_drawable_height_two = 0x7f040448;

    public static int right_drawable_third = 0x7f040449;

    public static int right_drawable_two = 0x7f04044a;

    public static int right_drawable_width = 0x7f04044b;

    public static int right_drawable_width_third = 0x7f04044c;

    public static int right_drawable_width_two = 0x7f04044d;

    public static int title = 0x7f040581;

    public static int tv_left = 0x7f0405ba;

    public static int tv_right = 0x7f0405bb;

    public static int work_bench_title = 0x7f040603;

    private attr() {}
  }

  public static final class color {
    public static int bga_pp_eighteen_maskColor = 0x7f060025;

    public static int black = 0x7f060026;

    public static int clo_005a3d = 0x7f060035;

    public static int clo_00cc99 = 0x7f060036;

    public static int clo_0a175e = 0x7f060037;

    public static int clo_12191F25 = 0x7f060038;

    public static int clo_191F25 = 0x7f060039;

    public static int clo_28000000 = 0x7f06003a;

    public static int clo_304ef7 = 0x7f06003b;

    public static int clo_333333 = 0x7f06003c;

    public static int clo_33c270 = 0x7f06003d;

    public static int clo_3865F7 = 0x7f06003e;

    public static int clo_4285f2 = 0x7f06003f;

    public static int clo_526eff = 0x7f060040;

    public static int clo_60000000 = 0x7f060041;

    public static int clo_60191f25 = 0x7f060042;

    public static int clo_606266 = 0x7f060043;

    public static int clo_6376B0 = 0x7f060044;

    public static int clo_6376b0 = 0x7f060045;

    public static int clo_666666 = 0x7f060046;

    public static int clo_86f5b5 = 0x7f060048;

    public static int clo_8c000000 = 0x7f060049;

    public static int clo_90000000 = 0x7f06004a;

    public static int clo_909299 = 0x7f06004b;

    public static int clo_90949d = 0x7f06004c;

    public static int clo_91a3ff = 0x7f06004d;

    public static int clo_979797 = 0x7f06004e;

    public static int clo_994285F2 = 0x7f06004f;

    public static int clo_999999 = 0x7f060050;

    public static int clo_9AB2FF = 0x7f060051;

    public static int clo_9ec5ff = 0x7f060052;

    public static int clo_E0E5F4 = 0x7f060053;

    public static int clo_E75D58 = 0x7f060054;

    public static int clo_E9F1FF = 0x7f060055;

    public static int clo_EA4335 = 0x7f060056;

    public static int clo_ECEFF2 = 0x7f060057;

    public static int clo_EDF1FF = 0x7f060058;

    public static int clo_EEF0F4 = 0x7f060059;

    public static int clo_F5F5F5 = 0x7f06005a;

    public static int clo_FBBC05 = 0x7f06005b;

    public static int clo_FDDCDA = 0x7f06005c;

    public static int clo_FF8442 = 0x7f06005d;

    public static int clo_a7b7e9 = 0x7f06005e;

    public static int clo_aeb8fe = 0x7f06005f;

    public static int clo_c4c4c4 = 0x7f060061;

    public static int clo_cad9ff = 0x7f060062;

    public static int clo_card_view_shadow = 0x7f060063;

    public static int clo_cbd6e2 = 0x7f060064;

    public static int clo_cedbff = 0x7f060065;

    public static int clo_d1daf5 = 0x7f060066;

    public static int clo_d73d30 = 0x7f060067;

    public static int clo_d9d9d9 = 0x7f060068;

    public static int clo_e0e5ff = 0x7f060069;

    public static int clo_e1e0e2 = 0x7f06006a;

    public static int clo_e3ebff = 0x7f06006b;

    public static int clo_e8e8e8 = 0x7f06006c;

    public static int clo_ecf1fe = 0x7f06006d;

    public static int clo_eeeeee = 0x7f06006e;

    public static int clo_f0f0f0 = 0x7f06006f;

    public static int clo_f1f1f1 = 0x7f060070;

    public static int clo_f1f2f3 = 0x7f060071;

    public static int clo_f34e48 = 0x7f060072;

    public static int clo_f5f6f9 = 0x7f060073;

    public static int clo_f5f7f9 = 0x7f060074;

    public static int clo_f5f7fa = 0x7f060075;

    public static int clo_f6f6f6 = 0x7f060076;

    public static int clo_f6f8f9 = 0x7f060077;

    public static int clo_f7f7f9 = 0x7f060078;

    public static int clo_f8f8f8 = 0x7f060079;

    public static int clo_feeded = 0x7f06007a;

    public static int clo_ff6011 = 0x7f06007b;

    public static int clo_ff752a = 0x7f06007c;

    public static int clo_ff8e08 = 0x7f06007d;

    public static int clo_ff925b = 0x7f06007e;

    public static int clo_ff9590 = 0x7f06007f;

    public static int clo_ffbe0b = 0x7f060080;

    public static int clo_ffca64 = 0x7f060081;

    public static int clue_status_color_text_select = 0x7f060082;

    public static int colorPrimary = 0x7f060083;

    public static int color_333_909299_select = 0x7f060084;

    public static int color_436e_333_select = 0x7f060085;

    public static int color_526eff_999_select = 0x7f060086;

    public static int color_526eff_ffffff_select = 0x7f060087;

    public static int color_666_526eff_select = 0x7f060088;

    public static int color_blue_text_select = 0x7f060089;

    public static int color_c3_c9_text_select = 0x7f06008a;

    public static int color_c3_white_text_select = 0x7f06008b;

    public static int color_customer_update_time_select = 0x7f06008c;

    public static int color_email_text_select = 0x7f06008d;

    public static int color_ff6011_999_select = 0x7f06008e;

    public static int color_login_select = 0x7f06008f;

    public static int color_main_dash_board_text_select = 0x7f060090;

    public static int color_main_na_email_text_select = 0x7f060091;

    public static int color_main_text_select = 0x7f060092;

    public static int color_text_select = 0x7f060093;

    public static int color_verification_code_select = 0x7f060094;

    public static int color_white_c6_text_select = 0x7f060095;

    public static int email_recipient_top_color_select = 0x7f0600cb;

    public static int email_third_color_select = 0x7f0600cc;

    public static int filter_ok_color_text_select = 0x7f0600d2;

    public static int rippleColor = 0x7f06050c;

    public static int transparent = 0x7f06051c;

    public static int white = 0x7f06053b;

    public static int word_first_color_select = 0x7f06053c;

    public static int word_fourth_color_select = 0x7f06053d;

    public static int word_second_color_select = 0x7f06053e;

    public static int word_third_color_select = 0x7f06053f;

    public static int ysf_grey_f1f1f1 = 0x7f060544;

    private color() {}
  }

  public static final class dimen {
    public static int avatar_max_size = 0x7f070052;

    public static int avatar_notification_size = 0x7f070053;

    public static int avatar_size_in_session = 0x7f070054;

    public static int bga_pp_size_delete_padding = 0x7f07005c;

    public static int def_height = 0x7f070069;

    public static int dp_10 = 0x7f07009c;

    public static int dp_12 = 0x7f07009d;

    public static int dp_16 = 0x7f07009e;

    public static int dp_3 = 0x7f07009f;

    public static int dp_4 = 0x7f0700a0;

    public static int dp_5 = 0x7f0700a1;

    public static int dp_6 = 0x7f0700a2;

    public static int dp_70 = 0x7f0700a3;

    public static int dp_81 = 0x7f0700a4;

    public static int float_marginBottom = 0x7f0700a8;

    public static int max_text_bubble_width = 0x7f07025e;

    public static int sp_10 = 0x7f070360;

    public static int sp_11 = 0x7f070361;

    public static int sp_12 = 0x7f070362;

    public static int sp_13 = 0x7f070363;

    public static int sp_14 = 0x7f070364;

    public static int sp_15 = 0x7f070365;

    public static int sp_16 = 0x7f070366;

    public static int sp_17 = 0x7f070367;

    public static int sp_18 = 0x7f070368;

    public static int sp_25 = 0x7f070369;

    public static int sp_28 = 0x7f07036a;

    public static int sp_32 = 0x7f07036b;

    public static int topbar_height = 0x7f07037c;

    public static int whatsapp_chat_width = 0x7f070393;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_blue_icon = 0x7f080078;

    public static int add_customer_icon = 0x7f080079;

    public static int add_minus_select = 0x7f08007a;

    public static int add_picture_icon = 0x7f08007b;

    public static int agreen_select = 0x7f08007c;

    public static int agreen_selecter_icon = 0x7f08007d;

    public static int agreen_unselecter_icon = 0x7f08007e;

    public static int ai_copy_icon = 0x7f08007f;

    public static int ai_loading_small = 0x7f080080;

    public static int approval_info_icon = 0x7f080081;

    public static int approval_line_select = 0x7f080082;

    public static int approval_line_select_icon = 0x7f080083;

    public static int approval_line_unselect_icon = 0x7f080084;

    public static int approval_list_unselect_icon = 0x7f080085;

    public static int approval_spz_icon = 0x7f080086;

    public static int approval_ybh_icon = 0x7f080087;

    public static int approval_ycx_icon = 0x7f080088;

    public static int approval_ytg_icon = 0x7f080089;

    public static int approve_cancel_icon = 0x7f08008a;

    public static int approve_go_icon = 0x7f08008b;

    public static int approve_pass_icon = 0x7f08008c;

    public static int approve_turn_down_icon = 0x7f08008d;

    public static int arrow_blue_down = 0x7f08008e;

    public static int arrow_blue_up = 0x7f08008f;

    public static int arrow_down_gray_icon = 0x7f080090;

    public static int arrow_down_icon = 0x7f080091;

    public static int arrow_right_grey_icon = 0x7f080092;

    public static int arrow_right_icon = 0x7f080093;

    public static int bakchat_check_list_progress = 0x7f080096;

    public static int bg_card_trans = 0x7f080097;

    public static int bg_slide_selected = 0x7f080098;

    public static int bg_whatsapp_trans = 0x7f080099;

    public static int black_finish_icon = 0x7f08009c;

    public static int blue_icon_back = 0x7f08009d;

    public static int bottom_left_radius_8_shape = 0x7f08009e;

    public static int bottom_left_right_radius_19_shape = 0x7f08009f;

    public static int bottom_right_radius_8_shape = 0x7f0800a0;

    public static int card_scan_icon = 0x7f0800aa;

    public static int card_work_newmessage = 0x7f0800ac;

    public static int chat_add = 0x7f0800ad;

    public static int chat_add_no_touch_icon = 0x7f0800ae;

    public static int chat_audio_icon = 0x7f0800af;

    public static int chat_bottom_topleft_6_d1daf5_shape = 0x7f0800b0;

    public static int chat_bottom_topright_6_c3_5_shape = 0x7f0800b1;

    public static int chat_card_icon = 0x7f0800b2;

    public static int chat_close = 0x7f0800b3;

    public static int chat_emoji = 0x7f0800b4;

    public static int chat_file_icon = 0x7f0800b5;

    public static int chat_fold = 0x7f0800b6;

    public static int chat_gray_pull_icon = 0x7f0800b7;

    public static int chat_icon_ima_online = 0x7f0800b8;

    public static int chat_image_icon = 0x7f0800b9;

    public static int chat_immediate_treatment_shape = 0x7f0800ba;

    public static int chat_input_send_bg_select = 0x7f0800bb;

    public static int chat_langu = 0x7f0800bc;

    public static int chat_langu_no_touch_icon = 0x7f0800bd;

    public static int chat_message_7radius_stroke = 0x7f0800be;

    public static int chat_message_bg = 0x7f0800bf;

    public static int chat_message_left_white_shape = 0x7f0800c0;

    public static int chat_message_right_white_shape = 0x7f0800c1;

    public static int chat_more = 0x7f0800c2;

    public static int chat_radius4_d1daf5_shape = 0x7f0800c3;

    public static int chat_radius4_f5f5f5_shape = 0x7f0800c4;

    public static int chat_send = 0x7f0800c5;

    public static int chat_trans = 0x7f0800c6;

    public static int chat_trans_h = 0x7f0800c7;

    public static int chat_trans_n = 0x7f0800c8;

    public static int chat_trans_no_touch_icon = 0x7f0800c9;

    public static int chat_video_icon = 0x7f0800ca;

    public static int circle_red_bg = 0x7f0800cb;

    public static int clear_all_message_icon = 0x7f0800cc;

    public static int create_email_error_clue = 0x7f0800e3;

    public static int create_email_error_customer = 0x7f0800e4;

    public static int create_email_gh_clue = 0x7f0800e5;

    public static int create_email_gh_customer = 0x7f0800e6;

    public static int create_email_grtxl = 0x7f0800e7;

    public static int create_email_grtxl_error = 0x7f0800e8;

    public static int create_email_ms = 0x7f0800e9;

    public static int create_email_ms_error = 0x7f0800ea;

    public static int create_email_select_clue = 0x7f0800eb;

    public static int create_email_select_customer = 0x7f0800ec;

    public static int create_email_select_gr = 0x7f0800ed;

    public static int create_email_select_ms = 0x7f0800ee;

    public static int create_email_select_ts = 0x7f0800ef;

    public static int create_email_tr_clue = 0x7f0800f0;

    public static int create_email_tr_customer = 0x7f0800f1;

    public static int create_email_ts = 0x7f0800f2;

    public static int create_email_ts_error = 0x7f0800f3;

    public static int create_email_ts_gary = 0x7f0800f4;

    public static int create_email_ts_white = 0x7f0800f5;

    public static int create_email_txl_gray = 0x7f0800f6;

    public static int create_email_txl_white = 0x7f0800f7;

    public static int create_email_wd_clue = 0x7f0800f8;

    public static int create_email_wd_customer = 0x7f0800f9;

    public static int create_new_email_en_icon = 0x7f0800fa;

    public static int create_new_email_icon = 0x7f0800fb;

    public static int crm_00cc99_stroke_shape = 0x7f0800fc;

    public static int crm_4285f2_stroke_shape = 0x7f0800fd;

    public static int crm_90949d_stroke_shape = 0x7f0800fe;

    public static int crm_add_attr_member_icon = 0x7f0800ff;

    public static int crm_assign_danger_icon = 0x7f080100;

    public static int crm_biz_assigen_icon = 0x7f080101;

    public static int crm_biz_change_group_icon = 0x7f080102;

    public static int crm_biz_claim_icon = 0x7f080103;

    public static int crm_biz_delect_icon = 0x7f080104;

    public static int crm_biz_edit_icon = 0x7f080105;

    public static int crm_biz_edit_object_type_icon = 0x7f080106;

    public static int crm_biz_edit_repeat_icon = 0x7f080107;

    public static int crm_biz_exit_public_pool_icon = 0x7f080108;

    public static int crm_biz_option_log_icon = 0x7f080109;

    public static int crm_biz_transfer_icon = 0x7f08010a;

    public static int crm_biz_turn_clue_icon = 0x7f08010b;

    public static int crm_biz_turn_company_icon = 0x7f08010c;

    public static int crm_black_add_icon = 0x7f08010d;

    public static int crm_blue_add_icon = 0x7f08010e;

    public static int crm_clue_blue_icon = 0x7f08010f;

    public static int crm_contact_icon = 0x7f080110;

    public static int crm_customer_blue_icon = 0x7f080111;

    public static int crm_customer_icon = 0x7f080112;

    public static int crm_ff752a_stroke_shape = 0x7f080113;

    public static int crm_follow_uo_record_blue_icon = 0x7f080114;

    public static int crm_followup_record_icon = 0x7f080115;

    public static int crm_grey_add_icon = 0x7f080116;

    public static int crm_grey_closed = 0x7f080117;

    public static int crm_header_icon = 0x7f080118;

    public static int crm_help_icon = 0x7f080119;

    public static int crm_high_seas_customer = 0x7f08011a;

    public static int crm_high_seas_lead_icon = 0x7f08011b;

    public static int crm_info_pricelist_blue_icon = 0x7f08011c;

    public static int crm_info_pricelist_icon = 0x7f08011d;

    public static int crm_info_pricelistrecord_blue_icon = 0x7f08011e;

    public static int crm_info_pricelistrecord_icon = 0x7f08011f;

    public static int crm_info_quotation_blue_icon = 0x7f080120;

    public static int crm_info_quotation_icon = 0x7f080121;

    public static int crm_info_quotationdetail_blue_icon = 0x7f080122;

    public static int crm_info_quotationdetail_icon = 0x7f080123;

    public static int crm_info_sku_blue_icon = 0x7f080124;

    public static int crm_info_sku_icon = 0x7f080125;

    public static int crm_info_spu_blue_icon = 0x7f080126;

    public static int crm_info_spu_icon = 0x7f080127;

    public static int crm_lead_icon = 0x7f080128;

    public static int crm_location_icon = 0x7f080129;

    public static int crm_opportunity_blue_icon = 0x7f08012a;

    public static int crm_opportunity_icon = 0x7f08012b;

    public static int crm_primary_contact_enable_icon = 0x7f08012c;

    public static int crm_primary_contact_icon = 0x7f08012d;

    public static int crm_start_icon = 0x7f08012e;

    public static int crm_switch_select = 0x7f08012f;

    public static int crm_top_view_icon_select = 0x7f080130;

    public static int crm_touch_point_contact_blue_icon = 0x7f080131;

    public static int crm_touchpoint_contact_icon = 0x7f080132;

    public static int customer_blue_progress = 0x7f080133;

    public static int customer_blue_seekbar_thumb = 0x7f080134;

    public static int customer_top_select_icon = 0x7f080135;

    public static int default_head = 0x7f080136;

    public static int default_head_chat = 0x7f080137;

    public static int default_head_group_chat = 0x7f080138;

    public static int delete_picture_icon = 0x7f080139;

    public static int detail_acc_up = 0x7f08013f;

    public static int detail_send_bg = 0x7f080140;

    public static int detail_type_doc = 0x7f080141;

    public static int detail_type_docx = 0x7f080142;

    public static int detail_type_gif = 0x7f080143;

    public static int detail_type_jpg = 0x7f080144;

    public static int detail_type_mp4 = 0x7f080145;

    public static int detail_type_pdf = 0x7f080146;

    public static int detail_type_png = 0x7f080147;

    public static int detail_type_ppt = 0x7f080148;

    public static int detail_type_pptx = 0x7f080149;

    public static int detail_type_txt = 0x7f08014a;

    public static int detail_type_unknow = 0x7f08014b;

    public static int detail_type_xls = 0x7f08014c;

    public static int detail_type_xlsk = 0x7f08014d;

    public static int detail_type_zip = 0x7f08014e;

    public static int dot_selector = 0x7f08014f;

    public static int down_arrow_icon = 0x7f080150;

    public static int drag_add_icon = 0x7f080152;

    public static int drag_filter_select = 0x7f080153;

    public static int drag_sub_icon = 0x7f080154;

    public static int dynamic_crm_intro_email = 0x7f080155;

    public static int dynamic_facebook_icon = 0x7f080156;

    public static int dynamic_frome_icon = 0x7f080157;

    public static int dynamic_instagram_icon = 0x7f080158;

    public static int dynamic_record_icon = 0x7f080159;

    public static int dynamic_revice_email_icon = 0x7f08015a;

    public static int dynamic_send_email_icon = 0x7f08015b;
  }
}
