package com.teltavia.leadscloud;

// Resource identifier holder. The nested drawable class declares the integer ids of
// drawable resources.
public final class R {

    public static final class drawable {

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
    }
}
