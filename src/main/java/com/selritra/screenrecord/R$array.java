/*
 * Lists the int ids of array resources, read with Resources.getStringArray or getIntArray
 * according to each array's type. The ids span 2131034112 (0x7F050000, emoji_names) to 2131034120,
 * so the alphabetical field order here is not id order.
 */
package com.selritra.screenrecord;

public final class R$array {
    public static final int convert_share_titles = 2131034115;
    public static final int defualt_emails = 2131034118;
    public static final int emoji_names = 2131034112;
    public static final int gift_tab_titles = 2131034116;
    public static final int jazzy_effects = 2131034117;
    public static final int report_array = 2131034113;
    public static final int share_titles = 2131034114;
    public static final int umeng_fb_contact_key_array = 2131034120;
    public static final int umeng_fb_contact_type_array = 2131034119;
}
