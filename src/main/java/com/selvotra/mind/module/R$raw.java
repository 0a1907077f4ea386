/*
 * Gives each of a set of names a fixed int identifier for an Android raw resource, so calling code
 * can pick a bundled file by constant, for instance as the argument to
 * Resources.openRawResource(int), rather than by a path string. The class holds only static final
 * int fields and a private constructor, so it keeps no changing state, offers no methods and needs
 * no order of calls. Values climb with the alphabetical order of the field names, from 2131623936
 * at awsconfiguration to 2131624431 at keep. Most fields carry the joda_ prefix and follow
 * time-zone identifiers grouped by region, with the slashes of the identifier turned into
 * underscores.
 */
package com.selvotra.mind.module;

/**
 * Being final with its only constructor private, the class can be neither subclassed nor
 * instantiated from other classes. Its name contains a '$', which Java accepts in an identifier,
 * so this is a top-level class and callers must write R$raw in full; the dotted form R.raw would
 * name a nested class called raw instead.
 */
public final class R$raw
{
    /**
     * Declaring the one constructor private stops the compiler from adding a public no-argument
     * constructor. The class itself never calls it, so every field is read through the class name,
     * and the values can be read from any thread without locking because none of them can change
     * after class initialisation.
     */
    private R$raw() {
    }

    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant:
     * javac copies the number into every class that reads it. Editing a value here therefore
     * reaches a reader only once that reader is recompiled, and these fields can serve as case
     * labels in a switch. This field holds the lowest value in the class, 2131623936, and no value
     * here is zero or negative.
     */
    public static final int awsconfiguration = 2131623936;
    /**
     * Holds the next value, 2131623937. The following field jumps to 2131623939, so no field in
     * this class holds 2131623938, and a search that maps a number back to a field name by
     * scanning these fields finds no match for it.
     */
    public static final int beep = 2131623937;
    /**
     * The six imgview_ fields take 2131623939 to 2131623944 in alphabetical order of their suffix:
     * diamond, heart, hexagon, octogon, pentagon, star. Adding a name that sorts between two of
     * them would shift every later value by one once the numbers are assigned again.
     */
    public static final int imgview_diamond = 2131623939;
    public static final int imgview_heart = 2131623940;
    public static final int imgview_hexagon = 2131623941;
    public static final int imgview_octogon = 2131623942;
    public static final int imgview_pentagon = 2131623943;
    public static final int imgview_star = 2131623944;
    /**
     * From here down to keep, each field is exactly one above the field before it, so a value
     * follows from its position. Worked example: joda_africa_abidjan is 2131623945, and
     * joda_africa_windhoek, 53 fields further down, is 2131623945 + 53 = 2131623998.
     */
    public static final int joda_africa_abidjan = 2131623945;
    public static final int joda_africa_accra = 2131623946;
    public static final int joda_africa_addis_ababa = 2131623947;
    public static final int joda_africa_algiers = 2131623948;
    public static final int joda_africa_asmara = 2131623949;
    /**
     * Both spellings, asmara and asmera, appear as separate fields with distinct values,
     * 2131623949 and 2131623950. Code that selects a resource by a zone name therefore gets a
     * different ID for each spelling instead of one shared ID.
     */
    public static final int joda_africa_asmera = 2131623950;
    public static final int joda_africa_bamako = 2131623951;
    public static final int joda_africa_bangui = 2131623952;
    public static final int joda_africa_banjul = 2131623953;
    public static final int joda_africa_bissau = 2131623954;
    public static final int joda_africa_blantyre = 2131623955;
    public static final int joda_africa_brazzaville = 2131623956;
    public static final int joda_africa_bujumbura = 2131623957;
    public static final int joda_africa_cairo = 2131623958;
    public static final int joda_africa_casablanca = 2131623959;
    public static final int joda_africa_ceuta = 2131623960;
    public static final int joda_africa_conakry = 2131623961;
    public static final int joda_africa_dakar = 2131623962;
    public static final int joda_africa_dar_es_salaam = 2131623963;
    public static final int joda_africa_djibouti = 2131623964;
    public static final int joda_africa_douala = 2131623965;
    public static final int joda_africa_el_aaiun = 2131623966;
    public static final int joda_africa_freetown = 2131623967;
    public static final int joda_africa_gaborone = 2131623968;
    public static final int joda_africa_harare = 2131623969;
    public static final int joda_africa_johannesburg = 2131623970;
    public static final int joda_africa_juba = 2131623971;
    public static final int joda_africa_kampala = 2131623972;
    public static final int joda_africa_khartoum = 2131623973;
    public static final int joda_africa_kigali = 2131623974;
    public static final int joda_africa_kinshasa = 2131623975;
    public static final int joda_africa_lagos = 2131623976;
    public static final int joda_africa_libreville = 2131623977;
    public static final int joda_africa_lome = 2131623978;
    public static final int joda_africa_luanda = 2131623979;
    public static final int joda_africa_lubumbashi = 2131623980;
    public static final int joda_africa_lusaka = 2131623981;
    public static final int joda_africa_malabo = 2131623982;
    public static final int joda_africa_maputo = 2131623983;
    public static final int joda_africa_maseru = 2131623984;
    public static final int joda_africa_mbabane = 2131623985;
    public static final int joda_africa_mogadishu = 2131623986;
    public static final int joda_africa_monrovia = 2131623987;
    public static final int joda_africa_nairobi = 2131623988;
    public static final int joda_africa_ndjamena = 2131623989;
    public static final int joda_africa_niamey = 2131623990;
    public static final int joda_africa_nouakchott = 2131623991;
    public static final int joda_africa_ouagadougou = 2131623992;
    public static final int joda_africa_porto_novo = 2131623993;
    public static final int joda_africa_sao_tome = 2131623994;
    public static final int joda_africa_timbuktu = 2131623995;
    public static final int joda_africa_tripoli = 2131623996;
    public static final int joda_africa_tunis = 2131623997;
    public static final int joda_africa_windhoek = 2131623998;
    /**
     * The america_ group opens at 2131623999, one above the last africa_ field. Numbering runs
     * across the whole class and does not restart for each region, so adding or removing a field
     * in an earlier group moves the values of every group after it.
     */
    public static final int joda_america_adak = 2131623999;
    public static final int joda_america_anchorage = 2131624000;
    public static final int joda_america_anguilla = 2131624001;
    public static final int joda_america_antigua = 2131624002;
    public static final int joda_america_araguaina = 2131624003;
    /**
     * A three-level identifier such as America/Argentina/Buenos_Aires turns into one lowercase
     * name with each slash replaced by an underscore, since Android resource file names and Java
     * identifiers cannot contain a slash. The thirteen argentina_ fields sit together because they
     * share the prefix joda_america_argentina_.
     */
    public static final int joda_america_argentina_buenos_aires = 2131624004;
    public static final int joda_america_argentina_catamarca = 2131624005;
    public static final int joda_america_argentina_comodrivadavia = 2131624006;
    public static final int joda_america_argentina_cordoba = 2131624007;
    public static final int joda_america_argentina_jujuy = 2131624008;
    public static final int joda_america_argentina_la_rioja = 2131624009;
    public static final int joda_america_argentina_mendoza = 2131624010;
    public static final int joda_america_argentina_rio_gallegos = 2131624011;
    public static final int joda_america_argentina_salta = 2131624012;
    public static final int joda_america_argentina_san_juan = 2131624013;
    public static final int joda_america_argentina_san_luis = 2131624014;
    public static final int joda_america_argentina_tucuman = 2131624015;
    public static final int joda_america_argentina_ushuaia = 2131624016;
    public static final int joda_america_aruba = 2131624017;
    public static final int joda_america_asuncion = 2131624018;
    public static final int joda_america_atikokan = 2131624019;
    public static final int joda_america_bahia = 2131624020;
    public static final int joda_america_bahia_banderas = 2131624021;
    public static final int joda_america_barbados = 2131624022;
    public static final int joda_america_belem = 2131624023;
    public static final int joda_america_belize = 2131624024;
    public static final int joda_america_blanc_sablon = 2131624025;
    public static final int joda_america_boa_vista = 2131624026;
    public static final int joda_america_bogota = 2131624027;
    public static final int joda_america_boise = 2131624028;
    public static final int joda_america_cambridge_bay = 2131624029;
    public static final int joda_america_campo_grande = 2131624030;
    public static final int joda_america_cancun = 2131624031;
    public static final int joda_america_caracas = 2131624032;
    public static final int joda_america_cayenne = 2131624033;
    public static final int joda_america_cayman = 2131624034;
    public static final int joda_america_chicago = 2131624035;
    public static final int joda_america_chihuahua = 2131624036;
    public static final int joda_america_coral_harbour = 2131624037;
    public static final int joda_america_costa_rica = 2131624038;
    public static final int joda_america_creston = 2131624039;
    public static final int joda_america_cuiaba = 2131624040;
    public static final int joda_america_curacao = 2131624041;
    public static final int joda_america_danmarkshavn = 2131624042;
    public static final int joda_america_dawson = 2131624043;
    /**
     * A name that is a prefix of another sorts first: dawson (2131624043) comes just before
     * dawson_creek (2131624044). The same holds for bahia and bahia_banderas higher up.
     */
    public static final int joda_america_dawson_creek = 2131624044;
    public static final int joda_america_denver = 2131624045;
    public static final int joda_america_detroit = 2131624046;
    public static final int joda_america_dominica = 2131624047;
    public static final int joda_america_edmonton = 2131624048;
    public static final int joda_america_eirunepe = 2131624049;
    public static final int joda_america_el_salvador = 2131624050;
    public static final int joda_america_ensenada = 2131624051;
    public static final int joda_america_fort_nelson = 2131624052;
    public static final int joda_america_fortaleza = 2131624053;
    public static final int joda_america_glace_bay = 2131624054;
    public static final int joda_america_goose_bay = 2131624055;
    public static final int joda_america_grand_turk = 2131624056;
    public static final int joda_america_grenada = 2131624057;
    public static final int joda_america_guadeloupe = 2131624058;
    public static final int joda_america_guatemala = 2131624059;
    public static final int joda_america_guayaquil = 2131624060;
    public static final int joda_america_guyana = 2131624061;
    public static final int joda_america_halifax = 2131624062;
    public static final int joda_america_havana = 2131624063;
    public static final int joda_america_hermosillo = 2131624064;
    /**
     * Sorting compares the whole flattened text, so indiana_indianapolis (2131624065) falls after
     * hermosillo and before inuvik, because "ind" lies between "her" and "inu". The eight indiana_
     * fields stay together for the same reason.
     */
    public static final int joda_america_indiana_indianapolis = 2131624065;
    public static final int joda_america_indiana_knox = 2131624066;
    public static final int joda_america_indiana_marengo = 2131624067;
    public static final int joda_america_indiana_petersburg = 2131624068;
    public static final int joda_america_indiana_tell_city = 2131624069;
    public static final int joda_america_indiana_vevay = 2131624070;
    public static final int joda_america_indiana_vincennes = 2131624071;
    public static final int joda_america_indiana_winamac = 2131624072;
    public static final int joda_america_inuvik = 2131624073;
    public static final int joda_america_iqaluit = 2131624074;
    public static final int joda_america_jamaica = 2131624075;
    public static final int joda_america_juneau = 2131624076;
    public static final int joda_america_kentucky_louisville = 2131624077;
    public static final int joda_america_kentucky_monticello = 2131624078;
    public static final int joda_america_kralendijk = 2131624079;
    public static final int joda_america_la_paz = 2131624080;
    public static final int joda_america_lima = 2131624081;
    public static final int joda_america_los_angeles = 2131624082;
    public static final int joda_america_lower_princes = 2131624083;
    public static final int joda_america_maceio = 2131624084;
    public static final int joda_america_managua = 2131624085;
    public static final int joda_america_manaus = 2131624086;
    public static final int joda_america_marigot = 2131624087;
    public static final int joda_america_martinique = 2131624088;
    public static final int joda_america_matamoros = 2131624089;
    public static final int joda_america_mazatlan = 2131624090;
    public static final int joda_america_menominee = 2131624091;
    public static final int joda_america_merida = 2131624092;
    public static final int joda_america_metlakatla = 2131624093;
    public static final int joda_america_mexico_city = 2131624094;
    public static final int joda_america_miquelon = 2131624095;
    public static final int joda_america_moncton = 2131624096;
    public static final int joda_america_monterrey = 2131624097;
    public static final int joda_america_montevideo = 2131624098;
    public static final int joda_america_montreal = 2131624099;
    public static final int joda_america_montserrat = 2131624100;
    public static final int joda_america_nassau = 2131624101;
    public static final int joda_america_new_york = 2131624102;
    public static final int joda_america_nipigon = 2131624103;
    public static final int joda_america_nome = 2131624104;
    public static final int joda_america_noronha = 2131624105;
    /**
     * Here a single underscore stands both for the slash and for the space inside a place name, so
     * north_dakota_new_salem cannot be turned back into its zone identifier just by replacing
     * underscores. Any code that maps field names back to zone identifiers needs another source
     * for where the slashes go.
     */
    public static final int joda_america_north_dakota_beulah = 2131624106;
    public static final int joda_america_north_dakota_center = 2131624107;
    public static final int joda_america_north_dakota_new_salem = 2131624108;
    public static final int joda_america_nuuk = 2131624109;
    public static final int joda_america_ojinaga = 2131624110;
    public static final int joda_america_panama = 2131624111;
    public static final int joda_america_pangnirtung = 2131624112;
    public static final int joda_america_paramaribo = 2131624113;
    public static final int joda_america_phoenix = 2131624114;
    /**
     * Underscore sorts below every lowercase letter, so port_au_prince (2131624115) and
     * port_of_spain (2131624116) come before porto_velho (2131624117): after "port" the compared
     * characters are '_' and 'o', and '_' is lower.
     */
    public static final int joda_america_port_au_prince = 2131624115;
    public static final int joda_america_port_of_spain = 2131624116;
    public static final int joda_america_porto_velho = 2131624117;
    public static final int joda_america_puerto_rico = 2131624118;
    public static final int joda_america_punta_arenas = 2131624119;
    public static final int joda_america_rainy_river = 2131624120;
    public static final int joda_america_rankin_inlet = 2131624121;
    public static final int joda_america_recife = 2131624122;
    public static final int joda_america_regina = 2131624123;
    public static final int joda_america_resolute = 2131624124;
    public static final int joda_america_rio_branco = 2131624125;
    public static final int joda_america_rosario = 2131624126;
    public static final int joda_america_santarem = 2131624127;
    public static final int joda_america_santiago = 2131624128;
    public static final int joda_america_santo_domingo = 2131624129;
    public static final int joda_america_sao_paulo = 2131624130;
    public static final int joda_america_scoresbysund = 2131624131;
    public static final int joda_america_sitka = 2131624132;
    public static final int joda_america_st_barthelemy = 2131624133;
    public static final int joda_america_st_johns = 2131624134;
    public static final int joda_america_st_kitts = 2131624135;
    public static final int joda_america_st_lucia = 2131624136;
    public static final int joda_america_st_thomas = 2131624137;
    public static final int joda_america_st_vincent = 2131624138;
    public static final int joda_america_swift_current = 2131624139;
    public static final int joda_america_tegucigalpa = 2131624140;
    public static final int joda_america_thule = 2131624141;
    public static final int joda_america_thunder_bay = 2131624142;
    public static final int joda_america_tijuana = 2131624143;
    public static final int joda_america_toronto = 2131624144;
    public static final int joda_america_tortola = 2131624145;
    public static final int joda_america_vancouver = 2131624146;
    public static final int joda_america_whitehorse = 2131624147;
    public static final int joda_america_winnipeg = 2131624148;
    public static final int joda_america_yakutat = 2131624149;
    public static final int joda_america_yellowknife = 2131624150;
    /**
     * The antarctica_ group begins at 2131624151 and holds twelve fields, casey through vostok,
     * ending at 2131624162.
     */
    public static final int joda_antarctica_casey = 2131624151;
    public static final int joda_antarctica_davis = 2131624152;
    public static final int joda_antarctica_dumontdurville = 2131624153;
    public static final int joda_antarctica_macquarie = 2131624154;
    public static final int joda_antarctica_mawson = 2131624155;
    public static final int joda_antarctica_mcmurdo = 2131624156;
    public static final int joda_antarctica_palmer = 2131624157;
    public static final int joda_antarctica_rothera = 2131624158;
    public static final int joda_antarctica_south_pole = 2131624159;
    public static final int joda_antarctica_syowa = 2131624160;
    public static final int joda_antarctica_troll = 2131624161;
    public static final int joda_antarctica_vostok = 2131624162;
    /**
     * The arctic_ region has only this one field, so between the antarctica_ and asia_ groups the
     * region spans the single value 2131624163.
     */
    public static final int joda_arctic_longyearbyen = 2131624163;
    public static final int joda_asia_aden = 2131624164;
    public static final int joda_asia_almaty = 2131624165;
    public static final int joda_asia_amman = 2131624166;
    public static final int joda_asia_anadyr = 2131624167;
    public static final int joda_asia_aqtau = 2131624168;
    public static final int joda_asia_aqtobe = 2131624169;
    public static final int joda_asia_ashgabat = 2131624170;
    public static final int joda_asia_atyrau = 2131624171;
    public static final int joda_asia_baghdad = 2131624172;
    public static final int joda_asia_bahrain = 2131624173;
    public static final int joda_asia_baku = 2131624174;
    public static final int joda_asia_bangkok = 2131624175;
    public static final int joda_asia_barnaul = 2131624176;
    public static final int joda_asia_beirut = 2131624177;
    public static final int joda_asia_bishkek = 2131624178;
    public static final int joda_asia_brunei = 2131624179;
    public static final int joda_asia_chita = 2131624180;
    public static final int joda_asia_choibalsan = 2131624181;
    /**
     * Chongqing and chungking are two spellings with two separate values, 2131624182 and
     * 2131624183, in the same way as asmara and asmera.
     */
    public static final int joda_asia_chongqing = 2131624182;
    public static final int joda_asia_chungking = 2131624183;
    public static final int joda_asia_colombo = 2131624184;
    public static final int joda_asia_damascus = 2131624185;
    public static final int joda_asia_dhaka = 2131624186;
    public static final int joda_asia_dili = 2131624187;
    public static final int joda_asia_dubai = 2131624188;
    public static final int joda_asia_dushanbe = 2131624189;
    public static final int joda_asia_famagusta = 2131624190;
    public static final int joda_asia_gaza = 2131624191;
    public static final int joda_asia_hanoi = 2131624192;
    public static final int joda_asia_harbin = 2131624193;
    public static final int joda_asia_hebron = 2131624194;
    public static final int joda_asia_ho_chi_minh = 2131624195;
    public static final int joda_asia_hong_kong = 2131624196;
    public static final int joda_asia_hovd = 2131624197;
    public static final int joda_asia_irkutsk = 2131624198;
    /**
     * A city name can appear under more than one region: istanbul has this asia_ field and a
     * europe_ field further down, and nicosia appears under both as well. Only the region prefix
     * tells the two names, and their values, apart.
     */
    public static final int joda_asia_istanbul = 2131624199;
    public static final int joda_asia_jakarta = 2131624200;
    public static final int joda_asia_jayapura = 2131624201;
    public static final int joda_asia_jerusalem = 2131624202;
    public static final int joda_asia_kabul = 2131624203;
    public static final int joda_asia_kamchatka = 2131624204;
    public static final int joda_asia_karachi = 2131624205;
    public static final int joda_asia_kashgar = 2131624206;
    public static final int joda_asia_kathmandu = 2131624207;
    public static final int joda_asia_khandyga = 2131624208;
    public static final int joda_asia_kolkata = 2131624209;
    public static final int joda_asia_krasnoyarsk = 2131624210;
    public static final int joda_asia_kuala_lumpur = 2131624211;
    public static final int joda_asia_kuching = 2131624212;
    public static final int joda_asia_kuwait = 2131624213;
    public static final int joda_asia_macau = 2131624214;
    public static final int joda_asia_magadan = 2131624215;
    public static final int joda_asia_makassar = 2131624216;
    public static final int joda_asia_manila = 2131624217;
    public static final int joda_asia_muscat = 2131624218;
    public static final int joda_asia_nicosia = 2131624219;
    public static final int joda_asia_novokuznetsk = 2131624220;
    public static final int joda_asia_novosibirsk = 2131624221;
    public static final int joda_asia_omsk = 2131624222;
    public static final int joda_asia_oral = 2131624223;
    public static final int joda_asia_phnom_penh = 2131624224;
    public static final int joda_asia_pontianak = 2131624225;
    public static final int joda_asia_pyongyang = 2131624226;
    public static final int joda_asia_qatar = 2131624227;
    public static final int joda_asia_qostanay = 2131624228;
    public static final int joda_asia_qyzylorda = 2131624229;
    public static final int joda_asia_riyadh = 2131624230;
    public static final int joda_asia_sakhalin = 2131624231;
    public static final int joda_asia_samarkand = 2131624232;
    public static final int joda_asia_seoul = 2131624233;
    public static final int joda_asia_shanghai = 2131624234;
    public static final int joda_asia_singapore = 2131624235;
    public static final int joda_asia_srednekolymsk = 2131624236;
    public static final int joda_asia_taipei = 2131624237;
    public static final int joda_asia_tashkent = 2131624238;
    public static final int joda_asia_tbilisi = 2131624239;
    public static final int joda_asia_tehran = 2131624240;
    public static final int joda_asia_tel_aviv = 2131624241;
    public static final int joda_asia_thimphu = 2131624242;
    public static final int joda_asia_tokyo = 2131624243;
    public static final int joda_asia_tomsk = 2131624244;
    public static final int joda_asia_ulaanbaatar = 2131624245;
    public static final int joda_asia_urumqi = 2131624246;
    public static final int joda_asia_ust_nera = 2131624247;
    public static final int joda_asia_vientiane = 2131624248;
    public static final int joda_asia_vladivostok = 2131624249;
    public static final int joda_asia_yakutsk = 2131624250;
    public static final int joda_asia_yangon = 2131624251;
    public static final int joda_asia_yekaterinburg = 2131624252;
    public static final int joda_asia_yerevan = 2131624253;
    /**
     * The atlantic_ group runs from azores at 2131624254 to stanley at 2131624264, eleven fields.
     */
    public static final int joda_atlantic_azores = 2131624254;
    public static final int joda_atlantic_bermuda = 2131624255;
    public static final int joda_atlantic_canary = 2131624256;
    public static final int joda_atlantic_cape_verde = 2131624257;
    public static final int joda_atlantic_faroe = 2131624258;
    public static final int joda_atlantic_jan_mayen = 2131624259;
    public static final int joda_atlantic_madeira = 2131624260;
    public static final int joda_atlantic_reykjavik = 2131624261;
    public static final int joda_atlantic_south_georgia = 2131624262;
    public static final int joda_atlantic_st_helena = 2131624263;
    public static final int joda_atlantic_stanley = 2131624264;
    public static final int joda_australia_adelaide = 2131624265;
    public static final int joda_australia_brisbane = 2131624266;
    public static final int joda_australia_broken_hill = 2131624267;
    public static final int joda_australia_currie = 2131624268;
    public static final int joda_australia_darwin = 2131624269;
    public static final int joda_australia_eucla = 2131624270;
    public static final int joda_australia_hobart = 2131624271;
    public static final int joda_australia_lindeman = 2131624272;
    public static final int joda_australia_lord_howe = 2131624273;
    public static final int joda_australia_melbourne = 2131624274;
    public static final int joda_australia_perth = 2131624275;
    public static final int joda_australia_sydney = 2131624276;
    /**
     * Fields with no region, such as cet, cst6cdt, eet, est and est5edt, sort among the region
     * groups by their own letters. cet therefore lands after the australia_ fields and before
     * etc_, so the region-prefixed fields do not form one unbroken block of values.
     */
    public static final int joda_cet = 2131624277;
    public static final int joda_cst6cdt = 2131624278;
    public static final int joda_eet = 2131624279;
    public static final int joda_est = 2131624280;
    public static final int joda_est5edt = 2131624281;
    /**
     * The bare etc_gmt sorts before every etc_gmt_ and etc_gmtplus field because it is a prefix of
     * all of them, giving it 2131624282.
     */
    public static final int joda_etc_gmt = 2131624282;
    /**
     * The underscore series stands where the zone identifier has a minus sign and runs from 1 to
     * 14. Numbers are compared as text, not as integers: gmt_1 is 2131624283, gmt_10 through
     * gmt_14 follow at 2131624284 to 2131624288, and only then gmt_2 at 2131624289.
     */
    public static final int joda_etc_gmt_1 = 2131624283;
    public static final int joda_etc_gmt_10 = 2131624284;
    public static final int joda_etc_gmt_11 = 2131624285;
    public static final int joda_etc_gmt_12 = 2131624286;
    public static final int joda_etc_gmt_13 = 2131624287;
    public static final int joda_etc_gmt_14 = 2131624288;
    public static final int joda_etc_gmt_2 = 2131624289;
    public static final int joda_etc_gmt_3 = 2131624290;
    public static final int joda_etc_gmt_4 = 2131624291;
    public static final int joda_etc_gmt_5 = 2131624292;
    public static final int joda_etc_gmt_6 = 2131624293;
    public static final int joda_etc_gmt_7 = 2131624294;
    public static final int joda_etc_gmt_8 = 2131624295;
    public static final int joda_etc_gmt_9 = 2131624296;
    /**
     * A '+' cannot appear in a Java identifier or a resource name, so the plus series spells the
     * sign as "plus" and runs from 1 to 12. Its order is textual too: gmtplus1 2131624297,
     * gmtplus10 to gmtplus12 at 2131624298 to 2131624300, then gmtplus2 at 2131624301. The whole
     * gmtplus series follows the gmt_ series because '_' sorts below 'p'.
     */
    public static final int joda_etc_gmtplus1 = 2131624297;
    public static final int joda_etc_gmtplus10 = 2131624298;
    public static final int joda_etc_gmtplus11 = 2131624299;
    public static final int joda_etc_gmtplus12 = 2131624300;
    public static final int joda_etc_gmtplus2 = 2131624301;
    public static final int joda_etc_gmtplus3 = 2131624302;
    public static final int joda_etc_gmtplus4 = 2131624303;
    public static final int joda_etc_gmtplus5 = 2131624304;
    public static final int joda_etc_gmtplus6 = 2131624305;
    public static final int joda_etc_gmtplus7 = 2131624306;
    public static final int joda_etc_gmtplus8 = 2131624307;
    public static final int joda_etc_gmtplus9 = 2131624308;
    /**
     * etc_utc closes the etc_ entries at 2131624309, since 'u' sorts after the "gmt" names that
     * come before it.
     */
    public static final int joda_etc_utc = 2131624309;
    /**
     * The europe_ group opens at 2131624310 and runs to zurich at 2131624372, 63 fields in all.
     */
    public static final int joda_europe_amsterdam = 2131624310;
    public static final int joda_europe_andorra = 2131624311;
    public static final int joda_europe_astrakhan = 2131624312;
    public static final int joda_europe_athens = 2131624313;
    public static final int joda_europe_belfast = 2131624314;
    public static final int joda_europe_belgrade = 2131624315;
    public static final int joda_europe_berlin = 2131624316;
    public static final int joda_europe_bratislava = 2131624317;
    public static final int joda_europe_brussels = 2131624318;
    public static final int joda_europe_bucharest = 2131624319;
    public static final int joda_europe_budapest = 2131624320;
    public static final int joda_europe_busingen = 2131624321;
    public static final int joda_europe_chisinau = 2131624322;
    public static final int joda_europe_copenhagen = 2131624323;
    public static final int joda_europe_dublin = 2131624324;
    public static final int joda_europe_gibraltar = 2131624325;
    public static final int joda_europe_guernsey = 2131624326;
    public static final int joda_europe_helsinki = 2131624327;
    public static final int joda_europe_isle_of_man = 2131624328;
    /**
     * This is the europe_ field for istanbul, at 2131624329, a different value from the asia_
     * field for the same city at 2131624199.
     */
    public static final int joda_europe_istanbul = 2131624329;
    public static final int joda_europe_jersey = 2131624330;
    public static final int joda_europe_kaliningrad = 2131624331;
    public static final int joda_europe_kiev = 2131624332;
    public static final int joda_europe_kirov = 2131624333;
    public static final int joda_europe_lisbon = 2131624334;
    public static final int joda_europe_ljubljana = 2131624335;
    public static final int joda_europe_london = 2131624336;
    public static final int joda_europe_luxembourg = 2131624337;
    public static final int joda_europe_madrid = 2131624338;
    public static final int joda_europe_malta = 2131624339;
    public static final int joda_europe_mariehamn = 2131624340;
    public static final int joda_europe_minsk = 2131624341;
    public static final int joda_europe_monaco = 2131624342;
    public static final int joda_europe_moscow = 2131624343;
    public static final int joda_europe_nicosia = 2131624344;
    public static final int joda_europe_oslo = 2131624345;
    public static final int joda_europe_paris = 2131624346;
    public static final int joda_europe_podgorica = 2131624347;
    public static final int joda_europe_prague = 2131624348;
    public static final int joda_europe_riga = 2131624349;
    public static final int joda_europe_rome = 2131624350;
    public static final int joda_europe_samara = 2131624351;
    public static final int joda_europe_san_marino = 2131624352;
    public static final int joda_europe_sarajevo = 2131624353;
    public static final int joda_europe_saratov = 2131624354;
    public static final int joda_europe_simferopol = 2131624355;
    public static final int joda_europe_skopje = 2131624356;
    public static final int joda_europe_sofia = 2131624357;
    public static final int joda_europe_stockholm = 2131624358;
    public static final int joda_europe_tallinn = 2131624359;
    public static final int joda_europe_tirane = 2131624360;
    public static final int joda_europe_tiraspol = 2131624361;
    public static final int joda_europe_ulyanovsk = 2131624362;
    public static final int joda_europe_uzhgorod = 2131624363;
    public static final int joda_europe_vaduz = 2131624364;
    public static final int joda_europe_vatican = 2131624365;
    public static final int joda_europe_vienna = 2131624366;
    public static final int joda_europe_vilnius = 2131624367;
    public static final int joda_europe_volgograd = 2131624368;
    public static final int joda_europe_warsaw = 2131624369;
    public static final int joda_europe_zagreb = 2131624370;
    public static final int joda_europe_zaporozhye = 2131624371;
    public static final int joda_europe_zurich = 2131624372;
    /**
     * Another field with no region: hst sorts after the europe_ group and before indian_ because
     * "hs" falls between "eu" and "in".
     */
    public static final int joda_hst = 2131624373;
    /**
     * The indian_ group takes 2131624374 to 2131624384, eleven fields, antananarivo through
     * reunion.
     */
    public static final int joda_indian_antananarivo = 2131624374;
    public static final int joda_indian_chagos = 2131624375;
    public static final int joda_indian_christmas = 2131624376;
    public static final int joda_indian_cocos = 2131624377;
    public static final int joda_indian_comoro = 2131624378;
    public static final int joda_indian_kerguelen = 2131624379;
    public static final int joda_indian_mahe = 2131624380;
    public static final int joda_indian_maldives = 2131624381;
    public static final int joda_indian_mauritius = 2131624382;
    public static final int joda_indian_mayotte = 2131624383;
    public static final int joda_indian_reunion = 2131624384;
    /**
     * joda_keep sorts between indian_reunion and met because 'k' lies between 'i' and 'm', which
     * gives it 2131624385. It is an ordinary int constant like the fields around it.
     */
    public static final int joda_keep = 2131624385;
    public static final int joda_met = 2131624386;
    public static final int joda_mst = 2131624387;
    public static final int joda_mst7mdt = 2131624388;
    /**
     * The pacific_ group runs from apia at 2131624389 to wallis at 2131624427, 39 fields, after
     * met, mst and mst7mdt.
     */
    public static final int joda_pacific_apia = 2131624389;
    public static final int joda_pacific_auckland = 2131624390;
    public static final int joda_pacific_bougainville = 2131624391;
    public static final int joda_pacific_chatham = 2131624392;
    public static final int joda_pacific_chuuk = 2131624393;
    public static final int joda_pacific_easter = 2131624394;
    public static final int joda_pacific_efate = 2131624395;
    public static final int joda_pacific_enderbury = 2131624396;
    public static final int joda_pacific_fakaofo = 2131624397;
    public static final int joda_pacific_fiji = 2131624398;
    public static final int joda_pacific_funafuti = 2131624399;
    public static final int joda_pacific_galapagos = 2131624400;
    public static final int joda_pacific_gambier = 2131624401;
    public static final int joda_pacific_guadalcanal = 2131624402;
    public static final int joda_pacific_guam = 2131624403;
    public static final int joda_pacific_honolulu = 2131624404;
    public static final int joda_pacific_johnston = 2131624405;
    public static final int joda_pacific_kiritimati = 2131624406;
    public static final int joda_pacific_kosrae = 2131624407;
    public static final int joda_pacific_kwajalein = 2131624408;
    public static final int joda_pacific_majuro = 2131624409;
    public static final int joda_pacific_marquesas = 2131624410;
    public static final int joda_pacific_midway = 2131624411;
    public static final int joda_pacific_nauru = 2131624412;
    public static final int joda_pacific_niue = 2131624413;
    public static final int joda_pacific_norfolk = 2131624414;
    public static final int joda_pacific_noumea = 2131624415;
    public static final int joda_pacific_pago_pago = 2131624416;
    public static final int joda_pacific_palau = 2131624417;
    public static final int joda_pacific_pitcairn = 2131624418;
    public static final int joda_pacific_pohnpei = 2131624419;
    public static final int joda_pacific_port_moresby = 2131624420;
    public static final int joda_pacific_rarotonga = 2131624421;
    public static final int joda_pacific_saipan = 2131624422;
    public static final int joda_pacific_tahiti = 2131624423;
    public static final int joda_pacific_tarawa = 2131624424;
    public static final int joda_pacific_tongatapu = 2131624425;
    public static final int joda_pacific_wake = 2131624426;
    public static final int joda_pacific_wallis = 2131624427;
    /**
     * pst8pdt and wet come after every pacific_ field, since "ps" sorts after "pa" and 'w' after
     * 'p'.
     */
    public static final int joda_pst8pdt = 2131624428;
    public static final int joda_wet = 2131624429;
    /**
     * The last joda_ field, at 2131624430, because "z" sorts after every other name that starts
     * with joda_.
     */
    public static final int joda_zoneinfomap = 2131624430;
    /**
     * keep has no joda_ prefix and sorts after every joda_ name, since 'k' is above 'j', so it
     * holds the highest value, 2131624431. The class declares 495 constants over a range of 496
     * values from 2131623936 to 2131624431; the one extra value is the number skipped between beep
     * and imgview_diamond.
     */
    public static final int keep = 2131624431;
}
