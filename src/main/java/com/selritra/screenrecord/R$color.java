/*
 * Maps color resource names to int ids, to be resolved with Resources.getColor or
 * getColorStateList. The ints are ids, not ARGB values: passing one straight to setTextColor(int)
 * or another API that expects a color makes it read the id number as a color. The ids span
 * 2131165184 (0x7F070000, white) to 2131165252 (0x7F070044, title_button_text_color), 69 ids for
 * 69 names. The fields are alphabetical while the ids are not, so neighbouring lines say nothing
 * about neighbouring ids.
 */
package com.selritra.screenrecord;

public final class R$color {
    /**
     * base_transparent (2131165245, entry 61) and transparent (2131165190, entry 6) are two
     * separate ids, so switching one for the other changes which resource is read.
     */
    public static final int base_transparent = 2131165245;
    public static final int base_yellow = 2131165204;
    public static final int bg_main = 2131165238;
    /**
     * black is 2131165185, one above white. That is 0x7F070001, where the low 16 bits give entry 1
     * of the color type.
     */
    public static final int black = 2131165185;
    public static final int btntext_green = 2131165189;
    public static final int chat_datetime_text_color = 2131165227;
    public static final int chat_face_item_selected_color = 2131165234;
    public static final int chat_list_nickname_text_color = 2131165229;
    public static final int chat_list_tip_text_color = 2131165228;
    public static final int chat_record_action_down_text_color = 2131165230;
    public static final int chat_record_action_up_text_color = 2131165231;
    public static final int chat_text_black_color = 2131165225;
    public static final int chat_text_red_color = 2131165226;
    public static final int chat_view_bg_color = 2131165224;
    public static final int color_primary = 2131165205;
    public static final int color_primary_dark = 2131165206;
    public static final int def_banner_title_bg_color = 2131165246;
    public static final int def_desc_color = 2131165244;
    public static final int def_loadding_color = 2131165242;
    public static final int def_title_color = 2131165243;
    public static final int dividing_line_color = 2131165193;
    public static final int dividing_videoline_color = 2131165194;
    public static final int game_list_expandable_option_text_black_color = 2131165222;
    public static final int game_list_expandable_option_text_yellow_color = 2131165223;
    public static final int game_list_expandable_toggle_black_color = 2131165220;
    public static final int game_list_expandable_toggle_green_color = 2131165221;
    public static final int game_list_name_color = 2131165218;
    public static final int game_list_player_count_color = 2131165219;
    public static final int gray = 2131165186;
    public static final int guild_tab_text_normal_color = 2131165210;
    public static final int guild_tab_text_selected_color = 2131165209;
    public static final int holo_blue = 2131165237;
    public static final int input_hint = 2131165195;
    public static final int list_selector_color = 2131165197;
    public static final int list_selector_color2 = 2131165198;
    /**
     * main_tab_text_selected_color (2131165207) is one id below main_tab_text_normal_color
     * (2131165208), although the listing shows normal first. Ids only identify a resource, so
     * nothing lets code compute one of the pair from the other.
     */
    public static final int main_tab_text_normal_color = 2131165208;
    public static final int main_tab_text_selected_color = 2131165207;
    public static final int message_center_text_black = 2131165235;
    public static final int message_center_text_gray = 2131165236;
    /**
     * page_gray_disabled (2131165232) comes just before page_gray (2131165233) by id; alphabetical
     * listing reverses them.
     */
    public static final int page_gray = 2131165233;
    public static final int page_gray_disabled = 2131165232;
    public static final int popup_bg_color = 2131165191;
    public static final int popup_toast_bg_color = 2131165192;
    public static final int text_black = 2131165187;
    public static final int text_desc_color = 2131165200;
    public static final int text_green = 2131165188;
    public static final int text_select_color = 2131165202;
    public static final int text_title_black_color = 2131165199;
    public static final int text_unselect_color = 2131165203;
    public static final int text_user_color = 2131165201;
    public static final int tip_red_color = 2131165216;
    public static final int tip_text_color = 2131165217;
    public static final int title_button_text_color = 2131165252;
    public static final int title_text_color_dark = 2131165241;
    public static final int title_text_gray = 2131165196;
    public static final int titlebar_background_color = 2131165211;
    public static final int titlebar_button_bg_selected_color = 2131165212;
    public static final int titlebar_title_text_black_color = 2131165215;
    public static final int titlebar_title_text_green_color = 2131165213;
    public static final int titlebar_title_text_white_color = 2131165214;
    public static final int transparent = 2131165190;
    /**
     * The five umeng_fb_ colors hold the consecutive ids 2131165247 to 2131165251, entries 63 to
     * 67, in the order lightblue, gray, line, secondary_text_light, white.
     */
    public static final int umeng_fb_gray = 2131165248;
    public static final int umeng_fb_lightblue = 2131165247;
    public static final int umeng_fb_line = 2131165249;
    public static final int umeng_fb_secondary_text_light = 2131165250;
    public static final int umeng_fb_white = 2131165251;
    /**
     * user_item_sel_color has the lower id (2131165239) and user_item_nor_color the next one
     * (2131165240).
     */
    public static final int user_item_nor_color = 2131165240;
    public static final int user_item_sel_color = 2131165239;
    /**
     * white is entry 0 of the color type, 0x7F070000. titlebar_title_text_white_color (2131165214)
     * and umeng_fb_white (2131165251) are different ids, each resolved on its own.
     */
    public static final int white = 2131165184;
}
