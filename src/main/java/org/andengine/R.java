package org.andengine;

public final class R
{
	public static final class drawable
	{
		public static int back = 2130837504;
		public static int background_comando = 2130837505;
		public static int background_result = 2130837506;
		public static int btn_abrandar = 2130837507;
		public static int btn_acelerar = 2130837508;
		public static int btn_backpressed = 2130837509;
		public static int btn_confirm = 2130837510;
		public static int btn_continue = 2130837511;
		public static int btn_continuepressed = 2130837512;
		public static int btn_facebook = 2130837513;
		public static int btn_facebookpressed = 2130837514;
		public static int btn_help = 2130837515;
		public static int btn_helppressed = 2130837516;
		public static int btn_home = 2130837517;
		public static int btn_homepressed = 2130837518;
		public static int btn_ok = 2130837519;
		public static int btn_ok_remote = 2130837520;
		public static int btn_play_large = 2130837521;
		public static int btn_play_medium = 2130837522;
		public static int btn_playpressed_large = 2130837523;
		public static int com_facebook_button_blue = 2130837524;
		public static int com_facebook_button_blue_focused = 2130837525;
		public static int com_facebook_button_blue_normal = 2130837526;
		public static int com_facebook_button_blue_pressed = 2130837527;
		public static int com_facebook_button_check = 2130837528;
		public static int com_facebook_button_check_off = 2130837529;
		public static int com_facebook_button_check_on = 2130837530;
		public static int com_facebook_button_grey_focused = 2130837531;
		public static int com_facebook_button_grey_normal = 2130837532;
		public static int com_facebook_button_grey_pressed = 2130837533;
		public static int com_facebook_close = 2130837534;
		public static int com_facebook_inverse_icon = 2130837535;
		public static int com_facebook_list_divider = 2130837536;
		public static int com_facebook_list_section_header_background = 2130837537;
		public static int com_facebook_loginbutton_silver = 2130837538;
		public static int com_facebook_logo = 2130837539;
		public static int com_facebook_picker_item_background = 2130837540;
		public static int com_facebook_picker_list_focused = 2130837541;
		public static int com_facebook_picker_list_longpressed = 2130837542;
		public static int com_facebook_picker_list_pressed = 2130837543;
		public static int com_facebook_picker_list_selector = 2130837544;
		public static int com_facebook_picker_list_selector_background_transition = 2130837545;
		public static int com_facebook_picker_list_selector_disabled = 2130837546;
		public static int com_facebook_picker_magnifier = 2130837547;
		public static int com_facebook_picker_top_button = 2130837548;
		public static int com_facebook_place_default_icon = 2130837549;
		public static int com_facebook_profile_default_icon = 2130837550;
		public static int com_facebook_profile_picture_blank_portrait = 2130837551;
		public static int com_facebook_profile_picture_blank_square = 2130837552;
		public static int com_facebook_top_background = 2130837553;
		public static int com_facebook_top_button = 2130837554;
		public static int com_facebook_usersettingsfragment_background_gradient = 2130837555;
		public static int ic_action_search = 2130837556;
		public static int ic_launcher = 2130837557;
		public static int icon = 2130837558;
		public static int popodescida = 2130837559;
		public static int popodescida_background = 2130837560;
		public static int popodescida_btn_play = 2130837561;
		public static int popodescida_em_ligacao = 2130837562;
		public static int popodescida_info_image01 = 2130837563;
		public static int popodescida_info_image02 = 2130837564;
		public static int popodescida_info_image03 = 2130837565;
		public static int popodescida_partilhar = 2130837566;
		public static int popodescida_play_again = 2130837567;
		public static int popodescida_pontuacao = 2130837568;
		public static int popodescida_registrationlayer_text = 2130837569;
		public static int popodescida_textview_bg = 2130837570;
		public static int popodescida_turndevice = 2130837571;
		public static int popoestilisita_info_01 = 2130837572;
		public static int popoestilisita_info_02 = 2130837573;
		public static int transparent_pixel = 2130837574;
		public static int com_facebook_picker_default_separator_color = 2130837575;
	}

	public static final class layout
	{
		public static int com_facebook_friendpickerfragment = 2130903040;
		public static int com_facebook_login_activity_layout = 2130903041;
		public static int com_facebook_picker_activity_circle_row = 2130903042;
		public static int com_facebook_picker_checkbox = 2130903043;
		public static int com_facebook_picker_image = 2130903044;
		public static int com_facebook_picker_list_row = 2130903045;
		public static int com_facebook_picker_list_section_header = 2130903046;
		public static int com_facebook_picker_search_box = 2130903047;
		public static int com_facebook_picker_title_bar = 2130903048;
		public static int com_facebook_picker_title_bar_stub = 2130903049;
		public static int com_facebook_placepickerfragment = 2130903050;
		public static int com_facebook_placepickerfragment_list_row = 2130903051;
		public static int com_facebook_search_bar_layout = 2130903052;
		public static int com_facebook_usersettingsfragment = 2130903053;
		public static int popodescida_remote_game_layout = 2130903054;
		public static int popodescida_remote_registration_layout = 2130903055;
	}

	public static final class id
	{
		public static int small = 2130968576;
		public static int normal = 2130968577;
		public static int large = 2130968578;
		public static int com_facebook_login_activity_progress_bar = 2130968581;
		public static int com_facebook_picker_activity_circle = 2130968580;
		public static int com_facebook_picker_checkbox = 2130968583;
		public static int com_facebook_picker_checkbox_stub = 2130968587;
		public static int com_facebook_picker_divider = 2130968591;
		public static int com_facebook_picker_done_button = 2130968590;
		public static int com_facebook_picker_image = 2130968584;
		public static int com_facebook_picker_list_section_header = 2130968588;
		public static int com_facebook_picker_list_view = 2130968579;
		public static int com_facebook_picker_profile_pic_stub = 2130968585;
		public static int com_facebook_picker_title = 2130968586;
		public static int com_facebook_picker_title_bar = 2130968593;
		public static int com_facebook_picker_title_bar_stub = 2130968592;
		public static int com_facebook_picker_top_bar = 2130968589;
		public static int com_facebook_picker_search_text = 2130968596;
		public static int com_facebook_search_bar_view = 2130968595;
		public static int picker_subtitle = 2130968594;
		public static int com_facebook_picker_row_activity_circle = 2130968582;
		public static int com_facebook_usersettingsfragment_login_button = 2130968599;
		public static int com_facebook_usersettingsfragment_logo_image = 2130968597;
		public static int com_facebook_usersettingsfragment_profile_name = 2130968598;
		public static int controls_panel = 2130968600;
		public static int aButton = 2130968601;
		public static int bButton = 2130968602;
		public static int results_panel = 2130968603;
		public static int results_caption_image_view = 2130968604;
		public static int play_again_button = 2130968605;
		public static int share_button = 2130968606;
		public static int collectibles_caption_text_view = 2130968607;
		public static int collectibles_text_view = 2130968608;
		public static int penalization_caption_text_view = 2130968609;
		public static int penalizations_text_view = 2130968610;
		public static int points_caption_text_view = 2130968611;
		public static int points_text_view = 2130968612;
		public static int back_image_button = 2130968613;
		public static int start_game_RelativeLayout = 2130968614;
		public static int input_layout = 2130968615;
		public static int popodescida_registrationlayer_text_image = 2130968616;
		public static int video_wall_registration_player_name_edit_text = 2130968617;
		public static int video_wall_registration_code_edit_text = 2130968618;
		public static int video_wall_registration_connect_button = 2130968619;
		public static int video_wall_registration_progressbar = 2130968620;
		public static int video_wall_registration_start_game_button = 2130968621;
	}

	public static final class attr
	{
		public static int is_cropped = 2130771985;
		public static int multi_select = 2130771975;
		public static int preset_size = 2130771984;
		public static int radius_in_meters = 2130771976;
		public static int results_limit = 2130771977;
		public static int search_text = 2130771978;
		public static int show_pictures = 2130771968;
		public static int confirm_logout = 2130771980;
		public static int extra_fields = 2130771969;
		public static int fetch_user_info = 2130771981;
		public static int login_text = 2130771982;
		public static int logout_text = 2130771983;
		public static int show_search_box = 2130771979;
		public static int show_title_bar = 2130771970;
		public static int title_bar_background = 2130771973;
		public static int title_text = 2130771971;
		public static int done_button_background = 2130771974;
		public static int done_button_text = 2130771972;

		public static int fontFilename = 2130771986;
	}

	public static final class string
	{
		/** ################## STRINGS ####################### */

		/** name of the application */
		public static int app_name = 2131165213;

		/** env vars */
		public static int app_name_folder = 2131165307;
		public static int popofun_temp_folder = 2131165308;

		/** bmfont aux vars */
		public static int fonts_assets_path = 2131165309;

		public static int facebook_share_image = 2131165310;
		public static int facebook_share_no_internet = 2131165311;
		public static int facebook_share_completed = 2131165312;
		public static int facebook_share_error = 2131165313;
		public static int facebook_share_cancel = 2131165314;

		/** intro menu facebook share */
		public static int facebook_share_intro_menu_link = 2131165315;
		public static int facebook_share_intro_menu_name = 2131165316;
		public static int facebook_share_intro_menu_description = 2131165317;
		public static int facebook_share_intro_menu_message = 2131165318;

		/** popoparazzi facebook share */
		public static int facebook_share_popoparazzi_image = 2131165827;
		public static int facebook_share_popoparazzi_link = 2131165828;
		public static int facebook_share_popoparazzi_inicio_name = 2131165829;
		public static int share_facebook_popoparazzi_inicio_description = 2131165830;
		public static int facebook_share_popoparazzi_inicio_message = 2131165831;
		public static int facebook_share_popoparazzi_game_message = 2131165832;

		/** popopuzzle facebook share */
		public static int facebook_share_popopuzzle_image = 2131165710;
		public static int facebook_share_popopuzzle_link = 2131165711;
		public static int facebook_share_popopuzzle_inicio_name = 2131165712;
		public static int popopuzzle_facebook_inicio_description = 2131165713;
		public static int facebook_share_popopuzzle_inicio_message = 2131165714;

		/** popobeleza facebook share */
		public static int facebook_share_popobeleza_image = 2131165682;
		public static int faceboook_share_popobeleza_link = 2131165683;
		public static int facebook_share_popobeleza_inicio_name = 2131165684;
		public static int popobeleza_facebook_inicio_description = 2131165685;
		public static int facebook_share_popobeleza_inicio_message = 2131165686;

		/** popoestilista facebook share */
		public static int facebook_share_estilista_image = 2131165469;
		public static int facebook_share_estilista_link = 2131165470;
		public static int facebook_share_estilista_name = 2131165471;
		public static int facebook_share_estilista_description = 2131165472;
		public static int facebook_share_estilista_message = 2131165473;

		/** popodescida facebook share */
		public static int facebook_share_descida_image = 2131165546;
		public static int facebook_share_descida_general_link = 2131165547;
		public static int facebook_share_descida_general_name = 2131165548;
		public static int facebook_share_descida_general_description = 2131165549;
		public static int facebook_share_descida_general_message = 2131165550;
		public static int facebook_share_descida_game_link = 2131165551;
		public static int facebook_share_descida_game_name = 2131165552;
		public static int facebook_share_descida_game_description = 2131165553;
		public static int facebook_share_descida_game_message = 2131165554;

		public static int splash_bg = 2131165350;
		public static int splash_loading_lbl = 2131165351;
		public static int splash_font = 2131165352;
		public static int main_background = 2131165353;

		/** texturepacks: main menu / global elements */
		public static int menu_texturepack = 2131165354;
		public static int menu_landscape_texturepack = 2131165355;
		public static int global_portrait_menu_bar = 2131165356;
		public static int global_portrait_menu_btn_open = 2131165357;
		public static int global_portrait_menu_btn_close = 2131165358;
		public static int global_portrait_menu_btn_share = 2131165359;
		public static int global_portrait_menu_btn_share_big = 2131165360;
		public static int global_portrait_menu_bottom = 2131165361;
		public static int global_portrait_menu_bottom_lbl = 2131165362;
		public static int global_portrait_menu_btn_popobeleza = 2131165363;
		public static int global_portrait_menu_btn_popodescida = 2131165364;
		public static int global_portrait_menu_btn_popoestilista = 2131165365;
		public static int global_portrait_menu_btn_popoparazzi = 2131165366;
		public static int global_portrait_menu_btn_popopuzzle = 2131165367;
		public static int global_portrait_menu_btn_popotalk = 2131165368;

		/** texturepacks: main menu / global elements */
		public static int global_landscape_menu_bar = 2131165369;
		public static int global_landscape_menu_btn_open = 2131165370;
		public static int global_landscape_menu_btn_close = 2131165371;
		public static int global_landscape_menu_btn_share = 2131165372;
		public static int global_landscape_menu_btn_share_big = 2131165373;
		public static int global_landscape_menu_bottom = 2131165374;
		public static int global_landscape_menu_bottom_lbl = 2131165375;
		public static int global_landscape_menu_btn_popobeleza = 2131165376;
		public static int global_landscape_menu_btn_popodescida = 2131165377;
		public static int global_landscape_menu_btn_popoestilista = 2131165378;
		public static int global_landscape_menu_btn_popoparazzi = 2131165379;
		public static int global_landscape_menu_btn_popopuzzle = 2131165380;
		public static int global_landscape_menu_btn_popotalk = 2131165381;

		public static int menu_btn_play = 2131165382;
		public static int menu_btn_share = 2131165383;
		public static int menu_navigation_bullet = 2131165384;

		public static int menu_texturepack_games1 = 2131165385;
		public static int menu_texturepack_games2 = 2131165386;
		public static int menu_texturepack_games3 = 2131165387;

		public static int menu_game_popoparazzi = 2131165388;
		public static int menu_game_popopuzzle = 2131165389;
		public static int menu_game_popotalk = 2131165390;
		public static int menu_game_popobeleza = 2131165391;
		public static int menu_game_popoestilista = 2131165392;
		public static int menu_game_popodescida = 2131165393;

		/** texturepacks: help */
		public static int help_btn_back = 2131165394;
		public static int help_lbl = 2131165395;

		public static int menu_mfx_switch_popota = 2131165396;

		/** ##################### FONTES ########################## */

		/** splash and menuscreen fonts */
		public static int HelveticaNeueLTProCn_26_WHITE = 2131165397;
		public static int HelveticaNeueLTProCn_32_WHITE = 2131165398;
		public static int HelveticaNeueLTProCn_46_WHITE = 2131165399;
		public static int HelveticaNeueLTProCn_32_F55291 = 2131165400;
		public static int HelveticaNeueLTProCn_38_787878 = 2131165401;
		public static int HelveticaNeueLTProCn_42_787878 = 2131165402;
		public static int HelveticaNeueLTProCn_42_FD7AA6 = 2131165403;
		public static int HelveticaNeueLTProCn_120_WHITE = 2131165404;

		/** popotalk */
		public static int popotalk_anim_feet = 2131165405;
		public static int popotalk_anim_leftear = 2131165406;
		public static int popotalk_anim_rightear = 2131165407;
		public static int popotalk_anim_shiver = 2131165408;
		public static int popotalk_anim_turn = 2131165409;
		public static int popotalk_anim_listen = 2131165410;
		public static int popotalk_anim_talk = 2131165411;
		public static int popotalk_anim_talkend = 2131165412;

		public static int popotalk_splash_texturepack = 2131165413;
		public static int popotalk_texturepack = 2131165414;
		public static int popotalk_splash_title = 2131165415;
		public static int popotalk_splash_bg = 2131165416;
		public static int popotalk_splash_popota = 2131165417;
		public static int popotalk_bg = 2131165418;
		public static int popotalk_btn_home = 2131165419;
		public static int popotalk_btn_mute = 2131165420;
		public static int popotalk_btn_unmute = 2131165421;
		public static int popotalk_btn_help = 2131165422;
		public static int popotalk_help_step1 = 2131165423;
		public static int popotalk_help_step1_lbl = 2131165424;
		public static int popotalk_help_step2 = 2131165425;
		public static int popotalk_help_step2_lbl = 2131165426;
		public static int popotalk_help_step3 = 2131165427;
		public static int popotalk_help_step3_lbl = 2131165428;
		public static int popotalk_help_step4 = 2131165429;
		public static int popotalk_help_step4_lbl = 2131165430;

		/** popoestilista */
		public static int popoestilista_splash_texturepack = 2131165431;
		public static int popoestilista_texturepack = 2131165432;
		public static int popoestilista_styles1_texturepack = 2131165433;
		public static int popoestilista_styles2_texturepack = 2131165434;
		public static int popoestilista_styles3_texturepack = 2131165435;
		public static int popoestilista_styles4_texturepack = 2131165436;
		public static int popoestilista_splash_title = 2131165437;
		public static int popoestilista_splash_bg = 2131165438;
		public static int popoestilista_splash_btn_start = 2131165439;
		public static int popoestilista_splash_start_lbl = 2131165440;
		public static int popoestilista_bg = 2131165441;
		public static int popoestilista_btn_home = 2131165442;
		public static int popoestilista_btn_share = 2131165443;
		public static int popoestilista_btn_help = 2131165444;
		public static int popoestilista_help_bg = 2131165445;
		public static int popoestilista_help_step1 = 2131165446;
		public static int popoestilista_help_step1_lbl = 2131165447;
		public static int popoestilista_help_step2 = 2131165448;
		public static int popoestilista_help_step2_lbl = 2131165449;
		public static int popoestilista_naked = 2131165450;
		public static int popoestilista_dress1 = 2131165451;
		public static int popoestilista_dress2 = 2131165452;
		public static int popoestilista_dress3 = 2131165453;
		public static int popoestilista_dress4 = 2131165454;
		public static int popoestilista_dress5 = 2131165455;
		public static int popoestilista_dress6 = 2131165456;
		public static int popoestilista_dress7 = 2131165457;
		public static int popoestilista_dress8 = 2131165458;
		public static int popoestilista_dress9 = 2131165459;
		public static int popoestilista_dress10 = 2131165460;
		public static int popoestilista_dress11 = 2131165461;
		public static int popoestilista_dress12 = 2131165462;
		public static int popoestilista_dress13 = 2131165463;
		public static int popoestilista_dress14 = 2131165464;
		public static int popoestilista_dress15 = 2131165465;
		public static int popoestilista_dress16 = 2131165466;
		public static int popoestilista_dress17 = 2131165467;
		public static int popoestilista_dress18 = 2131165468;

		/** popodescida */
		public static int popodescida_texturepack = 2131165475;
		public static int popodescida_splash_texturepack = 2131165474;
		public static int popodescida_game_sprite_bird = 2131165476;
		public static int popodescida_game_sprite_objects = 2131165477;
		public static int popodescida_game_sprite_popota = 2131165478;
		public static int popodescida_game_sprite_score = 2131165479;
		public static int popodescida_result_bg = 2131165480;
		public static int popodescida_game_bg = 2131165481;
		public static int popodescida_btn_home = 2131165482;
		public static int popodescida_btn_menu = 2131165483;
		public static int popodescida_btn_back = 2131165484;
		public static int popodescida_btn_share = 2131165485;
		public static int popodescida_btn_help = 2131165486;
		public static int popodescida_splash_title = 2131165487;
		public static int popodescida_splash_bg = 2131165488;
		public static int popodescida_splash_btn_start = 2131165489;
		public static int popodescida_splash_start_lbl = 2131165490;
		public static int popodescida_gametype_bg = 2131165491;
		public static int popodescida_gametype_lbl = 2131165492;
		public static int popodescida_gametype_btn_phone = 2131165493;
		public static int popodescida_gametype_btn_pc = 2131165494;
		public static int popodescida_result_lbl = 2131165495;
		public static int popodescida_result_restart = 2131165496;
		public static int popodescida_result_share = 2131165497;
		public static int popodescida_help_bg = 2131165498;
		public static int popodescida_help_step1 = 2131165499;
		public static int popodescida_help_step1_lbl = 2131165500;
		public static int popodescida_help_step2 = 2131165501;
		public static int popodescida_help_step2_lbl = 2131165502;
		public static int popodescida_help_step3 = 2131165503;
		public static int popodescida_help_step3_lbl = 2131165504;
		public static int popodescida_game_cloud1 = 2131165505;
		public static int popodescida_game_cloud3 = 2131165506;
		public static int popodescida_game_cloud6 = 2131165507;
		public static int popodescida_game_level = 2131165508;
		public static int popodescida_game_life = 2131165509;
		public static int popodescida_game_time = 2131165510;
		public static int popodescida_mfx_bgmusic = 2131165511;
		public static int popodescida_mfx_hit = 2131165512;
		public static int popodescida_mfx_candy = 2131165513;
		public static int popodescida_result_label_caught_candy = 2131165514;
		public static int popodescida_result_label_penalty = 2131165515;
		public static int popodescida_result_label_final_score = 2131165516;
		public static int popodescida_remote_hello = 2131165517;
		public static int popodescida_info_title01 = 2131165518;
		public static int popodescida_info_description01 = 2131165519;
		public static int popodescida_info_title02 = 2131165520;
		public static int popodescida_info_description02 = 2131165521;
		public static int popodescida_info_title03 = 2131165522;
		public static int popodescida_info_description03 = 2131165523;
		public static int popodescida_intro_copy = 2131165524;
		public static int popodescida_remote_nomejogador = 2131165525;
		public static int popodescida_remote_copy = 2131165526;
		public static int popodescida_remote_codigo = 2131165527;
		public static int popodesicda_remote_error_copy = 2131165528;
		public static int popodescida_remote_try_later = 2131165529;
		public static int popodescida_remote_connecting = 2131165530;
		public static int popodescida_remote_gps_error = 2131165531;
		public static int popodescida_remote_gps_notice = 2131165532;
		public static int popodescida_remote_not_available = 2131165533;
		public static int popodescida_remote_game_location_copy = 2131165534;
		public static int popodescida_remote_error_try_again = 2131165535;
		public static int popodescida_remote_connection_ended = 2131165536;
		public static int popodescida_remote_try_again_suffix = 2131165537;
		public static int popodescida_remote_locked_screen_start = 2131165538;
		public static int popodescida_remote_start_playing = 2131165539;
		public static int popodescida_remote_incomplete_data = 2131165540;
		public static int popodescida_remote_missing_player_name = 2131165541;
		public static int popodescida_remote_missing_code = 2131165542;

		/** ################ POPOPARAZZI ############################## */

		/** splash and menu */
		public static int popoparazzi_splash_texturepack = 2131165717;
		public static int popoparazzi_splash_bg = 2131165718;
		public static int popoparazzi_splash_lbl = 2131165719;
		public static int popoparazzi_splash_btn_play = 2131165720;
		public static int popoparazzi_splash_btn_help = 2131165721;
		public static int popoparazzi_splash_btn_home = 2131165722;
		public static int popoparazzi_menus_hls_texturepack = 2131165723;
		public static int popoparazzi_menu_help_bg = 2131165724;
		public static int popoparazzi_menu_help_title = 2131165725;
		public static int popoparazzi_menu_help_step1 = 2131165726;
		public static int popoparazzi_menu_help_step1_lbl = 2131165727;
		public static int popoparazzi_menu_help_step2 = 2131165728;
		public static int popoparazzi_menu_help_step2_lbl = 2131165729;
		public static int popoparazzi_menu_help_step3 = 2131165730;
		public static int popoparazzi_menu_help_step3_lbl = 2131165731;
		public static int popoparazzi_menu_help_step4 = 2131165732;
		public static int popoparazzi_menu_help_step4_lbl = 2131165733;
		public static int popoparazzi_menu_level_bg = 2131165734;
		public static int popoparazzi_menu_level_title = 2131165735;
		public static int popoparazzi_menu_level_btn_easy = 2131165736;
		public static int popoparazzi_menu_level_btn_medium = 2131165737;
		public static int popoparazzi_menu_level_btn_hard = 2131165738;
		public static int popoparazzi_menu_start_title = 2131165739;
		public static int popoparazzi_menu_start_setp1 = 2131165740;
		public static int popoparazzi_menu_start_setp2 = 2131165741;
		public static int popoparazzi_menu_start_setp3 = 2131165742;
		public static int popoparazzi_menu_start_btn_start = 2131165743;

		/** ingame */
		public static int popoparazzi_ingame_texturepack = 2131165744;
		public static int popoparazzi_ingame_countdown = 2131165745;
		public static int popoparazzi_ingame_timer = 2131165746;
		public static int popoparazzi_ingame_timer_lbl = 2131165747;
		public static int popoparazzi_ingame_lives = 2131165748;
		public static int popoparazzi_ingame_score = 2131165749;
		public static int popoparazzi_ingame_pics = 2131165750;
		public static int popoparazzi_ingame_paparazzis = 2131165751;
		public static int popoparazzi_ingame_paparazzis_smoke = 2131165752;

		/** animations: Popota */
		public static int popoparazzi_animation_bangtowall_texturepack = 2131165753;
		public static int popoparazzi_animation_falltofloor_texturepack = 2131165754;
		public static int popoparazzi_animation_jump_texturepack = 2131165755;
		public static int popoparazzi_animation_lookback_texturepack = 2131165756;
		public static int popoparazzi_animation_running_texturepack = 2131165757;
		public static int popoparazzi_animation_slide_texturepack = 2131165758;
		public static int popoparazzi_animation_steady_texturepack = 2131165759;

		/** animation: Paparazzi */
		public static int popoparazzi_animation_paparazzi_tree_texturepack = 2131165760;
		public static int popoparazzi_animation_paparazzi_texturepack = 2131165761;

		/** animation pack elements */
		public static int popoparazzi_animation_bangtowall = 2131165762;
		public static int popoparazzi_animation_falltofloor = 2131165763;
		public static int popoparazzi_animation_jump = 2131165764;
		public static int popoparazzi_animation_lookback = 2131165765;
		public static int popoparazzi_animation_running = 2131165766;
		public static int popoparazzi_animation_slide = 2131165767;
		public static int popoparazzi_animation_steady = 2131165768;
		public static int popoparazzi_animation_paparazzi_tree = 2131165769;
		public static int popoparazzi_animation_paparazzi = 2131165770;

		/** paralax background elements */
		public static int popoparazzi_element_background1_texturepack = 2131165771;
		public static int popoparazzi_element_background2_texturepack = 2131165772;
		public static int popoparazzi_element_background3_texturepack = 2131165773;
		public static int popoparazzi_element_background4_texturepack = 2131165774;
		public static int popoparazzi_element_background5_texturepack = 2131165775;
		public static int popoparazzi_element_background6_texturepack = 2131165776;
		public static int popoparazzi_element_background7_texturepack = 2131165777;
		public static int popoparazzi_element_background8_texturepack = 2131165778;
		public static int popoparazzi_element_background_ceu1 = 2131165779;
		public static int popoparazzi_element_background_ceu2 = 2131165780;
		public static int popoparazzi_element_background_ceu3 = 2131165781;
		public static int popoparazzi_element_background_ceu4 = 2131165782;
		public static int popoparazzi_element_background_ceu5 = 2131165783;
		public static int popoparazzi_element_background_skyline1 = 2131165784;
		public static int popoparazzi_element_background_skyline2 = 2131165785;
		public static int popoparazzi_element_background_skyline3 = 2131165786;
		public static int popoparazzi_element_background_street1 = 2131165787;
		public static int popoparazzi_element_background_street2 = 2131165788;
		public static int popoparazzi_element_background_street3 = 2131165789;
		public static int popoparazzi_element_background_street4 = 2131165790;
		public static int popoparazzi_element_background_street5 = 2131165791;
		public static int popoparazzi_element_background_street6 = 2131165792;

		/** decorations */
		public static int popoparazzi_element_bag = 2131165793;
		public static int popoparazzi_element_bench = 2131165794;
		public static int popoparazzi_element_mail = 2131165795;
		public static int popoparazzi_element_rocks = 2131165796;
		public static int popoparazzi_element_boxes = 2131165797;

		/** obstacles */
		public static int popoparazzi_element_construction = 2131165798;
		public static int popoparazzi_element_fire_hydrant = 2131165799;

		/** paparazzis */
		public static int popoparazzi_element_paparazzi_bottom_bg = 2131165802;
		public static int popoparazzi_element_paparazzi_bottom = 2131165800;
		public static int popoparazzi_element_paparazzi_bottom2 = 2131165801;
		public static int popoparazzi_element_paparazzi_tree = 2131165803;
		public static int popoparazzi_element_paparazzi_tree_flash = 2131165804;
		public static int popoparazzi_element_paparazzi_top = 2131165805;
		public static int popoparazzi_element_paparazzi_top_flash = 2131165806;

		/** COLLECTIBLES */
		public static int popoparazzi_element_coin5 = 2131165807;
		public static int popoparazzi_element_coin10 = 2131165808;
		public static int popoparazzi_element_coin15 = 2131165809;

		public static int popoparazzi_element_coin5_value = 2131165811;
		public static int popoparazzi_element_coin10_value = 2131165812;
		public static int popoparazzi_element_coin15_value = 2131165813;

		public static int popoparazzi_element_coin_stars = 2131165810;

		/** game over and messages hud */
		public static int popoparazzi_menus_gover_texturepack = 2131165814;
		public static int popoparazzi_menus_gover_btn_score = 2131165815;
		public static int popoparazzi_menus_gover_btn_restart = 2131165816;
		public static int popoparazzi_menus_gover_over_bg = 2131165817;
		public static int popoparazzi_menus_gover_finish_bg = 2131165818;
		public static int popoparazzi_menu_finish_texturepack = 2131165819;
		public static int popoparazzi_menu_finish_bg = 2131165820;
		public static int popoparazzi_menu_finish_bg_jewls = 2131165821;
		public static int popoparazzi_menu_finish_bg_pic = 2131165822;
		public static int popoparazzi_menu_finish_bg_time = 2131165823;
		public static int popoparazzi_menu_finish_bg_score = 2131165824;
		public static int popoparazzi_menu_finish_btn_restart = 2131165825;
		public static int popoparazzi_menu_finish_btn_share = 2131165826;

		/** ################# COMMON ##################### */
		public static int popoparazzi_btn_back = 2131165716;
		public static int popoparazzi_game_title = 2131165715;

		/** ################ POPOPUZZLE ############################## */

		/** texture packs */
		public static int popopuzzle_splash_texturepack = 2131165687;
		public static int popopuzzle_texturepack = 2131165688;
		public static int popopuzzle_levels_path = 2131165689;
		public static int popopuzzle_levelX_path = 2131165690;
		public static int popopuzzle_btn_home = 2131165691;
		public static int popopuzzle_btn_back = 2131165692;
		public static int popopuzzle_btn_share = 2131165693;
		public static int popopuzzle_btn_restart = 2131165694;
		public static int popopuzzle_btn_help = 2131165695;
		public static int popopuzzle_btn_help_small = 2131165696;
		public static int popopuzzle_splash_title = 2131165697;
		public static int popopuzzle_splash_bg = 2131165698;
		public static int popopuzzle_splash_btn_start = 2131165699;
		public static int popopuzzle_splash_start_lbl = 2131165700;
		public static int popopuzzle_help_bg = 2131165701;
		public static int popopuzzle_help_step1 = 2131165702;
		public static int popopuzzle_help_step1_lbl = 2131165703;
		public static int popopuzzle_help_step2 = 2131165704;
		public static int popopuzzle_help_step2_lbl = 2131165705;
		public static int popopuzzle_help_step3 = 2131165706;
		public static int popopuzzle_help_step3_lbl = 2131165707;
		public static int popopuzzle_final_bg = 2131165709;

		/** ################ POPOBELEZA ############################## */

		public static int popobeleza_splash_texturepack = 2131165555;
		public static int popobeleza_texturepack = 2131165556;
		public static int popobeleza_tools_texturepack = 2131165557;
		public static int popobeleza_makeup_elements_texturepack = 2131165558;
		public static int popobeleza_finish_and_help_texturepack = 2131165559;
		public static int popobeleza_elements_anim_1 = 2131165560;
		public static int popobeleza_elements_anim_2 = 2131165561;
		public static int popobeleza_elements_anim_hairs = 2131165562;
		public static int popobeleza_elements_anim_water_particle = 2131165563;
		public static int popobeleza_btn_home = 2131165564;
		public static int popobeleza_btn_share = 2131165565;
		public static int popobeleza_btn_help = 2131165566;
		public static int popobeleza_btn_dialog_yes = 2131165567;
		public static int popobeleza_btn_dialog_no = 2131165568;
		public static int popobeleza_lbl_dialog = 2131165569;
		public static int popobeleza_splash_title = 2131165570;
		public static int popobeleza_splash_bg = 2131165571;
		public static int popobeleza_splash_btn_start = 2131165572;
		public static int popobeleza_splash_start_lbl = 2131165573;
		public static int popobeleza_help_bg = 2131165574;
		public static int popobeleza_help_step1 = 2131165575;
		public static int popobeleza_help_step1_lbl = 2131165576;
		public static int popobeleza_help_step2 = 2131165577;
		public static int popobeleza_help_step2_lbl = 2131165578;
		public static int popobeleza_help_step3 = 2131165579;
		public static int popobeleza_help_step3_lbl = 2131165580;
		public static int popobeleza_help_step4 = 2131165581;
		public static int popobeleza_help_step4_lbl = 2131165582;
		public static int popobeleza_choose_level_bg = 2131165583;
		public static int popobeleza_choose_level_title = 2131165584;
		public static int popobeleza_choose_level_1 = 2131165585;
		public static int popobeleza_choose_level_2 = 2131165586;
		public static int popobeleza_choose_level_3 = 2131165587;
		public static int popobeleza_choose_level_4 = 2131165588;
		public static int popobeleza_choose_level_5 = 2131165589;
		public static int popobeleza_choose_level_6 = 2131165590;
		public static int popobeleza_choose_level_lbl = 2131165591;
		public static int popobeleza_game_bg = 2131165592;
		public static int popobeleza_loading_step_bg = 2131165593;
		public static int popobeleza_loading_step_hair = 2131165594;
		public static int popobeleza_loading_step_makeup = 2131165595;
		public static int popobeleza_popota_for_makeup = 2131165596;
		public static int popobeleza_popota_for_hairstyle = 2131165597;
		public static int popobeleza_btn_back = 2131165598;
		public static int popobeleza_btn_hair_continue = 2131165599;
		public static int popobeleza_btn_hair_continue_confirm = 2131165600;
		public static int popobeleza_btn_makeup_continue = 2131165601;
		public static int popobeleza_btn_makeup_continue_confirm = 2131165602;
		public static int popobeleza_toolbar_bg = 2131165603;
		public static int popobeleza_toolbar_button = 2131165604;
		public static int popobeleza_toolbar_button_arrow = 2131165605;
		public static int popobeleza_toolbar_submenu_back = 2131165606;
		public static int popobeleza_toolbar_submenu_sep = 2131165607;
		public static int popobeleza_toolbar_color_bar = 2131165608;
		public static int popobeleza_toolbar_color_bar_source_for_pixel = 2131165609;
		public static int popobeleza_toolbar_color_bar_picker = 2131165610;
		public static int popobeleza_toolbar_color_btn_all = 2131165611;
		public static int popobeleza_toolbar_color_btn_purple = 2131165612;
		public static int popobeleza_toolbar_color_btn_green_sea = 2131165613;
		public static int popobeleza_toolbar_color_btn_yellow = 2131165614;
		public static int popobeleza_toolbar_color_btn_red = 2131165615;
		public static int popobeleza_toolbar_color_btn_pink = 2131165616;
		public static int popobeleza_toolbar_color_btn_green_lime = 2131165617;
		public static int popobeleza_toolbar_hair_tool1 = 2131165618;
		public static int popobeleza_toolbar_hair_tool2 = 2131165619;
		public static int popobeleza_toolbar_hair_tool3 = 2131165620;
		public static int popobeleza_toolbar_hair_tool4 = 2131165621;
		public static int popobeleza_toolbar_hair_tool5 = 2131165622;
		public static int popobeleza_toolbar_hair_tool6 = 2131165623;
		public static int popobeleza_toolbar_makeup_tool1 = 2131165624;
		public static int popobeleza_toolbar_makeup_tool2 = 2131165625;
		public static int popobeleza_toolbar_makeup_tool3 = 2131165626;
		public static int popobeleza_toolbar_makeup_tool4 = 2131165627;
		public static int popobeleza_toolbar_makeup_tool5 = 2131165628;
		public static int popobeleza_toolbar_makeup_subtool_eyelash1 = 2131165629;
		public static int popobeleza_toolbar_makeup_subtool_eyelash2 = 2131165630;
		public static int popobeleza_toolbar_makeup_subtool_eyelash3 = 2131165631;
		public static int popobeleza_toolbar_makeup_subtool_eyelash4 = 2131165632;
		public static int popobeleza_toolbar_makeup_subtool_eyelash5 = 2131165633;
		public static int popobeleza_toolbar_makeup_subtool_eyelash6 = 2131165634;
		public static int popobeleza_toolbar_makeup_subtool_eyelash7 = 2131165635;
		public static int popobeleza_toolbar_makeup_subtool_eyelash8 = 2131165636;
		public static int popobeleza_toolbar_makeup_subtool_eyelash9 = 2131165637;
		public static int popobeleza_toolbar_makeup_subtool_eyelash10 = 2131165638;
		public static int popobeleza_toolbar_makeup_subtool_eyelash11 = 2131165639;
		public static int popobeleza_toolbar_makeup_subtool_lipstick1 = 2131165640;
		public static int popobeleza_toolbar_makeup_subtool_lipstick2 = 2131165641;
		public static int popobeleza_toolbar_makeup_subtool_lipstick3 = 2131165642;
		public static int popobeleza_toolbar_makeup_subtool_lipstick4 = 2131165643;
		public static int popobeleza_toolbar_makeup_subtool_lipstick5 = 2131165644;
		public static int popobeleza_toolbar_makeup_subtool_lipstick6 = 2131165645;
		public static int popobeleza_toolbar_makeup_eyelash1 = 2131165646;
		public static int popobeleza_toolbar_makeup_eyelash2 = 2131165647;
		public static int popobeleza_toolbar_makeup_eyelash3 = 2131165648;
		public static int popobeleza_toolbar_makeup_eyelash4 = 2131165649;
		public static int popobeleza_toolbar_makeup_eyelash5 = 2131165650;
		public static int popobeleza_toolbar_makeup_eyelash6 = 2131165651;
		public static int popobeleza_toolbar_makeup_eyelash7 = 2131165652;
		public static int popobeleza_toolbar_makeup_eyelash8 = 2131165653;
		public static int popobeleza_toolbar_makeup_eyelash9 = 2131165654;
		public static int popobeleza_toolbar_makeup_eyelash10 = 2131165655;
		public static int popobeleza_toolbar_makeup_eyelash11 = 2131165656;
		public static int popobeleza_toolbar_makeup_lipstick1 = 2131165657;
		public static int popobeleza_toolbar_makeup_lipstick2 = 2131165658;
		public static int popobeleza_toolbar_makeup_lipstick3 = 2131165659;
		public static int popobeleza_toolbar_makeup_lipstick4 = 2131165660;
		public static int popobeleza_toolbar_makeup_lipstick5 = 2131165661;
		public static int popobeleza_toolbar_makeup_lipstick6 = 2131165662;
		public static int popobeleza_toolbar_makeup_toblend_blush_type1 = 2131165663;
		public static int popobeleza_toolbar_makeup_toblend_blush_type2 = 2131165664;
		public static int popobeleza_toolbar_makeup_toblend_eyes = 2131165665;
		public static int popobeleza_toolbar_makeup_toblend_eyeshadow_type1 = 2131165666;
		public static int popobeleza_toolbar_makeup_toblend_eyeshadow_type2 = 2131165667;
		public static int popobeleza_restart_lbl = 2131165668;
		public static int popobeleza_share_lbl = 2131165669;
		public static int popobeleza_download_lbl = 2131165670;
		public static int popobeleza_image_save_success = 2131165671;
		public static int popobeleza_image_save_error = 2131165672;
		public static int popobeleza_image_save_already = 2131165673;
		public static int popobeleza_finish_bg = 2131165674;
		public static int popobeleza_finish_btn_home = 2131165675;
		public static int popobeleza_finish_btn_restart = 2131165676;
		public static int popobeleza_finish_btn_download = 2131165677;
		public static int popobeleza_finish_btn_share = 2131165678;
		public static int popobeleza_finish_frame = 2131165679;
		public static int popobeleza_share_intent = 2131165680;
		public static int popobeleza_share_intent_file_extension = 2131165681;

		/** ################ POPOTALK ############################## */

		public static int popotalk_music_shiver = 2131165231;
		public static int popotalk_music_turn = 2131165232;
		public static int popotalk_music_leftear = 2131165233;
		public static int popotalk_music_rightear = 2131165234;
		public static int popotalk_music_feet = 2131165235;

		/** ############# GAME: GLOBAL ########################## */

		public static int sound_base_path = 2131165214;
		public static int menu_sound_enter_game = 2131165215;
		public static int menu_sound_exit_game = 2131165216;
		public static int menu_sound_move = 2131165217;
		public static int menu_sound_press = 2131165218;

		public static int popodescida_sound_base_path = 2131165219;
		public static int popodescida_music_background = 2131165220;
		public static int popodescida_sound_bird_hit = 2131165221;
		public static int popodescida_sound_candy_0 = 2131165222;
		public static int popodescida_sound_candy_1 = 2131165223;
		public static int popodescida_sound_candy_2 = 2131165224;
		public static int popodescida_sound_candy_3 = 2131165225;
		public static int popodescida_sound_candy_4 = 2131165226;
		public static int popodescida_sound_candy_5 = 2131165227;
		public static int popodescida_sound_candy_6 = 2131165228;
		public static int popodescida_sound_candy_7 = 2131165229;

		public static int popotalk_sound_base_path = 2131165230;

		public static int popoestilista_sound_base_path = 2131165236;
		public static int popoestilista_sound_bikini = 2131165237;
		public static int popoestilista_sound_clothes_0 = 2131165238;
		public static int popoestilista_sound_clothes_1 = 2131165239;
		public static int popoestilista_sound_clothes_2 = 2131165240;
		public static int popoestilista_sound_shake = 2131165241;

		public static int popobeleza_sound_base_path = 2131165242;
		public static int popobeleza_sound_bg_music = 2131165243;
		public static int popobeleza_sound_blink_1 = 2131165244;
		public static int popobeleza_sound_blink_2 = 2131165245;
		public static int popobeleza_sound_blink_3 = 2131165246;
		public static int popobeleza_sound_ferramenta_maquilhagem_1 = 2131165247;
		public static int popobeleza_sound_ferramenta_maquilhagem_2 = 2131165248;
		public static int popobeleza_sound_ferramenta_maquilhagem_3 = 2131165249;
		public static int popobeleza_sound_ferramenta_maquilhagem_4 = 2131165250;
		public static int popobeleza_sound_ferramenta_maquilhagem_5 = 2131165251;
		public static int popobeleza_sound_ferramenta_maquilhagem_6 = 2131165252;
		public static int popobeleza_sound_ferramenta_maquilhagem_7 = 2131165253;
		public static int popobeleza_sound_ferramenta_maquilhagem_8 = 2131165254;
		public static int popobeleza_sound_ferramenta_maquilhagem_9 = 2131165255;
		public static int popobeleza_sound_ferramenta_maquilhagem_10 = 2131165256;
		public static int popobeleza_sound_ferramenta_maquilhagem_11 = 2131165257;
		public static int popobeleza_sound_ferramenta_maquilhagem_12 = 2131165258;
		public static int popobeleza_sound_ferramenta_maquilhagem_13 = 2131165259;
		public static int popobeleza_sound_ferramenta_maquilhagem_14 = 2131165260;
		public static int popobeleza_sound_ferramenta_maquilhagem_15 = 2131165261;
		public static int popobeleza_sound_ferramenta_maquilhagem_16 = 2131165262;
		public static int popobeleza_sound_ferramenta_maquilhagem_17 = 2131165263;
		public static int popobeleza_sound_ferramenta_maquilhagem_18 = 2131165264;
		public static int popobeleza_sound_ferramenta_maquilhagem_19 = 2131165265;
		public static int popobeleza_sound_ferramenta_maquilhagem_20 = 2131165266;
		public static int popobeleza_sound_ferramenta_maquilhagem_21 = 2131165267;
		public static int popobeleza_sound_ferramenta_maquilhagem_22 = 2131165268;
		public static int popobeleza_sound_ferramenta_maquilhagem_23 = 2131165269;
		public static int popobeleza_sound_labios_1 = 2131165270;
		public static int popobeleza_sound_labios_2 = 2131165271;
		public static int popobeleza_sound_labios_3 = 2131165272;
		public static int popobeleza_music_chuveiro = 2131165273;
		public static int popobeleza_music_pentear_1 = 2131165274;
		public static int popobeleza_music_pentear_2 = 2131165275;
		public static int popobeleza_music_pentear_3 = 2131165276;
		public static int popobeleza_music_pentear_4 = 2131165277;
		public static int popobeleza_music_secador = 2131165278;
		public static int popobeleza_music_tesoura = 2131165279;

		public static int popopuzzle_sound_base_path = 2131165280;
		public static int popopuzzle_sound_pick = 2131165281;
		public static int popopuzzle_sound_placed = 2131165282;
		public static int popopuzzle_sound_completed = 2131165283;

		public static int popoparazzi_sound_base_path = 2131165284;
		public static int popoparazzi_music_countdown = 2131165285;
		public static int popoparazzi_music_countdown_paparazzi = 2131165286;
		public static int popoparazzi_music_countdown_popota = 2131165287;
		public static int popoparazzi_music_ingame = 2131165288;
		public static int popoparazzi_music_menu_global = 2131165289;
		public static int popoparazzi_music_run_1 = 2131165290;
		public static int popoparazzi_music_run_2 = 2131165291;
		public static int popoparazzi_sound_coin = 2131165292;
		public static int popoparazzi_sound_menu_gamelost = 2131165293;
		public static int popoparazzi_sound_menu_gamewon = 2131165294;
		public static int popoparazzi_sound_pic_1 = 2131165295;
		public static int popoparazzi_sound_pic_2 = 2131165296;
		public static int popoparazzi_sound_pic_3 = 2131165297;
		public static int popoparazzi_sound_pic_4 = 2131165298;
		public static int popoparazzi_sound_pic_5 = 2131165299;
		public static int popoparazzi_sound_popota_hit_1 = 2131165300;
		public static int popoparazzi_sound_popota_hit_2 = 2131165301;
		public static int popoparazzi_sound_popota_hit_3 = 2131165302;
		public static int popoparazzi_sound_popota_hit_4 = 2131165303;
		public static int popoparazzi_sound_popota_hit_5 = 2131165304;
		public static int popoparazzi_sound_popota_jump = 2131165305;
		public static int popoparazzi_sound_popota_slide = 2131165306;

		public static int cfg_assets_path = 2131165341;
		public static int cfg_games_assets_path = 2131165342;
		public static int cfg_popobeleza_assets_path = 2131165343;
		public static int cfg_popobeleza_hair_assets_path = 2131165344;
		public static int cfg_popopuzzle_assets_path = 2131165345;
		public static int cfg_popoparazzi_assets_path = 2131165346;
		public static int cfg_popoparazzi_tmx_easy_assets_path = 2131165347;
		public static int cfg_popoparazzi_tmx_medium_assets_path = 2131165348;
		public static int cfg_popoparazzi_tmx_hard_assets_path = 2131165349;
		public static int cfg_popopuzzle_levels_assets_path = 2131165708;

		public static int gfx_scaled_assets_path = 2131165320;
		public static int gfx_base_assets_path = 2131165321;
		public static int gfx_games_assets_path = 2131165322;
		public static int gfx_normal_assets_path = 2131165319;

		public static int gfx_popoparazzi_assets_path = 2131165323;
		public static int gfx_popoparazzi_animations_assets_path = 2131165324;
		public static int gfx_popoparazzi_elements_assets_path = 2131165325;
		public static int gfx_popopuzzle_assets_path = 2131165326;
		public static int gfx_popotalk_assets_path = 2131165327;
		public static int gfx_popobeleza_assets_path = 2131165328;
		public static int gfx_popobeleza_elements_assets_path = 2131165329;
		public static int gfx_popoestilista_assets_path = 2131165330;
		public static int gfx_popodescida_assets_path = 2131165331;

		public static int mfx_assets_path = 2131165332;
		public static int mfx_base_assets_path = 2131165333;
		public static int mfx_games_assets_path = 2131165334;
		public static int mfx_popoparazzi_assets_path = 2131165335;
		public static int mfx_popopuzzle_assets_path = 2131165336;
		public static int mfx_popotalk_assets_path = 2131165337;
		public static int mfx_popobeleza_assets_path = 2131165338;
		public static int mfx_popoestilista_assets_path = 2131165339;
		public static int mfx_popodescida_assets_path = 2131165340;

		/** GLOBAL GAME ELEMENTS */
		public static int collectibles_caption = 2131165543;
		public static int penalization_caption = 2131165544;
		public static int points_caption = 2131165545;

		public static int rgi_invalid_code = 2131165209;
		public static int rgi_error_occured = 2131165210;
		public static int rgi_already_used_code = 2131165211;
		public static int rgi_server_disconnected = 2131165212;

		/** ############################### FACEBOOK ####################### */

		public static int com_facebook_dialogloginactivity_ok_button = 2131165184;
		public static int com_facebook_choose_friends = 2131165199;

		public static int com_facebook_internet_permission_error_message = 2131165203;
		// Messages and errors
		public static int com_facebook_internet_permission_error_title = 2131165202;
		public static int com_facebook_loading = 2131165201;
		public static int com_facebook_logo_content_description = 2131165191;
		public static int com_facebook_nearby = 2131165200;
		public static int com_facebook_picker_done_button_text = 2131165198;

		public static int com_facebook_placepicker_subtitle_catetory_only_format = 2131165196;
		public static int com_facebook_placepicker_subtitle_format = 2131165195;
		public static int com_facebook_placepicker_subtitle_were_here_only_format = 2131165197;

		public static int com_facebook_requesterror_password_changed = 2131165206;
		public static int com_facebook_requesterror_permissions = 2131165208;
		public static int com_facebook_requesterror_reconnect = 2131165207;
		public static int com_facebook_requesterror_relogin = 2131165205;
		public static int com_facebook_requesterror_web_login = 2131165204;

		public static int com_facebook_loginview_cancel_action = 2131165190;
		public static int com_facebook_loginview_log_out_action = 2131165189;
		public static int com_facebook_loginview_log_in_button = 2131165186;
		public static int com_facebook_loginview_log_out_button = 2131165185;
		// Logged in as
		public static int com_facebook_loginview_logged_in_as = 2131165187;
		public static int com_facebook_loginview_logged_in_using_facebook = 2131165188;
		public static int com_facebook_usersettingsfragment_log_in_button = 2131165192;

		// Logged in
		public static int com_facebook_usersettingsfragment_logged_in = 2131165193;

		// No User
		public static int com_facebook_usersettingsfragment_not_logged_in = 2131165194;
	}

	public static final class color
	{
		public static int com_facebook_picker_search_bar_background = 2131099648;
		public static int com_facebook_picker_search_bar_text = 2131099649;
		public static int com_facebook_blue = 2131099650;
		public static int com_facebook_usersettingsfragment_connected_text_color = 2131099651;
		public static int com_facebook_usersettingsfragment_connected_shadow_color = 2131099652;
		public static int com_facebook_usersettingsfragment_not_connected_text_color = 2131099653;
		public static int com_facebook_loginview_text_color = 2131099654;

		/** Global default game colors */
		public static int white = 2131099666;
		public static int graffiti_white = 2131099656;
		public static int graffiti_black = 2131099657;
		public static int graffiti_red = 2131099658;
		public static int graffiti_orange = 2131099659;
		public static int graffiti_yellow = 2131099660;
		public static int graffiti_green = 2131099661;
		public static int graffiti_light_blue = 2131099662;
		public static int graffiti_blue = 2131099663;
		public static int graffiti_pink = 2131099664;
		public static int pink = 2131099655;

		public static int transparent = 2131099665;
	}

	public static final class dimen
	{
		public static int com_facebook_picker_place_image_size = 2131034112;
		public static int com_facebook_picker_divider_width = 2131034113;
		public static int com_facebook_usersettingsfragment_profile_picture_width = 2131034114;
		public static int com_facebook_usersettingsfragment_profile_picture_height = 2131034115;
		public static int com_facebook_loginview_padding_left = 2131034116;
		public static int com_facebook_loginview_padding_right = 2131034117;
		public static int com_facebook_loginview_padding_top = 2131034118;
		public static int com_facebook_loginview_padding_bottom = 2131034119;
		public static int com_facebook_loginview_compound_drawable_padding = 2131034120;
		public static int com_facebook_loginview_text_size = 2131034121;
		public static int com_facebook_profilepictureview_preset_size_small = 2131034122;
		public static int com_facebook_profilepictureview_preset_size_normal = 2131034123;
		public static int com_facebook_profilepictureview_preset_size_large = 2131034124;
	}

	public static final class styleable
	{
		public static final int[] com_facebook_friend_picker_fragment = { R.attr.multi_select };
		public static int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int[] com_facebook_login_view = { R.attr.confirm_logout, R.attr.fetch_user_info, R.attr.login_text, R.attr.logout_text, };
		public static int com_facebook_login_view_confirm_logout = 0;
		public static int com_facebook_login_view_fetch_user_info = 1;
		public static int com_facebook_login_view_login_text = 2;
		public static int com_facebook_login_view_logout_text = 3;
		public static final int[] com_facebook_picker_fragment = { R.attr.show_pictures, R.attr.extra_fields, R.attr.show_title_bar, R.attr.title_text, R.attr.done_button_text, R.attr.title_bar_background, R.attr.done_button_background };
		public static int com_facebook_picker_fragment_done_button_background = 6;
		public static int com_facebook_picker_fragment_done_button_text = 4;
		public static int com_facebook_picker_fragment_extra_fields = 1;
		public static int com_facebook_picker_fragment_show_pictures = 0;
		public static int com_facebook_picker_fragment_show_title_bar = 2;
		public static int com_facebook_picker_fragment_title_bar_background = 5;
		public static int com_facebook_picker_fragment_title_text = 3;
		public static final int[] com_facebook_place_picker_fragment = { R.attr.radius_in_meters, R.attr.results_limit, R.attr.search_text, R.attr.show_search_box };
		public static int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static int com_facebook_place_picker_fragment_results_limit = 1;
		public static int com_facebook_place_picker_fragment_search_text = 2;
		public static int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int[] com_facebook_profile_picture_view = { R.attr.preset_size, R.attr.is_cropped };
		public static int com_facebook_profile_picture_view_is_cropped = 1;
		public static int com_facebook_profile_picture_view_preset_size = 0;

		public static final int[] Font = { R.attr.fontFilename };
		public static int Font_fontFilename = 0;
	}

	public static final class style
	{
		public static int com_facebook_loginview_default_style = 2131230720;
		public static int com_facebook_loginview_silver_style = 2131230721;
		public static int AppTheme = 2131230722;
	}

	public static final class bool
	{
		public static int isTablet = 2131296256;
	}
}
