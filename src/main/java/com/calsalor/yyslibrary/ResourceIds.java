/*
 * Integer constants sorted into eight public static final nested classes, with every field a
 * public static final int. Within each group, every field carries the same annotation, and that
 * annotation differs from group to group. Nothing here runs code or holds mutable state, so
 * callers simply read the fields. Each value is a compile-time constant, which means javac copies
 * the number into every class that reads it, and a changed value reaches those callers only after
 * they are recompiled. The eight groups sit in numeric bands that do not overlap. In seven of the
 * eight groups, numeric order differs from declaration order, so a field's value cannot be
 * inferred from where it appears.
 */
package com.calsalor.yyslibrary;

import android.support.annotation.am;
import android.support.annotation.m;
import android.support.annotation.n;
import android.support.annotation.p;
import android.support.annotation.v;
import android.support.annotation.y;

/**
 * The outer class declares no fields or methods of its own and acts only as a namespace, so code
 * reaches a value as ResourceIds.Group.name. Reading one of these constant fields compiles to an
 * inline int literal, so it does not cause the nested class to be initialised at run time. A
 * switch can also use these fields directly as case labels.
 */
public final class ResourceIds {

	/**
	 * The 44 fields here fill 2131165184 to 2131165227 exactly, and each number appears once. The
	 * names run a..z and then A..R, but the values interleave in five blocks, so compare numbers
	 * rather than names when checking for a clash.
	 */
	public final static class Ids {
		/**
		 * The fields a through j take 2131165184..2131165193, and here the values rise in step
		 * with the declaration order.
		 */
		@am
		public static final int a = 2131165184;
		@am
		public static final int b = 2131165185;
		@am
		public static final int c = 2131165186;
		@am
		public static final int d = 2131165187;
		@am
		public static final int e = 2131165188;
		@am
		public static final int f = 2131165189;
		@am
		public static final int g = 2131165190;
		@am
		public static final int h = 2131165191;
		@am
		public static final int i = 2131165192;
		@am
		public static final int j = 2131165193;
		/**
		 * The value jumps from j = 2131165193 to k = 2131165205, skipping eleven numbers. Those
		 * eleven are taken further down by w..E (nine values) and Q, R (two values). From k, the
		 * run through v continues without gaps up to 2131165216.
		 */
		@am
		public static final int k = 2131165205;
		@am
		public static final int l = 2131165206;
		@am
		public static final int m = 2131165207;
		@am
		public static final int n = 2131165208;
		@am
		public static final int o = 2131165209;
		@am
		public static final int p = 2131165210;
		@am
		public static final int q = 2131165211;
		@am
		public static final int r = 2131165212;
		@am
		public static final int s = 2131165213;
		@am
		public static final int t = 2131165214;
		@am
		public static final int u = 2131165215;
		@am
		public static final int v = 2131165216;
		/**
		 * w = 2131165194 is exactly one past j, so w, x, y, z, A, B, C, D and E cover
		 * 2131165194..2131165202, the start of the gap left before k.
		 */
		@am
		public static final int w = 2131165194;
		@am
		public static final int x = 2131165195;
		@am
		public static final int y = 2131165196;
		@am
		public static final int z = 2131165197;
		@am
		public static final int A = 2131165198;
		@am
		public static final int B = 2131165199;
		@am
		public static final int C = 2131165200;
		@am
		public static final int D = 2131165201;
		@am
		public static final int E = 2131165202;
		/**
		 * F picks up one past v, at 2131165217, and F..P run up to 2131165227, which is the
		 * highest value in this group.
		 */
		@am
		public static final int F = 2131165217;
		@am
		public static final int G = 2131165218;
		@am
		public static final int H = 2131165219;
		@am
		public static final int I = 2131165220;
		@am
		public static final int J = 2131165221;
		@am
		public static final int K = 2131165222;
		@am
		public static final int L = 2131165223;
		@am
		public static final int M = 2131165224;
		@am
		public static final int N = 2131165225;
		@am
		public static final int O = 2131165226;
		@am
		public static final int P = 2131165227;
		/**
		 * Q = 2131165203 and R = 2131165204 close the gap between E (202) and k (205). For
		 * example, taking the last declared field plus one gives R + 1 = 2131165205, which already
		 * belongs to k.
		 */
		@am
		public static final int Q = 2131165203;
		@am
		public static final int R = 2131165204;
	}

	/**
	 * The eleven fields here cover 2131427328..2131427338. Only g breaks the name order, so a..f
	 * are 2131427329..2131427334 and h..k are 2131427335..2131427338.
	 */
	public final static class Layouts {
		@y
		public static final int a = 2131427329;
		@y
		public static final int b = 2131427330;
		@y
		public static final int c = 2131427331;
		@y
		public static final int d = 2131427332;
		@y
		public static final int e = 2131427333;
		@y
		public static final int f = 2131427334;
		/**
		 * g = 2131427328 is one below a, which makes g, not a, the lowest value in this group.
		 */
		@y
		public static final int g = 2131427328;
		@y
		public static final int h = 2131427335;
		@y
		public static final int i = 2131427336;
		@y
		public static final int j = 2131427337;
		@y
		public static final int k = 2131427338;
	}

	/**
	 * The 171 fields here cover 2130837504..2130837674, with each number used once. The main run
	 * a..Z (52 fields, 504..555), then aa..aF (556..587), aJ, aN..bf and bi..co, climbs to 666.
	 * The eight fields aG, aH, aI, aK, aL, aM, bg and bh instead sit at the top, 667..674.
	 */
	public final static class Drawables {
		@p
		public static final int a = 2130837504;
		@p
		public static final int b = 2130837505;
		@p
		public static final int c = 2130837506;
		@p
		public static final int d = 2130837507;
		@p
		public static final int e = 2130837508;
		@p
		public static final int f = 2130837509;
		@p
		public static final int g = 2130837510;
		@p
		public static final int h = 2130837511;
		@p
		public static final int i = 2130837512;
		@p
		public static final int j = 2130837513;
		@p
		public static final int k = 2130837514;
		@p
		public static final int l = 2130837515;
		@p
		public static final int m = 2130837516;
		@p
		public static final int n = 2130837517;
		@p
		public static final int o = 2130837518;
		@p
		public static final int p = 2130837519;
		@p
		public static final int q = 2130837520;
		@p
		public static final int r = 2130837521;
		@p
		public static final int s = 2130837522;
		@p
		public static final int t = 2130837523;
		@p
		public static final int u = 2130837524;
		@p
		public static final int v = 2130837525;
		@p
		public static final int w = 2130837526;
		@p
		public static final int x = 2130837527;
		@p
		public static final int y = 2130837528;
		@p
		public static final int z = 2130837529;
		@p
		public static final int A = 2130837530;
		@p
		public static final int B = 2130837531;
		@p
		public static final int C = 2130837532;
		@p
		public static final int D = 2130837533;
		@p
		public static final int E = 2130837534;
		@p
		public static final int F = 2130837535;
		@p
		public static final int G = 2130837536;
		@p
		public static final int H = 2130837537;
		@p
		public static final int I = 2130837538;
		@p
		public static final int J = 2130837539;
		@p
		public static final int K = 2130837540;
		@p
		public static final int L = 2130837541;
		@p
		public static final int M = 2130837542;
		@p
		public static final int N = 2130837543;
		@p
		public static final int O = 2130837544;
		@p
		public static final int P = 2130837545;
		@p
		public static final int Q = 2130837546;
		@p
		public static final int R = 2130837547;
		@p
		public static final int S = 2130837548;
		@p
		public static final int T = 2130837549;
		@p
		public static final int U = 2130837550;
		@p
		public static final int V = 2130837551;
		@p
		public static final int W = 2130837552;
		@p
		public static final int X = 2130837553;
		@p
		public static final int Y = 2130837554;
		@p
		public static final int Z = 2130837555;
		@p
		public static final int aa = 2130837556;
		@p
		public static final int ab = 2130837557;
		@p
		public static final int ac = 2130837558;
		@p
		public static final int ad = 2130837559;
		@p
		public static final int ae = 2130837560;
		@p
		public static final int af = 2130837561;
		@p
		public static final int ag = 2130837562;
		@p
		public static final int ah = 2130837563;
		@p
		public static final int ai = 2130837564;
		@p
		public static final int aj = 2130837565;
		@p
		public static final int ak = 2130837566;
		@p
		public static final int al = 2130837567;
		@p
		public static final int am = 2130837568;
		@p
		public static final int an = 2130837569;
		@p
		public static final int ao = 2130837570;
		@p
		public static final int ap = 2130837571;
		@p
		public static final int aq = 2130837572;
		@p
		public static final int ar = 2130837573;
		@p
		public static final int as = 2130837574;
		@p
		public static final int at = 2130837575;
		@p
		public static final int au = 2130837576;
		@p
		public static final int av = 2130837577;
		@p
		public static final int aw = 2130837578;
		@p
		public static final int ax = 2130837579;
		@p
		public static final int ay = 2130837580;
		@p
		public static final int az = 2130837581;
		@p
		public static final int aA = 2130837582;
		@p
		public static final int aB = 2130837583;
		@p
		public static final int aC = 2130837584;
		@p
		public static final int aD = 2130837585;
		@p
		public static final int aE = 2130837586;
		@p
		public static final int aF = 2130837587;
		/**
		 * aG, aH and aI are 2130837669..2130837671, far above aF = 2130837587 just before them. aJ
		 * = 2130837588 carries on the main run from aF.
		 */
		@p
		public static final int aG = 2130837669;
		@p
		public static final int aH = 2130837670;
		@p
		public static final int aI = 2130837671;
		@p
		public static final int aJ = 2130837588;
		/**
		 * aK, aL and aM are 2130837672..2130837674 and hold the highest values in this group. aN
		 * then returns to the main run at 2130837589, one past aJ.
		 */
		@p
		public static final int aK = 2130837672;
		@p
		public static final int aL = 2130837673;
		@p
		public static final int aM = 2130837674;
		@p
		public static final int aN = 2130837589;
		@p
		public static final int aO = 2130837590;
		@p
		public static final int aP = 2130837591;
		@p
		public static final int aQ = 2130837592;
		@p
		public static final int aR = 2130837593;
		@p
		public static final int aS = 2130837594;
		@p
		public static final int aT = 2130837595;
		@p
		public static final int aU = 2130837596;
		@p
		public static final int aV = 2130837597;
		@p
		public static final int aW = 2130837598;
		@p
		public static final int aX = 2130837599;
		@p
		public static final int aY = 2130837600;
		@p
		public static final int aZ = 2130837601;
		@p
		public static final int ba = 2130837602;
		@p
		public static final int bb = 2130837603;
		@p
		public static final int bc = 2130837604;
		@p
		public static final int bd = 2130837605;
		@p
		public static final int be = 2130837606;
		@p
		public static final int bf = 2130837607;
		/**
		 * bg = 2130837667 and bh = 2130837668 sit one and two past co = 2130837666, where the main
		 * run ends. bi = 2130837608 continues the run from bf = 2130837607.
		 */
		@p
		public static final int bg = 2130837667;
		@p
		public static final int bh = 2130837668;
		@p
		public static final int bi = 2130837608;
		@p
		public static final int bj = 2130837609;
		@p
		public static final int bk = 2130837610;
		@p
		public static final int bl = 2130837611;
		@p
		public static final int bm = 2130837612;
		@p
		public static final int bn = 2130837613;
		@p
		public static final int bo = 2130837614;
		@p
		public static final int bp = 2130837615;
		@p
		public static final int bq = 2130837616;
		@p
		public static final int br = 2130837617;
		@p
		public static final int bs = 2130837618;
		@p
		public static final int bt = 2130837619;
		@p
		public static final int bu = 2130837620;
		@p
		public static final int bv = 2130837621;
		@p
		public static final int bw = 2130837622;
		@p
		public static final int bx = 2130837623;
		@p
		public static final int by = 2130837624;
		@p
		public static final int bz = 2130837625;
		@p
		public static final int bA = 2130837626;
		@p
		public static final int bB = 2130837627;
		@p
		public static final int bC = 2130837628;
		@p
		public static final int bD = 2130837629;
		@p
		public static final int bE = 2130837630;
		@p
		public static final int bF = 2130837631;
		@p
		public static final int bG = 2130837632;
		@p
		public static final int bH = 2130837633;
		@p
		public static final int bI = 2130837634;
		@p
		public static final int bJ = 2130837635;
		@p
		public static final int bK = 2130837636;
		@p
		public static final int bL = 2130837637;
		@p
		public static final int bM = 2130837638;
		@p
		public static final int bN = 2130837639;
		@p
		public static final int bO = 2130837640;
		@p
		public static final int bP = 2130837641;
		@p
		public static final int bQ = 2130837642;
		@p
		public static final int bR = 2130837643;
		@p
		public static final int bS = 2130837644;
		@p
		public static final int bT = 2130837645;
		@p
		public static final int bU = 2130837646;
		@p
		public static final int bV = 2130837647;
		@p
		public static final int bW = 2130837648;
		@p
		public static final int bX = 2130837649;
		@p
		public static final int bY = 2130837650;
		@p
		public static final int bZ = 2130837651;
		@p
		public static final int ca = 2130837652;
		@p
		public static final int cb = 2130837653;
		@p
		public static final int cc = 2130837654;
		@p
		public static final int cd = 2130837655;
		@p
		public static final int ce = 2130837656;
		@p
		public static final int cf = 2130837657;
		@p
		public static final int cg = 2130837658;
		@p
		public static final int ch = 2130837659;
		@p
		public static final int ci = 2130837660;
		@p
		public static final int cj = 2130837661;
		@p
		public static final int ck = 2130837662;
		@p
		public static final int cl = 2130837663;
		@p
		public static final int cm = 2130837664;
		@p
		public static final int cn = 2130837665;
		/**
		 * co = 2130837666 is the last value of the main run. The numbers above it, 667..674,
		 * belong to bg, bh and aG..aM, which are declared earlier in this group.
		 */
		@p
		public static final int co = 2130837666;
	}

	/**
	 * The 269 fields here lie between 2131558400 and 2131558668, but their values follow no order
	 * of the names. For example, a..f are 2131558486..2131558491 in step with the names, then g
	 * jumps to 2131558615, h drops to 2131558540 and i to 2131558400. To find the field that holds
	 * a given number, search by the number itself.
	 */
	public final static class Strings {
		@v
		public static final int a = 2131558486;
		@v
		public static final int b = 2131558487;
		@v
		public static final int c = 2131558488;
		@v
		public static final int d = 2131558489;
		@v
		public static final int e = 2131558490;
		@v
		public static final int f = 2131558491;
		@v
		public static final int g = 2131558615;
		@v
		public static final int h = 2131558540;
		/**
		 * i = 2131558400 is the lowest value in this group, even though it is declared ninth.
		 */
		@v
		public static final int i = 2131558400;
		@v
		public static final int j = 2131558539;
		@v
		public static final int k = 2131558535;
		@v
		public static final int l = 2131558401;
		@v
		public static final int m = 2131558508;
		@v
		public static final int n = 2131558507;
		@v
		public static final int o = 2131558612;
		@v
		public static final int p = 2131558541;
		@v
		public static final int q = 2131558619;
		@v
		public static final int r = 2131558613;
		@v
		public static final int s = 2131558402;
		@v
		public static final int t = 2131558403;
		@v
		public static final int u = 2131558537;
		@v
		public static final int v = 2131558536;
		@v
		public static final int w = 2131558509;
		@v
		public static final int x = 2131558614;
		@v
		public static final int y = 2131558628;
		@v
		public static final int z = 2131558510;
		@v
		public static final int A = 2131558458;
		@v
		public static final int B = 2131558528;
		@v
		public static final int C = 2131558478;
		@v
		public static final int D = 2131558492;
		@v
		public static final int E = 2131558656;
		@v
		public static final int F = 2131558654;
		@v
		public static final int G = 2131558664;
		@v
		public static final int H = 2131558663;
		@v
		public static final int I = 2131558480;
		@v
		public static final int J = 2131558461;
		@v
		public static final int K = 2131558484;
		@v
		public static final int L = 2131558481;
		@v
		public static final int M = 2131558462;
		@v
		public static final int N = 2131558641;
		@v
		public static final int O = 2131558645;
		@v
		public static final int P = 2131558644;
		@v
		public static final int Q = 2131558643;
		@v
		public static final int R = 2131558642;
		@v
		public static final int S = 2131558636;
		@v
		public static final int T = 2131558634;
		@v
		public static final int U = 2131558635;
		@v
		public static final int V = 2131558662;
		@v
		public static final int W = 2131558577;
		@v
		public static final int X = 2131558595;
		@v
		public static final int Y = 2131558516;
		@v
		public static final int Z = 2131558616;
		@v
		public static final int aa = 2131558463;
		@v
		public static final int ab = 2131558464;
		@v
		public static final int ac = 2131558465;
		@v
		public static final int ad = 2131558531;
		@v
		public static final int ae = 2131558497;
		@v
		public static final int af = 2131558624;
		@v
		public static final int ag = 2131558474;
		@v
		public static final int ah = 2131558475;
		@v
		public static final int ai = 2131558493;
		@v
		public static final int aj = 2131558557;
		@v
		public static final int ak = 2131558519;
		@v
		public static final int al = 2131558665;
		@v
		public static final int am = 2131558558;
		@v
		public static final int an = 2131558498;
		@v
		public static final int ao = 2131558525;
		@v
		public static final int ap = 2131558538;
		@v
		public static final int aq = 2131558513;
		@v
		public static final int ar = 2131558560;
		@v
		public static final int as = 2131558567;
		@v
		public static final int at = 2131558566;
		@v
		public static final int au = 2131558565;
		@v
		public static final int av = 2131558564;
		@v
		public static final int aw = 2131558655;
		@v
		public static final int ax = 2131558653;
		@v
		public static final int ay = 2131558441;
		@v
		public static final int az = 2131558542;
		@v
		public static final int aA = 2131558660;
		@v
		public static final int aB = 2131558659;
		@v
		public static final int aC = 2131558657;
		@v
		public static final int aD = 2131558658;
		@v
		public static final int aE = 2131558466;
		@v
		public static final int aF = 2131558630;
		@v
		public static final int aG = 2131558448;
		@v
		public static final int aH = 2131558449;
		@v
		public static final int aI = 2131558450;
		@v
		public static final int aJ = 2131558511;
		@v
		public static final int aK = 2131558530;
		@v
		public static final int aL = 2131558476;
		@v
		public static final int aM = 2131558477;
		@v
		public static final int aN = 2131558467;
		@v
		public static final int aO = 2131558502;
		@v
		public static final int aP = 2131558482;
		@v
		public static final int aQ = 2131558588;
		@v
		public static final int aR = 2131558602;
		@v
		public static final int aS = 2131558606;
		@v
		public static final int aT = 2131558603;
		@v
		public static final int aU = 2131558605;
		@v
		public static final int aV = 2131558404;
		@v
		public static final int aW = 2131558637;
		@v
		public static final int aX = 2131558638;
		@v
		public static final int aY = 2131558639;
		@v
		public static final int aZ = 2131558647;
		@v
		public static final int ba = 2131558650;
		@v
		public static final int bb = 2131558646;
		@v
		public static final int bc = 2131558648;
		@v
		public static final int bd = 2131558649;
		@v
		public static final int be = 2131558651;
		@v
		public static final int bf = 2131558652;
		@v
		public static final int bg = 2131558661;
		@v
		public static final int bh = 2131558405;
		@v
		public static final int bi = 2131558442;
		@v
		public static final int bj = 2131558436;
		@v
		public static final int bk = 2131558515;
		@v
		public static final int bl = 2131558629;
		@v
		public static final int bm = 2131558494;
		@v
		public static final int bn = 2131558512;
		@v
		public static final int bo = 2131558406;
		@v
		public static final int bp = 2131558625;
		@v
		public static final int bq = 2131558483;
		@v
		public static final int br = 2131558407;
		@v
		public static final int bs = 2131558599;
		@v
		public static final int bt = 2131558600;
		@v
		public static final int bu = 2131558589;
		@v
		public static final int bv = 2131558570;
		@v
		public static final int bw = 2131558571;
		@v
		public static final int bx = 2131558590;
		@v
		public static final int by = 2131558556;
		@v
		public static final int bz = 2131558468;
		@v
		public static final int bA = 2131558504;
		@v
		public static final int bB = 2131558408;
		@v
		public static final int bC = 2131558409;
		@v
		public static final int bD = 2131558438;
		@v
		public static final int bE = 2131558514;
		@v
		public static final int bF = 2131558640;
		@v
		public static final int bG = 2131558607;
		@v
		public static final int bH = 2131558611;
		@v
		public static final int bI = 2131558598;
		@v
		public static final int bJ = 2131558601;
		@v
		public static final int bK = 2131558632;
		@v
		public static final int bL = 2131558587;
		@v
		public static final int bM = 2131558578;
		/**
		 * bN = 2131558668 is the highest value in this group. Its neighbours by value, bP =
		 * 2131558666 and eg = 2131558667, are declared well apart from it.
		 */
		@v
		public static final int bN = 2131558668;
		@v
		public static final int bO = 2131558618;
		@v
		public static final int bP = 2131558666;
		@v
		public static final int bQ = 2131558485;
		@v
		public static final int bR = 2131558479;
		@v
		public static final int bS = 2131558453;
		@v
		public static final int bT = 2131558563;
		@v
		public static final int bU = 2131558495;
		@v
		public static final int bV = 2131558443;
		@v
		public static final int bW = 2131558439;
		@v
		public static final int bX = 2131558626;
		@v
		public static final int bY = 2131558621;
		@v
		public static final int bZ = 2131558620;
		@v
		public static final int ca = 2131558472;
		@v
		public static final int cb = 2131558518;
		@v
		public static final int cc = 2131558410;
		@v
		public static final int cd = 2131558473;
		@v
		public static final int ce = 2131558604;
		@v
		public static final int cf = 2131558411;
		@v
		public static final int cg = 2131558412;
		@v
		public static final int ch = 2131558413;
		@v
		public static final int ci = 2131558573;
		@v
		public static final int cj = 2131558575;
		@v
		public static final int ck = 2131558414;
		@v
		public static final int cl = 2131558415;
		@v
		public static final int cm = 2131558416;
		@v
		public static final int cn = 2131558417;
		@v
		public static final int co = 2131558418;
		@v
		public static final int cp = 2131558419;
		@v
		public static final int cq = 2131558572;
		@v
		public static final int cr = 2131558533;
		@v
		public static final int cs = 2131558469;
		@v
		public static final int ct = 2131558627;
		@v
		public static final int cu = 2131558622;
		@v
		public static final int cv = 2131558420;
		@v
		public static final int cw = 2131558421;
		@v
		public static final int cx = 2131558422;
		@v
		public static final int cy = 2131558454;
		@v
		public static final int cz = 2131558451;
		@v
		public static final int cA = 2131558524;
		@v
		public static final int cB = 2131558520;
		@v
		public static final int cC = 2131558521;
		@v
		public static final int cD = 2131558503;
		@v
		public static final int cE = 2131558544;
		@v
		public static final int cF = 2131558543;
		@v
		public static final int cG = 2131558545;
		@v
		public static final int cH = 2131558550;
		@v
		public static final int cI = 2131558546;
		@v
		public static final int cJ = 2131558552;
		@v
		public static final int cK = 2131558547;
		@v
		public static final int cL = 2131558548;
		@v
		public static final int cM = 2131558549;
		@v
		public static final int cN = 2131558553;
		@v
		public static final int cO = 2131558554;
		@v
		public static final int cP = 2131558532;
		@v
		public static final int cQ = 2131558444;
		@v
		public static final int cR = 2131558445;
		@v
		public static final int cS = 2131558446;
		@v
		public static final int cT = 2131558555;
		@v
		public static final int cU = 2131558562;
		@v
		public static final int cV = 2131558561;
		@v
		public static final int cW = 2131558452;
		@v
		public static final int cX = 2131558517;
		@v
		public static final int cY = 2131558423;
		@v
		public static final int cZ = 2131558455;
		@v
		public static final int da = 2131558456;
		@v
		public static final int db = 2131558457;
		@v
		public static final int dc = 2131558470;
		@v
		public static final int dd = 2131558617;
		@v
		public static final int de = 2131558534;
		@v
		public static final int df = 2131558551;
		@v
		public static final int dg = 2131558499;
		@v
		public static final int dh = 2131558440;
		@v
		public static final int di = 2131558424;
		@v
		public static final int dj = 2131558425;
		@v
		public static final int dk = 2131558523;
		@v
		public static final int dl = 2131558522;
		@v
		public static final int dm = 2131558568;
		@v
		public static final int dn = 2131558426;
		/**
		 * doValue = 2131558427 lies one above dn (2131558426) and one below dq (2131558428). dp,
		 * declared between doValue and dq, has 2131558623 instead.
		 */
		@v
		public static final int doValue = 2131558427;
		@v
		public static final int dp = 2131558623;
		@v
		public static final int dq = 2131558428;
		@v
		public static final int dr = 2131558529;
		@v
		public static final int ds = 2131558527;
		@v
		public static final int dt = 2131558471;
		@v
		public static final int du = 2131558526;
		@v
		public static final int dv = 2131558559;
		@v
		public static final int dw = 2131558429;
		@v
		public static final int dx = 2131558430;
		@v
		public static final int dy = 2131558431;
		@v
		public static final int dz = 2131558432;
		@v
		public static final int dA = 2131558433;
		@v
		public static final int dB = 2131558505;
		@v
		public static final int dC = 2131558506;
		@v
		public static final int dD = 2131558574;
		@v
		public static final int dE = 2131558576;
		@v
		public static final int dF = 2131558579;
		@v
		public static final int dG = 2131558580;
		@v
		public static final int dH = 2131558609;
		@v
		public static final int dI = 2131558597;
		@v
		public static final int dJ = 2131558581;
		@v
		public static final int dK = 2131558584;
		@v
		public static final int dL = 2131558583;
		@v
		public static final int dM = 2131558591;
		@v
		public static final int dN = 2131558633;
		@v
		public static final int dO = 2131558569;
		@v
		public static final int dP = 2131558631;
		@v
		public static final int dQ = 2131558610;
		@v
		public static final int dR = 2131558594;
		@v
		public static final int dS = 2131558593;
		@v
		public static final int dT = 2131558596;
		@v
		public static final int dU = 2131558608;
		@v
		public static final int dV = 2131558592;
		@v
		public static final int dW = 2131558500;
		@v
		public static final int dX = 2131558501;
		@v
		public static final int dY = 2131558459;
		@v
		public static final int dZ = 2131558434;
		@v
		public static final int ea = 2131558447;
		@v
		public static final int eb = 2131558437;
		@v
		public static final int ec = 2131558585;
		@v
		public static final int ed = 2131558582;
		@v
		public static final int ee = 2131558586;
		@v
		public static final int ef = 2131558435;
		@v
		public static final int eg = 2131558667;
		@v
		public static final int eh = 2131558496;
		@v
		public static final int ei = 2131558460;
	}

	/**
	 * The 218 fields here cover 2131492864..2131493081. bs, h and n..p take the lowest numbers
	 * (864..868). The main run from y = 869 climbs to dj = 2131493047 and skips a few fields along
	 * the way. Above that run, a..g, i..m and q..x take 2131493048..2131493067, and av, aE,
	 * bD..bF, co, cp, ct..cw, cz, cK and cL take 2131493068..2131493081.
	 */
	public final static class Styles {
		/**
		 * a..g are 2131493048..2131493054, which begins just above dj = 2131493047, the end of the
		 * main run. These fields are therefore among the highest values, although they are
		 * declared first.
		 */
		@m
		public static final int a = 2131493048;
		@m
		public static final int b = 2131493049;
		@m
		public static final int c = 2131493050;
		@m
		public static final int d = 2131493051;
		@m
		public static final int e = 2131493052;
		@m
		public static final int f = 2131493053;
		@m
		public static final int g = 2131493054;
		/**
		 * h = 2131492865 falls far below g = 2131493054. It is one of the five low values shared
		 * by bs, h, n, o and p.
		 */
		@m
		public static final int h = 2131492865;
		@m
		public static final int i = 2131493055;
		@m
		public static final int j = 2131493056;
		@m
		public static final int k = 2131493057;
		@m
		public static final int l = 2131493058;
		@m
		public static final int m = 2131493059;
		@m
		public static final int n = 2131492866;
		@m
		public static final int o = 2131492867;
		@m
		public static final int p = 2131492868;
		@m
		public static final int q = 2131493060;
		@m
		public static final int r = 2131493061;
		@m
		public static final int s = 2131493062;
		@m
		public static final int t = 2131493063;
		@m
		public static final int u = 2131493064;
		@m
		public static final int v = 2131493065;
		@m
		public static final int w = 2131493066;
		@m
		public static final int x = 2131493067;
		/**
		 * y = 2131492869 starts the long main run, which continues through z, A..Z and the
		 * two-letter names until it reaches dj at 2131493047.
		 */
		@m
		public static final int y = 2131492869;
		@m
		public static final int z = 2131492870;
		@m
		public static final int A = 2131492871;
		@m
		public static final int B = 2131492872;
		@m
		public static final int C = 2131492873;
		@m
		public static final int D = 2131492874;
		@m
		public static final int E = 2131492875;
		@m
		public static final int F = 2131492876;
		@m
		public static final int G = 2131492877;
		@m
		public static final int H = 2131492878;
		@m
		public static final int I = 2131492879;
		@m
		public static final int J = 2131492880;
		@m
		public static final int K = 2131492881;
		@m
		public static final int L = 2131492882;
		@m
		public static final int M = 2131492883;
		@m
		public static final int N = 2131492884;
		@m
		public static final int O = 2131492885;
		@m
		public static final int P = 2131492886;
		@m
		public static final int Q = 2131492887;
		@m
		public static final int R = 2131492888;
		@m
		public static final int S = 2131492889;
		@m
		public static final int T = 2131492890;
		@m
		public static final int U = 2131492891;
		@m
		public static final int V = 2131492892;
		@m
		public static final int W = 2131492893;
		@m
		public static final int X = 2131492894;
		@m
		public static final int Y = 2131492895;
		@m
		public static final int Z = 2131492896;
		@m
		public static final int aa = 2131492897;
		@m
		public static final int ab = 2131492898;
		@m
		public static final int ac = 2131492899;
		@m
		public static final int ad = 2131492900;
		@m
		public static final int ae = 2131492901;
		@m
		public static final int af = 2131492902;
		@m
		public static final int ag = 2131492903;
		@m
		public static final int ah = 2131492904;
		@m
		public static final int ai = 2131492905;
		@m
		public static final int aj = 2131492906;
		@m
		public static final int ak = 2131492907;
		@m
		public static final int al = 2131492908;
		@m
		public static final int am = 2131492909;
		@m
		public static final int an = 2131492910;
		@m
		public static final int ao = 2131492911;
		@m
		public static final int ap = 2131492912;
		@m
		public static final int aq = 2131492913;
		@m
		public static final int ar = 2131492914;
		@m
		public static final int as = 2131492915;
		@m
		public static final int at = 2131492916;
		@m
		public static final int au = 2131492917;
		/**
		 * av = 2131493068 breaks the main run, because au = 2131492917 and aw = 2131492918 are
		 * consecutive on either side of it.
		 */
		@m
		public static final int av = 2131493068;
		@m
		public static final int aw = 2131492918;
		@m
		public static final int ax = 2131492919;
		@m
		public static final int ay = 2131492920;
		@m
		public static final int az = 2131492921;
		@m
		public static final int aA = 2131492922;
		@m
		public static final int aB = 2131492923;
		@m
		public static final int aC = 2131492924;
		@m
		public static final int aD = 2131492925;
		/**
		 * aE = 2131493069 is one past av, although aD = 2131492925 and aF = 2131492926 surround it
		 * in the main run.
		 */
		@m
		public static final int aE = 2131493069;
		@m
		public static final int aF = 2131492926;
		@m
		public static final int aG = 2131492927;
		@m
		public static final int aH = 2131492928;
		@m
		public static final int aI = 2131492929;
		@m
		public static final int aJ = 2131492930;
		@m
		public static final int aK = 2131492931;
		@m
		public static final int aL = 2131492932;
		@m
		public static final int aM = 2131492933;
		@m
		public static final int aN = 2131492934;
		@m
		public static final int aO = 2131492935;
		@m
		public static final int aP = 2131492936;
		@m
		public static final int aQ = 2131492937;
		@m
		public static final int aR = 2131492938;
		@m
		public static final int aS = 2131492939;
		@m
		public static final int aT = 2131492940;
		@m
		public static final int aU = 2131492941;
		@m
		public static final int aV = 2131492942;
		@m
		public static final int aW = 2131492943;
		@m
		public static final int aX = 2131492944;
		@m
		public static final int aY = 2131492945;
		@m
		public static final int aZ = 2131492946;
		@m
		public static final int ba = 2131492947;
		@m
		public static final int bb = 2131492948;
		@m
		public static final int bc = 2131492949;
		@m
		public static final int bd = 2131492950;
		@m
		public static final int be = 2131492951;
		@m
		public static final int bf = 2131492952;
		@m
		public static final int bg = 2131492953;
		@m
		public static final int bh = 2131492954;
		@m
		public static final int bi = 2131492955;
		@m
		public static final int bj = 2131492956;
		@m
		public static final int bk = 2131492957;
		@m
		public static final int bl = 2131492958;
		@m
		public static final int bm = 2131492959;
		@m
		public static final int bn = 2131492960;
		@m
		public static final int bo = 2131492961;
		@m
		public static final int bp = 2131492962;
		@m
		public static final int bq = 2131492963;
		@m
		public static final int br = 2131492964;
		/**
		 * bs = 2131492864 is the lowest value in this group. br = 2131492964 and bt = 2131492965
		 * on either side of it continue the main run.
		 */
		@m
		public static final int bs = 2131492864;
		@m
		public static final int bt = 2131492965;
		@m
		public static final int bu = 2131492966;
		@m
		public static final int bv = 2131492967;
		@m
		public static final int bw = 2131492968;
		@m
		public static final int bx = 2131492969;
		@m
		public static final int by = 2131492970;
		@m
		public static final int bz = 2131492971;
		@m
		public static final int bA = 2131492972;
		@m
		public static final int bB = 2131492973;
		@m
		public static final int bC = 2131492974;
		/**
		 * bD, bE and bF are 2131493070..2131493072, high above bC = 2131492974 and bG =
		 * 2131492975, which stay consecutive in the main run.
		 */
		@m
		public static final int bD = 2131493070;
		@m
		public static final int bE = 2131493071;
		@m
		public static final int bF = 2131493072;
		@m
		public static final int bG = 2131492975;
		@m
		public static final int bH = 2131492976;
		@m
		public static final int bI = 2131492977;
		@m
		public static final int bJ = 2131492978;
		@m
		public static final int bK = 2131492979;
		@m
		public static final int bL = 2131492980;
		@m
		public static final int bM = 2131492981;
		@m
		public static final int bN = 2131492982;
		@m
		public static final int bO = 2131492983;
		@m
		public static final int bP = 2131492984;
		@m
		public static final int bQ = 2131492985;
		@m
		public static final int bR = 2131492986;
		@m
		public static final int bS = 2131492987;
		@m
		public static final int bT = 2131492988;
		@m
		public static final int bU = 2131492989;
		@m
		public static final int bV = 2131492990;
		@m
		public static final int bW = 2131492991;
		@m
		public static final int bX = 2131492992;
		@m
		public static final int bY = 2131492993;
		@m
		public static final int bZ = 2131492994;
		@m
		public static final int ca = 2131492995;
		@m
		public static final int cb = 2131492996;
		@m
		public static final int cc = 2131492997;
		@m
		public static final int cd = 2131492998;
		@m
		public static final int ce = 2131492999;
		@m
		public static final int cf = 2131493000;
		@m
		public static final int cg = 2131493001;
		@m
		public static final int ch = 2131493002;
		@m
		public static final int ci = 2131493003;
		@m
		public static final int cj = 2131493004;
		@m
		public static final int ck = 2131493005;
		@m
		public static final int cl = 2131493006;
		@m
		public static final int cm = 2131493007;
		@m
		public static final int cn = 2131493008;
		@m
		public static final int co = 2131493073;
		@m
		public static final int cp = 2131493074;
		@m
		public static final int cq = 2131493009;
		@m
		public static final int cr = 2131493010;
		@m
		public static final int cs = 2131493011;
		@m
		public static final int ct = 2131493075;
		@m
		public static final int cu = 2131493076;
		@m
		public static final int cv = 2131493077;
		@m
		public static final int cw = 2131493078;
		@m
		public static final int cx = 2131493012;
		@m
		public static final int cy = 2131493013;
		@m
		public static final int cz = 2131493079;
		@m
		public static final int cA = 2131493014;
		@m
		public static final int cB = 2131493015;
		@m
		public static final int cC = 2131493016;
		@m
		public static final int cD = 2131493017;
		@m
		public static final int cE = 2131493018;
		@m
		public static final int cF = 2131493019;
		@m
		public static final int cG = 2131493020;
		@m
		public static final int cH = 2131493021;
		@m
		public static final int cI = 2131493022;
		@m
		public static final int cJ = 2131493023;
		@m
		public static final int cK = 2131493080;
		/**
		 * cL = 2131493081 is the highest value in this group, one past cK.
		 */
		@m
		public static final int cL = 2131493081;
		@m
		public static final int cM = 2131493024;
		@m
		public static final int cN = 2131493025;
		@m
		public static final int cO = 2131493026;
		@m
		public static final int cP = 2131493027;
		@m
		public static final int cQ = 2131493028;
		@m
		public static final int cR = 2131493029;
		@m
		public static final int cS = 2131493030;
		@m
		public static final int cT = 2131493031;
		@m
		public static final int cU = 2131493032;
		@m
		public static final int cV = 2131493033;
		@m
		public static final int cW = 2131493034;
		@m
		public static final int cX = 2131493035;
		@m
		public static final int cY = 2131493036;
		@m
		public static final int cZ = 2131493037;
		@m
		public static final int da = 2131493038;
		@m
		public static final int db = 2131493039;
		@m
		public static final int dc = 2131493040;
		@m
		public static final int dd = 2131493041;
		@m
		public static final int de = 2131493042;
		@m
		public static final int df = 2131493043;
		@m
		public static final int dg = 2131493044;
		@m
		public static final int dh = 2131493045;
		@m
		public static final int di = 2131493046;
		/**
		 * dj = 2131493047 ends the main run. The next number, 2131493048, is held by a, the first
		 * field declared in this group.
		 */
		@m
		public static final int dj = 2131493047;
	}

	/**
	 * The five fields a..e are 2131361792..2131361796, consecutive and in declaration order. This
	 * is the only group here whose values rise exactly with its names. Its annotation, like the
	 * one in the attribute-style group at the end, is written fully qualified because the import
	 * list does not include it, so any field added here needs the same form or a new import.
	 */
	public final static class Colors {
		@android.support.annotation.h
		public static final int a = 2131361792;
		@android.support.annotation.h
		public static final int b = 2131361793;
		@android.support.annotation.h
		public static final int c = 2131361794;
		@android.support.annotation.h
		public static final int d = 2131361795;
		@android.support.annotation.h
		public static final int e = 2131361796;
	}

	/**
	 * The 223 fields here range from 2131230720 to 2131230942. The lower part, 720..785, holds a
	 * scattered subset: r, c, j, at, av, x, B..E, H, I, a, b, d, e and several later names. From f
	 * = 2131230786 upward, the values mostly follow the names. For example, a = 2131230732, c =
	 * 2131230721 and f = 2131230786.
	 */
	public final static class Dimens {
		@n
		public static final int a = 2131230732;
		@n
		public static final int b = 2131230733;
		@n
		public static final int c = 2131230721;
		@n
		public static final int d = 2131230734;
		@n
		public static final int e = 2131230735;
		@n
		public static final int f = 2131230786;
		@n
		public static final int g = 2131230787;
		@n
		public static final int h = 2131230788;
		@n
		public static final int i = 2131230789;
		@n
		public static final int j = 2131230722;
		@n
		public static final int k = 2131230790;
		@n
		public static final int l = 2131230791;
		@n
		public static final int m = 2131230792;
		@n
		public static final int n = 2131230793;
		@n
		public static final int o = 2131230794;
		@n
		public static final int p = 2131230795;
		@n
		public static final int q = 2131230796;
		/**
		 * r = 2131230720 is the lowest value in this group, one below c = 2131230721.
		 */
		@n
		public static final int r = 2131230720;
		@n
		public static final int s = 2131230797;
		@n
		public static final int t = 2131230798;
		@n
		public static final int u = 2131230799;
		@n
		public static final int v = 2131230800;
		@n
		public static final int w = 2131230801;
		@n
		public static final int x = 2131230725;
		@n
		public static final int y = 2131230802;
		@n
		public static final int z = 2131230803;
		@n
		public static final int A = 2131230804;
		@n
		public static final int B = 2131230726;
		@n
		public static final int C = 2131230727;
		@n
		public static final int D = 2131230728;
		@n
		public static final int E = 2131230729;
		@n
		public static final int F = 2131230805;
		@n
		public static final int G = 2131230806;
		@n
		public static final int H = 2131230730;
		@n
		public static final int I = 2131230731;
		@n
		public static final int J = 2131230807;
		@n
		public static final int K = 2131230808;
		@n
		public static final int L = 2131230809;
		@n
		public static final int M = 2131230810;
		@n
		public static final int N = 2131230811;
		@n
		public static final int O = 2131230812;
		@n
		public static final int P = 2131230813;
		@n
		public static final int Q = 2131230814;
		@n
		public static final int R = 2131230815;
		@n
		public static final int S = 2131230816;
		@n
		public static final int T = 2131230817;
		@n
		public static final int U = 2131230818;
		@n
		public static final int V = 2131230819;
		@n
		public static final int W = 2131230820;
		@n
		public static final int X = 2131230821;
		@n
		public static final int Y = 2131230822;
		@n
		public static final int Z = 2131230823;
		@n
		public static final int aa = 2131230824;
		@n
		public static final int ab = 2131230825;
		@n
		public static final int ac = 2131230826;
		@n
		public static final int ad = 2131230745;
		@n
		public static final int ae = 2131230827;
		@n
		public static final int af = 2131230828;
		@n
		public static final int ag = 2131230829;
		@n
		public static final int ah = 2131230830;
		@n
		public static final int ai = 2131230831;
		@n
		public static final int aj = 2131230832;
		@n
		public static final int ak = 2131230833;
		@n
		public static final int al = 2131230834;
		@n
		public static final int am = 2131230835;
		@n
		public static final int an = 2131230836;
		@n
		public static final int ao = 2131230837;
		@n
		public static final int ap = 2131230838;
		@n
		public static final int aq = 2131230839;
		@n
		public static final int ar = 2131230840;
		@n
		public static final int as = 2131230841;
		@n
		public static final int at = 2131230723;
		@n
		public static final int au = 2131230842;
		@n
		public static final int av = 2131230724;
		@n
		public static final int aw = 2131230749;
		@n
		public static final int ax = 2131230843;
		@n
		public static final int ay = 2131230844;
		@n
		public static final int az = 2131230845;
		@n
		public static final int aA = 2131230846;
		@n
		public static final int aB = 2131230847;
		@n
		public static final int aC = 2131230848;
		@n
		public static final int aD = 2131230849;
		@n
		public static final int aE = 2131230850;
		@n
		public static final int aF = 2131230851;
		@n
		public static final int aG = 2131230852;
		@n
		public static final int aH = 2131230853;
		@n
		public static final int aI = 2131230854;
		@n
		public static final int aJ = 2131230855;
		@n
		public static final int aK = 2131230856;
		@n
		public static final int aL = 2131230857;
		@n
		public static final int aM = 2131230858;
		@n
		public static final int aN = 2131230859;
		@n
		public static final int aO = 2131230860;
		@n
		public static final int aP = 2131230861;
		@n
		public static final int aQ = 2131230862;
		@n
		public static final int aR = 2131230863;
		@n
		public static final int aS = 2131230864;
		@n
		public static final int aT = 2131230865;
		@n
		public static final int aU = 2131230866;
		@n
		public static final int aV = 2131230867;
		@n
		public static final int aW = 2131230868;
		@n
		public static final int aX = 2131230869;
		@n
		public static final int aY = 2131230870;
		@n
		public static final int aZ = 2131230871;
		@n
		public static final int ba = 2131230736;
		@n
		public static final int bb = 2131230872;
		@n
		public static final int bc = 2131230873;
		@n
		public static final int bd = 2131230737;
		@n
		public static final int be = 2131230738;
		@n
		public static final int bf = 2131230874;
		@n
		public static final int bg = 2131230739;
		@n
		public static final int bh = 2131230740;
		@n
		public static final int bi = 2131230741;
		@n
		public static final int bj = 2131230875;
		@n
		public static final int bk = 2131230876;
		@n
		public static final int bl = 2131230742;
		@n
		public static final int bm = 2131230877;
		@n
		public static final int bn = 2131230878;
		@n
		public static final int bo = 2131230743;
		@n
		public static final int bp = 2131230879;
		@n
		public static final int bq = 2131230880;
		@n
		public static final int br = 2131230881;
		@n
		public static final int bs = 2131230882;
		@n
		public static final int bt = 2131230883;
		@n
		public static final int bu = 2131230884;
		@n
		public static final int bv = 2131230885;
		@n
		public static final int bw = 2131230886;
		/**
		 * bx..bT are the consecutive values 2131230750..2131230772, all in the lower part. bU then
		 * jumps to 2131230887, and bU..ch continue from there.
		 */
		@n
		public static final int bx = 2131230750;
		@n
		public static final int by = 2131230751;
		@n
		public static final int bz = 2131230752;
		@n
		public static final int bA = 2131230753;
		@n
		public static final int bB = 2131230754;
		@n
		public static final int bC = 2131230755;
		@n
		public static final int bD = 2131230756;
		@n
		public static final int bE = 2131230757;
		@n
		public static final int bF = 2131230758;
		@n
		public static final int bG = 2131230759;
		@n
		public static final int bH = 2131230760;
		@n
		public static final int bI = 2131230761;
		@n
		public static final int bJ = 2131230762;
		@n
		public static final int bK = 2131230763;
		@n
		public static final int bL = 2131230764;
		@n
		public static final int bM = 2131230765;
		@n
		public static final int bN = 2131230766;
		@n
		public static final int bO = 2131230767;
		@n
		public static final int bP = 2131230768;
		@n
		public static final int bQ = 2131230769;
		@n
		public static final int bR = 2131230770;
		@n
		public static final int bS = 2131230771;
		@n
		public static final int bT = 2131230772;
		@n
		public static final int bU = 2131230887;
		@n
		public static final int bV = 2131230888;
		@n
		public static final int bW = 2131230889;
		@n
		public static final int bX = 2131230890;
		@n
		public static final int bY = 2131230891;
		@n
		public static final int bZ = 2131230892;
		@n
		public static final int ca = 2131230893;
		@n
		public static final int cb = 2131230894;
		@n
		public static final int cc = 2131230895;
		@n
		public static final int cd = 2131230896;
		@n
		public static final int ce = 2131230897;
		@n
		public static final int cf = 2131230898;
		@n
		public static final int cg = 2131230899;
		@n
		public static final int ch = 2131230900;
		@n
		public static final int ci = 2131230773;
		@n
		public static final int cj = 2131230901;
		@n
		public static final int ck = 2131230902;
		@n
		public static final int cl = 2131230903;
		@n
		public static final int cm = 2131230746;
		@n
		public static final int cn = 2131230904;
		@n
		public static final int co = 2131230905;
		@n
		public static final int cp = 2131230747;
		@n
		public static final int cq = 2131230748;
		@n
		public static final int cr = 2131230906;
		@n
		public static final int cs = 2131230744;
		@n
		public static final int ct = 2131230907;
		@n
		public static final int cu = 2131230908;
		@n
		public static final int cv = 2131230909;
		@n
		public static final int cw = 2131230910;
		@n
		public static final int cx = 2131230911;
		@n
		public static final int cy = 2131230774;
		@n
		public static final int cz = 2131230775;
		@n
		public static final int cA = 2131230776;
		@n
		public static final int cB = 2131230777;
		@n
		public static final int cC = 2131230778;
		@n
		public static final int cD = 2131230779;
		@n
		public static final int cE = 2131230780;
		@n
		public static final int cF = 2131230781;
		@n
		public static final int cG = 2131230782;
		@n
		public static final int cH = 2131230783;
		@n
		public static final int cI = 2131230912;
		@n
		public static final int cJ = 2131230913;
		@n
		public static final int cK = 2131230914;
		@n
		public static final int cL = 2131230915;
		@n
		public static final int cM = 2131230916;
		@n
		public static final int cN = 2131230917;
		@n
		public static final int cO = 2131230918;
		@n
		public static final int cP = 2131230919;
		@n
		public static final int cQ = 2131230920;
		@n
		public static final int cR = 2131230921;
		@n
		public static final int cS = 2131230922;
		@n
		public static final int cT = 2131230923;
		@n
		public static final int cU = 2131230924;
		@n
		public static final int cV = 2131230925;
		@n
		public static final int cW = 2131230926;
		@n
		public static final int cX = 2131230927;
		@n
		public static final int cY = 2131230928;
		@n
		public static final int cZ = 2131230929;
		@n
		public static final int da = 2131230930;
		@n
		public static final int db = 2131230931;
		@n
		public static final int dc = 2131230932;
		@n
		public static final int dd = 2131230933;
		@n
		public static final int de = 2131230934;
		@n
		public static final int df = 2131230935;
		@n
		public static final int dg = 2131230936;
		@n
		public static final int dh = 2131230937;
		@n
		public static final int di = 2131230938;
		@n
		public static final int dj = 2131230939;
		@n
		public static final int dk = 2131230940;
		/**
		 * dm = 2131230942 is the highest value in this group. dn and doValue, declared after it,
		 * return to the lower part at 2131230784 and 2131230785.
		 */
		@n
		public static final int dl = 2131230941;
		@n
		public static final int dm = 2131230942;
		@n
		public static final int dn = 2131230784;
		@n
		public static final int doValue = 2131230785;
	}

	/**
	 * The 626 fields here range from 2130771968 (a) to 2130772593 (an). Values jump often between
	 * neighbours, so check by number before reusing one. The annotation is written fully qualified
	 * on every field because it is not among the imports.
	 */
	public final static class Attrs {
		/**
		 * a..l are 2130771968..2130771979, consecutive and the lowest values in this group.
		 */
		@android.support.annotation.f
		public static final int a = 2130771968;
		@android.support.annotation.f
		public static final int b = 2130771969;
		@android.support.annotation.f
		public static final int c = 2130771970;
		@android.support.annotation.f
		public static final int d = 2130771971;
		@android.support.annotation.f
		public static final int e = 2130771972;
		@android.support.annotation.f
		public static final int f = 2130771973;
		@android.support.annotation.f
		public static final int g = 2130771974;
		@android.support.annotation.f
		public static final int h = 2130771975;
		@android.support.annotation.f
		public static final int i = 2130771976;
		@android.support.annotation.f
		public static final int j = 2130771977;
		@android.support.annotation.f
		public static final int k = 2130771978;
		@android.support.annotation.f
		public static final int l = 2130771979;
		/**
		 * m = 2130772219 jumps far above l = 2130771979. The numbers just after l are held by bM,
		 * cz, cO, ej, ek, en and the run starting at ep.
		 */
		@android.support.annotation.f
		public static final int m = 2130772219;
		@android.support.annotation.f
		public static final int n = 2130772220;
		@android.support.annotation.f
		public static final int o = 2130772213;
		@android.support.annotation.f
		public static final int p = 2130772218;
		@android.support.annotation.f
		public static final int q = 2130772215;
		@android.support.annotation.f
		public static final int r = 2130772214;
		@android.support.annotation.f
		public static final int s = 2130772209;
		@android.support.annotation.f
		public static final int t = 2130772208;
		@android.support.annotation.f
		public static final int u = 2130772210;
		@android.support.annotation.f
		public static final int v = 2130772216;
		@android.support.annotation.f
		public static final int w = 2130772217;
		@android.support.annotation.f
		public static final int x = 2130772246;
		@android.support.annotation.f
		public static final int y = 2130772242;
		@android.support.annotation.f
		public static final int z = 2130772391;
		@android.support.annotation.f
		public static final int A = 2130772221;
		@android.support.annotation.f
		public static final int B = 2130772222;
		@android.support.annotation.f
		public static final int C = 2130772225;
		@android.support.annotation.f
		public static final int D = 2130772224;
		@android.support.annotation.f
		public static final int E = 2130772227;
		@android.support.annotation.f
		public static final int F = 2130772229;
		@android.support.annotation.f
		public static final int G = 2130772228;
		@android.support.annotation.f
		public static final int H = 2130772233;
		@android.support.annotation.f
		public static final int I = 2130772230;
		@android.support.annotation.f
		public static final int J = 2130772235;
		@android.support.annotation.f
		public static final int K = 2130772231;
		@android.support.annotation.f
		public static final int L = 2130772232;
		@android.support.annotation.f
		public static final int M = 2130772226;
		@android.support.annotation.f
		public static final int N = 2130772223;
		@android.support.annotation.f
		public static final int O = 2130772234;
		@android.support.annotation.f
		public static final int P = 2130772211;
		@android.support.annotation.f
		public static final int Q = 2130772212;
		@android.support.annotation.f
		public static final int R = 2130772393;
		@android.support.annotation.f
		public static final int S = 2130772392;
		@android.support.annotation.f
		public static final int T = 2130772254;
		@android.support.annotation.f
		public static final int U = 2130772291;
		@android.support.annotation.f
		public static final int V = 2130772292;
		@android.support.annotation.f
		public static final int W = 2130772290;
		@android.support.annotation.f
		public static final int X = 2130772293;
		@android.support.annotation.f
		public static final int Y = 2130772318;
		@android.support.annotation.f
		public static final int Z = 2130772347;
		@android.support.annotation.f
		public static final int aa = 2130772388;
		@android.support.annotation.f
		public static final int ab = 2130772365;
		@android.support.annotation.f
		public static final int ac = 2130772366;
		@android.support.annotation.f
		public static final int ad = 2130772298;
		@android.support.annotation.f
		public static final int ae = 2130772196;
		@android.support.annotation.f
		public static final int af = 2130772195;
		@android.support.annotation.f
		public static final int ag = 2130772194;
		@android.support.annotation.f
		public static final int ah = 2130772193;
		@android.support.annotation.f
		public static final int ai = 2130772192;
		@android.support.annotation.f
		public static final int aj = 2130772153;
		@android.support.annotation.f
		public static final int ak = 2130772155;
		@android.support.annotation.f
		public static final int al = 2130772154;
		/**
		 * am = 2130772592 and an = 2130772593 are the two highest values in this group, although
		 * both are declared near its start.
		 */
		@android.support.annotation.f
		public static final int am = 2130772592;
		@android.support.annotation.f
		public static final int an = 2130772593;
		@android.support.annotation.f
		public static final int ao = 2130772367;
		@android.support.annotation.f
		public static final int ap = 2130772374;
		@android.support.annotation.f
		public static final int aq = 2130772316;
		@android.support.annotation.f
		public static final int ar = 2130772516;
		@android.support.annotation.f
		public static final int as = 2130772315;
		@android.support.annotation.f
		public static final int at = 2130772317;
		@android.support.annotation.f
		public static final int au = 2130772372;
		@android.support.annotation.f
		public static final int av = 2130772251;
		@android.support.annotation.f
		public static final int aw = 2130772358;
		@android.support.annotation.f
		public static final int ax = 2130772359;
		@android.support.annotation.f
		public static final int ay = 2130772248;
		@android.support.annotation.f
		public static final int az = 2130772296;
		@android.support.annotation.f
		public static final int aA = 2130772297;
		@android.support.annotation.f
		public static final int aB = 2130772295;
		@android.support.annotation.f
		public static final int aC = 2130772247;
		@android.support.annotation.f
		public static final int aD = 2130772581;
		@android.support.annotation.f
		public static final int aE = 2130772174;
		@android.support.annotation.f
		public static final int aF = 2130772299;
		@android.support.annotation.f
		public static final int aG = 2130772300;
		@android.support.annotation.f
		public static final int aH = 2130772348;
		@android.support.annotation.f
		public static final int aI = 2130772349;
		@android.support.annotation.f
		public static final int aJ = 2130772319;
		@android.support.annotation.f
		public static final int aK = 2130772320;
		@android.support.annotation.f
		public static final int aL = 2130772321;
		@android.support.annotation.f
		public static final int aM = 2130772322;
		@android.support.annotation.f
		public static final int aN = 2130772324;
		@android.support.annotation.f
		public static final int aO = 2130772323;
		@android.support.annotation.f
		public static final int aP = 2130772301;
		@android.support.annotation.f
		public static final int aQ = 2130772302;
		@android.support.annotation.f
		public static final int aR = 2130772521;
		@android.support.annotation.f
		public static final int aS = 2130772171;
		@android.support.annotation.f
		public static final int aT = 2130772583;
		@android.support.annotation.f
		public static final int aU = 2130772582;
		@android.support.annotation.f
		public static final int aV = 2130772342;
		@android.support.annotation.f
		public static final int aW = 2130772336;
		@android.support.annotation.f
		public static final int aX = 2130772361;
		@android.support.annotation.f
		public static final int aY = 2130772282;
		@android.support.annotation.f
		public static final int aZ = 2130772289;
		@android.support.annotation.f
		public static final int ba = 2130772286;
		@android.support.annotation.f
		public static final int bb = 2130772489;
		@android.support.annotation.f
		public static final int bc = 2130772284;
		@android.support.annotation.f
		public static final int bd = 2130772285;
		@android.support.annotation.f
		public static final int be = 2130772283;
		@android.support.annotation.f
		public static final int bf = 2130772314;
		@android.support.annotation.f
		public static final int bg = 2130772280;
		@android.support.annotation.f
		public static final int bh = 2130772281;
		@android.support.annotation.f
		public static final int bi = 2130772287;
		@android.support.annotation.f
		public static final int bj = 2130772526;
		@android.support.annotation.f
		public static final int bk = 2130772394;
		@android.support.annotation.f
		public static final int bl = 2130772164;
		@android.support.annotation.f
		public static final int bm = 2130772168;
		@android.support.annotation.f
		public static final int bn = 2130772165;
		@android.support.annotation.f
		public static final int bo = 2130772166;
		@android.support.annotation.f
		public static final int bp = 2130772163;
		@android.support.annotation.f
		public static final int bq = 2130772167;
		@android.support.annotation.f
		public static final int br = 2130772325;
		@android.support.annotation.f
		public static final int bs = 2130772329;
		@android.support.annotation.f
		public static final int bt = 2130772326;
		@android.support.annotation.f
		public static final int bu = 2130772327;
		@android.support.annotation.f
		public static final int bv = 2130772328;
		@android.support.annotation.f
		public static final int bw = 2130772337;
		@android.support.annotation.f
		public static final int bx = 2130772288;
		@android.support.annotation.f
		public static final int by = 2130772562;
		@android.support.annotation.f
		public static final int bz = 2130772563;
		@android.support.annotation.f
		public static final int bA = 2130772565;
		@android.support.annotation.f
		public static final int bB = 2130772564;
		@android.support.annotation.f
		public static final int bC = 2130772156;
		@android.support.annotation.f
		public static final int bD = 2130772520;
		@android.support.annotation.f
		public static final int bE = 2130772240;
		@android.support.annotation.f
		public static final int bF = 2130772239;
		@android.support.annotation.f
		public static final int bG = 2130772146;
		@android.support.annotation.f
		public static final int bH = 2130772152;
		@android.support.annotation.f
		public static final int bI = 2130772253;
		@android.support.annotation.f
		public static final int bJ = 2130772387;
		@android.support.annotation.f
		public static final int bK = 2130772252;
		@android.support.annotation.f
		public static final int bL = 2130772363;
		/**
		 * bM = 2130771980 is one past l. The low band then threads through fields declared far
		 * apart: cz = 981, cO = 982, ej = 983, ek = 984, en = 985, and ep onward from 986.
		 */
		@android.support.annotation.f
		public static final int bM = 2130771980;
		@android.support.annotation.f
		public static final int bN = 2130772271;
		@android.support.annotation.f
		public static final int bO = 2130772243;
		@android.support.annotation.f
		public static final int bP = 2130772260;
		@android.support.annotation.f
		public static final int bQ = 2130772259;
		@android.support.annotation.f
		public static final int bR = 2130772303;
		@android.support.annotation.f
		public static final int bS = 2130772169;
		@android.support.annotation.f
		public static final int bT = 2130772560;
		@android.support.annotation.f
		public static final int bU = 2130772561;
		@android.support.annotation.f
		public static final int bV = 2130772173;
		@android.support.annotation.f
		public static final int bW = 2130772180;
		@android.support.annotation.f
		public static final int bX = 2130772343;
		@android.support.annotation.f
		public static final int bY = 2130772330;
		@android.support.annotation.f
		public static final int bZ = 2130772334;
		@android.support.annotation.f
		public static final int ca = 2130772333;
		@android.support.annotation.f
		public static final int cb = 2130772331;
		@android.support.annotation.f
		public static final int cc = 2130772332;
		@android.support.annotation.f
		public static final int cd = 2130772335;
		@android.support.annotation.f
		public static final int ce = 2130772370;
		@android.support.annotation.f
		public static final int cf = 2130772508;
		@android.support.annotation.f
		public static final int cg = 2130772511;
		@android.support.annotation.f
		public static final int ch = 2130772512;
		@android.support.annotation.f
		public static final int ci = 2130772509;
		@android.support.annotation.f
		public static final int cj = 2130772510;
		@android.support.annotation.f
		public static final int ck = 2130772382;
		@android.support.annotation.f
		public static final int cl = 2130772197;
		@android.support.annotation.f
		public static final int cm = 2130772375;
		@android.support.annotation.f
		public static final int cn = 2130772378;
		@android.support.annotation.f
		public static final int co = 2130772379;
		@android.support.annotation.f
		public static final int cp = 2130772380;
		@android.support.annotation.f
		public static final int cq = 2130772376;
		@android.support.annotation.f
		public static final int cr = 2130772377;
		@android.support.annotation.f
		public static final int cs = 2130772381;
		@android.support.annotation.f
		public static final int ct = 2130772383;
		@android.support.annotation.f
		public static final int cu = 2130772514;
		@android.support.annotation.f
		public static final int cv = 2130772384;
		@android.support.annotation.f
		public static final int cw = 2130772364;
		@android.support.annotation.f
		public static final int cx = 2130772522;
		@android.support.annotation.f
		public static final int cy = 2130772405;
		@android.support.annotation.f
		public static final int cz = 2130771981;
		@android.support.annotation.f
		public static final int cA = 2130772162;
		@android.support.annotation.f
		public static final int cB = 2130772566;
		@android.support.annotation.f
		public static final int cC = 2130772559;
		@android.support.annotation.f
		public static final int cD = 2130772558;
		@android.support.annotation.f
		public static final int cE = 2130772245;
		@android.support.annotation.f
		public static final int cF = 2130772157;
		@android.support.annotation.f
		public static final int cG = 2130772150;
		@android.support.annotation.f
		public static final int cH = 2130772396;
		@android.support.annotation.f
		public static final int cI = 2130772397;
		@android.support.annotation.f
		public static final int cJ = 2130772518;
		@android.support.annotation.f
		public static final int cK = 2130772261;
		@android.support.annotation.f
		public static final int cL = 2130772159;
		@android.support.annotation.f
		public static final int cM = 2130772172;
		@android.support.annotation.f
		public static final int cN = 2130772515;
		@android.support.annotation.f
		public static final int cO = 2130771982;
		@android.support.annotation.f
		public static final int cP = 2130772403;
		@android.support.annotation.f
		public static final int cQ = 2130772401;
		@android.support.annotation.f
		public static final int cR = 2130772161;
		@android.support.annotation.f
		public static final int cS = 2130772404;
		@android.support.annotation.f
		public static final int cT = 2130772402;
		@android.support.annotation.f
		public static final int cU = 2130772350;
		@android.support.annotation.f
		public static final int cV = 2130772517;
		@android.support.annotation.f
		public static final int cW = 2130772504;
		@android.support.annotation.f
		public static final int cX = 2130772353;
		@android.support.annotation.f
		public static final int cY = 2130772355;
		@android.support.annotation.f
		public static final int cZ = 2130772352;
		@android.support.annotation.f
		public static final int da = 2130772345;
		@android.support.annotation.f
		public static final int db = 2130772346;
		@android.support.annotation.f
		public static final int dc = 2130772357;
		@android.support.annotation.f
		public static final int dd = 2130772356;
		@android.support.annotation.f
		public static final int de = 2130772354;
		@android.support.annotation.f
		public static final int df = 2130772183;
		@android.support.annotation.f
		public static final int dg = 2130772184;
		@android.support.annotation.f
		public static final int dh = 2130772279;
		@android.support.annotation.f
		public static final int di = 2130772241;
		@android.support.annotation.f
		public static final int dj = 2130772178;
		@android.support.annotation.f
		public static final int dk = 2130772175;
		@android.support.annotation.f
		public static final int dl = 2130772311;
		@android.support.annotation.f
		public static final int dm = 2130772272;
		@android.support.annotation.f
		public static final int dn = 2130772266;
		@android.support.annotation.f
		public static final int doValue = 2130772268;
		@android.support.annotation.f
		public static final int dp = 2130772267;
		@android.support.annotation.f
		public static final int dq = 2130772269;
		@android.support.annotation.f
		public static final int dr = 2130772270;
		@android.support.annotation.f
		public static final int ds = 2130772151;
		@android.support.annotation.f
		public static final int dt = 2130772586;
		@android.support.annotation.f
		public static final int du = 2130772530;
		@android.support.annotation.f
		public static final int dv = 2130772580;
		@android.support.annotation.f
		public static final int dw = 2130772385;
		@android.support.annotation.f
		public static final int dx = 2130772400;
		@android.support.annotation.f
		public static final int dy = 2130772176;
		@android.support.annotation.f
		public static final int dz = 2130772585;
		@android.support.annotation.f
		public static final int dA = 2130772584;
		@android.support.annotation.f
		public static final int dB = 2130772145;
		@android.support.annotation.f
		public static final int dC = 2130772492;
		@android.support.annotation.f
		public static final int dD = 2130772389;
		@android.support.annotation.f
		public static final int dE = 2130772406;
		@android.support.annotation.f
		public static final int dF = 2130772502;
		@android.support.annotation.f
		public static final int dG = 2130772590;
		@android.support.annotation.f
		public static final int dH = 2130772589;
		@android.support.annotation.f
		public static final int dI = 2130772503;
		@android.support.annotation.f
		public static final int dJ = 2130772276;
		@android.support.annotation.f
		public static final int dK = 2130772278;
		@android.support.annotation.f
		public static final int dL = 2130772277;
		@android.support.annotation.f
		public static final int dM = 2130772569;
		@android.support.annotation.f
		public static final int dN = 2130772568;
		@android.support.annotation.f
		public static final int dO = 2130772567;
		@android.support.annotation.f
		public static final int dP = 2130772570;
		@android.support.annotation.f
		public static final int dQ = 2130772571;
		@android.support.annotation.f
		public static final int dR = 2130772257;
		@android.support.annotation.f
		public static final int dS = 2130772170;
		@android.support.annotation.f
		public static final int dT = 2130772258;
		@android.support.annotation.f
		public static final int dU = 2130772410;
		@android.support.annotation.f
		public static final int dV = 2130772409;
		@android.support.annotation.f
		public static final int dW = 2130772411;
		@android.support.annotation.f
		public static final int dX = 2130772412;
		@android.support.annotation.f
		public static final int dY = 2130772413;
		@android.support.annotation.f
		public static final int dZ = 2130772414;
		@android.support.annotation.f
		public static final int ea = 2130772415;
		@android.support.annotation.f
		public static final int eb = 2130772416;
		@android.support.annotation.f
		public static final int ec = 2130772408;
		@android.support.annotation.f
		public static final int ed = 2130772398;
		@android.support.annotation.f
		public static final int ee = 2130772371;
		@android.support.annotation.f
		public static final int ef = 2130772160;
		@android.support.annotation.f
		public static final int eg = 2130772158;
		@android.support.annotation.f
		public static final int eh = 2130772513;
		@android.support.annotation.f
		public static final int ei = 2130772434;
		@android.support.annotation.f
		public static final int ej = 2130771983;
		@android.support.annotation.f
		public static final int ek = 2130771984;
		@android.support.annotation.f
		public static final int el = 2130772457;
		@android.support.annotation.f
		public static final int em = 2130772456;
		@android.support.annotation.f
		public static final int en = 2130771985;
		@android.support.annotation.f
		public static final int eo = 2130772447;
		/**
		 * ep..ez and eA..eN run 2130771986..2130772010 without gaps. eP and eQ take 011 and 012,
		 * skipping eO, which sits at 2130772440.
		 */
		@android.support.annotation.f
		public static final int ep = 2130771986;
		@android.support.annotation.f
		public static final int eq = 2130771987;
		@android.support.annotation.f
		public static final int er = 2130771988;
		@android.support.annotation.f
		public static final int es = 2130771989;
		@android.support.annotation.f
		public static final int et = 2130771990;
		@android.support.annotation.f
		public static final int eu = 2130771991;
		@android.support.annotation.f
		public static final int ev = 2130771992;
		@android.support.annotation.f
		public static final int ew = 2130771993;
		@android.support.annotation.f
		public static final int ex = 2130771994;
		@android.support.annotation.f
		public static final int ey = 2130771995;
		@android.support.annotation.f
		public static final int ez = 2130771996;
		@android.support.annotation.f
		public static final int eA = 2130771997;
		@android.support.annotation.f
		public static final int eB = 2130771998;
		@android.support.annotation.f
		public static final int eC = 2130771999;
		@android.support.annotation.f
		public static final int eD = 2130772000;
		@android.support.annotation.f
		public static final int eE = 2130772001;
		@android.support.annotation.f
		public static final int eF = 2130772002;
		@android.support.annotation.f
		public static final int eG = 2130772003;
		@android.support.annotation.f
		public static final int eH = 2130772004;
		@android.support.annotation.f
		public static final int eI = 2130772005;
		@android.support.annotation.f
		public static final int eJ = 2130772006;
		@android.support.annotation.f
		public static final int eK = 2130772007;
		@android.support.annotation.f
		public static final int eL = 2130772008;
		@android.support.annotation.f
		public static final int eM = 2130772009;
		@android.support.annotation.f
		public static final int eN = 2130772010;
		@android.support.annotation.f
		public static final int eO = 2130772440;
		@android.support.annotation.f
		public static final int eP = 2130772011;
		@android.support.annotation.f
		public static final int eQ = 2130772012;
		@android.support.annotation.f
		public static final int eR = 2130772429;
		@android.support.annotation.f
		public static final int eS = 2130772423;
		@android.support.annotation.f
		public static final int eT = 2130772436;
		@android.support.annotation.f
		public static final int eU = 2130772435;
		/**
		 * eV..eZ and fa..fo are the consecutive values 2130772013..2130772032. This is an example
		 * of a long stretch where declaration order and numeric order agree.
		 */
		@android.support.annotation.f
		public static final int eV = 2130772013;
		@android.support.annotation.f
		public static final int eW = 2130772014;
		@android.support.annotation.f
		public static final int eX = 2130772015;
		@android.support.annotation.f
		public static final int eY = 2130772016;
		@android.support.annotation.f
		public static final int eZ = 2130772017;
		@android.support.annotation.f
		public static final int fa = 2130772018;
		@android.support.annotation.f
		public static final int fb = 2130772019;
		@android.support.annotation.f
		public static final int fc = 2130772020;
		@android.support.annotation.f
		public static final int fd = 2130772021;
		@android.support.annotation.f
		public static final int fe = 2130772022;
		@android.support.annotation.f
		public static final int ff = 2130772023;
		@android.support.annotation.f
		public static final int fg = 2130772024;
		@android.support.annotation.f
		public static final int fh = 2130772025;
		@android.support.annotation.f
		public static final int fi = 2130772026;
		@android.support.annotation.f
		public static final int fj = 2130772027;
		@android.support.annotation.f
		public static final int fk = 2130772028;
		@android.support.annotation.f
		public static final int fl = 2130772029;
		@android.support.annotation.f
		public static final int fm = 2130772030;
		@android.support.annotation.f
		public static final int fn = 2130772031;
		@android.support.annotation.f
		public static final int fo = 2130772032;
		@android.support.annotation.f
		public static final int fp = 2130772424;
		@android.support.annotation.f
		public static final int fq = 2130772033;
		@android.support.annotation.f
		public static final int fr = 2130772034;
		@android.support.annotation.f
		public static final int fs = 2130772465;
		@android.support.annotation.f
		public static final int ft = 2130772439;
		@android.support.annotation.f
		public static final int fu = 2130772035;
		@android.support.annotation.f
		public static final int fv = 2130772036;
		@android.support.annotation.f
		public static final int fw = 2130772037;
		@android.support.annotation.f
		public static final int fx = 2130772038;
		@android.support.annotation.f
		public static final int fy = 2130772039;
		@android.support.annotation.f
		public static final int fz = 2130772040;
		@android.support.annotation.f
		public static final int fA = 2130772041;
		@android.support.annotation.f
		public static final int fB = 2130772042;
		@android.support.annotation.f
		public static final int fC = 2130772043;
		@android.support.annotation.f
		public static final int fD = 2130772044;
		@android.support.annotation.f
		public static final int fE = 2130772045;
		@android.support.annotation.f
		public static final int fF = 2130772046;
		@android.support.annotation.f
		public static final int fG = 2130772047;
		@android.support.annotation.f
		public static final int fH = 2130772048;
		@android.support.annotation.f
		public static final int fI = 2130772049;
		@android.support.annotation.f
		public static final int fJ = 2130772050;
		@android.support.annotation.f
		public static final int fK = 2130772051;
		@android.support.annotation.f
		public static final int fL = 2130772052;
		@android.support.annotation.f
		public static final int fM = 2130772053;
		@android.support.annotation.f
		public static final int fN = 2130772054;
		@android.support.annotation.f
		public static final int fO = 2130772055;
		@android.support.annotation.f
		public static final int fP = 2130772056;
		@android.support.annotation.f
		public static final int fQ = 2130772057;
		@android.support.annotation.f
		public static final int fR = 2130772058;
		@android.support.annotation.f
		public static final int fS = 2130772059;
		@android.support.annotation.f
		public static final int fT = 2130772060;
		@android.support.annotation.f
		public static final int fU = 2130772061;
		@android.support.annotation.f
		public static final int fV = 2130772062;
		@android.support.annotation.f
		public static final int fW = 2130772063;
		@android.support.annotation.f
		public static final int fX = 2130772064;
		@android.support.annotation.f
		public static final int fY = 2130772065;
		@android.support.annotation.f
		public static final int fZ = 2130772066;
		@android.support.annotation.f
		public static final int ga = 2130772067;
		@android.support.annotation.f
		public static final int gb = 2130772068;
		@android.support.annotation.f
		public static final int gc = 2130772069;
		@android.support.annotation.f
		public static final int gd = 2130772070;
		@android.support.annotation.f
		public static final int ge = 2130772071;
		@android.support.annotation.f
		public static final int gf = 2130772072;
		@android.support.annotation.f
		public static final int gg = 2130772073;
		@android.support.annotation.f
		public static final int gh = 2130772074;
		@android.support.annotation.f
		public static final int gi = 2130772458;
		@android.support.annotation.f
		public static final int gj = 2130772430;
		@android.support.annotation.f
		public static final int gk = 2130772417;
		@android.support.annotation.f
		public static final int gl = 2130772421;
		@android.support.annotation.f
		public static final int gm = 2130772420;
		@android.support.annotation.f
		public static final int gn = 2130772418;
		@android.support.annotation.f
		public static final int go = 2130772419;
		@android.support.annotation.f
		public static final int gp = 2130772422;
		@android.support.annotation.f
		public static final int gq = 2130772075;
		@android.support.annotation.f
		public static final int gr = 2130772076;
		@android.support.annotation.f
		public static final int gs = 2130772467;
		@android.support.annotation.f
		public static final int gt = 2130772466;
		@android.support.annotation.f
		public static final int gu = 2130772468;
		@android.support.annotation.f
		public static final int gv = 2130772432;
		@android.support.annotation.f
		public static final int gw = 2130772433;
		@android.support.annotation.f
		public static final int gx = 2130772442;
		@android.support.annotation.f
		public static final int gy = 2130772077;
		@android.support.annotation.f
		public static final int gz = 2130772443;
		@android.support.annotation.f
		public static final int gA = 2130772078;
		@android.support.annotation.f
		public static final int gB = 2130772079;
		@android.support.annotation.f
		public static final int gC = 2130772080;
		@android.support.annotation.f
		public static final int gD = 2130772081;
		@android.support.annotation.f
		public static final int gE = 2130772082;
		@android.support.annotation.f
		public static final int gF = 2130772083;
		@android.support.annotation.f
		public static final int gG = 2130772084;
		@android.support.annotation.f
		public static final int gH = 2130772085;
		@android.support.annotation.f
		public static final int gI = 2130772086;
		@android.support.annotation.f
		public static final int gJ = 2130772087;
		@android.support.annotation.f
		public static final int gK = 2130772088;
		@android.support.annotation.f
		public static final int gL = 2130772089;
		@android.support.annotation.f
		public static final int gM = 2130772090;
		@android.support.annotation.f
		public static final int gN = 2130772091;
		@android.support.annotation.f
		public static final int gO = 2130772444;
		@android.support.annotation.f
		public static final int gP = 2130772092;
		@android.support.annotation.f
		public static final int gQ = 2130772093;
		@android.support.annotation.f
		public static final int gR = 2130772448;
		@android.support.annotation.f
		public static final int gS = 2130772094;
		@android.support.annotation.f
		public static final int gT = 2130772461;
		@android.support.annotation.f
		public static final int gU = 2130772460;
		@android.support.annotation.f
		public static final int gV = 2130772095;
		@android.support.annotation.f
		public static final int gW = 2130772096;
		@android.support.annotation.f
		public static final int gX = 2130772097;
		@android.support.annotation.f
		public static final int gY = 2130772098;
		@android.support.annotation.f
		public static final int gZ = 2130772099;
		@android.support.annotation.f
		public static final int ha = 2130772100;
		@android.support.annotation.f
		public static final int hb = 2130772446;
		@android.support.annotation.f
		public static final int hc = 2130772101;
		@android.support.annotation.f
		public static final int hd = 2130772102;
		@android.support.annotation.f
		public static final int he = 2130772103;
		@android.support.annotation.f
		public static final int hf = 2130772104;
		@android.support.annotation.f
		public static final int hg = 2130772105;
		@android.support.annotation.f
		public static final int hh = 2130772453;
		@android.support.annotation.f
		public static final int hi = 2130772452;
		@android.support.annotation.f
		public static final int hj = 2130772106;
		@android.support.annotation.f
		public static final int hk = 2130772107;
		@android.support.annotation.f
		public static final int hl = 2130772108;
		@android.support.annotation.f
		public static final int hm = 2130772109;
		@android.support.annotation.f
		public static final int hn = 2130772110;
		@android.support.annotation.f
		public static final int ho = 2130772111;
		@android.support.annotation.f
		public static final int hp = 2130772112;
		@android.support.annotation.f
		public static final int hq = 2130772113;
		@android.support.annotation.f
		public static final int hr = 2130772114;
		@android.support.annotation.f
		public static final int hs = 2130772115;
		@android.support.annotation.f
		public static final int ht = 2130772116;
		@android.support.annotation.f
		public static final int hu = 2130772117;
		@android.support.annotation.f
		public static final int hv = 2130772118;
		@android.support.annotation.f
		public static final int hw = 2130772428;
		@android.support.annotation.f
		public static final int hx = 2130772427;
		@android.support.annotation.f
		public static final int hy = 2130772463;
		@android.support.annotation.f
		public static final int hz = 2130772464;
		@android.support.annotation.f
		public static final int hA = 2130772462;
		@android.support.annotation.f
		public static final int hB = 2130772437;
		@android.support.annotation.f
		public static final int hC = 2130772459;
		@android.support.annotation.f
		public static final int hD = 2130772425;
		@android.support.annotation.f
		public static final int hE = 2130772451;
		@android.support.annotation.f
		public static final int hF = 2130772450;
		@android.support.annotation.f
		public static final int hG = 2130772470;
		@android.support.annotation.f
		public static final int hH = 2130772474;
		@android.support.annotation.f
		public static final int hI = 2130772469;
		@android.support.annotation.f
		public static final int hJ = 2130772471;
		@android.support.annotation.f
		public static final int hK = 2130772472;
		@android.support.annotation.f
		public static final int hL = 2130772119;
		@android.support.annotation.f
		public static final int hM = 2130772120;
		@android.support.annotation.f
		public static final int hN = 2130772121;
		@android.support.annotation.f
		public static final int hO = 2130772122;
		@android.support.annotation.f
		public static final int hP = 2130772123;
		@android.support.annotation.f
		public static final int hQ = 2130772473;
		@android.support.annotation.f
		public static final int hR = 2130772475;
		@android.support.annotation.f
		public static final int hS = 2130772454;
		@android.support.annotation.f
		public static final int hT = 2130772455;
		@android.support.annotation.f
		public static final int hU = 2130772124;
		@android.support.annotation.f
		public static final int hV = 2130772125;
		@android.support.annotation.f
		public static final int hW = 2130772126;
		@android.support.annotation.f
		public static final int hX = 2130772127;
		@android.support.annotation.f
		public static final int hY = 2130772128;
		@android.support.annotation.f
		public static final int hZ = 2130772129;
		@android.support.annotation.f
		public static final int ia = 2130772130;
		@android.support.annotation.f
		public static final int ib = 2130772431;
		@android.support.annotation.f
		public static final int ic = 2130772438;
		@android.support.annotation.f
		public static final int id = 2130772426;
		@android.support.annotation.f
		public static final int ie = 2130772480;
		/**
		 * ifValue = 2130772131 falls between ia = 2130772130 and ig = 2130772132. ib..ie, declared
		 * in between, hold values near 2130772430 instead.
		 */
		@android.support.annotation.f
		public static final int ifValue = 2130772131;
		@android.support.annotation.f
		public static final int ig = 2130772132;
		@android.support.annotation.f
		public static final int ih = 2130772133;
		@android.support.annotation.f
		public static final int ii = 2130772481;
		@android.support.annotation.f
		public static final int ij = 2130772477;
		@android.support.annotation.f
		public static final int ik = 2130772478;
		@android.support.annotation.f
		public static final int il = 2130772479;
		@android.support.annotation.f
		public static final int im = 2130772134;
		@android.support.annotation.f
		public static final int in = 2130772135;
		@android.support.annotation.f
		public static final int io = 2130772136;
		@android.support.annotation.f
		public static final int ip = 2130772137;
		@android.support.annotation.f
		public static final int iq = 2130772138;
		@android.support.annotation.f
		public static final int ir = 2130772139;
		@android.support.annotation.f
		public static final int is = 2130772140;
		@android.support.annotation.f
		public static final int it = 2130772476;
		@android.support.annotation.f
		public static final int iu = 2130772141;
		@android.support.annotation.f
		public static final int iv = 2130772142;
		@android.support.annotation.f
		public static final int iw = 2130772143;
		@android.support.annotation.f
		public static final int ix = 2130772445;
		@android.support.annotation.f
		public static final int iy = 2130772449;
		@android.support.annotation.f
		public static final int iz = 2130772528;
		@android.support.annotation.f
		public static final int iA = 2130772519;
		@android.support.annotation.f
		public static final int iB = 2130772304;
		@android.support.annotation.f
		public static final int iC = 2130772305;
		@android.support.annotation.f
		public static final int iD = 2130772306;
		@android.support.annotation.f
		public static final int iE = 2130772307;
		@android.support.annotation.f
		public static final int iF = 2130772506;
		@android.support.annotation.f
		public static final int iG = 2130772369;
		@android.support.annotation.f
		public static final int iH = 2130772497;
		@android.support.annotation.f
		public static final int iI = 2130772498;
		@android.support.annotation.f
		public static final int iJ = 2130772500;
		@android.support.annotation.f
		public static final int iK = 2130772496;
		@android.support.annotation.f
		public static final int iL = 2130772499;
		@android.support.annotation.f
		public static final int iM = 2130772501;
		@android.support.annotation.f
		public static final int iN = 2130772494;
		@android.support.annotation.f
		public static final int iO = 2130772493;
		@android.support.annotation.f
		public static final int iP = 2130772495;
		@android.support.annotation.f
		public static final int iQ = 2130772341;
		@android.support.annotation.f
		public static final int iR = 2130772340;
		@android.support.annotation.f
		public static final int iS = 2130772524;
		@android.support.annotation.f
		public static final int iT = 2130772523;
		@android.support.annotation.f
		public static final int iU = 2130772265;
		@android.support.annotation.f
		public static final int iV = 2130772308;
		@android.support.annotation.f
		public static final int iW = 2130772249;
		@android.support.annotation.f
		public static final int iX = 2130772250;
		@android.support.annotation.f
		public static final int iY = 2130772441;
		@android.support.annotation.f
		public static final int iZ = 2130772390;
		@android.support.annotation.f
		public static final int ja = 2130772386;
		@android.support.annotation.f
		public static final int jb = 2130772541;
		@android.support.annotation.f
		public static final int jc = 2130772179;
		@android.support.annotation.f
		public static final int jd = 2130772488;
		@android.support.annotation.f
		public static final int je = 2130772177;
		@android.support.annotation.f
		public static final int jf = 2130772505;
		@android.support.annotation.f
		public static final int jg = 2130772362;
		@android.support.annotation.f
		public static final int jh = 2130772244;
		@android.support.annotation.f
		public static final int ji = 2130772309;
		@android.support.annotation.f
		public static final int jj = 2130772540;
		@android.support.annotation.f
		public static final int jk = 2130772185;
		@android.support.annotation.f
		public static final int jl = 2130772507;
		@android.support.annotation.f
		public static final int jm = 2130772407;
		@android.support.annotation.f
		public static final int jn = 2130772181;
		@android.support.annotation.f
		public static final int jo = 2130772182;
		@android.support.annotation.f
		public static final int jp = 2130772351;
		@android.support.annotation.f
		public static final int jq = 2130772338;
		@android.support.annotation.f
		public static final int jr = 2130772399;
		@android.support.annotation.f
		public static final int js = 2130772529;
		@android.support.annotation.f
		public static final int jt = 2130772147;
		@android.support.annotation.f
		public static final int ju = 2130772573;
		@android.support.annotation.f
		public static final int jv = 2130772588;
		@android.support.annotation.f
		public static final int jw = 2130772149;
		@android.support.annotation.f
		public static final int jx = 2130772527;
		@android.support.annotation.f
		public static final int jy = 2130772538;
		@android.support.annotation.f
		public static final int jz = 2130772539;
		@android.support.annotation.f
		public static final int jA = 2130772310;
		@android.support.annotation.f
		public static final int jB = 2130772537;
		@android.support.annotation.f
		public static final int jC = 2130772545;
		@android.support.annotation.f
		public static final int jD = 2130772544;
		@android.support.annotation.f
		public static final int jE = 2130772547;
		@android.support.annotation.f
		public static final int jF = 2130772542;
		@android.support.annotation.f
		public static final int jG = 2130772543;
		@android.support.annotation.f
		public static final int jH = 2130772549;
		@android.support.annotation.f
		public static final int jI = 2130772548;
		@android.support.annotation.f
		public static final int jJ = 2130772546;
		@android.support.annotation.f
		public static final int jK = 2130772557;
		@android.support.annotation.f
		public static final int jL = 2130772556;
		@android.support.annotation.f
		public static final int jM = 2130772555;
		@android.support.annotation.f
		public static final int jN = 2130772553;
		@android.support.annotation.f
		public static final int jO = 2130772554;
		@android.support.annotation.f
		public static final int jP = 2130772552;
		@android.support.annotation.f
		public static final int jQ = 2130772550;
		@android.support.annotation.f
		public static final int jR = 2130772551;
		@android.support.annotation.f
		public static final int jS = 2130772191;
		@android.support.annotation.f
		public static final int jT = 2130772236;
		@android.support.annotation.f
		public static final int jU = 2130772273;
		@android.support.annotation.f
		public static final int jV = 2130772274;
		@android.support.annotation.f
		public static final int jW = 2130772275;
		@android.support.annotation.f
		public static final int jX = 2130772238;
		@android.support.annotation.f
		public static final int jY = 2130772263;
		@android.support.annotation.f
		public static final int jZ = 2130772262;
		@android.support.annotation.f
		public static final int ka = 2130772237;
		@android.support.annotation.f
		public static final int kb = 2130772294;
		@android.support.annotation.f
		public static final int kc = 2130772360;
		@android.support.annotation.f
		public static final int kd = 2130772264;
		@android.support.annotation.f
		public static final int ke = 2130772591;
		@android.support.annotation.f
		public static final int kf = 2130772368;
		@android.support.annotation.f
		public static final int kg = 2130772536;
		@android.support.annotation.f
		public static final int kh = 2130772531;
		@android.support.annotation.f
		public static final int ki = 2130772532;
		@android.support.annotation.f
		public static final int kj = 2130772188;
		@android.support.annotation.f
		public static final int kk = 2130772189;
		@android.support.annotation.f
		public static final int kl = 2130772190;
		@android.support.annotation.f
		public static final int km = 2130772186;
		@android.support.annotation.f
		public static final int kn = 2130772187;
		@android.support.annotation.f
		public static final int ko = 2130772144;
		@android.support.annotation.f
		public static final int kp = 2130772344;
		@android.support.annotation.f
		public static final int kq = 2130772574;
		@android.support.annotation.f
		public static final int kr = 2130772578;
		@android.support.annotation.f
		public static final int ks = 2130772576;
		@android.support.annotation.f
		public static final int kt = 2130772575;
		@android.support.annotation.f
		public static final int ku = 2130772577;
		@android.support.annotation.f
		public static final int kv = 2130772579;
		@android.support.annotation.f
		public static final int kw = 2130772572;
		@android.support.annotation.f
		public static final int kx = 2130772587;
		@android.support.annotation.f
		public static final int ky = 2130772148;
		@android.support.annotation.f
		public static final int kz = 2130772339;
		@android.support.annotation.f
		public static final int kA = 2130772256;
		@android.support.annotation.f
		public static final int kB = 2130772255;
		@android.support.annotation.f
		public static final int kC = 2130772313;
		@android.support.annotation.f
		public static final int kD = 2130772312;
		@android.support.annotation.f
		public static final int kE = 2130772395;
		@android.support.annotation.f
		public static final int kF = 2130772533;
		@android.support.annotation.f
		public static final int kG = 2130772534;
		@android.support.annotation.f
		public static final int kH = 2130772535;
		@android.support.annotation.f
		public static final int kI = 2130772486;
		@android.support.annotation.f
		public static final int kJ = 2130772485;
		@android.support.annotation.f
		public static final int kK = 2130772487;
		@android.support.annotation.f
		public static final int kL = 2130772490;
		@android.support.annotation.f
		public static final int kM = 2130772491;
		@android.support.annotation.f
		public static final int kN = 2130772373;
		@android.support.annotation.f
		public static final int kO = 2130772525;
		@android.support.annotation.f
		public static final int kP = 2130772198;
		@android.support.annotation.f
		public static final int kQ = 2130772200;
		@android.support.annotation.f
		public static final int kR = 2130772201;
		@android.support.annotation.f
		public static final int kS = 2130772205;
		@android.support.annotation.f
		public static final int kT = 2130772203;
		@android.support.annotation.f
		public static final int kU = 2130772202;
		@android.support.annotation.f
		public static final int kV = 2130772204;
		@android.support.annotation.f
		public static final int kW = 2130772206;
		@android.support.annotation.f
		public static final int kX = 2130772207;
		@android.support.annotation.f
		public static final int kY = 2130772199;
		@android.support.annotation.f
		public static final int kZ = 2130772482;
		@android.support.annotation.f
		public static final int la = 2130772483;
		/**
		 * lb = 2130772484 is the last field declared in this group, following la = 2130772483 and
		 * kZ = 2130772482. It is not the highest value, which belongs to an.
		 */
		@android.support.annotation.f
		public static final int lb = 2130772484;
	}
}
