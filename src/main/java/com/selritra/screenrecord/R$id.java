/*
 * Maps view and item id names to int ids used by findViewById and View.setId. Each field is a
 * compile-time constant, so it can serve as a switch case label when handling clicks. The ids span
 * 2131099648 (0x7F060000, STROKE) to 2131099961 (0x7F060139, ic_watermark), 314 ids for 314
 * fields, and the alphabetical field order differs from the id order. A name can repeat in another
 * class with another value; fragment_main, for example, is 2131099800 here but 2130903071 in
 * R$layout. findViewById returns null when no view in the searched tree carries the given id.
 */
package com.selritra.screenrecord;

public final class R$id {
    /**
     * FILL (2131099649) is one above STROKE (2131099648). STROKE is therefore entry 0 and FILL
     * entry 1, although the alphabetical listing puts FILL first.
     */
    public static final int FILL = 2131099649;
    public static final int STROKE = 2131099648;
    public static final int album = 2131099711;
    public static final int alreadySetting = 2131099732;
    public static final int bbs_webview = 2131099760;
    public static final int bottom_layout = 2131099875;
    public static final int bottom_view = 2131099690;
    /**
     * btn_back (2131099660) is a view id. R$drawable.btn_back (2130837559) has the same name, and
     * passing it to findViewById finds nothing.
     */
    public static final int btn_back = 2131099660;
    /**
     * btn_del (2131099843), btn_video_del (2131099959) and iv_video_del (2131099814) are three
     * different ids. A lookup with one never returns a view tagged with another.
     */
    public static final int btn_del = 2131099843;
    public static final int btn_error = 2131099697;
    public static final int btn_female = 2131099829;
    /**
     * btn_normal (2131099656) and btn_height (2131099657) are adjacent ids. findViewById with
     * either returns only a view carrying that exact value.
     */
    public static final int btn_height = 2131099657;
    public static final int btn_info = 2131099842;
    public static final int btn_login = 2131099792;
    public static final int btn_male = 2131099827;
    public static final int btn_next = 2131099661;
    public static final int btn_normal = 2131099656;
    public static final int btn_null = 2131099694;
    public static final int btn_quick = 2131099782;
    public static final int btn_quit = 2131099652;
    public static final int btn_register = 2131099927;
    public static final int btn_setfocus = 2131099750;
    public static final int btn_share = 2131099841;
    public static final int btn_share_del = 2131099778;
    public static final int btn_show_pwd = 2131099789;
    public static final int btn_unfocus = 2131099751;
    public static final int btn_upload = 2131099840;
    public static final int btn_video_del = 2131099959;
    /**
     * btn_video_selectall (2131099958) and btn_video_del (2131099959) are adjacent, followed by
     * tv_viewcount (2131099960).
     */
    public static final int btn_video_selectall = 2131099958;
    public static final int btn_videoshare_now = 2131099781;
    public static final int cb_3g_upload = 2131099895;
    public static final int cb_sound = 2131099654;
    public static final int cb_video = 2131099835;
    public static final int close = 2131099727;
    public static final int closev6 = 2131099733;
    public static final int content_layout = 2131099884;
    public static final int content_videodate = 2131099724;
    public static final int content_videopath = 2131099726;
    public static final int content_videosize = 2131099722;
    public static final int cube_views_load_more_default_footer_text_view = 2131099689;
    /**
     * data_loading (2131099761) and data_null (2131099762) are view ids. R$string.data_loading
     * (2131296374) and R$layout.data_loading_layout (2130903050) share parts of the name but not
     * the value.
     */
    public static final int data_loading = 2131099761;
    public static final int data_null = 2131099762;
    public static final int defualt_account = 2131099846;
    public static final int defualt_icon_pwd = 2131099787;
    public static final int defualt_icon_user = 2131099784;
    public static final int defualt_max = 2131099832;
    public static final int defualt_nickname = 2131099849;
    public static final int del_email = 2131099889;
    public static final int del_input = 2131099825;
    public static final int del_nick = 2131099891;
    public static final int del_pwd = 2131099892;
    /**
     * dialog_btn1 (2131099700) and dialog_btn2 (2131099702) are two apart because line holds
     * 2131099701. Adding 1 to dialog_btn1 gives line's id, not dialog_btn2's.
     */
    public static final int dialog_btn1 = 2131099700;
    public static final int dialog_btn2 = 2131099702;
    public static final int dialog_btn_cancale = 2131099705;
    public static final int dialog_btn_update = 2131099706;
    /**
     * dialog_buttons (2131099699) is a view id. R$layout.dialog_buttons (2130903055) is what
     * LayoutInflater.inflate takes for the layout of the same name.
     */
    public static final int dialog_buttons = 2131099699;
    public static final int dialog_content = 2131099708;
    /**
     * dialog_title (2131099717) and dialog_titles (2131099716) differ by one letter and by one in
     * value. R$layout.dialog_title (2130903062) is a third, unrelated id.
     */
    public static final int dialog_title = 2131099717;
    public static final int dialog_titles = 2131099716;
    public static final int dialog_updatecontent = 2131099704;
    public static final int dialog_updatetitle = 2131099703;
    public static final int editFeed = 2131099831;
    public static final int email_content = 2131099851;
    public static final int email_list = 2131099798;
    public static final int email_register = 2131099887;
    public static final int email_register_layout = 2131099888;
    public static final int et_email = 2131099890;
    public static final int et_input = 2131099942;
    public static final int et_password = 2131099893;
    public static final int et_pwd = 2131099788;
    public static final int et_username = 2131099785;
    public static final int et_videoshare_content = 2131099774;
    public static final int et_videoshare_title = 2131099773;
    public static final int female_content = 2131099828;
    public static final int find_pwd = 2131099791;
    public static final int fl_comment = 2131099939;
    public static final int footer_arrow = 2131099874;
    public static final int footer_hint_text = 2131099873;
    public static final int footer_layout = 2131099687;
    public static final int footer_loadding = 2131099872;
    public static final int footer_progressbar = 2131099811;
    /**
     * fragment_container, fragment_main, fragment_online and fragment_my take the ids 2131099799
     * to 2131099802. When one of them is passed to FragmentTransaction.add or replace, a view with
     * that id has to exist in the current hierarchy.
     */
    public static final int fragment_container = 2131099799;
    public static final int fragment_main = 2131099800;
    public static final int fragment_my = 2131099802;
    public static final int fragment_online = 2131099801;
    public static final int getVcodeBtn = 2131099665;
    public static final int gotoSetting = 2131099731;
    public static final int gv_share = 2131099715;
    public static final int gv_video = 2131099740;
    /**
     * The header_ ids run from 2131099877 (header_content) through text_layout, hint_text,
     * hint_time, progressbar and arrow to 2131099883 (header_layout). The footer_ counterparts
     * loadding, hint_text and arrow sit at 2131099872 to 2131099874.
     */
    public static final int header_arrow = 2131099882;
    public static final int header_content = 2131099877;
    public static final int header_hint_text = 2131099879;
    public static final int header_hint_time = 2131099880;
    public static final int header_layout = 2131099883;
    public static final int header_progressbar = 2131099881;
    public static final int header_text_layout = 2131099878;
    public static final int ib_back = 2131099845;
    public static final int ib_share = 2131099759;
    public static final int ic_float_logo = 2131099668;
    public static final int ic_watermark = 2131099961;
    public static final int icon = 2131099728;
    public static final int icon_tip = 2131099909;
    public static final int image = 2131099677;
    public static final int input = 2131099824;
    /**
     * iv_0 through iv_6 are not consecutive. ll_0 (2131099901) sits between iv_0 (2131099900) and
     * iv_1 (2131099902), and ll_1 (2131099905) sits between iv_3 (2131099904) and iv_4
     * (2131099906). Code looping over these views needs the seven constants listed explicitly, not
     * iv_0 plus an offset.
     */
    public static final int iv_0 = 2131099900;
    public static final int iv_1 = 2131099902;
    public static final int iv_2 = 2131099903;
    public static final int iv_3 = 2131099904;
    public static final int iv_4 = 2131099906;
    public static final int iv_5 = 2131099907;
    public static final int iv_6 = 2131099908;
    public static final int iv_author = 2131099934;
    public static final int iv_avatar = 2131099671;
    public static final int iv_back = 2131099741;
    public static final int iv_clean_cache = 2131099897;
    public static final int iv_close = 2131099718;
    public static final int iv_data_null = 2131099692;
    public static final int iv_error = 2131099695;
    public static final int iv_icon = 2131099763;
    public static final int iv_image = 2131099753;
    public static final int iv_logo = 2131099876;
    public static final int iv_manager = 2131099838;
    public static final int iv_play = 2131099757;
    public static final int iv_qq = 2131099795;
    public static final int iv_reward = 2131099936;
    public static final int iv_share = 2131099928;
    public static final int iv_start = 2131099658;
    public static final int iv_tab_item_icon = 2131099805;
    public static final int iv_tip = 2131099707;
    public static final int iv_user_response = 2131099651;
    public static final int iv_video_back = 2131099737;
    public static final int iv_video_del = 2131099814;
    public static final int iv_video_info = 2131099813;
    public static final int iv_video_play = 2131099931;
    public static final int iv_video_thumb = 2131099930;
    public static final int iv_video_upload = 2131099815;
    public static final int iv_videoshare_image = 2131099769;
    public static final int iv_weixin = 2131099797;
    public static final int lay_bottom = 2131099755;
    public static final int lay_manager = 2131099836;
    public static final int lay_menu = 2131099839;
    public static final int lay_quality = 2131099655;
    public static final int lay_share_del = 2131099775;
    public static final int lay_share_input = 2131099767;
    public static final int lay_top = 2131099752;
    public static final int lay_video_bottom = 2131099957;
    public static final int lay_video_size = 2131099945;
    public static final int lay_video_top = 2131099736;
    public static final int lay_videoinfo = 2131099816;
    public static final int lay_videolist_localvideo = 2131099949;
    public static final int lay_videolist_webvideo = 2131099953;
    public static final int lay_videoshare_attrs = 2131099768;
    public static final int lay_videoshare_bottom = 2131099780;
    public static final int lay_videoshare_top = 2131099764;
    /**
     * layout (2131099675) is a view id. Despite its name, it has no connection to the R$layout
     * class.
     */
    public static final int layout = 2131099675;
    public static final int layoutModifyIcon = 2131099709;
    public static final int layout_other_login = 2131099793;
    /**
     * left (2131099680) and right (2131099681) are adjacent view ids, followed by the
     * ptr_classic_header_ run.
     */
    public static final int left = 2131099680;
    public static final int line = 2131099701;
    public static final int ll_0 = 2131099901;
    public static final int ll_1 = 2131099905;
    public static final int ll_bottom = 2131099940;
    public static final int ll_loadding = 2131099871;
    public static final int ll_mobi = 2131099745;
    public static final int ll_qianming = 2131099748;
    public static final int ll_record_sound = 2131099653;
    public static final int ll_top = 2131099861;
    public static final int ll_unlogin = 2131099747;
    /**
     * load_more (2131099739) is a view id. R$string.load_more (2131296583) is the text resource of
     * the same name.
     */
    public static final int load_more = 2131099739;
    public static final int login_layout = 2131099783;
    public static final int lv_comment = 2131099941;
    /**
     * lv_video1 (2131099955) has a higher id than lv_video2 (2131099951), so the digit in each
     * name does not follow id order.
     */
    public static final int lv_video1 = 2131099955;
    public static final int lv_video2 = 2131099951;
    public static final int male_content = 2131099826;
    public static final int mvloading = 2131099810;
    public static final int name = 2131099729;
    public static final int nick_name_edit = 2131099850;
    public static final int nickname = 2131099855;
    public static final int nickname_content = 2131099848;
    public static final int nickname_del = 2131099856;
    public static final int nickname_et = 2131099857;
    public static final int password = 2131099858;
    public static final int pb_mermory = 2131099947;
    public static final int pb_progress = 2131099719;
    public static final int pb_waiting = 2131099712;
    public static final int phn_content = 2131099853;
    public static final int phone_et = 2131099664;
    public static final int phone_number_layout = 2131099663;
    public static final int phone_register = 2131099886;
    public static final int phone_register_layout = 2131099662;
    public static final int phone_vcode_layout = 2131099666;
    public static final int player_layout = 2131099808;
    /**
     * progress (2131099698) is distinct from pb_progress (2131099719) and from R$drawable.progress
     * (2130837686).
     */
    public static final int progress = 2131099698;
    public static final int progress_content = 2131099817;
    public static final int progressbar = 2131099688;
    /**
     * The ptr_classic_header_rotate_view_ ids are consecutive from 2131099682 to 2131099686. The
     * order is header_text, header_title, header_last_update, the bare rotate_view, then
     * progressbar.
     */
    public static final int ptr_classic_header_rotate_view = 2131099685;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131099684;
    public static final int ptr_classic_header_rotate_view_header_text = 2131099682;
    public static final int ptr_classic_header_rotate_view_header_title = 2131099683;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131099686;
    public static final int pwd_del = 2131099859;
    public static final int pwd_delete = 2131099790;
    public static final int pwd_et = 2131099860;
    public static final int refresh_layout = 2131099738;
    public static final int register_method = 2131099885;
    public static final int right = 2131099681;
    public static final int rl_author_info = 2131099933;
    public static final int rl_avatar = 2131099862;
    public static final int rl_bottom = 2131099749;
    public static final int rl_gender = 2131099867;
    public static final int rl_header = 2131099742;
    public static final int rl_info = 2131099863;
    public static final int rl_my_video = 2131099894;
    public static final int rl_nickname = 2131099865;
    public static final int rl_qq = 2131099794;
    public static final int rl_setting = 2131099896;
    public static final int rl_sign = 2131099869;
    public static final int rl_tab_icon = 2131099804;
    public static final int rl_title = 2131099844;
    public static final int rl_top = 2131099650;
    public static final int rl_userinfo_top = 2131099743;
    public static final int rl_video = 2131099929;
    public static final int rl_weixin = 2131099796;
    public static final int rly_time = 2131099819;
    public static final int save = 2131099676;
    /**
     * seekbar (2131099818) is followed by rly_time, tv_current_time and tv_total_time at
     * 2131099819 to 2131099821.
     */
    public static final int seekbar = 2131099818;
    public static final int slv_list = 2131099948;
    public static final int surface = 2131099809;
    public static final int tab_host = 2131099803;
    public static final int tab_tip = 2131099807;
    /**
     * take_picture (2131099710) and album (2131099711) are adjacent ids, one after
     * layoutModifyIcon (2131099709).
     */
    public static final int take_picture = 2131099710;
    /**
     * title (2131099670) is separate from tv_title (2131099714), title_bar (2131099659),
     * title_content (2131099812) and dialog_title (2131099717).
     */
    public static final int title = 2131099670;
    public static final int title_bar = 2131099659;
    public static final int title_content = 2131099812;
    /**
     * title_videosize, content_videosize, title_videodate, content_videodate, title_videopath and
     * content_videopath alternate over ids 2131099721 to 2131099726. Each title_ id is therefore
     * one below its content_ partner.
     */
    public static final int title_videodate = 2131099723;
    public static final int title_videopath = 2131099725;
    public static final int title_videosize = 2131099721;
    public static final int toast = 2131099910;
    public static final int tv_author = 2131099935;
    public static final int tv_cache_size = 2131099898;
    public static final int tv_coin = 2131099746;
    public static final int tv_comment_count = 2131099938;
    public static final int tv_content = 2131099674;
    public static final int tv_current_time = 2131099820;
    public static final int tv_datetime = 2131099673;
    public static final int tv_desc = 2131099756;
    public static final int tv_email = 2131099852;
    public static final int tv_error_desc = 2131099696;
    public static final int tv_gender = 2131099868;
    public static final int tv_logout = 2131099899;
    public static final int tv_manager = 2131099944;
    public static final int tv_mask = 2131099943;
    public static final int tv_mermory = 2131099946;
    public static final int tv_net_state = 2131099932;
    public static final int tv_nickname = 2131099672;
    public static final int tv_null_desc = 2131099693;
    public static final int tv_phn = 2131099854;
    public static final int tv_play_count = 2131099758;
    public static final int tv_progressdesc = 2131099720;
    public static final int tv_recommend = 2131099776;
    public static final int tv_recommend2 = 2131099777;
    public static final int tv_save = 2131099830;
    public static final int tv_sign = 2131099870;
    public static final int tv_size = 2131099834;
    public static final int tv_state = 2131099669;
    public static final int tv_status = 2131099691;
    public static final int tv_tab_item_icon = 2131099806;
    public static final int tv_text = 2131099713;
    public static final int tv_time = 2131099754;
    public static final int tv_tip = 2131099779;
    public static final int tv_title = 2131099714;
    public static final int tv_total_time = 2131099821;
    public static final int tv_unupload = 2131099950;
    public static final int tv_uploaded = 2131099954;
    public static final int tv_user_account = 2131099864;
    public static final int tv_user_name = 2131099744;
    public static final int tv_user_nickname = 2131099866;
    public static final int tv_value = 2131099937;
    public static final int tv_video_recommend = 2131099952;
    public static final int tv_video_recommend2 = 2131099956;
    /**
     * The tv_videoshare_ ids are not one block. tv_videoshare_title and tv_videoshare_cancle are
     * 2131099765 and 2131099766, while tv_videoshare_time, tv_videoshare_size and
     * tv_videoshare_date are 2131099770 to 2131099772, with et_videoshare_title and
     * et_videoshare_content right after.
     */
    public static final int tv_videoshare_cancle = 2131099766;
    public static final int tv_videoshare_date = 2131099772;
    public static final int tv_videoshare_size = 2131099771;
    public static final int tv_videoshare_time = 2131099770;
    public static final int tv_videoshare_title = 2131099765;
    public static final int tv_viewcount = 2131099960;
    public static final int txtWatch = 2131099833;
    /**
     * The 16 umeng_fb_ view ids fill 2131099911 to 2131099926, entries 263 to 278. They start at
     * umeng_fb_container and end at umeng_fb_welcome_info.
     */
    public static final int umeng_fb_action_collapse = 2131099913;
    public static final int umeng_fb_contact_spinner = 2131099920;
    public static final int umeng_fb_contact_title = 2131099912;
    public static final int umeng_fb_container = 2131099911;
    public static final int umeng_fb_reply_content = 2131099923;
    public static final int umeng_fb_reply_date = 2131099924;
    public static final int umeng_fb_reply_item_view_line = 2131099919;
    public static final int umeng_fb_reply_item_view_tag = 2131099918;
    public static final int umeng_fb_reply_list = 2131099917;
    public static final int umeng_fb_resend = 2131099925;
    public static final int umeng_fb_send_btn = 2131099921;
    public static final int umeng_fb_send_content = 2131099922;
    public static final int umeng_fb_send_layout = 2131099915;
    public static final int umeng_fb_spinnerTarget = 2131099914;
    public static final int umeng_fb_swipe_container = 2131099916;
    public static final int umeng_fb_welcome_info = 2131099926;
    public static final int upload = 2131099837;
    public static final int user_id = 2131099847;
    public static final int username_delete = 2131099786;
    /**
     * gotoSetting, alreadySetting, closev6, v6gotoSetting and v6alreadySetting hold 2131099731 to
     * 2131099735 in that order. close (2131099727) comes earlier.
     */
    public static final int v6alreadySetting = 2131099735;
    public static final int v6gotoSetting = 2131099734;
    public static final int vcode_et = 2131099667;
    public static final int version = 2131099730;
    public static final int web_layout = 2131099822;
    public static final int webview_player = 2131099823;
    /**
     * zoomin (2131099678) and zoomout (2131099679) are adjacent ids.
     */
    public static final int zoomin = 2131099678;
    public static final int zoomout = 2131099679;
}
