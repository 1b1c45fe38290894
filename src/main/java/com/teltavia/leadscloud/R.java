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
  }

  public static final class array {
    public static int editor_font_bg_color = 0x7f030000;

    public static int editor_font_color = 0x7f030001;

    public static int editor_font_size_arr = 0x7f030002;

    public static int leave_message_info_top_title = 0x7f030003;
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

    public static int dynamic_web_icon = 0x7f08015c;

    public static int dynamic_whatsapp_icon = 0x7f08015d;

    public static int email_220_bg = 0x7f08015e;

    public static int email_92_bg = 0x7f08015f;

    public static int email_a_icon = 0x7f080160;

    public static int email_b_icon = 0x7f080161;

    public static int email_bold_select = 0x7f080162;

    public static int email_child_item_select = 0x7f080163;

    public static int email_child_item_select_bg = 0x7f080164;

    public static int email_chioce_bg = 0x7f080165;

    public static int email_clues_blue_icon = 0x7f080166;

    public static int email_clues_blue_icon_en = 0x7f080167;

    public static int email_clues_green_icon = 0x7f080168;

    public static int email_clues_green_icon_en = 0x7f080169;

    public static int email_clues_yellow_icon = 0x7f08016a;

    public static int email_clues_yellow_icon_en = 0x7f08016b;

    public static int email_color_rectangle_icon = 0x7f08016c;

    public static int email_contact_green_icon = 0x7f08016d;

    public static int email_contact_green_icon_en = 0x7f08016e;

    public static int email_contact_yellow_icon = 0x7f08016f;

    public static int email_contact_yellow_icon_en = 0x7f080170;

    public static int email_customer_blue_icon = 0x7f080171;

    public static int email_customer_blue_icon_en = 0x7f080172;

    public static int email_customer_green_icon = 0x7f080173;

    public static int email_customer_green_icon_en = 0x7f080174;

    public static int email_customer_yellow_icon = 0x7f080175;

    public static int email_customer_yellow_icon_en = 0x7f080176;

    public static int email_czl_shape_icon = 0x7f080177;

    public static int email_dcl_icon = 0x7f080178;

    public static int email_detail_acc_unfold = 0x7f080179;

    public static int email_detail_send_done = 0x7f08017a;

    public static int email_detail_send_ing = 0x7f08017b;

    public static int email_dfj_icon = 0x7f08017c;

    public static int email_done_icon = 0x7f08017d;

    public static int email_emaild_receipt_n = 0x7f08017e;

    public static int email_emaild_receipt_s = 0x7f08017f;

    public static int email_emaild_trace_n = 0x7f080180;

    public static int email_emaild_trace_s = 0x7f080181;

    public static int email_emaild_urg_n = 0x7f080182;

    public static int email_emaild_urg_s = 0x7f080183;

    public static int email_fai_iconl = 0x7f080184;

    public static int email_file_icon = 0x7f080185;

    public static int email_filter_popu_item_bg = 0x7f080186;

    public static int email_filter_selected = 0x7f080187;

    public static int email_fj_select = 0x7f080188;

    public static int email_group_icon = 0x7f080189;

    public static int email_group_single_display_icon = 0x7f08018a;

    public static int email_grtxl_icon = 0x7f08018b;

    public static int email_grtxl_icon_en = 0x7f08018c;

    public static int email_hz_select = 0x7f08018d;

    public static int email_icon_back = 0x7f08018e;

    public static int email_icon_menu_b = 0x7f08018f;

    public static int email_icon_search = 0x7f080190;

    public static int email_inbox_more = 0x7f080191;

    public static int email_inbox_pull = 0x7f080192;

    public static int email_inbox_reply = 0x7f080193;

    public static int email_inbox_replyall = 0x7f080194;

    public static int email_inbox_trans = 0x7f080195;

    public static int email_info_sender_bg = 0x7f080196;

    public static int email_iv_close = 0x7f080197;

    public static int email_jj_select = 0x7f080198;

    public static int email_left_suojin_icon_n = 0x7f080199;

    public static int email_list_bg_icon = 0x7f08019a;

    public static int email_list_view_icon_select = 0x7f08019b;

    public static int email_more_select = 0x7f08019c;

    public static int email_ms_icon = 0x7f08019d;

    public static int email_ms_icon_en = 0x7f08019e;

    public static int email_navigator_ripple_bg = 0x7f08019f;

    public static int email_next_icon = 0x7f0801a0;

    public static int email_next_icon_no = 0x7f0801a1;

    public static int email_next_select = 0x7f0801a2;

    public static int email_operation_select_icon = 0x7f0801a3;

    public static int email_popuwindow = 0x7f0801a4;

    public static int email_previous_icon = 0x7f0801a5;

    public static int email_previous_icon_no = 0x7f0801a6;

    public static int email_previous_select = 0x7f0801a7;

    public static int email_qbz_icon = 0x7f0801a8;

    public static int email_rectangle_icon = 0x7f0801a9;

    public static int email_share_1_select_icon = 0x7f0801aa;

    public static int email_share_1_unselect_icon = 0x7f0801ab;

    public static int email_share_2_icon = 0x7f0801ac;

    public static int email_star_icon = 0x7f0801ad;

    public static int email_sub_short_select = 0x7f0801ae;

    public static int email_suojin_icon_n = 0x7f0801af;

    public static int email_suojin_icon_s = 0x7f0801b0;

    public static int email_template_item_select = 0x7f0801b1;

    public static int email_template_proview = 0x7f0801b2;

    public static int email_tips_icon = 0x7f0801b3;

    public static int email_tools_close = 0x7f0801b4;

    public static int email_tools_close_icon = 0x7f0801b5;

    public static int email_topleft_topright_radius_10 = 0x7f0801b6;

    public static int email_trace_icon = 0x7f0801b7;

    public static int email_trans = 0x7f0801b8;

    public static int email_trans_n = 0x7f0801b9;

    public static int email_translation_icon = 0x7f0801ba;

    public static int email_transmit = 0x7f0801bb;

    public static int email_ts_icon = 0x7f0801bc;

    public static int email_ts_icon_en = 0x7f0801bd;

    public static int email_unread_icon = 0x7f0801be;

    public static int email_vector_icon = 0x7f0801bf;

    public static int email_whf_icon = 0x7f0801c0;

    public static int email_wxpl_icon_n = 0x7f0801c1;

    public static int email_wxpl_icon_s = 0x7f0801c2;

    public static int email_wxpl_select = 0x7f0801c3;

    public static int email_xiahuaxian_select = 0x7f0801c4;

    public static int email_xieti_select = 0x7f0801c5;

    public static int email_yxpl_icon_n = 0x7f0801c6;

    public static int email_yxpl_icon_s = 0x7f0801c7;

    public static int email_yxpl_select = 0x7f0801c8;

    public static int email_zz_select = 0x7f0801c9;

    public static int enterprise_disabled_state = 0x7f0801ca;

    public static int enterprise_expried_state = 0x7f0801cb;

    public static int enterprise_no_start_state = 0x7f0801cc;

    public static int et_cursor_drawable = 0x7f0801cd;

    public static int et_delete_icon = 0x7f0801ce;

    public static int experience_immediately_bg = 0x7f0801cf;

    public static int filter_drag_move_view = 0x7f0801d0;

    public static int filter_left_top_bottom_radius_10_stroke = 0x7f0801d1;

    public static int filter_right_top_bottom_radius_10_stroke = 0x7f0801d2;

    public static int follow_up_placed_bottom_icon = 0x7f0801d6;

    public static int follow_up_placed_top_icon = 0x7f0801d7;

    public static int follow_up_placed_top_select = 0x7f0801d8;

    public static int gray_stroke_4 = 0x7f0801db;

    public static int hide_password_icon = 0x7f0801dc;

    public static int home_filter_select = 0x7f0801dd;

    public static int ic_empty = 0x7f0801e7;

    public static int ic_launcher_background = 0x7f0801e9;

    public static int ic_launcher_foreground = 0x7f0801ea;

    public static int ic_permission = 0x7f0801f2;

    public static int icon_adj_database = 0x7f0801f4;

    public static int icon_adj_file = 0x7f0801f5;

    public static int icon_adj_speak = 0x7f0801f6;

    public static int icon_back_white = 0x7f0801f7;

    public static int icon_chat_chinese = 0x7f0801f8;

    public static int icon_chat_copy = 0x7f0801f9;

    public static int icon_chat_english = 0x7f0801fa;

    public static int icon_chat_service = 0x7f0801fb;

    public static int icon_chat_shoot = 0x7f0801fc;

    public static int icon_conference = 0x7f0801fd;

    public static int icon_crm_intro_contact = 0x7f0801fe;

    public static int icon_crm_intro_customer = 0x7f0801ff;

    public static int icon_crm_intro_fb = 0x7f080200;

    public static int icon_crm_intro_follow = 0x7f080201;

    public static int icon_crm_intro_form = 0x7f080202;

    public static int icon_crm_intro_group = 0x7f080203;

    public static int icon_crm_intro_ins = 0x7f080204;

    public static int icon_crm_intro_int = 0x7f080205;

    public static int icon_crm_intro_leads = 0x7f080206;

    public static int icon_crm_intro_open_email = 0x7f080207;

    public static int icon_crm_intro_opportunity = 0x7f080208;

    public static int icon_crm_intro_receive = 0x7f080209;

    public static int icon_crm_intro_send = 0x7f08020a;

    public static int icon_crm_intro_wa = 0x7f08020b;

    public static int icon_crm_intro_wa_f = 0x7f08020c;

    public static int icon_crm_quotation = 0x7f08020d;

    public static int icon_crm_touchpointcontact = 0x7f08020e;

    public static int icon_detail_client = 0x7f08020f;

    public static int icon_detail_clue = 0x7f080210;

    public static int icon_detail_email = 0x7f080211;

    public static int icon_detail_get = 0x7f080212;

    public static int icon_detail_notes = 0x7f080213;

    public static int icon_detail_review = 0x7f080214;

    public static int icon_detail_send = 0x7f080215;

    public static int icon_detail_tele = 0x7f080216;

    public static int icon_email_photo = 0x7f080217;

    public static int icon_email_template = 0x7f080218;

    public static int icon_emaild_adj_n = 0x7f080219;

    public static int icon_emaild_adj_s = 0x7f08021a;

    public static int icon_emaild_material = 0x7f08021b;

    public static int icon_emaild_more_n = 0x7f08021c;

    public static int icon_emaild_more_s = 0x7f08021d;

    public static int icon_emaild_more_sign = 0x7f08021e;

    public static int icon_emaild_more_text = 0x7f08021f;

    public static int icon_emaild_more_text_link = 0x7f080220;

    public static int icon_emaild_more_trans = 0x7f080221;

    public static int icon_emaild_text = 0x7f080222;

    public static int icon_entering = 0x7f080223;

    public static int icon_failed = 0x7f080224;

    public static int icon_hint = 0x7f080226;

    public static int icon_ima_offline = 0x7f080227;

    public static int icon_ima_online = 0x7f080228;

    public static int icon_mail_delete = 0x7f080229;

    public static int icon_more_down = 0x7f08022a;

    public static int icon_more_up = 0x7f08022b;

    public static int icon_news_approve = 0x7f08022c;

    public static int icon_news_client = 0x7f08022d;

    public static int icon_news_clients = 0x7f08022e;

    public static int icon_news_clue = 0x7f08022f;

    public static int icon_news_contact = 0x7f080230;

    public static int icon_news_fail = 0x7f080231;

    public static int icon_news_follow = 0x7f080232;

    public static int icon_news_following = 0x7f080233;

    public static int icon_news_mail = 0x7f080234;

    public static int icon_news_opportunity = 0x7f080235;

    public static int icon_news_other = 0x7f080236;

    public static int icon_news_product = 0x7f080237;

    public static int icon_news_task = 0x7f080238;

    public static int icon_news_touchpoint = 0x7f080239;

    public static int icon_news_trans = 0x7f08023a;

    public static int icon_not_found = 0x7f08023b;

    public static int icon_play = 0x7f08023c;

    public static int icon_pop_select = 0x7f08023d;

    public static int icon_share = 0x7f08023e;

    public static int icon_text_acolor_n = 0x7f08023f;

    public static int icon_text_bcolor_n = 0x7f080240;

    public static int icon_text_bold_n = 0x7f080241;

    public static int icon_text_bold_s = 0x7f080242;

    public static int icon_text_pictures_n = 0x7f080243;

    public static int icon_text_tilt_n = 0x7f080244;

    public static int icon_text_tilt_s = 0x7f080245;

    public static int icon_text_underscore_n = 0x7f080246;

    public static int icon_text_underscore_s = 0x7f080247;

    public static int icon_wa_com = 0x7f080248;

    public static int icon_web_action = 0x7f080249;

    public static int icon_web_chat = 0x7f08024a;

    public static int icon_web_form = 0x7f08024b;

    public static int icon_web_locus = 0x7f08024c;

    public static int icon_web_message = 0x7f08024d;

    public static int icon_web_shopping = 0x7f08024e;

    public static int icon_work_add = 0x7f08024f;

    public static int icon_work_client = 0x7f080250;

    public static int icon_work_clue = 0x7f080251;

    public static int icon_work_contact_person = 0x7f080252;

    public static int icon_work_data_base = 0x7f080253;

    public static int icon_work_examine_approve = 0x7f080254;

    public static int icon_work_follow_up_record = 0x7f080255;

    public static int icon_work_high_seas_clue = 0x7f080256;

    public static int icon_work_high_seas_customer = 0x7f080257;

    public static int icon_work_leads = 0x7f080258;

    public static int icon_work_nearby_customers = 0x7f080259;

    public static int icon_work_opportunity = 0x7f08025a;

    public static int icon_work_price_list = 0x7f08025b;

    public static int icon_work_quotation = 0x7f08025c;

    public static int icon_work_sku = 0x7f08025d;

    public static int icon_work_spu = 0x7f08025e;

    public static int icon_work_touch_point_contact_person = 0x7f08025f;

    public static int icon_work_web = 0x7f080260;

    public static int im_audio_animation_list_left = 0x7f080261;

    public static int im_audio_animation_list_left_1 = 0x7f080262;

    public static int im_audio_animation_list_left_2 = 0x7f080263;

    public static int im_audio_animation_list_left_3 = 0x7f080264;

    public static int im_audio_animation_list_right = 0x7f080265;

    public static int im_audio_animation_list_right_1 = 0x7f080266;

    public static int im_audio_animation_list_right_2 = 0x7f080267;

    public static int im_audio_animation_list_right_3 = 0x7f080268;

    public static int im_audio_animation_list_right_white = 0x7f080269;

    public static int im_audio_animation_list_right_white_1 = 0x7f08026a;

    public static int im_audio_animation_list_right_white_2 = 0x7f08026b;

    public static int im_audio_animation_list_right_white_3 = 0x7f08026c;

    public static int im_input_button = 0x7f08026d;

    public static int im_tool_camera_button_bg = 0x7f08026e;

    public static int im_tool_file_button_bg = 0x7f08026f;

    public static int im_tool_photo_button_bg = 0x7f080270;

    public static int im_voice_button_normal2 = 0x7f080271;

    public static int im_voice_button_pressed2 = 0x7f080272;

    public static int indicator_radius_3_bg = 0x7f080275;

    public static int is_show_password_select = 0x7f080276;

    public static int iv_finish_icon = 0x7f080277;

    public static int iv_play_icon = 0x7f080278;

    public static int jz_clarity_popwindow_bg = 0x7f08028a;

    public static int loading_storke_20_shape = 0x7f0802a6;

    public static int login_input_shape = 0x7f0802a7;

    public static int login_lock_icon = 0x7f0802a8;

    public static int login_logo = 0x7f0802a9;

    public static int login_logo_overseas = 0x7f0802aa;

    public static int login_logo_select = 0x7f0802ab;

    public static int login_message_icon = 0x7f0802ac;

    public static int m_location_icon = 0x7f0802b8;

    public static int mail_contact_error_select_bg = 0x7f0802b9;

    public static int mail_contact_select_bg = 0x7f0802ba;

    public static int main_chat_select = 0x7f0802bb;

    public static int main_chat_select_drawable = 0x7f0802bc;

    public static int main_chat_unselect = 0x7f0802bd;

    public static int main_dash_board_select = 0x7f0802be;

    public static int main_dash_board_select_drawable = 0x7f0802bf;

    public static int main_dash_board_unselect = 0x7f0802c0;

    public static int main_email_select = 0x7f0802c1;

    public static int main_email_select_drawable = 0x7f0802c2;

    public static int main_email_unselect = 0x7f0802c3;

    public static int main_message_select = 0x7f0802c4;

    public static int main_message_select_drawable = 0x7f0802c5;

    public static int main_message_unselect = 0x7f0802c6;

    public static int main_work_bench_select = 0x7f0802c7;

    public static int main_work_bench_select_drawable = 0x7f0802c8;

    public static int main_work_bench_unselect = 0x7f0802c9;

    public static int marketing_10_shape_bg = 0x7f0802ca;

    public static int marketing_10_stroke_bg = 0x7f0802cb;

    public static int marketing_10_stroke_gray_bg = 0x7f0802cc;

    public static int marketing_10_stroke_select_bg = 0x7f0802cd;

    public static int marketing_4_stroke_526eff_bg = 0x7f0802ce;

    public static int marketing_no_result_view = 0x7f0802cf;

    public static int me_icon_pc = 0x7f0802da;

    public static int me_icon_select_enterprise = 0x7f0802db;

    public static int me_icon_set = 0x7f0802dc;

    public static int me_logo_cloud = 0x7f0802dd;

    public static int me_tel_icon = 0x7f0802de;

    public static int minus_gray_icon = 0x7f0802df;

    public static int msg_only_see_unread_select = 0x7f0802e0;

    public static int msg_select_unread_icon = 0x7f0802e1;

    public static int msg_unread_select = 0x7f0802e2;

    public static int msg_unselect_unread_icon = 0x7f0802e3;

    public static int multi_half_select_icon = 0x7f080309;

    public static int multi_select_enable_icon = 0x7f08030a;

    public static int multi_select_icon = 0x7f08030b;

    public static int multi_unselect_icon = 0x7f08030c;

    public static int multi_xun_pan_enable_select = 0x7f08030d;

    public static int multi_xun_pan_select = 0x7f08030e;

    public static int na_email_cgx_select = 0x7f08030f;

    public static int na_email_cgx_select_icon = 0x7f080310;

    public static int na_email_cgx_unselect_icon = 0x7f080311;

    public static int na_email_customer_select = 0x7f080312;

    public static int na_email_dcl_select = 0x7f080313;

    public static int na_email_delete_select = 0x7f080314;

    public static int na_email_inbox_select = 0x7f080315;

    public static int na_email_lj_select = 0x7f080316;

    public static int na_email_outbox_select = 0x7f080317;

    public static int na_email_per_aide_select = 0x7f080318;

    public static int na_email_per_aide_unselect = 0x7f080319;

    public static int na_email_per_customer_select = 0x7f08031a;

    public static int na_email_per_customer_select1 = 0x7f08031b;

    public static int na_email_per_customer_unselect = 0x7f08031c;

    public static int na_email_per_customer_unselect1 = 0x7f08031d;

    public static int na_email_per_de_n_select = 0x7f08031e;

    public static int na_email_per_de_n_unselect = 0x7f08031f;

    public static int na_email_per_inbox_select = 0x7f080320;

    public static int na_email_per_inbox_unselect = 0x7f080321;

    public static int na_email_per_outbox_select = 0x7f080322;

    public static int na_email_per_outbox_unselect = 0x7f080323;

    public static int na_email_per_pull_down = 0x7f080324;

    public static int na_email_per_pull_right = 0x7f080325;

    public static int na_email_per_star_select = 0x7f080326;

    public static int na_email_per_star_unselect = 0x7f080327;

    public static int na_email_per_unread_select = 0x7f080328;

    public static int na_email_per_unread_unselect = 0x7f080329;

    public static int na_email_per_wait_select = 0x7f08032a;

    public static int na_email_per_wait_unselect = 0x7f08032b;

    public static int na_email_pull_right_white = 0x7f08032c;

    public static int na_email_pull_select = 0x7f08032d;

    public static int na_email_start_select = 0x7f08032e;

    public static int na_email_unread_select = 0x7f08032f;

    public static int near_by_list_marker_bg = 0x7f080331;

    public static int near_by_marker_bg = 0x7f080332;

    public static int new_version_bg = 0x7f080333;

    public static int next_icon = 0x7f080334;

    public static int nim_bg_message_tip = 0x7f080335;

    public static int nim_ic_failed = 0x7f080336;

    public static int nim_loading_small_white = 0x7f080337;

    public static int nim_message_item_round_bg = 0x7f080338;

    public static int nim_music_icon_play = 0x7f080339;

    public static int nim_new_message_notify = 0x7f08033a;

    public static int nim_progress_small_white = 0x7f08033b;

    public static int nine_image_bg_shape = 0x7f08033c;

    public static int no_entry_radius_4_shape_bg = 0x7f08033d;

    public static int not_documented_icon = 0x7f08033e;

    public static int not_documented_icon_en = 0x7f08033f;

    public static int ocr_scan_select = 0x7f08034d;

    public static int ocr_scan_select_icon = 0x7f08034e;

    public static int ocr_scan_unselect_icon = 0x7f08034f;

    public static int ocr_white_enter = 0x7f080350;

    public static int one_click_up_icon = 0x7f080351;

    public static int personal_card_bg = 0x7f080352;

    public static int radius_10_shape = 0x7f08039c;

    public static int radius_15_shape = 0x7f08039d;

    public static int radius_17_shape = 0x7f08039e;

    public static int radius_20_shape = 0x7f08039f;

    public static int radius_27_shape = 0x7f0803a0;

    public static int radius_2_shape = 0x7f0803a1;

    public static int radius_30_shape = 0x7f0803a2;

    public static int radius_3_shape = 0x7f0803a3;

    public static int radius_4_shape = 0x7f0803a4;

    public static int radius_5_shape = 0x7f0803a5;

    public static int radius_8_shape = 0x7f0803a6;

    public static int red_msg_circle_bg = 0x7f0803a7;

    public static int red_msg_radius_15_bg = 0x7f0803a8;

    public static int request_location_icon = 0x7f0803a9;

    public static int ripple_bg = 0x7f0803ab;

    public static int scan_card_icon = 0x7f0803ac;

    public static int search_customer_shape = 0x7f0803ad;

    public static int search_gray1_icon = 0x7f0803ae;

    public static int search_gray_icon = 0x7f0803af;

    public static int select_language_bg = 0x7f0803b0;

    public static int session_switch_icon = 0x7f0803b2;

    public static int shape_30_stroke_select_bg = 0x7f0803b3;

    public static int show_password_icon = 0x7f0803b4;

    public static int single_select_enable_icon = 0x7f0803b5;

    public static int single_select_icon = 0x7f0803b6;

    public static int single_xun_pan_enable_select = 0x7f0803b7;

    public static int single_xun_pan_select = 0x7f0803b8;

    public static int sort_blue_filter_icon = 0x7f0803b9;

    public static int sort_filter_icon = 0x7f0803ba;

    public static int splash = 0x7f0803bb;

    public static int splash_bg = 0x7f0803bc;

    public static int stroke_33c270_radius4 = 0x7f0803bd;

    public static int stroke_526eff_fff_radius10_select = 0x7f0803be;

    public static int stroke_526eff_radius20 = 0x7f0803bf;

    public static int stroke_526eff_radius8 = 0x7f0803c0;

    public static int stroke_c4c4c4_radius20 = 0x7f0803c1;

    public static int stroke_e4e4e4_radius4 = 0x7f0803c2;

    public static int stroke_error_icon = 0x7f0803c3;

    public static int stroke_f34e48_radius4 = 0x7f0803c4;

    public static int stroke_ff8e08_radius4 = 0x7f0803c5;

    public static int stroke_right_icon = 0x7f0803c6;

    public static int suspected_duplication_icon = 0x7f0803c7;

    public static int switch_select_icon = 0x7f0803c8;

    public static int switch_unselect_icon = 0x7f0803c9;

    public static int template_msg_icon = 0x7f0803ca;

    public static int top_line_f0f0f0_shape = 0x7f0803ce;

    public static int topleft_bottomleft_4_shape = 0x7f0803cf;

    public static int topleft_topright_10_shape = 0x7f0803d0;

    public static int topleft_topright_radius_10 = 0x7f0803d1;

    public static int transaction_detail_icon = 0x7f0803d2;

    public static int translate_150_bg = 0x7f0803d3;

    public static int triangle_down_icon = 0x7f0803d4;

    public static int unselect_gray_icon = 0x7f0803ea;

    public static int unselect_icon = 0x7f0803eb;

    public static int up_arrow_icon = 0x7f0803ec;

    public static int up_date_dialog_bg = 0x7f0803ed;

    public static int updata_blue_down = 0x7f0803ee;

    public static int updata_blue_up = 0x7f0803ef;

    public static int updata_gray_down = 0x7f0803f0;

    public static int updata_gray_up = 0x7f0803f1;

    public static int updata_time_down_select = 0x7f0803f2;

    public static int updata_time_up_select = 0x7f0803f3;

    public static int wa_member_select = 0x7f0803f4;

    public static int wa_preview_icon = 0x7f0803f5;

    public static int wa_send_icon=0x7f0803f6;

    public static int whats_app_audio_icon=0x7f0803f7;

    public static int whats_app_no_login_icon=0x7f0803f8;

    public static int whatsapp_card_head=0x7f0803f9;

    public static int whatsapp_chat_message_left_white_shape=0x7f0803fa;

    public static int whatsapp_chat_message_right_blue_shape=0x7f0803fb;

    public static int whatsapp_chat_message_right_blue_stroke_shape=0x7f0803fc;

    public static int whatsapp_detail_30_stroke_select_bg=0x7f0803fd;

    public static int whatsapp_msg_status1_icon=0x7f0803fe;

    public static int whatsapp_msg_status2_icon=0x7f0803ff;

    public static int whatsapp_msg_status3_icon=0x7f080400;

    public static int whatsapp_readflag_shade_icon=0x7f080401;

    public static int wj_ic=0x7f080402;

    public static int wj_ic_p=0x7f080403;

    public static int xc_ic=0x7f080404;

    public static int xc_ic_p=0x7f080405;
  }

  public static final class id {
    public static int ImageView=0x7f09000c;

    public static int animation_view=0x7f09005e;

    public static int appBarLayout=0x7f090061;

    public static int app_et_input=0x7f090062;

    public static int application_view=0x7f090063;

    public static int approve_rv=0x7f090064;

    public static int attachment_recycler_view=0x7f090068;

    public static int banner_view=0x7f090071;

    public static int big_input_view=0x7f090079;

    public static int bottom_line=0x7f09007c;

    public static int bottom_space_view=0x7f090080;

    public static int btn_left=0x7f09008c;

    public static int btn_login=0x7f09008d;

    public static int btn_noagreen=0x7f09008e;

    public static int btn_right=0x7f09008f;

    public static int cameraPreviewView=0x7f090094;

    public static int capture_layout=0x7f090096;

    public static int card_ucrop=0x7f090097;

    public static int cb_password_select=0x7f09009a;

    public static int cev_add_member=0x7f0900a0;

    public static int cev_new_head=0x7f0900a1;

    public static int cev_permission=0x7f0900a2;

    public static int cev_recipient=0x7f0900a3;

    public static int cev_return=0x7f0900a4;

    public static int cev_sender=0x7f0900a5;

    public static int cev_theme=0x7f0900a6;

    public static int chat_bottom_picker_view=0x7f0900aa;

    public static int chat_bottom_product_words_view_stub=0x7f0900ab;

    public static int chat_bottom_view=0x7f0900ac;

    public static int chat_dragview=0x7f0900ad;

    public static int chat_edit=0x7f0900ae;

    public static int chat_send_file=0x7f0900af;

    public static int chat_tools_view=0x7f0900b0;

    public static int chat_tools_view_stub=0x7f0900b1;

    public static int chat_translation_view=0x7f0900b2;

    public static int chat_translation_view_stub=0x7f0900b3;

    public static int chat_up_file=0x7f0900b4;

    public static int circle_head=0x7f0900ba;

    public static int circle_pic=0x7f0900bb;

    public static int circle_progress=0x7f0900bc;

    public static int consecutiveLayout=0x7f0900c8;

    public static int container_chat=0x7f0900cb;

    public static int container_whatsapp_chat=0x7f0900cc;

    public static int content=0x7f0900cd;

    public static int coordinator=0x7f0900d4;

    public static int cover_preview=0x7f0900d7;

    public static int cover_preview_bg=0x7f0900d8;

    public static int create_email_dragview=0x7f0900da;

    public static int crm_more_view=0x7f0900db;

    public static int crm_product_view=0x7f0900dc;

    public static int cs_button=0x7f0900dd;

    public static int cs_file=0x7f0900de;

    public static int cs_header=0x7f0900df;

    public static int cs_item_parent=0x7f0900e0;

    public static int cs_msg_status=0x7f0900e1;

    public static int cs_parent=0x7f0900e2;

    public static int cs_read_flag=0x7f0900e3;

    public static int cs_top_parent=0x7f0900e4;

    public static int custom_view_pager=0x7f0900e9;

    public static int customer_currency_view=0x7f0900ea;

    public static int cv_head=0x7f0900ec;

    public static int cw_bottom_options=0x7f0900ed;

    public static int cw_follow_up_records=0x7f0900ee;

    public static int day=0x7f0900f3;

    public static int drag_view=0x7f090111;

    public static int dragview=0x7f090112;

    public static int drawer_layout=0x7f090113;

    public static int dtv_center_no_data=0x7f090115;

    public static int dtv_email_sender=0x7f090116;

    public static int dtv_email_type=0x7f090117;

    public static int dtv_empty_msg=0x7f090118;

    public static int dtv_error_net_view=0x7f090119;

    public static int dtv_input_more=0x7f09011a;

    public static int dtv_member=0x7f09011b;

    public static int dtv_no_data=0x7f09011c;

    public static int dtv_session=0x7f09011d;

    public static int dtv_template_msg=0x7f09011e;

    public static int dtv_time=0x7f09011f;

    public static int dtv_translation=0x7f090120;

    public static int dtv_type=0x7f090121;

    public static int editor=0x7f09012b;

    public static int email_BottomPanel=0x7f09012d;

    public static int email_approve_view=0x7f09012e;

    public static int email_attachment_view_stub=0x7f09012f;

    public static int email_auxiliary_view=0x7f090130;

    public static int email_auxiliary_view_bg=0x7f090131;

    public static int email_bottom_view=0x7f090132;

    public static int email_list=0x7f090133;

    public static int email_list_view=0x7f090134;

    public static int email_meeting_view=0x7f090135;

    public static int email_more_view_stub=0x7f090136;

    public static int email_navigation_recyclerview=0x7f090137;

    public static int email_option_view=0x7f090138;

    public static int email_recycler_sender=0x7f090139;

    public static int email_select_recycler_view=0x7f09013a;

    public static int email_tools_parent=0x7f09013b;

    public static int email_tools_recycler_view=0x7f09013c;

    public static int email_translation_view=0x7f09013d;

    public static int email_translation_view_stub=0x7f09013e;

    public static int emoticon_picker_view=0x7f090140;

    public static int et_code=0x7f090148;

    public static int et_input=0x7f090149;

    public static int et_input_account=0x7f09014a;

    public static int et_input_content=0x7f09014b;

    public static int et_input_reason=0x7f09014c;

    public static int et_left=0x7f09014d;

    public static int et_max_input=0x7f09014e;

    public static int et_min_input=0x7f09014f;

    public static int et_password=0x7f090150;

    public static int et_right=0x7f090151;

    public static int et_search=0x7f090152;

    public static int et_value=0x7f090153;

    public static int fast_view=0x7f090158;

    public static int filter_click_view=0x7f090161;

    public static int filter_date_time_view=0x7f090162;

    public static int filter_follow_up_view=0x7f090163;

    public static int filter_input_view=0x7f090164;

    public static int filter_number_view=0x7f090165;

    public static int fiv=0x7f09016c;

    public static int fl_account=0x7f09016e;

    public static int fl_bottom_view=0x7f09016f;

    public static int fl_center_content=0x7f090170;

    public static int fl_content=0x7f090171;

    public static int fl_default=0x7f090172;

    public static int fl_empty=0x7f090173;

    public static int fl_error_net_view=0x7f090174;

    public static int fl_head=0x7f090175;

    public static int fl_image=0x7f090176;

    public static int fl_parent=0x7f090177;

    public static int fl_product_words_menu=0x7f090178;

    public static int fl_progress_bg=0x7f090179;

    public static int fl_read_flag=0x7f09017a;

    public static int fl_search=0x7f09017b;

    public static int fl_show_yw=0x7f09017c;

    public static int fl_top_currency=0x7f09017e;

    public static int fl_translation=0x7f09017f;

    public static int focus_view=0x7f090182;

    public static int follow_up_view=0x7f090184;

    public static int fragment_container=0x7f090186;

    public static int frameLayout=0x7f090188;

    public static int head_pic=0x7f090196;

    public static int hour=0x7f09019f;

    public static int im_tools_group_assistant_ll=0x7f0901a7;

    public static int im_tools_rl=0x7f0901a8;

    public static int in_local_view=0x7f0901b3;

    public static int iv_add=0x7f0901c1;

    public static int iv_all_select=0x7f0901c2;

    public static int iv_array=0x7f0901c3;

    public static int iv_arrow=0x7f0901c4;

    public static int iv_child_pic=0x7f0901c6;

    public static int iv_close=0x7f0901c7;

    public static int iv_closed=0x7f0901c8;

    public static int iv_color=0x7f0901c9;

    public static int iv_cover=0x7f0901ca;

    public static int iv_del=0x7f0901cb;

    public static int iv_drag=0x7f0901cd;

    public static int iv_email_arrow=0x7f0901ce;

    public static int iv_email_closed_tools=0x7f0901cf;

    public static int iv_email_fj=0x7f0901d0;

    public static int iv_email_fwb=0x7f0901d1;

    public static int iv_email_hz=0x7f0901d2;

    public static int iv_email_icon=0x7f0901d3;

    public static int iv_email_jj=0x7f0901d4;

    public static int iv_email_more=0x7f0901d5;

    public static int iv_email_znwl=0x7f0901d6;

    public static int iv_email_zz=0x7f0901d7;

    public static int iv_empty=0x7f0901d8;

    public static int iv_empty_select=0x7f0901d9;

    public static int iv_enter=0x7f0901da;

    public static int iv_expression=0x7f0901db;

    public static int iv_file=0x7f0901dc;

    public static int iv_file_pic=0x7f0901dd;

    public static int iv_file_type=0x7f0901de;

    public static int iv_filter=0x7f0901df;

    public static int iv_finish=0x7f0901e0;

    public static int iv_flag=0x7f0901e1;

    public static int iv_flash=0x7f0901e2;

    public static int iv_forwarding=0x7f0901e3;

    public static int iv_head=0x7f0901e4;

    public static int iv_head_status=0x7f0901e5;

    public static int iv_icon_color=0x7f0901e6;

    public static int iv_internal_forwarding=0x7f0901e7;

    public static int iv_item_nine_photo_flag=0x7f0901e8;

    public static int iv_item_nine_photo_photo=0x7f0901e9;

    public static int iv_language_words=0x7f0901ea;

    public static int iv_left=0x7f0901eb;

    public static int iv_left_select=0x7f0901ec;

    public static int iv_location=0x7f0901ed;

    public static int iv_location_view=0x7f0901ee;

    public static int iv_logo=0x7f0901ef;

    public static int iv_mail=0x7f0901f0;

    public static int iv_message_is_read=0x7f0901f1;

    public static int iv_more=0x7f0901f2;

    public static int iv_next=0x7f0901f3;

    public static int iv_ocr_select=0x7f0901f4;

    public static int iv_online=0x7f0901f5;

    public static int iv_pic=0x7f0901f7;

    public static int iv_pic_type=0x7f0901f8;

    public static int iv_play=0x7f0901f9;

    public static int iv_preview=0x7f0901fd;

    public static int iv_previous=0x7f0901fe;

    public static int iv_proView=0x7f0901ff;

    public static int iv_pull=0x7f090200;

    public static int iv_quoted_pic=0x7f090201;

    public static int iv_read_flag=0x7f090202;

    public static int iv_recipient_right=0x7f090203;

    public static int iv_record_image=0x7f090204;

    public static int iv_remove=0x7f090205;

    public static int iv_reply=0x7f090206;

    public static int iv_reply_all=0x7f090207;

    public static int iv_right=0x7f090208;

    public static int iv_right_all_read=0x7f090209;

    public static int iv_right_select=0x7f09020a;

    public static int iv_right_third=0x7f09020b;

    public static int iv_right_two=0x7f09020c;

    public static int iv_save_attrmember=0x7f09020d;

    public static int iv_search=0x7f09020e;

    public static int iv_select=0x7f09020f;

    public static int iv_select_asc=0x7f090210;

    public static int iv_select_currency=0x7f090211;

    public static int iv_select_desc=0x7f090212;

    public static int iv_select_left_arrow=0x7f090213;

    public static int iv_select_right_arrow=0x7f090214;

    public static int iv_send=0x7f090215;

    public static int iv_sort=0x7f090216;

    public static int iv_status=0x7f090218;

    public static int iv_status_icon=0x7f090219;

    public static int iv_system_select=0x7f09021a;

    public static int iv_tag=0x7f09021b;

    public static int iv_take=0x7f09021c;

    public static int iv_top=0x7f09021d;

    public static int iv_top_array=0x7f09021e;

    public static int iv_top_bottom=0x7f09021f;

    public static int iv_top_right=0x7f090220;

    public static int iv_top_right_search=0x7f090221;

    public static int iv_translation=0x7f090222;

    public static int iv_triangle_down=0x7f090223;

    public static int ivb_mail=0x7f090224;

    public static int layout_RippleAnimation=0x7f090229;

    public static int left_layout=0x7f090231;

    public static int line=0x7f090234;

    public static int line1=0x7f090235;

    public static int ll=0x7f09023a;

    public static int ll_Parent=0x7f09023b;

    public static int ll_add_child_view=0x7f09023c;

    public static int ll_all=0x7f09023d;

    public static int ll_an_more_email=0x7f09023e;

    public static int ll_anim_parent=0x7f09023f;

    public static int ll_approve_record=0x7f090240;

    public static int ll_array=0x7f090241;

    public static int ll_arrow=0x7f090242;

    public static int ll_audio=0x7f090243;

    public static int ll_bottom_currency=0x7f090245;

    public static int ll_bottom_parent=0x7f090246;

    public static int ll_btn=0x7f090247;

    public static int ll_bz_info=0x7f090248;

    public static int ll_cc_people=0x7f090249;

    public static int ll_chat=0x7f09024a;

    public static int ll_chat_info=0x7f09024b;

    public static int ll_code=0x7f09024c;

    public static int ll_company_name=0x7f09024d;

    public static int ll_content=0x7f09024e;

    public static int ll_currency=0x7f09024f;

    public static int ll_currency_parent=0x7f090250;

    public static int ll_default_tip=0x7f090251;

    public static int ll_edit=0x7f090252;

    public static int ll_email_color_tools=0x7f090253;

    public static int ll_email_tools=0x7f090254;

    public static int ll_empty_content=0x7f090255;

    public static int ll_empty_select=0x7f090256;

    public static int ll_file=0x7f090257;

    public static int ll_filter=0x7f090258;

    public static int ll_finish=0x7f090259;

    public static int ll_first_parent=0x7f09025a;

    public static int ll_gg_info=0x7f09025b;

    public static int ll_inbox=0x7f09025c;

    public static int ll_info=0x7f09025d;

    public static int ll_inter_forward=0x7f09025e;

    public static int ll_item_parent=0x7f09025f;

    public static int ll_label=0x7f090260;

    public static int ll_language=0x7f090261;

    public static int ll_lead=0x7f090262;

    public static int ll_left_parent=0x7f090263;

    public static int ll_left_select=0x7f090264;

    public static int ll_left_select_all=0x7f090265;

    public static int ll_loading=0x7f090266;

    public static int ll_message_item_withdraw=0x7f090267;

    public static int ll_ms_people=0x7f090268;

    public static int ll_name=0x7f090269;

    public static int ll_no_login_whatsapp=0x7f09026a;

    public static int ll_open_info=0x7f09026b;

    public static int ll_parent=0x7f09026c;

    public static int ll_password=0x7f09026d;

    public static int ll_pc=0x7f09026e;

    public static int ll_pop=0x7f090270;

    public static int ll_quoted=0x7f090271;

    public static int ll_reply_parent=0x7f090272;

    public static int ll_right_parent=0x7f090273;

    public static int ll_right_select=0x7f090274;

    public static int ll_right_select_all=0x7f090275;

    public static int ll_save_attrmember=0x7f090276;

    public static int ll_search=0x7f090277;

    public static int ll_second_parent=0x7f090278;

    public static int ll_select=0x7f090279;

    public static int ll_select_all=0x7f09027a;

    public static int ll_select_email=0x7f09027b;

    public static int ll_select_enterprise=0x7f09027c;

    public static int ll_select_object=0x7f09027d;

    public static int ll_setting=0x7f09027e;

    public static int ll_show_translation=0x7f09027f;

    public static int ll_sort=0x7f090280;

    public static int ll_sort_parent=0x7f090281;

    public static int ll_status=0x7f090283;

    public static int ll_status_title=0x7f090284;

    public static int ll_system=0x7f090285;

    public static int ll_tel=0x7f090286;

    public static int ll_time=0x7f090287;

    public static int ll_tips=0x7f090288;

    public static int ll_top_parent_one=0x7f090289;

    public static int ll_top_parent_second=0x7f09028a;

    public static int ll_top_right=0x7f09028b;

    public static int ll_up_load_file=0x7f09028c;

    public static int ll_video=0x7f09028d;

    public static int ly_emotion=0x7f090296;

    public static int ly_tools=0x7f090297;

    public static int main=0x7f09029a;

    public static int main_email_parent=0x7f09029b;

    public static int map_container=0x7f09029e;

    public static int map_loation_view=0x7f09029f;

    public static int map_view=0x7f0902a0;

    public static int mergerStatus=0x7f0902bc;

    public static int messageListView=0x7f0902be;

    public static int message_activity_list_view_container=0x7f0902bf;

    public static int message_item_alert=0x7f0902c0;

    public static int message_item_audio_container=0x7f0902c1;

    public static int message_item_audio_duration=0x7f0902c2;

    public static int message_item_audio_duration1=0x7f0902c3;

    public static int message_item_audio_playing_animation=0x7f0902c4;

    public static int message_item_audio_unread_indicator=0x7f0902c5;

    public static int message_item_body=0x7f0902c6;

    public static int message_item_body_layout=0x7f0902c7;

    public static int message_item_container_with_reply_tip=0x7f0902c8;

    public static int message_item_content=0x7f0902c9;

    public static int message_item_multi_check_box=0x7f0902ca;

    public static int message_item_name_icon=0x7f0902cb;

    public static int message_item_name_layout=0x7f0902cc;

    public static int message_item_nickname=0x7f0902cd;

    public static int message_item_notification_label=0x7f0902ce;

    public static int message_item_portrait=0x7f0902cf;

    public static int message_item_portrait_left=0x7f0902d0;

    public static int message_item_portrait_right=0x7f0902d1;

    public static int message_item_progress=0x7f0902d2;

    public static int message_item_text_body=0x7f0902d3;

    public static int message_item_text_body_translation=0x7f0902d4;

    public static int message_item_text_name=0x7f0902d5;

    public static int message_item_thumb_progress_bar=0x7f0902d6;

    public static int message_item_thumb_progress_cover=0x7f0902d7;

    public static int message_item_thumb_progress_text=0x7f0902d8;

    public static int message_item_thumb_thumbnail=0x7f0902d9;

    public static int message_item_time=0x7f0902da;

    public static int message_item_unsupport_container=0x7f0902db;

    public static int message_item_video_play=0x7f0902dc;

    public static int min=0x7f0902de;

    public static int month=0x7f0902e0;

    public static int more_view=0x7f0902e7;

    public static int multi_currency_view=0x7f090300;

    public static int name=0x7f090306;

    public static int navigation_bar=0x7f090307;

    public static int navigation_chat=0x7f09030e;

    public static int navigation_email=0x7f09030f;

    public static int navigation_me=0x7f090311;

    public static int navigation_message=0x7f090312;

    public static int navigation_work_bench=0x7f090313;

    public static int nim_message_item_text_body=0x7f090317;

    public static int nine_layout=0x7f090318;

    public static int no_permission_view=0x7f09031b;

    public static int ocr_view=0x7f090322;

    public static int preview_view=0x7f090362;

    public static int pull_to_refresh_progress=0x7f090377;

    public static int pull_to_refresh_textView=0x7f090378;

    public static int pv_about_xpy=0x7f090379;

    public static int pv_account=0x7f09037a;

    public static int pv_account_zx=0x7f09037b;

    public static int pv_check_language=0x7f09037c;

    public static int pv_default_map=0x7f09037d;

    public static int pv_tel=0x7f09037e;

    public static int pv_update=0x7f09037f;

    public static int pv_yhxy=0x7f090380;

    public static int pv_ysxy=0x7f090381;

    public static int quote_msg_view=0x7f090382;

    public static int record_audio_view=0x7f090385;

    public static int recycler=0x7f090387;

    public static int recyclerView=0x7f090388;

    public static int recycler_message_view=0x7f09038a;

    public static int recycler_order_view=0x7f09038b;

    public static int recycler_search_view=0x7f09038c;

    public static int recycler_view=0x7f09038d;

    public static int recycler_view_tab=0x7f09038e;

    public static int refreshLayout=0x7f09038f;

    public static int remind_view=0x7f090390;

    public static int reply_view=0x7f090392;

    public static int resultImageView=0x7f090395;

    public static int result_recycler=0x7f090396;

    public static int rl_chat_meun=0x7f09039f;

    public static int rv_top=0x7f0903ab;

    public static int scrollView=0x7f0903b7;

    public static int searchView_cc_people=0x7f0903b9;

    public static int searchView_ms_people=0x7f0903ba;

    public static int searchView_recipient=0x7f0903bb;

    public static int search_view=0x7f0903c5;

    public static int second=0x7f0903c7;

    public static int seekbar=0x7f0903c8;

    public static int select_view=0x7f0903cb;

    public static int server_view=0x7f0903ce;

    public static int sidebar=0x7f0903d5;

    public static int small_input_transform_view=0x7f0903da;

    public static int small_input_view=0x7f0903db;

    public static int smartRefreshLayout=0x7f0903dc;

    public static int space=0x7f0903e4;

    public static int swiper_recycler_view=0x7f09040a;

    public static int tabDots=0x7f09040b;

    public static int tab_layout=0x7f09040d;

    public static int team_ack_msg=0x7f09041b;

    public static int text_dialog=0x7f090425;

    public static int timepicker=0x7f090434;

    public static int title=0x7f090435;

    public static int tm_page_translation=0x7f09043a;

    public static int top_bar=0x7f090440;

    public static int top_empty_bar=0x7f090441;

    public static int topbar=0x7f090444;

    public static int translation_animation_view=0x7f090453;

    public static int translation_dragview=0x7f090454;

    public static int tvItem=0x7f090458;

    public static int tv_=0x7f09045a;

    public static int tv_accept=0x7f09045b;

    public static int tv_account=0x7f09045c;

    public static int tv_account_login=0x7f09045d;

    public static int tv_add=0x7f09045e;

    public static int tv_add_bz=0x7f09045f;

    public static int tv_agree=0x7f090460;

    public static int tv_agreement=0x7f090461;

    public static int tv_all=0x7f090462;

    public static int tv_append_inset=0x7f090463;

    public static int tv_approval_mark=0x7f090464;

    public static int tv_approval_time=0x7f090465;

    public static int tv_approve_record=0x7f090466;

    public static int tv_assigned=0x7f090467;

    public static int tv_attach_content=0x7f090468;

    public static int tv_attach_content_left=0x7f090469;

    public static int tv_badge=0x7f09046b;

    public static int tv_basis_info=0x7f09046c;

    public static int tv_biz=0x7f09046e;

    public static int tv_body=0x7f09046f;

    public static int tv_bottom_email_delete=0x7f090470;

    public static int tv_bottom_email_move=0x7f090471;

    public static int tv_bottom_email_tag=0x7f090472;

    public static int tv_cancel=0x7f090474;

    public static int tv_card_send=0x7f090475;

    public static int tv_change_group=0x7f090476;

    public static int tv_chat_info=0x7f090477;

    public static int tv_child_name=0x7f090478;

    public static int tv_claim=0x7f090479;

    public static int tv_click_left=0x7f09047a;

    public static int tv_click_select=0x7f09047b;

    public static int tv_code=0x7f09047c;

    public static int tv_company=0x7f09047d;

    public static int tv_company_name=0x7f09047e;

    public static int tv_content=0x7f09047f;

    public static int tv_content_info=0x7f090480;

    public static int tv_copy=0x7f090481;
  }

  public static final class string {
    public static int crm_permission=0x7f120121;

    public static int crm_see=0x7f120122;

    public static int crm_see_tips=0x7f120123;

    public static int crm_share=0x7f120124;

    public static int crm_share_tips=0x7f120125;

    public static int crm_transfer=0x7f120126;

    public static int current_account_online_another_device_show_offline_desc=0x7f120127;

    public static int current_attachment=0x7f120128;

    public static int current_offline_is_toggle_online=0x7f120129;

    public static int customer=0x7f12012a;

    public static int customer_info=0x7f12012b;

    public static int customer_information=0x7f12012c;

    public static int customer_service_number=0x7f12012d;

    public static int customer_visit=0x7f12012e;

    public static int customize_time=0x7f12012f;

    public static int data_does_not_exist=0x7f120130;

    public static int decimal_length_does_not_exceed=0x7f120131;

    public static int declined=0x7f120132;

    public static int default_gang=0x7f120133;

    public static int default_gang_gang=0x7f120134;

    public static int delete=0x7f120135;

    public static int delete_cro_biz_object_followup_record_item=0x7f120136;

    public static int delete_cro_biz_object_item=0x7f120137;

    public static int delete_message=0x7f120138;

    public static int delete_sure_tips=0x7f120139;

    public static int delete_whatsApp_messages=0x7f12013a;

    public static int deleting_whatsApp_session=0x7f12013b;

    public static int department_in_charge=0x7f12013c;

    public static int departure_confirmation=0x7f12013d;

    public static int deregistration_confirmation=0x7f12013e;

    public static int dialog_suer_cancel_letter_not_saved=0x7f12013f;

    public static int dialog_sure_close_account_you_cannot_login_again=0x7f120140;

    public static int dialog_warding_internally_when_you_leave_no_saved=0x7f120141;

    public static int digits_email=0x7f120142;

    public static int digits_whatsApp_number=0x7f120143;

    public static int direct_creation=0x7f120144;

    public static int disagree=0x7f120145;

    public static int discover_new_version=0x7f120146;

    public static int display_text=0x7f120147;

    public static int distance=0x7f120148;

    public static int drafts=0x7f120149;

    public static int dustbin=0x7f12014a;

    public static int edit=0x7f12014b;

    public static int edit_again=0x7f12014c;

    public static int edit_attachment_name=0x7f12014d;

    public static int edit_clue=0x7f12014e;

    public static int edit_clue_successfully=0x7f12014f;

    public static int edit_contacts=0x7f120150;

    public static int edit_customer=0x7f120151;

    public static int edit_follow_up_record=0x7f120152;

    public static int edit_opportunities=0x7f120153;

    public static int edit_successfully=0x7f120154;

    public static int edit_touch_point_contact=0x7f120155;

    public static int edit_variable=0x7f120156;

    public static int edited=0x7f120157;

    public static int email_approval_flow_tips=0x7f120158;

    public static int email_internal_forwarding_2000_word_limit=0x7f120159;

    public static int email_m=0x7f12015a;

    public static int email_open_3=0x7f12015b;

    public static int email_sent_fail=0x7f12015c;

    public static int email_sent_successfully=0x7f12015d;

    public static int emails_that_are_sent_in_a_single_display_when_they_are_approved_or_deleted=0x7f12015e;

    public static int empty=0x7f12015f;

    public static int empty_no_write=0x7f120160;

    public static int end_time=0x7f120161;

    public static int end_time_greater_than_end_time=0x7f120162;

    public static int enter_a_new_message=0x7f120163;

    public static int equipment=0x7f120164;

    public static int error_getting_picture=0x7f120166;

    public static int error_getting_video=0x7f120167;

    public static int error_prompt=0x7f120169;

    public static int establish=0x7f12016a;

    public static int examine_and_approve=0x7f12016b;

    public static int exception_alert=0x7f12016c;

    public static int exception_alert_desc=0x7f12016d;

    public static int exchange_of_mail=0x7f12016e;

    public static int executor=0x7f12016f;

    public static int exhibition=0x7f120170;

    public static int exit_high_seas_success=0x7f120171;

    public static int exiting_account_changed_to_offline_make_sure_logout=0x7f120172;

    public static int expand=0x7f120173;

    public static int expand_all=0x7f120174;

    public static int expand_more_email=0x7f120175;

    public static int expired=0x7f120176;

    public static int facebook_jh=0x7f12017a;

    public static int failed_forward_email_internally_procedure=0x7f12017b;

    public static int failed_in_moving_the_message_to_Deleted=0x7f12017c;

    public static int fb_form_name=0x7f12017d;

    public static int fb_leads_ad_info=0x7f12017e;

    public static int fb_leads_xq_info=0x7f12017f;

    public static int features_are_under_development_so_stay_tuned=0x7f120180;

    public static int female=0x7f120181;

    public static int field_max_num_w=0x7f120182;

    public static int field_min_num_w=0x7f120183;

    public static int file_to_be_sent=0x7f120184;

    public static int file_upload_failure=0x7f120185;

    public static int file_uploading_s=0x7f120186;

    public static int filing_client=0x7f120187;

    public static int fill_in_remarks=0x7f120188;

    public static int filter=0x7f120189;

    public static int first_access_start_time=0x7f12018a;

    public static int follow_up=0x7f12018b;

    public static int follow_up_content=0x7f12018c;

    public static int follow_up_content_length_exceeded_word_limit=0x7f12018d;

    public static int follow_up_content_should_be_no_less_than=0x7f12018e;

    public static int follow_up_plan_time=0x7f12018f;

    public static int follow_up_record=0x7f120190;

    public static int follow_up_route=0x7f120191;

    public static int following_email_address_format_error=0x7f120192;

    public static int followuprecord_info=0x7f120193;

    public static int for_unsupported_message_types_please_login_Facebook=0x7f120194;

    public static int forgot_password=0x7f120195;

    public static int forward_mail=0x7f120196;

    public static int forwarding=0x7f120197;

    public static int garbage=0x7f120198;

    public static int gd_map=0x7f120199;

    public static int gd_notsupport_the_path_point_function=0x7f12019a;

    public static int ge=0x7f12019b;

    public static int get_location=0x7f12019c;

    public static int get_verification_code=0x7f12019d;

    public static int get_verification_code_again=0x7f12019e;

    public static int go_to_settings=0x7f12019f;

    public static int google_map=0x7f1201a0;

    public static int got_it=0x7f1201a1;

    public static int group=0x7f1201a2;

    public static int has_select=0x7f1201a3;

    public static int has_select_a=0x7f1201a4;

    public static int has_select_number=0x7f1201a5;

    public static int has_select_person=0x7f1201a6;

    public static int has_select_person_0=0x7f1201a7;

    public static int head=0x7f1201a8;

    public static int high_seas_clue=0x7f1201aa;

    public static int high_seas_clue_info=0x7f1201ab;

    public static int high_seas_customer=0x7f1201ac;

    public static int high_seas_customer_info=0x7f1201ad;

    public static int historical_account=0x7f1201ae;

    public static int hold_to_speak=0x7f1201b8;

    public static int home_filter_create_time=0x7f1201b9;

    public static int home_filter_leads_create_time=0x7f1201ba;

    public static int hundred_million=0x7f1201bb;

    public static int i_have_read_and_accepted=0x7f1201bc;

    public static int immediate_experience=0x7f1201be;

    public static int immediate_treatment=0x7f1201bf;

    public static int in_examination_approval=0x7f1201c0;

    public static int in_pc_please_scan_whatsapp_chat_desc=0x7f1201c1;

    public static int in_process_s=0x7f1201c2;

    public static int inbox=0x7f1201c3;

    public static int info=0x7f1201c4;

    public static int initiate_approval=0x7f1201c5;

    public static int initiate_approval_tips=0x7f1201c6;

    public static int inquiry=0x7f1201c7;

    public static int inquiry_cloud_privacy_agreement=0x7f1201c8;

    public static int insert_link=0x7f1201c9;

    public static int insufficient_permissions=0x7f1201ca;

    public static int integer_length_does_not_exceed=0x7f1201cb;

    public static int internal_forwarding=0x7f1201cc;

    public static int internal_forwarding_remarks=0x7f1201cd;

    public static int internal_forwarding_remarks_m=0x7f1201ce;

    public static int invalid=0x7f1201cf;

    public static int invalid_number_cannot_create_session=0x7f1201d0;

    public static int investible=0x7f1201d1;

    public static int ip_address=0x7f1201d2;

    public static int ip_location=0x7f1201d3;

    public static int irrespective_of=0x7f1201d4;

    public static int is_been_over_24_hours=0x7f1201d5;

    public static int is_de_mail=0x7f1201d6;

    public static int is_toggle_offline=0x7f1201d7;

    public static int is_toggle_online=0x7f1201d8;

    public static int it_has_been_assign=0x7f1201d9;

    public static int it_has_been_claimed=0x7f1201da;

    public static int its_already_page_one=0x7f1201dc;

    public static int jsr_m=0x7f1201dd;

    public static int keep_at_least_one_filter=0x7f1201de;

    public static int kilometre=0x7f1201df;

    public static int label=0x7f1201e0;

    public static int label_independent=0x7f1201e1;

    public static int language_set=0x7f1201e2;

    public static int last_access_time_started=0x7f1201e3;

    public static int last_month=0x7f1201e4;

    public static int last_week=0x7f1201e5;

    public static int leads_info=0x7f1201e6;

    public static int leads_management=0x7f1201e7;

    public static int leads_status=0x7f1201e8;

    public static int lg_ar=0x7f1201e9;

    public static int lg_cs=0x7f1201ea;

    public static int lg_de=0x7f1201eb;

    public static int lg_en=0x7f1201ec;

    public static int lg_es=0x7f1201ed;

    public static int lg_fa=0x7f1201ee;

    public static int lg_fr=0x7f1201ef;

    public static int lg_id=0x7f1201f0;

    public static int lg_it=0x7f1201f1;

    public static int lg_iw=0x7f1201f2;

    public static int lg_ja=0x7f1201f3;

    public static int lg_ko=0x7f1201f4;

    public static int lg_ms=0x7f1201f5;

    public static int lg_nl=0x7f1201f6;

    public static int lg_pl=0x7f1201f7;

    public static int lg_pt=0x7f1201f8;

    public static int lg_ru=0x7f1201f9;

    public static int lg_sk=0x7f1201fa;

    public static int lg_th=0x7f1201fb;

    public static int lg_tr=0x7f1201fc;

    public static int lg_uk=0x7f1201fd;

    public static int lg_vi=0x7f1201fe;

    public static int lg_zh=0x7f1201ff;

    public static int lg_zh_tw=0x7f120200;

    public static int load_end=0x7f120202;

    public static int load_failed=0x7f120203;

    public static int loading=0x7f120204;

    public static int location=0x7f120205;

    public static int logging_out_of_the_account_fails=0x7f120206;

    public static int logging_out_of_the_account_fails_not_be_viewed_history_msg=0x7f120207;

    public static int login=0x7f120208;

    public static int login_account_disabled=0x7f120209;

    public static int login_account_expired=0x7f12020a;

    public static int login_account_not_start=0x7f12020b;

    public static int login_failure=0x7f12020c;

    public static int logout=0x7f12020d;

    public static int mail_company_template=0x7f12021e;

    public static int mail_personage_template=0x7f12021f;

    public static int mail_system_template=0x7f120220;

    public static int mail_template=0x7f120221;

    public static int main_exit=0x7f120222;

    public static int make_sure_logout=0x7f120223;

    public static int male=0x7f120224;

    public static int mark_completed=0x7f120225;

    public static int mark_completed_n=0x7f120226;

    public static int mark_for_processing=0x7f120227;

    public static int mark_for_processing_n=0x7f120228;

    public static int mark_not_entered=0x7f120229;

    public static int mark_read=0x7f12022a;

    public static int mark_read_n=0x7f12022b;

    public static int mark_unread=0x7f12022c;

    public static int mark_unread_n=0x7f12022d;

    public static int mark_urgent_mail=0x7f12022e;

    public static int mark_w_read=0x7f12022f;

    public static int mark_w_unread=0x7f120230;

    public static int marking=0x7f120231;

    public static int marking_star=0x7f120232;

    public static int message_center=0x7f12024a;

    public static int message_page=0x7f12024b;

    public static int message_preview=0x7f12024c;

    public static int message_was_deleted=0x7f12024f;

    public static int message_was_withdrawn=0x7f120250;

    public static int meter=0x7f120251;

    public static int modified_successfully=0x7f120252;

    public static int modifying_message_status=0x7f120253;

    public static int money_aud=0x7f120254;

    public static int money_cad=0x7f120255;

    public static int money_cny=0x7f120256;

    public static int money_eur=0x7f120257;

    public static int money_gbp=0x7f120258;

    public static int money_hkd=0x7f120259;

    public static int money_idr=0x7f12025a;

    public static int money_inr=0x7f12025b;

    public static int money_jpy=0x7f12025c;

    public static int money_krw=0x7f12025d;

    public static int money_myr=0x7f12025e;

    public static int money_nzd=0x7f12025f;

    public static int money_php=0x7f120260;

    public static int money_rub=0x7f120261;

    public static int money_sgd=0x7f120262;

    public static int money_thb=0x7f120263;

    public static int money_twd=0x7f120264;

    public static int money_usd=0x7f120265;

    public static int money_vnd=0x7f120266;

    public static int more=0x7f120267;

    public static int move_failure=0x7f120268;

    public static int move_to=0x7f120269;

    public static int msg_all_read_msg=0x7f12026a;

    public static int msg_all_read_title=0x7f12026b;

    public static int multi_role_management=0x7f1202aa;

    public static int multi_role_management_desc=0x7f1202ab;

    public static int my_clue=0x7f1202ac;

    public static int my_contact_person=0x7f1202ad;

    public static int my_customer=0x7f1202ae;

    public static int navigation=0x7f1202af;

    public static int navigation_chat=0x7f1202b0;

    public static int navigation_dashboard=0x7f1202b1;

    public static int navigation_dashboard_title=0x7f1202b2;

    public static int navigation_email=0x7f1202b3;

    public static int navigation_message=0x7f1202b4;

    public static int navigation_work_bench=0x7f1202b5;

    public static int navigation_work_bench_title=0x7f1202b6;

    public static int nearby_customers=0x7f1202b7;

    public static int need_email_tracking=0x7f1202b8;

    public static int new_=0x7f1202b9;

    public static int new_add_biz_object=0x7f1202ba;

    public static int new_add_contact=0x7f1202bb;

    public static int new_add_followUpRecord=0x7f1202bc;

    public static int new_add_opportunities=0x7f1202bd;

    public static int new_add_pricelist=0x7f1202be;

    public static int new_add_quotation=0x7f1202bf;

    public static int new_add_spu=0x7f1202c0;

    public static int new_add_touch_point_contact=0x7f1202c1;

    public static int new_clue=0x7f1202c2;

    public static int new_clue_successfully=0x7f1202c3;

    public static int new_customer=0x7f1202c4;

    public static int new_follow_up_record=0x7f1202c5;

    public static int new_header=0x7f1202c6;

    public static int next=0x7f1202c7;

    public static int nin=0x7f1202c8;

    public static int no=0x7f1202c9;

    public static int no_attachment_name=0x7f1202ca;

    public static int no_bind_email_or_email_status_error=0x7f1202cb;

    public static int no_chat_content=0x7f1202cc;

    public static int no_customer_service_permission_please_add_customer_service=0x7f1202cd;

    public static int no_data=0x7f1202ce;

    public static int no_data_retrieved=0x7f1202cf;

    public static int no_edit_permission=0x7f1202d0;

    public static int no_edited=0x7f1202d1;

    public static int no_email_permission_please_contact_your_enterprise_administrator_to_enable_it=0x7f1202d2;

    public static int no_have_permission_to_view_the_data=0x7f1202d3;

    public static int no_location_information_data_was_obtained=0x7f1202d4;

    public static int no_more_data=0x7f1202d5;

    public static int no_operation_permission=0x7f1202d6;

    public static int no_permission_see_contact=0x7f1202d7;

    public static int no_permission_view_this_clue=0x7f1202d8;

    public static int no_permission_view_this_customer=0x7f1202d9;

    public static int no_permission_view_this_data=0x7f1202da;

    public static int no_permission_view_this_inquiry=0x7f1202db;

    public static int no_received_24_hours_only_template_messages_can_be_send=0x7f1202dc;

    public static int no_reply_yet=0x7f1202dd;

    public static int no_search_history_data=0x7f1202de;

    public static int no_search_result=0x7f1202df;

    public static int no_session_content_is_available=0x7f1202e0;

    public static int no_signature_yet=0x7f1202e1;

    public static int no_the_upper_level_view_is_supported=0x7f1202e2;

    public static int no_whatsapp_permission_please_contact_your_enterprise_administrator_to_enable_it=0x7f1202e4;

    public static int not_classified=0x7f1202e5;

    public static int not_enter=0x7f1202e6;

    public static int not_entered=0x7f1202e7;

    public static int not_following_up_with_clients_for_a_week_or_two=0x7f1202e8;

    public static int not_logged_in=0x7f1202e9;

    public static int not_receive_website_visitors_offline=0x7f1202ea;

    public static int notice_of_cancellation_m=0x7f1202eb;

    public static int number_claims_determined_by_the_upper_limit_of_the_account=0x7f1202ec;

    public static int off_line=0x7f1202ed;

    public static int offline_notification=0x7f1202ee;

    public static int ok=0x7f1202ef;

    public static int on_account_of_unsent_draft_emails_that_have_been_approved_and_approved_do_not_support_deletion=0x7f1202f0;

    public static int on_line=0x7f1202f1;

    public static int on_line_busy=0x7f1202f2;

    public static int on_line_mac=0x7f1202f3;

    public static int on_line_pc=0x7f1202f4;

    public static int on_line_web=0x7f1202f5;

    public static int only_one_object_type_no_edit=0x7f1202f6;

    public static int only_see_unread=0x7f1202f7;

    public static int only_set_primary_contact_tips=0x7f1202f8;

    public static int operation_permanently_deletes_message_and_cannot_undone=0x7f1202f9;

    public static int operation_time=0x7f1202fa;

    public static int operator_account_number=0x7f1202fb;

    public static int opportunity_info=0x7f1202fc;

    public static int opportunity_information=0x7f1202fd;

    public static int option_successfully=0x7f1202fe;

    public static int other=0x7f1202ff;

    public static int other_clue=0x7f120300;

    public static int other_contact_person=0x7f120301;

    public static int other_customer=0x7f120302;

    public static int other_member=0x7f120303;

    public static int outbox=0x7f120304;

    public static int overdue=0x7f120305;

    public static int overlay_insertion=0x7f120306;

    public static int partial_success=0x7f120307;

    public static int password_login=0x7f120308;

    public static int pending=0x7f12030e;

    public static int pending_clue=0x7f12030f;

    public static int pending_customer=0x7f120310;

    public static int pending_ed=0x7f120311;

    public static int pending_email=0x7f120312;

    public static int pending_leads_form=0x7f120313;

    public static int pending_mail=0x7f120314;

    public static int personal_document=0x7f120315;

    public static int personal_letter=0x7f120316;

    public static int personal_view=0x7f120317;

    public static int picker_image_error=0x7f120318;

    public static int picture=0x7f120321;

    public static int please_again_confirm_new_password=0x7f12032e;

    public static int please_choose_speech=0x7f12032f;

    public static int please_confirm_whether_to_withdraw_the_approval=0x7f120330;

    public static int please_download_and_install_wps=0x7f120331;

    public static int please_end_time=0x7f120332;

    public static int please_enter_a_field_name=0x7f120333;

    public static int please_enter_a_template_category_name=0x7f120334;

    public static int please_enter_a_template_name=0x7f120335;

    public static int please_enter_a_valid_mobile_phone_number=0x7f120336;

    public static int please_enter_approval_remarks=0x7f120337;

    public static int please_enter_keyword=0x7f120338;

    public static int please_enter_keywords_to_search_for_mail=0x7f120339;

    public static int please_enter_keywords_to_search_for_template_messages=0x7f12033a;

    public static int please_enter_keywords_to_search_for_words=0x7f12033b;

    public static int please_enter_location=0x7f12033c;

    public static int please_enter_login_name=0x7f12033d;

    public static int please_enter_name_link=0x7f12033e;

    public static int please_enter_new_password=0x7f12033f;

    public static int please_enter_password=0x7f120340;

    public static int please_enter_remarks=0x7f120341;

    public static int please_enter_remarks_s=0x7f120342;

    public static int please_enter_tel_number=0x7f120343;

    public static int please_enter_tel_number_or_email=0x7f120344;

    public static int please_enter_text=0x7f120345;

    public static int please_enter_the_correct_email_format=0x7f120346;

    public static int please_enter_the_correct_number_range=0x7f120347;

    public static int please_enter_the_correct_time_range=0x7f120348;

    public static int please_enter_the_maximum_value=0x7f120349;

    public static int please_enter_the_minimum_value=0x7f12034a;

    public static int please_enter_the_number=0x7f12034b;

    public static int please_enter_the_question_you_want_to_ask=0x7f12034c;

    public static int please_enter_the_title_and_content=0x7f12034d;

    public static int please_enter_verification_code=0x7f12034e;

    public static int please_enter_what_you_want_to_translate=0x7f12034f;

    public static int please_enter_your_name_or_department=0x7f120350;

    public static int please_fill_in_attachment_name=0x7f120351;

    public static int please_fill_in_the_file_name=0x7f120352;

    public static int please_fill_in_the_required_parameters=0x7f120353;

    public static int please_in_cstomer_clock_in_meter_range=0x7f120354;

    public static int please_input=0x7f120355;

    public static int please_input_whatsapp_account_number=0x7f120356;

    public static int please_login_again=0x7f120357;

    public static int please_login_again_you_can_enter_this_function=0x7f120358;

    public static int please_place_your_business_card_in_this_box=0x7f120359;

    public static int please_select=0x7f12035a;

    public static int please_select_a_business_type=0x7f12035b;

    public static int please_select_a_folder=0x7f12035c;

    public static int please_select_account=0x7f12035d;

    public static int please_select_address=0x7f12035e;

    public static int please_select_biz_object=0x7f12035f;

    public static int please_select_contact=0x7f120360;

    public static int please_select_email=0x7f120361;

    public static int please_select_reason_for_return=0x7f120362;

    public static int please_select_recipient=0x7f120363;

    public static int please_start_time=0x7f120364;

    public static int position=0x7f120365;

    public static int press_and_hold_to_cancel=0x7f120366;

    public static int preview=0x7f120367;

    public static int previous_page_add_recipient=0x7f120368;

    public static int priceList_detail_info=0x7f120369;

    public static int priceList_info=0x7f12036a;

    public static int primary_contact=0x7f12036b;

    public static int privacy_policy=0x7f12036c;

    public static int publish=0x7f1203b9;

    public static int publish_time=0x7f1203ba;

    public static int put_away_more_mailboxes=0x7f1203bd;

    public static int quick_text=0x7f1203be;

    public static int quickly_create_a_session=0x7f1203bf;

    public static int quotation_detail_info=0x7f1203c0;

    public static int quotation_info=0x7f1203c1;

    public static int qxxydfdckhz=0x7f1203c2;

    public static int re_edit=0x7f1203c3;

    public static int readed=0x7f1203c4;

    public static int reason_for_return=0x7f1203c5;

    public static int reception_customer_service=0x7f1203c6;

    public static int recipients=0x7f1203c7;

    public static int recipients_m=0x7f1203c8;

    public static int recording_cancelled=0x7f1203c9;

    public static int refer_to=0x7f1203ca;

    public static int related_object=0x7f1203cb;

    public static int remaining=0x7f1203cc;

    public static int remark=0x7f1203cd;

    public static int remove=0x7f1203ce;

    public static int remove_crm_attr_member_item=0x7f1203cf;

    public static int remove_sure_tips=0x7f1203d0;

    public static int repeat_download_message=0x7f1203d1;

    public static int reply=0x7f1203d3;

    public static int reply_all=0x7f1203d4;

    public static int reply_all_email=0x7f1203d5;

    public static int reply_email = 2131887062;

    public static int reply_with_amount = 2131887063;

    public static int reply_with_message = 2131887064;

    public static int res_filter_transaction_changeContent = 2131887065;

    public static int reset = 2131887066;

    public static int retrieve_password = 2131887067;

    public static int return_instruction = 2131887068;

    public static int review = 2131887069;

    public static int review_count = 2131887070;

    public static int revocation = 2131887071;

    public static int revocation_confirmation = 2131887072;

    public static int save = 2131887073;

    public static int save_draft = 2131887074;

    public static int save_draft_fail = 2131887075;

    public static int save_draft_successfully = 2131887076;

    public static int save_successfully = 2131887077;

    public static int save_team_member_and_viewable_permissions = 2131887078;

    public static int save_team_member_tpis = 2131887079;

    public static int save_to_album = 2131887080;

    public static int scan_business_cards = 2131887081;

    public static int scan_result = 2131887082;

    public static int scanning_times_insufficient_please_recharge = 2131887083;

    public static int screen_resolution = 2131887084;

    public static int screening_result = 2131887085;

    public static int sdcard_not_exist_error = 2131887086;

    public static int search_contact = 2131887087;

    public static int search_customer_location = 2131887088;

    public static int search_email_content = 2131887089;

    public static int search_email_recipient = 2131887090;

    public static int secondary_consultation = 2131887095;

    public static int see_all = 2131887096;

    public static int select_a_file_smaller_than = 2131887097;

    public static int select_account = 2131887098;

    public static int select_all = 2131887099;

    public static int select_allocation_permission = 2131887100;

    public static int select_attr_member = 2131887101;

    public static int select_database_file = 2131887102;

    public static int select_department = 2131887103;

    public static int select_dynamic_type = 2131887104;

    public static int select_follow_up_record_type = 2131887105;

    public static int select_language = 2131887106;

    public static int select_m_mone = 2131887107;

    public static int select_personal_account = 2131887108;

    public static int select_recipient = 2131887109;

    public static int select_signature = 2131887110;

    public static int select_symbol = 2131887111;

    public static int select_template_message = 2131887112;

    public static int select_the_new_service_object = 2131887113;

    public static int select_time = 2131887114;

    public static int selective_speech = 2131887115;

    public static int send = 2131887116;

    public static int send_file = 2131887117;

    public static int send_message = 2131887118;

    public static int sensitive_word_detection = 2131887119;

    public static int sensitive_word_detection_tips = 2131887120;

    public static int sent_fail_m = 2131887121;

    public static int server_policy = 2131887122;

    public static int service_is_not_open_please_look_forward_to = 2131887123;

    public static int session_end_record = 2131887124;

    public static int session_switching = 2131887125;

    public static int set = 2131887126;

    public static int set_filter_option = 2131887127;

    public static int setting_new_password = 2131887128;

    public static int seven_days_will_drop_high_seas_customer = 2131887129;

    public static int seven_days_will_withdraw_high_seas_customers = 2131887130;

    public static int share = 2131887131;

    public static int share_confirmation = 2131887132;

    public static int shared_document = 2131887133;

    public static int shield = 2131887134;

    public static int short_message = 2131887135;

    public static int short_message_login = 2131887136;

    public static int should_I_claim_it = 2131887137;

    public static int show_toast_translations_error = 2131887138;

    public static int signature = 2131887141;

    public static int sku_info = 2131887142;

    public static int source = 2131887143;

    public static int spu_info = 2131887144;

    public static int star = 2131887154;

    public static int star_mail = 2131887155;

    public static int start_session_record = 2131887156;

    public static int start_time = 2131887157;

    public static int stay_tuned = 2131887159;

    public static int still_dont_agree = 2131887160;

    public static int strangeness = 2131887161;

    public static int subject_free = 2131887162;

    public static int submit_approval = 2131887163;

    public static int succeeded_in_adding_remarks = 2131887164;

    public static int succeeded_in_copying_the_mailbox = 2131887165;

    public static int succeeded_in_copying_the_nick = 2131887166;

    public static int succeeded_in_moving_the_message_to_Deleted = 2131887167;

    public static int success_forward_email_internally_procedure = 2131887168;

    public static int successful_move = 2131887169;

    public static int sure_delete_message_deleted_synchronously_pc_and_cannot_viewed = 2131887170;

    public static int sure_delete_the_selected_message_tips = 2131887171;

    public static int sure_mark_all_pending_messages_as_completed = 2131887172;

    public static int sure_to_mark_all_unread_messages_as_read = 2131887173;

    public static int suspected_duplication = 2131887174;

    public static int switch_domestic_version = 2131887175;

    public static int switch_domestic_version_tips = 2131887176;

    public static int switch_overseas_edition = 2131887177;

    public static int switch_overseas_edition_tips = 2131887178;

    public static int switching_company = 2131887179;

    public static int switching_to_background_to_download_the_latest_version = 2131887180;

    public static int syncing_quotes_from_whatsApp_please_check_back_later = 2131887181;

    public static int system = 2131887182;

    public static int system_upgrade_data = 2131887184;

    public static int system_view = 2131887185;

    public static int tel = 2131887186;

    public static int template_message = 2131887187;

    public static int the_account_or_password_is_incorrect = 2131887188;

    public static int the_approval_status_has_changed_and_cannot_be_performed = 2131887189;

    public static int the_device_does_not_support_location_services = 2131887190;

    public static int the_latest_version = 2131887191;

    public static int the_message_could_not_be_sent = 2131887192;

    public static int the_other_party_is_typing_s = 2131887193;

    public static int the_other_party_withdrew_a_message = 2131887194;

    public static int the_picture_was_saved_to_file = 2131887195;

    public static int the_private_pool_limit_is_exceeded = 2131887196;

    public static int the_recording_time_is_too_short = 2131887197;

    public static int the_selected_time_does_not_support_new_years_eve = 2131887198;

    public static int the_system_is_being_upgraded = 2131887199;

    public static int the_time_you_set_has_expired = 2131887200;

    public static int the_video_was_saved_to_file = 2131887201;

    public static int theme_m = 2131887202;

    public static int there_is_no_speech_content_under_this_speech_category_cannot_be_selected = 2131887203;

    public static int theres_a_new_version_of_the_app = 2131887204;

    public static int this_email_will_be_sent_at_beijing_time = 2131887205;

    public static int this_file_type_is_not_supported = 2131887206;

    public static int this_image_type_is_not_supported = 2131887207;

    public static int this_message_has_been_deleted = 2131887208;

    public static int this_message_has_been_withdrawn = 2131887209;

    public static int this_message_type_is_not_supported = 2131887210;

    public static int this_month = 2131887211;

    public static int this_week = 2131887212;

    public static int timed_emails_do_not_support_editing = 2131887213;

    public static int timed_transmission_m = 2131887214;

    public static int tip_message_length_limit = 2131887215;

    public static int tip_no_amap = 2131887216;

    public static int tip_no_baidu_map = 2131887217;

    public static int tip_no_google_map = 2131887218;

    public static int tips = 2131887219;

    public static int to_add_a_whatsApp_account_please_do_so_on_the_web_side = 2131887223;

    public static int to_be_processing = 2131887224;

    public static int to_be_started = 2131887225;

    public static int today = 2131887226;

    public static int total_customer_service_messages = 2131887227;

    public static int total_number_of_visitor_messages = 2131887228;

    public static int total_size_of_picture_cannot_exceed = 2131887229;

    public static int total_size_of_uploaded_file_cannot_exceed = 2131887230;

    public static int touch_point_contact_person = 2131887231;

    public static int touch_point_no_biz_data_tips = 2131887232;

    public static int touchpointcontact_info = 2131887233;

    public static int transaction_detail = 2131887234;

    public static int transfer = 2131887235;

    public static int transfer_ = 2131887236;

    public static int transfer_confirmation = 2131887237;

    public static int transfer_customer = 2131887238;

    public static int transfer_lead = 2131887239;

    public static int transfer_related_object_see_permission_tips = 2131887240;

    public static int transform = 2131887241;

    public static int transform_customer = 2131887242;

    public static int transform_lead = 2131887243;

    public static int transform_success = 2131887244;

    public static int translators = 2131887245;

    public static int trigger_keyword = 2131887246;

    public static int turn_down = 2131887247;

    public static int unconsult = 2131887258;

    public static int under_way = 2131887259;

    public static int unflag_urgent_messages = 2131887260;

    public static int unfollowed_days = 2131887261;

    public static int unknow_size = 2131887262;

    public static int unlimited = 2131887263;

    public static int unmask = 2131887264;

    public static int unread = 2131887265;

    public static int unread_mail = 2131887266;

    public static int unselect = 2131887267;

    public static int unsent_draft_emails_that_have_been_approved_and_approved_do_not_support_deletion = 2131887268;

    public static int unstar = 2131887269;

    public static int untrack_email = 2131887270;

    public static int untreated = 2131887271;

    public static int up_load_file = 2131887272;

    public static int update = 2131887273;

    public static int update_content = 2131887274;

    public static int upload_pictures = 2131887275;

    public static int use_the_default_map = 2131887276;

    public static int user_agreement_and_privacy_policy = 2131887277;

    public static int user_policy = 2131887278;

    public static int verification_code_count_down_format = 2131887279;

    public static int video_file_exception = 2131887280;

    public static int view_historical_account = 2131887283;

    public static int view_historical_messages = 2131887284;

    public static int view_visitor_information = 2131887285;

    public static int visit_customers = 2131887286;

    public static int visited = 2131887287;

    public static int visitor_dynamic_details = 2131887288;

    public static int visitor_new_message = 2131887289;

    public static int wan = 2131887290;

    public static int web_chat = 2131887291;

    public static int webchat = 2131887292;

    public static int website_interaction = 2131887293;

    public static int website_jh = 2131887294;

    public static int website_message = 2131887295;

    public static int website_message_details = 2131887296;

    public static int website_message_to_be_processed = 2131887297;

    public static int website_msg = 2131887298;

    public static int wechat = 2131887299;

    public static int whatsApp_group = 2131887300;

    public static int whatsapp_business_card_message_tips = 2131887301;

    public static int whatsapp_chat = 2131887302;

    public static int which_page_ = 2131887303;

    public static int with_attachment = 2131887304;

    public static int withdrawn = 2131887305;

    public static int wo = 2131887306;

    public static int work_bench_product = 2131887307;

    public static int workbench_offer = 2131887308;

    public static int workbench_price_list = 2131887309;

    public static int workmate = 2131887310;

    public static int write_an_email = 2131887311;

    public static int xing = 2131887317;

    public static int xpy_no_location_you_can_open_gps = 2131887318;

    public static int xydfdckhz = 2131887319;

    public static int yes = 2131887320;

    public static int yesterday = 2131887321;

    public static int you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave = 2131887322;

    public static int you_are_creating_a_new_lead_and_the_current_information_is_not_saved_when_you_leave = 2131887323;

    public static int you_are_currently_offline = 2131887324;

    public static int you_are_currently_online = 2131887325;

    public static int you_are_edit_constacts_and_the_current_information_is_not_saved_when_you_leave = 2131887326;

    public static int you_are_edit_customer_and_the_current_information_is_not_saved_when_you_leave = 2131887327;

    public static int you_are_edit_follow_up_record_and_the_current_information_is_not_saved_when_you_leave = 2131887328;

    public static int you_are_edit_lead_and_the_current_information_is_not_saved_when_you_leave = 2131887329;

    public static int you_are_edit_opportunity_and_the_current_information_is_not_saved_when_you_leave = 2131887330;

    public static int you_are_edit_touch_point_constacts_and_the_current_information_is_not_saved_when_you_leave = 2131887331;

    public static int you_are_new_contacts_and_the_current_information_is_not_saved_when_you_leave = 2131887332;

    public static int you_are_new_customer_and_the_current_information_is_not_saved_when_you_leave = 2131887333;

    public static int you_are_new_follow_up_record_and_the_current_information_is_not_saved_when_you_leave = 2131887334;

    public static int you_are_new_touch_point_contacts_and_the_current_information_is_not_saved_when_you_leave = 2131887335;

    public static int you_are_selecting_people_when_you_leave_no_saved = 2131887336;

    public static int you_are_transform_and_the_current_information_is_not_saved_when_you_leave = 2131887337;

    public static int you_deleted_a_message = 2131887338;

    public static int you_do_not_have_permission_to_send_mail = 2131887339;

    public static int you_have_created_session_and_are_now_ready_to_chat = 2131887340;

    public static int you_need_agreement_xpy = 2131887341;

    public static int you_no_clue_management_access_and_cannot_view_it = 2131887342;

    public static int you_no_contact_management_access_and_cannot_view_it = 2131887343;

    public static int you_no_customer_management_access_and_cannot_view_it = 2131887344;

    public static int you_no_customer_review_form_access_and_cannot_view_it = 2131887345;

    public static int you_no_database_file_form_access_and_cannot_view_it = 2131887346;

    public static int you_no_email_approval_management_access_and_cannot_view_it = 2131887347;

    public static int you_no_follow_up_plan_form_access_and_cannot_view_it = 2131887348;

    public static int you_no_follow_up_record_form_access_and_cannot_view_it = 2131887349;

    public static int you_no_group_no_send_msg_to_group = 2131887350;

    public static int you_no_high_seas_customer_management_access_and_cannot_view_it = 2131887351;

    public static int you_no_high_seas_management_access_and_cannot_view_it = 2131887352;

    public static int you_no_info_management_access_and_cannot_view_it = 2131887353;

    public static int you_no_inquiry_management_access_and_cannot_view_it = 2131887354;

    public static int you_no_leads_form_access_and_cannot_view_it = 2131887355;

    public static int you_no_list_management_access_and_cannot_view_it = 2131887356;

    public static int you_no_nearby_customers_form_access_and_cannot_view_it = 2131887357;

    public static int you_no_opportunity_management_access_and_cannot_view_it = 2131887358;

    public static int you_no_permission_please_contact_the_administrator_to_enable_it = 2131887359;

    public static int you_no_touch_point_contact_management_access_and_cannot_view_it = 2131887360;

    public static int you_no_transaction_detail_form_access_and_cannot_view_it = 2131887361;

    public static int you_no_website_message_form_access_and_cannot_view_it = 2131887362;

    public static int you_not_agreement_xpy_no_server = 2131887363;

    public static int you_withdrew_a_message = 2131887364;

    public static int your_input_not_match = 2131887365;

    public static int your_input_password_error = 2131887366;

    public static int your_login_is_invalid_please_login_again = 2131887367;

    public static int zhi = 2131887368;

    public static int zlk_file_str = 2131887369;
  }

  public static final class style {
    public static int ActivityDialog = 2131951616;

    public static int BottomActivityDialog = 2131951914;

    public static int BottomAnimStyle = 2131951915;

    public static int CardViewShadowColor = 2131951919;

    public static int CommonTab = 2131951920;

    public static int CustomCheckboxTheme = 2131951921;

    public static int DotTab = 2131951923;

    public static int FullscreenThemse = 2131951924;

    public static int IOSAnimStyle = 2131951929;

    public static int LeftAnimStyle = 2131951933;

    public static int PhonePushTheme = 2131951965;

    public static int RightAnimStyle = 2131951992;

    public static int ScaleAnimStyle = 2131952010;

    public static int SplashTheme = 2131952074;

    public static int Theme_LeadsCloud = 2131952223;

    public static int TopAnimStyle = 2131952415;

    public static int TranslateBottom = 2131952416;

    public static int View_Line = 2131952422;

    public static int bottom_input_dialog = 2131952817;

    public static int bottom_tab_title_active = 2131952818;

    public static int bottom_tab_title_inactive = 2131952819;

    public static int email_send_dialog = 2131952821;

    public static int tabTextAppearance = 2131952826;

    public static int transparent_bg_dialog = 2131952827;
  }

  public static final class styleable {
    public static int[] BGAImageView = {16843033, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701};

    public static int BGAImageView_android_src = 0;

    public static int BGAImageView_bga_iv_borderColor = 1;

    public static int BGAImageView_bga_iv_borderWidth = 2;

    public static int BGAImageView_bga_iv_circle = 3;

    public static int BGAImageView_bga_iv_cornerRadius = 4;

    public static int BGAImageView_bga_iv_square = 5;

    public static int[] BGANinePhotoLayout = {2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712};

    public static int BGANinePhotoLayout_bga_npl_isExpand = 0;

    public static int BGANinePhotoLayout_bga_npl_itemCornerRadius = 1;

    public static int BGANinePhotoLayout_bga_npl_itemSpanCount = 2;

    public static int BGANinePhotoLayout_bga_npl_itemWhiteSpacing = 3;

    public static int BGANinePhotoLayout_bga_npl_itemWidth = 4;

    public static int BGANinePhotoLayout_bga_npl_maskBackground = 5;

    public static int BGANinePhotoLayout_bga_npl_maxItemDisplayBeforeExpand = 6;

    public static int BGANinePhotoLayout_bga_npl_otherWhiteSpacing = 7;

    public static int BGANinePhotoLayout_bga_npl_placeholderDrawable = 8;

    public static int BGANinePhotoLayout_bga_npl_showAsLargeWhenOnlyOne = 9;

    public static int BGANinePhotoLayout_bga_npm_maskTextColor = 10;

    public static int[] BGASortableNinePhotoLayout = {2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725};

    public static int BGASortableNinePhotoLayout_bga_snpl_deleteDrawable = 0;

    public static int BGASortableNinePhotoLayout_bga_snpl_deleteDrawableOverlapQuarter = 1;

    public static int BGASortableNinePhotoLayout_bga_snpl_editable = 2;

    public static int BGASortableNinePhotoLayout_bga_snpl_itemCornerRadius = 3;

    public static int BGASortableNinePhotoLayout_bga_snpl_itemSpanCount = 4;

    public static int BGASortableNinePhotoLayout_bga_snpl_itemWhiteSpacing = 5;

    public static int BGASortableNinePhotoLayout_bga_snpl_itemWidth = 6;

    public static int BGASortableNinePhotoLayout_bga_snpl_maxItemCount = 7;

    public static int BGASortableNinePhotoLayout_bga_snpl_otherWhiteSpacing = 8;

    public static int BGASortableNinePhotoLayout_bga_snpl_placeholderDrawable = 9;

    public static int BGASortableNinePhotoLayout_bga_snpl_plusDrawable = 10;

    public static int BGASortableNinePhotoLayout_bga_snpl_plusEnable = 11;

    public static int BGASortableNinePhotoLayout_bga_snpl_sortable = 12;

    public static int[] CreateEmailView = {2130968995, 2130968996, 2130968997};

    public static int CreateEmailView_create_email_is_show_et = 0;

    public static int CreateEmailView_create_email_show_line_bottom = 1;

    public static int CreateEmailView_create_email_text_left = 2;

    public static int[] MarketIngNoPermissionView = {2130969564, 2130969565};

    public static int MarketIngNoPermissionView_no_permission_res = 0;

    public static int MarketIngNoPermissionView_no_permission_title = 1;

    public static int[] MyTopBar = {2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969985, 2130970042, 2130970043};

    public static int MyTopBar_left_drawable = 0;

    public static int MyTopBar_left_drawable_height = 1;

    public static int MyTopBar_left_drawable_width = 2;

    public static int MyTopBar_left_finish_drawable = 3;

    public static int MyTopBar_left_finish_drawable_height = 4;

    public static int MyTopBar_left_finish_drawable_width = 5;

    public static int MyTopBar_right_drawable = 6;

    public static int MyTopBar_right_drawable_height = 7;

    public static int MyTopBar_right_drawable_height_third = 8;

    public static int MyTopBar_right_drawable_height_two = 9;

    public static int MyTopBar_right_drawable_third = 10;

    public static int MyTopBar_right_drawable_two = 11;

    public static int MyTopBar_right_drawable_width = 12;

    public static int MyTopBar_right_drawable_width_third = 13;

    public static int MyTopBar_right_drawable_width_two = 14;

    public static int MyTopBar_title = 15;

    public static int MyTopBar_tv_left = 16;

    public static int MyTopBar_tv_right = 17;

    public static int[] PersonalCustomView = {2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620};

    public static int PersonalCustomView_personal_icon = 0;

    public static int PersonalCustomView_personal_icon_height = 1;

    public static int PersonalCustomView_personal_icon_width = 2;

    public static int PersonalCustomView_personal_iv_right = 3;

    public static int PersonalCustomView_personal_line_marginleft = 4;

    public static int PersonalCustomView_personal_show_left_icon = 5;

    public static int PersonalCustomView_personal_show_line_bottom = 6;

    public static int PersonalCustomView_personal_show_line_top = 7;

    public static int PersonalCustomView_personal_text_left = 8;

    public static int PersonalCustomView_personal_text_right = 9;

    public static int[] WorkbenchBannerView = {2130970115};

    public static int WorkbenchBannerView_work_bench_title = 0;
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;
  }
}
