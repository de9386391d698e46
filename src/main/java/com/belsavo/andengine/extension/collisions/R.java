package com.belsavo.andengine.extension.collisions;

public final class R {
    public static final class attr {
        /**
         *	Specifies that the text should be shown in multi-select mode.
         * <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int multi_select=0x7f010007;
        
        /**
         *	Specifies what the 'Done' button should say in the picker.
         * <p>Must be a string value, using '\\' to escape characters.
         */
        public static int done_button_text=0x7f010004;
        /**
         *	Specifies that the profile picture(s) should be shown.
         * <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int show_pictures=0x7f010000;
        /**
         *	Specifies extra fields to request for the picker.
         */
        public static int extra_fields=0x7f010001;
        /**
         *	Specifies what the title text should be in the picker.
         * <p>Must be a string value, using '\\' to escape characters.
         */
        public static int title_text=0x7f010003;
        /**
         *	Specifies that the title bar should be shown.
         * <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int show_title_bar=0x7f010002;
        /**
         *	Specifies the background of the title bar in the picker.
         */
        public static int title_bar_background=0x7f010005;

        /**
         * Set to a string that will then be used on the login button.
         * <p>
         *     Must be a reference to a string (in the form of "<code>@string/name</code>") or
         *     a string value, using '\\' to escape characters.
         * </p>
         */
        public static int login_text=0x7f01000e;
        /**
         * Set to a string that will then be used on the logout button.
         * <p>
         *     Must be a reference to a string (in the form of "<code>@string/name</code>") or
         *     a string value, using '\\' to escape characters.
         * </p>
         */
        public static int logout_text=0x7f01000f;
        /**
         * Set to a drawable that will be the 'Done' button's background.
         */
        public static int done_button_background=0x7f010006;
        /**
         * Set to {@code true} to enable square cropping of profile pictured. This is
         * normally used in contexts such as a tag view where space is valuable. Note that setting
         * {@code is_cropped} will override {@code preset_size}'s height.
         */
        public static int is_cropped=0x7f010011;
        /**
         *	Specifies what the radius should be around the center location to search within.
         */
        public static int radius_in_meters=0x7f010008;
        /**
         *	Specifies how many results to request.
         */
        public static int results_limit=0x7f010009;
        /**
         *	Specifies what the search text should start as in the picker.
         * <p>Must be a string value, using '\\' to escape characters.
         */
        public static int search_text=0x7f01000a;
        /**
         *	Specifies that the search box should be shown.
         * <p>May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int show_search_box=0x7f01000b;
        /**
         * Set to true to ask for confirmation before logging out.
         * <p>
         *     Must be a boolean or a reference to a boolean (in the form of
         *     "<code>@bool/name</code>")
         * </p>
         */
        public static int confirm_logout=0x7f01000c;
        /**
         * Set to true to fetch basic profile information after login. This will allow name to be
         * shown and the callback to receive a user.
         * <p>
         *     Must be a boolean or a reference to a boolean (in the form of
         *     "<code>@bool/name</code>")
         * </p>
         */
        public static int fetch_user_info=0x7f01000d;

        /**
         * Defines the size of the profile picture (a predefined size - e.g. small - that
         * is most appropriate for the profile picture's presentation).
         * <p>May be an enum value, such as <code>square</code> or <code>small</code>.</p>
         */
        public static int preset_size=0x7f010010;
        /**
         * Name of the font file to use.
         */
		public static int fontFilename = 0x7f010012;
    };

    public static final class styleable {
        public static final int[] com_facebook_picker_fragment={
        	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
         *	Must be a string.
         */
        public static int com_facebook_picker_fragment_done_button_text=4;
        /**
         *	Must be a drawable.
         */
        public static int com_facebook_picker_fragment_done_button_background=6;
        /**
         *	Extra fields to request.
         */
        public static int com_facebook_picker_fragment_extra_fields=1;
        /**
         *	Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int com_facebook_picker_fragment_show_pictures=0;
        /**
         *	Must be a string, using '\\' to escape characters.
         */
        public static int com_facebook_picker_fragment_title_text=3;
        /**
         *	Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int com_facebook_picker_fragment_show_title_bar=2;
        /**
         *	Background of the title bar.
         */
        public static int com_facebook_picker_fragment_title_bar_background=5;
        
        /**
         * <p>This symbol is the offset where the {@link R.attr#fontFilename}
         * attribute's value can be found in the {@link #Font} array.
         */
         public static int Font_fontFilename;
         
         public static final int[] Font = {
		             0x7f010012
		         };

		/**
		* Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
		*/
        public static int com_facebook_login_view_confirm_logout=0;
		/**
		* Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
		*/
        public static int com_facebook_login_view_fetch_user_info=1;
		/**
		* Must be a string.
		*/
        public static int com_facebook_login_view_login_text=2;
		/**
		* Must be a string.
		*/
        public static int com_facebook_login_view_logout_text=3;
        public static final int[] com_facebook_login_view={
        	0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		/**
		* Must be a string, using '\\' to escape characters.
		*/
        public static int com_facebook_place_picker_fragment_search_text=2;
		/**
		* Number of results to request.
		*/
        public static int com_facebook_place_picker_fragment_results_limit=1; 
		/**
		* Search radius.
		*/
        public static int com_facebook_place_picker_fragment_radius_in_meters=0;	
		/**
		* Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
		*/
        public static int com_facebook_place_picker_fragment_show_search_box=3;
        public static final int[] com_facebook_place_picker_fragment={
        	0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};
		
        /**
         * Must be a boolean value.
         */	
        public static int com_facebook_profile_picture_view_is_cropped=1;
        /**
         * Must be an enumeration.
         */
        public static int com_facebook_profile_picture_view_preset_size=0;
        public static final int[] com_facebook_profile_picture_view={
        	0x7f010010, 0x7f010011
		};
        /**
         *	Must be a boolean, such as "<code>true</code>" or "<code>false</code>".
         */
        public static int com_facebook_friend_picker_fragment_multi_select=0;
        
        public static final int[] com_facebook_friend_picker_fragment={
        	0x7f010007
		};
    };
    public static final class drawable {
        public static int btn_backpressed=0x7f020005;
        public static int com_facebook_close=0x7f02001e;
        public static int com_facebook_button_check=0x7f020018;
        public static int com_facebook_button_check_off=0x7f020019;
        public static int com_facebook_button_check_on=0x7f02001a;
        public static int com_facebook_button_blue=0x7f020014;
        public static int com_facebook_button_blue_focused=0x7f020015;
        public static int com_facebook_button_blue_normal=0x7f020016;
        public static int com_facebook_button_blue_pressed=0x7f020017;
        public static int com_facebook_button_grey_focused=0x7f02001b;
        public static int com_facebook_button_grey_normal=0x7f02001c;
        public static int com_facebook_button_grey_pressed=0x7f02001d;
        public static int com_facebook_top_button=0x7f020032;
        public static int com_facebook_loginbutton_silver=0x7f020022;
        public static int com_facebook_list_divider=0x7f020020;
        public static int com_facebook_list_section_header_background=0x7f020021;
        public static int com_facebook_picker_item_background=0x7f020024;
        public static int com_facebook_picker_default_separator_color=0x7f020047;
        public static int com_facebook_picker_top_button=0x7f02002c;
        public static int com_facebook_top_background=0x7f020031;
        public static int com_facebook_usersettingsfragment_background_gradient=0x7f020033;
        public static int com_facebook_inverse_icon=0x7f02001f;
        public static int com_facebook_logo=0x7f020023;
        public static int com_facebook_picker_list_focused=0x7f020025;
        public static int com_facebook_picker_list_longpressed=0x7f020026;
        public static int com_facebook_picker_list_pressed=0x7f020027;
        public static int com_facebook_picker_list_selector=0x7f020028;
        public static int com_facebook_picker_list_selector_background_transition=0x7f020029;
        public static int com_facebook_picker_list_selector_disabled=0x7f02002a;
        public static int com_facebook_picker_magnifier=0x7f02002b;
        public static int com_facebook_place_default_icon=0x7f02002d;
        public static int com_facebook_profile_default_icon=0x7f02002e;
        public static int com_facebook_profile_picture_blank_portrait=0x7f02002f;
        public static int com_facebook_profile_picture_blank_square=0x7f020030;
        public static int back=0x7f020000;
        public static int icon=0x7f020036;
        public static int btn_abrandar=0x7f020003;
        public static int btn_acelerar=0x7f020004;
        public static int btn_continue=0x7f020007;
        public static int btn_continuepressed=0x7f020008;
        public static int btn_facebook=0x7f020009;
        public static int btn_facebookpressed=0x7f02000a;
        public static int btn_help=0x7f02000b;
        public static int btn_helppressed=0x7f02000c;
        public static int btn_home=0x7f02000d;
        public static int btn_ok=0x7f02000f;
        public static int btn_confirm=0x7f020006;
        public static int btn_play_large=0x7f020011;
        public static int btn_play_medium=0x7f020012;
        public static int btn_playpressed_large=0x7f020013;
        public static int popodescida=0x7f020037;
        public static int popodescida_background=0x7f020038;
        public static int popoestilisita_info_01=0x7f020044;
        public static int popoestilisita_info_02=0x7f020045;
        public static int popodescida_btn_play=0x7f020039;
        public static int popodescida_play_again=0x7f02003f;
        public static int popodescida_partilhar=0x7f02003e;
        public static int btn_homepressed=0x7f02000e;
        public static int btn_ok_remote=0x7f020010;
        public static int popodescida_em_ligacao=0x7f02003a;
        public static int popodescida_info_image01=0x7f02003b;
        public static int popodescida_info_image02=0x7f02003c;
        public static int popodescida_info_image03=0x7f02003d;
        public static int popodescida_pontuacao=0x7f020040;
        public static int background_comando=0x7f020001;
        public static int popodescida_turndevice=0x7f020043;
        public static int ic_launcher=0x7f020035;
        public static int ic_action_search=0x7f020034;
        public static int popodescida_registrationlayer_text=0x7f020041;
        public static int popodescida_textview_bg=0x7f020042;
        public static int background_result=0x7f020002;
        public static int transparent_pixel=0x7f020046;
    }

    public static final class layout {
        public static int com_facebook_friendpickerfragment=0x7f030000;
        public static int com_facebook_login_activity_layout=0x7f030001;
        public static int com_facebook_picker_activity_circle_row=0x7f030002;
        public static int com_facebook_picker_checkbox=0x7f030003;
        public static int com_facebook_picker_image=0x7f030004;
        public static int com_facebook_picker_list_row=0x7f030005;
        public static int com_facebook_picker_list_section_header=0x7f030006;
        public static int com_facebook_picker_search_box=0x7f030007;
        public static int com_facebook_picker_title_bar=0x7f030008;
        public static int com_facebook_picker_title_bar_stub=0x7f030009;
        public static int com_facebook_placepickerfragment=0x7f03000a;
        public static int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static int com_facebook_search_bar_layout=0x7f03000c;
        public static int com_facebook_usersettingsfragment=0x7f03000d;
        public static int popodescida_remote_game_layout=0x7f03000e;
        public static int popodescida_remote_registration_layout=0x7f03000f;
    }

    public static final class color {
        public static int com_facebook_blue=0x7f060002;
        public static int com_facebook_picker_search_bar_background=0x7f060000;
        public static int com_facebook_picker_search_bar_text=0x7f060001;
        public static int com_facebook_usersettingsfragment_connected_shadow_color=0x7f060004;
        public static int com_facebook_usersettingsfragment_connected_text_color=0x7f060003;
        public static int com_facebook_usersettingsfragment_not_connected_text_color=0x7f060005;
        public static int com_facebook_loginview_text_color=0x7f060006;
        public static int graffiti_black = 0x7f060009;
        public static int graffiti_white = 0x7f060008;  
        public static int graffiti_red = 0x7f06000a;
        public static int graffiti_orange = 0x7f06000b;
        public static int graffiti_yellow = 0x7f06000c;
        public static int graffiti_green = 0x7f06000d;
        public static int graffiti_light_blue = 0x7f06000e;
        public static int graffiti_blue = 0x7f06000f;
        public static int graffiti_pink = 0x7f060010;
        public static int pink = 0x7f060007;
        public static int transparent = 0x7f060011;
        public static int white = 0x7f060012;
       
    }

    public static final class dimen {
        public static int com_facebook_usersettingsfragment_profile_picture_width=0x7f050002;
        public static int com_facebook_usersettingsfragment_profile_picture_height=0x7f050003;
        public static int com_facebook_picker_place_image_size=0x7f050000;
        public static int com_facebook_picker_divider_width=0x7f050001;
        public static int com_facebook_loginview_padding_left=0x7f050004;
        public static int com_facebook_loginview_padding_right=0x7f050005;
        public static int com_facebook_loginview_padding_top=0x7f050006;
        public static int com_facebook_loginview_padding_bottom=0x7f050007;
        public static int com_facebook_loginview_compound_drawable_padding=0x7f050008;
        public static int com_facebook_loginview_text_size=0x7f050009;
        public static int com_facebook_profilepictureview_preset_size_small=0x7f05000a;
        public static int com_facebook_profilepictureview_preset_size_normal=0x7f05000b;
        public static int com_facebook_profilepictureview_preset_size_large=0x7f05000c;
    }

    public static final class bool {
        public static int isTablet=0x7f090000;
    }

    public static final class style {
        public static int com_facebook_loginview_default_style=0x7f080000;
        public static int com_facebook_loginview_silver_style=0x7f080001;
        public static int AppTheme=0x7f080002;
    }

    public static final class id {
        public static int back_image_button=0x7f040025;
        public static int collectibles_caption_text_view=0x7f04001f;
        public static int collectibles_text_view=0x7f040020;
        public static int com_facebook_login_activity_progress_bar=0x7f040005;
        public static int com_facebook_picker_activity_circle=0x7f040004;
        public static int com_facebook_picker_checkbox=0x7f040007;
        public static int com_facebook_picker_checkbox_stub=0x7f04000b;
        public static int com_facebook_picker_divider=0x7f04000f;
        public static int com_facebook_picker_done_button=0x7f04000e;
        public static int com_facebook_picker_image=0x7f040008;
        public static int com_facebook_picker_list_section_header=0x7f04000c;
        public static int com_facebook_picker_list_view=0x7f040003;
        public static int com_facebook_picker_profile_pic_stub=0x7f040009;
        public static int com_facebook_picker_row_activity_circle=0x7f040006;
        public static int com_facebook_picker_search_text=0x7f040014;
        public static int com_facebook_picker_title=0x7f04000a;
        public static int com_facebook_picker_title_bar=0x7f040011;
        public static int com_facebook_picker_title_bar_stub=0x7f040010;
        public static int com_facebook_picker_top_bar=0x7f04000d;
        public static int com_facebook_search_bar_view=0x7f040013;
        public static int picker_subtitle=0x7f040012;
        public static int com_facebook_usersettingsfragment_login_button=0x7f040017;
        public static int com_facebook_usersettingsfragment_logo_image=0x7f040015;
        public static int com_facebook_usersettingsfragment_profile_name=0x7f040016;
        public static int play_again_button=0x7f04001d;
        public static int results_caption_image_view=0x7f04001c;
        public static int results_panel=0x7f04001b;
        public static int share_button=0x7f04001e;
        public static int aButton=0x7f040019;
        public static int bButton=0x7f04001a;
        public static int controls_panel=0x7f040018;
        public static int input_layout=0x7f040027;
        public static int penalization_caption_text_view=0x7f040021;
        public static int penalizations_text_view=0x7f040022;
        public static int points_caption_text_view=0x7f040023;
        public static int points_text_view=0x7f040024;
        public static int start_game_RelativeLayout=0x7f040026;
        public static int popodescida_registrationlayer_text_image=0x7f040028;
        public static int video_wall_registration_player_name_edit_text=0x7f040029;
        public static int video_wall_registration_code_edit_text=0x7f04002a;
        public static int video_wall_registration_connect_button=0x7f04002b;
        public static int video_wall_registration_progressbar=0x7f04002c;
        public static int video_wall_registration_start_game_button=0x7f04002d;
        public static int small=0x7f040000;
        public static int normal=0x7f040001;
        public static int large=0x7f040002;
    }

    public static final class string {
        // SPLASH
        public static int splash_loading_lbl = 0x7f0700a7;
        public static int app_name = 0x7f07001d;
        public static int app_name_folder = 0x7f07007b;
        public static int popofun_temp_folder = 0x7f07007c;
        public static int splash_bg = 0x7f0700a6;
        public static int splash_font = 0x7f0700a8;
        public static int main_background = 0x7f0700a9;
        public static int menu_texturepack = 0x7f0700aa;
        public static int menu_landscape_texturepack = 0x7f0700ab;
        public static int global_portrait_menu_bar = 0x7f0700ac;
        public static int global_portrait_menu_btn_open = 0x7f0700ad;
        public static int global_portrait_menu_btn_close = 0x7f0700ae;
        public static int global_portrait_menu_btn_share = 0x7f0700af;
        public static int global_portrait_menu_btn_share_big = 0x7f0700b0;
        public static int global_portrait_menu_bottom = 0x7f0700b1;
        public static int global_portrait_menu_bottom_lbl = 0x7f0700b2;
        public static int global_portrait_menu_btn_popobeleza = 0x7f0700b3;
        public static int global_portrait_menu_btn_popodescida = 0x7f0700b4;
        public static int global_portrait_menu_btn_popoestilista = 0x7f0700b5;
        public static int global_portrait_menu_btn_popoparazzi = 0x7f0700b6;
        public static int global_portrait_menu_btn_popopuzzle = 0x7f0700b7;
        public static int global_portrait_menu_btn_popotalk = 0x7f0700b8;
        public static int global_landscape_menu_bar = 0x7f0700b9;
        public static int global_landscape_menu_btn_open = 0x7f0700ba;
        public static int global_landscape_menu_btn_close = 0x7f0700bb;
        public static int global_landscape_menu_btn_share = 0x7f0700bc;
        public static int global_landscape_menu_btn_share_big = 0x7f0700bd;
        public static int global_landscape_menu_bottom = 0x7f0700be;
        public static int global_landscape_menu_bottom_lbl = 0x7f0700bf;
        public static int global_landscape_menu_btn_popobeleza = 0x7f0700c0;
        public static int global_landscape_menu_btn_popodescida = 0x7f0700c1;
        public static int global_landscape_menu_btn_popoestilista = 0x7f0700c2;
        public static int global_landscape_menu_btn_popoparazzi = 0x7f0700c3;
        public static int global_landscape_menu_btn_popopuzzle = 0x7f0700c4;
        public static int global_landscape_menu_btn_popotalk = 0x7f0700c5;
        public static int menu_btn_play = 0x7f0700c6;
        public static int menu_btn_share = 0x7f0700c7;
        public static int menu_navigation_bullet = 0x7f0700c8;
        public static int menu_texturepack_games1 = 0x7f0700c9;
        public static int menu_texturepack_games2 = 0x7f0700ca;
        public static int menu_texturepack_games3 = 0x7f0700cb;
        public static int menu_game_popoparazzi = 0x7f0700cc;
        public static int menu_game_popopuzzle = 0x7f0700cd;
        public static int menu_game_popotalk = 0x7f0700ce;
        public static int menu_game_popobeleza = 0x7f0700cf;
        public static int menu_game_popoestilista = 0x7f0700d0;
        public static int menu_game_popodescida = 0x7f0700d1;
        public static int menu_mfx_switch_popota = 0x7f0700d4;
        public static int help_lbl = 0x7f0700d3;
        public static int help_btn_back = 0x7f0700d2;
        public static int HelveticaNeueLTProCn_26_WHITE = 0x7f0700d5;
        public static int HelveticaNeueLTProCn_32_WHITE = 0x7f0700d6;
        public static int HelveticaNeueLTProCn_46_WHITE = 0x7f0700d7;
        public static int HelveticaNeueLTProCn_120_WHITE = 0x7f0700dc;
        public static int HelveticaNeueLTProCn_32_F55291 = 0x7f0700d8;
        public static int HelveticaNeueLTProCn_38_787878 = 0x7f0700d9;
        public static int HelveticaNeueLTProCn_42_787878 = 0x7f0700da;
        public static int HelveticaNeueLTProCn_42_FD7AA6 = 0x7f0700db;
        public static int penalization_caption = 0x7f070168;
        public static int points_caption = 0x7f070169;
        public static int collectibles_caption = 0x7f070167;
        public static int facebook_share_completed=0x7f070080;
        public static int facebook_share_error=0x7f070081;
        public static int facebook_share_no_internet=0x7f07007f;
        public static int facebook_share_image=0x7f07007e;
        public static int facebook_share_cancel=0x7f070082;
        public static int facebook_share_popopuzzle_link = 0x7f07020f;
        public static int facebook_share_popopuzzle_image = 0x7f07020e;
        public static int facebook_share_popopuzzle_inicio_name = 0x7f070210;
        public static int facebook_share_popopuzzle_inicio_message = 0x7f070212;
        public static int popodescida_splash_title = 0x7f07012f;
       
    
        /*
         * SOUND
         */
        public static int sound_base_path = 0x7f07001e;
        // POPOTALK
        public static int popotalk_sound_base_path = 0x7f07002e;
        public static int popotalk_music_shiver = 0x7f07002f;
        public static int popotalk_music_turn = 0x7f070030;
        public static int popotalk_music_rightear = 0x7f070032;
        public static int popotalk_music_leftear = 0x7f070031;
        public static int popotalk_music_feet = 0x7f070033;
        // POPOESTILISTA
        public static int popoestilista_sound_base_path = 0x7f070034;
        public static int popoestilista_sound_shake = 0x7f070039;
        public static int popoestilista_sound_clothes_0 = 0x7f070036;
        public static int popoestilista_sound_clothes_1 = 0x7f070037;
        public static int popoestilista_sound_clothes_2 = 0x7f070038;
        public static int popoestilista_sound_bikini = 0x7f070035;
        // POPOPUZZLE
        public static int popopuzzle_sound_base_path = 0x7f070060;
        public static int popopuzzle_sound_pick = 0x7f070061;
        public static int popopuzzle_sound_placed = 0x7f070062;
        public static int popopuzzle_sound_completed = 0x7f070063;
        //POPOPARAZZI
        public static int popoparazzi_sound_base_path = 0x7f070064;
        public static int popoparazzi_music_countdown = 0x7f070065;
        public static int popoparazzi_music_countdown_paparazzi = 0x7f070066;
        public static int popoparazzi_music_countdown_popota = 0x7f070067;
        public static int popoparazzi_music_ingame = 0x7f070068;
        public static int popoparazzi_music_menu_global = 0x7f070069;
        public static int popoparazzi_music_run_1 = 0x7f07006a;
        public static int popoparazzi_music_run_2 = 0x7f07006b;
        public static int popoparazzi_sound_coin = 0x7f07006c;
        public static int popoparazzi_sound_menu_gamelost = 0x7f07006d;
        public static int popoparazzi_sound_menu_gamewon = 0x7f07006e;
        public static int popoparazzi_sound_pic_1 = 0x7f07006f;
        public static int popoparazzi_sound_pic_2 = 0x7f070070;
        public static int popoparazzi_sound_pic_3 = 0x7f070071;
        public static int popoparazzi_sound_pic_4 = 0x7f070072;
        public static int popoparazzi_sound_pic_5 = 0x7f070073;
        public static int popoparazzi_sound_popota_hit_1 = 0x7f070074;
        public static int popoparazzi_sound_popota_hit_2 = 0x7f070075;
        public static int popoparazzi_sound_popota_hit_3 = 0x7f070076;
        public static int popoparazzi_sound_popota_hit_4 = 0x7f070077;
        public static int popoparazzi_sound_popota_hit_5 = 0x7f070078;
        public static int popoparazzi_sound_popota_jump = 0x7f070079;
        public static int popoparazzi_sound_popota_slide = 0x7f07007a;
        // POPOBELEZA
        public static int popobeleza_sound_base_path = 0x7f07003a;
        public static int popobeleza_sound_bg_music = 0x7f07003b;
        public static int popobeleza_sound_blink_1 = 0x7f07003c;
        public static int popobeleza_sound_blink_2 = 0x7f07003d;
        public static int popobeleza_sound_blink_3 = 0x7f07003e;
        public static int popobeleza_sound_ferramenta_maquilhagem_1 = 0x7f07003f;
        public static int popobeleza_sound_ferramenta_maquilhagem_2 = 0x7f070040;
        public static int popobeleza_sound_ferramenta_maquilhagem_3 = 0x7f070041;
        public static int popobeleza_sound_ferramenta_maquilhagem_4 = 0x7f070042;
        public static int popobeleza_sound_ferramenta_maquilhagem_5 = 0x7f070043;
        public static int popobeleza_sound_ferramenta_maquilhagem_6 = 0x7f070044;
        public static int popobeleza_sound_ferramenta_maquilhagem_7 = 0x7f070045;
        public static int popobeleza_sound_ferramenta_maquilhagem_8 = 0x7f070046;
        public static int popobeleza_sound_ferramenta_maquilhagem_9 = 0x7f070047;
        public static int popobeleza_sound_ferramenta_maquilhagem_10 = 0x7f070048;
        public static int popobeleza_sound_ferramenta_maquilhagem_11 = 0x7f070049;
        public static int popobeleza_sound_ferramenta_maquilhagem_12 = 0x7f07004a;
        public static int popobeleza_sound_ferramenta_maquilhagem_13 = 0x7f07004b;
        public static int popobeleza_sound_ferramenta_maquilhagem_14 = 0x7f07004c;
        public static int popobeleza_sound_ferramenta_maquilhagem_15 = 0x7f07004d;
        public static int popobeleza_sound_ferramenta_maquilhagem_16 = 0x7f07004e;
        public static int popobeleza_sound_ferramenta_maquilhagem_17 = 0x7f07004f;
        public static int popobeleza_sound_ferramenta_maquilhagem_18 = 0x7f070050;
        public static int popobeleza_sound_ferramenta_maquilhagem_19 = 0x7f070051;
        public static int popobeleza_sound_ferramenta_maquilhagem_20 = 0x7f070052;
        public static int popobeleza_sound_ferramenta_maquilhagem_21 = 0x7f070053;
        public static int popobeleza_sound_ferramenta_maquilhagem_22 = 0x7f070054;
        public static int popobeleza_sound_ferramenta_maquilhagem_23 = 0x7f070055;
        public static int popobeleza_sound_labios_1 = 0x7f070056;
        public static int popobeleza_sound_labios_2 = 0x7f070057;
        public static int popobeleza_sound_labios_3 = 0x7f070058;
        public static int popobeleza_music_chuveiro = 0x7f070059;
        public static int popobeleza_music_pentear_1 = 0x7f07005a;
        public static int popobeleza_music_pentear_2 = 0x7f07005b;
        public static int popobeleza_music_pentear_3 = 0x7f07005c;
        public static int popobeleza_music_pentear_4 = 0x7f07005d;
        public static int popobeleza_music_secador = 0x7f07005e;
        public static int popobeleza_music_tesoura = 0x7f07005f;
        
        public static int menu_sound_enter_game = 0x7f07001f;
        public static int menu_sound_exit_game = 0x7f070020;
        public static int menu_sound_move = 0x7f070021;
        public static int menu_sound_press = 0x7f070022;
        
        //POPODESICIDA
        public static int popodescida_sound_base_path = 0x7f070023;
        public static int popodescida_sound_bird_hit = 0x7f070025;
        public static int popodescida_sound_candy_0 = 0x7f070026;
        public static int popodescida_sound_candy_1 = 0x7f070027;
        public static int popodescida_sound_candy_2 = 0x7f070028;
        public static int popodescida_sound_candy_3 = 0x7f070029;
        public static int popodescida_sound_candy_4 = 0x7f07002a;
        public static int popodescida_sound_candy_5 = 0x7f07002b;
        public static int popodescida_sound_candy_6 = 0x7f07002c;
        public static int popodescida_sound_candy_7 = 0x7f07002d;
        
        /*
        ****POPODESCIDA MUSIC****
        */
        public static int popodescida_music_background = 0x7f070024;
        
        /* 
        ****ASSETS PATHS*****
        */
        
        public static int cfg_assets_path = 0x7f07009d;
        public static int cfg_games_assets_path = 0x7f07009e;
        public static int cfg_popobeleza_assets_path = 0x7f07009f;
        public static int cfg_popobeleza_hair_assets_path = 0x7f0700a0;
        public static int cfg_popopuzzle_assets_path = 0x7f0700a1;
        public static int cfg_popopuzzle_levels_assets_path = 0x7f07020c;
        public static int cfg_popoparazzi_assets_path = 0x7f0700a2;
        public static int cfg_popoparazzi_tmx_easy_assets_path = 0x7f0700a3;
        public static int cfg_popoparazzi_tmx_medium_assets_path = 0x7f0700a4;
        public static int cfg_popoparazzi_tmx_hard_assets_path = 0x7f0700a5;
        
       public static int popodescida_remote_hello= 0x7f07014d;
       public static int popodescida_remote_codigo= 0x7f070157;
       public static int popodescida_remote_copy= 0x7f070156;
       public static int popodescida_remote_nomejogador= 0x7f070155;
       public static int popodescida_remote_start_playing= 0x7f070163;
       public static int popodescida_remote_try_later= 0x7f070159;
       public static int popodesicda_remote_error_copy= 0x7f070158;
       public static int popodescida_remote_connecting= 0x7f07015a;
       public static int popodescida_remote_gps_error= 0x7f07015b;
       public static int popodescida_remote_gps_notice= 0x7f07015c;
       public static int popodescida_remote_not_available= 0x7f07015d;
       public static int popodescida_remote_game_location_copy= 0x7f07015e;
       public static int popodescida_remote_error_try_again= 0x7f07015f;
       public static int popodescida_remote_try_again_suffix= 0x7f070161;
       public static int popodescida_remote_connection_ended= 0x7f070160;
       public static int popodescida_remote_locked_screen_start= 0x7f070162;
       public static int popodescida_remote_incomplete_data= 0x7f070164;
       public static int popodescida_remote_missing_player_name= 0x7f070165;
       public static int popodescida_remote_missing_code= 0x7f070166;
       
       public static int com_facebook_loginview_cancel_action=0x7f070006;
       public static int com_facebook_loginview_log_out_action=0x7f070005;
       public static int com_facebook_loginview_logged_in_as=0x7f070003;
       public static int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
       public static int com_facebook_loginview_log_out_button=0x7f070001;
       public static int com_facebook_loginview_log_in_button=0x7f070002;

      	// Image used for the logo for the default LoginView
       public static int com_facebook_logo_content_description=0x7f070007;

        public static int com_facebook_dialogloginactivity_ok_button=0x7f070000;

        // UsersettingsFragment strings
        public static int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;

        public static int com_facebook_choose_friends=0x7f07000f;
        public static int com_facebook_picker_done_button_text=0x7f07000e;
        public static int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static int com_facebook_nearby=0x7f070010;
        // loading string used when the Facebook pickers initially load.
        public static int com_facebook_loading=0x7f070011;
        public static int com_facebook_internet_permission_error_title=0x7f070012;
        public static int com_facebook_internet_permission_error_message=0x7f070013;
        public static int com_facebook_requesterror_web_login=0x7f070014;
        public static int com_facebook_requesterror_relogin=0x7f070015;
        public static int com_facebook_requesterror_password_changed=0x7f070016;
        public static int com_facebook_requesterror_reconnect=0x7f070017;
        public static int com_facebook_requesterror_permissions=0x7f070018;
		
        // RGI errors
        public static int rgi_invalid_code = 0x7f070019;
        public static int rgi_error_occured = 0x7f07001a;
        public static int rgi_already_used_code = 0x7f07001b;
        public static int rgi_server_disconnected = 0x7f07001c;
       
        /*
         * POPOPUZZLE
         */
        public static int popopuzzle_texturepack = 0x7f0701f8;
        public static int popopuzzle_splash_texturepack = 0x7f0701f7;
        public static int popopuzzle_splash_bg = 0x7f070202;
        public static int popopuzzle_splash_btn_start = 0x7f070203;
        public static int popopuzzle_splash_start_lbl = 0x7f070204;
        public static int popopuzzle_splash_title = 0x7f070201;
        public static int popopuzzle_btn_back = 0x7f0701fc;
        public static int popopuzzle_btn_home = 0x7f0701fb;
        public static int popopuzzle_btn_share = 0x7f0701fd;
        public static int popopuzzle_btn_restart = 0x7f0701fe;
        public static int popopuzzle_btn_help = 0x7f0701ff;
        public static int popopuzzle_btn_help_small = 0x7f070200;
        
        public static int popopuzzle_help_bg = 0x7f070205;
        public static int popopuzzle_help_step1 = 0x7f070206;
        public static int popopuzzle_help_step1_lbl = 0x7f070207;
        public static int popopuzzle_help_step2 = 0x7f070208;
        public static int popopuzzle_help_step2_lbl = 0x7f070209;
        public static int popopuzzle_help_step3 = 0x7f07020a;
        public static int popopuzzle_help_step3_lbl = 0x7f07020b;
        
        public static int popopuzzle_final_bg = 0x7f07020d;
        
        public static int popopuzzle_facebook_inicio_description = 0x7f070211;
        
        public static int popopuzzle_levels_path = 0x7f0701f9;
        public static int popopuzzle_levelX_path = 0x7f0701fa;
        
        /*
         * POPOESTILISTA
         */
        public static int popoestilista_texturepack = 0x7f0700f8;
        public static int popoestilista_splash_texturepack = 0x7f0700f7;
        public static int popoestilista_styles1_texturepack = 0x7f0700f9;
        public static int popoestilista_styles2_texturepack = 0x7f0700fa;
        public static int popoestilista_styles3_texturepack = 0x7f0700fb;
        public static int popoestilista_styles4_texturepack = 0x7f0700fc;
        public static int popoestilista_splash_bg = 0x7f0700fe;
        public static int popoestilista_splash_btn_start = 0x7f0700ff;
        public static int popoestilista_splash_start_lbl = 0x7f070100;
        public static int popoestilista_splash_title = 0x7f0700fd;
        public static int popoestilista_btn_home = 0x7f070102;
        public static int popoestilista_btn_share = 0x7f070103;
        public static int popoestilista_btn_help = 0x7f070104;
        public static int popoestilista_bg = 0x7f070101;
        
        public static int popoestilista_naked = 0x7f07010a;
        public static int popoestilista_dress1 = 0x7f07010b;
        public static int popoestilista_dress2 = 0x7f07010c;
        public static int popoestilista_dress3 = 0x7f07010d;
        public static int popoestilista_dress4 = 0x7f07010e;
        public static int popoestilista_dress5 = 0x7f07010f;
        public static int popoestilista_dress6 = 0x7f070110;
        public static int popoestilista_dress7 = 0x7f070111;
        public static int popoestilista_dress8 = 0x7f070112;
        public static int popoestilista_dress9 = 0x7f070113;
        public static int popoestilista_dress10 = 0x7f070114;
        public static int popoestilista_dress11 = 0x7f070115;
        public static int popoestilista_dress12 = 0x7f070116;
        public static int popoestilista_dress13 = 0x7f070117;
        public static int popoestilista_dress14 = 0x7f070118;
        public static int popoestilista_dress15 = 0x7f070119;
        public static int popoestilista_dress16 = 0x7f07011a;
        public static int popoestilista_dress17 = 0x7f07011b;
        public static int popoestilista_dress18 = 0x7f07011c;
        
        public static int popoestilista_help_bg = 0x7f070105;
        public static int popoestilista_help_step1 = 0x7f070106;
        public static int popoestilista_help_step1_lbl = 0x7f070107;
        public static int popoestilista_help_step2 = 0x7f070108;
        public static int popoestilista_help_step2_lbl = 0x7f070109;
        
        /*
         * POPOTALK
         */
        public static int popotalk_texturepack = 0x7f0700e6;
        public static int popotalk_splash_texturepack = 0x7f0700e5;
        public static int popotalk_bg = 0x7f0700ea;
        public static int popotalk_btn_home = 0x7f0700eb;
        public static int popotalk_btn_mute = 0x7f0700ec;
        public static int popotalk_btn_unmute = 0x7f0700ed;
        public static int popotalk_btn_help = 0x7f0700ee;
        public static int popotalk_help_step1 = 0x7f0700ef;
        public static int popotalk_help_step1_lbl = 0x7f0700f0;
        public static int popotalk_help_step2 = 0x7f0700f1;
        public static int popotalk_help_step2_lbl = 0x7f0700f2;
        public static int popotalk_help_step3 = 0x7f0700f3;
        public static int popotalk_help_step3_lbl = 0x7f0700f4;
        public static int popotalk_help_step4 = 0x7f0700f5;
        public static int popotalk_help_step4_lbl = 0x7f0700f6;
        public static int popotalk_splash_title = 0x7f0700e7;
        public static int popotalk_splash_bg = 0x7f0700e8;
        public static int popotalk_splash_popota = 0x7f0700e9;
        // Animations
        public static int popotalk_anim_feet = 0x7f0700dd;
        public static int popotalk_anim_leftear = 0x7f0700de;
        public static int popotalk_anim_rightear = 0x7f0700df;
        public static int popotalk_anim_shiver = 0x7f0700e0;
        public static int popotalk_anim_turn = 0x7f0700e1;
        public static int popotalk_anim_listen = 0x7f0700e2;
        public static int popotalk_anim_talk = 0x7f0700e3;
        public static int popotalk_anim_talkend = 0x7f0700e4;
        
        /*
         * POPOPARAZZI
         */
        public static int popoparazzi_game_title = 0x7f070213;
        public static int popoparazzi_btn_back = 0x7f070214;
        public static int popoparazzi_splash_texturepack = 0x7f070215;
        public static int popoparazzi_ingame_texturepack = 0x7f070230;
        public static int popoparazzi_menu_finish_texturepack = 0x7f07027b;
        public static int popoparazzi_splash_bg = 0x7f070216;
        public static int popoparazzi_splash_lbl = 0x7f070217;
        public static int popoparazzi_splash_btn_play = 0x7f070218;
        public static int popoparazzi_splash_btn_help = 0x7f070219;
        public static int popoparazzi_splash_btn_home = 0x7f07021a;
        public static int popoparazzi_menus_hls_texturepack = 0x7f07021b;
        public static int popoparazzi_menu_help_title = 0x7f07021d;
        public static int popoparazzi_menu_help_step1 = 0x7f07021e;
        public static int popoparazzi_menu_help_step1_lbl = 0x7f07021f;
        public static int popoparazzi_menu_help_step2 = 0x7f070220;
        public static int popoparazzi_menu_help_step2_lbl = 0x7f070221;
        public static int popoparazzi_menu_help_step3 = 0x7f070222;
        public static int popoparazzi_menu_help_step3_lbl = 0x7f070223;
        public static int popoparazzi_menu_help_step4 = 0x7f070224;
        public static int popoparazzi_menu_help_step4_lbl = 0x7f070225;
        public static int popoparazzi_menu_help_bg = 0x7f07021c;
        

        public static int popoparazzi_menu_level_title = 0x7f070227;
        public static int popoparazzi_menu_level_btn_easy = 0x7f070228;
        public static int popoparazzi_menu_level_btn_medium = 0x7f070229;
        public static int popoparazzi_menu_level_btn_hard = 0x7f07022a;
        public static int popoparazzi_menu_level_bg = 0x7f070226;
        
        public static int popoparazzi_menu_start_title = 0x7f07022b;
        public static int popoparazzi_menu_start_setp1 = 0x7f07022c;
        public static int popoparazzi_menu_start_setp2 = 0x7f07022d;
        public static int popoparazzi_menu_start_setp3 = 0x7f07022e;
        public static int popoparazzi_menu_start_btn_start = 0x7f07022f;
        
        public static int popoparazzi_ingame_countdown = 0x7f070231;
        public static int popoparazzi_ingame_timer = 0x7f070232;
        public static int popoparazzi_ingame_timer_lbl = 0x7f070233;
        public static int popoparazzi_ingame_lives = 0x7f070234;
        public static int popoparazzi_ingame_score = 0x7f070235;
        public static int popoparazzi_ingame_pics = 0x7f070236;
        public static int popoparazzi_ingame_paparazzis = 0x7f070237;
        public static int popoparazzi_ingame_paparazzis_smoke = 0x7f070238;
        
        public static int popoparazzi_element_coin5 = 0x7f07026f;
        public static int popoparazzi_element_coin10 = 0x7f070270;
        public static int popoparazzi_element_coin15 = 0x7f070271;
        public static int popoparazzi_element_coin_stars = 0x7f070272;
        public static int popoparazzi_element_coin5_value = 0x7f070273;
        public static int popoparazzi_element_coin10_value = 0x7f070274;
        public static int popoparazzi_element_coin15_value = 0x7f070275;
        
        // finish
        public static int popoparazzi_menus_gover_texturepack = 0x7f070276;
        public static int popoparazzi_menus_gover_over_bg = 0x7f070279;
        public static int popoparazzi_menus_gover_finish_bg = 0x7f07027a;
        public static int popoparazzi_menus_gover_btn_score = 0x7f070277;
        public static int popoparazzi_menus_gover_btn_restart = 0x7f070278;
        
        public static int popoparazzi_menu_finish_bg = 0x7f07027c;
        public static int popoparazzi_menu_finish_bg_jewls = 0x7f07027d;
        public static int popoparazzi_menu_finish_bg_pic = 0x7f07027e;
        public static int popoparazzi_menu_finish_bg_time = 0x7f07027f;
        public static int popoparazzi_menu_finish_bg_score = 0x7f070280;
        public static int popoparazzi_menu_finish_btn_restart = 0x7f070281;
        public static int popoparazzi_menu_finish_btn_share = 0x7f070282;
        
        // animations
        public static int popoparazzi_animation_bangtowall_texturepack = 0x7f070239;
        public static int popoparazzi_animation_falltofloor_texturepack = 0x7f07023a;
        public static int popoparazzi_animation_jump_texturepack = 0x7f07023b;
        public static int popoparazzi_animation_lookback_texturepack = 0x7f07023c;
        public static int popoparazzi_animation_running_texturepack = 0x7f07023d;
        public static int popoparazzi_animation_slide_texturepack = 0x7f07023e;
        public static int popoparazzi_animation_steady_texturepack = 0x7f07023f;
        public static int popoparazzi_animation_paparazzi_tree_texturepack = 0x7f070240;
        public static int popoparazzi_animation_paparazzi_texturepack = 0x7f070241;
        public static int popoparazzi_animation_bangtowall = 0x7f070242;
        public static int popoparazzi_animation_falltofloor = 0x7f070243;
        public static int popoparazzi_animation_jump = 0x7f070244;
        public static int popoparazzi_animation_lookback = 0x7f070245;
        public static int popoparazzi_animation_running = 0x7f070246;
        public static int popoparazzi_animation_slide = 0x7f070247;
        public static int popoparazzi_animation_steady = 0x7f070248;
        public static int popoparazzi_animation_paparazzi_tree = 0x7f070249;
        public static int popoparazzi_animation_paparazzi = 0x7f07024a;
        
        /***** ELEMENTS ****/
        
        // background
        public static int popoparazzi_element_background1_texturepack = 0x7f07024b;
        public static int popoparazzi_element_background2_texturepack = 0x7f07024c;
        public static int popoparazzi_element_background3_texturepack = 0x7f07024d;
        public static int popoparazzi_element_background4_texturepack = 0x7f07024e;
        public static int popoparazzi_element_background5_texturepack = 0x7f07024f;
        public static int popoparazzi_element_background6_texturepack = 0x7f070250;
        public static int popoparazzi_element_background7_texturepack = 0x7f070251;
        public static int popoparazzi_element_background8_texturepack = 0x7f070252;
        
        public static int popoparazzi_element_background_ceu1 = 0x7f070253;
        public static int popoparazzi_element_background_ceu2 = 0x7f070254;
        public static int popoparazzi_element_background_ceu3 = 0x7f070255;
        public static int popoparazzi_element_background_ceu4 = 0x7f070256;
        public static int popoparazzi_element_background_ceu5 = 0x7f070257;
        public static int popoparazzi_element_background_skyline1 = 0x7f070258;
        public static int popoparazzi_element_background_skyline2 = 0x7f070259;
        public static int popoparazzi_element_background_skyline3 = 0x7f07025a;
        
        public static int popoparazzi_element_background_street1 = 0x7f07025b;
        public static int popoparazzi_element_background_street2 = 0x7f07025c;
        public static int popoparazzi_element_background_street3 = 0x7f07025d;
        public static int popoparazzi_element_background_street4 = 0x7f07025e;
        public static int popoparazzi_element_background_street5 = 0x7f07025f;
        public static int popoparazzi_element_background_street6 = 0x7f070260;
        
        // element
        public static int popoparazzi_element_bag = 0x7f070261;
        public static int popoparazzi_element_bench = 0x7f070262;
        public static int popoparazzi_element_boxes = 0x7f070265;
        public static int popoparazzi_element_fire_hydrant = 0x7f070267;
        public static int popoparazzi_element_mail = 0x7f070263;
        public static int popoparazzi_element_rocks = 0x7f070264;
        public static int popoparazzi_element_construction = 0x7f070266;
        
        public static int popoparazzi_element_paparazzi_bottom = 0x7f070268;
        public static int popoparazzi_element_paparazzi_bottom2 = 0x7f070269;
        public static int popoparazzi_element_paparazzi_bottom_bg = 0x7f07026a;
        public static int popoparazzi_element_paparazzi_tree = 0x7f07026b;
        public static int popoparazzi_element_paparazzi_tree_flash = 0x7f07026c;
        public static int popoparazzi_element_paparazzi_top = 0x7f07026d;
        public static int popoparazzi_element_paparazzi_top_flash = 0x7f07026e;
        
        /*
         * POPODESCIDA
         */
        public static int popodescida_splash_texturepack = 0x7f070122;
        public static int popodescida_texturepack = 0x7f070123;
        public static int popodescida_game_sprite_bird = 0x7f070124;
        public static int popodescida_game_sprite_objects = 0x7f070125;
        public static int popodescida_game_sprite_popota = 0x7f070126;
        public static int popodescida_game_sprite_score = 0x7f070127;
        public static int popodescida_result_bg = 0x7f070128;
        public static int popodescida_game_bg = 0x7f070129;
        public static int popodescida_btn_home = 0x7f07012a;
        public static int popodescida_btn_menu = 0x7f07012b;
        public static int popodescida_btn_back = 0x7f07012c;
        public static int popodescida_btn_share = 0x7f07012d;
        public static int popodescida_btn_help = 0x7f07012e;
        public static int popodescida_splash_bg = 0x7f070130;
        public static int popodescida_splash_btn_start = 0x7f070131;
        public static int popodescida_splash_start_lbl = 0x7f070132;
        public static int popodescida_gametype_bg = 0x7f070133;
        public static int popodescida_gametype_lbl = 0x7f070134;
        public static int popodescida_gametype_btn_phone = 0x7f070135;
        public static int popodescida_gametype_btn_pc = 0x7f070136;
        public static int popodescida_result_lbl = 0x7f070137;
        public static int popodescida_result_restart = 0x7f070138;
        public static int popodescida_result_share = 0x7f070139;
        public static int popodescida_help_bg = 0x7f07013a;
        public static int popodescida_help_step1 = 0x7f07013b;
        public static int popodescida_help_step1_lbl = 0x7f07013c;
        public static int popodescida_help_step2 = 0x7f07013d;
        public static int popodescida_help_step2_lbl = 0x7f07013e;
        public static int popodescida_help_step3 = 0x7f07013f;
        public static int popodescida_help_step3_lbl = 0x7f070140;
        public static int popodescida_game_cloud1 = 0x7f070141;
        public static int popodescida_game_cloud3 = 0x7f070142;
        public static int popodescida_game_cloud6 = 0x7f070143;
        public static int popodescida_game_level = 0x7f070144;
        public static int popodescida_game_life = 0x7f070145;
        public static int popodescida_game_time = 0x7f070146;
        public static int popodescida_mfx_bgmusic = 0x7f070147;
        public static int popodescida_mfx_hit = 0x7f070148;
        public static int popodescida_mfx_candy = 0x7f070149;
        public static int popodescida_result_label_caught_candy = 0x7f07014a;
        public static int popodescida_result_label_penalty = 0x7f07014b;
        public static int popodescida_result_label_final_score = 0x7f07014c;
        public static int popodescida_info_title01 = 0x7f07014e;
        public static int popodescida_info_description01 = 0x7f07014f;
        public static int popodescida_info_title02 = 0x7f070150;
        public static int popodescida_info_description02 = 0x7f070151;
        public static int popodescida_info_title03 = 0x7f070152;
        public static int popodescida_info_description03 = 0x7f070153;
        public static int popodescida_intro_copy = 0x7f070154;
       
        /*
         * POPOBELEZA
         */
        // Main menu
        public static int popobeleza_btn_home = 0x7f07017c;
        public static int popobeleza_btn_share = 0x7f07017d;
        public static int popobeleza_btn_dialog_yes = 0x7f07017f;
        public static int popobeleza_btn_dialog_no = 0x7f070180;
        public static int popobeleza_lbl_dialog = 0x7f070181;
        public static int popobeleza_btn_help = 0x7f07017e;
        // Splash menu
        public static int popobeleza_splash_title = 0x7f070182;
        public static int popobeleza_splash_bg = 0x7f070183;
        public static int popobeleza_splash_btn_start = 0x7f070184;
        public static int popobeleza_splash_start_lbl = 0x7f070185;
        // Help
        public static int popobeleza_help_bg = 0x7f070186;
        public static int popobeleza_help_step1 = 0x7f070187;
        public static int popobeleza_help_step1_lbl = 0x7f070188;
        public static int popobeleza_help_step2 = 0x7f070189;
        public static int popobeleza_help_step2_lbl = 0x7f07018a;
        public static int popobeleza_help_step3 = 0x7f07018b;
        public static int popobeleza_help_step3_lbl = 0x7f07018c;
        public static int popobeleza_help_step4 = 0x7f07018d;
        public static int popobeleza_help_step4_lbl = 0x7f07018e;
        // Choose level
        public static int popobeleza_choose_level_bg = 0x7f07018f;
        public static int popobeleza_choose_level_title = 0x7f070190;
        public static int popobeleza_choose_level_1 = 0x7f070191;
        public static int popobeleza_choose_level_2 = 0x7f070192;
        public static int popobeleza_choose_level_3 = 0x7f070193;
        public static int popobeleza_choose_level_4 = 0x7f070194;
        public static int popobeleza_choose_level_5 = 0x7f070195;
        public static int popobeleza_choose_level_6 = 0x7f070196;
        public static int popobeleza_choose_level_lbl = 0x7f070197;
        // Game
        public static int popobeleza_game_bg = 0x7f070198;
        public static int popobeleza_loading_step_bg = 0x7f070199;
        public static int popobeleza_loading_step_hair = 0x7f07019a;
        public static int popobeleza_loading_step_makeup = 0x7f07019b;
        public static int popobeleza_popota_for_makeup = 0x7f07019c;
        public static int popobeleza_popota_for_hairstyle = 0x7f07019d;
        public static int popobeleza_btn_back = 0x7f07019e;
        public static int popobeleza_btn_hair_continue = 0x7f07019f;
        public static int popobeleza_btn_hair_continue_confirm = 0x7f0701a0;
        public static int popobeleza_btn_makeup_continue = 0x7f0701a1;
        public static int popobeleza_btn_makeup_continue_confirm = 0x7f0701a2;
        // Tool bar and submenus
        public static int popobeleza_toolbar_bg = 0x7f0701a3;
        public static int popobeleza_toolbar_button = 0x7f0701a4;
        public static int popobeleza_toolbar_button_arrow = 0x7f0701a5;
        public static int popobeleza_toolbar_submenu_back = 0x7f0701a6;
        public static int popobeleza_toolbar_submenu_sep = 0x7f0701a7;
        public static int popobeleza_toolbar_color_bar = 0x7f0701a8;
        public static int popobeleza_toolbar_color_bar_source_for_pixel = 0x7f0701a9;
        public static int popobeleza_toolbar_color_bar_picker = 0x7f0701aa;
        public static int popobeleza_toolbar_color_btn_all = 0x7f0701ab;
        public static int popobeleza_toolbar_color_btn_purple = 0x7f0701ac;
        public static int popobeleza_toolbar_color_btn_green_sea = 0x7f0701ad;
        public static int popobeleza_toolbar_color_btn_yellow = 0x7f0701ae;
        public static int popobeleza_toolbar_color_btn_green_lime = 0x7f0701b1;
        public static int popobeleza_toolbar_color_btn_red = 0x7f0701af;
        public static int popobeleza_toolbar_color_btn_pink = 0x7f0701b0;
        // -Hair
        public static int popobeleza_toolbar_hair_tool1 = 0x7f0701b2;
        public static int popobeleza_toolbar_hair_tool2 = 0x7f0701b3;
        public static int popobeleza_toolbar_hair_tool3 = 0x7f0701b4;
        public static int popobeleza_toolbar_hair_tool4 = 0x7f0701b5;
        public static int popobeleza_toolbar_hair_tool5 = 0x7f0701b6;
        public static int popobeleza_toolbar_hair_tool6 = 0x7f0701b7;
        // -Make Up
        public static int popobeleza_toolbar_makeup_tool1 = 0x7f0701b8;
        public static int popobeleza_toolbar_makeup_tool2 = 0x7f0701b9;
        public static int popobeleza_toolbar_makeup_tool3 = 0x7f0701ba;
        public static int popobeleza_toolbar_makeup_tool4 = 0x7f0701bb;
        public static int popobeleza_toolbar_makeup_tool5 = 0x7f0701bc;
        // -- Make Up - SubTool Eye Lashes
        public static int popobeleza_toolbar_makeup_subtool_eyelash1 = 0x7f0701bd;
        public static int popobeleza_toolbar_makeup_subtool_eyelash2 = 0x7f0701be;
        public static int popobeleza_toolbar_makeup_subtool_eyelash3 = 0x7f0701bf;
        public static int popobeleza_toolbar_makeup_subtool_eyelash4 = 0x7f0701c0;
        public static int popobeleza_toolbar_makeup_subtool_eyelash5 = 0x7f0701c1;
        public static int popobeleza_toolbar_makeup_subtool_eyelash6 = 0x7f0701c2;
        public static int popobeleza_toolbar_makeup_subtool_eyelash7 = 0x7f0701c3;
        public static int popobeleza_toolbar_makeup_subtool_eyelash8 = 0x7f0701c4;
        public static int popobeleza_toolbar_makeup_subtool_eyelash9 = 0x7f0701c5;
        public static int popobeleza_toolbar_makeup_subtool_eyelash10 = 0x7f0701c6;
        public static int popobeleza_toolbar_makeup_subtool_eyelash11 = 0x7f0701c7;
        // -- Make Up - SubTool Lipsticks
        public static int popobeleza_toolbar_makeup_subtool_lipstick1 = 0x7f0701c8;
        public static int popobeleza_toolbar_makeup_subtool_lipstick2 = 0x7f0701c9;
        public static int popobeleza_toolbar_makeup_subtool_lipstick3 = 0x7f0701ca;
        public static int popobeleza_toolbar_makeup_subtool_lipstick4 = 0x7f0701cb;
        public static int popobeleza_toolbar_makeup_subtool_lipstick5 = 0x7f0701cc;
        public static int popobeleza_toolbar_makeup_subtool_lipstick6 = 0x7f0701cd;
        // -Make Up to blend
        public static int popobeleza_toolbar_makeup_eyelash1 = 0x7f0701ce;
        public static int popobeleza_toolbar_makeup_eyelash2 = 0x7f0701cf;
        public static int popobeleza_toolbar_makeup_eyelash3 = 0x7f0701d0;
        public static int popobeleza_toolbar_makeup_eyelash4 = 0x7f0701d1;
        public static int popobeleza_toolbar_makeup_eyelash5 = 0x7f0701d2;
        public static int popobeleza_toolbar_makeup_eyelash6 = 0x7f0701d3;
        public static int popobeleza_toolbar_makeup_eyelash7 = 0x7f0701d4;
        public static int popobeleza_toolbar_makeup_eyelash8 = 0x7f0701d5;
        public static int popobeleza_toolbar_makeup_eyelash9 = 0x7f0701d6;
        public static int popobeleza_toolbar_makeup_eyelash10 = 0x7f0701d7;
        public static int popobeleza_toolbar_makeup_eyelash11 = 0x7f0701d8;

        public static int popobeleza_toolbar_makeup_lipstick1 = 0x7f0701d9;
        public static int popobeleza_toolbar_makeup_lipstick2 = 0x7f0701da;
        public static int popobeleza_toolbar_makeup_lipstick3 = 0x7f0701db;
        public static int popobeleza_toolbar_makeup_lipstick4 = 0x7f0701dc;
        public static int popobeleza_toolbar_makeup_lipstick5 = 0x7f0701dd;
        public static int popobeleza_toolbar_makeup_lipstick6 = 0x7f0701de;

        public static int popobeleza_toolbar_makeup_toblend_blush_type1 = 0x7f0701df;
        public static int popobeleza_toolbar_makeup_toblend_blush_type2 = 0x7f0701e0;

        public static int popobeleza_toolbar_makeup_toblend_eyeshadow_type1 = 0x7f0701e2;
        public static int popobeleza_toolbar_makeup_toblend_eyeshadow_type2 = 0x7f0701e3;

        public static int popobeleza_toolbar_makeup_toblend_eyes = 0x7f0701e1;
        // Share and Download
        public static int popobeleza_finish_bg = 0x7f0701ea;
        public static int popobeleza_finish_btn_home = 0x7f0701eb;
        public static int popobeleza_finish_btn_restart = 0x7f0701ec;
        public static int popobeleza_finish_btn_download = 0x7f0701ed;
        public static int popobeleza_finish_btn_share = 0x7f0701ee;
        public static int popobeleza_finish_frame = 0x7f0701ef;
        public static int popobeleza_download_lbl = 0x7f0701e6;
        public static int popobeleza_restart_lbl = 0x7f0701e4;
        public static int popobeleza_share_lbl = 0x7f0701e5;
        public static int popobeleza_image_save_success = 0x7f0701e7;
        public static int popobeleza_image_save_error = 0x7f0701e8;
        public static int popobeleza_image_save_already = 0x7f0701e9;
        public static int popobeleza_share_intent = 0x7f0701f0;
        public static int popobeleza_share_intent_file_extension = 0x7f0701f1;
        public static int popobeleza_facebook_inicio_description = 0x7f0701f5;
        // Elements texturepacks
        public static int popobeleza_finish_and_help_texturepack = 0x7f070177;
        public static int popobeleza_makeup_elements_texturepack = 0x7f070176;
        public static int popobeleza_tools_texturepack = 0x7f070175;
        public static int popobeleza_splash_texturepack = 0x7f070173;
        public static int popobeleza_texturepack = 0x7f070174;
        // Elements animations
        public static int popobeleza_elements_anim_1 = 0x7f070178;
        public static int popobeleza_elements_anim_2 = 0x7f070179;
        public static int popobeleza_elements_anim_hairs = 0x7f07017a;
        public static int popobeleza_elements_anim_water_particle = 0x7f07017b;
        // Intro
        public static int facebook_share_intro_menu_link=0x7f070083;
        public static int facebook_share_intro_menu_name=0x7f070084;
        public static int facebook_share_intro_menu_description=0x7f070085;
        public static int facebook_share_intro_menu_message=0x7f070086;
        
        // Facebook dialogs
        public static int facebook_share_popoparazzi_link = 0x7f070284;
        public static int facebook_share_popoparazzi_image = 0x7f070283;
        public static int facebook_share_popoparazzi_inicio_name = 0x7f070285;
        public static int facebook_share_popoparazzi_inicio_message = 0x7f070287;
        public static int facebook_share_popoparazzi_game_message = 0x7f070288;
        
        public static int share_facebook_popoparazzi_inicio_description = 0x7f070286;
        
        public static int facebook_share_popobeleza_image = 0x7f0701f2;
        public static int faceboook_share_popobeleza_link = 0x7f0701f3;
        public static int facebook_share_popobeleza_inicio_name = 0x7f0701f4;
        public static int facebook_share_popobeleza_inicio_message = 0x7f0701f6;
        
        public static int facebook_share_estilista_image = 0x7f07011d;
        public static int facebook_share_estilista_link = 0x7f07011e;
        public static int facebook_share_estilista_name = 0x7f07011f;
        public static int facebook_share_estilista_description = 0x7f070120;
        public static int facebook_share_estilista_message = 0x7f070121;
        
        public static int facebook_share_descida_image = 0x7f07016a;
        public static int facebook_share_descida_general_link = 0x7f07016b;
        public static int facebook_share_descida_general_name = 0x7f07016c;
        public static int facebook_share_descida_general_description = 0x7f07016d;
        public static int facebook_share_descida_general_message = 0x7f07016e;
        public static int facebook_share_descida_game_link = 0x7f07016f;
        public static int facebook_share_descida_game_name = 0x7f070170;
        public static int facebook_share_descida_game_description = 0x7f070171;
        public static int facebook_share_descida_game_message = 0x7f070172;
        
        /*
         * 
         *****ASSETS IMAGES AND TEXTURES PATHS*****
         * 
         */
        
        
        public static int fonts_assets_path = 0x7f07007d;
        public static int gfx_scaled_assets_path = 0x7f070088;
        public static int gfx_base_assets_path = 0x7f070089;
        public static int mfx_base_assets_path = 0x7f070095;
        public static int gfx_games_assets_path = 0x7f07008a;
        public static int mfx_games_assets_path = 0x7f070096;
        
        public static int mfx_assets_path = 0x7f070094;
        
        // Global
        public static int gfx_normal_assets_path = 0x7f070087;
        
        // POPOBELEZA
        public static int gfx_popobeleza_assets_path = 0x7f070090;
        public static int gfx_popobeleza_elements_assets_path = 0x7f070091;
        public static int mfx_popobeleza_assets_path = 0x7f07009a;

        // POPODESCIDA
        public static int gfx_popodescida_assets_path = 0x7f070093;
        public static int mfx_popodescida_assets_path = 0x7f07009c;
        
        // POPOPARAZZI
        public static int gfx_popoparazzi_assets_path = 0x7f07008b;
        public static int gfx_popoparazzi_animations_assets_path = 0x7f07008c;
        public static int gfx_popoparazzi_elements_assets_path = 0x7f07008d;
        
        public static int mfx_popoparazzi_assets_path = 0x7f070097;


        //POPOPEZZLE
        public static int gfx_popopuzzle_assets_path = 0x7f07008e;
        public static int mfx_popopuzzle_assets_path = 0x7f070098;
        
        //POPOTALK
        public static int gfx_popotalk_assets_path = 0x7f07008f;
        public static int mfx_popotalk_assets_path = 0x7f070099;   
        
        //POPOESTILISTA
        public static int gfx_popoestilista_assets_path = 0x7f070092;
        public static int mfx_popoestilista_assets_path = 0x7f07009b; 
    }
    
}
