/*
 * Connects ApplicationModule to the Dagger 1 runtime. The constructor hands the base ModuleAdapter
 * the member-injection keys, the classes that need static injection and the module flags.
 * newModule builds a module instance, and getBindings registers one Binding per provider method
 * under its type key. Each nested adapter keeps the shared module and answers get() by calling the
 * matching provider method. The two adapters whose provider method takes an argument work in a
 * fixed order: attach asks the Linker for the dependency, getDependencies reports it, and get
 * reads its value and passes it in.
 */
package ee.dratera.teadus;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final java.lang.String[] INJECTS = {
      "members/ee.dratera.teadus.utils.ActivityLifecycleService",
      "members/ee.dratera.teadus.utils.AlertUtils",
      "members/ee.dratera.teadus.analytics.AnalyticsAppStartCloseMonitor",
      "members/ee.dratera.teadus.jsapi.AnalyticsApi",
      "members/ee.dratera.teadus.analytics.AnalyticsFolioController",
      "members/ee.dratera.teadus.analytics.AnalyticsOverlayTrackingMonitor",
      "members/ee.dratera.teadus.persistence.ApplicationOpenHelper",
      "members/ee.dratera.teadus.model.Article",
      "members/ee.dratera.teadus.folioview.controller.ArticleContentViewController",
      "members/ee.dratera.teadus.folioview.view.ArticleInfoView",
      "members/ee.dratera.teadus.library.operation.ArticleParse",
      "members/ee.dratera.teadus.folioview.controller.ArticleViewController",
      "members/ee.dratera.teadus.content.AssetView",
      "members/ee.dratera.teadus.auth.AuthenticationFragment",
      "members/ee.dratera.teadus.auth.AuthenticationHandler",
      "members/ee.dratera.teadus.auth.AuthenticationHandlerFactory",
      "members/ee.dratera.teadus.auth.AuthProgressDialogFactory",
      "members/ee.dratera.teadus.content.overlays.BackgroundAudioService",
      "members/ee.dratera.teadus.utils.concurrent.BackgroundExecutor",
      "members/ee.dratera.teadus.image.BitmapFactory",
      "members/ee.dratera.teadus.image.BitmapPool",
      "members/ee.dratera.teadus.utils.BitmapUtils",
      "members/ee.dratera.teadus.content.overlays.ButtonOverlayView",
      "members/ee.dratera.teadus.configuration.SettingsService",
      "members/ee.dratera.teadus.content.ContentFactory",
      "members/ee.dratera.teadus.content.delegates.ContentLifecycleDelegateFactory",
      "members/ee.dratera.teadus.folioview.model.ContentViewModel",
      "members/ee.dratera.teadus.library.CoverGridView",
      "members/ee.dratera.teadus.library.CoverView",
      "members/ee.dratera.teadus.content.overlays.CrossfadeOverlayView",
      "members/ee.dratera.teadus.content.CrossfadeView",
      "members/ee.dratera.teadus.content.overlays.CustomVideoControls",
      "members/ee.dratera.teadus.content.overlays.CustomVideoView",
      "members/ee.dratera.teadus.jsapi.DeviceApi",
      "members/ee.dratera.teadus.jsapi.ConfigurationApi",
      "members/ee.dratera.teadus.utils.DeviceUtils",
      "members/ee.dratera.teadus.jsapi.DialogApi",
      "members/ee.dratera.teadus.entitlement.DirectEntitlementParser",
      "members/ee.dratera.teadus.entitlement.DirectEntitlementService",
      "members/ee.dratera.teadus.distribution.DistributionService",
      "members/ee.dratera.teadus.webview.DpsAbstractWebView",
      "members/ee.dratera.teadus.webview.DpsWebViewClient",
      "members/ee.dratera.teadus.webview.DpsWebViewGestureListener",
      "members/ee.dratera.teadus.webview.DpsWebViewJavascriptInterface",
      "members/ee.dratera.teadus.library.EntitlementBannerView",
      "members/ee.dratera.teadus.entitlement.EntitlementService",
      "members/ee.dratera.teadus.entitlement.EntitlementXmlParser",
      "members/ee.dratera.teadus.utils.ExternalIntentHandler",
      "members/ee.dratera.teadus.utils.FileUtils",
      "members/ee.dratera.teadus.model.Folio",
      "members/ee.dratera.teadus.folioview.FolioActivity",
      "members/ee.dratera.teadus.library.operation.FolioArchive",
      "members/ee.dratera.teadus.utils.FolioDescriptorUtils",
      "members/ee.dratera.teadus.model.FolioFactory",
      "members/ee.dratera.teadus.jsapi.FolioDataApi",
      "members/ee.dratera.teadus.library.operation.FolioDownload",
      "members/ee.dratera.teadus.library.FolioOpenController",
      "members/ee.dratera.teadus.library.operation.FolioParse",
      "members/ee.dratera.teadus.library.preview.FolioPreviewProvider",
      "members/ee.dratera.teadus.library.preview.FolioPreviewProviderDependencyFactory",
      "members/ee.dratera.teadus.library.operation.FolioPurchase",
      "members/ee.dratera.teadus.library.operation.FolioUpdate",
      "members/ee.dratera.teadus.folioview.controller.FolioViewController",
      "members/ee.dratera.teadus.folioview.model.FolioViewModel",
      "members/ee.dratera.teadus.folioview.controller.FolioViewUtils",
      "members/ee.dratera.teadus.foliomodel.parser.FolioXmlReader",
      "members/ee.dratera.teadus.library.operation.GetFolioInfo",
      "members/ee.dratera.teadus.content.overlays.FullscreenCustomVideoControls",
      "members/ee.dratera.teadus.content.overlays.FullscreenVideoActivity",
      "members/ee.dratera.teadus.HtmlLibraryFragment",
      "members/ee.dratera.teadus.library.HtmlLibraryView",
      "members/ee.dratera.teadus.content.HtmlAssetView",
      "members/ee.dratera.teadus.net.HttpUrlConnectionFactory",
      "members/ee.dratera.teadus.utils.HttpUtils",
      "members/ee.dratera.teadus.content.overlays.ImageOverlayView",
      "members/ee.dratera.teadus.content.overlays.ImagePanOverlayView",
      "members/ee.dratera.teadus.content.overlays.ImageSequenceOverlayView",
      "members/ee.dratera.teadus.webview.JavascriptEventToViewerGesture",
      "members/ee.dratera.teadus.jsapi.JsApiMediator",
      "members/ee.dratera.teadus.utils.JsonUtils",
      "members/ee.dratera.teadus.LibraryActivity",
      "members/ee.dratera.teadus.jsapi.LibraryApi",
      "members/ee.dratera.teadus.jsapi.LibraryApiMediator",
      "members/ee.dratera.teadus.library.model.LibraryModel",
      "members/ee.dratera.teadus.library.operation.LibraryUpdate",
      "members/ee.dratera.teadus.library.model.LibraryViewModel",
      "members/ee.dratera.teadus.library.operation.LoadPreview",
      "members/ee.dratera.teadus.logging.LoggingService",
      "members/ee.dratera.teadus.content.MediaPlaybackManager",
      "members/ee.dratera.teadus.utils.MediaUtils",
      "members/ee.dratera.teadus.content.MemoryManager",
      "members/ee.dratera.teadus.persistence.ModelObjectCache",
      "members/ee.dratera.teadus.content.overlays.MultiStateOverlayView",
      "members/ee.dratera.teadus.NativeLibraryFragment",
      "members/ee.dratera.teadus.folioview.controller.NavigationController",
      "members/ee.dratera.teadus.utils.NetworkUtils",
      "members/ee.dratera.teadus.utils.NotificationHelper",
      "members/ee.dratera.teadus.analytics.OmnitureTracker",
      "members/ee.dratera.teadus.library.operation.OperationFactory",
      "members/ee.dratera.teadus.library.operation.OperationManager",
      "members/ee.dratera.teadus.model.OtherFolioPart",
      "members/ee.dratera.teadus.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/ee.dratera.teadus.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/ee.dratera.teadus.content.overlays.binding.OverlayBindingActionService",
      "members/ee.dratera.teadus.analytics.overlays.OverlayStartTracker",
      "members/ee.dratera.teadus.analytics.overlays.OverlayTracker",
      "members/ee.dratera.teadus.library.operation.PartDownload",
      "members/ee.dratera.teadus.pdf.PdfManager",
      "members/ee.dratera.teadus.persistence.PersistenceManager",
      "members/ee.dratera.teadus.library.operation.PersistenceUtils",
      "members/ee.dratera.teadus.library.PreviewCachingStrategyFactory",
      "members/ee.dratera.teadus.utils.PreferencesService",
      "members/ee.dratera.teadus.purchasing.PurchasingServiceFactory",
      "members/ee.dratera.teadus.jsapi.ReadingApi",
      "members/ee.dratera.teadus.jsapi.ReadingApiMediator",
      "members/ee.dratera.teadus.library.operation.RegisterReceipt",
      "members/ee.dratera.teadus.content.RendererFactory",
      "members/ee.dratera.teadus.utils.RenditionUtils",
      "members/ee.dratera.teadus.content.overlays.ScrollableFrameOverlayView",
      "members/ee.dratera.teadus.utils.factories.ScrollerFactory",
      "members/ee.dratera.teadus.folioview.view.ScrollView2D",
      "members/ee.dratera.teadus.placeholder.SdcardBrowserActivity",
      "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
      "members/ee.dratera.teadus.model.Section",
      "members/ee.dratera.teadus.library.operation.SectionDownload",
      "members/ee.dratera.teadus.library.operation.SectionUpdate",
      "members/ee.dratera.teadus.library.settings.SettingsActivity",
      "members/ee.dratera.teadus.jsapi.SettingsApi",
      "members/ee.dratera.teadus.library.settings.SettingsFragment",
      "members/ee.dratera.teadus.utils.SharedPreferencesFactory",
      "members/ee.dratera.teadus.signal.SignalFactory",
      "members/ee.dratera.teadus.library.operation.SignIn",
      "members/ee.dratera.teadus.library.operation.SignOut",
      "members/ee.dratera.teadus.utils.StorageLocation",
      "members/ee.dratera.teadus.utils.StorageLocationFactory",
      "members/ee.dratera.teadus.library.settings.StorageSelectorFragment",
      "members/com.nostra13.universalimageloader.utils.StorageUtils",
      "members/ee.dratera.teadus.webview.InAppBrowserFragment",
      "members/ee.dratera.teadus.content.overlays.SlideshowAnimator",
      "members/ee.dratera.teadus.library.operation.StackDownloadManager",
      "members/ee.dratera.teadus.utils.factories.StreamFactory",
      "members/ee.dratera.teadus.model.Subscription",
      "members/ee.dratera.teadus.library.operation.Subscribe",
      "members/ee.dratera.teadus.jsapi.TransactionApi",
      "members/ee.dratera.teadus.utils.concurrent.ThreadUtils",
      "members/ee.dratera.teadus.folioview.toc.TocListAdapter",
      "members/ee.dratera.teadus.folioview.toc.TocListView",
      "members/ee.dratera.teadus.folioview.toc.TocListItemView",
      "members/ee.dratera.teadus.analytics.TrackerService",
      "members/ee.dratera.teadus.analytics.TrackerServiceUtils",
      "members/android.support.v4.util.TimeUtils",
      "members/ee.dratera.teadus.persistence.UpgradeHelper",
      "members/ee.dratera.teadus.analytics.overlays.VideoOverlayTracker",
      "members/ee.dratera.teadus.content.overlays.VideoOverlayView",
      "members/ee.dratera.teadus.folioview.model.VideoOverlayViewModel",
      "members/ee.dratera.teadus.folioview.controller.ViewControllerFactory",
      "members/com.adobe.dps.sdk.ViewerSdkService",
      "members/ee.dratera.teadus.utils.factories.ViewFactory",
      "members/ee.dratera.teadus.library.operation.ViewFolio",
      "members/ee.dratera.teadus.content.overlays.web.WebOverlayView",
      "members/ee.dratera.teadus.WebViewActivity",
      "members/ee.dratera.teadus.web.WebViewUtils",
  };

  private static final java.lang.Class<?>[] STATIC_INJECTIONS = {
      ee.dratera.teadus.image.BitmapFactory.class,
      ee.dratera.teadus.folioview.controller.FolioViewUtils.class,
      ee.dratera.teadus.library.operation.BaseFolioDownload.class,
      ee.dratera.teadus.library.operation.BaseSectionDownload.class,
      ee.dratera.teadus.library.operation.FolioArchive.class,
      ee.dratera.teadus.model.Article.class,
      ee.dratera.teadus.model.Folio.class,
      ee.dratera.teadus.pdf.MuPdfLibrary.class,
      ee.dratera.teadus.model.OtherFolioPart.class,
      ee.dratera.teadus.model.Section.class,
      ee.dratera.teadus.signal.collection.SignalingHashMap.class,
      ee.dratera.teadus.signal.collection.SignalingArrayList.class,
      ee.dratera.teadus.model.Subscription.class,
      com.adobe.reader.ARApp.class,
  };

  /**
   * No module includes, or module overrides.
   */
  private static final java.lang.Class<?>[] INCLUDES = {
  };

  /**
   * Passes the fixed arrays to ModuleAdapter together with three flags. overrides is false, so
   * these bindings do not replace bindings from other modules. complete is true, so the
   * dependencies of these bindings are expected to resolve inside the graph. library is true,
   * which matches library = true on the module annotation and the setLibrary(true) call in every
   * nested adapter, so bindings that no injection target uses are tolerated.
   */
  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, true /* library */);
  }

  /**
   * Builds the module through its no-argument constructor; unlike the one-argument constructor,
   * this path assigns no application to the new instance.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Fills the map the runtime resolves keys against, keyed by fully qualified type name with no
   * qualifier annotation. Each adapter receives the inherited module field, so all twelve bindings
   * call provider methods on one shared module instance. Map.put replaces an earlier value, so a
   * key entered twice would keep only the later adapter.
   */
  @Override public void getBindings(java.util.Map<java.lang.String, dagger.internal.Binding<?>> bindings) {
    // The first three keys, Application, MainApplication and Context, all lead to provider methods
    // that return the same application object held by the module.
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("ee.dratera.teadus.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // ApplicationOpenHelper is provided by this binding and is also listed in INJECTS, because the
    // provider method obtains the helper and then has the graph fill its members.
    bindings.put("ee.dratera.teadus.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    bindings.put("ee.dratera.teadus.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("ee.dratera.teadus.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    bindings.put("ee.dratera.teadus.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Used to construct instances of: {@code android.app.Application}
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<android.app.Application>
      implements javax.inject.Provider<android.app.Application> {
    /**
     * Module whose provideApplication() get() calls; it is the same instance that is handed to
     * every other adapter in getBindings.
     */
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Registers under android.app.Application with no members key and singleton false, so the
      // runtime calls get() on every request instead of caching. The last argument names the
      // provider method, which identifies this binding when the runtime reports problems.
      super("android.app.Application", null, false, "ee.dratera.teadus.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public android.app.Application get() {
      // Needs no other binding, so this adapter overrides neither attach nor getDependencies and
      // only forwards to the module.
      return module.provideApplication();
    }
  }

  /**
   * Used to construct instances of: {@code ee.dratera.teadus.MainApplication}
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<ee.dratera.teadus.MainApplication>
      implements javax.inject.Provider<ee.dratera.teadus.MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Unscoped like the Application binding. It exposes the same object under the concrete
      // MainApplication type, so injection sites can use that type's own methods without a cast.
      super("ee.dratera.teadus.MainApplication", null, false, "ee.dratera.teadus.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ee.dratera.teadus.MainApplication get() {
      // Delegates to provideMainApplication(), which returns the module's application field.
      return module.provideMainApplication();
    }
  }

  /**
   * Used to construct instances of: {@code android.content.Context}
   */
  public static final class ProvideContextProvidesAdapter extends Binding<android.content.Context>
      implements javax.inject.Provider<android.content.Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Unscoped; a class asking for a plain Context receives whatever provideContext() returns at
      // that moment, which is the module's application object.
      super("android.content.Context", null, false, "ee.dratera.teadus.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public android.content.Context get() {
      return module.provideContext();
    }
  }

  /**
   * Used to construct instances of: {@code dagger.ObjectGraph}
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<dagger.ObjectGraph>
      implements javax.inject.Provider<dagger.ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Singleton flag false, so every request for dagger.ObjectGraph calls provideGraph() again
      // rather than reusing a cached graph.
      super("dagger.ObjectGraph", null, false, "ee.dratera.teadus.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public dagger.ObjectGraph get() {
      // Returns the graph the application holds at call time. A class injecting it can fetch
      // further objects on demand.
      return module.provideGraph();
    }
  }

  /**
   * Used to construct instances of: {@code android.content.res.Resources}
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<android.content.res.Resources>
      implements javax.inject.Provider<android.content.res.Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Unscoped; each injection of Resources asks the module, which in turn asks the application
      // for them anew.
      super("android.content.res.Resources", null, false, "ee.dratera.teadus.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public android.content.res.Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton ee.dratera.teadus.persistence.ApplicationOpenHelper}
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ee.dratera.teadus.persistence.ApplicationOpenHelper>
      implements javax.inject.Provider<ee.dratera.teadus.persistence.ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Binding for the Context argument of the provider method. It is null until attach runs, so
     * get() depends on linking having happened first.
     */
    private dagger.internal.Binding<android.content.Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // The third argument true marks this a singleton. The runtime calls get() once and reuses
      // the result, so the helper is fetched from ORMLite and member-injected only once per graph.
      super("ee.dratera.teadus.persistence.ApplicationOpenHelper", null, true, "ee.dratera.teadus.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(dagger.internal.Linker linker) {
      // Looks up the Context binding while linking. ApplicationModule.class is passed as the
      // requester, so a missing Context binding is reported against this module. The unchecked
      // cast holds because the requested key is android.content.Context.
      appContext = (dagger.internal.Binding<android.content.Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override public void getDependencies(java.util.Set<dagger.internal.Binding<?>> get, java.util.Set<dagger.internal.Binding<?>> injectMembers) {
      // Reports Context as a provision dependency so the linker can check and link it before this
      // binding. Nothing is added to injectMembers, because this adapter fills no fields of its
      // own.
      get.add(appContext);
    }

    @Override public ee.dratera.teadus.persistence.ApplicationOpenHelper get() {
      // Reads the linked Context, which resolves through the Context binding to the application,
      // and hands it to the module's provider method.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton ee.dratera.teadus.library.operation.DownloadManager}
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<ee.dratera.teadus.library.operation.DownloadManager>
      implements javax.inject.Provider<ee.dratera.teadus.library.operation.DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton, so every class that depends on the DownloadManager interface shares the one
      // object the module creates on the first request.
      super("ee.dratera.teadus.library.operation.DownloadManager", null, true, "ee.dratera.teadus.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ee.dratera.teadus.library.operation.DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton ee.dratera.teadus.content.overlays.AnimatorSetFactory}
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<ee.dratera.teadus.content.overlays.AnimatorSetFactory>
      implements javax.inject.Provider<ee.dratera.teadus.content.overlays.AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton; the module's provideAnimatorSetFactory() runs once, and later requests get the
      // cached factory.
      super("ee.dratera.teadus.content.overlays.AnimatorSetFactory", null, true, "ee.dratera.teadus.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ee.dratera.teadus.content.overlays.AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton android.net.ConnectivityManager}
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<android.net.ConnectivityManager>
      implements javax.inject.Provider<android.net.ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton, so the system service lookup in the module runs on the first request only and
      // the same ConnectivityManager is handed to every injection site.
      super("android.net.ConnectivityManager", null, true, "ee.dratera.teadus.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public android.net.ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton ee.dratera.teadus.auth.AuthenticationProvider}
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<ee.dratera.teadus.auth.AuthenticationProvider>
      implements javax.inject.Provider<ee.dratera.teadus.auth.AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Binding for the SettingsService argument, set in attach. Like the Context binding above, it
     * must be linked before get() is called.
     */
    private dagger.internal.Binding<ee.dratera.teadus.configuration.SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton, so the module's choice between the two authentication implementations is made
      // on the first request and then kept for the graph's lifetime.
      super("ee.dratera.teadus.auth.AuthenticationProvider", null, true, "ee.dratera.teadus.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(dagger.internal.Linker linker) {
      // Requests the SettingsService binding with this module named as the requester. The cast
      // matches the requested key.
      settingsService = (dagger.internal.Binding<ee.dratera.teadus.configuration.SettingsService>) linker.requestBinding("ee.dratera.teadus.configuration.SettingsService", ApplicationModule.class);
    }

    @Override public void getDependencies(java.util.Set<dagger.internal.Binding<?>> get, java.util.Set<dagger.internal.Binding<?>> injectMembers) {
      // Declares SettingsService as the only provision dependency, so the linker resolves it
      // before this provider is used.
      get.add(settingsService);
    }

    @Override public ee.dratera.teadus.auth.AuthenticationProvider get() {
      // Passes the linked SettingsService into the module, which uses it to pick which graph
      // object becomes the AuthenticationProvider.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton com.nostra13.universalimageloader.core.ImageLoader}
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<com.nostra13.universalimageloader.core.ImageLoader>
      implements javax.inject.Provider<com.nostra13.universalimageloader.core.ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton, which also means the module's call that initializes the global image loader
      // runs only once per graph.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "ee.dratera.teadus.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public com.nostra13.universalimageloader.core.ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Used to construct instances of: {@code @Singleton java.util.concurrent.ScheduledExecutorService}
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<java.util.concurrent.ScheduledExecutorService>
      implements javax.inject.Provider<java.util.concurrent.ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton, so all injection sites share one scheduled pool rather than each request
      // creating a new pool of threads.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "ee.dratera.teadus.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override public java.util.concurrent.ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }
}
