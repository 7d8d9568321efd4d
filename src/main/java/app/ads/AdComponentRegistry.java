/*
 * Builds, in one constructor, a fixed graph of ad loading, bidding and rendering objects from the
 * parent component's fields and ten constructor inputs, and exposes three entry points: a() reads
 * an auction result, b() reads a handler result, and c() creates a new cf0 per call. Each object
 * is stored in a public final field and then passed as an argument to objects built later, so the
 * constructor order is the dependency order. A few values are shared across many consumers,
 * notably clockHolder, connectionProvider, chainProvider, sessionProvider, contextProvider and the
 * static binding1. Some objects are also grouped into paired ke2 lists, enum-keyed or string-keyed
 * maps, and a 34-entry component list before they reach their consumers.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Dependency-injection component that wires the providers used to load and render ads.
 */
public final class AdComponentRegistry extends pr0 {
    /**
     * The registry's own reference, kept as a field so it can be handed to fe2.b when
     * hostScheduler is built and to each cf0 that c() creates.
     */
    public final AdComponentRegistry self = this;
    /**
     * Source of most inputs: the constructor reads its fields (i, j, e0, g0, o, s, R and many
     * more) repeatedly, often through short-lived locals such as base2 to base24, which all hold
     * this same object.
     */
    public final le0 parent;
    public final tp0 config;
    public final me2 loaderProvider;
    public final ir0 pageLoader;
    public final l11 stateHolder;
    public final me2 identityProvider;
    public final me2 fetchProvider;
    /**
     * Wraps the inputScheduler argument; the same wrapper object is also passed directly to
     * sessionProvider, and bannerHolder later reads it through this field.
     */
    public final fe2 scheduler;
    public final me2 sessionProvider;
    public final me2 sessionHolder;
    /**
     * Wraps the inputHolder argument and is the most widely shared dependency here; the locals
     * clockRef and clockRef2 are only aliases of this one object.
     */
    public final zm0 clockHolder;
    public final me2 emptyProvider;
    public final me2 requestProvider;
    public final me2 responseProvider;
    public final me2 pendingProvider;
    public final me2 configProvider;
    public final me2 batchProvider;
    public final me2 contextProvider;
    public final iz0 dataSource;
    public final nf0 eventSink;
    public final me2 cacheProvider;
    public final ku0 cacheWrapper;
    public final me2 signalsProvider;
    public final me2 rendererProvider;
    /**
     * Two-entry map keyed by om1.SIGNALS and om1.RENDERER, consumed only by lookupRegistry.
     */
    public final he2 providerMap;
    public final ny0 lookupRegistry;
    public final me2 bridgeProvider;
    public final ke2 factoryList;
    public final me2 factoryProvider;
    public final ke2 listenerList;
    public final me2 listenerProvider;
    public final me2 mergeProvider;
    public final n50 sinkHolder;
    public final me2 extraProvider;
    public final w31 timerHolder;
    public final z31 timerHolder2;
    public final f41 clockSource;
    public final m41 clockAdapter;
    public final me2 clockProvider;
    /**
     * Pairs the two handler entries mergeProvider and clockProvider with the two entries
     * bridgeProvider and sinkHolder; it is the single input of chainHolder.
     */
    public final ke2 chainList;
    public final um1 chainHolder;
    public final me2 chainProvider;
    /**
     * Shared by connectionHolder, connectionSupplier, closeProvider, gatewayHolder, bidProvider,
     * renderersProvider and several renderers; the locals rSource, hostSource and rSource4 all
     * alias it.
     */
    public final me2 connectionProvider;
    public final h11 connectionHolder;
    public final me2 connectionSupplier;
    public final me2 closeProvider;
    public final me2 sendProvider;
    public final me2 sendSupplier;
    public final xm0 sendHolder;
    public final gc1 dispatcher;
    public final u51 routerHolder;
    public final sl0 routerFactory;
    public final ke2 moduleList;
    public final zd1 moduleRegistry;
    public final rb1 moduleHolder;
    public final bm0 rendererFactory;
    public final yf0 resolverHolder;
    public final wm0 resolverFactory;
    public final fy0 loaderFactory;
    public final ku0 loaderWrapper;
    public final sl0 bannerFactory;
    public final og0 bannerHolder;
    public final ub1 nativeFactory;
    public final k11 nativeHolder;
    public final me2 measurementProvider;
    public final vl0 measurementHolder;
    public final th0 viewFactory;
    public final rl0 viewHolder;
    public final io0 inlineHolder;
    public final ve1 inlineFactory;
    public final at0 interstitialHolder;
    public final ud0 interstitialFactory;
    public final lt0 appHolder;
    public final me2 appProvider;
    public final le1 appFactory;
    public final oo0 consentHolder;
    public final fe2 consentScheduler;
    public final u91 consentFactory;
    public final wl0 nullFactory;
    public final au0 playFactory;
    public final kd1 playHolder;
    public final re1 adapterFactory;
    public final u01 adapterHolder;
    public final t71 mediaFactory;
    public final ul0 mediaHolder;
    public final bi0 storageFactory;
    /**
     * The 34-entry result of componentBuilder, read only by gatewayFactory.
     */
    public final ke2 componentList;
    public final me2 sessionsProvider;
    public final gf1 gatewayFactory;
    public final qm0 gatewayHolder;
    public final k41 gatewayRouter;
    public final me2 routerProvider;
    public final me2 routerSupplier;
    public final ke2 handlerList;
    /**
     * Backs b() and is also an input to auctionHolder, so both reach the same handler pipeline.
     */
    public final me2 handlerProvider;
    public final z11 auctionFactory;
    public final xg0 npaHolder;
    /**
     * Holds the single string key "setAppMeasurementNPA"; commandHolder combines it with the
     * eight-entry commandRegistry.
     */
    public final he2 commandMap;
    public final zg0 cookieHolder;
    public final nf0 renderInBrowserHolder;
    public final me2 optOutProvider;
    public final og0 verticalOptOutHolder;
    public final yd0 consentConfigHolder;
    public final qg0 gestureHolder;
    public final bh0 testModeHolder;
    public final sg0 violationsHolder;
    public final he2 commandRegistry;
    public final jg0 commandHolder;
    public final z71 mediatorHolder;
    public final me2 adTypeProvider;
    public final me2 bidderProvider;
    public final ym0 bidderHolder;
    public final me2 bidProvider;
    /**
     * Built from this registry itself rather than from a constructor input, and shared by
     * hostHolder, thirdPartyHolder, firstPartyRenderer, customRendererHolder and
     * customTabsRenderer.
     */
    public final fe2 hostScheduler;
    public final a71 hostHolder;
    public final w81 bidHolder;
    public final sr0 rtbRenderer;
    public final x61 thirdPartyHolder;
    public final d91 thirdPartyRenderer;
    public final me2 tqProvider;
    public final sg0 visibilityHolder;
    public final me2 renderersProvider;
    public final u11 firstPartyRenderer;
    public final m91 customHolder;
    public final r91 customRendererHolder;
    public final yj0 customRenderer;
    public final rj0 customTabsRenderer;
    public final an0 recursiveHolder;
    public final n91 recursiveRendererHolder;
    public final yp0 recursiveFactory;
    public final t71 recursiveRenderer;
    /**
     * Six renderers keyed by exact string names; a key must match character for character wherever
     * it is looked up, so renaming a key here changes which entry a lookup finds.
     */
    public final he2 rendererMap;
    public final me2 rendererSupplier;
    public final c81 auctionHolder;
    public final vd0 trackerHolder;
    public final me2 trackerProvider;
    public final ke2 trackerList;
    public final me2 trackerSupplier;
    /**
     * Created from fe2.c(null), unlike scheduler and consentScheduler, which wrap constructor
     * inputs; its only consumer is auctionProvider.
     */
    public final fe2 trackerScheduler;
    public final h21 signalHolder;
    public final h31 signalFactory;
    public final v21 signalMediator;
    public final m11 eventHolder;
    public final e11 eventFactory;
    public final u11 networkRenderer;
    /**
     * Built as je2, not he2 like the other maps, and holds one entry under the key "Network".
     */
    public final je2 networkMap;
    public final ud0 networkHolder;
    public final me2 bannerProvider;
    public final me2 formatProvider;
    public final me2 formatSupplier;
    public final me2 timingProvider;
    public final kz0 pingHolder;
    public final vp0 pingFactory;
    public final wl0 pingSupplier;
    public final j21 metricHolder;
    public final me2 metricProvider;
    public final ke2 sourceList;
    public final uo0 sourceHolder;
    public final m21 mediatorFactory;
    /**
     * Backs a(); it is created last among the objects the accessors use because its eleven
     * arguments reach most of the graph built above it.
     */
    public final me2 auctionProvider;
    public final jz0 loggerHolder;
    public final qg0 loggerFactory;
    public final wq0 tokenFactory;
    public final hz0 tokenHolder;
    public final qf0 tokenValidator;
    public final me2 dateProvider;
    public final yf0 dateHolder;
    public final kl0 countHolder;
    public final me2 countProvider;
    public final em0 timeoutHolder;
    public final pf0 timeoutFactory;
    public final up0 delayFactory;
    public final jl0 delayHolder;
    public final me2 delayProvider;
    public final dm0 limitHolder;
    public final di0 limitFactory;
    public final aq0 throttleFactory;
    public final xp0 throttleHolder;
    public final me2 queueProvider;
    public final me2 queueSupplier;
    public final me2 flushProvider;
    public final dw0 flushHolder;
    public final rf0 flushFactory;
    public final bi0 retryFactory;
    public final me2 retryProvider;
    public final cm0 retryHolder;
    public final wp0 retryHelper;
    /**
     * The empty list is the first argument and the two entries are the second, the reverse of
     * factoryList; the same order is used for cancelList.
     */
    public final ke2 retryList;
    public final me2 retryPolicyProvider;
    public final xd0 retryPolicy;
    public final dq0 emptyFactory;
    public final of0 cancelFactory;
    public final nk0 cancelHolder;
    public final ke2 cancelList;
    public final me2 cancelProvider;
    public final xf0 closeFactory;
    public final yd0 closeHolder;

    /**
     * Wires every field in one pass; a null parent fails with a NullPointerException at the first
     * field read (parent.i). Of the inputs, inputSource feeds only pageLoader, inputTimer only
     * formatSupplier, inputScheduler only scheduler, and inputFactory only consentScheduler.
     * inputCache is paired with contextProvider in six objects. inputSignals is paired with
     * sendSupplier in five. inputHolder feeds clockHolder, connectionProvider, resolverFactory,
     * bidderHolder and recursiveHolder.
     */
    public AdComponentRegistry(le0 parent, b5.r0_2 inputSignals, b5.i0_2 inputSource, b5.r0_2 inputTimer, m6.u0_2 inputCache, tp0 config, um0 inputHolder, l91 inputClock, aj1 inputScheduler, di1 inputFactory) {
        this.parent = parent;
        this.config = config;
        qd0 appContext = parent.i;
        be0 eventConfig = parent.e0;
        // dz1.g is called with the number of entries a map will hold; this value for one entry is
        // reused for npaMap and networkMapBuild, while the two-entry providerMap computes its own
        // with dz1.g(2).
        int capacity = dz1.g(1);
        // Built first because pageLoader and, much later, dispatcher both take it as an argument.
        loaderProvider = de2.c(new pl0(appContext, eventConfig, 1));
        pageLoader = new ir0(inputSource, loaderProvider, 1);
        qd0 appContext1 = parent.i;
        stateHolder = new l11(appContext1);
        identityProvider = de2.c(m6.u0_2.a0);
        qd0 appContext2 = parent.i;
        zd0 scope = parent.j;
        rr0 binding = x.d_2.w;
        // Depends on stateHolder and identityProvider, so those two must already exist;
        // lookupRegistry and renderersProvider reuse this provider.
        fetchProvider = de2.c(new ey0(appContext2, stateHolder, scope, binding, identityProvider));
        // The wrapper is created once and stored in two locals; schedulerWrapper becomes the
        // scheduler field, and schedulerWrapper1 goes to sessionProvider, so both refer to the
        // same object.
        ee2 schedulerWrapper; ee2 schedulerWrapper1 = schedulerWrapper = fe2.c(inputScheduler);
        scheduler = (fe2) schedulerWrapper;
        sessionProvider = de2.c(new fm0(fetchProvider, schedulerWrapper1, 1));
        // This static value is read once and then passed to many of the objects below, from
        // cacheWrapper to closeProvider's neighbours, so all of them share one instance.
        ag0 binding1 = w6.a_2.w;
        sessionHolder = de2.c(new gy0(sessionProvider, 0));
        clockHolder = new zm0(inputHolder);
        emptyProvider = de2.c(b5.k0_2.v);
        me2 adSource = parent.A;
        be0 eventConfig1 = parent.e0;
        // Combines the parent's ad source with clockHolder and emptyProvider; responseProvider,
        // factoryProvider, dispatcher and auctionFactory all take this provider.
        requestProvider = de2.c(new wy0(adSource, eventConfig1, clockHolder, emptyProvider));
        me2 adSource1 = parent.A;
        responseProvider = de2.c(new td0(requestProvider, adSource1, 1));
        pendingProvider = de2.c(new di0(identityProvider, 2));
        me2 pageSource = parent.p;
        be0 eventConfig2 = parent.e0;
        configProvider = de2.c(new q31(pendingProvider, pageSource, eventConfig2, 0));
        // Joins the response and config chains; it becomes the third entry of handlerList.
        batchProvider = de2.c(new sy0(responseProvider, configProvider));
        le0 base2 = this.parent;
        me2 fillSource = base2.f0;
        fe2 fillSchedule = base2.R;
        contextProvider = de2.c(new gm0(fillSource, fillSchedule));
        // dataSource and eventSink are not handlers; they go into the second list of handlerList.
        dataSource = new iz0(contextProvider);
        eventSink = new nf0(config, 2);
        me2 optSource = this.parent.O;
        cacheProvider = de2.c(new yl0(optSource, clockHolder, 2));
        cacheWrapper = new ku0(cacheProvider, binding1, 2);
        signalsProvider = de2.c(l6.r_2.w);
        rendererProvider = de2.c(b5.c0_2.u);
        int mapDefault = he2.b;
        int mapCapacity = dz1.g(2);
        // A LinkedHashMap keeps insertion order, so iteration yields SIGNALS before RENDERER.
        AbstractMap map = new LinkedHashMap(mapCapacity);
        om1 signalsKey = om1.SIGNALS;
        // Fails fast with a NullPointerException carrying the message "provider" rather than
        // storing a null value in the map; the same guard protects the RENDERER entry and
        // npaHolder.
        Objects.requireNonNull(signalsProvider, "provider");
        map.put(signalsKey, signalsProvider);
        om1 rendererKey = om1.RENDERER;
        Objects.requireNonNull(rendererProvider, "provider");
        map.put(rendererKey, rendererProvider);
        providerMap = new he2(map);
        lookupRegistry = new ny0(fetchProvider, providerMap);
        bridgeProvider = de2.c(new zf0(binding1, lookupRegistry, 2));
        int listDefault = ke2.c;
        // The capacity matches the two entries added below; the second list passed to ke2 is
        // empty.
        List factoryBuilder = new ArrayList(2);
        List factoryNone = Collections.emptyList();
        factoryBuilder.add(c6.e_2.v);
        factoryBuilder.add(b1.a_2.v);
        factoryList = new ke2(factoryBuilder, factoryNone);
        me2 sessionSource = this.parent.s;
        factoryProvider = de2.c(new bz0(requestProvider, factoryList, sessionSource));
        List listenerBuf = new ArrayList(1);
        List listenerNone = Collections.emptyList();
        listenerBuf.add(b5.k0_2.w);
        listenerList = new ke2(listenerBuf, listenerNone);
        listenerProvider = de2.c(new e60(listenerList, pendingProvider, 3));
        mergeProvider = de2.c(new dk0(factoryProvider, binding1, listenerProvider, 2));
        // One of six objects built from the same inputCache and contextProvider pair, along with
        // pingHolder, timeoutHolder, limitHolder, flushHolder and retryHolder.
        sinkHolder = new n50(inputCache, contextProvider);
        extraProvider = de2.c(w6.a_2.v);
        le0 base4 = this.parent;
        qd0 appContext3 = base4.i;
        // Start of a chain in which each step wraps the previous one: timerHolder, then
        // timerHolder2 with parent.r, then clockSource with parent.g0, then clockAdapter with
        // extraProvider, and finally clockProvider. timerHolder2 and extraProvider are reused by
        // gatewayRouter.
        timerHolder = new w31(appContext3);
        me2 timerSource = base4.r;
        timerHolder2 = new z31(timerHolder, timerSource);
        pd0 globalConfig = base4.g0;
        clockSource = new f41(timerHolder2, globalConfig);
        clockAdapter = new m41(extraProvider, clockSource);
        clockProvider = de2.c(new gy0(clockAdapter, 1));
        // The add calls alternate between the two lists, but each list keeps its own order:
        // handlerBuf holds mergeProvider then clockProvider, and sinkBuf holds bridgeProvider then
        // sinkHolder.
        List handlerBuf = new ArrayList(2);
        List sinkBuf = new ArrayList(2);
        sinkBuf.add(bridgeProvider);
        handlerBuf.add(mergeProvider);
        sinkBuf.add(sinkHolder);
        handlerBuf.add(clockProvider);
        chainList = new ke2(handlerBuf, sinkBuf);
        chainHolder = new um1(chainList);
        me2 outSource = this.parent.o;
        // Feeds closeProvider, gatewayHolder, customRenderer and auctionHolder directly, and
        // through the alias mediaSource it also feeds rtbRenderer, thirdPartyRenderer and
        // auctionProvider.
        chainProvider = de2.c(new tm1(outSource, chainHolder));
        qd0 appContext4 = this.parent.i;
        connectionProvider = de2.c(new vm0(inputHolder, appContext4, 0));
        connectionHolder = new h11(connectionProvider);
        // connectionHolder and connectionSupplier are both built over connectionProvider and later
        // travel together into bannerFactory and gatewayHolder.
        connectionSupplier = de2.c(new k11(connectionProvider, connectionHolder, 0));
        closeProvider = de2.c(new wq0(chainProvider, connectionProvider, 1));
        le0 base6 = this.parent;
        me2 sessionSource1 = base6.s;
        be0 eventConfig3 = base6.e0;
        sendProvider = de2.c(new ml0(sessionSource1, eventConfig3, clockHolder, 0));
        me2 sessionSource2 = this.parent.s;
        sendSupplier = de2.c(new ol0(sessionSource2, sendProvider, 0));
        // sendSupplier is shared by sendHolder, dispatcher and the five objects paired with
        // inputSignals (trackerHolder, networkHolder, tokenFactory, delayHolder, queueProvider),
        // as well as countHolder.
        sendHolder = new xm0(sendSupplier);
        le0 base7 = this.parent;
        me2 zSource = base7.z;
        zm0 clockRef = clockHolder;
        // The first entry of componentList, reusing loaderProvider and requestProvider from
        // earlier in the constructor.
        dispatcher = new gc1(sendHolder, zSource, sendSupplier, loaderProvider, clockRef, requestProvider);
        me2 jSource = base7.j0;
        qd0 appContext5 = base7.i;
        me2 dSource = base7.d0;
        routerHolder = new u51(jSource, clockRef, appContext5, dSource, 1);
        me2 sSource3 = base7.s;
        routerFactory = new sl0(sSource3, clockRef, 2);
        List moduleBuf = new ArrayList(1);
        List moduleNone = Collections.emptyList();
        // A second static binding, used as moduleList's only entry and passed directly to
        // appFactory, playFactory, adapterFactory and auctionFactory.
        ag0 binding2 = b5.b0_2.w;
        moduleBuf.add(binding2);
        moduleList = new ke2(moduleBuf, moduleNone);
        le0 base8 = this.parent;
        qd0 appContext6 = base8.i;
        moduleRegistry = new zd1(appContext6, moduleList);
        me2 vSource = base8.v;
        me2 hSource = base8.H;
        me2 kSource = base8.k0;
        moduleHolder = new rb1(vSource, hSource, kSource);
        rendererFactory = new bm0(connectionProvider, binding1, 1);
        // resolverHolder is built over the same one-entry moduleList that moduleRegistry uses.
        resolverHolder = new yf0(moduleList, 4);
        resolverFactory = new wm0(inputHolder);
        loaderFactory = new fy0(binding1, resolverFactory, 2);
        qd0 appContext7 = base8.i;
        loaderWrapper = new ku0(appContext7, binding1, 3);
        bannerFactory = new sl0(connectionHolder, connectionSupplier, 3);
        bannerHolder = new og0(scheduler, 1);
        zd0 scope1 = base8.j;
        be0 eventConfig4 = base8.e0;
        nativeFactory = new ub1(clockRef, scope1, eventConfig4, 0);
        qd0 appContext8 = base8.i;
        nativeHolder = new k11(binding1, appContext8, 1);
        me2 measurementSource = base8.S;
        qd0 appContext9 = base8.i;
        measurementProvider = de2.c(new th0(measurementSource, appContext9, binding1, 1));
        measurementHolder = new vl0(measurementProvider, binding1, 4);
        le0 base9 = this.parent;
        qd0 appContext10 = base9.i;
        zd0 scope2 = base9.j;
        viewFactory = new th0(binding1, appContext10, scope2, 2);
        qd0 appContext11 = base9.i;
        viewHolder = new rl0(binding1, appContext11, 3);
        inlineHolder = new io0(binding1, 1);
        me2 inlineSource = base9.I;
        qd0 appContext12 = base9.i;
        inlineFactory = new ve1(inlineSource, appContext12);
        interstitialHolder = new at0(binding1, 2);
        me2 interstitialSource = base9.n0;
        interstitialFactory = new ud0(interstitialSource);
        me2 dSource1 = base9.d0;
        appHolder = new lt0(binding1, dSource1, 2);
        me2 vSource1 = base9.v;
        appProvider = de2.c(new u91(vSource1, 0));
        le0 base10 = this.parent;
        me2 oSource = base10.o;
        me2 xSource = base10.x_3;
        zm0 clockRef2 = clockHolder;
        me2 vSource2 = base10.v;
        me2 rSource = connectionProvider;
        // rSource is just connectionProvider under another name; appProvider is also reused later
        // by bidHolder.
        appFactory = new le1(oSource, binding2, xSource, rSource, clockRef2, appProvider, vSource2);
        qd0 appContext13 = base10.i;
        consentHolder = new oo0(binding1, appContext13, 2);
        // Same double-local pattern as scheduler: one fe2.c wrapper, stored as consentScheduler
        // and passed to consentFactory.
        ee2 schedulerWrapper2; ee2 schedulerWrapper3 = schedulerWrapper2 = fe2.c(inputFactory);
        consentScheduler = (fe2) schedulerWrapper2;
        consentFactory = new u91(schedulerWrapper3, 1);
        nullFactory = new wl0(identityProvider, emptyProvider, 5);
        me2 playSource = base10.J;
        playFactory = new au0(binding1, playSource, clockRef2, binding2, 1);
        me2 optSource2 = base10.O;
        playHolder = new kd1(optSource2);
        me2 oSource2 = base10.o;
        fe2 inputSchedule = base10.R;
        // An alias used to add playHolder to componentBuilder; it is the same object as the field.
        kd1 playHolderRef = playHolder;
        adapterFactory = new re1(oSource2, binding2, rSource, clockRef2, inputSchedule);
        adapterHolder = new u01(binding1, clockRef2, 1);
        qd0 appContext14 = base10.i;
        me2 dSource2 = base10.d0;
        me2 oSource3 = base10.o;
        mediaFactory = new t71(appContext14, dSource2, oSource3, binding1, 1);
        me2 cSource = base10.c0;
        mediaHolder = new ul0(clockRef2, cSource);
        qd0 appContext15 = base10.i;
        storageFactory = new bi0(appContext15, 2);
        // The first argument, 34, matches the number of b calls that follow, two of which add
        // values read straight from parent (j0 and m0) rather than fields built here.
        f2.t_2 componentBuilder = new f2.t_2(34, 0);
        componentBuilder.b(dispatcher);
        componentBuilder.b(routerHolder);
        componentBuilder.b(routerFactory);
        componentBuilder.b(moduleRegistry);
        componentBuilder.b(moduleHolder);
        componentBuilder.b(rendererFactory);
        componentBuilder.b(resolverHolder);
        componentBuilder.b(loaderFactory);
        componentBuilder.b(loaderWrapper);
        componentBuilder.b(bannerFactory);
        componentBuilder.b(bannerHolder);
        componentBuilder.b(nativeFactory);
        componentBuilder.b(nativeHolder);
        componentBuilder.b(measurementHolder);
        componentBuilder.b(viewFactory);
        componentBuilder.b(this.parent.j0);
        componentBuilder.b(viewHolder);
        componentBuilder.b(this.parent.m0);
        componentBuilder.b(inlineHolder);
        componentBuilder.b(inlineFactory);
        componentBuilder.b(interstitialHolder);
        componentBuilder.b(interstitialFactory);
        componentBuilder.b(appHolder);
        componentBuilder.b(appFactory);
        componentBuilder.b(consentHolder);
        componentBuilder.b(consentFactory);
        componentBuilder.b(nullFactory);
        componentBuilder.b(playFactory);
        componentBuilder.b(playHolderRef);
        componentBuilder.b(adapterFactory);
        componentBuilder.b(adapterHolder);
        componentBuilder.b(mediaFactory);
        componentBuilder.b(mediaHolder);
        componentBuilder.b(storageFactory);
        // Must come after all 34 b calls; entries added after c() are not in componentList.
        componentList = componentBuilder.c();
        me2 gSource = this.parent.G;
        sessionsProvider = de2.c(new nq0(gSource, 1));
        le0 base11 = this.parent;
        qd0 appContext16 = base11.i;
        me2 wSource = base11.W;
        gatewayFactory = new gf1(appContext16, componentList, sessionsProvider, wSource);
        zd0 scope3 = base11.j;
        pd0 globalConfig1 = base11.g0;
        // Takes nine inputs, ending with gatewayFactory, so componentList has to exist first;
        // gatewayRouter and auctionProvider both consume the result.
        gatewayHolder = new qm0(chainProvider, scope3, connectionHolder, stateHolder, connectionSupplier, closeProvider, globalConfig1, identityProvider, gatewayFactory);
        qd0 appContext17 = base11.i;
        pd0 globalConfig2 = base11.g0;
        gatewayRouter = new k41(appContext17, gatewayHolder, extraProvider, timerHolder2, globalConfig2);
        pd0 globalConfig3 = base11.g0;
        routerProvider = de2.c(new wl0(gatewayRouter, globalConfig3, 4));
        // routerProvider reaches handlerList through this supplier and is also reused by
        // retryProvider.
        routerSupplier = de2.c(new bx0(routerProvider, binding1, 1));
        // The first list holds five entries in add order: pageLoader, sessionHolder,
        // batchProvider, cacheWrapper, routerSupplier. The second holds dataSource then eventSink.
        List handlerBuf2 = new ArrayList(5);
        List sinkBuf2 = new ArrayList(2);
        handlerBuf2.add(pageLoader);
        handlerBuf2.add(sessionHolder);
        handlerBuf2.add(batchProvider);
        sinkBuf2.add(dataSource);
        sinkBuf2.add(eventSink);
        handlerBuf2.add(cacheWrapper);
        handlerBuf2.add(routerSupplier);
        handlerList = new ke2(handlerBuf2, sinkBuf2);
        handlerProvider = de2.c(new ll0(config, handlerList, 1));
        le0 base12 = this.parent;
        fe2 auctionSchedule = base12.R;
        qd0 appContext18 = base12.i;
        zd0 scope4 = base12.j;
        // Reuses sessionsProvider and requestProvider along with binding2; auctionProvider
        // receives the result as its first argument.
        auctionFactory = new z11(auctionSchedule, appContext18, scope4, clockRef2, binding2, sessionsProvider, requestProvider);
        wf0 npaSource = base12.o0;
        npaHolder = new xg0(npaSource, 0);
        // One-entry map sized with the capacity computed at the start for a single entry.
        AbstractMap npaMap = new LinkedHashMap(capacity);
        Objects.requireNonNull(npaHolder, "provider");
        npaMap.put("setAppMeasurementNPA", npaHolder);
        commandMap = new he2(npaMap);
        cookieHolder = new zg0(connectionProvider, 0);
        le0 base13 = this.parent;
        me2 renderSource = base13.n0;
        renderInBrowserHolder = new nf0(renderSource, 1);
        pd0 globalConfig4 = base13.g0;
        optOutProvider = de2.c(new w3.p(globalConfig4, 1));
        le0 base14 = this.parent;
        pd0 globalConfig5 = base14.g0;
        verticalOptOutHolder = new og0(globalConfig5, 0);
        qd0 appContext19 = base14.i;
        consentConfigHolder = new yd0(appContext19, 1);
        me2 optSource3 = base14.O;
        gestureHolder = new qg0(optSource3, 0);
        me2 optSource4 = base14.O;
        testModeHolder = new bh0(optSource4, 0);
        me2 optSource5 = base14.O;
        violationsHolder = new sg0(optSource5, 0);
        // The capacity 8 matches the eight string keys registered below; each key maps to a holder
        // built just above from parent.O, parent.g0, parent.n0, parent.i or connectionProvider.
        ge2 commandsGe = new ge2(8);
        commandsGe.a("setCookie", cookieHolder);
        commandsGe.a("setRenderInBrowser", renderInBrowserHolder);
        commandsGe.a("contentUrlOptedOutSetting", optOutProvider);
        commandsGe.a("contentVerticalOptedOutSetting", verticalOptOutHolder);
        commandsGe.a("setAppMeasurementConsentConfig", consentConfigHolder);
        commandsGe.a("setInspectorGesture", gestureHolder);
        commandsGe.a("setTestMode", testModeHolder);
        commandsGe.a("setPolicyViolations", violationsHolder);
        commandRegistry = commandsGe.b();
        // Joins the one-key commandMap with the eight-key commandRegistry, so nine command names
        // are wired in total.
        commandHolder = new jg0(commandMap, commandRegistry);
        le0 base15 = this.parent;
        me2 mediatorSource = base15.p0;
        me2 uSource = base15.u;
        me2 wSource2 = base15.W;
        me2 pSource = base15.p;
        mediatorHolder = new z71(mediatorSource, uSource, wSource2, pSource);
        adTypeProvider = de2.c(b5.c0_2.v);
        le0 base16 = this.parent;
        me2 sSource4 = base16.s;
        me2 vSource3 = base16.V;
        // bidderProvider and adTypeProvider are each shared with auctionHolder, and adTypeProvider
        // also with auctionProvider.
        bidderProvider = de2.c(new cq0(config, sSource4, mediatorHolder, adTypeProvider, vSource3));
        bidderHolder = new ym0(inputHolder);
        le0 base17 = this.parent;
        zd0 scope5 = base17.j;
        me2 zSource2 = base17.z;
        me2 sSource5 = base17.s;
        me2 sSource6 = base17.S;
        bidProvider = de2.c(new yn1(bidderProvider, scope5, sendHolder, zSource2, connectionProvider, bidderHolder, sSource5, sSource6));
        // Passes this registry to fe2.b; the resulting hostSchedule is used by hostHolder and
        // thirdPartyHolder, and later, through hostScheduler, by three more renderers.
        ee2 hostSchedule = fe2.b(self);
        hostScheduler = (fe2) hostSchedule;
        me2 hostSource = connectionProvider;
        hostHolder = new a71(hostSource, hostSchedule);
        bidHolder = new w81(appProvider);
        // mediaSource is chainProvider under another name, used by both the RTB and third-party
        // renderers.
        me2 mediaSource = chainProvider;
        le0 base18 = this.parent;
        me2 hSource2 = base18.h0;
        rtbRenderer = new sr0(mediaSource, hSource2, hostHolder, bidHolder);
        zd0 scope6 = base18.j;
        thirdPartyHolder = new x61(hostSource, scope6, hostSchedule);
        me2 hSource3 = base18.h0;
        me2 rSource3 = base18.r0;
        thirdPartyRenderer = new d91(mediaSource, hSource3, rSource3, thirdPartyHolder);
        qd0 appContext20 = base18.i;
        me2 oSource4 = base18.o;
        of0 tqConfig = base18.q0;
        tqProvider = de2.c(new tq(appContext20, oSource4, tqConfig, sessionsProvider, 0));
        le0 base19 = this.parent;
        ui0 visibilitySource = base19.y0;
        visibilityHolder = new sg0(visibilitySource, 1);
        me2 sSource7 = base19.S;
        zd0 scope7 = base19.j;
        nf0 renderSink = base19.T;
        // Takes seven inputs, including tqProvider and visibilityHolder, which are built just
        // before it; it feeds only firstPartyRenderer.
        renderersProvider = de2.c(new tx0(connectionProvider, sSource7, tqProvider, scope7, renderSink, fetchProvider, visibilityHolder));
        me2 rSource4 = connectionProvider;
        le0 base20 = this.parent;
        zd0 scope8 = base20.j;
        me2 qSource = base20.q;
        fe2 hostSched2 = hostScheduler;
        pv dispatchPolicy = dz1.s;
        // The same u11 type is built again at networkRenderer with a different argument list
        // ending in 0; this instance ends in 1.
        firstPartyRenderer = new u11(rSource4, scope8, clockRef2, qSource, hostSched2, renderersProvider, dispatchPolicy, 1);
        customHolder = new m91(inputClock);
        customRendererHolder = new r91(rSource4, hostSched2);
        me2 hSource4 = base20.h0;
        customRenderer = new yj0(chainProvider, hSource4, customHolder, customRendererHolder, 2);
        me2 qSource2 = base20.q;
        me2 tabsSource = base20.n0;
        customTabsRenderer = new rj0(rSource4, qSource2, hostSched2, tabsSource, 1);
        recursiveHolder = new an0(inputHolder);
        recursiveRendererHolder = new n91(inputClock);
        recursiveFactory = new yp0(config);
        fe2 recursiveSchedule = base20.R;
        recursiveRenderer = new t71(recursiveSchedule, recursiveHolder, recursiveRendererHolder, recursiveFactory, 0);
        // Capacity 6 matches the six renderer names registered below.
        ge2 rendererGe = new ge2(6);
        rendererGe.a("RtbRendererInterstitial", rtbRenderer);
        rendererGe.a("ThirdPartyRenderer", thirdPartyRenderer);
        rendererGe.a("FirstPartyRenderer", firstPartyRenderer);
        rendererGe.a("CustomRenderer", customRenderer);
        rendererGe.a("CustomTabsRenderer", customTabsRenderer);
        rendererGe.a("RecursiveRenderer", recursiveRenderer);
        rendererMap = rendererGe.b();
        // Wraps rendererMap for auctionHolder; the map itself is not passed anywhere else.
        rendererSupplier = de2.c(new nk0(rendererMap, 0));
        le0 base21 = this.parent;
        qd0 appContext21 = base21.i;
        me2 vSource4 = base21.V;
        me2 oSource5 = base21.o;
        // Ten inputs bring together the chain, bidder, handler, bid and renderer paths;
        // auctionProvider later receives this holder.
        auctionHolder = new c81(appContext21, chainProvider, bidderProvider, handlerProvider, bidProvider, vSource4, rendererSupplier, oSource5, adTypeProvider, sessionsProvider);
        trackerHolder = new vd0(inputSignals, sendSupplier, 1);
        trackerProvider = de2.c(new wl0(sessionProvider, binding1, 2));
        // trackerHolder and trackerProvider go into the first list, and the second is empty;
        // trackerSupplier is the only consumer.
        List trackerBuf = new ArrayList(2);
        List trackerNone = Collections.emptyList();
        trackerBuf.add(trackerHolder);
        trackerBuf.add(trackerProvider);
        trackerList = new ke2(trackerBuf, trackerNone);
        trackerSupplier = de2.c(new rh0(trackerList, 2));
        trackerScheduler = (fe2) fe2.c(null);
        le0 base22 = this.parent;
        qd0 appContext22 = base22.i;
        signalHolder = new h21(appContext22);
        qd0 appContext23 = base22.i;
        me2 qSource3 = base22.q;
        wd0 signalStore = base22.s0;
        ge0 signalConfig = base22.t0;
        me2 signalSource = base22.u0;
        me2 gSource3 = base22.G;
        signalFactory = new h31(appContext23, qSource3, signalStore, signalConfig, signalSource, gSource3);
        // signalFactory is shared by signalMediator and eventFactory, and eventFactory then feeds
        // networkRenderer.
        signalMediator = new v21(signalHolder, signalFactory);
        eventHolder = new m11(rSource4);
        eventFactory = new e11(eventHolder, signalFactory);
        qd0 appContext24 = base22.i;
        me2 oSource6 = base22.o;
        networkRenderer = new u11(appContext24, clockRef2, eventFactory, binding1, oSource6, extraProvider, sessionsProvider, 0);
        // Keyed by the string "Network"; mediatorFactory receives this map together with
        // sourceHolder.
        AbstractMap networkMapBuild = new LinkedHashMap(capacity);
        networkMapBuild.put("Network", networkRenderer);
        networkMap = new je2(networkMapBuild);
        networkHolder = new ud0(inputSignals, sendSupplier, 1);
        bannerProvider = de2.c(new yl0(sessionProvider, binding1, 1));
        le0 base23 = this.parent;
        qd0 appContext25 = base23.i;
        zd0 scope9 = base23.j;
        pd0 globalConfig6 = base23.g0;
        me2 hSource5 = base23.H;
        me2 gSource2 = base23.G;
        formatProvider = de2.c(new im0(appContext25, clockRef2, scope9, globalConfig6, hSource5, gSource2));
        formatSupplier = de2.c(new jl0(inputTimer, formatProvider, 1));
        timingProvider = de2.c(new ry0(responseProvider, binding1, configProvider, 0));
        pingHolder = new kz0(inputCache, contextProvider);
        pingFactory = new vp0(config, 0);
        pingSupplier = new wl0(cacheProvider, binding1, 3);
        le0 base24 = this.parent;
        qd0 appContext26 = base24.i;
        me2 iSource = base24.I;
        metricHolder = new j21(appContext26, iSource);
        metricProvider = de2.c(new kl0(metricHolder, binding1));
        // The first list gets six entries in add order: networkHolder, bannerProvider,
        // formatSupplier, timingProvider, pingSupplier, metricProvider. The second gets pingHolder
        // and pingFactory, even though it is named sourceNone.
        List sourceBuf = new ArrayList(6);
        List sourceNone = new ArrayList(2);
        sourceBuf.add(networkHolder);
        sourceBuf.add(bannerProvider);
        sourceBuf.add(formatSupplier);
        sourceBuf.add(timingProvider);
        sourceNone.add(pingHolder);
        sourceNone.add(pingFactory);
        sourceBuf.add(pingSupplier);
        sourceBuf.add(metricProvider);
        sourceList = new ke2(sourceBuf, sourceNone);
        sourceHolder = new uo0(sourceList);
        mediatorFactory = new m21(networkMap, sourceHolder);
        // Must be built after every one of its eleven inputs, including trackerScheduler,
        // signalMediator, gatewayHolder and mediatorFactory; a() returns whatever this provider
        // yields.
        auctionProvider = de2.c(new il0(auctionFactory, clockRef2, mediaSource, commandHolder, auctionHolder, trackerSupplier, trackerScheduler, signalMediator, gatewayHolder, mediatorFactory, adTypeProvider));
        me2 sSource8 = contextProvider;
        // Objects from here to the end are stored only in their public fields; none of them is
        // passed to auctionProvider, handlerProvider or cf0, so a(), b() and c() never read them.
        loggerHolder = new jz0(sSource8);
        loggerFactory = new qg0(config, 1);
        tokenFactory = new wq0(inputSignals, sendSupplier);
        tokenHolder = new hz0(sSource8);
        tokenValidator = new qf0(config, 1);
        dateProvider = de2.c(b5.h0_2.y);
        dateHolder = new yf0(dateProvider, 2);
        countHolder = new kl0(sendSupplier);
        countProvider = de2.c(new vl0(sessionProvider, binding1, 1));
        timeoutHolder = new em0(inputCache, contextProvider);
        timeoutFactory = new pf0(config, 2);
        delayFactory = new up0(config, 0);
        delayHolder = new jl0(inputSignals, sendSupplier, 0);
        delayProvider = de2.c(new fy0(sessionProvider, binding1, 0));
        limitHolder = new dm0(inputCache, contextProvider);
        limitFactory = new di0(config, 1);
        throttleFactory = new aq0(config, 0);
        throttleHolder = new xp0(config, 0);
        queueProvider = de2.c(new ll0(inputSignals, sendSupplier, 0));
        queueSupplier = de2.c(new ku0(sessionProvider, binding1, 1));
        flushProvider = de2.c(new ml0(responseProvider, binding1, configProvider, 1));
        flushHolder = new dw0(inputCache, contextProvider);
        flushFactory = new rf0(config, 1);
        retryFactory = new bi0(config, 1);
        retryProvider = de2.c(new fy0(routerProvider, binding1, 1));
        retryHolder = new cm0(inputCache, contextProvider);
        retryHelper = new wp0(config, 0);
        // Follows cancelList's argument order: an empty first list, with retryHolder and
        // retryHelper in the second.
        List retryNone = Collections.emptyList();
        List retryBuf = new ArrayList(2);
        retryBuf.add(retryHolder);
        retryBuf.add(retryHelper);
        retryList = new ke2(retryNone, retryBuf);
        // retryPolicyProvider is the only consumer of retryList within this constructor.
        retryPolicyProvider = de2.c(new tn0(retryList, 1));
        retryPolicy = new xd0(config, 1);
        emptyFactory = new dq0();
        cancelFactory = new of0(config, 2);
        cancelHolder = new nk0(config, 2);
        List cancelNone = Collections.emptyList();
        List cancelBuf = new ArrayList(1);
        cancelBuf.add(cancelHolder);
        // The one-entry list in second position mirrors retryList; cancelProvider is its only
        // consumer.
        cancelList = new ke2(cancelNone, cancelBuf);
        cancelProvider = de2.c(new w3.p(cancelList, 2));
        closeFactory = new xf0(config, 2);
        closeHolder = new yd0(config, 2);
    }

    /**
     * Each call asks auctionProvider for a value and casts it to hl0; a value of any other type
     * fails with a ClassCastException.
     */
    @Override
    public final hl0 a() {
        return (hl0) auctionProvider.a();
    }

    /**
     * Reads handlerProvider on each call and casts the value to hn0, with the same
     * ClassCastException behaviour on a mismatch.
     */
    @Override
    public final hn0 b() {
        return (hn0) handlerProvider.a();
    }

    /**
     * Builds a fresh cf0 on every call from the shared parent, this registry and the two
     * arguments; nothing is cached, so two calls return two distinct objects.
     */
    @Override
    public final er0 c(uk0 uk, hr0 hr) {
        return new cf0(parent, self, uk, hr);
    }
}
