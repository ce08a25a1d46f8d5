/*
 * Maps style and theme names to int ids for Activity.setTheme, which has to run before
 * setContentView to affect inflated views, and for constructors such as Dialog(Context, int). The
 * ids run from 2131361792 (0x7F0A0000, AppBaseTheme) to 2131361811 (DefaultListNickTextStyle), 20
 * in all. The lowercase dialog (2131361803) is a different style from CommonDialog, RoundDialog
 * and IphoneDialog.
 */
package com.selritra.screenrecord;

public final class R$style {
    public static final int AnimationDialogIphone = 2131361802;
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int CommonDialog = 2131361795;
    public static final int CustomCheckboxTheme = 2131361804;
    public static final int DefaultListNickTextStyle = 2131361811;
    public static final int DefaultListTitleStyle = 2131361809;
    public static final int DialogBtnText = 2131361799;
    public static final int DialogContentText = 2131361796;
    public static final int DialogLayout = 2131361797;
    public static final int DialogTitleText = 2131361798;
    public static final int DialogWithOutAnimation = 2131361801;
    public static final int IphoneDialog = 2131361800;
    public static final int ListViewStyle = 2131361810;
    public static final int RoundDialog = 2131361794;
    public static final int TitleBarStyle = 2131361805;
    public static final int TitleButtonStyle = 2131361807;
    public static final int TitleTextStyle = 2131361806;
    public static final int UserInfoStyle = 2131361808;
    public static final int dialog = 2131361803;
}
