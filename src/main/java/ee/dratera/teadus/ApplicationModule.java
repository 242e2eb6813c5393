/*
 * Supplies the application-wide objects for a Dagger 1 graph built around one MainApplication. The
 * @Module annotation declares which classes the graph may member-inject and which need static
 * injection. It also marks the module as a library, so unused bindings are allowed. The providers
 * hand out the application under three types, plus its graph and resources, and create single
 * shared instances of the database helper, download manager, animator factory, connectivity
 * service, authentication provider, image loader and scheduled executor. The open-helper and
 * authentication providers read the application's graph back, so that graph has to exist before
 * they are first requested.
 */
package ee.dratera.teadus;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import ee.dratera.teadus.analytics.AnalyticsAppStartCloseMonitor;
import ee.dratera.teadus.analytics.AnalyticsFolioController;
import ee.dratera.teadus.analytics.AnalyticsOverlayTrackingMonitor;
import ee.dratera.teadus.analytics.OmnitureTracker;
import ee.dratera.teadus.analytics.TrackerService;
import ee.dratera.teadus.analytics.TrackerServiceUtils;
import ee.dratera.teadus.analytics.overlays.OverlayStartTracker;
import ee.dratera.teadus.analytics.overlays.OverlayTracker;
import ee.dratera.teadus.analytics.overlays.VideoOverlayTracker;
import ee.dratera.teadus.auth.AuthProgressDialogFactory;
import ee.dratera.teadus.auth.AuthenticationFragment;
import ee.dratera.teadus.auth.AuthenticationHandler;
import ee.dratera.teadus.auth.AuthenticationHandlerFactory;
import ee.dratera.teadus.auth.AuthenticationProvider;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.content.AssetView;
import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.content.CrossfadeView;
import ee.dratera.teadus.content.HtmlAssetView;
import ee.dratera.teadus.content.MediaPlaybackManager;
import ee.dratera.teadus.content.MemoryManager;
import ee.dratera.teadus.content.RendererFactory;
import ee.dratera.teadus.content.delegates.ContentLifecycleDelegateFactory;
import ee.dratera.teadus.content.overlays.AnimatorSetFactory;
import ee.dratera.teadus.content.overlays.BackgroundAudioService;
import ee.dratera.teadus.content.overlays.ButtonOverlayView;
import ee.dratera.teadus.content.overlays.CrossfadeOverlayView;
import ee.dratera.teadus.content.overlays.CustomVideoControls;
import ee.dratera.teadus.content.overlays.CustomVideoView;
import ee.dratera.teadus.content.overlays.FullscreenCustomVideoControls;
import ee.dratera.teadus.content.overlays.FullscreenVideoActivity;
import ee.dratera.teadus.content.overlays.ImageOverlayView;
import ee.dratera.teadus.content.overlays.ImagePanOverlayView;
import ee.dratera.teadus.content.overlays.ImageSequenceOverlayView;
import ee.dratera.teadus.content.overlays.MultiStateOverlayView;
import ee.dratera.teadus.content.overlays.ScrollableFrameOverlayView;
import ee.dratera.teadus.content.overlays.SlideshowAnimator;
import ee.dratera.teadus.content.overlays.VideoOverlayView;
import ee.dratera.teadus.content.overlays.binding.OverlayActionTasks;
import ee.dratera.teadus.content.overlays.binding.OverlayBindingActionService;
import ee.dratera.teadus.content.overlays.web.WebOverlayView;
import ee.dratera.teadus.distribution.DistributionService;
import ee.dratera.teadus.entitlement.DirectEntitlementParser;
import ee.dratera.teadus.entitlement.DirectEntitlementService;
import ee.dratera.teadus.entitlement.EntitlementService;
import ee.dratera.teadus.entitlement.EntitlementXmlParser;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.FolioActivity;
import ee.dratera.teadus.folioview.controller.ArticleContentViewController;
import ee.dratera.teadus.folioview.controller.ArticleViewController;
import ee.dratera.teadus.folioview.controller.FolioViewController;
import ee.dratera.teadus.folioview.controller.FolioViewUtils;
import ee.dratera.teadus.folioview.controller.NavigationController;
import ee.dratera.teadus.folioview.controller.ViewControllerFactory;
import ee.dratera.teadus.folioview.model.ContentViewModel;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.folioview.model.VideoOverlayViewModel;
import ee.dratera.teadus.folioview.toc.TocListAdapter;
import ee.dratera.teadus.folioview.toc.TocListItemView;
import ee.dratera.teadus.folioview.toc.TocListView;
import ee.dratera.teadus.folioview.view.ArticleInfoView;
import ee.dratera.teadus.folioview.view.ScrollView2D;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.image.BitmapPool;
import ee.dratera.teadus.jsapi.AnalyticsApi;
import ee.dratera.teadus.jsapi.ConfigurationApi;
import ee.dratera.teadus.jsapi.DeviceApi;
import ee.dratera.teadus.jsapi.DialogApi;
import ee.dratera.teadus.jsapi.FolioDataApi;
import ee.dratera.teadus.jsapi.JsApiMediator;
import ee.dratera.teadus.jsapi.LibraryApi;
import ee.dratera.teadus.jsapi.LibraryApiMediator;
import ee.dratera.teadus.jsapi.ReadingApi;
import ee.dratera.teadus.jsapi.ReadingApiMediator;
import ee.dratera.teadus.jsapi.SettingsApi;
import ee.dratera.teadus.jsapi.TransactionApi;
import ee.dratera.teadus.library.CoverGridView;
import ee.dratera.teadus.library.CoverView;
import ee.dratera.teadus.library.EntitlementBannerView;
import ee.dratera.teadus.library.FolioOpenController;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.library.PreviewCachingStrategyFactory;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.library.model.LibraryViewModel;
import ee.dratera.teadus.library.operation.ArticleParse;
import ee.dratera.teadus.library.operation.BaseFolioDownload;
import ee.dratera.teadus.library.operation.BaseSectionDownload;
import ee.dratera.teadus.library.operation.DownloadManager;
import ee.dratera.teadus.library.operation.FolioArchive;
import ee.dratera.teadus.library.operation.FolioDownload;
import ee.dratera.teadus.library.operation.FolioParse;
import ee.dratera.teadus.library.operation.FolioPurchase;
import ee.dratera.teadus.library.operation.FolioUpdate;
import ee.dratera.teadus.library.operation.GetFolioInfo;
import ee.dratera.teadus.library.operation.LibraryUpdate;
import ee.dratera.teadus.library.operation.LoadPreview;
import ee.dratera.teadus.library.operation.OperationFactory;
import ee.dratera.teadus.library.operation.OperationManager;
import ee.dratera.teadus.library.operation.PartDownload;
import ee.dratera.teadus.library.operation.PersistenceUtils;
import ee.dratera.teadus.library.operation.RegisterReceipt;
import ee.dratera.teadus.library.operation.SectionDownload;
import ee.dratera.teadus.library.operation.SectionUpdate;
import ee.dratera.teadus.library.operation.SignIn;
import ee.dratera.teadus.library.operation.SignOut;
import ee.dratera.teadus.library.operation.StackDownloadManager;
import ee.dratera.teadus.library.operation.Subscribe;
import ee.dratera.teadus.library.operation.ViewFolio;
import ee.dratera.teadus.library.preview.FolioPreviewProvider;
import ee.dratera.teadus.library.preview.FolioPreviewProviderDependencyFactory;
import ee.dratera.teadus.library.settings.SettingsActivity;
import ee.dratera.teadus.library.settings.SettingsFragment;
import ee.dratera.teadus.library.settings.StorageSelectorFragment;
import ee.dratera.teadus.logging.LoggingService;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.model.FolioFactory;
import ee.dratera.teadus.model.OtherFolioPart;
import ee.dratera.teadus.model.Section;
import ee.dratera.teadus.model.Subscription;
import ee.dratera.teadus.net.HttpUrlConnectionFactory;
import ee.dratera.teadus.pdf.MuPdfLibrary;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.persistence.ApplicationOpenHelper;
import ee.dratera.teadus.persistence.ModelObjectCache;
import ee.dratera.teadus.persistence.PersistenceManager;
import ee.dratera.teadus.persistence.UpgradeHelper;
import ee.dratera.teadus.placeholder.SdcardBrowserActivity;
import ee.dratera.teadus.purchasing.PurchasingServiceFactory;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.signal.collection.SignalingArrayList;
import ee.dratera.teadus.signal.collection.SignalingHashMap;
import ee.dratera.teadus.utils.ActivityLifecycleService;
import ee.dratera.teadus.utils.AlertUtils;
import ee.dratera.teadus.utils.BitmapUtils;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.ExternalIntentHandler;
import ee.dratera.teadus.utils.FileUtils;
import ee.dratera.teadus.utils.FolioDescriptorUtils;
import ee.dratera.teadus.utils.HttpUtils;
import ee.dratera.teadus.utils.JsonUtils;
import ee.dratera.teadus.utils.MediaUtils;
import ee.dratera.teadus.utils.NetworkUtils;
import ee.dratera.teadus.utils.NotificationHelper;
import ee.dratera.teadus.utils.PreferencesService;
import ee.dratera.teadus.utils.RenditionUtils;
import ee.dratera.teadus.utils.SharedPreferencesFactory;
import ee.dratera.teadus.utils.StorageLocation;
import ee.dratera.teadus.utils.StorageLocationFactory;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;
import ee.dratera.teadus.utils.factories.ScrollerFactory;
import ee.dratera.teadus.utils.factories.StreamFactory;
import ee.dratera.teadus.utils.factories.ViewFactory;
import ee.dratera.teadus.web.WebViewUtils;
import ee.dratera.teadus.webview.DpsAbstractWebView;
import ee.dratera.teadus.webview.DpsWebViewClient;
import ee.dratera.teadus.webview.DpsWebViewGestureListener;
import ee.dratera.teadus.webview.DpsWebViewJavascriptInterface;
import ee.dratera.teadus.webview.InAppBrowserFragment;
import ee.dratera.teadus.webview.JavascriptEventToViewerGesture;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@Module(
		library = true,
		injects = {
				ActivityLifecycleService.class,
				AlertUtils.class,
				AnalyticsAppStartCloseMonitor.class,
				AnalyticsApi.class,
				AnalyticsFolioController.class,
				AnalyticsOverlayTrackingMonitor.class,
				ApplicationOpenHelper.class,
				Article.class,
				ArticleContentViewController.class,
				ArticleInfoView.class,
				ArticleParse.class,
				ArticleViewController.class,
				AssetView.class,
				AuthenticationFragment.class,
				AuthenticationHandler.class,
				AuthenticationHandlerFactory.class,
				AuthProgressDialogFactory.class,
				BackgroundAudioService.class,
				BackgroundExecutor.class,
				BitmapFactory.class,
				BitmapPool.class,
				BitmapUtils.class,
				ButtonOverlayView.class,
				SettingsService.class,
				ContentFactory.class,
				ContentLifecycleDelegateFactory.class,
				ContentViewModel.class,
				CoverGridView.class,
				CoverView.class,
				CrossfadeOverlayView.class,
				CrossfadeView.class,
				CustomVideoControls.class,
				CustomVideoView.class,
				DeviceApi.class,
				ConfigurationApi.class,
				DeviceUtils.class,
				DialogApi.class,
				DirectEntitlementParser.class,
				DirectEntitlementService.class,
				DistributionService.class,
				DpsAbstractWebView.class,
				DpsWebViewClient.class,
				DpsWebViewGestureListener.class,
				DpsWebViewJavascriptInterface.class,
				EntitlementBannerView.class,
				EntitlementService.class,
				EntitlementXmlParser.class,
				ExternalIntentHandler.class,
				FileUtils.class,
				Folio.class,
				FolioActivity.class,
				FolioArchive.class,
				FolioDescriptorUtils.class,
				FolioFactory.class,
				FolioDataApi.class,
				FolioDownload.class,
				FolioOpenController.class,
				FolioParse.class,
				FolioPreviewProvider.class,
				FolioPreviewProviderDependencyFactory.class,
				FolioPurchase.class,
				FolioUpdate.class,
				FolioViewController.class,
				FolioViewModel.class,
				FolioViewUtils.class,
				FolioXmlReader.class,
				GetFolioInfo.class,
				FullscreenCustomVideoControls.class,
				FullscreenVideoActivity.class,
				HtmlLibraryFragment.class,
				HtmlLibraryView.class,
				HtmlAssetView.class,
				HttpUrlConnectionFactory.class,
				HttpUtils.class,
				ImageOverlayView.class,
				ImagePanOverlayView.class,
				ImageSequenceOverlayView.class,
				JavascriptEventToViewerGesture.class,
				JsApiMediator.class,
				JsonUtils.class,
				LibraryActivity.class,
				LibraryApi.class,
				LibraryApiMediator.class,
				LibraryModel.class,
				LibraryUpdate.class,
				LibraryViewModel.class,
				LoadPreview.class,
				LoggingService.class,
				MediaPlaybackManager.class,
				MediaUtils.class,
				MemoryManager.class,
				ModelObjectCache.class,
				MultiStateOverlayView.class,
				NativeLibraryFragment.class,
				NavigationController.class,
				NetworkUtils.class,
				NotificationHelper.class,
				OmnitureTracker.class,
				OperationFactory.class,
				OperationManager.class,
				OtherFolioPart.class,
				OverlayActionTasks.OpenLinkActionTask.class,
				OverlayActionTasks.ParallelActionTask.class,
				OverlayBindingActionService.class,
				OverlayStartTracker.class,
				OverlayTracker.class,
				PartDownload.class,
				PdfManager.class,
				PersistenceManager.class,
				PersistenceUtils.class,
				PreviewCachingStrategyFactory.class,
				PreferencesService.class,
				PurchasingServiceFactory.class,
				ReadingApi.class,
				ReadingApiMediator.class,
				RegisterReceipt.class,
				RendererFactory.class,
				RenditionUtils.class,
				ScrollableFrameOverlayView.class,
				ScrollerFactory.class,
				ScrollView2D.class,
				SdcardBrowserActivity.class,
				ViewerSdkService.SdkBinder.class,
				Section.class,
				SectionDownload.class,
				SectionUpdate.class,
				SettingsActivity.class,
				SettingsApi.class,
				SettingsFragment.class,
				SharedPreferencesFactory.class,
				SignalFactory.class,
				SignIn.class,
				SignOut.class,
				StorageLocation.class,
				StorageLocationFactory.class,
				StorageSelectorFragment.class,
				StorageUtils.class,
				InAppBrowserFragment.class,
				SlideshowAnimator.class,
				StackDownloadManager.class,
				StreamFactory.class,
				Subscription.class,
				Subscribe.class,
				TransactionApi.class,
				ThreadUtils.class,
				TocListAdapter.class,
				TocListView.class,
				TocListItemView.class,
				TrackerService.class,
				TrackerServiceUtils.class,
				UpgradeHelper.class,
				VideoOverlayTracker.class,
				VideoOverlayView.class,
				VideoOverlayViewModel.class,
				ViewControllerFactory.class,
				ViewerSdkService.class,
				ViewFactory.class,
				ViewFolio.class,
				WebOverlayView.class,
				WebViewActivity.class,
				WebViewUtils.class
		},
		staticInjections = {
				BitmapFactory.class,
				FolioViewUtils.class,
				BaseFolioDownload.class,
				BaseSectionDownload.class,
				FolioArchive.class,
				Article.class,
				Folio.class,
				MuPdfLibrary.class,
				OtherFolioPart.class,
				Section.class,
				SignalingHashMap.class,
				SignalingArrayList.class,
				Subscription.class,
				ARApp.class
		})
public class ApplicationModule {
    // Application this module serves. It is assigned only by the one-argument constructor and is
    // read by the providers for the application, main application, context, graph, resources, open
    // helper, download manager and authentication provider.
    private MainApplication _app;

    // The constructor that makes the _app-based providers usable; only a module built here returns
    // the application from them.
    public ApplicationModule(MainApplication app) {
        _app = app;
    }

    // Leaves _app null; the module adapter's newModule creates instances this way.
    public ApplicationModule() {}

    // provideApplication, provideMainApplication and provideContext all return this same field, so
    // an injected Application, MainApplication or Context is one object.
    @Provides Application provideApplication() {
        return _app;
    }
    
    @Provides MainApplication provideMainApplication() {
    	return _app;
    }

    @Provides Context provideContext() {
        return _app;
    }

    // Unscoped, so each request reads the graph the application holds at that moment. The
    // open-helper and authentication providers below call _app.getApplicationGraph() directly
    // instead of going through this binding.
    @Provides ObjectGraph provideGraph() {
        return _app.getApplicationGraph();
    }
    
    // Unscoped; each request asks the application for its current Resources.
    @Provides Resources provideResources() {
    	return _app.getResources();
    }
    
    // Singleton database helper that is obtained through ORMLite rather than built by Dagger. The
    // Context argument comes from the Context binding, which is the application.
    @Provides @Singleton ApplicationOpenHelper providesApplicationOpenHelper(Context context) {
    	// Sets the helper class before getHelper, so the manager knows which class to instantiate
    	// when it has no helper yet.
    	OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
    	// OpenHelperManager keeps one shared helper and counts the callers holding it. Because
    	// this provider is a singleton, the graph takes that reference once, and nothing here
    	// releases it.
    	ApplicationOpenHelper applicationOpenHelper = OpenHelperManager.getHelper(context, ApplicationOpenHelper.class);
    	
    	ObjectGraph graph = _app.getApplicationGraph();
    	
    	// ORMLite constructed the helper itself, so its @Inject fields stay empty until this call
    	// fills them. The call is allowed because ApplicationOpenHelper is listed in injects.
    	graph.inject(applicationOpenHelper);
    	
		return applicationOpenHelper;
    }
    
    // Binds the DownloadManager interface to one StackDownloadManager built with the application,
    // so callers depending on the interface get the concrete object without naming it.
    @Provides @Singleton DownloadManager provideDownloadManager() {
    	return new StackDownloadManager(_app);
    }
    
    // Plain construction under @Singleton, so every injection site shares this one
    // AnimatorSetFactory.
    @Provides @Singleton AnimatorSetFactory provideAnimatorSetFactory() {
    	return new AnimatorSetFactory();
    }
    
    @Provides @Singleton ConnectivityManager provideConnectivityManager() {
    	// Uses MainApplication's static application context rather than _app. The singleton scope
    	// caches the service after the first lookup. The cast holds because CONNECTIVITY_SERVICE
    	// yields a ConnectivityManager.
    	return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    @Provides @Singleton AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
    	// Picks the authentication backend once. When this SettingsService check returns true, the
    	// graph's DistributionService is returned; otherwise its EntitlementService is. Because of
    	// @Singleton the result is fixed for the graph's lifetime, so a later change in the
    	// setting does not switch the provider.
    	if (settingsService.isAdobeContentViewer()) {
    		return _app.getApplicationGraph().get(DistributionService.class);
    	}
    	
    	return _app.getApplicationGraph().get(EntitlementService.class);
    }
    
    @Provides @Singleton ImageLoader provideImageLoader() {
    	// Uses the static application context rather than _app, the same way the connectivity
    	// provider does.
    	Context context = MainApplication.getAppContext();
    	
    	// Default options for any load that brings none of its own: images are written to the disc
    	// cache but not kept in the memory cache.
    	DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
    		.cacheOnDisc(true)
    		.cacheInMemory(false)
			.build();
			
    	// Threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, so image work runs below normal
    	// priority. The disc cache has no size limit and lives in the app's individual cache
    	// directory from StorageUtils. Queued tasks are processed last in, first out, so the most
    	// recently requested image is loaded first.
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.defaultDisplayImageOptions(defaultOptions)
			.discCache(new UnlimitedDiscCache(
					StorageUtils.getIndividualCacheDirectory(context), 
					new Md5FileNameGenerator() {
						// Cache file names ignore the query string of the image URI
						@Override
						public String generate(String imageUri) {
							// Worked example: for img/cover.png?t=5, indexOf returns 13. The name
							// is therefore hashed from img/cover.png, the same file that
							// img/cover.png?t=9 maps to. With no "?" present, indexOf returns -1
							// and the whole URI is hashed.
							int queryStart = imageUri.indexOf("?");
							return super.generate(queryStart < 0 ? imageUri : imageUri.substring(0, queryStart));
						};
					}))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();

    	// Initializes the process-wide loader inside the provider, so any class that injects
    	// ImageLoader receives one already configured. The singleton scope keeps this to one call
    	// per graph.
    	ImageLoader.getInstance().init(config);
    	
    	// Returns the same global instance that was just initialized, not a separate loader.
    	return ImageLoader.getInstance();
    }
    
    @Provides @Singleton ScheduledExecutorService provideScheduledExecutor() {
		// Six core threads shared by every class that injects ScheduledExecutorService, created by
		// the named thread factory from ThreadUtils. Because the pool is a singleton, scheduled
		// tasks from different callers queue on the same threads.
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
    
}
