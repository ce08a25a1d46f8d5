/*
 * Maps dimension resource names to int ids. The sizes themselves come from Resources: getDimension
 * returns a float in pixels, while getDimensionPixelSize and getDimensionPixelOffset return whole
 * pixels, so the getter chosen decides rounding. The 172 ids span 2131230720 (0x7F080000,
 * titlebar_height) to 2131230891 (0x7F0800AB, umeng_fb_spinner_padding_left). The alphabetical
 * field order differs from the id order. Each field is a compile-time constant, so Java copies its
 * value into the classes that use it, and a changed value reaches those classes only when they are
 * compiled again.
 */
package com.selritra.screenrecord;

public final class R$dimen {
    /**
     * actionbar_back_bottom_width is 2131230752, which is 0x7F080020 or entry 32. By id it sits
     * between cell_myfolderartis_height (2131230751) and cell_navigation_genre_height
     * (2131230753), a neighbourhood the alphabetical order hides.
     */
    public static final int actionbar_back_bottom_width = 2131230752;
    /**
     * actionbar_divider_height, actionbar_bottom_divider_height and
     * actionbar_bottom_back_divider_height hold 2131230823, 2131230824 and 2131230825. They are
     * three separate ids, so each height is looked up on its own.
     */
    public static final int actionbar_bottom_back_divider_height = 2131230825;
    public static final int actionbar_bottom_divider_height = 2131230824;
    public static final int actionbar_button_rightmargin = 2131230739;
    public static final int actionbar_button_width = 2131230738;
    public static final int actionbar_divider_height = 2131230823;
    /**
     * actionbar_height (2131230737), tab_height (2131230736) and titlebar_height (2131230720) are
     * distinct ids, each resolving to its own value.
     */
    public static final int actionbar_height = 2131230737;
    public static final int activity_horizontal_margin = 2131230886;
    /**
     * The six album_recomment_ dimensions take the consecutive ids 2131230773 to 2131230778,
     * entries 53 to 58. The order is horizontal and vertical spacing, then title padding and size,
     * then subtitle padding and size.
     */
    public static final int album_recomment_horizontal_spacting = 2131230773;
    public static final int album_recomment_subtitle_padding = 2131230777;
    public static final int album_recomment_subtitle_size = 2131230778;
    public static final int album_recomment_title_padding = 2131230775;
    public static final int album_recomment_title_size = 2131230776;
    public static final int album_recomment_vertical_spacting = 2131230774;
    public static final int app_btn_height = 2131230841;
    public static final int artist_hot_padding = 2131230762;
    public static final int artist_hot_space = 2131230764;
    public static final int artist_hot_txt_height = 2131230763;
    public static final int artist_icon_padding = 2131230761;
    public static final int audio_play_button_desc_text_margin_left_desc = 2131230848;
    public static final int audio_play_button_desc_text_margin_left_time = 2131230847;
    public static final int audio_play_comment_label_length = 2131230845;
    public static final int audio_play_comment_record_button_margin_left = 2131230846;
    public static final int audio_play_comment_up_ex_length = 2131230844;
    public static final int audio_play_comment_up_length = 2131230843;
    public static final int audio_play_desc_mode_length = 2131230842;
    /**
     * The ten cell_chat_ dimensions occupy ids 2131230854 to 2131230863, entries 134 to 143. The
     * order is padding_left, padding_right, divider_height, max_width, padding_bottom,
     * base_height, popup_top, margin_large, margin_small, activity_margin.
     */
    public static final int cell_chat_activity_margin = 2131230863;
    public static final int cell_chat_base_height = 2131230859;
    public static final int cell_chat_divider_height = 2131230856;
    public static final int cell_chat_margin_large = 2131230861;
    public static final int cell_chat_margin_small = 2131230862;
    public static final int cell_chat_max_width = 2131230857;
    public static final int cell_chat_padding_bottom = 2131230858;
    public static final int cell_chat_padding_left = 2131230854;
    public static final int cell_chat_padding_right = 2131230855;
    public static final int cell_chat_popup_top = 2131230860;
    public static final int cell_choose_track_core = 2131230879;
    public static final int cell_comment_height = 2131230849;
    /**
     * cell_divider_height (2131230757) is separate from cell_chat_divider_height (2131230856) and
     * from the actionbar_ divider heights.
     */
    public static final int cell_divider_height = 2131230757;
    public static final int cell_genre_height = 2131230748;
    /**
     * The cell_grid_ ids run from 2131230792 to 2131230798. The order is horizontal_spacing,
     * vertical_spacing, margin_right, then the item_text values padding_top, padding_bottom,
     * text_size and text_height.
     */
    public static final int cell_grid_horizontal_spacing = 2131230792;
    public static final int cell_grid_item_text_height = 2131230798;
    public static final int cell_grid_item_text_padding_bottom = 2131230796;
    public static final int cell_grid_item_text_padding_top = 2131230795;
    public static final int cell_grid_item_text_size = 2131230797;
    public static final int cell_grid_margin_right = 2131230794;
    public static final int cell_grid_vertical_spacing = 2131230793;
    /**
     * cell_height (2131230741) and cell_single_height (2131230742) are adjacent but independent
     * ids.
     */
    public static final int cell_height = 2131230741;
    public static final int cell_layout_padding = 2131230746;
    public static final int cell_layout_padding_short = 2131230747;
    public static final int cell_margin = 2131230743;
    public static final int cell_myfolderartis_height = 2131230751;
    public static final int cell_myplaylist_height = 2131230750;
    public static final int cell_mytrack_height = 2131230749;
    public static final int cell_navigation_genre_height = 2131230753;
    public static final int cell_padding = 2131230754;
    public static final int cell_queue_height = 2131230755;
    public static final int cell_queue_margin = 2131230756;
    public static final int cell_single_height = 2131230742;
    public static final int cell_waterfall_image_padding = 2131230880;
    public static final int chat_bottom_btn_size = 2131230731;
    public static final int def_list_nick_text_size = 2131230885;
    /**
     * dialog_width is 2131230799, entry 79. It is followed at ids ending 800 to 803 by
     * dialog_title_height, dialog_button_width, dialog_button_height and
     * dialog_button_layout_height.
     */
    public static final int dialog_button_height = 2131230802;
    public static final int dialog_button_layout_height = 2131230803;
    public static final int dialog_button_width = 2131230801;
    public static final int dialog_title_height = 2131230800;
    public static final int dialog_width = 2131230799;
    public static final int expanded_height = 2131230734;
    /**
     * float_hide_view_width (2131230881) is one id below float_hide_view_height (2131230882). The
     * two are read separately, so width and height are independent values.
     */
    public static final int float_hide_view_height = 2131230882;
    public static final int float_hide_view_width = 2131230881;
    public static final int float_title_height = 2131230726;
    public static final int game_desc_button_height = 2131230870;
    public static final int game_desc_indictor_area_height = 2131230871;
    public static final int game_desc_pic_height = 2131230869;
    public static final int game_desc_pic_width = 2131230868;
    public static final int game_desc_space_fix = 2131230872;
    public static final int game_join_drawable_margin = 2131230867;
    public static final int game_join_drawable_size = 2131230866;
    public static final int game_list_options_icon_size = 2131230729;
    public static final int game_list_options_text_size = 2131230730;
    public static final int home_albums_height = 2131230813;
    /**
     * Each image_*_width id here is one less than its image_*_height partner. For example,
     * image_portrait_width is 2131230828 and image_portrait_height is 2131230829, and
     * image_activity_width is 2131230838 and image_activity_height is 2131230839. A square size
     * therefore needs both resources set.
     */
    public static final int image_activity_height = 2131230839;
    public static final int image_activity_width = 2131230838;
    public static final int image_chat_middle_height = 2131230835;
    public static final int image_chat_middle_width = 2131230834;
    public static final int image_feed_middle_height = 2131230837;
    public static final int image_feed_middle_width = 2131230836;
    public static final int image_game_icon_height = 2131230833;
    public static final int image_game_icon_width = 2131230832;
    public static final int image_navigation_icon_small_height = 2131230865;
    public static final int image_navigation_icon_small_width = 2131230864;
    public static final int image_portrait_height = 2131230829;
    public static final int image_portrait_small_height = 2131230831;
    public static final int image_portrait_small_width = 2131230830;
    public static final int image_portrait_width = 2131230828;
    public static final int lobby_room_margin = 2131230878;
    public static final int local_mytrack_genre_left_padding = 2131230785;
    public static final int local_mytrack_genre_line_left_margin = 2131230786;
    public static final int local_subline_left_height = 2131230781;
    public static final int local_subline_left_margin = 2131230779;
    public static final int local_subline_left_width = 2131230780;
    public static final int margin_left_vip_login = 2131230877;
    public static final int margin_top_charge_button = 2131230876;
    public static final int navi_margin_left = 2131230745;
    public static final int navigation_cell_height = 2131230812;
    public static final int navigation_list_padding_bottom = 2131230875;
    public static final int new_cell_margin = 2131230744;
    public static final int normal_height = 2131230733;
    /**
     * notification_large_icon_size (2131230826) is a separate id from
     * notification_large_icon_width (2131230873) and notification_large_icon_height (2131230874).
     * These are three lookups with three values.
     */
    public static final int notification_large_icon_height = 2131230874;
    public static final int notification_large_icon_size = 2131230826;
    public static final int notification_large_icon_width = 2131230873;
    public static final int padding_cell_tag = 2131230790;
    public static final int padding_tagcells_h = 2131230883;
    public static final int padding_tagcells_v = 2131230884;
    public static final int pager_indicator_height = 2131230791;
    public static final int placeholder_size = 2131230827;
    public static final int player_action_bar_height = 2131230758;
    public static final int player_cover_size = 2131230819;
    public static final int player_margin = 2131230810;
    public static final int player_play_bar_height = 2131230759;
    public static final int player_preview_height = 2131230811;
    public static final int player_preview_play_size = 2131230820;
    public static final int pop_top_distance = 2131230809;
    /**
     * The popmenu_ dimensions use ids 2131230804 to 2131230808 in the order item_width,
     * item_height, right_marign, top_marign, pading. The field names must be written exactly as
     * spelled here.
     */
    public static final int popmenu_item_height = 2131230805;
    public static final int popmenu_item_width = 2131230804;
    public static final int popmenu_pading = 2131230808;
    public static final int popmenu_right_marign = 2131230806;
    public static final int popmenu_top_marign = 2131230807;
    public static final int popup_cell_panel_height = 2131230817;
    public static final int radio_cover_height = 2131230814;
    /**
     * scan_progress_height (2131230850), scan_button_width (2131230851) and scan_layout_height
     * (2131230852) are consecutive ids.
     */
    public static final int scan_button_width = 2131230851;
    public static final int scan_layout_height = 2131230852;
    public static final int scan_progress_height = 2131230850;
    public static final int search_edit_height = 2131230767;
    public static final int search_guide_ticker_height = 2131230766;
    public static final int setting_corner = 2131230735;
    public static final int shelf_other_horizontal_spacting = 2131230771;
    public static final int shelf_other_vertical_spacting = 2131230772;
    /**
     * shelf_rec_ spacing takes 2131230769 and 2131230770 (horizontal, vertical), and shelf_other_
     * takes 2131230771 and 2131230772 in the same order.
     */
    public static final int shelf_rec_horizontal_spacting = 2131230769;
    public static final int shelf_rec_vertical_spacting = 2131230770;
    public static final int sliding_min_width = 2131230740;
    public static final int tab_height = 2131230736;
    public static final int tab_host_height = 2131230853;
    public static final int textview_error_popup_default_width = 2131230840;
    public static final int ticker_height = 2131230765;
    public static final int tip_round_size = 2131230727;
    public static final int tip_text_size = 2131230728;
    public static final int titlebar_actionbutton_size = 2131230723;
    public static final int titlebar_button_padding_right = 2131230725;
    /**
     * titlebar_height is entry 0 of the dimen type, 2131230720 or 0x7F080000. The other titlebar_
     * sizes follow at 2131230721 to 2131230725: title_text_size, title_button_text_size,
     * actionbutton_size, popup_text_szie, button_padding_right.
     */
    public static final int titlebar_height = 2131230720;
    public static final int titlebar_popup_text_szie = 2131230724;
    public static final int titlebar_title_button_text_size = 2131230722;
    public static final int titlebar_title_text_size = 2131230721;
    public static final int tos_header = 2131230818;
    public static final int track_menu_item_width = 2131230760;
    /**
     * The five umeng_fb_ dimensions are entries 167 to 171, 2131230887 to 2131230891. The order is
     * item_height, item_content_size, item_time_size, item_line_height, spinner_padding_left.
     */
    public static final int umeng_fb_item_content_size = 2131230888;
    public static final int umeng_fb_item_height = 2131230887;
    public static final int umeng_fb_item_line_height = 2131230890;
    public static final int umeng_fb_item_time_size = 2131230889;
    public static final int umeng_fb_spinner_padding_left = 2131230891;
    /**
     * user_artists_height (2131230816) follows user_header_height (2131230815) by id.
     */
    public static final int user_artists_height = 2131230816;
    public static final int user_header_height = 2131230815;
    public static final int user_icon_left_margin = 2131230789;
    public static final int user_list_avatar_size = 2131230732;
    public static final int user_mytrack_genre_left_padding = 2131230787;
    public static final int user_mytrack_genre_line_left_margin = 2131230788;
    public static final int user_playlist_txt_height = 2131230768;
    public static final int user_subline_left_height = 2131230784;
    public static final int user_subline_left_margin = 2131230782;
    public static final int user_subline_left_width = 2131230783;
    /**
     * widget_cover_size (2131230821) and widget_margin (2131230822) are adjacent ids, each
     * resolving to its own size.
     */
    public static final int widget_cover_size = 2131230821;
    public static final int widget_margin = 2131230822;
}
