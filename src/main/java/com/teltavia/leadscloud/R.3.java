package com.teltavia.leadscloud;

public final class R {
  public static final class drawable {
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

    private drawable() {}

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

}
