package com.ixberia.dance.guonei.resources;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0b0000;
    }
    public static final class style {
        private style() {}

        public static final int UnityThemeSelector = 0x7f0c0010;
    }
    public static final class xml {
        private xml() {}
        public static final int network_security_config = 0x7f0e0001;
    }
}
