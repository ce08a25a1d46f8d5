/*
 * Maps drawable resource names to int ids for Resources.getDrawable, ImageView.setImageResource or
 * View.setBackgroundResource. Here the alphabetical field order and the id order agree: arrow_down
 * is 2130837504 (0x7F020000, entry 0) and each following line is one higher, ending at
 * welfare_dialog_white_bg, 2130837732 (0x7F0200E4, entry 228), 229 ids in all. Names shared with
 * other classes, such as line, progress, qq, btn_back or watermark, hold different values there.
 * The class named at each use decides which resource type is read.
 */
package com.selritra.screenrecord;

public final class R$drawable {
    public static final int arrow_down = 2130837504;
    public static final int arrow_green = 2130837505;
    public static final int arrow_up = 2130837506;
    public static final int arrow_up_dark = 2130837507;
    public static final int bg_accountinfo = 2130837508;
    public static final int bg_add_game_selector = 2130837509;
    public static final int bg_bottom = 2130837510;
    /**
     * bg_btn_colorprimary_round_nor, bg_btn_colorprimary_round_sel and
     * bg_btn_colorprimary_selector sit at 2130837511 to 2130837513. They are three independent
     * ids, so swapping one for another changes the drawable that is loaded.
     */
    public static final int bg_btn_colorprimary_round_nor = 2130837511;
    public static final int bg_btn_colorprimary_round_sel = 2130837512;
    public static final int bg_btn_colorprimary_selector = 2130837513;
    public static final int bg_btn_green_big = 2130837514;
    public static final int bg_btn_green_selector = 2130837515;
    public static final int bg_btn_login = 2130837516;
    public static final int bg_btn_rect_blue_selector = 2130837517;
    public static final int bg_btn_rect_yellow_selector = 2130837518;
    public static final int bg_btn_round_blue_selector = 2130837519;
    public static final int bg_btn_share_selector = 2130837520;
    public static final int bg_cancel = 2130837521;
    public static final int bg_cancel_p = 2130837522;
    public static final int bg_card_selector = 2130837523;
    public static final int bg_dialog_title_green = 2130837524;
    public static final int bg_feed = 2130837525;
    public static final int bg_feed_bitmap = 2130837526;
    public static final int bg_feed_content = 2130837527;
    public static final int bg_feed_content_p = 2130837528;
    public static final int bg_green = 2130837529;
    public static final int bg_green_btn = 2130837530;
    public static final int bg_green_p = 2130837531;
    public static final int bg_guide_mask_circle = 2130837532;
    public static final int bg_guide_mask_oval = 2130837533;
    public static final int bg_hot_comment = 2130837534;
    public static final int bg_input_register = 2130837535;
    public static final int bg_inputtitle = 2130837536;
    public static final int bg_intputdes = 2130837537;
    public static final int bg_line_login_btn = 2130837538;
    public static final int bg_logo = 2130837539;
    public static final int bg_mf_dialog = 2130837540;
    public static final int bg_qq_login_btn = 2130837541;
    public static final int bg_quitbtn_selector = 2130837542;
    public static final int bg_rect_stroke = 2130837543;
    public static final int bg_register = 2130837544;
    public static final int bg_register_btn = 2130837545;
    public static final int bg_register_email = 2130837546;
    public static final int bg_register_p = 2130837547;
    public static final int bg_register_phone = 2130837548;
    public static final int bg_splash_bitmap = 2130837549;
    public static final int bg_startbtn_selector = 2130837550;
    /**
     * bg_title_back_nor, bg_title_back_sel and bg_title_back_selector hold the consecutive ids
     * 2130837551, 2130837552 and 2130837553.
     */
    public static final int bg_title_back_nor = 2130837551;
    public static final int bg_title_back_sel = 2130837552;
    public static final int bg_title_back_selector = 2130837553;
    public static final int bg_toast = 2130837554;
    public static final int bg_top = 2130837555;
    public static final int bg_user_manager_id_selector = 2130837556;
    public static final int bg_wx_login_btn = 2130837557;
    public static final int bottom_bg = 2130837558;
    /**
     * btn_back here (2130837559) and R$id.btn_back (2131099660) share a name but not a value.
     * setImageResource needs this one; findViewById needs the other.
     */
    public static final int btn_back = 2130837559;
    public static final int btn_del = 2130837560;
    public static final int btn_display_pwd = 2130837561;
    public static final int btn_drag = 2130837562;
    public static final int btn_highq_select = 2130837563;
    public static final int btn_highq_unselect = 2130837564;
    public static final int btn_info = 2130837565;
    public static final int btn_login = 2130837566;
    public static final int btn_login_wx = 2130837567;
    public static final int btn_login_wx_p = 2130837568;
    public static final int btn_myvideo = 2130837569;
    /**
     * btn_myvideo_, with its trailing underscore, is its own id (2130837570). It is distinct from
     * btn_myvideo (2130837569) and btn_myvideo_flag (2130837571).
     */
    public static final int btn_myvideo_ = 2130837570;
    public static final int btn_myvideo_flag = 2130837571;
    public static final int btn_normalq_select = 2130837572;
    public static final int btn_normalq_unselect = 2130837573;
    public static final int btn_nowshare = 2130837574;
    /**
     * btn_pause (2130837575) comes one id before btn_play (2130837576), following the alphabetical
     * order of the names.
     */
    public static final int btn_pause = 2130837575;
    public static final int btn_play = 2130837576;
    public static final int btn_quit = 2130837577;
    public static final int btn_quit_down = 2130837578;
    public static final int btn_quitaccount = 2130837579;
    public static final int btn_regester_selector = 2130837580;
    public static final int btn_selectall = 2130837581;
    public static final int btn_share = 2130837582;
    public static final int btn_start = 2130837583;
    public static final int btn_start_down = 2130837584;
    public static final int btn_switch_selector = 2130837585;
    public static final int btn_v5left = 2130837586;
    public static final int btn_v5right = 2130837587;
    public static final int btn_video_back = 2130837588;
    public static final int btn_video_del = 2130837589;
    public static final int btn_wifishare = 2130837590;
    public static final int button_gray_bg_selector = 2130837591;
    public static final int button_green_bg_giftinfo = 2130837592;
    public static final int button_green_bg_selector = 2130837593;
    public static final int cellular_upload_selector = 2130837594;
    public static final int change_account = 2130837595;
    /**
     * checkbox_normal, checkbox_pressed and checkbox_style take 2130837596, 2130837597 and
     * 2130837598.
     */
    public static final int checkbox_normal = 2130837596;
    public static final int checkbox_pressed = 2130837597;
    public static final int checkbox_style = 2130837598;
    public static final int comment_write_icon = 2130837599;
    public static final int def_avatar = 2130837600;
    public static final int def_feed_img = 2130837601;
    public static final int def_icon_empty_data = 2130837602;
    public static final int def_icon_net_error = 2130837603;
    public static final int def_input_bg_dark = 2130837604;
    public static final int del_bg = 2130837605;
    /**
     * discover_n and discover_p are 2130837606 and 2130837607. The other _n/_p pairs are also
     * adjacent: my_n/my_p at 2130837681/2130837682 and record_n/record_p at 2130837695/2130837696.
     */
    public static final int discover_n = 2130837606;
    public static final int discover_p = 2130837607;
    /**
     * float_start (2130837608) and float_stop (2130837609) are separate ids. Toggling an image
     * between them means setting one or the other.
     */
    public static final int float_start = 2130837608;
    public static final int float_stop = 2130837609;
    public static final int floattip_bg = 2130837610;
    public static final int ic_collapse = 2130837611;
    public static final int ic_data_null = 2130837612;
    public static final int ic_default_avatar = 2130837613;
    public static final int ic_default_feed_img = 2130837614;
    public static final int ic_default_game_icon = 2130837615;
    public static final int ic_default_share = 2130837616;
    public static final int ic_dialog_close = 2130837617;
    public static final int ic_expand = 2130837618;
    public static final int ic_feed_loading = 2130837619;
    public static final int ic_guide_mask_video = 2130837620;
    /**
     * ic_launcher is 2130837621, which is 0x7F020075 or entry 117 of the drawable type.
     */
    public static final int ic_launcher = 2130837621;
    public static final int ic_player_left = 2130837622;
    /**
     * ic_progressbar_gray (2130837623) and ic_progressbar_white (2130837624) differ from
     * progressbar_gray_rotate (2130837688) and progressbar_white_rotate (2130837690).
     */
    public static final int ic_progressbar_gray = 2130837623;
    public static final int ic_progressbar_white = 2130837624;
    public static final int ic_share_nor = 2130837625;
    public static final int ic_share_sel = 2130837626;
    public static final int ic_toast_tip = 2130837627;
    public static final int ic_video = 2130837628;
    public static final int ic_video_back = 2130837629;
    public static final int ic_video_collect = 2130837630;
    public static final int ic_video_comment_left = 2130837631;
    /**
     * ic_video_pause (2130837632) and ic_video_play (2130837633) are adjacent. They are separate
     * from btn_pause and btn_play higher up in this class.
     */
    public static final int ic_video_pause = 2130837632;
    public static final int ic_video_play = 2130837633;
    public static final int ic_video_progress_drawable = 2130837634;
    public static final int ic_video_share = 2130837635;
    public static final int ic_video_tag = 2130837636;
    public static final int ic_video_zan = 2130837637;
    public static final int icon_comment = 2130837638;
    public static final int icon_defualt_identifying = 2130837639;
    public static final int icon_defualt_pwd = 2130837640;
    public static final int icon_delete = 2130837641;
    public static final int icon_dialog_close = 2130837642;
    public static final int icon_edit_clean = 2130837643;
    public static final int icon_email = 2130837644;
    public static final int icon_game_not_selected = 2130837645;
    public static final int icon_game_selected = 2130837646;
    public static final int icon_game_selected_white = 2130837647;
    public static final int icon_left = 2130837648;
    public static final int icon_not_display_pwd = 2130837649;
    public static final int icon_phone = 2130837650;
    public static final int icon_praise = 2130837651;
    public static final int icon_praise_p = 2130837652;
    public static final int icon_right = 2130837653;
    public static final int icon_show_display_pwd = 2130837654;
    /**
     * icon_switch_off (2130837655) and icon_switch_on (2130837656) are consecutive ids.
     */
    public static final int icon_switch_off = 2130837655;
    public static final int icon_switch_on = 2130837656;
    public static final int icon_user = 2130837657;
    public static final int icon_xiaomi = 2130837658;
    public static final int icon_zoom_in = 2130837659;
    public static final int icon_zoom_out = 2130837660;
    public static final int left_arrow = 2130837661;
    /**
     * line (2130837662) differs from R$id.line (2131099701) and R$string.line (2131296301). Only
     * the class it is read through tells them apart.
     */
    public static final int line = 2130837662;
    public static final int line_blue = 2130837663;
    public static final int line_click = 2130837664;
    public static final int list_selector_bg = 2130837665;
    public static final int login_button_bg = 2130837666;
    public static final int login_guid = 2130837667;
    /**
     * logo is 2130837668, which is 0x7F0200A4 or entry 164. bg_logo (2130837539) is a different
     * drawable id.
     */
    public static final int logo = 2130837668;
    public static final int logo_share_chat = 2130837669;
    public static final int logo_share_gaga = 2130837670;
    public static final int logo_share_qq = 2130837671;
    public static final int logo_share_qzone = 2130837672;
    public static final int logo_share_sina = 2130837673;
    public static final int logo_share_wechat = 2130837674;
    public static final int logo_share_wechat_circle = 2130837675;
    public static final int logout_bg = 2130837676;
    /**
     * The three main_tab_bottom_*_bg_selector drawables hold 2130837677 (discover), 2130837678
     * (my) and 2130837679 (record).
     */
    public static final int main_tab_bottom_discover_bg_selector = 2130837677;
    public static final int main_tab_bottom_my_bg_selector = 2130837678;
    public static final int main_tab_bottom_record_bg_selector = 2130837679;
    public static final int menu = 2130837680;
    public static final int my_n = 2130837681;
    public static final int my_p = 2130837682;
    public static final int online_title_tab_selector = 2130837683;
    public static final int play = 2130837684;
    public static final int popup_toast_bg = 2130837685;
    /**
     * progress (2130837686) is a drawable id. R$id.progress (2131099698) is a view id with the
     * same name.
     */
    public static final int progress = 2130837686;
    public static final int progress_bg = 2130837687;
    public static final int progressbar_gray_rotate = 2130837688;
    public static final int progressbar_refresh_rotate = 2130837689;
    public static final int progressbar_white_rotate = 2130837690;
    public static final int progressbg = 2130837691;
    public static final int ptr_rotate_arrow = 2130837692;
    /**
     * qq (2130837693) and qq_p (2130837694) are adjacent drawable ids. R$string.qq (2131296289) is
     * unrelated.
     */
    public static final int qq = 2130837693;
    public static final int qq_p = 2130837694;
    public static final int record_n = 2130837695;
    public static final int record_p = 2130837696;
    public static final int record_sound_selector = 2130837697;
    public static final int register_button_bg = 2130837698;
    public static final int reward = 2130837699;
    public static final int reward_bg = 2130837700;
    public static final int right_arrow = 2130837701;
    /**
     * setting_cellular_upload_off (2130837702) is one below setting_cellular_upload_on
     * (2130837703).
     */
    public static final int setting_cellular_upload_off = 2130837702;
    public static final int setting_cellular_upload_on = 2130837703;
    public static final int share = 2130837704;
    public static final int share_dialog_bg = 2130837705;
    /**
     * sound, sound_off and sound_on are the three consecutive ids 2130837706, 2130837707 and
     * 2130837708.
     */
    public static final int sound = 2130837706;
    public static final int sound_off = 2130837707;
    public static final int sound_on = 2130837708;
    public static final int tipbg = 2130837709;
    public static final int ui_memoryautobg = 2130837710;
    public static final int ui_memorybar = 2130837711;
    public static final int ui_memorybg = 2130837712;
    public static final int ui_square = 2130837713;
    public static final int ui_videouploadbar = 2130837714;
    public static final int umeng_fb_action_replay = 2130837715;
    public static final int umeng_fb_arrow_right = 2130837716;
    public static final int unfocused_button_bg = 2130837717;
    public static final int update_bar = 2130837718;
    public static final int upload_icon = 2130837719;
    public static final int upprogressbg = 2130837720;
    public static final int user_item_bg_selector_dark = 2130837721;
    public static final int user_manager_bg_title = 2130837722;
    public static final int user_manager_mobi_icon = 2130837723;
    public static final int user_response = 2130837724;
    public static final int v5_bg = 2130837725;
    public static final int v6_bg = 2130837726;
    public static final int value_star = 2130837727;
    public static final int video_player_icon = 2130837728;
    public static final int video_progressbar = 2130837729;
    public static final int videocell_menu_bg = 2130837730;
    /**
     * watermark is 2130837731, which is 0x7F0200E3 or entry 227. R$layout.watermark (2130903115)
     * and R$id.ic_watermark (2131099961) carry other values.
     */
    public static final int watermark = 2130837731;
    public static final int welfare_dialog_white_bg = 2130837732;
}
