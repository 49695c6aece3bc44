package com.lorletix.Integration;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int lib_name = 2131165185;

        private string() {
        }
    }
}
