/*
 * Holds Android string resource IDs; each is resolved through the resource system, which picks the
 * text for the current locale, so the int itself is never display text. Concatenating one of these
 * fields into a String prints its digits, and passing it where a number is expected uses the ID
 * rather than the text. The fields are not final, so they cannot be switch case labels.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$string {
    public static int add_image = 2131951644;
    public static int add_to_telegram = 2131951645;
    public static int add_to_whatsapp = 2131951646;
    public static int allow = 2131951655;
    public static int an_error_occurred = 2131951656;
    public static int anime_creator = 2131951658;
    public static int anime_maker = 2131951659;
    /**
     * app_id, gcm_defaultSenderId, the google_ entries and project_id are string resources like
     * the rest; their values are read through the same lookup, and this class holds only their
     * IDs, not the values themselves.
     */
    public static int app_id = 2131951660;
    public static int app_name = 2131951661;
    public static int are_you_sure_want_to_delete_this_item = 2131951674;
    public static int avatar = 2131951675;
    public static int cancel = 2131951691;
    public static int change_your_whole_design_are_you_sure = 2131951692;
    public static int character = 2131951693;
    public static int choose_color = 2131951697;
    public static int click_the_random_button_below_to_see_what_your_character_is = 2131951699;
    public static int color = 2131951702;
    /**
     * content_1 to content_3 (2131951745 to 2131951747) and title_1 to title_3 (2131952210 to
     * 2131952212) are each consecutive runs, but the two runs lie far apart, so a title must be
     * paired with its content by field, not by a fixed offset.
     */
    public static int content_1 = 2131951745;
    public static int content_2 = 2131951746;
    public static int content_3 = 2131951747;
    public static int continue_per = 2131951748;
    public static int create_package_name = 2131951750;
    public static int creation = 2131951751;
    public static int delete = 2131951755;
    public static int delete_failed_please_try_again = 2131951756;
    public static int denied_notification = 2131951757;
    public static int denied_storage = 2131951758;
    public static int design = 2131951759;
    public static int do_you_want_to_delete = 2131951760;
    public static int do_you_want_to_exit = 2131951761;
    public static int do_you_want_to_reset = 2131951762;
    public static int done = 2131951763;
    public static int download = 2131951764;
    public static int download_failed_please_try_again_later = 2131951765;
    public static int download_success = 2131951766;
    public static int downloading = 2131951767;
    public static int english = 2131951786;
    public static int enter_your_package_name = 2131951787;
    public static int error = 2131951788;
    public static int exit = 2131951791;
    /**
     * The star strings are named by word and sorted by name, so five_star (2131951851) comes
     * before four_star and one_star, and zero_star (2131952352) has the largest value of them.
     * Mapping a numeric rating to text therefore needs an explicit table from 0 to 5.
     */
    public static int five_star = 2131951851;
    public static int five_star_title = 2131951852;
    public static int font = 2131951853;
    public static int for_you = 2131951854;
    public static int four_star = 2131951855;
    public static int four_star_title = 2131951856;
    public static int gcm_defaultSenderId = 2131951857;
    public static int go_to_my_creation = 2131951858;
    public static int go_to_setting_message = 2131951859;
    public static int go_to_setting_title = 2131951860;
    public static int google_api_key = 2131951861;
    public static int google_app_id = 2131951862;
    public static int google_crash_reporting_api_key = 2131951863;
    public static int google_storage_bucket = 2131951864;
    public static int granted_notification = 2131951865;
    public static int granted_storage = 2131951866;
    public static int have_rated = 2131951867;
    public static int haven_t_saved_it_yet_do_you_want_to_exit = 2131951868;
    public static int hello_blank_fragment = 2131951869;
    public static int image = 2131951872;
    public static int image_has_been_saved_successfully = 2131951873;
    public static int input_text = 2131951876;
    /**
     * inter_all, inter_per, inter_splash and the native_ entries are also string IDs; their
     * content lives in the string resources, not here, so changing that content needs no edit to
     * this class.
     */
    public static int inter_all = 2131951877;
    public static int inter_per = 2131951878;
    public static int inter_splash = 2131951879;
    public static int invalid_action = 2131951880;
    public static int invalid_action_msg = 2131951881;
    public static int is_download = 2131951882;
    public static int language = 2131951884;
    public static int library = 2131951885;
    /**
     * limit_30_items (2131951886) comes before limit_3_items (2131951887) because '0' sorts before
     * '_'; the two are separate messages, and nothing here reads the numbers in their names.
     */
    public static int limit_30_items = 2131951886;
    public static int limit_3_items = 2131951887;
    public static int lucky_roll = 2131951889;
    /**
     * The jump from lucky_roll (2131951889) to my_creation (2131952106) is one of several gaps in
     * this class, so no string ID can be reached from another by an offset.
     */
    public static int my_creation = 2131952106;
    public static int native_all = 2131952107;
    public static int native_cl_bg = 2131952109;
    public static int native_cl_category = 2131952110;
    public static int native_cl_custom = 2131952111;
    public static int native_cl_detail = 2131952112;
    public static int native_cl_home = 2131952113;
    public static int native_cl_myCreation = 2131952114;
    public static int native_cl_roll = 2131952115;
    public static int native_cl_success = 2131952116;
    public static int native_creation = 2131952117;
    public static int native_intro = 2131952119;
    public static int native_language = 2131952120;
    public static int native_per = 2131952122;
    public static int next = 2131952126;
    public static int no = 2131952127;
    public static int no_app_found_to_handle_this_action = 2131952128;
    public static int no_images_are_currently_selected = 2131952129;
    public static int no_internet = 2131952130;
    public static int no_item_is_here = 2131952131;
    public static int no_item_is_here_2 = 2131952132;
    public static int not_select_lang = 2131952133;
    public static int not_yet_rate = 2131952135;
    public static int notification = 2131952136;
    public static int null_edt = 2131952140;
    public static int ok = 2131952149;
    public static int one_star = 2131952150;
    public static int one_star_title = 2131952151;
    public static int open_resume = 2131952152;
    public static int other = 2131952153;
    public static int permission = 2131952159;
    public static int play = 2131952160;
    public static int please_check_your_internet = 2131952161;
    public static int please_check_your_network_connection = 2131952162;
    public static int please_connect_to_the_internet_to_download_more_data = 2131952163;
    public static int please_enter_your_package_name = 2131952164;
    public static int please_select_an_image = 2131952165;
    public static int privacy_policy = 2131952166;
    public static int project_id = 2131952167;
    public static int rate = 2131952170;
    public static int rate_us = 2131952171;
    /**
     * rate_us, rate_us_0 and rate_us_ed are three separate strings with consecutive IDs from
     * 2131952171 to 2131952173, and each must be picked by its own field.
     */
    public static int rate_us_0 = 2131952172;
    public static int rate_us_ed = 2131952173;
    public static int reject_access = 2131952174;
    public static int reload = 2131952175;
    public static int reset = 2131952176;
    public static int save = 2131952184;
    public static int save_failed_please_try_again = 2131952185;
    public static int settings = 2131952191;
    public static int share = 2131952192;
    public static int share_app = 2131952193;
    public static int shop = 2131952194;
    public static int storage = 2131952201;
    public static int successfully = 2131952202;
    public static int text = 2131952206;
    public static int this_action_can_contain_ads = 2131952207;
    public static int three_star = 2131952208;
    public static int three_star_title = 2131952209;
    public static int title_1 = 2131952210;
    public static int title_2 = 2131952211;
    public static int title_3 = 2131952212;
    public static int to_access = 2131952213;
    /**
     * to_access and to_access_13 are distinct strings; this class only supplies both IDs and does
     * not choose between them.
     */
    public static int to_access_13 = 2131952214;
    public static int two_star = 2131952343;
    public static int two_star_title = 2131952344;
    public static int type_your_content = 2131952345;
    public static int unlock = 2131952346;
    public static int wait_a_minute = 2131952347;
    public static int yes = 2131952350;
    public static int you_have_successfully_created_a_character = 2131952351;
    public static int zero_star = 2131952352;
    public static int zero_star_title = 2131952353;
}
