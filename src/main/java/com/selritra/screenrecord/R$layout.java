/*
 * Maps layout resource names to int ids for Activity.setContentView, LayoutInflater.inflate and
 * View.inflate. Field order and id order agree: activity_main is 2130903040 (0x7F030000, entry 0)
 * and each line adds one, up to webvideocell at 2130903116 (0x7F03004C, entry 76), 77 ids in all.
 * inflate throws Resources.NotFoundException for an id that names no layout, which is what happens
 * when an R$id constant of the same name is passed by mistake.
 */
package com.selritra.screenrecord;

public final class R$layout {
    public static final int activity_main = 2130903040;
    public static final int binding_phone = 2130903041;
    public static final int bubble = 2130903042;
    public static final int cell_comment_all_tag = 2130903043;
    public static final int cell_comment_hot_tag = 2130903044;
    public static final int cell_email = 2130903045;
    public static final int cell_news_comment = 2130903046;
    public static final int crop = 2130903047;
    public static final int cube_ptr_classic_default_header = 2130903048;
    public static final int cube_views_load_more_default_footer = 2130903049;
    /**
     * data_loading_layout and data_null_layout (2130903050, 2130903051), together with
     * def_empty_layout, def_error_layout and def_loading_layout (2130903052 to 2130903054), are
     * five separate layouts.
     */
    public static final int data_loading_layout = 2130903050;
    public static final int data_null_layout = 2130903051;
    public static final int def_empty_layout = 2130903052;
    public static final int def_error_layout = 2130903053;
    public static final int def_loading_layout = 2130903054;
    /**
     * dialog_buttons (2130903055) names a layout. R$id.dialog_buttons (2131099699) is the view id
     * of the same name.
     */
    public static final int dialog_buttons = 2130903055;
    public static final int dialog_clean_cache = 2130903056;
    public static final int dialog_go_login = 2130903057;
    public static final int dialog_modify_icon = 2130903058;
    public static final int dialog_progress_layout = 2130903059;
    public static final int dialog_share = 2130903060;
    public static final int dialog_tip = 2130903061;
    /**
     * dialog_title (2130903062) is the layout id. R$id.dialog_title (2131099717) is used with
     * findViewById instead.
     */
    public static final int dialog_title = 2130903062;
    public static final int dialog_update = 2130903063;
    public static final int dialog_videoinfo = 2130903064;
    public static final int dialog_xiaomi = 2130903065;
    public static final int dialog_xiaomiv6 = 2130903066;
    public static final int edit_profile_activity = 2130903067;
    public static final int focused_fragment = 2130903068;
    public static final int followed_activity = 2130903069;
    public static final int followed_videolist_item = 2130903070;
    /**
     * fragment_main (2130903071) is the layout of that name. R$id.fragment_main (2131099800) is a
     * view id.
     */
    public static final int fragment_main = 2130903071;
    public static final int game_raider = 2130903072;
    public static final int horizontal_anim_shadow = 2130903073;
    public static final int item_share_grid = 2130903074;
    public static final int layout_video_share = 2130903075;
    /**
     * login (2130903076) and login_activity (2130903077) are two distinct layouts with adjacent
     * ids.
     */
    public static final int login = 2130903076;
    public static final int login_activity = 2130903077;
    /**
     * main (2130903078, entry 38) and R$menu.main (2131427328) share a name. setContentView takes
     * this one; MenuInflater.inflate takes the other.
     */
    public static final int main = 2130903078;
    public static final int main_tab_bottom_item = 2130903079;
    public static final int mediaplayer = 2130903080;
    public static final int modify_nick_name = 2130903081;
    public static final int modify_sex = 2130903082;
    public static final int modify_sign = 2130903083;
    public static final int my_frag = 2130903084;
    public static final int my_video_item = 2130903085;
    public static final int online_fragment = 2130903086;
    public static final int personal_info = 2130903087;
    /**
     * phone_register (2130903088) has the same name as R$id.phone_register (2131099886) and
     * R$string.phone_register (2131296470), each a different resource type.
     */
    public static final int phone_register = 2130903088;
    public static final int play_activity = 2130903089;
    public static final int profile_activity = 2130903090;
    /**
     * refresh_footer (2130903091) is one id below refresh_header (2130903092), matching
     * alphabetical order.
     */
    public static final int refresh_footer = 2130903091;
    public static final int refresh_header = 2130903092;
    public static final int refresh_xscrollview_layout = 2130903093;
    public static final int register = 2130903094;
    public static final int setting_activity = 2130903095;
    public static final int splash_view = 2130903096;
    public static final int square_fragment = 2130903097;
    public static final int square_header = 2130903098;
    public static final int text_tab_bottom_item = 2130903099;
    public static final int toast_layout = 2130903100;
    /**
     * The eight umeng_fb_ layouts occupy 2130903101 to 2130903108.
     */
    public static final int umeng_fb_activity_conversation = 2130903101;
    public static final int umeng_fb_contact = 2130903102;
    public static final int umeng_fb_contact_spinner = 2130903103;
    public static final int umeng_fb_fragment = 2130903104;
    public static final int umeng_fb_input_contact = 2130903105;
    public static final int umeng_fb_input_conversation = 2130903106;
    public static final int umeng_fb_reply_item = 2130903107;
    public static final int umeng_fb_welcome_item = 2130903108;
    public static final int user_fragment = 2130903109;
    public static final int video_detail_activity = 2130903110;
    /**
     * videocell (2130903111), videowebcell (2130903114) and webvideocell (2130903116) are three
     * separate layouts, so swapping their names inflates a different view tree.
     */
    public static final int videocell = 2130903111;
    public static final int videolist = 2130903112;
    public static final int videolist_item = 2130903113;
    public static final int videowebcell = 2130903114;
    /**
     * watermark (2130903115) is a layout id. R$drawable.watermark (2130837731) is the image of the
     * same name.
     */
    public static final int watermark = 2130903115;
    public static final int webvideocell = 2130903116;
}
