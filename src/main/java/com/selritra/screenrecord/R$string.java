/*
 * Maps string resource names to int ids for Context.getString, Resources.getText and
 * TextView.setText(int). The text lives in the resources, so new wording needs no Java change, but
 * renaming or removing a field breaks every reference at compile time. The 376 ids span 2131296256
 * (0x7F090000, weibo_oauth_regiseter) to 2131296631 (0x7F090177, umeng_fb_contact_key_other). The
 * alphabetical field order differs from the id order.
 */
package com.selritra.screenrecord;

public final class R$string {
    public static final int account = 2131296508;
    public static final int account_already_bind = 2131296432;
    public static final int account_already_bind_email_tip = 2131296457;
    public static final int account_already_bind_phone_tip = 2131296458;
    /**
     * account_bind_again (2131296454) and account_bind_email_again (2131296456) are separated by
     * account_send_email (2131296455).
     */
    public static final int account_bind_again = 2131296454;
    public static final int account_bind_email_again = 2131296456;
    /**
     * account_bind_fail (2131296392) is one above account_bind_success (2131296391), as in most
     * success/fail pairs here. account_modify_userinfo_fail (2131296428) instead comes before its
     * success (2131296429), so the order within a pair is not fixed.
     */
    public static final int account_bind_fail = 2131296392;
    public static final int account_bind_phonenum_already = 2131296415;
    public static final int account_bind_phonenum_fail = 2131296416;
    /**
     * account_bind_phonenum_success, account_bind_phonenum_already and account_bind_phonenum_fail
     * are consecutive: 2131296414, 2131296415, 2131296416.
     */
    public static final int account_bind_phonenum_success = 2131296414;
    public static final int account_bind_qqwb = 2131296438;
    public static final int account_bind_sina = 2131296436;
    public static final int account_bind_success = 2131296391;
    public static final int account_captcha_invalid = 2131296467;
    public static final int account_choose_gender = 2131296439;
    public static final int account_choose_image = 2131296447;
    public static final int account_code_format_error = 2131296427;
    public static final int account_complete = 2131296444;
    public static final int account_complete_info = 2131296383;
    public static final int account_district_fail = 2131296430;
    /**
     * account_eeail_used (2131296468) must be referenced with exactly that spelling. It sits two
     * ids above account_mobile_used (2131296466).
     */
    public static final int account_eeail_used = 2131296468;
    public static final int account_email_activated = 2131296462;
    public static final int account_email_check_fail = 2131296418;
    public static final int account_email_check_success = 2131296417;
    public static final int account_email_need_activation = 2131296461;
    public static final int account_email_send_fail = 2131296378;
    public static final int account_email_sended = 2131296377;
    /**
     * account_gender_mail, account_gender_femail and account_gender_unknown are 2131296423 to
     * 2131296425. The short male (2131296521) and female (2131296522) strings are separate ids.
     */
    public static final int account_gender_femail = 2131296424;
    public static final int account_gender_mail = 2131296423;
    public static final int account_gender_unknown = 2131296425;
    public static final int account_input_code_tip = 2131296426;
    public static final int account_input_location = 2131296442;
    public static final int account_input_nickname = 2131296449;
    public static final int account_input_sign = 2131296445;
    public static final int account_logout_success = 2131296440;
    public static final int account_mobile_activated = 2131296465;
    public static final int account_mobile_need_activation = 2131296463;
    public static final int account_mobile_used = 2131296466;
    public static final int account_modify_location = 2131296441;
    public static final int account_modify_nickname_fail = 2131296451;
    public static final int account_modify_nickname_title = 2131296448;
    public static final int account_modify_sign = 2131296443;
    public static final int account_modify_userinfo_fail = 2131296428;
    public static final int account_modify_userinfo_success = 2131296429;
    /**
     * account_name_has (2131296379) and account_name_error (2131296380) are adjacent, just after
     * account_email_sended and account_email_send_fail (2131296377, 2131296378).
     */
    public static final int account_name_error = 2131296380;
    public static final int account_name_has = 2131296379;
    public static final int account_need_activation = 2131296464;
    public static final int account_nick_success = 2131296409;
    public static final int account_nickname_error = 2131296450;
    public static final int account_no_bind = 2131296433;
    public static final int account_no_verify = 2131296434;
    public static final int account_password_fail = 2131296411;
    public static final int account_password_success = 2131296410;
    public static final int account_playlist_addtrack_error = 2131296390;
    public static final int account_playlist_full = 2131296389;
    public static final int account_qqwb = 2131296437;
    /**
     * account_register_fali (2131296382) is the id one above account_register_success
     * (2131296381); its name is used here as spelled.
     */
    public static final int account_register_fali = 2131296382;
    public static final int account_register_success = 2131296381;
    public static final int account_reset_password_email_sended = 2131296408;
    public static final int account_reset_password_fail = 2131296413;
    public static final int account_reset_password_success = 2131296412;
    public static final int account_send_email = 2131296455;
    public static final int account_session_expired = 2131296460;
    public static final int account_set_avatar_fail = 2131296420;
    public static final int account_set_avatar_success = 2131296419;
    public static final int account_set_background_fail = 2131296422;
    public static final int account_set_background_success = 2131296421;
    public static final int account_sign_invalid = 2131296446;
    public static final int account_sina = 2131296435;
    public static final int account_smscode_input_error = 2131296384;
    public static final int account_smscode_request_toomuch = 2131296387;
    public static final int account_smscode_send_fail = 2131296386;
    public static final int account_smscode_send_success = 2131296385;
    public static final int account_upload_fail = 2131296453;
    public static final int account_uploading_image = 2131296452;
    public static final int account_user_pass_error = 2131296459;
    public static final int action_settings = 2131296347;
    public static final int apicommon_text_picture_uploading_fail = 2131296544;
    /**
     * app_name is 2131296343, which is 0x7F090057 or entry 87 of the string type.
     */
    public static final int app_name = 2131296343;
    public static final int binding = 2131296511;
    public static final int binding_phone = 2131296483;
    /**
     * The bindingphoneview_text_ strings take the consecutive ids 2131296491 to 2131296497. The
     * order is phone_number_error, handle_wait, tie_phone_success, tie_fail, register_fail,
     * sended_accept, obtain_fail.
     */
    public static final int bindingphoneview_text_handle_wait = 2131296492;
    public static final int bindingphoneview_text_obtain_fail = 2131296497;
    public static final int bindingphoneview_text_phone_number_error = 2131296491;
    public static final int bindingphoneview_text_register_fail = 2131296495;
    public static final int bindingphoneview_text_sended_accept = 2131296496;
    public static final int bindingphoneview_text_tie_fail = 2131296494;
    public static final int bindingphoneview_text_tie_phone_success = 2131296493;
    /**
     * cancel (2131296597) is separate from game_search_action_cancel (2131296359). sure
     * (2131296598) follows cancel directly.
     */
    public static final int cancel = 2131296597;
    public static final int cancel_focus_success = 2131296592;
    public static final int cancel_focuse = 2131296591;
    public static final int chat_footer_view_text_camera = 2131296537;
    public static final int chat_footer_view_text_photo = 2131296536;
    public static final int chat_send = 2131296558;
    public static final int common_use_email = 2131296479;
    public static final int complete = 2131296513;
    public static final int crop_but_save = 2131296540;
    public static final int cropview_text_operate_fail = 2131296541;
    /**
     * The nine cube_ptr_ strings fill 2131296570 to 2131296578, entries 314 to 322. The order is
     * pull_down, pull_down_to_refresh, release_to_refresh, refreshing, refresh_complete,
     * last_update, seconds_ago, minutes_ago, hours_ago.
     */
    public static final int cube_ptr_hours_ago = 2131296578;
    public static final int cube_ptr_last_update = 2131296575;
    public static final int cube_ptr_minutes_ago = 2131296577;
    public static final int cube_ptr_pull_down = 2131296570;
    public static final int cube_ptr_pull_down_to_refresh = 2131296571;
    public static final int cube_ptr_refresh_complete = 2131296574;
    public static final int cube_ptr_refreshing = 2131296573;
    public static final int cube_ptr_release_to_refresh = 2131296572;
    public static final int cube_ptr_seconds_ago = 2131296576;
    /**
     * The cube_views_load_more_ strings run from 2131296579 to 2131296582 in the order loading,
     * click_to_load_more, loaded_no_more, loaded_empty.
     */
    public static final int cube_views_load_more_click_to_load_more = 2131296580;
    public static final int cube_views_load_more_loaded_empty = 2131296582;
    public static final int cube_views_load_more_loaded_no_more = 2131296581;
    public static final int cube_views_load_more_loading = 2131296579;
    /**
     * data_loading (2131296374) is text for getString. R$id.data_loading (2131099761) is a view id
     * and yields a different lookup.
     */
    public static final int data_loading = 2131296374;
    public static final int data_null_btn_text_login = 2131296534;
    public static final int data_null_btn_text_retry = 2131296535;
    /**
     * The data_null_ strings are 2131296532 to 2131296535: default_text, net_error_text,
     * btn_text_login, btn_text_retry.
     */
    public static final int data_null_default_text = 2131296532;
    public static final int data_null_net_error_text = 2131296533;
    public static final int data_waiting = 2131296375;
    /**
     * The def_ strings are 2131296552 to 2131296555 in the order empty_data_text,
     * empty_button_retry, net_error_text, data_loading.
     */
    public static final int def_data_loading = 2131296555;
    public static final int def_empty_button_retry = 2131296553;
    public static final int def_empty_data_text = 2131296552;
    public static final int def_net_error_text = 2131296554;
    public static final int defualt_area = 2131296482;
    public static final int dialog_modify_icon_but_album = 2131296538;
    public static final int dialog_pickimage_text_title = 2131296539;
    public static final int dialog_share_button_text = 2131296358;
    public static final int dialog_title_share = 2131296357;
    public static final int dialog_xiaomi_text_alreadySetting = 2131296350;
    public static final int dialog_xiaomi_text_setting = 2131296349;
    public static final int dialog_xiaomi_version = 2131296348;
    public static final int dm_error_playlist_too_much = 2131296388;
    public static final int douban = 2131296283;
    public static final int dropbox = 2131296293;
    public static final int edit = 2131296507;
    public static final int email = 2131296278;
    public static final int email_register = 2131296471;
    public static final int evernote = 2131296285;
    public static final int expandable_collapse_text = 2131296562;
    public static final int expandable_expand_text = 2131296559;
    public static final int facebook = 2131296274;
    public static final int feed_all_tag = 2131296585;
    public static final int feed_hot_tag = 2131296584;
    public static final int feedbackview_text_certain = 2131296502;
    public static final int female = 2131296522;
    public static final int flickr = 2131296291;
    public static final int floatshortcutchatgroupview_text_insert_sdcard = 2131296543;
    public static final int floatuserinfoview_text_nologin = 2131296490;
    public static final int focuse = 2131296590;
    public static final int focused_success = 2131296589;
    /**
     * footer_hint_load_normal, footer_hint_load_ready and footer_hint_loading are 2131296567 to
     * 2131296569. They follow the four header_hint_refresh_ strings at 2131296563 to 2131296566.
     */
    public static final int footer_hint_load_normal = 2131296567;
    public static final int footer_hint_load_ready = 2131296568;
    public static final int footer_hint_loading = 2131296569;
    public static final int forget_pwd = 2131296487;
    public static final int foursquare = 2131296288;
    public static final int game_search_action_cancel = 2131296359;
    public static final int get_verification_code = 2131296476;
    public static final int getphotoactivity_text_no_photo = 2131296542;
    /**
     * The nine _client_inavailable strings hold the unbroken run 2131296259 to 2131296267. They
     * are neighbours by id even though the alphabetical listing scatters them.
     */
    public static final int google_plus_client_inavailable = 2131296260;
    public static final int googleplus = 2131296287;
    public static final int header_hint_refresh_loading = 2131296565;
    public static final int header_hint_refresh_normal = 2131296563;
    public static final int header_hint_refresh_ready = 2131296564;
    public static final int header_hint_refresh_time = 2131296566;
    public static final int hello_world = 2131296346;
    public static final int iknow = 2131296602;
    public static final int instagram = 2131296295;
    public static final int instagram_client_inavailable = 2131296263;
    public static final int intput_comment_hint_text = 2131296557;
    public static final int kaixin = 2131296277;
    public static final int kakaostory = 2131296300;
    public static final int kakaostory_client_inavailable = 2131296267;
    public static final int kakaotalk = 2131296299;
    public static final int kakaotalk_client_inavailable = 2131296266;
    /**
     * line (2131296301) differs from line_client_inavailable (2131296265), from R$drawable.line
     * (2130837662) and from R$id.line (2131099701).
     */
    public static final int line = 2131296301;
    public static final int line_client_inavailable = 2131296265;
    public static final int linkedin = 2131296286;
    public static final int load_more = 2131296583;
    /**
     * login (2131296484) is a string id. R$layout.login (2130903076) names the layout of the same
     * name.
     */
    public static final int login = 2131296484;
    public static final int login_dialog_content = 2131296600;
    public static final int login_dialog_title = 2131296599;
    /**
     * login_email_name_fail (2131296396) and login_email_name_fail1 (2131296397) are two separate
     * messages, one id apart.
     */
    public static final int login_email_name_fail = 2131296396;
    public static final int login_email_name_fail1 = 2131296397;
    public static final int login_focus = 2131296596;
    public static final int login_name_exist = 2131296394;
    public static final int login_name_no_exist = 2131296395;
    public static final int login_name_null = 2131296393;
    /**
     * The login_nick_name_ group runs login_nick_name_exist, login_nick_name,
     * login_nick_name_fail1, login_nick_name_fail2 over 2131296404 to 2131296407, so the bare
     * login_nick_name is not the lowest.
     */
    public static final int login_nick_name = 2131296405;
    public static final int login_nick_name_exist = 2131296404;
    public static final int login_nick_name_fail1 = 2131296406;
    public static final int login_nick_name_fail2 = 2131296407;
    /**
     * The login_passwd_ strings run fail1, fail2, null, error over 2131296399 to 2131296402, the
     * reverse of their alphabetical order.
     */
    public static final int login_passwd_error = 2131296402;
    public static final int login_passwd_fail1 = 2131296399;
    public static final int login_passwd_fail2 = 2131296400;
    public static final int login_passwd_null = 2131296401;
    public static final int login_phone_name_fail = 2131296398;
    public static final int login_portrait_text = 2131296403;
    public static final int login_pwd_hint = 2131296486;
    public static final int login_qq = 2131296530;
    public static final int login_title = 2131296431;
    public static final int login_username_hint = 2131296485;
    public static final int login_weixin = 2131296531;
    public static final int login_weixin_auth_cancel = 2131296365;
    public static final int login_weixin_ok = 2131296364;
    /**
     * The loginview_text_ strings are split into two runs. loging_wait, login_success and
     * login_fail are at 2131296371 to 2131296373, and find_code and number_code_nomarry are at
     * 2131296498 and 2131296499.
     */
    public static final int loginview_text_find_code = 2131296498;
    public static final int loginview_text_login_fail = 2131296373;
    public static final int loginview_text_login_success = 2131296372;
    public static final int loginview_text_loging_wait = 2131296371;
    public static final int loginview_text_number_code_nomarry = 2131296499;
    public static final int look_more_replay = 2131296560;
    /**
     * The main_btn_ strings are 2131296352 to 2131296356 in the order rec, quit, myvideo, normal,
     * high.
     */
    public static final int main_btn_high = 2131296356;
    public static final int main_btn_myvideo = 2131296354;
    public static final int main_btn_normal = 2131296355;
    public static final int main_btn_quit = 2131296353;
    public static final int main_btn_rec = 2131296352;
    public static final int male = 2131296521;
    public static final int mediaplayer_text_loading = 2131296548;
    public static final int mine = 2131296514;
    public static final int mingdao = 2131296298;
    public static final int mingdao_share_content = 2131296304;
    public static final int modify_nick_name = 2131296519;
    public static final int more_text = 2131296480;
    public static final int my_info = 2131296506;
    public static final int myinfoview_modify_fail = 2131296503;
    public static final int myinfoview_text_picture_fail = 2131296504;
    public static final int myinfoview_text_uploading_picture = 2131296505;
    public static final int neteasemicroblog = 2131296282;
    public static final int news_comment_success = 2131296588;
    public static final int news_floor = 2131296561;
    public static final int next_step = 2131296472;
    public static final int nick_name = 2131296477;
    public static final int no_video_dialog_content = 2131296601;
    public static final int not_logged_in = 2131296515;
    /**
     * password (2131296478) is the text id. R$id.password (2131099858) is the view of that name.
     */
    public static final int password = 2131296478;
    public static final int personal_info_text_avatar = 2131296529;
    public static final int personal_info_text_defualt_nickname = 2131296528;
    public static final int phone_number = 2131296473;
    public static final int phone_number_null = 2131296474;
    /**
     * phone_register (2131296470) sits right after register (2131296469) and right before
     * email_register (2131296471).
     */
    public static final int phone_register = 2131296470;
    public static final int phonenumber = 2131296510;
    public static final int photo_not_found = 2131296593;
    public static final int pinterest = 2131296290;
    public static final int pinterest_client_inavailable = 2131296262;
    public static final int please_insert_sdcard = 2131296595;
    public static final int pwd_hint = 2131296481;
    public static final int qq = 2131296289;
    public static final int qq_client_inavailable = 2131296261;
    public static final int qqacount_text_login_cancel = 2131296370;
    public static final int qqacount_text_obtain_means = 2131296369;
    public static final int qqcount_share_success = 2131296366;
    public static final int quick_register = 2131296488;
    public static final int qzone = 2131296270;
    public static final int recommendview_text_no_content_null = 2131296586;
    public static final int recommendview_text_wait = 2131296587;
    public static final int register = 2131296469;
    public static final int registerview_text_test_nomarry = 2131296501;
    public static final int registerview_text_test_wait = 2131296500;
    public static final int renren = 2131296276;
    public static final int send_message = 2131296524;
    public static final int setting = 2131296516;
    public static final int sex = 2131296509;
    /**
     * share_title_empty_tip (2131296603) and share_content_empty_tip (2131296604) are the last ids
     * before the umeng_fb_ group begins at 2131296605.
     */
    public static final int share_content_empty_tip = 2131296604;
    public static final int share_title_empty_tip = 2131296603;
    public static final int share_to_mingdao = 2131296305;
    /**
     * share_to_qzone, share_to_qq, mingdao_share_content, share_to_mingdao and
     * share_to_qzone_default hold 2131296302 to 2131296306, so the share_to_ names are not
     * contiguous.
     */
    public static final int share_to_qq = 2131296303;
    public static final int share_to_qzone = 2131296302;
    public static final int share_to_qzone_default = 2131296306;
    public static final int sharedialog_text_copy = 2131296376;
    public static final int shortmessage = 2131296279;
    public static final int sign = 2131296512;
    public static final int sinaweibo = 2131296268;
    public static final int sohumicroblog = 2131296280;
    public static final int sohusuishenkan = 2131296281;
    public static final int sure = 2131296598;
    public static final int tencentweibo = 2131296269;
    /**
     * The 35 timeutil_text_ strings take the unbroken id run 2131296308 (timeutil_text_year) to
     * 2131296342 (timeutil_text_year_moon_day2), entries 52 to 86.
     */
    public static final int timeutil_text_before_minute = 2131296315;
    public static final int timeutil_text_before_second = 2131296314;
    public static final int timeutil_text_before_yesterday = 2131296318;
    public static final int timeutil_text_day = 2131296310;
    public static final int timeutil_text_day_before = 2131296323;
    public static final int timeutil_text_fengzhong = 2131296339;
    public static final int timeutil_text_friday = 2131296334;
    public static final int timeutil_text_going_mars = 2131296326;
    public static final int timeutil_text_half_hour_before = 2131296321;
    public static final int timeutil_text_hour_before = 2131296322;
    public static final int timeutil_text_hours = 2131296311;
    public static final int timeutil_text_just = 2131296313;
    public static final int timeutil_text_minute = 2131296312;
    public static final int timeutil_text_minutes_ago = 2131296327;
    /**
     * timeutil_text_monday through timeutil_text_saturday hold the consecutive ids 2131296330 to
     * 2131296335 in weekday order. The next id, 2131296336, is timeutil_text_week, so monday plus
     * 6 does not land on a weekday name.
     */
    public static final int timeutil_text_monday = 2131296330;
    public static final int timeutil_text_month = 2131296309;
    public static final int timeutil_text_month_day = 2131296329;
    public static final int timeutil_text_month_day_hh_mm = 2131296337;
    public static final int timeutil_text_month_day_hours = 2131296319;
    public static final int timeutil_text_saturday = 2131296335;
    public static final int timeutil_text_second = 2131296338;
    public static final int timeutil_text_this_month = 2131296324;
    public static final int timeutil_text_thursday = 2131296333;
    public static final int timeutil_text_tian = 2131296340;
    public static final int timeutil_text_today_hh_mm = 2131296328;
    public static final int timeutil_text_tuesday = 2131296331;
    public static final int timeutil_text_wednesday = 2131296332;
    public static final int timeutil_text_week = 2131296336;
    public static final int timeutil_text_within_half_hour = 2131296320;
    public static final int timeutil_text_within_one_month = 2131296325;
    public static final int timeutil_text_xiaoshi = 2131296316;
    public static final int timeutil_text_year = 2131296308;
    public static final int timeutil_text_year_moon_day = 2131296341;
    public static final int timeutil_text_year_moon_day2 = 2131296342;
    public static final int timeutil_text_yesterday = 2131296317;
    public static final int tumblr = 2131296292;
    public static final int twitter = 2131296275;
    /**
     * The 27 umeng_fb_ strings fill 2131296605 to 2131296631, entries 349 to 375, closing the
     * string type.
     */
    public static final int umeng_fb_back = 2131296606;
    public static final int umeng_fb_change_contact_title = 2131296609;
    public static final int umeng_fb_contact_email = 2131296623;
    public static final int umeng_fb_contact_info = 2131296610;
    public static final int umeng_fb_contact_info_hint = 2131296605;
    /**
     * The umeng_fb_contact_key_ strings (2131296628 to 2131296631: qq, email, phone, other) are
     * separate ids from umeng_fb_contact_qq, _email, _phone and _other (2131296622 to 2131296625).
     * umeng_fb_send_fail and umeng_fb_sending fall between them at 2131296626 and 2131296627.
     */
    public static final int umeng_fb_contact_key_email = 2131296629;
    public static final int umeng_fb_contact_key_other = 2131296631;
    public static final int umeng_fb_contact_key_phone = 2131296630;
    public static final int umeng_fb_contact_key_qq = 2131296628;
    public static final int umeng_fb_contact_other = 2131296625;
    public static final int umeng_fb_contact_phone = 2131296624;
    public static final int umeng_fb_contact_qq = 2131296622;
    public static final int umeng_fb_contact_save = 2131296617;
    public static final int umeng_fb_feedback = 2131296616;
    /**
     * umeng_fb_notification_content_formatter_single_msg (2131296614) is one below the
     * _multiple_msg variant (2131296615).
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131296615;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131296614;
    public static final int umeng_fb_notification_ticker_text = 2131296613;
    public static final int umeng_fb_reply_content_default = 2131296612;
    public static final int umeng_fb_send = 2131296611;
    public static final int umeng_fb_send_fail = 2131296626;
    public static final int umeng_fb_sending = 2131296627;
    /**
     * The umeng_fb_time_ strings are 2131296618 to 2131296621 in the order right_now, minutes_ago,
     * this_year_format, pre_year_format.
     */
    public static final int umeng_fb_time_minutes_ago = 2131296619;
    public static final int umeng_fb_time_pre_year_format = 2131296621;
    public static final int umeng_fb_time_right_now = 2131296618;
    public static final int umeng_fb_time_this_year_format = 2131296620;
    public static final int umeng_fb_title = 2131296607;
    public static final int umeng_fb_write_contact_title = 2131296608;
    public static final int unlogin_tip = 2131296489;
    public static final int use_login_button = 2131296307;
    public static final int user_profile_address = 2131296525;
    public static final int user_profile_address_hint = 2131296526;
    public static final int user_sex = 2131296520;
    public static final int user_sign = 2131296517;
    public static final int user_sign_dialog_hine = 2131296594;
    public static final int user_sign_hine = 2131296523;
    public static final int user_sign_max = 2131296518;
    public static final int userinfo_email = 2131296527;
    public static final int verification_code = 2131296475;
    /**
     * video_info_gprs_warn (2131296556) follows the def_ strings directly.
     */
    public static final int video_info_gprs_warn = 2131296556;
    /**
     * mediaplayer_text_loading, video_play_url_null, videoplayeractivity_text_address_error and
     * videoplayeractivity_text_system_error are consecutive, 2131296548 to 2131296551.
     */
    public static final int video_play_url_null = 2131296549;
    /**
     * videolist_gologin, videolist_recommend and videolist_gouserinfo take 2131296545 to
     * 2131296547, so gouserinfo is last despite its alphabetical place.
     */
    public static final int videolist_gologin = 2131296545;
    public static final int videolist_gouserinfo = 2131296547;
    public static final int videolist_recommend = 2131296546;
    public static final int videoplayeractivity_text_address_error = 2131296550;
    public static final int videoplayeractivity_text_system_error = 2131296551;
    /**
     * videoreview_text_ticker (2131296344) is one below videoreview_pass_ticker (2131296345).
     */
    public static final int videoreview_pass_ticker = 2131296345;
    public static final int videoreview_text_ticker = 2131296344;
    public static final int vkontakte = 2131296294;
    /**
     * website is 2131296257, entry 1, just above weibo_oauth_regiseter, which is entry 0.
     */
    public static final int website = 2131296257;
    public static final int wechat = 2131296271;
    public static final int wechat_client_inavailable = 2131296259;
    public static final int wechatfavorite = 2131296273;
    public static final int wechatmoments = 2131296272;
    public static final int weibo_oauth_regiseter = 2131296256;
    public static final int weibo_upload_content = 2131296258;
    /**
     * The four wxaccount_text_ strings are 2131296360 to 2131296363.
     * wxentryactivity_text_share_success and wxentryactivity_text_share_cancel follow later at
     * 2131296367 and 2131296368.
     */
    public static final int wxaccount_text_share_content_null = 2131296360;
    public static final int wxaccount_text_weixin_examine_fail = 2131296361;
    public static final int wxaccount_text_weixin_nofix = 2131296362;
    public static final int wxaccount_text_weixin_version_nothold = 2131296363;
    public static final int wxentryactivity_text_share_cancel = 2131296368;
    public static final int wxentryactivity_text_share_success = 2131296367;
    public static final int xiaomidialog_text_version = 2131296351;
    public static final int yixin = 2131296296;
    public static final int yixin_client_inavailable = 2131296264;
    public static final int yixinmoments = 2131296297;
    public static final int youdao = 2131296284;
}
