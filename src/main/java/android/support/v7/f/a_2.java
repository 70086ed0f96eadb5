/*
 * Holds two groups of named int constants, one group in each nested final class, and nothing else:
 * no instance state, no logic, and no method besides the empty constructors. Within each group the
 * values rise in the same order as the field names sort alphabetically, but the runs are not
 * contiguous, so code must look a constant up by name and never compute one from a neighbour. Most
 * fields carry their value in the declaration, while six are blank finals that a static
 * initializer fills in. That split changes how the compiler treats them.
 */
package android.support.v7.f;

/**
 * Outer holder whose only job is to namespace the two constant groups; it declares no fields of
 * its own, so the nested classes are reached as a_2.a_3 and a_2.b_2.
 */
public final class a_2 {
    /**
     * Public no-argument constructor that only chains to Object; an instance carries no state, so
     * creating one gains a caller nothing over using the static members directly.
     */
    public a_2() {
        super();
    }

    /**
     * First constant group, with values from 2131230726 up to 2131232212 that climb with the
     * alphabetical order of the names. Two of its fields, mr_group_collapse and mr_group_expand,
     * are assigned in the static block below rather than in place. Because the class is final it
     * cannot be extended, and all of its data is static.
     */
    public static final class a_3 {
        /**
         * Each field initialized in place with a literal is a compile-time constant. Classes
         * compiled against it copy the number itself, for example 2131230726, into their own
         * bytecode, so changing a value here has no effect on them until they are recompiled.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The abc_ run is contiguous: 83 fields running from 2131230726 to 2131230808, one per
         * field in declaration order. Here abc_btn_check_to_on_mtrl_000 is 2131230730, which is 4
         * past the first entry, matching its fifth position.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        /**
         * The numeric suffixes 00001 and 00012 are part of the names only; the values stay
         * consecutive (2131230737 and 2131230738) no matter how far apart the suffixes are.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        /**
         * The abc_cab_ names sort before abc_control_, which is why this field, at 2131230739,
         * comes ahead of abc_control_background_material at 2131230742 in both text order and
         * value.
         */
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        /**
         * Value order follows the names exactly, so inserting a new name in the middle of this run
         * would shift every later value in the run by one.
         */
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        /**
         * The three star sizes sort as 16dp, 36dp, 48dp as text, and their values are therefore
         * 2131230757, 2131230758 and 2131230759 in that order.
         */
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        /**
         * The half-star names sort after all of the full-star names because "star_b" comes before
         * "star_h", so this entry, at 2131230760, follows abc_ic_star_black_48dp at 2131230759.
         */
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        /**
         * Long names do not change the spacing, which stays one per field: this one is 2131230771
         * and its _light partner on the next line is 2131230772.
         */
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        /**
         * The mult suffix carries no meaning in code here; the value 2131230777 is simply the next
         * step in the alphabetical run.
         */
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        /**
         * "scrubber_control_off" sorts before "scrubber_control_to", which places this field at
         * 2131230782, just ahead of the two pressed-transition entries.
         */
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        /**
         * Only two members of this transition series exist here, suffixed 000 and 005, and they
         * hold the adjacent values 2131230783 and 2131230784.
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        /**
         * The left, middle and right select-handle entries each come as a dark and a light pair.
         * The six values run from 2131230797 to 2131230802, with dark before light for each
         * position.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        /**
         * Last field of the abc_ run at 2131230808; the next field jumps to 2131231365, a gap of
         * 557. No code may assume that the two runs are adjacent.
         */
        public static final int abc_vector_test = 2131230808;
        /**
         * Start of the second run, which climbs by one per field up to ic_mr_button_grey at
         * 2131231535.
         */
        public static final int ic_audiotrack_dark = 2131231365;
        public static final int ic_audiotrack_light = 2131231366;
        public static final int ic_dialog_close_dark = 2131231367;
        public static final int ic_dialog_close_light = 2131231368;
        /**
         * The 16 collapse frames 00 to 15 hold 2131231369 through 2131231384, so the frame index n
         * equals the value minus 2131231369. For example, frame 07 is 2131231376.
         */
        public static final int ic_group_collapse_00 = 2131231369;
        public static final int ic_group_collapse_01 = 2131231370;
        public static final int ic_group_collapse_02 = 2131231371;
        public static final int ic_group_collapse_03 = 2131231372;
        public static final int ic_group_collapse_04 = 2131231373;
        public static final int ic_group_collapse_05 = 2131231374;
        public static final int ic_group_collapse_06 = 2131231375;
        public static final int ic_group_collapse_07 = 2131231376;
        public static final int ic_group_collapse_08 = 2131231377;
        public static final int ic_group_collapse_09 = 2131231378;
        public static final int ic_group_collapse_10 = 2131231379;
        public static final int ic_group_collapse_11 = 2131231380;
        public static final int ic_group_collapse_12 = 2131231381;
        public static final int ic_group_collapse_13 = 2131231382;
        public static final int ic_group_collapse_14 = 2131231383;
        public static final int ic_group_collapse_15 = 2131231384;
        /**
         * The 16 expand frames follow right after the collapse frames: frame n is 2131231385 + n,
         * so frame 15 is 2131231400.
         */
        public static final int ic_group_expand_00 = 2131231385;
        public static final int ic_group_expand_01 = 2131231386;
        public static final int ic_group_expand_02 = 2131231387;
        public static final int ic_group_expand_03 = 2131231388;
        public static final int ic_group_expand_04 = 2131231389;
        public static final int ic_group_expand_05 = 2131231390;
        public static final int ic_group_expand_06 = 2131231391;
        public static final int ic_group_expand_07 = 2131231392;
        public static final int ic_group_expand_08 = 2131231393;
        public static final int ic_group_expand_09 = 2131231394;
        public static final int ic_group_expand_10 = 2131231395;
        public static final int ic_group_expand_11 = 2131231396;
        public static final int ic_group_expand_12 = 2131231397;
        public static final int ic_group_expand_13 = 2131231398;
        public static final int ic_group_expand_14 = 2131231399;
        public static final int ic_group_expand_15 = 2131231400;
        /**
         * Each play, pause and stop entry is a dark and light pair with light exactly one above
         * dark, because "_dark" sorts before "_light".
         */
        public static final int ic_media_pause_dark = 2131231401;
        public static final int ic_media_pause_light = 2131231402;
        public static final int ic_media_play_dark = 2131231403;
        public static final int ic_media_play_light = 2131231404;
        public static final int ic_media_stop_dark = 2131231405;
        public static final int ic_media_stop_light = 2131231406;
        /**
         * The 31 connected frames 00 to 30 each come in a pair. For frame n, the dark value is
         * 2131231407 + 2n and the light value is one more; frame 30, for example, gives 2131231467
         * and 2131231468.
         */
        public static final int ic_mr_button_connected_00_dark = 2131231407;
        public static final int ic_mr_button_connected_00_light = 2131231408;
        public static final int ic_mr_button_connected_01_dark = 2131231409;
        public static final int ic_mr_button_connected_01_light = 2131231410;
        public static final int ic_mr_button_connected_02_dark = 2131231411;
        public static final int ic_mr_button_connected_02_light = 2131231412;
        public static final int ic_mr_button_connected_03_dark = 2131231413;
        public static final int ic_mr_button_connected_03_light = 2131231414;
        public static final int ic_mr_button_connected_04_dark = 2131231415;
        public static final int ic_mr_button_connected_04_light = 2131231416;
        public static final int ic_mr_button_connected_05_dark = 2131231417;
        public static final int ic_mr_button_connected_05_light = 2131231418;
        public static final int ic_mr_button_connected_06_dark = 2131231419;
        public static final int ic_mr_button_connected_06_light = 2131231420;
        public static final int ic_mr_button_connected_07_dark = 2131231421;
        public static final int ic_mr_button_connected_07_light = 2131231422;
        public static final int ic_mr_button_connected_08_dark = 2131231423;
        public static final int ic_mr_button_connected_08_light = 2131231424;
        public static final int ic_mr_button_connected_09_dark = 2131231425;
        public static final int ic_mr_button_connected_09_light = 2131231426;
        public static final int ic_mr_button_connected_10_dark = 2131231427;
        public static final int ic_mr_button_connected_10_light = 2131231428;
        public static final int ic_mr_button_connected_11_dark = 2131231429;
        public static final int ic_mr_button_connected_11_light = 2131231430;
        public static final int ic_mr_button_connected_12_dark = 2131231431;
        public static final int ic_mr_button_connected_12_light = 2131231432;
        public static final int ic_mr_button_connected_13_dark = 2131231433;
        public static final int ic_mr_button_connected_13_light = 2131231434;
        public static final int ic_mr_button_connected_14_dark = 2131231435;
        public static final int ic_mr_button_connected_14_light = 2131231436;
        public static final int ic_mr_button_connected_15_dark = 2131231437;
        public static final int ic_mr_button_connected_15_light = 2131231438;
        public static final int ic_mr_button_connected_16_dark = 2131231439;
        public static final int ic_mr_button_connected_16_light = 2131231440;
        public static final int ic_mr_button_connected_17_dark = 2131231441;
        public static final int ic_mr_button_connected_17_light = 2131231442;
        public static final int ic_mr_button_connected_18_dark = 2131231443;
        public static final int ic_mr_button_connected_18_light = 2131231444;
        public static final int ic_mr_button_connected_19_dark = 2131231445;
        public static final int ic_mr_button_connected_19_light = 2131231446;
        public static final int ic_mr_button_connected_20_dark = 2131231447;
        public static final int ic_mr_button_connected_20_light = 2131231448;
        public static final int ic_mr_button_connected_21_dark = 2131231449;
        public static final int ic_mr_button_connected_21_light = 2131231450;
        public static final int ic_mr_button_connected_22_dark = 2131231451;
        public static final int ic_mr_button_connected_22_light = 2131231452;
        public static final int ic_mr_button_connected_23_dark = 2131231453;
        public static final int ic_mr_button_connected_23_light = 2131231454;
        public static final int ic_mr_button_connected_24_dark = 2131231455;
        public static final int ic_mr_button_connected_24_light = 2131231456;
        public static final int ic_mr_button_connected_25_dark = 2131231457;
        public static final int ic_mr_button_connected_25_light = 2131231458;
        public static final int ic_mr_button_connected_26_dark = 2131231459;
        public static final int ic_mr_button_connected_26_light = 2131231460;
        public static final int ic_mr_button_connected_27_dark = 2131231461;
        public static final int ic_mr_button_connected_27_light = 2131231462;
        public static final int ic_mr_button_connected_28_dark = 2131231463;
        public static final int ic_mr_button_connected_28_light = 2131231464;
        public static final int ic_mr_button_connected_29_dark = 2131231465;
        public static final int ic_mr_button_connected_29_light = 2131231466;
        public static final int ic_mr_button_connected_30_dark = 2131231467;
        public static final int ic_mr_button_connected_30_light = 2131231468;
        /**
         * The connecting frames repeat the same layout from a new base. For frame n the dark value
         * is 2131231469 + 2n, so frame 30 ends at 2131231529 dark and 2131231530 light.
         */
        public static final int ic_mr_button_connecting_00_dark = 2131231469;
        public static final int ic_mr_button_connecting_00_light = 2131231470;
        public static final int ic_mr_button_connecting_01_dark = 2131231471;
        public static final int ic_mr_button_connecting_01_light = 2131231472;
        public static final int ic_mr_button_connecting_02_dark = 2131231473;
        public static final int ic_mr_button_connecting_02_light = 2131231474;
        public static final int ic_mr_button_connecting_03_dark = 2131231475;
        public static final int ic_mr_button_connecting_03_light = 2131231476;
        public static final int ic_mr_button_connecting_04_dark = 2131231477;
        public static final int ic_mr_button_connecting_04_light = 2131231478;
        public static final int ic_mr_button_connecting_05_dark = 2131231479;
        public static final int ic_mr_button_connecting_05_light = 2131231480;
        public static final int ic_mr_button_connecting_06_dark = 2131231481;
        public static final int ic_mr_button_connecting_06_light = 2131231482;
        public static final int ic_mr_button_connecting_07_dark = 2131231483;
        public static final int ic_mr_button_connecting_07_light = 2131231484;
        public static final int ic_mr_button_connecting_08_dark = 2131231485;
        public static final int ic_mr_button_connecting_08_light = 2131231486;
        public static final int ic_mr_button_connecting_09_dark = 2131231487;
        public static final int ic_mr_button_connecting_09_light = 2131231488;
        public static final int ic_mr_button_connecting_10_dark = 2131231489;
        public static final int ic_mr_button_connecting_10_light = 2131231490;
        public static final int ic_mr_button_connecting_11_dark = 2131231491;
        public static final int ic_mr_button_connecting_11_light = 2131231492;
        public static final int ic_mr_button_connecting_12_dark = 2131231493;
        public static final int ic_mr_button_connecting_12_light = 2131231494;
        public static final int ic_mr_button_connecting_13_dark = 2131231495;
        public static final int ic_mr_button_connecting_13_light = 2131231496;
        public static final int ic_mr_button_connecting_14_dark = 2131231497;
        public static final int ic_mr_button_connecting_14_light = 2131231498;
        public static final int ic_mr_button_connecting_15_dark = 2131231499;
        public static final int ic_mr_button_connecting_15_light = 2131231500;
        public static final int ic_mr_button_connecting_16_dark = 2131231501;
        public static final int ic_mr_button_connecting_16_light = 2131231502;
        public static final int ic_mr_button_connecting_17_dark = 2131231503;
        public static final int ic_mr_button_connecting_17_light = 2131231504;
        public static final int ic_mr_button_connecting_18_dark = 2131231505;
        public static final int ic_mr_button_connecting_18_light = 2131231506;
        public static final int ic_mr_button_connecting_19_dark = 2131231507;
        public static final int ic_mr_button_connecting_19_light = 2131231508;
        public static final int ic_mr_button_connecting_20_dark = 2131231509;
        public static final int ic_mr_button_connecting_20_light = 2131231510;
        public static final int ic_mr_button_connecting_21_dark = 2131231511;
        public static final int ic_mr_button_connecting_21_light = 2131231512;
        public static final int ic_mr_button_connecting_22_dark = 2131231513;
        public static final int ic_mr_button_connecting_22_light = 2131231514;
        public static final int ic_mr_button_connecting_23_dark = 2131231515;
        public static final int ic_mr_button_connecting_23_light = 2131231516;
        public static final int ic_mr_button_connecting_24_dark = 2131231517;
        public static final int ic_mr_button_connecting_24_light = 2131231518;
        public static final int ic_mr_button_connecting_25_dark = 2131231519;
        public static final int ic_mr_button_connecting_25_light = 2131231520;
        public static final int ic_mr_button_connecting_26_dark = 2131231521;
        public static final int ic_mr_button_connecting_26_light = 2131231522;
        public static final int ic_mr_button_connecting_27_dark = 2131231523;
        public static final int ic_mr_button_connecting_27_light = 2131231524;
        public static final int ic_mr_button_connecting_28_dark = 2131231525;
        public static final int ic_mr_button_connecting_28_light = 2131231526;
        public static final int ic_mr_button_connecting_29_dark = 2131231527;
        public static final int ic_mr_button_connecting_29_light = 2131231528;
        public static final int ic_mr_button_connecting_30_dark = 2131231529;
        public static final int ic_mr_button_connecting_30_light = 2131231530;
        /**
         * "disabled" sorts before "disconnected", so the disabled pair, at 2131231531 and
         * 2131231532, comes first.
         */
        public static final int ic_mr_button_disabled_dark = 2131231531;
        public static final int ic_mr_button_disabled_light = 2131231532;
        public static final int ic_mr_button_disconnected_dark = 2131231533;
        public static final int ic_mr_button_disconnected_light = 2131231534;
        /**
         * The only unpaired entry in this series, and it closes the run at 2131231535. The next
         * field starts at 2131231543, seven values further on.
         */
        public static final int ic_mr_button_grey = 2131231535;
        /**
         * The speaker dark and light values are not adjacent because the speaker_group names sort
         * between them. The dark value is 2131231543, the two group entries take 2131231544 and
         * 2131231545, and the light value is 2131231546.
         */
        public static final int ic_vol_type_speaker_dark = 2131231543;
        /**
         * Here the dark and light values are adjacent (2131231544 and 2131231545) because nothing
         * sorts between "speaker_group_dark" and "speaker_group_light".
         */
        public static final int ic_vol_type_speaker_group_dark = 2131231544;
        public static final int ic_vol_type_speaker_group_light = 2131231545;
        public static final int ic_vol_type_speaker_light = 2131231546;
        public static final int ic_vol_type_tv_dark = 2131231547;
        public static final int ic_vol_type_tv_light = 2131231548;
        /**
         * A new run starts at 2131231555 after the ic_vol_type entries end at 2131231548. From
         * here, values climb one per field through mr_vol_type_audiotrack_light at 2131231574,
         * including the two blank finals below.
         */
        public static final int mr_button_connected_dark = 2131231555;
        public static final int mr_button_connected_light = 2131231556;
        public static final int mr_button_connecting_dark = 2131231557;
        public static final int mr_button_connecting_light = 2131231558;
        public static final int mr_button_dark = 2131231559;
        public static final int mr_button_light = 2131231560;
        /**
         * The close and dialog-background pairs keep the dark-then-light order, at 2131231561 to
         * 2131231564.
         */
        public static final int mr_dialog_close_dark = 2131231561;
        public static final int mr_dialog_close_light = 2131231562;
        public static final int mr_dialog_material_background_dark = 2131231563;
        public static final int mr_dialog_material_background_light = 2131231564;
        /**
         * A blank final with no initializer, so it is not a compile-time constant. Callers read it
         * at run time, which triggers initialization of a_3. It also cannot serve as a switch case
         * label or an annotation value, unlike the fields around it.
         */
        public static final int mr_group_collapse;
        /**
         * Also assigned only in the static block. If that assignment were removed, the class would
         * fail to compile, because a static final field must be definitely assigned exactly once.
         */
        public static final int mr_group_expand;
        /**
         * Resumes in-place initialization at 2131231567, right after the two values that the
         * static block supplies, which keeps the run unbroken by one per field.
         */
        public static final int mr_media_pause_dark = 2131231567;
        public static final int mr_media_pause_light = 2131231568;
        public static final int mr_media_play_dark = 2131231569;
        public static final int mr_media_play_light = 2131231570;
        public static final int mr_media_stop_dark = 2131231571;
        public static final int mr_media_stop_light = 2131231572;
        public static final int mr_vol_type_audiotrack_dark = 2131231573;
        public static final int mr_vol_type_audiotrack_light = 2131231574;
        /**
         * Last run in this group: 12 fields from 2131231577 to 2131231588. It begins after a gap
         * of two values following mr_vol_type_audiotrack_light at 2131231574.
         */
        public static final int notification_action_background = 2131231577;
        public static final int notification_bg = 2131231578;
        public static final int notification_bg_low = 2131231579;
        public static final int notification_bg_low_normal = 2131231580;
        public static final int notification_bg_low_pressed = 2131231581;
        public static final int notification_bg_normal = 2131231582;
        public static final int notification_bg_normal_pressed = 2131231583;
        public static final int notification_icon_background = 2131231584;
        public static final int notification_template_icon_bg = 2131231585;
        public static final int notification_template_icon_low_bg = 2131231586;
        public static final int notification_tile_bg = 2131231587;
        public static final int notify_panel_notification_icon_bg = 2131231588;
        /**
         * The tooltip pair sits far above the rest, at 2131232211 and 2131232212, a gap of 623
         * past notify_panel_notification_icon_bg. It stays the alphabetical last of the group.
         */
        public static final int tooltip_frame_dark = 2131232211;
        public static final int tooltip_frame_light = 2131232212;

        static {
            // These values fit the sequence between mr_dialog_material_background_light
            // (2131231564) and mr_media_pause_dark (2131231567), so the numbering stays
            // consecutive even though the assignment happens here rather than at the declaration.
            mr_group_collapse = 2131231565;
            // Runs once, when a_3 is first initialized. Before the first read of either blank
            // final forces that, both values are still unassigned.
            mr_group_expand = 2131231566;
        }

        /**
         * Public constructor that only chains to Object; since every field is static, an instance
         * has nothing to initialize.
         */
        public a_3() {
            super();
        }
    }

    /**
     * Second constant group, with its own range from 2131755008 to 2131755160. It follows the same
     * rules as a_3: values climb with the alphabetical order of the names, and four blank finals
     * receive their values in the static block.
     */
    public static final class b_2 {
        /**
         * The first run is contiguous over 29 fields, from 2131755008 to 2131755036, so this
         * entry's value is its position in the run plus 2131755008.
         */
        public static final int abc_action_bar_home_description = 2131755008;
        public static final int abc_action_bar_up_description = 2131755009;
        public static final int abc_action_menu_overflow_description = 2131755010;
        public static final int abc_action_mode_done = 2131755011;
        public static final int abc_activity_chooser_view_see_all = 2131755012;
        public static final int abc_activitychooserview_choose_application = 2131755013;
        public static final int abc_capital_off = 2131755014;
        public static final int abc_capital_on = 2131755015;
        /**
         * The twelve font-family entries are consecutive, from 2131755016 to 2131755027. The body,
         * button, caption, display, headline, menu, subhead and title names follow plain text
         * sorting, so display_1 through display_4 land in numeric order.
         */
        public static final int abc_font_family_body_1_material = 2131755016;
        public static final int abc_font_family_body_2_material = 2131755017;
        public static final int abc_font_family_button_material = 2131755018;
        public static final int abc_font_family_caption_material = 2131755019;
        public static final int abc_font_family_display_1_material = 2131755020;
        public static final int abc_font_family_display_2_material = 2131755021;
        public static final int abc_font_family_display_3_material = 2131755022;
        public static final int abc_font_family_display_4_material = 2131755023;
        public static final int abc_font_family_headline_material = 2131755024;
        public static final int abc_font_family_menu_material = 2131755025;
        public static final int abc_font_family_subhead_material = 2131755026;
        public static final int abc_font_family_title_material = 2131755027;
        /**
         * "search_hint" sorts before "searchview" because '_' (0x5F) is below 'v' (0x76) in
         * character code order. That places this entry at 2131755028, ahead of the five searchview
         * entries.
         */
        public static final int abc_search_hint = 2131755028;
        public static final int abc_searchview_description_clear = 2131755029;
        public static final int abc_searchview_description_query = 2131755030;
        public static final int abc_searchview_description_search = 2131755031;
        public static final int abc_searchview_description_submit = 2131755032;
        public static final int abc_searchview_description_voice = 2131755033;
        public static final int abc_shareactionprovider_share_with = 2131755034;
        public static final int abc_shareactionprovider_share_with_application = 2131755035;
        public static final int abc_toolbar_collapse_description = 2131755036;
        /**
         * The second run, 21 fields from 2131755117 to 2131755137, starts 81 values past
         * abc_toolbar_collapse_description. It stays contiguous, counting the four fields assigned
         * in the static block.
         */
        public static final int mr_button_content_description = 2131755117;
        public static final int mr_cast_button_connected = 2131755118;
        public static final int mr_cast_button_connecting = 2131755119;
        public static final int mr_cast_button_disconnected = 2131755120;
        public static final int mr_chooser_searching = 2131755121;
        public static final int mr_chooser_title = 2131755122;
        public static final int mr_controller_album_art = 2131755123;
        public static final int mr_controller_casting_screen = 2131755124;
        public static final int mr_controller_close_description = 2131755125;
        /**
         * A blank final that fills the slot at 2131755126 between mr_controller_close_description
         * (2131755125) and mr_controller_disconnect (2131755127). Reading it forces initialization
         * of b_2.
         */
        public static final int mr_controller_collapse_group;
        public static final int mr_controller_disconnect = 2131755127;
        /**
         * Blank final that fills 2131755128 between mr_controller_disconnect and
         * mr_controller_no_info_available. Like the other three, it cannot be used where Java
         * requires a constant expression.
         */
        public static final int mr_controller_expand_group;
        public static final int mr_controller_no_info_available = 2131755129;
        public static final int mr_controller_no_media_selected = 2131755130;
        public static final int mr_controller_pause = 2131755131;
        public static final int mr_controller_play = 2131755132;
        public static final int mr_controller_stop = 2131755133;
        public static final int mr_controller_stop_casting = 2131755134;
        public static final int mr_controller_volume_slider = 2131755135;
        /**
         * Together with the next field, closes the mr_ run at 2131755136 and 2131755137. Both
         * values come from the static block, after mr_controller_volume_slider at 2131755135.
         */
        public static final int mr_system_route_name;
        public static final int mr_user_route_category_name;
        /**
         * Starts after a gap of 19 values, at 2131755157. Code must not infer this number from the
         * mr_ entries.
         */
        public static final int search_menu_title = 2131755157;
        /**
         * The last field of the group, at 2131755160, three values past search_menu_title; the
         * numbering has no contiguous run at this end.
         */
        public static final int status_bar_notification_info_overflow = 2131755160;

        static {
            // Assigns the four blank finals in the same increasing order as their names. Each
            // value is one that the in-place constants leave free: 2131755126, 2131755128,
            // 2131755136 and 2131755137.
            mr_controller_collapse_group = 2131755126;
            mr_controller_expand_group = 2131755128;
            // These two values extend the mr_ run at its top end rather than filling an inner gap.
            // Moving them elsewhere would break the one-per-field climb that the run otherwise
            // keeps.
            mr_system_route_name = 2131755136;
            mr_user_route_category_name = 2131755137;
        }

        /**
         * Public constructor that only chains to Object; as with a_3, every member is static, so
         * an instance adds nothing.
         */
        public b_2() {
            super();
        }
    }
}
