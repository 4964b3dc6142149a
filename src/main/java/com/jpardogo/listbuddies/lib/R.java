package com.jpardogo.listbuddies.lib;

public final class R {
    public static final class attr {
        public static final int autoScrollFaster = 0x7f010113;
        public static final int gap = 0x7f01010e;
        public static final int gapColor = 0x7f01010f;
        public static final int listsDivider = 0x7f010111;
        public static final int listsDividerHeight = 0x7f010112;
        public static final int scrollFaster = 0x7f010114;
        public static final int selectorColor = 0x7f010175;
        public static final int speed = 0x7f010110;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a003f;
        public static final int activity_vertical_margin = 0x7f0a0077;
        public static final int default_margin_between_lists = 0x7f0a0094;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0200e2;
    }
    public static final class id {
        public static final int gap = 0x7f0e0173;
        public static final int left = 0x7f0e0042;
        public static final int list_left = 0x7f0e0172;
        public static final int list_right = 0x7f0e0174;
        public static final int right = 0x7f0e0043;
    }
    public static final class layout {
        public static final int gap = 0x7f040053;
        public static final int listbuddies = 0x7f040062;
    }
    public static final class string {
        public static final int action_settings = 0x7f0700a3;
        public static final int app_name = 0x7f0700a6;
        public static final int hello_world = 0x7f0700b2;
    }
    public static final class styleable {
        public static final int[] ListBuddiesOptions = { 0x7f01010e, 0x7f01010f, 0x7f010110, 0x7f010111, 0x7f010112, 0x7f010113, 0x7f010114 };
        public static final int ListBuddiesOptions_autoScrollFaster = 5;
        public static final int ListBuddiesOptions_gap = 0;
        public static final int ListBuddiesOptions_gapColor = 1;
        public static final int ListBuddiesOptions_listsDivider = 3;
        public static final int ListBuddiesOptions_listsDividerHeight = 4;
        public static final int ListBuddiesOptions_scrollFaster = 6;
        public static final int ListBuddiesOptions_speed = 2;
        public static final int[] SelectorOptions = { 0x7f010175 };
        public static final int SelectorOptions_selectorColor = 0;
    }
}
