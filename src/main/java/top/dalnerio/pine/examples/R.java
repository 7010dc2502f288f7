package top.dalnerio.pine.examples;

public final class R {
    private R() {}
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorPrimary=0x7f010001;
        public static final int colorPrimaryDark=0x7f010002;

        private color() {}
    }
    public static final class drawable {
        public static final int ic_launcher_background=0x7f020001;
        public static final int ic_launcher_foreground=0x7f020002;

        private drawable() {}
    }
    public static final class id {
        public static final int test_item_name=0x7f030000;
        public static final int test_list=0x7f030001;
        public static final int test_output=0x7f030002;

        private id() {}
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int test_item=0x7f040001;

        private layout() {}
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f050000;
        public static final int ic_launcher_round=0x7f050001;

        private mipmap() {}
    }
    public static final class string {
        public static final int app_name=0x7f060000;

        private string() {}
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;

        private style() {}
    }
}
