/*
 * Groups R$attr ids into int arrays, one per set of custom view attributes, plus index constants
 * that give each attribute's position in its array. A view passes an array to
 * Context.obtainStyledAttributes, reads values from the returned TypedArray by index, for example
 * getColor(R$styleable.RoundProgressBar_roundColor, fallback), and then calls recycle(). Every
 * array lists its ids in ascending order, and each index constant equals that element's position.
 * Reordering an array without renumbering its constants makes reads return a different attribute.
 */
package com.selritra.screenrecord;

public final class R$styleable {
    /**
     * image_minHeight is 0 because R$attr.minHeight is the only element of the image array.
     */
    public static final int image_minHeight = 0;
    /**
     * texttab_button_textsize = 1 matches R$attr.textsize at index 1 of texttab_button. Its
     * siblings texttab_button_text (0) and texttab_button_txtColor (2) are declared further down.
     */
    public static final int texttab_button_textsize = 1;

    public static final int[] image = {R$attr.minHeight};
    /**
     * tab_button holds tabtext, txtSize, drawableTop and drawableBottom, the consecutive ids
     * 2130771976 to 2130771979. Its index constants run from 0 to 3 in that order.
     */
    public static final int[] tab_button = {R$attr.tabtext, R$attr.txtSize, R$attr.drawableTop, R$attr.drawableBottom};
    public static final int[] texttab_button = {R$attr.text, R$attr.textsize, R$attr.txtColor};
    /**
     * RoundProgressBar_max = 5 selects element 5, R$attr.max (2130771973). The eight elements rise
     * one by one from roundColor (2130771968) to style (2130771975).
     */
    public static final int[] RoundProgressBar = {R$attr.roundColor, R$attr.roundProgressColor, R$attr.roundWidth, R$attr.textColor, R$attr.textSize, R$attr.max, R$attr.textIsDisplayable, R$attr.style};
    public static final int tab_button_tabtext = 0;
    public static final int tab_button_txtSize = 1;
    public static final int tab_button_drawableTop = 2;
    public static final int tab_button_drawableBottom = 3;
    public static final int texttab_button_text = 0;
    public static final int texttab_button_txtColor = 2;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textSize = 4;
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_style = 7;
    /**
     * Element 0 is the literal 16843037, which lies below the app's 0x7F id range; its index
     * constant is named RoundedImageView_android_scaleType. The app's own corner_radius to oval
     * ids (2130771996 to 2130772000) follow at indexes 1 to 5.
     */
    public static final int[] RoundedImageView = {16843037, R$attr.corner_radius, R$attr.border_width, R$attr.border_color, R$attr.mutate_background, R$attr.oval};
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
    /**
     * PtrFrameLayout holds eight consecutive ids, ptr_header (2130771987) through
     * ptr_keep_header_when_refresh (2130771994), with index constants 0 to 7 in the same order.
     */
    public static final int[] PtrFrameLayout = {R$attr.ptr_header, R$attr.ptr_content, R$attr.ptr_resistance, R$attr.ptr_ratio_of_header_height_to_refresh, R$attr.ptr_duration_to_close, R$attr.ptr_duration_to_close_header, R$attr.ptr_pull_to_fresh, R$attr.ptr_keep_header_when_refresh};
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    /**
     * ExpandableTextView reads maxCollapsedLines, animDuration and animAlphaStart (2130771984 to
     * 2130771986) at indexes 0 to 2.
     */
    public static final int[] ExpandableTextView = {R$attr.maxCollapsedLines, R$attr.animDuration, R$attr.animAlphaStart};
    public static final int ExpandableTextView_maxCollapsedLines = 0;
    public static final int ExpandableTextView_animDuration = 1;
    public static final int ExpandableTextView_animAlphaStart = 2;
    /**
     * PtrClassicHeader has the single element ptr_rotate_ani_time (2130771995), read at index 0.
     */
    public static final int[] PtrClassicHeader = {R$attr.ptr_rotate_ani_time};
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
}
