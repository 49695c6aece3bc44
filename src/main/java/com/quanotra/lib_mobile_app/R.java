package com.quanotra.lib_mobile_app;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2130837506;
        public static final int ic_launcher_foreground = 2130837507;

        private drawable() {
        }
    }

    public static final class color {
        public static final int background = 2130771968;
        public static final int colorAccent = 2130771969;
        public static final int colorPrimary = 2130771970;
        public static final int colorPrimaryDark = 2130771971;

        private color() {
        }
    }

    public static final class id {
        public static final int videoview;

        static {
            videoview = 2130903040;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int splash_screen;

        static {
            splash_screen = 2130968576;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131034114;
        public static final int ic_launcher_round = 2131034117;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int introcvr;

        static {
            introcvr = 2131099648;
        }

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165184;

        private string() {
        }
    }

    public static final class style {
        public static final int MyTheme = 2131230721;

        private style() {
        }
    }
}
