package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class color {
        public static final int biz_audio_progress_bg = 0x7f090002;
        public static final int biz_audio_progress_first = 0x7f090003;
        public static final int biz_audio_progress_second = 0x7f090004;
        public static final int black_a10_color = 0x7f090005;
        public static final int default_bg = 0x7f090011;
        public static final int white_fafaf8 = 0x7f090023;
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 0x7f0a0001;
        public static final int media_controller_view_height = 0x7f0a0011;
    }

    public static final class drawable {
        public static final int biz_video_expand = 0x7f020006;
        public static final int click_video_error_selector = 0x7f020034;
        public static final int click_video_pause_selector = 0x7f020035;
        public static final int click_video_play_selector = 0x7f020036;
        public static final int enlarge_video = 0x7f020042;
        public static final int ic_back_white = 0x7f020057;
        public static final int new_pause_video = 0x7f02009F;
        public static final int new_pause_video_press = 0x7f0200A0;
        public static final int new_play_error = 0x7f0200A1;
        public static final int new_play_error_press = 0x7f0200A2;
        public static final int new_play_video = 0x7f0200A3;
        public static final int new_play_video_press = 0x7f0200A4;
        public static final int seek_progress = 0x7f0200B4;
        public static final int seek_thumb = 0x7f0200B5;
        public static final int seek_thumb_normal = 0x7f0200B6;
        public static final int seek_thumb_press = 0x7f0200B7;
        public static final int shrink_video = 0x7f0200D9;
        public static final int title_gradient_bg = 0x7f020111;
        public static final int video_loading = 0x7f020117;
        public static final int video_loading_icon = 0x7f020118;
        public static final int video_progress = 0x7f020119;
    }

    public static final class id {
        public static final int back = 0x7f0B017E;
        public static final int bottom_control = 0x7f0B0177;
        public static final int bottom_progressbar = 0x7f0B017C;
        public static final int cover = 0x7f0B0175;
        public static final int current = 0x7f0B0178;
        public static final int fullscreen = 0x7f0B017B;
        public static final int jcvideoplayer = 0x7f0b0014;
        public static final int loading = 0x7f0B00D8;
        public static final int parentview = 0x7f0B0174;
        public static final int progress = 0x7f0B0179;
        public static final int start = 0x7f0B017F;
        public static final int thumb = 0x7f0B0176;
        public static final int title = 0x7f0B0029;
        public static final int title_container = 0x7f0B017D;
        public static final int total = 0x7f0B017A;
    }

    public static final class layout {
        public static final int activity_fullscreen = 0x7f030000;
        public static final int video_control_view = 0x7f030071;
    }

    public static final class string {
        public static final int app_name = 0x7f060051;
    }
}
