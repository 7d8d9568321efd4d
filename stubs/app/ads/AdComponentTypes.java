// Stands in for the Google Mobile Ads SDK's internal Dagger component types (providers, factories,
// bindings) that AdComponentRegistry wires; bindings here take their dependencies and do nothing else.
package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

abstract class pr0 { abstract hl0 a(); abstract hn0 b(); abstract er0 c(uk0 u, hr0 h); }
interface er0 {}
interface me2 { Object a(); }
interface ee2 {}
class fe2 implements ee2 { final Object a; fe2(Object o) { a = o; } static ee2 b(Object o) { return new fe2(Objects.requireNonNull(o)); } static ee2 c(Object o) { return new fe2(o); } }
class de2 { static me2 c(Object o) { return () -> o; } }
class dz1 { static pv s; static int g(int n) { return (int) (n / 0.75f) + 1; } }
class he2 { static int b; final Map m; he2(Map m) { this.m = m; } }
class je2 { final Map m; je2(Map m) { this.m = m; } }
class ge2 { final Map m; ge2(int n) { m = new LinkedHashMap(n); } void a(String k, Object v) { m.put(k, v); } he2 b() { return new he2(m); } }
enum om1 { SIGNALS, RENDERER }
class cf0 implements er0 { cf0(Object... a) {} }
class le0 { qd0 i; be0 e0; zd0 j; pd0 g0; fe2 R; wf0 o0; of0 q0; ui0 y0; nf0 T; wd0 s0; ge0 t0; me2 A, G, H, I, J, O, S, V, W, c0, d0, f0, h0, j0, k0, m0, n0, o, p, p0, q, r, r0, s, u, u0, v, x_3, z; }
class a71 { a71(Object... a) {} }
class aj1 {}
class an0 { an0(Object... a) {} }
class aq0 { aq0(Object... a) {} }
class at0 { at0(Object... a) {} }
class au0 { au0(Object... a) {} }
class be0 {}
class bh0 { bh0(Object... a) {} }
class bi0 { bi0(Object... a) {} }
class bm0 { bm0(Object... a) {} }
class bx0 { bx0(Object... a) {} }
class bz0 { bz0(Object... a) {} }
class c81 { c81(Object... a) {} }
class cm0 { cm0(Object... a) {} }
class cq0 { cq0(Object... a) {} }
class d91 { d91(Object... a) {} }
class di0 { di0(Object... a) {} }
class di1 {}
class dk0 { dk0(Object... a) {} }
class dm0 { dm0(Object... a) {} }
class dq0 { dq0(Object... a) {} }
class dw0 { dw0(Object... a) {} }
class e11 { e11(Object... a) {} }
class e60 { e60(Object... a) {} }
class em0 { em0(Object... a) {} }
class ey0 { ey0(Object... a) {} }
class f41 { f41(Object... a) {} }
class fm0 { fm0(Object... a) {} }
class fy0 { fy0(Object... a) {} }
class gc1 { gc1(Object... a) {} }
class ge0 {}
class gf1 { gf1(Object... a) {} }
class gm0 { gm0(Object... a) {} }
class gy0 { gy0(Object... a) {} }
class h11 { h11(Object... a) {} }
class h21 { h21(Object... a) {} }
class h31 { h31(Object... a) {} }
class hl0 {}
class hn0 {}
class hr0 {}
class hz0 { hz0(Object... a) {} }
class il0 { il0(Object... a) {} }
class im0 { im0(Object... a) {} }
class io0 { io0(Object... a) {} }
class ir0 { ir0(Object... a) {} }
class iz0 { iz0(Object... a) {} }
class j21 { j21(Object... a) {} }
class jg0 { jg0(Object... a) {} }
class jl0 { jl0(Object... a) {} }
class jz0 { jz0(Object... a) {} }
class k11 { k11(Object... a) {} }
class k41 { k41(Object... a) {} }
class kd1 { kd1(Object... a) {} }
class kl0 { kl0(Object... a) {} }
class ku0 { ku0(Object... a) {} }
class kz0 { kz0(Object... a) {} }
class l11 { l11(Object... a) {} }
class l91 {}
class le1 { le1(Object... a) {} }
class ll0 { ll0(Object... a) {} }
class lt0 { lt0(Object... a) {} }
class m11 { m11(Object... a) {} }
class m21 { m21(Object... a) {} }
class m41 { m41(Object... a) {} }
class m91 { m91(Object... a) {} }
class ml0 { ml0(Object... a) {} }
class n50 { n50(Object... a) {} }
class n91 { n91(Object... a) {} }
class nf0 { nf0(Object... a) {} }
class nk0 { nk0(Object... a) {} }
class nq0 { nq0(Object... a) {} }
class ny0 { ny0(Object... a) {} }
class of0 { of0(Object... a) {} }
class og0 { og0(Object... a) {} }
class ol0 { ol0(Object... a) {} }
class oo0 { oo0(Object... a) {} }
class pd0 {}
class pf0 { pf0(Object... a) {} }
class pl0 { pl0(Object... a) {} }
class pv {}
class q31 { q31(Object... a) {} }
class qd0 {}
class qf0 { qf0(Object... a) {} }
class qg0 { qg0(Object... a) {} }
class qm0 { qm0(Object... a) {} }
class r91 { r91(Object... a) {} }
class rb1 { rb1(Object... a) {} }
class re1 { re1(Object... a) {} }
class rf0 { rf0(Object... a) {} }
class rh0 { rh0(Object... a) {} }
class rj0 { rj0(Object... a) {} }
class rl0 { rl0(Object... a) {} }
class ry0 { ry0(Object... a) {} }
class sg0 { sg0(Object... a) {} }
class sl0 { sl0(Object... a) {} }
class sr0 { sr0(Object... a) {} }
class sy0 { sy0(Object... a) {} }
class t71 { t71(Object... a) {} }
class td0 { td0(Object... a) {} }
class th0 { th0(Object... a) {} }
class tm1 { tm1(Object... a) {} }
class tn0 { tn0(Object... a) {} }
class tp0 {}
class tq { tq(Object... a) {} }
class tx0 { tx0(Object... a) {} }
class u01 { u01(Object... a) {} }
class u11 { u11(Object... a) {} }
class u51 { u51(Object... a) {} }
class u91 { u91(Object... a) {} }
class ub1 { ub1(Object... a) {} }
class ud0 { ud0(Object... a) {} }
class ui0 {}
class uk0 {}
class ul0 { ul0(Object... a) {} }
class um0 {}
class um1 { um1(Object... a) {} }
class uo0 { uo0(Object... a) {} }
class up0 { up0(Object... a) {} }
class v21 { v21(Object... a) {} }
class vd0 { vd0(Object... a) {} }
class ve1 { ve1(Object... a) {} }
class vl0 { vl0(Object... a) {} }
class vm0 { vm0(Object... a) {} }
class vp0 { vp0(Object... a) {} }
class w31 { w31(Object... a) {} }
class w81 { w81(Object... a) {} }
class wd0 {}
class wf0 {}
class wl0 { wl0(Object... a) {} }
class wm0 { wm0(Object... a) {} }
class wp0 { wp0(Object... a) {} }
class wq0 { wq0(Object... a) {} }
class wy0 { wy0(Object... a) {} }
class x61 { x61(Object... a) {} }
class xd0 { xd0(Object... a) {} }
class xf0 { xf0(Object... a) {} }
class xg0 { xg0(Object... a) {} }
class xm0 { xm0(Object... a) {} }
class xp0 { xp0(Object... a) {} }
class yd0 { yd0(Object... a) {} }
class yf0 { yf0(Object... a) {} }
class yj0 { yj0(Object... a) {} }
class yl0 { yl0(Object... a) {} }
class ym0 { ym0(Object... a) {} }
class yn1 { yn1(Object... a) {} }
class yp0 { yp0(Object... a) {} }
class z11 { z11(Object... a) {} }
class z31 { z31(Object... a) {} }
class z71 { z71(Object... a) {} }
class zd0 {}
class zd1 { zd1(Object... a) {} }
class zf0 { zf0(Object... a) {} }
class zg0 { zg0(Object... a) {} }
class zm0 { zm0(Object... a) {} }
