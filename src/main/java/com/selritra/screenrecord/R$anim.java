/*
 * Holds the int resource ids of the app's animation resources, for AnimationUtils.loadAnimation or
 * Activity.overridePendingTransition. The values run from 2130968576 (0x7F040000) to 2130968597
 * (0x7F040015): 22 consecutive ids for 22 names, rising in the same order as the alphabetical
 * field list. In the standard Android id layout, the low 16 bits are the entry index within this
 * type.
 */
package com.selritra.screenrecord;

public final class R$anim {
    public static final int arrow_rotate_down = 2130968576;
    public static final int arrow_rotate_up = 2130968577;
    public static final int bottom_to_current = 2130968578;
    public static final int checkin_add_coin = 2130968579;
    public static final int checkin_stamp = 2130968580;
    public static final int current_to_bottom = 2130968581;
    public static final int current_to_left = 2130968582;
    /**
     * current_to_right is 2130968583, which is 0x7F040007 or entry 7. right_to_current
     * (2130968590) is a separate id, so choosing one or the other changes which animation is
     * loaded.
     */
    public static final int current_to_right = 2130968583;
    public static final int current_to_top = 2130968584;
    public static final int infofrom_anim = 2130968585;
    public static final int left_to_current = 2130968586;
    public static final int menu_popup_anim_in = 2130968587;
    public static final int menu_popup_anim_out = 2130968588;
    public static final int outtodown_anim = 2130968589;
    public static final int right_to_current = 2130968590;
    public static final int toast_in = 2130968591;
    public static final int toast_out = 2130968592;
    public static final int top_to_current = 2130968593;
    public static final int zoom_enter = 2130968594;
    public static final int zoom_exit = 2130968595;
    public static final int zoom_in = 2130968596;
    public static final int zoom_out = 2130968597;
}
