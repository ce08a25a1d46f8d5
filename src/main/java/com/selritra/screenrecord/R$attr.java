/*
 * Declares int ids for the app's custom XML attributes. Each of the 33 fields also appears as an
 * element of exactly one int array in R$styleable, and views read these attributes through
 * obtainStyledAttributes with that array. The ids run from 2130771968 (0x7F010000, roundColor) to
 * 2130772000 (oval). Each R$styleable array takes a contiguous run of them; for example,
 * roundColor through style (2130771968 to 2130771975) make up RoundProgressBar.
 */
package com.selritra.screenrecord;

public final class R$attr {
    public static final int animAlphaStart = 2130771986;
    public static final int animDuration = 2130771985;
    public static final int border_color = 2130771998;
    public static final int border_width = 2130771997;
    public static final int corner_radius = 2130771996;
    public static final int drawableBottom = 2130771979;
    public static final int drawableTop = 2130771978;
    public static final int max = 2130771973;
    public static final int maxCollapsedLines = 2130771984;
    public static final int minHeight = 2130771983;
    public static final int mutate_background = 2130771999;
    public static final int oval = 2130772000;
    public static final int ptr_content = 2130771988;
    public static final int ptr_duration_to_close = 2130771991;
    public static final int ptr_duration_to_close_header = 2130771992;
    public static final int ptr_header = 2130771987;
    public static final int ptr_keep_header_when_refresh = 2130771994;
    public static final int ptr_pull_to_fresh = 2130771993;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130771990;
    public static final int ptr_resistance = 2130771989;
    public static final int ptr_rotate_ani_time = 2130771995;
    public static final int roundColor = 2130771968;
    public static final int roundProgressColor = 2130771969;
    public static final int roundWidth = 2130771970;
    public static final int style = 2130771975;
    public static final int tabtext = 2130771976;
    public static final int text = 2130771980;
    public static final int textColor = 2130771971;
    public static final int textIsDisplayable = 2130771974;
    /**
     * textSize (2130771972) and textsize (2130771981) differ only in letter case and are distinct
     * ids. The first sits in R$styleable.RoundProgressBar and the second in texttab_button, so
     * using one in place of the other reads a different attribute.
     */
    public static final int textSize = 2130771972;
    public static final int textsize = 2130771981;
    public static final int txtColor = 2130771982;
    public static final int txtSize = 2130771977;
}
