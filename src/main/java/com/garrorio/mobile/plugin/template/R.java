package com.garrorio.mobile.plugin.template;

public final class R {
    private R() {
    }

    public static final class plurals {
        private plurals() {
        }

        public static int tmde_mobile_mygoals_dailyguidance_label_expiresinhours = 2131820549;
        public static int tmde_mobile_mygoals_dailyguidance_label_expiresinminutes = 2131820550;
        public static int tmde_mobile_mygoals_dashboard_allmeals_header_count = 2131820551;
        public static int tmde_mobile_mygoals_dashboard_section_cookedmeals_message_part1 = 2131820552;
        public static int tmde_mobile_mygoals_dashboard_section_cookedmeals_message_part2 = 2131820553;
        public static int tmde_mobile_mygoals_flexplan_candidates_button_addtoflexoptions = 2131820554;
        public static int tmde_mobile_mygoals_modules_text_topic = 2131820555;
        public static int tmde_mobile_mygoals_overview_regenerationindex_subline_active = 2131820556;

    }

    public static final class raw {
        private raw() {
        }

        public static int finish_animation = 2131886083;
    }

    public static final class string {
        private string() {
        }

        public static int tmde_general_button_cancel = 2131952150;
        public static int tmde_general_button_close = 2131952151;
        public static int tmde_general_button_continue = 2131952153;
        public static int tmde_general_button_ok = 2131952156;
        public static int tmde_general_button_save = 2131952159;
        public static int tmde_general_button_send = 2131952160;

        public static int tmde_mobile_general_button_done = 2131952602;
        public static int tmde_mobile_general_settings = 2131952607;
        public static int tmde_mobile_message_camera_denied = 2131952621;

        public static int tmde_mobile_mygoals_dailyguidance_feedbacknegative_text = 2131952634;
        public static int tmde_mobile_mygoals_dailyguidance_feedbackpositive_text = 2131952635;
        public static int tmde_mobile_mygoals_dailyguidance_feedbacksheet_title = 2131952636;
        public static int tmde_mobile_mygoals_dailyguidance_feedbacktextfield_title = 2131952637;
        public static int tmde_mobile_mygoals_dailyguidance_label_expiresin = 2131952638;
        public static int tmde_mobile_mygoals_dailyguidance_markasdone_title = 2131952639;
        public static int tmde_mobile_mygoals_dailyguidance_message_empty = 2131952640;
        public static int tmde_mobile_mygoals_dailyguidance_recipeslider_button_add = 2131952641;
        public static int tmde_mobile_mygoals_dailyguidance_recipeslider_button_choose = 2131952642;
        public static int tmde_mobile_mygoals_dailyguidance_recipeslider_title = 2131952643;
        public static int tmde_mobile_mygoals_dailyguidance_title = 2131952644;
        public static int tmde_mobile_mygoals_dailyguidance_toast_expired = 2131952645;

        public static int tmde_mobile_mygoals_dashboard_allmeals_delete_alert_button_confirm = 2131952646;
        public static int tmde_mobile_mygoals_dashboard_allmeals_delete_alert_message = 2131952647;
        public static int tmde_mobile_mygoals_dashboard_allmeals_delete_alert_title = 2131952648;
        public static int tmde_mobile_mygoals_dashboard_allmeals_title = 2131952649;
        public static int tmde_mobile_mygoals_dashboard_allmeals_toast_remove = 2131952650;

        public static int tmde_mobile_mygoals_dashboard_section_cookedmeals_maxbadge = 2131952651;
        public static int tmde_mobile_mygoals_dashboard_section_cookedmeals_title = 2131952652;
        public static int tmde_mobile_mygoals_dashboard_section_cookinginsights_title = 2131952653;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_label_carbs = 2131952654;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_label_fats = 2131952655;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_label_goalrange = 2131952656;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_label_proteins = 2131952657;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_message = 2131952658;
        public static int tmde_mobile_mygoals_dashboard_section_foodbalance_title = 2131952659;
        public static int tmde_mobile_mygoals_dashboard_section_foodvariety_category_fruitsvegetables = 2131952660;
        public static int tmde_mobile_mygoals_dashboard_section_foodvariety_message = 2131952661;
        public static int tmde_mobile_mygoals_dashboard_section_foodvariety_title = 2131952662;
        public static int tmde_mobile_mygoals_dashboard_section_goalfit_empty_message = 2131952663;
        public static int tmde_mobile_mygoals_dashboard_section_goalfit_empty_title = 2131952664;
        public static int tmde_mobile_mygoals_dashboard_section_goalfit_label_logged = 2131952665;
        public static int tmde_mobile_mygoals_dashboard_section_goalfit_message = 2131952666;
        public static int tmde_mobile_mygoals_dashboard_section_goalfit_title = 2131952667;
        public static int tmde_mobile_mygoals_dashboard_section_tactics_title = 2131952668;
        public static int tmde_mobile_mygoals_dashboard_title_screen = 2131952669;

        public static int tmde_mobile_mygoals_flexplan_candidates_breakfast_title = 2131952670;
        public static int tmde_mobile_mygoals_flexplan_candidates_button_disabled = 2131952671;
        public static int tmde_mobile_mygoals_flexplan_candidates_empty_message = 2131952672;
        public static int tmde_mobile_mygoals_flexplan_candidates_empty_title = 2131952673;
        public static int tmde_mobile_mygoals_flexplan_candidates_goalrecommendations_title = 2131952674;
        public static int tmde_mobile_mygoals_flexplan_candidates_lunchdinner_title = 2131952675;
        public static int tmde_mobile_mygoals_flexplan_candidates_suggestions_empty_message = 2131952676;
        public static int tmde_mobile_mygoals_flexplan_candidates_suggestions_title = 2131952677;
        public static int tmde_mobile_mygoals_flexplan_candidates_title = 2131952678;

        public static int tmde_mobile_mygoals_flexplan_options_alert_remove_message = 2131952679;
        public static int tmde_mobile_mygoals_flexplan_options_alert_remove_title = 2131952680;
        public static int tmde_mobile_mygoals_flexplan_options_button_selectrecommendations = 2131952681;
        public static int tmde_mobile_mygoals_flexplan_options_empty_message = 2131952682;
        public static int tmde_mobile_mygoals_flexplan_options_empty_title = 2131952683;
        public static int tmde_mobile_mygoals_flexplan_options_title = 2131952684;
        public static int tmde_mobile_mygoals_flexplan_options_toast_addtomyweek = 2131952685;
        public static int tmde_mobile_mygoals_flexplan_options_toast_addtotoday = 2131952686;
        public static int tmde_mobile_mygoals_flexplan_options_toast_remove = 2131952687;

        public static int tmde_mobile_mygoals_general_button_learnmore = 2131952688;
        public static int tmde_mobile_mygoals_general_button_showall = 2131952689;
        public static int tmde_mobile_mygoals_general_button_submit = 2131952690;
        public static int tmde_mobile_mygoals_general_button_viewall = 2131952691;
        public static int tmde_mobile_mygoals_general_datepicker_title = 2131952692;
        public static int tmde_mobile_mygoals_general_error_generic = 2131952693;
        public static int tmde_mobile_mygoals_general_goalfit_good = 2131952694;
        public static int tmde_mobile_mygoals_general_goalfit_moderate = 2131952695;
        public static int tmde_mobile_mygoals_general_goalfit_poor = 2131952696;
        public static int tmde_mobile_mygoals_general_unit_cm = 2131952697;
        public static int tmde_mobile_mygoals_general_unit_kcal = 2131952698;
        public static int tmde_mobile_mygoals_general_unit_kg = 2131952699;
        public static int tmde_mobile_mygoals_general_unit_kj = 2131952700;
        public static int tmde_mobile_mygoals_goalfit_label_insight = 2131952701;
        public static int tmde_mobile_mygoals_goalfit_title_section = 2131952702;

        public static int tmde_mobile_mygoals_mealanalysis_actionsheet_browse = 2131952703;
        public static int tmde_mobile_mygoals_mealanalysis_actionsheet_photolibrary = 2131952704;
        public static int tmde_mobile_mygoals_mealanalysis_actionsheet_takephoto = 2131952705;
        public static int tmde_mobile_mygoals_mealanalysis_alert_close_message = 2131952706;
        public static int tmde_mobile_mygoals_mealanalysis_alert_close_title = 2131952707;
        public static int tmde_mobile_mygoals_mealanalysis_button_add = 2131952708;
        public static int tmde_mobile_mygoals_mealanalysis_button_addmore = 2131952709;
        public static int tmde_mobile_mygoals_mealanalysis_button_logmeal = 2131952710;
        public static int tmde_mobile_mygoals_mealanalysis_button_uploadphoto = 2131952711;
        public static int tmde_mobile_mygoals_mealanalysis_calories_title = 2131952712;
        public static int tmde_mobile_mygoals_mealanalysis_error_dishvalidation = 2131952713;
        public static int tmde_mobile_mygoals_mealanalysis_error_nomealdetected = 2131952714;
        public static int tmde_mobile_mygoals_mealanalysis_error_photouploadfailed = 2131952715;
        public static int tmde_mobile_mygoals_mealanalysis_goalfit_label_fastfacts = 2131952716;
        public static int tmde_mobile_mygoals_mealanalysis_goalfit_title = 2131952717;
        public static int tmde_mobile_mygoals_mealanalysis_label_cookedbymyself = 2131952718;
        public static int tmde_mobile_mygoals_mealanalysis_label_describemeal = 2131952719;
        public static int tmde_mobile_mygoals_mealanalysis_label_identifieditems = 2131952720;
        public static int tmde_mobile_mygoals_mealanalysis_label_ingredient = 2131952721;
        public static int tmde_mobile_mygoals_mealanalysis_label_mealdate = 2131952722;
        public static int tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_highlights = 2131952723;
        public static int tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_tips = 2131952724;
        public static int tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_title = 2131952725;
        public static int tmde_mobile_mygoals_mealanalysis_overview_button_trynow = 2131952726;
        public static int tmde_mobile_mygoals_mealanalysis_overview_description = 2131952727;
        public static int tmde_mobile_mygoals_mealanalysis_overview_title = 2131952728;
        public static int tmde_mobile_mygoals_mealanalysis_placeholder_describemeal = 2131952729;
        public static int tmde_mobile_mygoals_mealanalysis_recipeslider_title = 2131952730;
        public static int tmde_mobile_mygoals_mealanalysis_text_generatinginsights = 2131952731;

        public static int tmde_mobile_mygoals_mealanalysis_tips_do_analyzemealsdrinks = 2131952732;
        public static int tmde_mobile_mygoals_mealanalysis_tips_do_multipleplates = 2131952733;
        public static int tmde_mobile_mygoals_mealanalysis_tips_do_photofromabove = 2131952734;
        public static int tmde_mobile_mygoals_mealanalysis_tips_dont_nohalfeaten = 2131952735;
        public static int tmde_mobile_mygoals_mealanalysis_tips_dont_noobjects = 2131952736;
        public static int tmde_mobile_mygoals_mealanalysis_tips_dont_nopreparing = 2131952737;
        public static int tmde_mobile_mygoals_mealanalysis_tips_dont_nosharedmeals = 2131952738;
        public static int tmde_mobile_mygoals_mealanalysis_tips_section_donts = 2131952739;
        public static int tmde_mobile_mygoals_mealanalysis_tips_section_dos = 2131952740;
        public static int tmde_mobile_mygoals_mealanalysis_tips_title = 2131952741;

        public static int tmde_mobile_mygoals_mealanalysis_title_addmore = 2131952742;
        public static int tmde_mobile_mygoals_mealanalysis_title_analyzemeal = 2131952743;
        public static int tmde_mobile_mygoals_mealanalysis_title_edit = 2131952744;
        public static int tmde_mobile_mygoals_mealanalysis_title_logmeal = 2131952745;

        public static int tmde_mobile_mygoals_modules_button_repeat = 2131952746;
        public static int tmde_mobile_mygoals_modules_knowledgenugget_text_completed = 2131952747;
        public static int tmde_mobile_mygoals_modules_knowledgenugget_title_completed = 2131952748;
        public static int tmde_mobile_mygoals_modules_message_allcompleted = 2131952749;
        public static int tmde_mobile_mygoals_modules_message_newcontentsoon = 2131952750;
        public static int tmde_mobile_mygoals_modules_quiz_badge_correct = 2131952751;
        public static int tmde_mobile_mygoals_modules_quiz_badge_incorrect = 2131952752;
        public static int tmde_mobile_mygoals_modules_quiz_hint_multiplechoice = 2131952753;
        public static int tmde_mobile_mygoals_modules_quiz_hint_singlechoice = 2131952754;
        public static int tmde_mobile_mygoals_modules_status_active = 2131952755;
        public static int tmde_mobile_mygoals_modules_status_completed = 2131952756;
        public static int tmde_mobile_mygoals_modules_text_duration = 2131952757;
        public static int tmde_mobile_mygoals_modules_title_allmodules = 2131952758;

        public static int tmde_mobile_mygoals_onboarding_adjusttargetweight_error_invalid = 2131952759;
        public static int tmde_mobile_mygoals_onboarding_alert_quit_button_quit = 2131952760;
        public static int tmde_mobile_mygoals_onboarding_alert_quit_message = 2131952761;
        public static int tmde_mobile_mygoals_onboarding_alert_quit_title = 2131952762;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_button_selectanotherprogram = 2131952763;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_kind_normalweight = 2131952764;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_kind_obese = 2131952765;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_kind_overweight = 2131952766;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_kind_underweight = 2131952767;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_label_dailycalorietarget = 2131952768;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_text_calorierange = 2131952769;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_text_calorietargetexplanation = 2131952770;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangebelow = 2131952771;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangeover = 2131952772;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangerange = 2131952773;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_title = 2131952774;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_warning_obese = 2131952775;
        public static int tmde_mobile_mygoals_onboarding_bodycheck_warning_underweight = 2131952776;
        public static int tmde_mobile_mygoals_onboarding_error_height_invalid = 2131952777;
        public static int tmde_mobile_mygoals_onboarding_error_weight_invalid = 2131952778;
        public static int tmde_mobile_mygoals_onboarding_label_charactercount = 2131952779;
        public static int tmde_mobile_mygoals_onboarding_label_charactersreached = 2131952780;
        public static int tmde_mobile_mygoals_onboarding_placeholder_birthday = 2131952781;
        public static int tmde_mobile_mygoals_onboarding_placeholder_freetext = 2131952782;
        public static int tmde_mobile_mygoals_onboarding_placeholder_height = 2131952783;
        public static int tmde_mobile_mygoals_onboarding_placeholder_targetweight = 2131952784;

        public static int tmde_mobile_mygoals_onboarding_placeholder_weight = 2131952785;
        public static int tmde_mobile_mygoals_onboarding_success_text_subtitle = 2131952786;
        public static int tmde_mobile_mygoals_onboarding_success_title = 2131952787;

        public static int tmde_mobile_mygoals_overview_adjustcurrentweight_placeholder = 2131952788;
        public static int tmde_mobile_mygoals_overview_adjustcurrentweight_title = 2131952789;
        public static int tmde_mobile_mygoals_overview_adjusttargetweight_placeholder = 2131952790;
        public static int tmde_mobile_mygoals_overview_adjusttargetweight_title = 2131952791;
        public static int tmde_mobile_mygoals_overview_button_changeapproach = 2131952792;
        public static int tmde_mobile_mygoals_overview_button_continuephase = 2131952793;
        public static int tmde_mobile_mygoals_overview_button_selectnewprogram = 2131952794;
        public static int tmde_mobile_mygoals_overview_button_viewdashboard = 2131952795;

        public static int tmde_mobile_mygoals_overview_fastingdays_headline = 2131952796;
        public static int tmde_mobile_mygoals_overview_fastingdays_helpertext = 2131952797;
        public static int tmde_mobile_mygoals_overview_fastingdays_title = 2131952798;

        public static int tmde_mobile_mygoals_overview_fastingwindow_endtimedescription = 2131952799;
        public static int tmde_mobile_mygoals_overview_fastingwindow_headline = 2131952800;
        public static int tmde_mobile_mygoals_overview_fastingwindow_startlabel = 2131952801;
        public static int tmde_mobile_mygoals_overview_fastingwindow_title = 2131952802;
        public static int tmde_mobile_mygoals_overview_phase_completed_button_notnow = 2131952803;
        public static int tmde_mobile_mygoals_overview_phase_completed_button_startnext = 2131952804;
        public static int tmde_mobile_mygoals_overview_phase_completed_subtitle = 2131952805;
        public static int tmde_mobile_mygoals_overview_phase_completed_title = 2131952806;
        public static int tmde_mobile_mygoals_overview_phase_completedprogram_subtitle = 2131952807;
        public static int tmde_mobile_mygoals_overview_phase_message_learnmore = 2131952808;
        public static int tmde_mobile_mygoals_overview_phase_title_continuenextphase = 2131952809;
        public static int tmde_mobile_mygoals_overview_phase_title_goalachieved = 2131952810;

        public static int tmde_mobile_mygoals_overview_regenerationindex_info_button = 2131952811;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_description = 2131952812;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_headline = 2131952813;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_legend_depleting_description = 2131952814;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_legend_recovering_description = 2131952815;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_legend_regenerating_description = 2131952816;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_legend_renewal_description = 2131952817;
        public static int tmde_mobile_mygoals_overview_regenerationindex_info_scorelegend_title = 2131952818;
        public static int tmde_mobile_mygoals_overview_regenerationindex_meallogging_complete = 2131952819;
        public static int tmde_mobile_mygoals_overview_regenerationindex_meallogging_default = 2131952820;
        public static int tmde_mobile_mygoals_overview_regenerationindex_meallogging_frozen = 2131952821;
        public static int tmde_mobile_mygoals_overview_regenerationindex_meallogging_start = 2131952822;
        public static int tmde_mobile_mygoals_overview_regenerationindex_meallogging_title = 2131952823;
        public static int tmde_mobile_mygoals_overview_regenerationindex_section_badge_inactive = 2131952824;
        public static int tmde_mobile_mygoals_overview_regenerationindex_section_title = 2131952825;
        public static int tmde_mobile_mygoals_overview_regenerationindex_state_baseline = 2131952826;
        public static int tmde_mobile_mygoals_overview_regenerationindex_state_depleting = 2131952827;
        public static int tmde_mobile_mygoals_overview_regenerationindex_state_recovering = 2131952828;
        public static int tmde_mobile_mygoals_overview_regenerationindex_state_regenerating = 2131952829;
        public static int tmde_mobile_mygoals_overview_regenerationindex_state_renewing = 2131952830;
        public static int tmde_mobile_mygoals_overview_regenerationindex_subline_baseline = 2131952831;
        public static int tmde_mobile_mygoals_overview_regenerationindex_subline_frozen = 2131952832;
        public static int tmde_mobile_mygoals_overview_regenerationindex_subline_today = 2131952833;
        public static int tmde_mobile_mygoals_overview_regenerationindex_title = 2131952834;
        public static int tmde_mobile_mygoals_overview_resetprofile_alert_button_confirm = 2131952835;
        public static int tmde_mobile_mygoals_overview_resetprofile_alert_message = 2131952836;
        public static int tmde_mobile_mygoals_overview_resetprofile_alert_title = 2131952837;
        public static int tmde_mobile_mygoals_overview_resetprofile_toast_error = 2131952838;
        public static int tmde_mobile_mygoals_overview_resetprofile_toast_success = 2131952839;
        public static int tmde_mobile_mygoals_overview_section_approach_title = 2131952840;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_label = 2131952841;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_message = 2131952842;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_status_excellent = 2131952843;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_status_good = 2131952844;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_status_moderate = 2131952845;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_status_none = 2131952846;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_status_poor = 2131952847;
        public static int tmde_mobile_mygoals_overview_section_mealimpact_title = 2131952848;
        public static int tmde_mobile_mygoals_overview_section_program_title = 2131952849;

        public static int tmde_mobile_mygoals_overview_selectapproach_button_select = 2131952850;
        public static int tmde_mobile_mygoals_overview_selectapproach_message_changeapproachhint = 2131952851;
        public static int tmde_mobile_mygoals_overview_selectapproach_message_pickwhatfits = 2131952852;
        public static int tmde_mobile_mygoals_overview_selectapproach_status_active = 2131952853;
        public static int tmde_mobile_mygoals_overview_selectapproach_title = 2131952854;
        public static int tmde_mobile_mygoals_overview_title_knowledgepath = 2131952855;
        public static int tmde_mobile_mygoals_overview_title_screen = 2131952856;
        public static int tmde_mobile_mygoals_overview_toast_approachchanged = 2131952857;
        public static int tmde_mobile_mygoals_overview_toast_targetweightupdated = 2131952858;

        public static int tmde_mobile_mygoals_overview_weightjourney_a11y_time = 2131952859;
        public static int tmde_mobile_mygoals_overview_weightjourney_a11y_weight = 2131952860;
        public static int tmde_mobile_mygoals_overview_weightjourney_a11y_weightgoal = 2131952861;
        public static int tmde_mobile_mygoals_overview_weightjourney_addweight = 2131952862;
        public static int tmde_mobile_mygoals_overview_weightjourney_goal = 2131952863;
        public static int tmde_mobile_mygoals_overview_weightjourney_segment_oneyear = 2131952864;
        public static int tmde_mobile_mygoals_overview_weightjourney_segment_sixmonths = 2131952865;
        public static int tmde_mobile_mygoals_overview_weightjourney_segment_twoweeks = 2131952866;
        public static int tmde_mobile_mygoals_overview_weightjourney_title = 2131952867;
        public static int tmde_mobile_mygoals_overview_weightjourney_trend = 2131952868;

        public static int tmde_mobile_mygoals_preferences_activeprogram = 2131952869;
        public static int tmde_mobile_mygoals_preferences_empty_message = 2131952870;
        public static int tmde_mobile_mygoals_preferences_empty_title = 2131952871;
        public static int tmde_mobile_mygoals_preferences_noentry = 2131952872;
        public static int tmde_mobile_mygoals_preferences_resetprofile_button = 2131952873;
        public static int tmde_mobile_mygoals_preferences_title = 2131952874;

        public static int tmde_mobile_mygoals_programs_alert_changeprogram_message = 2131952875;
        public static int tmde_mobile_mygoals_programs_alert_changeprogram_title = 2131952876;
        public static int tmde_mobile_mygoals_programs_alert_stopprogram_message = 2131952877;
        public static int tmde_mobile_mygoals_programs_alert_stopprogram_title = 2131952878;
        public static int tmde_mobile_mygoals_programs_button_change = 2131952879;
        public static int tmde_mobile_mygoals_programs_button_changeprogram = 2131952880;
        public static int tmde_mobile_mygoals_programs_button_endprogram = 2131952881;
        public static int tmde_mobile_mygoals_programs_button_restart = 2131952882;
        public static int tmde_mobile_mygoals_programs_button_resume = 2131952883;
        public static int tmde_mobile_mygoals_programs_button_start = 2131952884;
        public static int tmde_mobile_mygoals_programs_button_stop = 2131952885;
        public static int tmde_mobile_mygoals_programs_status_active = 2131952886;
        public static int tmde_mobile_mygoals_programs_text_inactivesince = 2131952887;
        public static int tmde_mobile_mygoals_programs_title_selectprogram = 2131952888;

        public static int tmde_mobile_mygoals_today_aisummary_hidesummaryicon_description = 2131952889;
        public static int tmde_mobile_mygoals_today_aisummary_illustration_description = 2131952890;
        public static int tmde_mobile_mygoals_today_aisummary_sparkleicon_description = 2131952891;
        public static int tmde_mobile_mygoals_today_cleanfooddaytactic_description = 2131952892;
        public static int tmde_mobile_mygoals_today_cleanfooddaytactic_title = 2131952893;

        public static int tmde_mobile_mygoals_today_contextmenu_option_breakfast = 2131952894;
        public static int tmde_mobile_mygoals_today_contextmenu_option_dinner = 2131952895;
        public static int tmde_mobile_mygoals_today_contextmenu_option_lunch = 2131952896;
        public static int tmde_mobile_mygoals_today_contextmenu_title = 2131952897;
        public static int tmde_mobile_mygoals_today_coveredfoodvariety_description = 2131952898;

        public static int tmde_mobile_mygoals_today_foodvariety_emptystate_description = 2131952899;
        public static int tmde_mobile_mygoals_today_foodvariety_filledstate_description = 2131952900;
        public static int tmde_mobile_mygoals_today_foodvariety_fruitsandvegetables = 2131952901;
        public static int tmde_mobile_mygoals_today_foodvariety_title = 2131952902;

        public static int tmde_mobile_mygoals_today_mealplan_addflexoption_buttontitle = 2131952903;
        public static int tmde_mobile_mygoals_today_mealplan_addflexoption_description = 2131952904;
        public static int tmde_mobile_mygoals_today_mealplan_addflexoption_title_breakfast = 2131952905;
        public static int tmde_mobile_mygoals_today_mealplan_addflexoption_title_dinner = 2131952906;
        public static int tmde_mobile_mygoals_today_mealplan_addflexoption_title_lunch = 2131952907;
        public static int tmde_mobile_mygoals_today_mealplan_addmealtime_title = 2131952908;
        public static int tmde_mobile_mygoals_today_mealplan_breakfastsection_title = 2131952909;
        public static int tmde_mobile_mygoals_today_mealplan_dinnersection_title = 2131952910;
        public static int tmde_mobile_mygoals_today_mealplan_emptyillustrationdescription = 2131952911;
        public static int tmde_mobile_mygoals_today_mealplan_emptystate_description = 2131952912;
        public static int tmde_mobile_mygoals_today_mealplan_emptystate_title = 2131952913;
        public static int tmde_mobile_mygoals_today_mealplan_header = 2131952914;
        public static int tmde_mobile_mygoals_today_mealplan_lunchsection_title = 2131952915;
        public static int tmde_mobile_mygoals_today_mealplan_slider_addmore = 2131952916;
        public static int tmde_mobile_mygoals_today_mealplan_slider_title = 2131952917;
        public static int tmde_mobile_mygoals_today_recipedaychanged_toastmessage = 2131952918;
        public static int tmde_mobile_mygoals_today_recipemovedsuccess_toastmessage = 2131952919;
        public static int tmde_mobile_mygoals_today_sugarfreedaytactic_description = 2131952920;
        public static int tmde_mobile_mygoals_today_sugarfreedaytactic_title = 2131952921;

        public static int tmde_mobile_mygoals_today_sugarfreemorningtactic_description = 2131952922;
        public static int tmde_mobile_mygoals_today_sugarfreemorningtactic_title = 2131952923;
        public static int tmde_mobile_mygoals_today_tactics_consumedcaloriesgraph_legend_title = 2131952924;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_description_empty = 2131952925;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_description_ontrack = 2131952926;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_description_plannedexceeding = 2131952927;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_description_reached = 2131952928;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_legendtoggle_description = 2131952929;
        public static int tmde_mobile_mygoals_today_tactics_dailycalories_title = 2131952930;
        public static int tmde_mobile_mygoals_today_tactics_historyicon_description = 2131952931;
        public static int tmde_mobile_mygoals_today_tactics_logmeal_buttontitle = 2131952932;
        public static int tmde_mobile_mygoals_today_tactics_plannedcaloriesgraph_legend_title = 2131952933;
        public static int tmde_mobile_mygoals_today_tactics_remainingcaloriesgraph_legend_title = 2131952934;
        public static int tmde_mobile_mygoals_today_tactics_title = 2131952935;
        public static int tmde_mobile_mygoals_today_title = 2131952936;
        public static int tmde_mobile_mygoals_today_title_standalone = 2131952937;

        public static int tmde_recipe_button_cooktoday = 2131953295;
        public static int tmde_recipe_option_addtomyweek = 2131953425;
        public static int tmde_recipe_option_addtoshoppingcart = 2131953426;
        public static int tmde_recipe_option_movetoanotherday = 2131953430;
        public static int tmde_recipe_option_remove = 2131953431;
    }

    public static final class xml {
        private xml() {
        }

        public static int meal_analysis_file_paths = 2132213766;
    }
}
