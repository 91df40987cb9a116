package app.permission;

/**
 * Класс, содержащий идентификаторы ресурсов
 */
public abstract class ResourceIds2 {
    /**
     * Each field name ends in that field's own value written as eight hex digits, so the name and
     * the number must always change together. For example, 0x7F080003 is the shared base
     * 0x7F080000 (2131230720) plus 3, which gives 2131230723. The fields are public static but not
     * final. Any code can overwrite one, and every later reader then sees the new value. Because
     * they are not constant expressions, they cannot be used as case labels in a switch, and reads
     * pick up the current value at run time instead of a copy fixed at compile time. The class is
     * abstract and has no instance members, so it is only a holder for these static values.
     */
    public static int RESOURCE_7F080003 = 2131230723;
    /**
     * The values are listed in strictly ascending order, and no two fields share a value, so a
     * number maps back to at most one field name. New fields should be inserted in numeric order
     * to keep a scan of this table readable and free of duplicates.
     */
    public static int RESOURCE_7F080004 = 2131230724;
    public static int RESOURCE_7F080005 = 2131230725;
    public static int RESOURCE_7F080006 = 2131230726;
    public static int RESOURCE_7F080007 = 2131230727;
    public static int RESOURCE_7F080008 = 2131230728;
    public static int RESOURCE_7F080009 = 2131230729;
    /**
     * This is the first suffix with a hex letter. 0x7F08000A is 2131230720 plus 10, which gives
     * 2131230730. The letters in the names are upper case while the values are decimal, so compare
     * the two by converting to hex, not by reading the digits.
     */
    public static int RESOURCE_7F08000A = 2131230730;
    public static int RESOURCE_7F08000B = 2131230731;
    public static int RESOURCE_7F08000C = 2131230732;
    public static int RESOURCE_7F08000D = 2131230733;
    public static int RESOURCE_7F08000E = 2131230734;
    public static int RESOURCE_7F08000F = 2131230735;
    /**
     * The sequence skips 0x7F080010 here, and also skips 0x12, 0x15 and 0x19 in the next few
     * lines. No field holds 2131230736, 2131230738, 2131230741 or 2131230745, so adding one to a
     * neighbour's value does not always give another field's value.
     */
    public static int RESOURCE_7F080011 = 2131230737;
    public static int RESOURCE_7F080013 = 2131230739;
    public static int RESOURCE_7F080014 = 2131230740;
    public static int RESOURCE_7F080016 = 2131230742;
    public static int RESOURCE_7F080017 = 2131230743;
    public static int RESOURCE_7F080018 = 2131230744;
    public static int RESOURCE_7F08001A = 2131230746;
    public static int RESOURCE_7F08001B = 2131230747;
    public static int RESOURCE_7F08001C = 2131230748;
    public static int RESOURCE_7F08001D = 2131230749;
    public static int RESOURCE_7F08001E = 2131230750;
    public static int RESOURCE_7F08001F = 2131230751;
    public static int RESOURCE_7F080020 = 2131230752;
    public static int RESOURCE_7F080021 = 2131230753;
    public static int RESOURCE_7F080022 = 2131230754;
    public static int RESOURCE_7F080023 = 2131230755;
    public static int RESOURCE_7F080024 = 2131230756;
    public static int RESOURCE_7F080025 = 2131230757;
    public static int RESOURCE_7F080026 = 2131230758;
    public static int RESOURCE_7F080027 = 2131230759;
    public static int RESOURCE_7F080028 = 2131230760;
    public static int RESOURCE_7F080029 = 2131230761;
    public static int RESOURCE_7F08002A = 2131230762;
    public static int RESOURCE_7F08002B = 2131230763;
    public static int RESOURCE_7F08002C = 2131230764;
    public static int RESOURCE_7F08002D = 2131230765;
    /**
     * The run skips 0x2E here, so no field holds 2131230766. The value jumps by two, from
     * 2131230765 to 2131230767.
     */
    public static int RESOURCE_7F08002F = 2131230767;
    public static int RESOURCE_7F080030 = 2131230768;
    public static int RESOURCE_7F080031 = 2131230769;
    public static int RESOURCE_7F080032 = 2131230770;
    public static int RESOURCE_7F080033 = 2131230771;
    public static int RESOURCE_7F080034 = 2131230772;
    public static int RESOURCE_7F080035 = 2131230773;
    public static int RESOURCE_7F080036 = 2131230774;
    public static int RESOURCE_7F080037 = 2131230775;
    public static int RESOURCE_7F080038 = 2131230776;
    public static int RESOURCE_7F080039 = 2131230777;
    public static int RESOURCE_7F08003A = 2131230778;
    public static int RESOURCE_7F08003B = 2131230779;
    public static int RESOURCE_7F08003C = 2131230780;
    public static int RESOURCE_7F08003D = 2131230781;
    public static int RESOURCE_7F08003E = 2131230782;
    public static int RESOURCE_7F08003F = 2131230783;
    public static int RESOURCE_7F080040 = 2131230784;
    public static int RESOURCE_7F080041 = 2131230785;
    public static int RESOURCE_7F080042 = 2131230786;
    public static int RESOURCE_7F080043 = 2131230787;
    public static int RESOURCE_7F080044 = 2131230788;
    public static int RESOURCE_7F080045 = 2131230789;
    public static int RESOURCE_7F080046 = 2131230790;
    public static int RESOURCE_7F080047 = 2131230791;
    public static int RESOURCE_7F080048 = 2131230792;
    public static int RESOURCE_7F080049 = 2131230793;
    public static int RESOURCE_7F08004A = 2131230794;
    public static int RESOURCE_7F08004B = 2131230795;
    public static int RESOURCE_7F08004C = 2131230796;
    public static int RESOURCE_7F08004D = 2131230797;
    public static int RESOURCE_7F08004E = 2131230798;
    public static int RESOURCE_7F08004F = 2131230799;
    public static int RESOURCE_7F080050 = 2131230800;
    public static int RESOURCE_7F080051 = 2131230801;
    public static int RESOURCE_7F080052 = 2131230802;
    public static int RESOURCE_7F080053 = 2131230803;
    public static int RESOURCE_7F080054 = 2131230804;
    public static int RESOURCE_7F080055 = 2131230805;
    public static int RESOURCE_7F080056 = 2131230806;
    public static int RESOURCE_7F080057 = 2131230807;
    public static int RESOURCE_7F080058 = 2131230808;
    public static int RESOURCE_7F080059 = 2131230809;
    public static int RESOURCE_7F08005A = 2131230810;
    public static int RESOURCE_7F08005B = 2131230811;
    public static int RESOURCE_7F08005C = 2131230812;
    public static int RESOURCE_7F08005D = 2131230813;
    public static int RESOURCE_7F08005E = 2131230814;
    public static int RESOURCE_7F08005F = 2131230815;
    public static int RESOURCE_7F080060 = 2131230816;
    public static int RESOURCE_7F080061 = 2131230817;
    public static int RESOURCE_7F080062 = 2131230818;
    public static int RESOURCE_7F080063 = 2131230819;
    public static int RESOURCE_7F080064 = 2131230820;
    public static int RESOURCE_7F080065 = 2131230821;
    public static int RESOURCE_7F080066 = 2131230822;
    public static int RESOURCE_7F080067 = 2131230823;
    public static int RESOURCE_7F080068 = 2131230824;
    public static int RESOURCE_7F080069 = 2131230825;
    public static int RESOURCE_7F08006A = 2131230826;
    public static int RESOURCE_7F08006B = 2131230827;
    public static int RESOURCE_7F08006C = 2131230828;
    public static int RESOURCE_7F08006D = 2131230829;
    public static int RESOURCE_7F08006E = 2131230830;
    public static int RESOURCE_7F08006F = 2131230831;
    public static int RESOURCE_7F080070 = 2131230832;
    public static int RESOURCE_7F080071 = 2131230833;
    public static int RESOURCE_7F080072 = 2131230834;
    public static int RESOURCE_7F080073 = 2131230835;
    public static int RESOURCE_7F080074 = 2131230836;
    public static int RESOURCE_7F080075 = 2131230837;
    public static int RESOURCE_7F080076 = 2131230838;
    public static int RESOURCE_7F080077 = 2131230839;
    public static int RESOURCE_7F080078 = 2131230840;
    public static int RESOURCE_7F080079 = 2131230841;
    public static int RESOURCE_7F08007A = 2131230842;
    public static int RESOURCE_7F08007B = 2131230843;
    public static int RESOURCE_7F08007C = 2131230844;
    public static int RESOURCE_7F08007D = 2131230845;
    public static int RESOURCE_7F08007E = 2131230846;
    public static int RESOURCE_7F08007F = 2131230847;
    public static int RESOURCE_7F080080 = 2131230848;
    public static int RESOURCE_7F080081 = 2131230849;
    public static int RESOURCE_7F080082 = 2131230850;
    public static int RESOURCE_7F080083 = 2131230851;
    public static int RESOURCE_7F080084 = 2131230852;
    public static int RESOURCE_7F080085 = 2131230853;
    public static int RESOURCE_7F080086 = 2131230854;
    public static int RESOURCE_7F080087 = 2131230855;
    public static int RESOURCE_7F080088 = 2131230856;
    public static int RESOURCE_7F080089 = 2131230857;
    public static int RESOURCE_7F08008A = 2131230858;
    public static int RESOURCE_7F08008B = 2131230859;
    public static int RESOURCE_7F08008C = 2131230860;
    public static int RESOURCE_7F08008D = 2131230861;
    public static int RESOURCE_7F08008E = 2131230862;
    public static int RESOURCE_7F08008F = 2131230863;
    public static int RESOURCE_7F080090 = 2131230864;
    public static int RESOURCE_7F080091 = 2131230865;
    public static int RESOURCE_7F080092 = 2131230866;
    public static int RESOURCE_7F080093 = 2131230867;
    public static int RESOURCE_7F080094 = 2131230868;
    public static int RESOURCE_7F080095 = 2131230869;
    public static int RESOURCE_7F080096 = 2131230870;
    public static int RESOURCE_7F080097 = 2131230871;
    public static int RESOURCE_7F080098 = 2131230872;
    public static int RESOURCE_7F080099 = 2131230873;
    public static int RESOURCE_7F08009A = 2131230874;
    public static int RESOURCE_7F08009B = 2131230875;
    public static int RESOURCE_7F08009C = 2131230876;
    public static int RESOURCE_7F08009D = 2131230877;
    public static int RESOURCE_7F08009E = 2131230878;
    public static int RESOURCE_7F08009F = 2131230879;
    public static int RESOURCE_7F0800A0 = 2131230880;
    public static int RESOURCE_7F0800A1 = 2131230881;
    public static int RESOURCE_7F0800A2 = 2131230882;
    public static int RESOURCE_7F0800A3 = 2131230883;
    public static int RESOURCE_7F0800A4 = 2131230884;
    public static int RESOURCE_7F0800A5 = 2131230885;
    public static int RESOURCE_7F0800A6 = 2131230886;
    public static int RESOURCE_7F0800A7 = 2131230887;
    public static int RESOURCE_7F0800A8 = 2131230888;
    public static int RESOURCE_7F0800A9 = 2131230889;
    public static int RESOURCE_7F0800AA = 2131230890;
    public static int RESOURCE_7F0800AB = 2131230891;
    public static int RESOURCE_7F0800AC = 2131230892;
    public static int RESOURCE_7F0800AD = 2131230893;
    public static int RESOURCE_7F0800AE = 2131230894;
    public static int RESOURCE_7F0800AF = 2131230895;
    public static int RESOURCE_7F0800B0 = 2131230896;
    public static int RESOURCE_7F0800B1 = 2131230897;
    public static int RESOURCE_7F0800B2 = 2131230898;
    public static int RESOURCE_7F0800B3 = 2131230899;
    public static int RESOURCE_7F0800B4 = 2131230900;
    public static int RESOURCE_7F0800B5 = 2131230901;
    public static int RESOURCE_7F0800B6 = 2131230902;
    public static int RESOURCE_7F0800B7 = 2131230903;
    public static int RESOURCE_7F0800B8 = 2131230904;
    public static int RESOURCE_7F0800B9 = 2131230905;
    public static int RESOURCE_7F0800BA = 2131230906;
    public static int RESOURCE_7F0800BB = 2131230907;
    public static int RESOURCE_7F0800BC = 2131230908;
    public static int RESOURCE_7F0800BD = 2131230909;
    public static int RESOURCE_7F0800BE = 2131230910;
    public static int RESOURCE_7F0800BF = 2131230911;
    public static int RESOURCE_7F0800C0 = 2131230912;
    public static int RESOURCE_7F0800C1 = 2131230913;
    public static int RESOURCE_7F0800C2 = 2131230914;
    public static int RESOURCE_7F0800C3 = 2131230915;
    public static int RESOURCE_7F0800C4 = 2131230916;
    public static int RESOURCE_7F0800C5 = 2131230917;
    public static int RESOURCE_7F0800C6 = 2131230918;
    public static int RESOURCE_7F0800C7 = 2131230919;
    public static int RESOURCE_7F0800C8 = 2131230920;
    public static int RESOURCE_7F0800C9 = 2131230921;
    public static int RESOURCE_7F0800CA = 2131230922;
    public static int RESOURCE_7F0800CB = 2131230923;
    public static int RESOURCE_7F0800CC = 2131230924;
    public static int RESOURCE_7F0800CD = 2131230925;
    public static int RESOURCE_7F0800CE = 2131230926;
    public static int RESOURCE_7F0800CF = 2131230927;
    public static int RESOURCE_7F0800D0 = 2131230928;
    public static int RESOURCE_7F0800D1 = 2131230929;
    public static int RESOURCE_7F0800D2 = 2131230930;
    public static int RESOURCE_7F0800D3 = 2131230931;
    public static int RESOURCE_7F0800D4 = 2131230932;
    public static int RESOURCE_7F0800D5 = 2131230933;
    public static int RESOURCE_7F0800D6 = 2131230934;
    public static int RESOURCE_7F0800D7 = 2131230935;
    public static int RESOURCE_7F0800D8 = 2131230936;
    public static int RESOURCE_7F0800D9 = 2131230937;
    public static int RESOURCE_7F0800DA = 2131230938;
    public static int RESOURCE_7F0800DB = 2131230939;
    public static int RESOURCE_7F0800DC = 2131230940;
    public static int RESOURCE_7F0800DD = 2131230941;
    public static int RESOURCE_7F0800DE = 2131230942;
    public static int RESOURCE_7F0800DF = 2131230943;
    public static int RESOURCE_7F0800E0 = 2131230944;
    public static int RESOURCE_7F0800E1 = 2131230945;
    public static int RESOURCE_7F0800E2 = 2131230946;
    public static int RESOURCE_7F0800E3 = 2131230947;
    public static int RESOURCE_7F0800E4 = 2131230948;
    public static int RESOURCE_7F0800E5 = 2131230949;
    public static int RESOURCE_7F0800E6 = 2131230950;
    public static int RESOURCE_7F0800E7 = 2131230951;
    public static int RESOURCE_7F0800E8 = 2131230952;
    public static int RESOURCE_7F0800E9 = 2131230953;
    public static int RESOURCE_7F0800EA = 2131230954;
    public static int RESOURCE_7F0800EB = 2131230955;
    public static int RESOURCE_7F0800EC = 2131230956;
    public static int RESOURCE_7F0800ED = 2131230957;
    public static int RESOURCE_7F0800EE = 2131230958;
    public static int RESOURCE_7F0800EF = 2131230959;
    public static int RESOURCE_7F0800F0 = 2131230960;
    public static int RESOURCE_7F0800F1 = 2131230961;
    public static int RESOURCE_7F0800F2 = 2131230962;
    public static int RESOURCE_7F0800F3 = 2131230963;
    public static int RESOURCE_7F0800F4 = 2131230964;
    public static int RESOURCE_7F0800F5 = 2131230965;
    public static int RESOURCE_7F0800F6 = 2131230966;
    public static int RESOURCE_7F0800F7 = 2131230967;
    public static int RESOURCE_7F0800F8 = 2131230968;
    public static int RESOURCE_7F0800F9 = 2131230969;
    public static int RESOURCE_7F0800FA = 2131230970;
    public static int RESOURCE_7F0800FB = 2131230971;
    public static int RESOURCE_7F0800FC = 2131230972;
    public static int RESOURCE_7F0800FD = 2131230973;
    public static int RESOURCE_7F0800FE = 2131230974;
    public static int RESOURCE_7F0800FF = 2131230975;
    /**
     * After 0xFF the third-from-last hex digit rolls over, but the decimal value still rises by
     * exactly one. 0x100 is 256, and 2131230720 plus 256 gives 2131230976, one above the previous
     * 2131230975.
     */
    public static int RESOURCE_7F080100 = 2131230976;
    public static int RESOURCE_7F080101 = 2131230977;
    public static int RESOURCE_7F080102 = 2131230978;
    public static int RESOURCE_7F080103 = 2131230979;
    public static int RESOURCE_7F080104 = 2131230980;
    public static int RESOURCE_7F080105 = 2131230981;
    public static int RESOURCE_7F080106 = 2131230982;
    public static int RESOURCE_7F080107 = 2131230983;
    public static int RESOURCE_7F080108 = 2131230984;
    public static int RESOURCE_7F080109 = 2131230985;
    public static int RESOURCE_7F08010A = 2131230986;
    public static int RESOURCE_7F08010B = 2131230987;
    public static int RESOURCE_7F08010C = 2131230988;
    public static int RESOURCE_7F08010D = 2131230989;
    public static int RESOURCE_7F08010E = 2131230990;
    public static int RESOURCE_7F08010F = 2131230991;
    public static int RESOURCE_7F080110 = 2131230992;
    public static int RESOURCE_7F080111 = 2131230993;
    public static int RESOURCE_7F080112 = 2131230994;
    public static int RESOURCE_7F080113 = 2131230995;
    public static int RESOURCE_7F080114 = 2131230996;
    public static int RESOURCE_7F080115 = 2131230997;
    public static int RESOURCE_7F080116 = 2131230998;
    public static int RESOURCE_7F080117 = 2131230999;
    public static int RESOURCE_7F080118 = 2131231000;
    public static int RESOURCE_7F080119 = 2131231001;
    public static int RESOURCE_7F08011A = 2131231002;
    public static int RESOURCE_7F08011B = 2131231003;
    public static int RESOURCE_7F08011C = 2131231004;
    public static int RESOURCE_7F08011D = 2131231005;
    public static int RESOURCE_7F08011E = 2131231006;
    public static int RESOURCE_7F08011F = 2131231007;
    public static int RESOURCE_7F080120 = 2131231008;
    public static int RESOURCE_7F080121 = 2131231009;
    public static int RESOURCE_7F080122 = 2131231010;
    public static int RESOURCE_7F080123 = 2131231011;
    public static int RESOURCE_7F080124 = 2131231012;
    public static int RESOURCE_7F080125 = 2131231013;
    public static int RESOURCE_7F080126 = 2131231014;
    public static int RESOURCE_7F080127 = 2131231015;
    public static int RESOURCE_7F080128 = 2131231016;
    public static int RESOURCE_7F080129 = 2131231017;
    public static int RESOURCE_7F08012A = 2131231018;
    public static int RESOURCE_7F08012B = 2131231019;
    public static int RESOURCE_7F08012C = 2131231020;
    public static int RESOURCE_7F08012D = 2131231021;
    public static int RESOURCE_7F08012E = 2131231022;
    public static int RESOURCE_7F08012F = 2131231023;
    public static int RESOURCE_7F080130 = 2131231024;
    public static int RESOURCE_7F080131 = 2131231025;
    public static int RESOURCE_7F080132 = 2131231026;
    public static int RESOURCE_7F080133 = 2131231027;
    public static int RESOURCE_7F080134 = 2131231028;
    public static int RESOURCE_7F080135 = 2131231029;
    public static int RESOURCE_7F080136 = 2131231030;
    public static int RESOURCE_7F080137 = 2131231031;
    public static int RESOURCE_7F080138 = 2131231032;
    public static int RESOURCE_7F080139 = 2131231033;
    public static int RESOURCE_7F08013A = 2131231034;
    public static int RESOURCE_7F08013B = 2131231035;
    public static int RESOURCE_7F08013C = 2131231036;
    public static int RESOURCE_7F08013D = 2131231037;
    public static int RESOURCE_7F08013E = 2131231038;
    public static int RESOURCE_7F08013F = 2131231039;
    public static int RESOURCE_7F080140 = 2131231040;
    public static int RESOURCE_7F080141 = 2131231041;
    public static int RESOURCE_7F080142 = 2131231042;
    public static int RESOURCE_7F080143 = 2131231043;
    public static int RESOURCE_7F080144 = 2131231044;
    public static int RESOURCE_7F080145 = 2131231045;
    public static int RESOURCE_7F080146 = 2131231046;
    public static int RESOURCE_7F080147 = 2131231047;
    public static int RESOURCE_7F080148 = 2131231048;
    public static int RESOURCE_7F080149 = 2131231049;
    public static int RESOURCE_7F08014A = 2131231050;
    public static int RESOURCE_7F08014B = 2131231051;
    public static int RESOURCE_7F08014C = 2131231052;
    public static int RESOURCE_7F08014D = 2131231053;
    public static int RESOURCE_7F08014E = 2131231054;
    public static int RESOURCE_7F08014F = 2131231055;
    public static int RESOURCE_7F080150 = 2131231056;
    public static int RESOURCE_7F080151 = 2131231057;
    public static int RESOURCE_7F080152 = 2131231058;
    public static int RESOURCE_7F080153 = 2131231059;
    public static int RESOURCE_7F080154 = 2131231060;
    public static int RESOURCE_7F080155 = 2131231061;
    public static int RESOURCE_7F080156 = 2131231062;
    public static int RESOURCE_7F080157 = 2131231063;
    public static int RESOURCE_7F080158 = 2131231064;
    public static int RESOURCE_7F080159 = 2131231065;
    public static int RESOURCE_7F08015A = 2131231066;
    public static int RESOURCE_7F08015B = 2131231067;
    public static int RESOURCE_7F08015C = 2131231068;
    public static int RESOURCE_7F08015D = 2131231069;
    public static int RESOURCE_7F08015E = 2131231070;
    public static int RESOURCE_7F08015F = 2131231071;
    public static int RESOURCE_7F080160 = 2131231072;
    public static int RESOURCE_7F080161 = 2131231073;
    public static int RESOURCE_7F080162 = 2131231074;
    public static int RESOURCE_7F080163 = 2131231075;
    public static int RESOURCE_7F080164 = 2131231076;
    public static int RESOURCE_7F080165 = 2131231077;
    public static int RESOURCE_7F080166 = 2131231078;
    public static int RESOURCE_7F080167 = 2131231079;
    public static int RESOURCE_7F080168 = 2131231080;
    public static int RESOURCE_7F080169 = 2131231081;
    public static int RESOURCE_7F08016A = 2131231082;
    public static int RESOURCE_7F08016B = 2131231083;
    public static int RESOURCE_7F08016C = 2131231084;
    public static int RESOURCE_7F08016D = 2131231085;
    public static int RESOURCE_7F08016E = 2131231086;
    public static int RESOURCE_7F08016F = 2131231087;
    public static int RESOURCE_7F080170 = 2131231088;
    public static int RESOURCE_7F080171 = 2131231089;
    public static int RESOURCE_7F080172 = 2131231090;
    public static int RESOURCE_7F080173 = 2131231091;
    public static int RESOURCE_7F080174 = 2131231092;
    public static int RESOURCE_7F080175 = 2131231093;
    public static int RESOURCE_7F080176 = 2131231094;
    public static int RESOURCE_7F080177 = 2131231095;
    public static int RESOURCE_7F080178 = 2131231096;
    public static int RESOURCE_7F080179 = 2131231097;
    public static int RESOURCE_7F08017A = 2131231098;
    public static int RESOURCE_7F08017B = 2131231099;
    public static int RESOURCE_7F08017C = 2131231100;
    public static int RESOURCE_7F08017D = 2131231101;
    public static int RESOURCE_7F08017E = 2131231102;
    public static int RESOURCE_7F08017F = 2131231103;
    public static int RESOURCE_7F080180 = 2131231104;
    public static int RESOURCE_7F080181 = 2131231105;
    public static int RESOURCE_7F080182 = 2131231106;
    public static int RESOURCE_7F080183 = 2131231107;
    public static int RESOURCE_7F080184 = 2131231108;
    public static int RESOURCE_7F080185 = 2131231109;
    public static int RESOURCE_7F080186 = 2131231110;
    public static int RESOURCE_7F080187 = 2131231111;
    public static int RESOURCE_7F080188 = 2131231112;
    public static int RESOURCE_7F080189 = 2131231113;
    public static int RESOURCE_7F08018A = 2131231114;
    public static int RESOURCE_7F08018B = 2131231115;
    public static int RESOURCE_7F08018C = 2131231116;
    public static int RESOURCE_7F08018D = 2131231117;
    public static int RESOURCE_7F08018E = 2131231118;
    public static int RESOURCE_7F08018F = 2131231119;
    public static int RESOURCE_7F080190 = 2131231120;
    public static int RESOURCE_7F080191 = 2131231121;
    public static int RESOURCE_7F080192 = 2131231122;
    public static int RESOURCE_7F080193 = 2131231123;
    public static int RESOURCE_7F080194 = 2131231124;
    public static int RESOURCE_7F080195 = 2131231125;
    public static int RESOURCE_7F080196 = 2131231126;
    public static int RESOURCE_7F080197 = 2131231127;
    public static int RESOURCE_7F080198 = 2131231128;
    public static int RESOURCE_7F080199 = 2131231129;
    public static int RESOURCE_7F08019A = 2131231130;
    public static int RESOURCE_7F08019B = 2131231131;
    public static int RESOURCE_7F08019C = 2131231132;
    public static int RESOURCE_7F08019D = 2131231133;
    public static int RESOURCE_7F08019E = 2131231134;
    public static int RESOURCE_7F08019F = 2131231135;
    public static int RESOURCE_7F0801A0 = 2131231136;
    public static int RESOURCE_7F0801A1 = 2131231137;
    public static int RESOURCE_7F0801A2 = 2131231138;
    public static int RESOURCE_7F0801A3 = 2131231139;
    public static int RESOURCE_7F0801A4 = 2131231140;
    public static int RESOURCE_7F0801A5 = 2131231141;
    public static int RESOURCE_7F0801A6 = 2131231142;
    public static int RESOURCE_7F0801A7 = 2131231143;
    public static int RESOURCE_7F0801A8 = 2131231144;
    public static int RESOURCE_7F0801A9 = 2131231145;
    public static int RESOURCE_7F0801AA = 2131231146;
    public static int RESOURCE_7F0801AB = 2131231147;
    public static int RESOURCE_7F0801AC = 2131231148;
    public static int RESOURCE_7F0801AD = 2131231149;
    public static int RESOURCE_7F0801AE = 2131231150;
    public static int RESOURCE_7F0801AF = 2131231151;
    public static int RESOURCE_7F0801B0 = 2131231152;
    public static int RESOURCE_7F0801B1 = 2131231153;
    public static int RESOURCE_7F0801B2 = 2131231154;
    public static int RESOURCE_7F0801B3 = 2131231155;
    public static int RESOURCE_7F0801B4 = 2131231156;
    public static int RESOURCE_7F0801B5 = 2131231157;
    public static int RESOURCE_7F0801B6 = 2131231158;
    public static int RESOURCE_7F0801B7 = 2131231159;
    public static int RESOURCE_7F0801B8 = 2131231160;
    public static int RESOURCE_7F0801B9 = 2131231161;
    public static int RESOURCE_7F0801BA = 2131231162;
    public static int RESOURCE_7F0801BB = 2131231163;
    public static int RESOURCE_7F0801BC = 2131231164;
    public static int RESOURCE_7F0801BD = 2131231165;
    public static int RESOURCE_7F0801BE = 2131231166;
    public static int RESOURCE_7F0801BF = 2131231167;
    public static int RESOURCE_7F0801C0 = 2131231168;
    public static int RESOURCE_7F0801C1 = 2131231169;
    public static int RESOURCE_7F0801C2 = 2131231170;
    public static int RESOURCE_7F0801C3 = 2131231171;
    public static int RESOURCE_7F0801C4 = 2131231172;
    public static int RESOURCE_7F0801C5 = 2131231173;
    public static int RESOURCE_7F0801C6 = 2131231174;
    public static int RESOURCE_7F0801C7 = 2131231175;
    public static int RESOURCE_7F0801C8 = 2131231176;
    public static int RESOURCE_7F0801C9 = 2131231177;
    public static int RESOURCE_7F0801CA = 2131231178;
    public static int RESOURCE_7F0801CB = 2131231179;
    public static int RESOURCE_7F0801CC = 2131231180;
    public static int RESOURCE_7F0801CD = 2131231181;
    public static int RESOURCE_7F0801CE = 2131231182;
    public static int RESOURCE_7F0801CF = 2131231183;
    public static int RESOURCE_7F0801D0 = 2131231184;
    public static int RESOURCE_7F0801D1 = 2131231185;
    public static int RESOURCE_7F0801D2 = 2131231186;
    public static int RESOURCE_7F0801D3 = 2131231187;
    public static int RESOURCE_7F0801D4 = 2131231188;
    public static int RESOURCE_7F0801D5 = 2131231189;
    public static int RESOURCE_7F0801D6 = 2131231190;
    public static int RESOURCE_7F0801D7 = 2131231191;
    public static int RESOURCE_7F0801D8 = 2131231192;
    public static int RESOURCE_7F0801D9 = 2131231193;
    public static int RESOURCE_7F0801DA = 2131231194;
    public static int RESOURCE_7F0801DB = 2131231195;
    public static int RESOURCE_7F0801DC = 2131231196;
    public static int RESOURCE_7F0801DD = 2131231197;
    public static int RESOURCE_7F0801DE = 2131231198;
    public static int RESOURCE_7F0801DF = 2131231199;
    public static int RESOURCE_7F0801E0 = 2131231200;
    public static int RESOURCE_7F0801E1 = 2131231201;
    public static int RESOURCE_7F0801E2 = 2131231202;
    public static int RESOURCE_7F0801E3 = 2131231203;
    public static int RESOURCE_7F0801E4 = 2131231204;
    public static int RESOURCE_7F0801E5 = 2131231205;
    public static int RESOURCE_7F0801E6 = 2131231206;
    public static int RESOURCE_7F0801E7 = 2131231207;
    public static int RESOURCE_7F0801E8 = 2131231208;
    public static int RESOURCE_7F0801E9 = 2131231209;
    public static int RESOURCE_7F0801EA = 2131231210;
    public static int RESOURCE_7F0801EB = 2131231211;
    public static int RESOURCE_7F0801EC = 2131231212;
    public static int RESOURCE_7F0801ED = 2131231213;
    public static int RESOURCE_7F0801EE = 2131231214;
    public static int RESOURCE_7F0801EF = 2131231215;
    public static int RESOURCE_7F0801F0 = 2131231216;
    public static int RESOURCE_7F0801F1 = 2131231217;
    public static int RESOURCE_7F0801F2 = 2131231218;
    public static int RESOURCE_7F0801F3 = 2131231219;
    public static int RESOURCE_7F0801F4 = 2131231220;
    public static int RESOURCE_7F0801F5 = 2131231221;
    public static int RESOURCE_7F0801F6 = 2131231222;
    public static int RESOURCE_7F0801F7 = 2131231223;
    public static int RESOURCE_7F0801F8 = 2131231224;
    public static int RESOURCE_7F0801F9 = 2131231225;
    public static int RESOURCE_7F0801FA = 2131231226;
    public static int RESOURCE_7F0801FB = 2131231227;
    public static int RESOURCE_7F0801FC = 2131231228;
    public static int RESOURCE_7F0801FD = 2131231229;
    public static int RESOURCE_7F0801FE = 2131231230;
    public static int RESOURCE_7F0801FF = 2131231231;
    public static int RESOURCE_7F080200 = 2131231232;
    public static int RESOURCE_7F080201 = 2131231233;
    public static int RESOURCE_7F080202 = 2131231234;
    public static int RESOURCE_7F080203 = 2131231235;
    public static int RESOURCE_7F080204 = 2131231236;
    public static int RESOURCE_7F080205 = 2131231237;
    public static int RESOURCE_7F080206 = 2131231238;
    public static int RESOURCE_7F080207 = 2131231239;
    public static int RESOURCE_7F080208 = 2131231240;
    public static int RESOURCE_7F080209 = 2131231241;
    public static int RESOURCE_7F08020A = 2131231242;
    public static int RESOURCE_7F08020B = 2131231243;
    public static int RESOURCE_7F08020C = 2131231244;
    public static int RESOURCE_7F08020D = 2131231245;
    public static int RESOURCE_7F08020E = 2131231246;
    public static int RESOURCE_7F08020F = 2131231247;
    public static int RESOURCE_7F080210 = 2131231248;
    public static int RESOURCE_7F080211 = 2131231249;
    public static int RESOURCE_7F080212 = 2131231250;
    public static int RESOURCE_7F080213 = 2131231251;
    public static int RESOURCE_7F080214 = 2131231252;
    public static int RESOURCE_7F080215 = 2131231253;
    public static int RESOURCE_7F080216 = 2131231254;
    public static int RESOURCE_7F080217 = 2131231255;
    public static int RESOURCE_7F080218 = 2131231256;
    public static int RESOURCE_7F080219 = 2131231257;
    public static int RESOURCE_7F08021A = 2131231258;
    public static int RESOURCE_7F08021B = 2131231259;
    public static int RESOURCE_7F08021C = 2131231260;
    public static int RESOURCE_7F08021D = 2131231261;
    public static int RESOURCE_7F08021E = 2131231262;
    public static int RESOURCE_7F08021F = 2131231263;
    public static int RESOURCE_7F080220 = 2131231264;
    public static int RESOURCE_7F080221 = 2131231265;
    public static int RESOURCE_7F080222 = 2131231266;
    public static int RESOURCE_7F080223 = 2131231267;
    public static int RESOURCE_7F080224 = 2131231268;
    public static int RESOURCE_7F080225 = 2131231269;
    public static int RESOURCE_7F080226 = 2131231270;
    public static int RESOURCE_7F080227 = 2131231271;
    public static int RESOURCE_7F080228 = 2131231272;
    public static int RESOURCE_7F080229 = 2131231273;
    public static int RESOURCE_7F08022A = 2131231274;
    public static int RESOURCE_7F08022B = 2131231275;
    public static int RESOURCE_7F08022C = 2131231276;
    public static int RESOURCE_7F08022D = 2131231277;
    public static int RESOURCE_7F08022E = 2131231278;
    public static int RESOURCE_7F08022F = 2131231279;
    public static int RESOURCE_7F080230 = 2131231280;
    public static int RESOURCE_7F080231 = 2131231281;
    public static int RESOURCE_7F080232 = 2131231282;
    public static int RESOURCE_7F080233 = 2131231283;
    public static int RESOURCE_7F080234 = 2131231284;
    public static int RESOURCE_7F080235 = 2131231285;
    public static int RESOURCE_7F080236 = 2131231286;
    public static int RESOURCE_7F080237 = 2131231287;
    public static int RESOURCE_7F080238 = 2131231288;
    public static int RESOURCE_7F080239 = 2131231289;
    public static int RESOURCE_7F08023A = 2131231290;
    public static int RESOURCE_7F08023B = 2131231291;
    public static int RESOURCE_7F08023C = 2131231292;
    public static int RESOURCE_7F08023D = 2131231293;
    public static int RESOURCE_7F08023E = 2131231294;
    public static int RESOURCE_7F08023F = 2131231295;
    public static int RESOURCE_7F080240 = 2131231296;
    public static int RESOURCE_7F080241 = 2131231297;
    public static int RESOURCE_7F080242 = 2131231298;
    public static int RESOURCE_7F080243 = 2131231299;
    public static int RESOURCE_7F080244 = 2131231300;
    public static int RESOURCE_7F080245 = 2131231301;
    public static int RESOURCE_7F080246 = 2131231302;
    public static int RESOURCE_7F080247 = 2131231303;
    public static int RESOURCE_7F080248 = 2131231304;
    public static int RESOURCE_7F080249 = 2131231305;
    public static int RESOURCE_7F08024A = 2131231306;
    public static int RESOURCE_7F08024B = 2131231307;
    public static int RESOURCE_7F08024C = 2131231308;
    public static int RESOURCE_7F08024D = 2131231309;
    public static int RESOURCE_7F08024E = 2131231310;
    public static int RESOURCE_7F08024F = 2131231311;
    public static int RESOURCE_7F080250 = 2131231312;
    public static int RESOURCE_7F080251 = 2131231313;
    public static int RESOURCE_7F080252 = 2131231314;
    public static int RESOURCE_7F080253 = 2131231315;
    public static int RESOURCE_7F080254 = 2131231316;
    public static int RESOURCE_7F080255 = 2131231317;
    public static int RESOURCE_7F080256 = 2131231318;
    public static int RESOURCE_7F080257 = 2131231319;
    public static int RESOURCE_7F080258 = 2131231320;
    public static int RESOURCE_7F080259 = 2131231321;
    public static int RESOURCE_7F08025A = 2131231322;
    public static int RESOURCE_7F08025B = 2131231323;
    public static int RESOURCE_7F08025C = 2131231324;
    public static int RESOURCE_7F08025D = 2131231325;
    public static int RESOURCE_7F08025E = 2131231326;
    public static int RESOURCE_7F08025F = 2131231327;
    public static int RESOURCE_7F080260 = 2131231328;
    public static int RESOURCE_7F080261 = 2131231329;
    public static int RESOURCE_7F080262 = 2131231330;
    public static int RESOURCE_7F080263 = 2131231331;
    public static int RESOURCE_7F080264 = 2131231332;
    public static int RESOURCE_7F080265 = 2131231333;
    public static int RESOURCE_7F080266 = 2131231334;
    /**
     * From here on, the sequence breaks much more often. 0x267 and 0x268 (2131231335 and
     * 2131231336) have no field, and further skips follow at 0x26C, 0x26E, 0x272, 0x275 and 0x276.
     */
    public static int RESOURCE_7F080269 = 2131231337;
    public static int RESOURCE_7F08026A = 2131231338;
    public static int RESOURCE_7F08026B = 2131231339;
    public static int RESOURCE_7F08026D = 2131231341;
    public static int RESOURCE_7F08026F = 2131231343;
    public static int RESOURCE_7F080270 = 2131231344;
    public static int RESOURCE_7F080271 = 2131231345;
    public static int RESOURCE_7F080273 = 2131231347;
    public static int RESOURCE_7F080274 = 2131231348;
    public static int RESOURCE_7F080277 = 2131231351;
    public static int RESOURCE_7F080278 = 2131231352;
    public static int RESOURCE_7F080279 = 2131231353;
    public static int RESOURCE_7F08027A = 2131231354;
    public static int RESOURCE_7F08027B = 2131231355;
    public static int RESOURCE_7F08027C = 2131231356;
    public static int RESOURCE_7F08027D = 2131231357;
    public static int RESOURCE_7F08027E = 2131231358;
    public static int RESOURCE_7F08027F = 2131231359;
    public static int RESOURCE_7F080280 = 2131231360;
    public static int RESOURCE_7F080281 = 2131231361;
    public static int RESOURCE_7F080282 = 2131231362;
    public static int RESOURCE_7F080283 = 2131231363;
    public static int RESOURCE_7F080284 = 2131231364;
    /**
     * 0x285 and 0x286 (2131231365 and 2131231366) have no field, so the value jumps by three, from
     * 2131231364 to 2131231367.
     */
    public static int RESOURCE_7F080287 = 2131231367;
    public static int RESOURCE_7F080288 = 2131231368;
    public static int RESOURCE_7F080289 = 2131231369;
    public static int RESOURCE_7F08028A = 2131231370;
    public static int RESOURCE_7F08028B = 2131231371;
    public static int RESOURCE_7F08028C = 2131231372;
    public static int RESOURCE_7F08028D = 2131231373;
    public static int RESOURCE_7F08028E = 2131231374;
    public static int RESOURCE_7F080290 = 2131231376;
    public static int RESOURCE_7F080291 = 2131231377;
    public static int RESOURCE_7F080292 = 2131231378;
    public static int RESOURCE_7F080293 = 2131231379;
    /**
     * 0x294 and 0x295 have no field, so 0x296 follows 0x293 directly, and the value jumps from
     * 2131231379 to 2131231382.
     */
    public static int RESOURCE_7F080296 = 2131231382;
    public static int RESOURCE_7F080297 = 2131231383;
    public static int RESOURCE_7F080298 = 2131231384;
    public static int RESOURCE_7F080299 = 2131231385;
    public static int RESOURCE_7F08029A = 2131231386;
    /**
     * Five values, 0x29B through 0x29F (2131231387 through 2131231391), have no field, so 0x2A0
     * (2131231392) follows 0x29A (2131231386) directly.
     */
    public static int RESOURCE_7F0802A0 = 2131231392;
    public static int RESOURCE_7F0802A1 = 2131231393;
    /**
     * 0x2A2 and 0x2A3 have no field, and 0x2AA and 0x2B2 are skipped in the lines below. Any code
     * that walks the values by stepping one at a time must treat these as values without a name
     * here.
     */
    public static int RESOURCE_7F0802A4 = 2131231396;
    public static int RESOURCE_7F0802A5 = 2131231397;
    public static int RESOURCE_7F0802A6 = 2131231398;
    public static int RESOURCE_7F0802A7 = 2131231399;
    public static int RESOURCE_7F0802A8 = 2131231400;
    public static int RESOURCE_7F0802A9 = 2131231401;
    public static int RESOURCE_7F0802AB = 2131231403;
    public static int RESOURCE_7F0802AC = 2131231404;
    public static int RESOURCE_7F0802AD = 2131231405;
    public static int RESOURCE_7F0802AE = 2131231406;
    public static int RESOURCE_7F0802AF = 2131231407;
    public static int RESOURCE_7F0802B0 = 2131231408;
    public static int RESOURCE_7F0802B1 = 2131231409;
    public static int RESOURCE_7F0802B3 = 2131231411;
    public static int RESOURCE_7F0802B4 = 2131231412;
    public static int RESOURCE_7F0802B5 = 2131231413;
    public static int RESOURCE_7F0802B6 = 2131231414;
    public static int RESOURCE_7F0802B7 = 2131231415;
    public static int RESOURCE_7F0802B8 = 2131231416;
    public static int RESOURCE_7F0802B9 = 2131231417;
    public static int RESOURCE_7F0802BA = 2131231418;
    public static int RESOURCE_7F0802BB = 2131231419;
    public static int RESOURCE_7F0802BC = 2131231420;
    public static int RESOURCE_7F0802BD = 2131231421;
    public static int RESOURCE_7F0802BE = 2131231422;
    /**
     * There is a large jump here, from 0x2BE (2131231422) to 0x2F6. 0x2F6 is 758, so the value is
     * 2131230720 plus 758, which gives 2131231478. The 55 values in between have no field.
     */
    public static int RESOURCE_7F0802F6 = 2131231478;
    public static int RESOURCE_7F0802F7 = 2131231479;
    /**
     * This jumps 120 past the previous field. 0x36F is 879, so the value is 2131230720 plus 879,
     * which gives 2131231599, compared with 2131231479 just above.
     */
    public static int RESOURCE_7F08036F = 2131231599;
    /**
     * 0x433 is 1075, so the value is 2131230720 plus 1075, which gives 2131231795. From here on,
     * only isolated values have fields.
     */
    public static int RESOURCE_7F080433 = 2131231795;
    /**
     * This is the largest value in the table. 0x48C is 1164, so the value is 2131230720 plus 1164,
     * which gives 2131231884. Every field therefore lies within 1165 steps of the base 0x7F080000.
     * The top byte 0x7F keeps all of them below Integer.MAX_VALUE (2147483647), so each one is a
     * positive int. A suffix with a top byte of 0x80 or above would not fit as a positive int
     * literal and would read as negative if written in hex.
     */
    public static int RESOURCE_7F08048C = 2131231884;
}
