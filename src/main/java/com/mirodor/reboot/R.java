package com.mirodor.reboot;

public final class R {
    public static final class anim {
        public static final int card_in=0x7f040000;
    }
    public static final class array {
        public static final int themes=0x7f060000;
        public static final int themes_keys=0x7f060001;
    }
    public static final class attr {
        public static final int cardBackgroundColor=0x7f010001;
        public static final int cardCornerRadius=0x7f010002;
        public static final int cardElevation=0x7f010003;
        public static final int cardIcon=0x7f01000d;
        public static final int cardMaxElevation=0x7f010004;
        public static final int cardPreventCornerOverlap=0x7f010006;
        public static final int cardText=0x7f01000c;
        public static final int cardUseCompatPadding=0x7f010005;
        public static final int contentPadding=0x7f010007;
        public static final int contentPaddingBottom=0x7f01000b;
        public static final int contentPaddingLeft=0x7f010008;
        public static final int contentPaddingRight=0x7f010009;
        public static final int contentPaddingTop=0x7f01000a;
        public static final int settings_icon=0x7f010000;
    }
    public static final class color {
        public static final int accent_indigo=0x7f0a0000;
        public static final int accent_orange=0x7f0a0001;
        public static final int accent_red=0x7f0a0002;
        public static final int cardview_dark_background=0x7f0a0003;
        public static final int cardview_light_background=0x7f0a0004;
        public static final int cardview_shadow_end_color=0x7f0a0005;
        public static final int cardview_shadow_start_color=0x7f0a0006;
        public static final int primary_dark_indigo=0x7f0a0007;
        public static final int primary_dark_orange=0x7f0a0008;
        public static final int primary_dark_red=0x7f0a0009;
        public static final int primary_indigo=0x7f0a000a;
        public static final int primary_orange=0x7f0a000b;
        public static final int primary_red=0x7f0a000c;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int alert_dialog_padding_material=0x7f080002;
        public static final int card_text_padding=0x7f080003;
        public static final int cardview_compat_inset_shadow=0x7f080004;
        public static final int cardview_default_elevation=0x7f080005;
        public static final int cardview_default_radius=0x7f080006;
        public static final int half_card_horizontal_spacing=0x7f080007;
        public static final int icon_padding=0x7f080008;
        public static final int icon_padding_shortcut=0x7f080009;
        public static final int icon_size=0x7f08000a;
        public static final int list_row_height=0x7f08000b;
        public static final int text_padding=0x7f08000c;
    }
    public static final class drawable {
        public static final int ic_android=0x7f020000;
        public static final int ic_file_download=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int ic_power=0x7f020003;
        public static final int ic_refresh=0x7f020004;
        public static final int ic_security=0x7f020005;
        public static final int ic_settings_black=0x7f020006;
        public static final int ic_settings_grey=0x7f020007;
        public static final int ic_settings_white=0x7f020008;
        public static final int ic_short_bootloader=0x7f020009;
        public static final int ic_short_download=0x7f02000a;
        public static final int ic_short_hot_reboot=0x7f02000b;
        public static final int ic_short_poweroff=0x7f02000c;
        public static final int ic_short_reboot=0x7f02000d;
        public static final int ic_short_recovery=0x7f02000e;
        public static final int ic_short_safemode=0x7f02000f;
        public static final int ic_warning=0x7f020010;
        public static final int ic_whatshot=0x7f020011;
    }
    public static final class id {
        public static final int bootloaderRebootCardView=0x7f0c0003;
        public static final int cardsScrollView=0x7f0c0000;
        public static final int downloadRebootCardView=0x7f0c0004;
        public static final int hotRebootCardView=0x7f0c0005;
        public static final int menu_settings=0x7f0c0014;
        public static final int noRootTextView=0x7f0c000a;
        public static final int powerOffRebootCardView=0x7f0c0007;
        public static final int rebootCardImageView=0x7f0c0010;
        public static final int rebootCardRelativeLayout=0x7f0c000f;
        public static final int rebootCardTextView=0x7f0c0011;
        public static final int rebootRebootCardView=0x7f0c0001;
        public static final int recoveryRebootCardView=0x7f0c0002;
        public static final int rootProgressBar=0x7f0c0008;
        public static final int rootTextView=0x7f0c0009;
        public static final int safeModeRebootCardView=0x7f0c0006;
        public static final int shortcutImageView=0x7f0c0012;
        public static final int shortcutListView=0x7f0c000b;
        public static final int shortcutNoRootTextView=0x7f0c000e;
        public static final int shortcutRootProgressBar=0x7f0c000c;
        public static final int shortcutRootTextView=0x7f0c000d;
        public static final int shortcutTextView=0x7f0c0013;
    }
    public static final class layout {
        public static final int activity_empty=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_shortcut=0x7f030002;
        public static final int reboot_card_view=0x7f030003;
        public static final int rowlayout_shortcut=0x7f030004;
    }
    public static final class menu {
        public static final int menu_main=0x7f0b0000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int basic_theme_name=0x7f07001e;
        public static final int checking_root=0x7f070001;
        public static final int dialog_no=0x7f070002;
        public static final int dialog_power_off_yes=0x7f070003;
        public static final int dialog_reboot_yes=0x7f070004;
        public static final int indigo_theme_name=0x7f07001f;
        public static final int label_bootloader=0x7f070005;
        public static final int label_download=0x7f070006;
        public static final int label_hot_reboot=0x7f070007;
        public static final int label_power_off=0x7f070008;
        public static final int label_reboot=0x7f070009;
        public static final int label_recovery=0x7f07000a;
        public static final int label_safe_mode=0x7f07000b;
        public static final int light_theme_name=0x7f070020;
        public static final int no_root=0x7f07000c;
        public static final int orange_theme_name=0x7f070021;
        public static final int pref_header_libraries=0x7f07000d;
        public static final int pref_header_settings=0x7f07000e;
        public static final int pref_key_confirmation=0x7f070022;
        public static final int pref_key_theme=0x7f070023;
        public static final int pref_link_assetstudio=0x7f070024;
        public static final int pref_link_libsuperuser=0x7f070025;
        public static final int pref_link_materialicons=0x7f070026;
        public static final int pref_title_assetstudio=0x7f07000f;
        public static final int pref_title_confirmation=0x7f070010;
        public static final int pref_title_libsuperuser=0x7f070011;
        public static final int pref_title_materialicons=0x7f070012;
        public static final int pref_title_theme=0x7f070013;
        public static final int red_theme_name=0x7f070027;
        public static final int settings=0x7f070014;
        public static final int title_activity_settings=0x7f070015;
        public static final int title_activity_shortcut=0x7f070016;
        public static final int warning_bootloader=0x7f070017;
        public static final int warning_download=0x7f070018;
        public static final int warning_hot_reboot=0x7f070019;
        public static final int warning_power_off=0x7f07001a;
        public static final int warning_reboot=0x7f07001b;
        public static final int warning_recovery=0x7f07001c;
        public static final int warning_safe_mode=0x7f07001d;
    }
    public static final class style {
        public static final int AlertBasicTheme=0x7f090001;
        public static final int AlertIndigoTheme=0x7f090002;
        public static final int AlertLightTheme=0x7f090003;
        public static final int AlertOrangeTheme=0x7f090004;
        public static final int AlertRedTheme=0x7f090005;
        public static final int Base_CardView=0x7f090006;
        public static final int BasicTheme=0x7f090007;
        public static final int CardView=0x7f090000;
        public static final int CardView_Dark=0x7f090008;
        public static final int CardView_Light=0x7f090009;
        public static final int IndigoTheme=0x7f09000a;
        public static final int LightTheme=0x7f09000b;
        public static final int OrangeTheme=0x7f09000c;
        public static final int RedTheme=0x7f09000d;
    }
    public static final class styleable {
        /** Attributes that can be used with a CardView. */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f010001, 0x7f010002,
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b
        };
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;
        /** Attributes that can be used with a RebootCardView. */
        public static final int[] RebootCardView = {
            0x7f01000c, 0x7f01000d
        };
        public static final int RebootCardView_cardText = 0;
        public static final int RebootCardView_cardIcon = 1;
    };
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
}
