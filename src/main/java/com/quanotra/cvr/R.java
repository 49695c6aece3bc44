package com.quanotra.cvr;

public final class R {

    public static final class color {
        public static final int background = 2130771968;
        public static final int colorAccent = 2130771969;
        public static final int colorPrimary = 2130771970;
        public static final int colorPrimaryDark = 2130771971;
    }

    public static final class drawable {
        public static final int app_banner = 2130837505;
        public static final int ic_launcher_background = 2130837506;
        public static final int ic_launcher_foreground = 2130837507;
    }

    public static final class id {
        public static final int videoview = 2130903040;
    }

    public static final class layout {
        public static final int splash_screen = 2130968576;
    }

    public static final class mipmap {
        public static final int app_icon = 2131034112;
        public static final int app_icon_round = 2131034113;
        public static final int ic_launcher = 2131034114;
        public static final int ic_launcher_background = 2131034115;
        public static final int ic_launcher_foreground = 2131034116;
        public static final int ic_launcher_round = 2131034117;
    }

    public static final class raw {
        public static final int introcvr = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int lib_name = 2131165185;
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131230720;
        public static final int MyTheme = 2131230721;
        public static final int UnityThemeSelector = 2131230722;
        public static final int UnityThemeSelector_Translucent = 2131230723;
    }
}
