package com.renronor.thirdparty.mintegral;

public final class R {
	
	public static final class anim {
		private anim() {}
		
		public static final int mintegral_anim_scale = 0x7f01000a;
		public static final int mintegral_reward_activity_open = 0x7f01000b;
		public static final int mintegral_reward_activity_stay = 0x7f01000c;
	}
	
	public static final class color {
		private color() {}
		
		public static final int mintegral_feeds_blank = 0x7f040056;
		public static final int mintegral_feeds_blue_normal = 0x7f040057;
		public static final int mintegral_feeds_blue_pressed = 0x7f040058;
		public static final int mintegral_feeds_gray = 0x7f040059;
		public static final int mintegral_feeds_playerview_bg = 0x7f04005a;
		public static final int mintegral_feeds_white = 0x7f04005b;
		public static final int mintegral_interstitial_black = 0x7f04005c;
		public static final int mintegral_interstitial_white = 0x7f04005d;
		public static final int mintegral_nativex_cta_txt_nor = 0x7f04005e;
		public static final int mintegral_nativex_cta_txt_pre = 0x7f04005f;
		public static final int mintegral_nativex_land_cta_bg_nor = 0x7f040060;
		public static final int mintegral_nativex_por_cta_bg_nor = 0x7f040061;
		public static final int mintegral_nativex_por_cta_bg_pre = 0x7f040062;
		public static final int mintegral_nativex_sound_bg = 0x7f040063;
		public static final int mintegral_reward_black = 0x7f040064;
		public static final int mintegral_reward_cta_bg = 0x7f040065;
		public static final int mintegral_reward_desc_textcolor = 0x7f040066;
		public static final int mintegral_reward_endcard_hor_bg = 0x7f040067;
		public static final int mintegral_reward_endcard_land_bg = 0x7f040068;
		public static final int mintegral_reward_endcard_line_bg = 0x7f040069;
		public static final int mintegral_reward_endcard_vast_bg = 0x7f04006a;
		public static final int mintegral_reward_kiloo_background = 0x7f04006b;
		public static final int mintegral_reward_minicard_bg = 0x7f04006c;
		public static final int mintegral_reward_six_black_transparent = 0x7f04006d;
		public static final int mintegral_reward_title_textcolor = 0x7f04006e;
		public static final int mintegral_reward_white = 0x7f04006f;
		public static final int mintegral_video_common_alertview_bg = 0x7f040070;
		public static final int mintegral_video_common_alertview_cancel_button_bg_default = 0x7f040071;
		public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 0x7f040072;
		public static final int mintegral_video_common_alertview_cancel_button_textcolor = 0x7f040073;
		public static final int mintegral_video_common_alertview_confirm_button_bg_default = 0x7f040074;
		public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 0x7f040075;
		public static final int mintegral_video_common_alertview_confirm_button_textcolor = 0x7f040076;
		public static final int mintegral_video_common_alertview_content_textcolor = 0x7f040077;
		public static final int mintegral_video_common_alertview_title_textcolor = 0x7f040078;
	}
	
	public static final class dimen {
		private dimen() {}
		
		public static final int mintegral_video_common_alertview_bg_padding = 0x7f050068;
		public static final int mintegral_video_common_alertview_button_height = 0x7f050069;
		public static final int mintegral_video_common_alertview_button_margintop = 0x7f05006a;
		public static final int mintegral_video_common_alertview_button_radius = 0x7f05006b;
		public static final int mintegral_video_common_alertview_button_textsize = 0x7f05006c;
		public static final int mintegral_video_common_alertview_button_width = 0x7f05006d;
		public static final int mintegral_video_common_alertview_content_margintop = 0x7f05006e;
		public static final int mintegral_video_common_alertview_content_size = 0x7f05006f;
		public static final int mintegral_video_common_alertview_contentview_maxwidth = 0x7f050070;
		public static final int mintegral_video_common_alertview_contentview_minwidth = 0x7f050071;
		public static final int mintegral_video_common_alertview_title_size = 0x7f050072;
	}
	
	public static final class drawable {
		private drawable() {}
		
		public static final int mintegral_banner_close = 0x7f0600c1;
		public static final int mintegral_close = 0x7f0600c2;
		public static final int mintegral_close_background = 0x7f0600c3;
		public static final int mintegral_cm_backward = 0x7f0600c4;
		public static final int mintegral_cm_backward_disabled = 0x7f0600c5;
		public static final int mintegral_cm_backward_nor = 0x7f0600c6;
		public static final int mintegral_cm_backward_selected = 0x7f0600c7;
		public static final int mintegral_cm_end_animation = 0x7f0600c8;
		public static final int mintegral_cm_exits = 0x7f0600c9;
		public static final int mintegral_cm_exits_nor = 0x7f0600ca;
		public static final int mintegral_cm_exits_selected = 0x7f0600cb;
		public static final int mintegral_cm_forward = 0x7f0600cc;
		public static final int mintegral_cm_forward_disabled = 0x7f0600cd;
		public static final int mintegral_cm_forward_nor = 0x7f0600ce;
		public static final int mintegral_cm_forward_selected = 0x7f0600cf;
		public static final int mintegral_cm_head = 0x7f0600d0;
		public static final int mintegral_cm_highlight = 0x7f0600d1;
		public static final int mintegral_cm_progress = 0x7f0600d2;
		public static final int mintegral_cm_refresh = 0x7f0600d3;
		public static final int mintegral_cm_refresh_nor = 0x7f0600d4;
		public static final int mintegral_cm_refresh_selected = 0x7f0600d5;
		public static final int mintegral_cm_tail = 0x7f0600d6;
		public static final int mintegral_demo_star_nor = 0x7f0600d7;
		public static final int mintegral_demo_star_sel = 0x7f0600d8;
		public static final int mintegral_feeds_btn = 0x7f0600d9;
		public static final int mintegral_feeds_close = 0x7f0600da;
		public static final int mintegral_feeds_cta_atv_btn = 0x7f0600db;
		public static final int mintegral_feeds_cta_normal = 0x7f0600dc;
		public static final int mintegral_feeds_cta_pressed = 0x7f0600dd;
		public static final int mintegral_feeds_play = 0x7f0600de;
		public static final int mintegral_feeds_play_progress = 0x7f0600df;
		public static final int mintegral_feeds_sound_close = 0x7f0600e0;
		public static final int mintegral_feeds_sound_open = 0x7f0600e1;
		public static final int mintegral_interstitial_close = 0x7f0600e2;
		public static final int mintegral_interstitial_over = 0x7f0600e3;
		public static final int mintegral_loading_bg = 0x7f0600e4;
		public static final int mintegral_native_bg_loading_camera = 0x7f0600e5;
		public static final int mintegral_nativex_close = 0x7f0600e6;
		public static final int mintegral_nativex_cta_land_nor = 0x7f0600e7;
		public static final int mintegral_nativex_cta_land_pre = 0x7f0600e8;
		public static final int mintegral_nativex_cta_por_nor = 0x7f0600e9;
		public static final int mintegral_nativex_cta_por_pre = 0x7f0600ea;
		public static final int mintegral_nativex_full_land_close = 0x7f0600eb;
		public static final int mintegral_nativex_full_protial_close = 0x7f0600ec;
		public static final int mintegral_nativex_fullview_background = 0x7f0600ed;
		public static final int mintegral_nativex_pause = 0x7f0600ee;
		public static final int mintegral_nativex_play = 0x7f0600ef;
		public static final int mintegral_nativex_play_bg = 0x7f0600f0;
		public static final int mintegral_nativex_play_progress = 0x7f0600f1;
		public static final int mintegral_nativex_sound1 = 0x7f0600f2;
		public static final int mintegral_nativex_sound2 = 0x7f0600f3;
		public static final int mintegral_nativex_sound3 = 0x7f0600f4;
		public static final int mintegral_nativex_sound4 = 0x7f0600f5;
		public static final int mintegral_nativex_sound5 = 0x7f0600f6;
		public static final int mintegral_nativex_sound6 = 0x7f0600f7;
		public static final int mintegral_nativex_sound7 = 0x7f0600f8;
		public static final int mintegral_nativex_sound8 = 0x7f0600f9;
		public static final int mintegral_nativex_sound_animation = 0x7f0600fa;
		public static final int mintegral_nativex_sound_bg = 0x7f0600fb;
		public static final int mintegral_nativex_sound_close = 0x7f0600fc;
		public static final int mintegral_nativex_sound_open = 0x7f0600fd;
		public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f0600fe;
		public static final int mintegral_reward_close = 0x7f0600ff;
		public static final int mintegral_reward_end_close_shape_oval = 0x7f060100;
		public static final int mintegral_reward_end_land_shape = 0x7f060101;
		public static final int mintegral_reward_end_pager_logo = 0x7f060102;
		public static final int mintegral_reward_end_shape_oval = 0x7f060103;
		public static final int mintegral_reward_shape_end_pager = 0x7f060104;
		public static final int mintegral_reward_shape_progress = 0x7f060105;
		public static final int mintegral_reward_sound_close = 0x7f060106;
		public static final int mintegral_reward_sound_open = 0x7f060107;
		public static final int mintegral_reward_vast_end_close = 0x7f060108;
		public static final int mintegral_reward_vast_end_ok = 0x7f060109;
		public static final int mintegral_video_common_alertview_bg = 0x7f06010a;
		public static final int mintegral_video_common_alertview_cancel_bg = 0x7f06010b;
		public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f06010c;
		public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f06010d;
		public static final int mintegral_video_common_alertview_confirm_bg = 0x7f06010e;
		public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f06010f;
		public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f060110;
		public static final int mintegral_video_common_full_star = 0x7f060111;
		public static final int mintegral_video_common_full_while_star = 0x7f060112;
		public static final int mintegral_video_common_half_star = 0x7f060113;
	}
	
	public static final class id {
		private id() {}
		
		public static final int linescroll = 0x7f070106;
		public static final int mintegral_close = 0x7f07010c;
		public static final int mintegral_close_imageview = 0x7f07010d;
		public static final int mintegral_fb_mediaview_layout = 0x7f07010e;
		public static final int mintegral_feeds_fl = 0x7f07010f;
		public static final int mintegral_feeds_iv_icon = 0x7f070110;
		public static final int mintegral_feeds_iv_play = 0x7f070111;
		public static final int mintegral_feeds_iv_playend_pic = 0x7f070112;
		public static final int mintegral_feeds_iv_sound = 0x7f070113;
		public static final int mintegral_feeds_ll_loading = 0x7f070114;
		public static final int mintegral_feeds_ll_main = 0x7f070115;
		public static final int mintegral_feeds_ll_pro_dur = 0x7f070116;
		public static final int mintegral_feeds_ll_sur_container = 0x7f070117;
		public static final int mintegral_feeds_probar = 0x7f070118;
		public static final int mintegral_feeds_progress = 0x7f070119;
		public static final int mintegral_feeds_rl_main = 0x7f07011a;
		public static final int mintegral_feeds_rl_playend = 0x7f07011b;
		public static final int mintegral_feeds_rl_playroot = 0x7f07011c;
		public static final int mintegral_feeds_rl_root = 0x7f07011d;
		public static final int mintegral_feeds_sv_level = 0x7f07011e;
		public static final int mintegral_feeds_tv_alldur = 0x7f07011f;
		public static final int mintegral_feeds_tv_appName = 0x7f070120;
		public static final int mintegral_feeds_tv_cta = 0x7f070121;
		public static final int mintegral_feeds_tv_cur_pos = 0x7f070122;
		public static final int mintegral_feeds_tv_desc = 0x7f070123;
		public static final int mintegral_feeds_vfpv = 0x7f070124;
		public static final int mintegral_full_animation_content = 0x7f070125;
		public static final int mintegral_full_animation_player = 0x7f070126;
		public static final int mintegral_full_iv_close = 0x7f070127;
		public static final int mintegral_full_pb_loading = 0x7f070128;
		public static final int mintegral_full_player_parent = 0x7f070129;
		public static final int mintegral_full_rl_close = 0x7f07012a;
		public static final int mintegral_full_rl_playcontainer = 0x7f07012b;
		public static final int mintegral_full_tv_display_content = 0x7f07012c;
		public static final int mintegral_full_tv_display_description = 0x7f07012d;
		public static final int mintegral_full_tv_display_icon = 0x7f07012e;
		public static final int mintegral_full_tv_display_title = 0x7f07012f;
		public static final int mintegral_full_tv_feeds_star = 0x7f070130;
		public static final int mintegral_full_tv_install = 0x7f070131;
		public static final int mintegral_interstitial_iv_close = 0x7f070132;
		public static final int mintegral_interstitial_pb = 0x7f070133;
		public static final int mintegral_interstitial_wv = 0x7f070134;
		public static final int mintegral_iv_adbanner = 0x7f070135;
		public static final int mintegral_iv_appicon = 0x7f070136;
		public static final int mintegral_iv_close = 0x7f070137;
		public static final int mintegral_iv_hottag = 0x7f070138;
		public static final int mintegral_iv_icon = 0x7f070139;
		public static final int mintegral_iv_iconbg = 0x7f07013a;
		public static final int mintegral_iv_pause = 0x7f07013b;
		public static final int mintegral_iv_play = 0x7f07013c;
		public static final int mintegral_iv_playend_pic = 0x7f07013d;
		public static final int mintegral_iv_sound = 0x7f07013e;
		public static final int mintegral_iv_sound_animation = 0x7f07013f;
		public static final int mintegral_iv_vastclose = 0x7f070140;
		public static final int mintegral_iv_vastok = 0x7f070141;
		public static final int mintegral_jscommon_checkBox = 0x7f070142;
		public static final int mintegral_jscommon_okbutton = 0x7f070143;
		public static final int mintegral_jscommon_webcontent = 0x7f070144;
		public static final int mintegral_left = 0x7f070145;
		public static final int mintegral_ll_bottomlayout = 0x7f070146;
		public static final int mintegral_ll_loading = 0x7f070147;
		public static final int mintegral_ll_playerview_container = 0x7f070148;
		public static final int mintegral_middle = 0x7f070149;
		public static final int mintegral_my_big_img = 0x7f07014a;
		public static final int mintegral_native_pb = 0x7f07014b;
		public static final int mintegral_native_rl_root = 0x7f07014c;
		public static final int mintegral_nativex_webview_layout = 0x7f07014d;
		public static final int mintegral_nativex_webview_layout_webview = 0x7f07014e;
		public static final int mintegral_playercommon_ll_loading = 0x7f07014f;
		public static final int mintegral_playercommon_ll_sur_container = 0x7f070150;
		public static final int mintegral_playercommon_rl_root = 0x7f070151;
		public static final int mintegral_progress = 0x7f070152;
		public static final int mintegral_right = 0x7f070153;
		public static final int mintegral_rl_bodycontainer = 0x7f070154;
		public static final int mintegral_rl_bottomcontainer = 0x7f070155;
		public static final int mintegral_rl_close = 0x7f070156;
		public static final int mintegral_rl_content = 0x7f070157;
		public static final int mintegral_rl_mediaview_root = 0x7f070158;
		public static final int mintegral_rl_playing_close = 0x7f070159;
		public static final int mintegral_rl_top = 0x7f07015a;
		public static final int mintegral_rl_topcontainer = 0x7f07015b;
		public static final int mintegral_sound_switch = 0x7f07015c;
		public static final int mintegral_sv_starlevel = 0x7f07015d;
		public static final int mintegral_textureview = 0x7f07015e;
		public static final int mintegral_tv_adtag = 0x7f07015f;
		public static final int mintegral_tv_appdesc = 0x7f070160;
		public static final int mintegral_tv_apptitle = 0x7f070161;
		public static final int mintegral_tv_cta = 0x7f070162;
		public static final int mintegral_tv_desc = 0x7f070163;
		public static final int mintegral_tv_install = 0x7f070164;
		public static final int mintegral_tv_sound = 0x7f070165;
		public static final int mintegral_tv_vasttag = 0x7f070166;
		public static final int mintegral_tv_vasttitle = 0x7f070167;
		public static final int mintegral_vfpv = 0x7f070168;
		public static final int mintegral_video_common_alertview_cancel_button = 0x7f070169;
		public static final int mintegral_video_common_alertview_confirm_button = 0x7f07016a;
		public static final int mintegral_video_common_alertview_contentview = 0x7f07016b;
		public static final int mintegral_video_common_alertview_titleview = 0x7f07016c;
		public static final int mintegral_video_templete_container = 0x7f07016d;
		public static final int mintegral_video_templete_progressbar = 0x7f07016e;
		public static final int mintegral_video_templete_videoview = 0x7f07016f;
		public static final int mintegral_video_templete_webview_parent = 0x7f070170;
		public static final int mintegral_view_bottomline = 0x7f070171;
		public static final int mintegral_view_cover = 0x7f070172;
		public static final int mintegral_view_shadow = 0x7f070173;
		public static final int mintegral_viewgroup_ctaroot = 0x7f070174;
		public static final int mintegral_windwv_close = 0x7f070175;
		public static final int mintegral_windwv_content_rl = 0x7f070176;
		public static final int progressBar = 0x7f070188;
		public static final int progressBar1 = 0x7f070189;
		public static final int textView = 0x7f0701b2;
	}
	
	public static final class layout {
		private layout() {}

		public static final int loading_alert = 0x7f090050;
		public static final int mintegral_close_imageview_layout = 0x7f090051;
		public static final int mintegral_feeds_activity = 0x7f090052;
		public static final int mintegral_feeds_ad_view = 0x7f090053;
		public static final int mintegral_feeds_player_view = 0x7f090054;
		public static final int mintegral_interstitial_activity = 0x7f090055;
		public static final int mintegral_jscommon_authoritylayout = 0x7f090056;
		public static final int mintegral_loading_dialog = 0x7f090057;
		public static final int mintegral_loading_view = 0x7f090058;
		public static final int mintegral_nativex_fullbasescreen = 0x7f090059;
		public static final int mintegral_nativex_fullscreen_top = 0x7f09005a;
		public static final int mintegral_nativex_mtgmediaview = 0x7f09005b;
		public static final int mintegral_nativex_playerview = 0x7f09005c;
		public static final int mintegral_playercommon_player_view = 0x7f09005d;
		public static final int mintegral_reward_activity_video_templete = 0x7f09005e;
		public static final int mintegral_reward_activity_video_templete_transparent = 0x7f09005f;
		public static final int mintegral_reward_clickable_cta = 0x7f090060;
		public static final int mintegral_reward_endcard_h5 = 0x7f090061;
		public static final int mintegral_reward_endcard_native_hor = 0x7f090062;
		public static final int mintegral_reward_endcard_native_land = 0x7f090063;
		public static final int mintegral_reward_endcard_vast = 0x7f090064;
		public static final int mintegral_reward_videoview_item = 0x7f090065;
		public static final int mintegral_video_common_alertview = 0x7f090066;
	}
	
	public static final class string {
		private string() {}
		
		public static final int mintegral_reward_appdesc = 0x7f0c0065;
		public static final int mintegral_reward_apptitle = 0x7f0c0066;
		public static final int mintegral_reward_clickable_cta_btntext = 0x7f0c0067;
		public static final int mintegral_reward_endcard_ad = 0x7f0c0068;
		public static final int mintegral_reward_endcard_vast_notice = 0x7f0c0069;
		public static final int mintegral_reward_install = 0x7f0c006a;
	}
	
	public static final class style {
		private style() {}
		
		public static final int mintegral_reward_theme = 0x7f0d0177;
		public static final int mintegral_transparent_theme = 0x7f0d0178;
	}

	public static final class xml {
		private xml() {}
		
		public static final int mtg_provider_paths = 0x7f0f0004;
	}
}
