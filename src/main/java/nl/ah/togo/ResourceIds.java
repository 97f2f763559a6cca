package nl.ah.togo;

/**
 * Holder for int constants only; every member is static, so nothing here needs an instance. Each
 * name ends in the exact number it holds, so a changed value also needs a renamed constant and
 * updated callers, or name and value disagree.
 */
public final class ResourceIds {
	/**
	 * Each field is a static final int with a literal initializer, which makes it a compile-time
	 * constant. The compiler copies the number into every class that reads it, so a changed value
	 * reaches those classes only when they are recompiled as well.
	 */
	public final static int res2131361917 = 2131361917;
	public final static int res2131362040 = 2131362040;
	public final static int res2131362175 = 2131362175;
	public final static int res2131362291 = 2131362291;
	public final static int res2131362392 = 2131362392;
	public final static int res2131362466 = 2131362466;
	/**
	 * Declaration order is not numeric order: this row ends at 2131362606 and the next starts
	 * again at 2131361918. Code that walks these values must sort them first rather than rely on
	 * the order written here.
	 */
	public final static int res2131362606 = 2131362606;
	public final static int res2131361918 = 2131361918;
	public final static int res2131362041 = 2131362041;
	/**
	 * The values skip numbers, for example 2131362175 and then 2131362177 with nothing in between.
	 * A neighbouring constant cannot be reached by adding or subtracting one.
	 */
	public final static int res2131362177 = 2131362177;
	public final static int res2131362292 = 2131362292;
	public final static int res2131362393 = 2131362393;
	public final static int res2131362467 = 2131362467;
	public final static int res2131362607 = 2131362607;
	public final static int res2131361943 = 2131361943;
	public final static int res2131362042 = 2131362042;
	public final static int res2131362178 = 2131362178;
	public final static int res2131362293 = 2131362293;
	public final static int res2131362394 = 2131362394;
	public final static int res2131362469 = 2131362469;
	public final static int res2131362608 = 2131362608;
	public final static int res2131361983 = 2131361983;
	public final static int res2131362049 = 2131362049;
	public final static int res2131362179 = 2131362179;
	public final static int res2131362295 = 2131362295;
	public final static int res2131362395 = 2131362395;
	public final static int res2131362470 = 2131362470;
	public final static int res2131362610 = 2131362610;
	public final static int res2131361984 = 2131361984;
	public final static int res2131362050 = 2131362050;
	public final static int res2131362180 = 2131362180;
	public final static int res2131362296 = 2131362296;
	public final static int res2131362396 = 2131362396;
	public final static int res2131362471 = 2131362471;
	public final static int res2131362611 = 2131362611;
	public final static int res2131361985 = 2131361985;
	public final static int res2131362051 = 2131362051;
	public final static int res2131362181 = 2131362181;
	public final static int res2131362297 = 2131362297;
	public final static int res2131362397 = 2131362397;
	public final static int res2131362472 = 2131362472;
	public final static int res2131362615 = 2131362615;
	public final static int res2131361987 = 2131361987;
	public final static int res2131362052 = 2131362052;
	public final static int res2131362182 = 2131362182;
	public final static int res2131362298 = 2131362298;
	public final static int res2131362398 = 2131362398;
	public final static int res2131362482 = 2131362482;
	public final static int res2131362616 = 2131362616;
	public final static int res2131361988 = 2131361988;
	public final static int res2131362053 = 2131362053;
	public final static int res2131362183 = 2131362183;
	public final static int res2131362299 = 2131362299;
	public final static int res2131362400 = 2131362400;
	public final static int res2131362483 = 2131362483;
	public final static int res2131362617 = 2131362617;
	public final static int res2131361990 = 2131361990;
	public final static int res2131362054 = 2131362054;
	public final static int res2131362187 = 2131362187;
	public final static int res2131362300 = 2131362300;
	public final static int res2131362401 = 2131362401;
	public final static int res2131362484 = 2131362484;
	public final static int res2131362618 = 2131362618;
	public final static int res2131361991 = 2131361991;
	public final static int res2131362091 = 2131362091;
	public final static int res2131362217 = 2131362217;
	public final static int res2131362301 = 2131362301;
	public final static int res2131362402 = 2131362402;
	public final static int res2131362485 = 2131362485;
	public final static int res2131362619 = 2131362619;
	public final static int res2131361992 = 2131361992;
	public final static int res2131362092 = 2131362092;
	public final static int res2131362218 = 2131362218;
	public final static int res2131362302 = 2131362302;
	public final static int res2131362404 = 2131362404;
	public final static int res2131362486 = 2131362486;
	public final static int res2131362620 = 2131362620;
	public final static int res2131361993 = 2131361993;
	public final static int res2131362093 = 2131362093;
	public final static int res2131362219 = 2131362219;
	public final static int res2131362303 = 2131362303;
	public final static int res2131362405 = 2131362405;
	public final static int res2131362487 = 2131362487;
	public final static int res2131362621 = 2131362621;
	public final static int res2131361994 = 2131361994;
	public final static int res2131362094 = 2131362094;
	public final static int res2131362223 = 2131362223;
	public final static int res2131362304 = 2131362304;
	public final static int res2131362406 = 2131362406;
	public final static int res2131362488 = 2131362488;
	public final static int res2131362622 = 2131362622;
	public final static int res2131361996 = 2131361996;
	public final static int res2131362112 = 2131362112;
	public final static int res2131362224 = 2131362224;
	public final static int res2131362305 = 2131362305;
	public final static int res2131362407 = 2131362407;
	public final static int res2131362489 = 2131362489;
	public final static int res2131362634 = 2131362634;
	public final static int res2131361997 = 2131361997;
	public final static int res2131362113 = 2131362113;
	public final static int res2131362225 = 2131362225;
	public final static int res2131362306 = 2131362306;
	public final static int res2131362408 = 2131362408;
	public final static int res2131362490 = 2131362490;
	public final static int res2131362635 = 2131362635;
	public final static int res2131361998 = 2131361998;
	public final static int res2131362114 = 2131362114;
	public final static int res2131362226 = 2131362226;
	public final static int res2131362307 = 2131362307;
	public final static int res2131362409 = 2131362409;
	public final static int res2131362491 = 2131362491;
	public final static int res2131362636 = 2131362636;
	public final static int res2131361999 = 2131361999;
	public final static int res2131362115 = 2131362115;
	public final static int res2131362227 = 2131362227;
	public final static int res2131362308 = 2131362308;
	public final static int res2131362410 = 2131362410;
	public final static int res2131362492 = 2131362492;
	public final static int res2131362638 = 2131362638;
	public final static int res2131362001 = 2131362001;
	public final static int res2131362116 = 2131362116;
	public final static int res2131362228 = 2131362228;
	public final static int res2131362309 = 2131362309;
	public final static int res2131362412 = 2131362412;
	public final static int res2131362493 = 2131362493;
	public final static int res2131362639 = 2131362639;
	public final static int res2131362002 = 2131362002;
	public final static int res2131362117 = 2131362117;
	public final static int res2131362230 = 2131362230;
	public final static int res2131362313 = 2131362313;
	public final static int res2131362413 = 2131362413;
	public final static int res2131362494 = 2131362494;
	public final static int res2131362670 = 2131362670;
	public final static int res2131362003 = 2131362003;
	public final static int res2131362118 = 2131362118;
	public final static int res2131362231 = 2131362231;
	public final static int res2131362314 = 2131362314;
	public final static int res2131362414 = 2131362414;
	public final static int res2131362495 = 2131362495;
	public final static int res2131362671 = 2131362671;
	public final static int res2131362004 = 2131362004;
	public final static int res2131362119 = 2131362119;
	public final static int res2131362232 = 2131362232;
	public final static int res2131362315 = 2131362315;
	public final static int res2131362428 = 2131362428;
	public final static int res2131362496 = 2131362496;
	public final static int res2131362672 = 2131362672;
	public final static int res2131362006 = 2131362006;
	public final static int res2131362120 = 2131362120;
	public final static int res2131362234 = 2131362234;
	public final static int res2131362316 = 2131362316;
	public final static int res2131362430 = 2131362430;
	public final static int res2131362497 = 2131362497;
	public final static int res2131362673 = 2131362673;
	public final static int res2131362007 = 2131362007;
	public final static int res2131362121 = 2131362121;
	public final static int res2131362235 = 2131362235;
	public final static int res2131362318 = 2131362318;
	public final static int res2131362431 = 2131362431;
	public final static int res2131362499 = 2131362499;
	public final static int res2131362674 = 2131362674;
	public final static int res2131362008 = 2131362008;
	public final static int res2131362122 = 2131362122;
	public final static int res2131362236 = 2131362236;
	public final static int res2131362319 = 2131362319;
	public final static int res2131362432 = 2131362432;
	public final static int res2131362517 = 2131362517;
	public final static int res2131362675 = 2131362675;
	public final static int res2131362009 = 2131362009;
	public final static int res2131362123 = 2131362123;
	public final static int res2131362237 = 2131362237;
	public final static int res2131362353 = 2131362353;
	public final static int res2131362433 = 2131362433;
	public final static int res2131362518 = 2131362518;
	public final static int res2131362676 = 2131362676;
	public final static int res2131362010 = 2131362010;
	public final static int res2131362124 = 2131362124;
	public final static int res2131362257 = 2131362257;
	public final static int res2131362354 = 2131362354;
	public final static int res2131362434 = 2131362434;
	public final static int res2131362519 = 2131362519;
	public final static int res2131362680 = 2131362680;
	/**
	 * This holds the smallest value in the class, 2131361840; the largest is 2131362737. The span
	 * is 897, and every value stays below Integer.MAX_VALUE of 2147483647, so all of them fit in
	 * an int without overflow.
	 */
	public final static int res2131361840 = 2131361840;
	public final static int res2131362011 = 2131362011;
	public final static int res2131362125 = 2131362125;
	public final static int res2131362260 = 2131362260;
	public final static int res2131362363 = 2131362363;
	public final static int res2131362435 = 2131362435;
	public final static int res2131362520 = 2131362520;
	public final static int res2131362681 = 2131362681;
	public final static int res2131361841 = 2131361841;
	public final static int res2131362012 = 2131362012;
	public final static int res2131362126 = 2131362126;
	public final static int res2131362261 = 2131362261;
	public final static int res2131362364 = 2131362364;
	public final static int res2131362436 = 2131362436;
	public final static int res2131362521 = 2131362521;
	public final static int res2131362682 = 2131362682;
	public final static int res2131361842 = 2131361842;
	public final static int res2131362013 = 2131362013;
	public final static int res2131362128 = 2131362128;
	public final static int res2131362262 = 2131362262;
	public final static int res2131362365 = 2131362365;
	public final static int res2131362437 = 2131362437;
	public final static int res2131362522 = 2131362522;
	public final static int res2131362683 = 2131362683;
	public final static int res2131361843 = 2131361843;
	public final static int res2131362014 = 2131362014;
	public final static int res2131362133 = 2131362133;
	public final static int res2131362263 = 2131362263;
	public final static int res2131362366 = 2131362366;
	public final static int res2131362438 = 2131362438;
	public final static int res2131362529 = 2131362529;
	public final static int res2131362684 = 2131362684;
	public final static int res2131361844 = 2131361844;
	public final static int res2131362015 = 2131362015;
	public final static int res2131362134 = 2131362134;
	public final static int res2131362264 = 2131362264;
	public final static int res2131362367 = 2131362367;
	public final static int res2131362439 = 2131362439;
	public final static int res2131362530 = 2131362530;
	public final static int res2131362685 = 2131362685;
	public final static int res2131361845 = 2131361845;
	public final static int res2131362016 = 2131362016;
	public final static int res2131362135 = 2131362135;
	public final static int res2131362265 = 2131362265;
	public final static int res2131362369 = 2131362369;
	public final static int res2131362440 = 2131362440;
	public final static int res2131362531 = 2131362531;
	public final static int res2131362686 = 2131362686;
	public final static int res2131361846 = 2131361846;
	public final static int res2131362017 = 2131362017;
	public final static int res2131362136 = 2131362136;
	public final static int res2131362266 = 2131362266;
	public final static int res2131362370 = 2131362370;
	public final static int res2131362441 = 2131362441;
	public final static int res2131362532 = 2131362532;
	public final static int res2131362687 = 2131362687;
	public final static int res2131361847 = 2131361847;
	public final static int res2131362018 = 2131362018;
	public final static int res2131362140 = 2131362140;
	public final static int res2131362267 = 2131362267;
	public final static int res2131362371 = 2131362371;
	public final static int res2131362442 = 2131362442;
	public final static int res2131362533 = 2131362533;
	public final static int res2131362703 = 2131362703;
	public final static int res2131361848 = 2131361848;
	public final static int res2131362019 = 2131362019;
	public final static int res2131362141 = 2131362141;
	public final static int res2131362268 = 2131362268;
	public final static int res2131362372 = 2131362372;
	public final static int res2131362443 = 2131362443;
	public final static int res2131362562 = 2131362562;
	public final static int res2131362704 = 2131362704;
	public final static int res2131361849 = 2131361849;
	public final static int res2131362021 = 2131362021;
	public final static int res2131362142 = 2131362142;
	public final static int res2131362270 = 2131362270;
	public final static int res2131362373 = 2131362373;
	public final static int res2131362444 = 2131362444;
	public final static int res2131362563 = 2131362563;
	public final static int res2131362706 = 2131362706;
	public final static int res2131361850 = 2131361850;
	public final static int res2131362022 = 2131362022;
	public final static int res2131362145 = 2131362145;
	public final static int res2131362271 = 2131362271;
	public final static int res2131362375 = 2131362375;
	public final static int res2131362445 = 2131362445;
	public final static int res2131362564 = 2131362564;
	public final static int res2131362707 = 2131362707;
	public final static int res2131361851 = 2131361851;
	public final static int res2131362023 = 2131362023;
	public final static int res2131362146 = 2131362146;
	public final static int res2131362274 = 2131362274;
	public final static int res2131362376 = 2131362376;
	public final static int res2131362446 = 2131362446;
	public final static int res2131362565 = 2131362565;
	public final static int res2131362709 = 2131362709;
	public final static int res2131361852 = 2131361852;
	public final static int res2131362024 = 2131362024;
	public final static int res2131362147 = 2131362147;
	public final static int res2131362275 = 2131362275;
	public final static int res2131362377 = 2131362377;
	public final static int res2131362447 = 2131362447;
	public final static int res2131362566 = 2131362566;
	public final static int res2131362710 = 2131362710;
	public final static int res2131361882 = 2131361882;
	public final static int res2131362025 = 2131362025;
	public final static int res2131362148 = 2131362148;
	public final static int res2131362276 = 2131362276;
	public final static int res2131362378 = 2131362378;
	public final static int res2131362448 = 2131362448;
	public final static int res2131362567 = 2131362567;
	public final static int res2131362716 = 2131362716;
	public final static int res2131361883 = 2131361883;
	public final static int res2131362028 = 2131362028;
	public final static int res2131362149 = 2131362149;
	public final static int res2131362277 = 2131362277;
	public final static int res2131362379 = 2131362379;
	public final static int res2131362449 = 2131362449;
	public final static int res2131362568 = 2131362568;
	public final static int res2131362717 = 2131362717;
	public final static int res2131361885 = 2131361885;
	public final static int res2131362029 = 2131362029;
	public final static int res2131362150 = 2131362150;
	public final static int res2131362278 = 2131362278;
	public final static int res2131362380 = 2131362380;
	public final static int res2131362450 = 2131362450;
	public final static int res2131362570 = 2131362570;
	public final static int res2131362718 = 2131362718;
	public final static int res2131361886 = 2131361886;
	public final static int res2131362030 = 2131362030;
	public final static int res2131362152 = 2131362152;
	public final static int res2131362279 = 2131362279;
	public final static int res2131362381 = 2131362381;
	public final static int res2131362451 = 2131362451;
	public final static int res2131362571 = 2131362571;
	public final static int res2131362719 = 2131362719;
	public final static int res2131361888 = 2131361888;
	public final static int res2131362031 = 2131362031;
	public final static int res2131362154 = 2131362154;
	public final static int res2131362280 = 2131362280;
	public final static int res2131362382 = 2131362382;
	public final static int res2131362453 = 2131362453;
	public final static int res2131362572 = 2131362572;
	public final static int res2131362720 = 2131362720;
	public final static int res2131361909 = 2131361909;
	public final static int res2131362032 = 2131362032;
	public final static int res2131362155 = 2131362155;
	public final static int res2131362281 = 2131362281;
	public final static int res2131362383 = 2131362383;
	public final static int res2131362454 = 2131362454;
	public final static int res2131362574 = 2131362574;
	public final static int res2131362732 = 2131362732;
	public final static int res2131361910 = 2131361910;
	public final static int res2131362033 = 2131362033;
	public final static int res2131362156 = 2131362156;
	public final static int res2131362283 = 2131362283;
	public final static int res2131362384 = 2131362384;
	public final static int res2131362459 = 2131362459;
	public final static int res2131362589 = 2131362589;
	public final static int res2131362733 = 2131362733;
	public final static int res2131361911 = 2131361911;
	public final static int res2131362034 = 2131362034;
	public final static int res2131362157 = 2131362157;
	public final static int res2131362284 = 2131362284;
	public final static int res2131362385 = 2131362385;
	public final static int res2131362460 = 2131362460;
	public final static int res2131362590 = 2131362590;
	public final static int res2131362734 = 2131362734;
	public final static int res2131361912 = 2131361912;
	public final static int res2131362035 = 2131362035;
	public final static int res2131362167 = 2131362167;
	public final static int res2131362285 = 2131362285;
	public final static int res2131362386 = 2131362386;
	public final static int res2131362461 = 2131362461;
	public final static int res2131362592 = 2131362592;
	public final static int res2131362735 = 2131362735;
	public final static int res2131361913 = 2131361913;
	public final static int res2131362036 = 2131362036;
	public final static int res2131362168 = 2131362168;
	public final static int res2131362286 = 2131362286;
	public final static int res2131362387 = 2131362387;
	public final static int res2131362462 = 2131362462;
	public final static int res2131362593 = 2131362593;
	public final static int res2131362736 = 2131362736;
	public final static int res2131361914 = 2131361914;
	public final static int res2131362037 = 2131362037;
	public final static int res2131362169 = 2131362169;
	public final static int res2131362288 = 2131362288;
	public final static int res2131362388 = 2131362388;
	public final static int res2131362463 = 2131362463;
	public final static int res2131362594 = 2131362594;
	/**
	 * The largest value in the class. Anything added above it extends the range noted at the
	 * smallest constant.
	 */
	public final static int res2131362737 = 2131362737;
	/**
	 * The last two rows return to seven constants each. Appending here does not disturb existing
	 * names, because callers reach every constant by name and never by position.
	 */
	public final static int res2131361915 = 2131361915;
	public final static int res2131362038 = 2131362038;
	public final static int res2131362173 = 2131362173;
	public final static int res2131362289 = 2131362289;
	public final static int res2131362390 = 2131362390;
	public final static int res2131362464 = 2131362464;
	public final static int res2131362603 = 2131362603;
	public final static int res2131361916 = 2131361916;
	public final static int res2131362039 = 2131362039;
	public final static int res2131362174 = 2131362174;
	public final static int res2131362290 = 2131362290;
	public final static int res2131362391 = 2131362391;
	public final static int res2131362465 = 2131362465;
	public final static int res2131362605 = 2131362605;

	/**
	 * Named ids read by the screens, taken from R.id.
	 */
	public final static int iconMessage = R.id.iconMessage;
	public final static int loadingView = R.id.loadingView;
	public final static int welcomeContinueButton = R.id.welcomeContinueButton;
	public final static int welcomeCreateAccountButton = R.id.welcomeCreateAccountButton;
	public final static int welcomeLoginButton = R.id.welcomeLoginButton;
	public final static int welcomeLogoutButton = R.id.welcomeLogoutButton;

	/**
	 * core area: ids of the shared views in generic/ui.
	 */
	public final static int errorBody = R.id.errorBody;
	public final static int errorImage = R.id.errorImage;
	public final static int errorReloadButton = R.id.errorReloadButton;
	public final static int errorTitle = R.id.errorTitle;
	public final static int inputFieldEditText = R.id.inputFieldEditText;
	public final static int inputFieldTitle = R.id.inputFieldTitle;
	public final static int inputFieldVisibilityButton = R.id.inputFieldVisibilityButton;
	/**
	 * Named ids of the cart and history screens, taken from R.id.
	 */
	public final static int backFab = R.id.backFab;
	public final static int closeFab = R.id.closeFab;
	public final static int listHeaderTransactionDateText = R.id.listHeaderTransactionDateText;
	public final static int listTransactionDateTime = R.id.listTransactionDateTime;
	public final static int listTransactionDivider = R.id.listTransactionDivider;
	public final static int listTransactionPrice = R.id.listTransactionPrice;
	public final static int listTransactionShopName = R.id.listTransactionShopName;
	public final static int shareFab = R.id.shareFab;
	// The history list and the home-screen widget share list_item_transaction, whose status view
	// the widget names listTransactionStatus.
	public final static int transactionHistoryListItemStatus = R.id.listTransactionStatus;
	/**
	 * Main screen (home, stamp cards, offers, saving explanation, stores, feedback). The home
	 * screen's fab and cart names point at the views its layout names barcodeFab, profileFab,
	 * orderFab, cartButton and refreshButton.
	 */
	public final static int FEEDBACK_CLOSE_BUTTON = R.id.FEEDBACK_CLOSE_BUTTON;
	public final static int FEEDBACK_NEGATIVE = R.id.FEEDBACK_NEGATIVE;
	public final static int FEEDBACK_POSITIVE = R.id.FEEDBACK_POSITIVE;
	public final static int FEEDBACK_TEXT = R.id.FEEDBACK_TEXT;
	public final static int FEEDBACK_TITLE = R.id.FEEDBACK_TITLE;
	public final static int availableStoresAccordion = R.id.availableStoresAccordion;
	public final static int itemOfferExpirationText = R.id.itemOfferExpirationText;
	public final static int itemOfferExpiredOverlay = R.id.itemOfferExpiredOverlay;
	public final static int itemOfferFirstProductContainer = R.id.itemOfferFirstProductContainer;
	public final static int itemOfferFirstProductImage = R.id.itemOfferFirstProductImage;
	public final static int itemOfferFirstProductImagePlaceholder = R.id.itemOfferFirstProductImagePlaceholder;
	public final static int itemOfferPriceTag = R.id.itemOfferPriceTag;
	public final static int itemOfferProductFixedDiscountPrice = R.id.itemOfferProductFixedDiscountPrice;
	public final static int itemOfferProductFixedPrice = R.id.itemOfferProductFixedPrice;
	public final static int itemOfferProductPercentagePrice = R.id.itemOfferProductPercentagePrice;
	public final static int itemOfferSecondProductContainer = R.id.itemOfferSecondProductContainer;
	public final static int itemOfferSecondProductImage = R.id.itemOfferSecondProductImage;
	public final static int itemOfferSecondProductImagePlaceholder = R.id.itemOfferSecondProductImagePlaceholder;
	public final static int itemOfferTitle = R.id.itemOfferTitle;
	public final static int loyaltyCardFragmentBarcodeView = R.id.loyaltyCardFragmentBarcodeView;
	public final static int loyaltyCardFragmentProgressBar = R.id.loyaltyCardFragmentProgressBar;
	public final static int mainNavigationBehindCardScrim = R.id.mainNavigationBehindCardScrim;
	public final static int mainNavigationCartButton = R.id.cartButton;
	public final static int mainNavigationCloseBarcodeFAB = R.id.refreshButton;
	public final static int mainNavigationContainer = R.id.mainNavigationContainer;
	public final static int mainNavigationFragmentBackground = R.id.mainNavigationFragmentBackground;
	public final static int mainNavigationFragmentContainer = R.id.mainNavigationFragmentContainer;
	public final static int mainNavigationLoyaltyCardForAnimation = R.id.mainNavigationLoyaltyCardForAnimation;
	public final static int mainNavigationLoyaltyCardFragmentContainer = R.id.mainNavigationLoyaltyCardFragmentContainer;
	public final static int mainNavigationLoyaltyCardInToolbar = R.id.mainNavigationLoyaltyCardInToolbar;
	public final static int mainNavigationOffersIconMessage = R.id.mainNavigationOffersIconMessage;
	public final static int mainNavigationOffersRecyclerView = R.id.mainNavigationOffersRecyclerView;
	public final static int mainNavigationOffersTitle = R.id.mainNavigationOffersTitle;
	public final static int mainNavigationOptionalFab = R.id.orderFab;
	public final static int mainNavigationPrimaryFab = R.id.barcodeFab;
	public final static int mainNavigationSecondaryFab = R.id.profileFab;
	public final static int mainNavigationSwipeRefreshLayout = R.id.mainNavigationSwipeRefreshLayout;
	public final static int mainNavigationToolbarLayoutContent = R.id.mainNavigationToolbarLayoutContent;
	public final static int requestOfferViewButton = R.id.requestOfferViewButton;
	public final static int requestOfferViewContentContainer = R.id.requestOfferViewContentContainer;
	public final static int requestOfferViewLoadingContainer = R.id.requestOfferViewLoadingContainer;
	public final static int savingExplanationContinueButton = R.id.savingExplanationContinueButton;
	public final static int savingExplanationDescription = R.id.savingExplanationDescription;
	public final static int savingExplanationHeaderImage = R.id.savingExplanationHeaderImage;
	public final static int savingExplanationIndicator = R.id.savingExplanationIndicator;
	public final static int savingExplanationTitle = R.id.savingExplanationTitle;
	public final static int savingExplanationViewPager = R.id.savingExplanationViewPager;
	public final static int stampCardFullCardTitle = R.id.stampCardFullCardTitle;
	public final static int stampCardImage = R.id.stampCardImage;
	public final static int stampCardLoadingFirst = R.id.stampCardLoadingFirst;
	public final static int stampCardLoadingSecond = R.id.stampCardLoadingSecond;
	public final static int stampCardShimmer = R.id.stampCardShimmer;
	public final static int stampCardTitle = R.id.stampCardTitle;
	public final static int stampFive = R.id.stampFive;
	public final static int stampFour = R.id.stampFour;
	public final static int stampOne = R.id.stampOne;
	public final static int stampThree = R.id.stampThree;
	public final static int stampTwo = R.id.stampTwo;
}
