package com.gallavik.sackboy.unity;

public final class R {
	private R() {}
	
    public static final class drawable {
    	private drawable() {}
        public static int large_icon_android_coin_and_gem=0x7f0600b9;
        public static int large_icon_android_daily_duel_reward=0x7f0600ba;
        public static int large_icon_android_five_a_day=0x7f0600bb;
        public static int large_icon_android_missions=0x7f0600bc;
        public static int large_icon_bag=0x7f0600bd;
        public static int large_icon_daily_duel=0x7f0600be;
        public static int sackboy_small_icon_android=0x7f0600cd;
    }
}
