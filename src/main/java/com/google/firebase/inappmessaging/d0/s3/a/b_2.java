/*
 * Assembles the in-app messaging object graph from five builder inputs: two module objects of
 * types h and z, a d_2 component, an i2 value and a TransportFactory. The Builder collects these
 * inputs and null-checks them, and build() passes them to the constructor. initialize then wires a
 * chain of f.a.a_2 objects, and most of the leaves are small nested classes that query d_2 on each
 * get(). providesFirebaseInAppMessaging resolves the top of that chain, while
 * displayCallbacksFactory builds a q2 directly from d_2 values, the shared impressionHandler and a
 * freshly built o2.
 */
package com.google.firebase.inappmessaging.d0.s3.a;

import android.app.Application;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.d0.a3;
import com.google.firebase.inappmessaging.d0.d3;
import com.google.firebase.inappmessaging.d0.e3;
import com.google.firebase.inappmessaging.d0.g3;
import com.google.firebase.inappmessaging.d0.i2;
import com.google.firebase.inappmessaging.d0.j2;
import com.google.firebase.inappmessaging.d0.k2;
import com.google.firebase.inappmessaging.d0.m2;
import com.google.firebase.inappmessaging.d0.m3;
import com.google.firebase.inappmessaging.d0.o2;
import com.google.firebase.inappmessaging.d0.o3;
import com.google.firebase.inappmessaging.d0.p2;
import com.google.firebase.inappmessaging.d0.q2;
import com.google.firebase.inappmessaging.d0.q3;
import com.google.firebase.inappmessaging.d0.r2;
import com.google.firebase.inappmessaging.d0.r3;
import com.google.firebase.inappmessaging.d0.s3.b.a0;
import com.google.firebase.inappmessaging.d0.s3.b.b0;
import com.google.firebase.inappmessaging.d0.s3.b.h;
import com.google.firebase.inappmessaging.d0.s3.b.i;
import com.google.firebase.inappmessaging.d0.s3.b.j;
import com.google.firebase.inappmessaging.d0.s3.b.k;
import com.google.firebase.inappmessaging.d0.s3.b.l;
import com.google.firebase.inappmessaging.d0.s3.b.m;
import com.google.firebase.inappmessaging.d0.s3.b.n;
import com.google.firebase.inappmessaging.d0.s3.b.s0;
import com.google.firebase.inappmessaging.d0.s3.b.z;
import com.google.firebase.inappmessaging.d0.v2;
import com.google.firebase.inappmessaging.d0.w2;
import com.google.firebase.inappmessaging.d0.x2;
import com.google.firebase.inappmessaging.d0.z2;
import com.google.firebase.inappmessaging.dagger.internal.InstanceFactory;
import com.google.firebase.inappmessaging.dagger.internal.Preconditions;
import com.google.firebase.inappmessaging.t;

import io.grpc.m0;

/**
 * Implements a_2, and instances can be made only through builder() because the constructor is
 * private.
 */
public final class b_2 implements a_2 {
    private f.a.a_2<p2> developerListenerManager;
  /**
   * Shared by two paths: it is passed into displayCallbacksFactoryProvider, and
   * displayCallbacksFactory also calls its get() directly.
   */
  private f.a.a_2<d3> impressionHandler;
  /**
   * Consumed only as an argument to the t.create call behind inAppMessagingProvider;
   * displayCallbacksFactory does not read this field and builds its q2 separately.
   */
  private f.a.a_2<q2> displayCallbacksFactoryProvider;
  private f.a.a_2<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsConnector;
  /**
   * Top of the graph, and the value returned by providesFirebaseInAppMessaging.
   */
  private f.a.a_2<FirebaseInAppMessaging> inAppMessagingProvider;
    private f.a.a_2<io.reactivex.q0.a_2<String>> appForegroundEventFlowable;
  private f.a.a_2<io.reactivex.q0.a_2<String>> programmaticContextualTriggerFlowable;
  private f.a.a_2<m2> campaignCacheClient;
  private f.a.a_2<com.google.firebase.inappmessaging.d0.t3.a_2> clock;
    private f.a.a_2<m0> managedChannel;
  private f.a.a_2<io.grpc.e_2> grpcChannel;
  private f.a.a_2<com.google.internal.firebase.inappmessaging.v1.e.g_2.d_2> grpcMessagingStub;
    private f.a.a_2<v2> messagingRepository;
    private f.a.a_2<Application> application;
  private f.a.a_2<g3> providerInstaller;
    private f.a.a_2<k2> messagesProvider;
  private f.a.a_2<j2> analyticsEventsManager;
  private f.a.a_2<o3> schedulers;
  private f.a.a_2<x2> impressionStorageClient;
  private f.a.a_2<m3> rateLimiterClient;
  private f.a.a_2<com.google.firebase.inappmessaging.model.m> appForegroundRateLimit;
    private f.a.a_2<r3> campaignClient;
    private f.a.a_2<com.google.firebase.installations.i> installationsClient;
    private f.a.a_2<o2> dataCollectionHelper;
  private f.a.a_2<e3> programmaticContextualTriggers;
    private f.a.a_2<com.google.firebase.g_2> firebaseApp;
    private f.a.a_2<com.google.android.datatransport.TransportFactory> transportFactory;
  private f.a.a_2<com.google.firebase.k.d_2> firebaseEventsSubscriber;
  private f.a.a_2<z2> contextualMessageHandler;
  private f.a.a_2<i2> abtIntegrationHelper;
    /**
     * Built by m.create from the api client module and passed to both campaignClient and
     * dataCollectionHelper.
     */
    private f.a.a_2<q3> grpcHeaderHelper;
    /**
     * This field and apiClientModule outlive initialize because createDataCollectionHelper and
     * displayCallbacksFactory read them on every call.
     */
    private final d_2 appComponent;
  private final h apiClientModule;

  /**
   * grpcClientModuleParam, the i2 value and the TransportFactory are not kept as fields; they
   * survive only inside the objects that initialize builds from them.
   */
  private b_2(
      h apiClientModuleParam,
      z grpcClientModuleParam,
      d_2 appComponentParam,
      i2 abtIntegrationHelperParam,
      com.google.android.datatransport.TransportFactory transportFactoryParam) {
    this.appComponent = appComponentParam;
    this.apiClientModule = apiClientModuleParam;
    initialize(
        apiClientModuleParam,
        grpcClientModuleParam,
        appComponentParam,
        abtIntegrationHelperParam,
        transportFactoryParam);
  }

  /**
   * Returns a fresh Builder on each call, and all five of its setters must be called before
   * build() succeeds.
   */
  public static a_2.a_3 builder() {
    return new Builder();
  }

    /**
     * Builds a new o2 on every call rather than reading the dataCollectionHelper field. It passes
     * apiClientModule, the result of m.providesSharedPreferencesUtils and the d_2 events
     * subscriber resolved now. A null subscriber from d_2 throws NullPointerException with the
     * given message.
     */
    private o2 createDataCollectionHelper() {
    return j.providesDataCollectionHelper(
        this.apiClientModule,
        m.providesSharedPreferencesUtils(this.apiClientModule),
        Preconditions.checkNotNull(
            appComponent.firebaseEventsSubscriber(),
            "Cannot return null from a non-@Nullable component method"));
  }

    // Providers are created in dependency order; later ones take the earlier ones.
    private void initialize(

      final h apiClientModuleParam,
      final z grpcClientModuleParam,
      final d_2 appComponentParam,
      final i2 abtIntegrationHelperParam,
      final com.google.android.datatransport.TransportFactory transportFactoryParam) {
    // Leaf objects like this one only hold the component, and d_2 is not queried until get() is
    // called, so a null from d_2 surfaces at that call rather than during initialize.
    this.appForegroundEventFlowable = new AppForegroundEventFlowableProvider(appComponentParam);

    this.programmaticContextualTriggerFlowable =
        new ProgrammaticTriggerFlowableProvider(appComponentParam);

    this.campaignCacheClient = new CampaignCacheClientProvider(appComponentParam);

    this.clock = new ClockProvider(appComponentParam);

    // The stub below needs both this channel from d_2 and the one from grpcClientModuleParam, so
    // both are assigned first.
    this.grpcChannel = new GrpcChannelProvider(appComponentParam);
    this.managedChannel = a0.create(grpcClientModuleParam);

    // Passed through dagger.internal.a_2.provider, as are messagingRepository, messagesProvider,
    // contextualMessageHandler, impressionHandler and inAppMessagingProvider; the other fields
    // hold their factories or nested objects directly.
    this.grpcMessagingStub =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            b0.create(grpcClientModuleParam, grpcChannel, managedChannel));

    // Arguments are the fields' current values, so moving this above the stub assignment would
    // hand w2.create a null.
    this.messagingRepository =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(w2.create(grpcMessagingStub));

    this.application = new ApplicationProvider(appComponentParam);

    this.providerInstaller = new ProviderInstallerProvider(appComponentParam);

    // Combines the module, the repository and two d_2-backed leaves, application and
    // providerInstaller.
    this.messagesProvider =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            i.create(
                apiClientModuleParam, messagingRepository, application, providerInstaller));

    this.analyticsEventsManager = new AnalyticsEventsManagerProvider(appComponentParam);

    this.schedulers = new SchedulersProvider(appComponentParam);

    this.impressionStorageClient = new ImpressionStorageClientProvider(appComponentParam);

    this.rateLimiterClient = new RateLimiterClientProvider(appComponentParam);

    this.appForegroundRateLimit = new AppForegroundRateLimitProvider(appComponentParam);

    // campaignClient and dataCollectionHelper both take this value, so it must be assigned before
    // either of them.
    this.grpcHeaderHelper = m.create(apiClientModuleParam);

    this.campaignClient = n.create(apiClientModuleParam, grpcHeaderHelper);

    // Feeds three consumers below: contextualMessageHandler, impressionHandler and
    // inAppMessagingProvider.
    this.installationsClient = l.create(apiClientModuleParam);

    this.firebaseEventsSubscriber = new FirebaseEventsSubscriberProvider(appComponentParam);

    // The events subscriber leaf must exist before this call, which is why it is assigned on the
    // line just above.
    this.dataCollectionHelper =
        j.create(apiClientModuleParam, grpcHeaderHelper, firebaseEventsSubscriber);

    // InstanceFactory wraps the builder-supplied object so it fits the f.a.a_2-typed argument of
    // a3.create; its get() returns that same object.
    this.abtIntegrationHelper = InstanceFactory.create(abtIntegrationHelperParam);

    // Takes fourteen arguments, all assigned above. It is the first consumer of the two flowables,
    // the cache, the clock and the rate limit fields.
    this.contextualMessageHandler =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            a3.create(
                appForegroundEventFlowable,
                programmaticContextualTriggerFlowable,
                campaignCacheClient,
                clock,
                messagesProvider,
                analyticsEventsManager,
                schedulers,
                impressionStorageClient,
                rateLimiterClient,
                appForegroundRateLimit,
                campaignClient,
                installationsClient,
                dataCollectionHelper,
                abtIntegrationHelper));

    // Not needed by contextualMessageHandler; its only consumer is inAppMessagingProvider at the
    // end.
    this.programmaticContextualTriggers = new ContextualTriggersProvider(appComponentParam);

    this.firebaseApp = k.create(apiClientModuleParam);

    // The second builder input passed through unchanged; only impressionHandler consumes it.
    this.transportFactory = InstanceFactory.create(transportFactoryParam);

    this.analyticsConnector = new AnalyticsConnectorProvider(appComponentParam);

    // Read twice below, by impressionHandler and by inAppMessagingProvider.
    this.developerListenerManager = new DeveloperListenerProvider(appComponentParam);

    // Six inputs, reusing the clock and installationsClient objects already given to
    // contextualMessageHandler.
    this.impressionHandler =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            s0.create(
                firebaseApp,
                transportFactory,
                analyticsConnector,
                installationsClient,
                clock,
                developerListenerManager));

    // All eight inputs are assigned earlier, and impressionHandler in particular must precede this
    // line.
    this.displayCallbacksFactoryProvider =
        r2.create(
            impressionStorageClient,
            clock,
            schedulers,
            rateLimiterClient,
            campaignCacheClient,
            appForegroundRateLimit,
            impressionHandler,
            dataCollectionHelper);

    // Last step, because all six of its inputs must already be assigned; moving it earlier would
    // pass null fields.
    this.inAppMessagingProvider =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            t.create(
                contextualMessageHandler,
                programmaticContextualTriggers,
                dataCollectionHelper,
                installationsClient,
                displayCallbacksFactoryProvider,
                developerListenerManager));
  }

  @Override
  public q2 displayCallbacksFactory() {
    // Builds a new q2 per call from d_2 values fetched now. Any null among the six component
    // results throws NullPointerException with the given message before q2 is constructed. The
    // impression handler comes from the shared field, while the o2 is built fresh by
    // createDataCollectionHelper.
    return new q2(
        Preconditions.checkNotNull(
            appComponent.impressionStorageClient(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.clock(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.schedulers(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.rateLimiterClient(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.campaignCacheClient(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appForegroundRateLimit(),
            "Cannot return null from a non-@Nullable component method"),
            impressionHandler.get(),
            createDataCollectionHelper());
  }

    @Override
  public FirebaseInAppMessaging providesFirebaseInAppMessaging() {
    // Resolving this may reach d_2 through the leaf objects deep in the chain, so a null from the
    // component can surface as NullPointerException here.
    return inAppMessagingProvider.get();
  }

  /**
   * Collects the five inputs. Each setter returns this for chaining, and a later call replaces the
   * earlier value.
   */
  private static final class Builder
      implements a_2.a_3 {
    private h apiClientModule;

    private z grpcClientModule;

    private d_2 universalComponent;

    private i2 abtIntegrationHelper;

        private com.google.android.datatransport.TransportFactory transportFactory;

    @Override
    public Builder apiClientModule(h apiClientModule) {
      // checkNotNull throws NullPointerException at once, so a null is rejected here rather than
      // at build(); the other four setters behave the same way.
      this.apiClientModule = Preconditions.checkNotNull(apiClientModule);
      return this;
    }

    @Override
    public Builder grpcClientModule(z grpcClientModule) {
      this.grpcClientModule = Preconditions.checkNotNull(grpcClientModule);
      return this;
    }

    @Override
    public Builder universalComponent(
        d_2 universalComponent) {
      this.universalComponent = Preconditions.checkNotNull(universalComponent);
      return this;
    }

    @Override
    public Builder abtIntegrationHelper(
        i2 abtIntegrationHelper) {
      this.abtIntegrationHelper = Preconditions.checkNotNull(abtIntegrationHelper);
      return this;
    }

        @Override
        public Builder transportFactory(
                com.google.android.datatransport.TransportFactory transportFactory) {
            this.transportFactory = Preconditions.checkNotNull(transportFactory);
            return this;
        }

        @Override
    public a_2 build() {
      // Each check throws IllegalStateException naming the type if its setter was never called.
      // The checks run in this order, so when several are missing, the i2 one is reported first.
      Preconditions.checkBuilderRequirement(abtIntegrationHelper, i2.class);
      Preconditions.checkBuilderRequirement(apiClientModule, h.class);
      Preconditions.checkBuilderRequirement(grpcClientModule, z.class);
      Preconditions.checkBuilderRequirement(universalComponent, d_2.class);
      Preconditions.checkBuilderRequirement(
          transportFactory, com.google.android.datatransport.TransportFactory.class);
      // Each build() yields an independent b_2 with its own freshly wired objects.
      return new b_2(
          apiClientModule, grpcClientModule, universalComponent, abtIntegrationHelper, transportFactory);
    }
  }

    /**
     * All nested leaf classes follow one pattern: they hold the component and ask it again on
     * every get(), storing nothing, so a null result throws NullPointerException at that call.
     */
    private static class DeveloperListenerProvider implements f.a.a_2<p2> {
        private final d_2 component;

        DeveloperListenerProvider(d_2 component) {
            this.component = component;
        }

        @Override
        public p2 get() {
            return Preconditions.checkNotNull(component.developerListenerManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  /**
   * Its only consumer is impressionHandler.
   */
  private static class AnalyticsConnectorProvider
      implements f.a.a_2<com.google.firebase.analytics.connector.AnalyticsConnector> {
    private final d_2 component;

    AnalyticsConnectorProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public com.google.firebase.analytics.connector.AnalyticsConnector get() {
      return Preconditions.checkNotNull(component.analyticsConnector(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

    /**
     * Feeds only inAppMessagingProvider.
     */
    private static class ContextualTriggersProvider implements f.a.a_2<e3> {
        private final d_2 component;

        ContextualTriggersProvider(d_2 component) {
            this.component = component;
        }

        @Override
        public e3 get() {
            return Preconditions.checkNotNull(component.programmaticContextualTriggers(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its result reaches dataCollectionHelper, whereas createDataCollectionHelper asks d_2
     * directly instead.
     */
    private static class FirebaseEventsSubscriberProvider
      implements f.a.a_2<com.google.firebase.k.d_2> {
    private final d_2 component;

    FirebaseEventsSubscriberProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public com.google.firebase.k.d_2 get() {
      return Preconditions.checkNotNull(component.firebaseEventsSubscriber(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by contextualMessageHandler and displayCallbacksFactoryProvider; displayCallbacksFactory
   * calls the same d_2 method without it.
   */
  private static class AppForegroundRateLimitProvider
      implements f.a.a_2<com.google.firebase.inappmessaging.model.m> {
    private final d_2 component;

    AppForegroundRateLimitProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public com.google.firebase.inappmessaging.model.m get() {
      return Preconditions.checkNotNull(component.appForegroundRateLimit(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by contextualMessageHandler and displayCallbacksFactoryProvider.
   */
  private static class RateLimiterClientProvider implements f.a.a_2<m3> {
    private final d_2 component;

    RateLimiterClientProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public m3 get() {
      return Preconditions.checkNotNull(component.rateLimiterClient(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by contextualMessageHandler and displayCallbacksFactoryProvider, the same pair that
   * shares the rate limiter.
   */
  private static class ImpressionStorageClientProvider implements f.a.a_2<x2> {
    private final d_2 component;

    ImpressionStorageClientProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public x2 get() {
      return Preconditions.checkNotNull(component.impressionStorageClient(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by contextualMessageHandler and displayCallbacksFactoryProvider.
   */
  private static class SchedulersProvider implements f.a.a_2<o3> {
    private final d_2 component;

    SchedulersProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public o3 get() {
      return Preconditions.checkNotNull(component.schedulers(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is contextualMessageHandler.
   */
  private static class AnalyticsEventsManagerProvider implements f.a.a_2<j2> {
    private final d_2 component;

    AnalyticsEventsManagerProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public j2 get() {
      return Preconditions.checkNotNull(component.analyticsEventsManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProviderInstallerProvider implements f.a.a_2<g3> {
    private final d_2 component;

    ProviderInstallerProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public g3 get() {
      // Calls component.probiderInstaller(), the d_2 method with that spelling; the result reaches
      // only messagesProvider.
      return Preconditions.checkNotNull(component.probiderInstaller(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

    /**
     * Its only consumer is messagesProvider.
     */
    private static class ApplicationProvider implements f.a.a_2<Application> {
        private final d_2 component;

        ApplicationProvider(d_2 component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(component.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

  private static class GrpcChannelProvider implements f.a.a_2<io.grpc.e_2> {
    private final d_2 component;

    GrpcChannelProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public io.grpc.e_2 get() {
      // The channel that b0.create pairs with managedChannel to build the stub.
      return Preconditions.checkNotNull(component.gRPCChannel(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One instance of this class carries the d_2 clock to contextualMessageHandler,
   * impressionHandler and displayCallbacksFactoryProvider.
   */
  private static class ClockProvider implements f.a.a_2<com.google.firebase.inappmessaging.d0.t3.a_2> {
    private final d_2 component;

    ClockProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public com.google.firebase.inappmessaging.d0.t3.a_2 get() {
      return Preconditions.checkNotNull(component.clock(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by contextualMessageHandler and displayCallbacksFactoryProvider.
   */
  private static class CampaignCacheClientProvider implements f.a.a_2<m2> {
    private final d_2 component;

    CampaignCacheClientProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public m2 get() {
      return Preconditions.checkNotNull(component.campaignCacheClient(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both flowable classes have the same type and differ only in the d_2 method they call, so
   * swapping them in initialize would still compile.
   */
  private static class ProgrammaticTriggerFlowableProvider
      implements f.a.a_2<io.reactivex.q0.a_2<String>> {
    private final d_2 component;

    ProgrammaticTriggerFlowableProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public io.reactivex.q0.a_2<String> get() {
      return Preconditions.checkNotNull(component.programmaticContextualTriggerFlowable(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the first argument of a3.create.
   */
  private static class AppForegroundEventFlowableProvider
      implements f.a.a_2<io.reactivex.q0.a_2<String>> {
    private final d_2 component;

    AppForegroundEventFlowableProvider(d_2 component) {
      this.component = component;
    }

    @Override
    public io.reactivex.q0.a_2<String> get() {
      return Preconditions.checkNotNull(component.appForegroundEventFlowable(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
