/*
 * Builds and holds the object graph for in-app messaging. A builder gathers ten module objects.
 * The constructor hands them to a(), which turns each factory into a provider field, and the
 * accessor methods return objects from those providers. Providers take other providers as inputs,
 * so a() must create each one after the ones it reads; the application provider c alone feeds six
 * others. Two accessors, clock() and appForegroundRateLimit(), skip the provider fields and call a
 * static method on a stored module on every call, so the constructor keeps those two modules in
 * the final fields a and b.
 */
package com.google.firebase.inappmessaging.d0.s3.a;

import android.app.Application;

import com.google.firebase.inappmessaging.d0.e3;
import com.google.firebase.inappmessaging.d0.f3;
import com.google.firebase.inappmessaging.d0.g3;
import com.google.firebase.inappmessaging.d0.h3;
import com.google.firebase.inappmessaging.d0.j2;
import com.google.firebase.inappmessaging.d0.m2;
import com.google.firebase.inappmessaging.d0.m3;
import com.google.firebase.inappmessaging.d0.n2;
import com.google.firebase.inappmessaging.d0.n3;
import com.google.firebase.inappmessaging.d0.o3;
import com.google.firebase.inappmessaging.d0.p2;
import com.google.firebase.inappmessaging.d0.p3;
import com.google.firebase.inappmessaging.d0.s3.b.c0;
import com.google.firebase.inappmessaging.d0.s3.b.d0;
import com.google.firebase.inappmessaging.d0.s3.b.e0;
import com.google.firebase.inappmessaging.d0.s3.b.f0;
import com.google.firebase.inappmessaging.d0.s3.b.f_2;
import com.google.firebase.inappmessaging.d0.s3.b.g0;
import com.google.firebase.inappmessaging.d0.s3.b.g_2;
import com.google.firebase.inappmessaging.d0.s3.b.i0;
import com.google.firebase.inappmessaging.d0.s3.b.j0;
import com.google.firebase.inappmessaging.d0.s3.b.k0;
import com.google.firebase.inappmessaging.d0.s3.b.l0;
import com.google.firebase.inappmessaging.d0.s3.b.m0;
import com.google.firebase.inappmessaging.d0.s3.b.n0;
import com.google.firebase.inappmessaging.d0.s3.b.o;
import com.google.firebase.inappmessaging.d0.s3.b.o0;
import com.google.firebase.inappmessaging.d0.s3.b.p;
import com.google.firebase.inappmessaging.d0.s3.b.p0;
import com.google.firebase.inappmessaging.d0.s3.b.q;
import com.google.firebase.inappmessaging.d0.s3.b.q0;
import com.google.firebase.inappmessaging.d0.s3.b.r;
import com.google.firebase.inappmessaging.d0.s3.b.s;
import com.google.firebase.inappmessaging.d0.s3.b.t;
import com.google.firebase.inappmessaging.d0.s3.b.u;
import com.google.firebase.inappmessaging.d0.s3.b.v;
import com.google.firebase.inappmessaging.d0.s3.b.w;
import com.google.firebase.inappmessaging.d0.s3.b.x;
import com.google.firebase.inappmessaging.d0.s3.b.y;
import com.google.firebase.inappmessaging.d0.x2;
import com.google.firebase.inappmessaging.d0.y2;
import com.google.firebase.inappmessaging.model.k;
import com.google.firebase.inappmessaging.model.l;
import com.google.firebase.inappmessaging.model.m;

import io.grpc.e_2;
import io.reactivex.h0;

public final class c_2 implements d_2 {
  /**
   * Provider fields are set once, in a(). Some of them (c, e, n, o, u, x_2) are assigned inside
   * the argument of another field's factory, and that assignment is what makes them ready when
   * later statements read them.
   */
  private f.a.a_2<Application> c;
  private f.a.a_2<g3> d;
  private f.a.a_2<String> e;
  private f.a.a_2<e_2> f;
  private f.a.a_2<h0> g;
  private f.a.a_2<h0> h;
  private f.a.a_2<h0> i;
  private f.a.a_2<o3> j;
  private f.a.a_2<io.reactivex.q0.a_2<String>> k;
  private f.a.a_2<io.reactivex.q0.a_2<String>> l_2;
  private f.a.a_2<e3> m;
  private f.a.a_2<com.google.firebase.analytics.connector.a_2> n;
  private f.a.a_2<j2> o;
  private f.a.a_2<io.reactivex.q0.a_2<String>> p_2;
  private f.a.a_2<com.google.firebase.k.d_2> q_2;
  /**
   * r, u and x_2 are all built from protoStorageClientModule and c, but through different
   * factories (g0, h0, i0). They are not interchangeable: r feeds t_2, u feeds v_2 and x_2 feeds
   * y_2.
   */
  private f.a.a_2<f3> r;
  /**
   * s_2 is the one provider left unwrapped, and both t_2 and y_2 read it.
   */
  private f.a.a_2<com.google.firebase.inappmessaging.d0.t3.a_2> s_2;
  private f.a.a_2<m2> t_2;
  private f.a.a_2<f3> u;
  private f.a.a_2<x2> v_2;
  private f.a.a_2<k> w;
  private f.a.a_2<f3> x_2;
  private f.a.a_2<m3> y_2;
  private f.a.a_2<p2> z;
  /**
   * These modules stay in fields after construction because clock() and appForegroundRateLimit()
   * call into them on each use.
   */
  private final p0 a;
  private final j0 b;

  private c_2(
      w grpcChannelModule,
      l0 schedulerModule,
      r applicationModule,
      u foregroundFlowableModule,
      c0 programmaticContextualTriggerFlowableModule,
      com.google.firebase.inappmessaging.d0.s3.b.e_2 analyticsEventsModule,
      f0 protoStorageClientModule,
      p0 systemClockModule,
      j0 rateLimitModule,
      o appMeasurementModule) {
    // These are stored before a() runs. a() receives the modules as parameters and does not read
    // these fields.
    this.a = systemClockModule;
    this.b = rateLimitModule;
    a(
        grpcChannelModule,
        schedulerModule,
        applicationModule,
        foregroundFlowableModule,
        programmaticContextualTriggerFlowableModule,
        analyticsEventsModule,
        protoStorageClientModule,
        systemClockModule,
        rateLimitModule,
        appMeasurementModule);
  }

  // Wires up the providers; all but the clock provider are wrapped so each yields a single instance.
  private void a(
      final w grpcChannelModule,
      final l0 schedulerModule,
      final r applicationModule,
      final u foregroundFlowableModule,
      final c0 programmaticContextualTriggerFlowableModule,
      final com.google.firebase.inappmessaging.d0.s3.b.e_2 analyticsEventsModule,
      final f0 protoStorageClientModule,
      final p0 systemClockModule,
      final j0 rateLimitModule,
      final o appMeasurementModule) {

    // c is assigned inside this first statement. k, r, t_2, u and x_2 read it further down and
    // would receive null if it were assigned later.
    this.d =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            h3.create(
                this.c = com.google.firebase.inappmessaging.dagger.internal.a_2.provider(t.create(applicationModule))));
    // e is built from grpcChannelModule first, then passed together with the same module into x to
    // make the channel provider f.
    this.f =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            x.create(
                grpcChannelModule,
                e = com.google.firebase.inappmessaging.dagger.internal.a_2.provider(y.create(grpcChannelModule))));
    this.g =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(n0.create(schedulerModule));
    this.h =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(m0.create(schedulerModule));
    this.i =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(o0.create(schedulerModule));
    // j combines the three scheduler providers created just above, passed in the order g, h, i, so
    // those statements must stay ahead of this one.
    this.j =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            p3.create(
                g,
                h,
                i));
    // k reads c, which is already set by the first statement.
    this.k =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            v.create(foregroundFlowableModule, c));
    // l_2 and m both come from programmaticContextualTriggerFlowableModule, but they are separate
    // providers of different types.
    this.l_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            d0.create(programmaticContextualTriggerFlowableModule));
    this.m =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            e0.create(programmaticContextualTriggerFlowableModule));
    // The analytics chain builds from the inside out. n comes from appMeasurementModule, o takes
    // analyticsEventsModule and n, and p_2 takes analyticsEventsModule and o.
    this.p_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            f_2.create(
                analyticsEventsModule,
                o =
                    com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
                        g_2.create(
                            analyticsEventsModule,
                            n =
                                com.google.firebase.inappmessaging.dagger.internal.a_2.provider(p.create(appMeasurementModule))))));
    // q_2 uses the same appMeasurementModule as n, but through its own factory and provider.
    this.q_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(q.create(appMeasurementModule));
    this.r =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            g0.create(protoStorageClientModule, c));
    // s_2 must be set here, before t_2 and y_2 take it as input.
    this.s_2 = q0.create(systemClockModule);
    // t_2 depends on r, c and s_2, so all three must exist by this point.
    this.t_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            n2.create(r, c, s_2));
    // u is built inline and handed straight to y2, so v_2 is the only reader of u.
    this.v_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            y2.create(
                u =
                    com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
                        com.google.firebase.inappmessaging.d0.s3.b.h0.create(protoStorageClientModule, c))));
    // w needs no module input.
    this.w = com.google.firebase.inappmessaging.dagger.internal.a_2.provider(l.create());
    // x_2 is built inline from protoStorageClientModule and c, then combined with s_2 to make y_2.
    this.y_2 =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(
            n3.create(x_2 = com.google.firebase.inappmessaging.dagger.internal.a_2.provider(i0.create(protoStorageClientModule, c)),
                    s_2));
    // z reads applicationModule directly through s, not through c.
    this.z =
        com.google.firebase.inappmessaging.dagger.internal.a_2.provider(s.create(applicationModule));
  }

  public static b_2 builder() {
    return new b_2();
  }

  /**
   * Collects the modules for the component; unset optional modules are created with their
   * default constructors when building.
   */
  public static final class b_2 {
    /**
     * Fields a through j hold the modules in the same order as the constructor's parameters: grpc
     * channel, scheduler, application, foreground, programmatic trigger, analytics events, proto
     * storage, clock, rate limit, app measurement.
     */
    private w a;
    private l0 b;
    private r c;
    private u d;
    private c0 e;
    private com.google.firebase.inappmessaging.d0.s3.b.e_2 f;
    private f0 g;
    private p0 h;
    private j0 i;
    private o j;

    private b_2() {}

    /**
     * Each setter rejects null through checkNotNull and returns this for chaining. Calling the
     * same setter twice keeps the last module given.
     */
    public b_2 analyticsEventsModule(com.google.firebase.inappmessaging.d0.s3.b.e_2 analyticsEventsModule) {
      this.f = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(analyticsEventsModule);
      return this;
    }

    public b_2 appMeasurementModule(o appMeasurementModule) {
      this.j = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(appMeasurementModule);
      return this;
    }

    public b_2 applicationModule(r applicationModule) {
      this.c = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Seven modules fall back to default instances when unset. c, e and j (application,
     * programmatic trigger and app measurement) are instead passed to checkBuilderRequirement. For
     * example, a builder given only applicationModule gets its grpc, scheduler and other defaults
     * here, but still reaches the check on e with e unset.
     */
    public d_2 build() {
      if (a == null) {
        this.a = new w();
      }
      if (b == null) {
        this.b = new l0();
      }
      com.google.firebase.inappmessaging.dagger.internal.e_2.checkBuilderRequirement(c, r.class);
      if (d == null) {
        this.d = new u();
      }
      com.google.firebase.inappmessaging.dagger.internal.e_2.checkBuilderRequirement(e, c0.class);
      if (f == null) {
        this.f = new com.google.firebase.inappmessaging.d0.s3.b.e_2();
      }
      if (g == null) {
        this.g = new f0();
      }
      if (h == null) {
        this.h = new p0();
      }
      if (i == null) {
        this.i = new j0();
      }
      com.google.firebase.inappmessaging.dagger.internal.e_2.checkBuilderRequirement(j, o.class);
      // Each build() call makes a new c_2 with its own fresh providers, though it reuses the
      // module objects held in this builder.
      return new c_2(
          a,
          b,
          c,
          d,
          e,
          f,
          g,
          h,
          i,
          j);
    }

    public b_2 foregroundFlowableModule(u foregroundFlowableModule) {
      this.d = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(foregroundFlowableModule);
      return this;
    }

    public b_2 grpcChannelModule(w grpcChannelModule) {
      this.a = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(grpcChannelModule);
      return this;
    }

    public b_2 programmaticContextualTriggerFlowableModule(c0 programmaticContextualTriggerFlowableModule) {
      this.e = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(programmaticContextualTriggerFlowableModule);
      return this;
    }

    public b_2 protoStorageClientModule(f0 protoStorageClientModule) {
      this.g = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(protoStorageClientModule);
      return this;
    }

    public b_2 rateLimitModule(j0 rateLimitModule) {
      this.i = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(rateLimitModule);
      return this;
    }

    public b_2 schedulerModule(l0 schedulerModule) {
      this.b = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(schedulerModule);
      return this;
    }

    public b_2 systemClockModule(p0 systemClockModule) {
      this.h = com.google.firebase.inappmessaging.dagger.internal.e_2.checkNotNull(systemClockModule);
      return this;
    }
  }

  @Override
  public com.google.firebase.analytics.connector.a_2 analyticsConnector() {
    // Like most accessors, this only calls get() on a provider field that a() built.
    return this.n.get();
  }

  @Override
  public io.reactivex.q0.a_2<String> analyticsEventsFlowable() {
    return this.p_2.get();
  }

  @Override
  public j2 analyticsEventsManager() {
    return this.o.get();
  }

  @Override
  public io.reactivex.q0.a_2<String> appForegroundEventFlowable() {
    return this.k.get();
  }

  @Override
  public m appForegroundRateLimit() {
    // No provider field exists for this value. The static method on k0 runs against module b each
    // time, so the result does not go through the wrapping that a() applies.
    return k0.providesAppForegroundRateLimit(this.b);
  }

  @Override
  public Application application() {
    return c.get();
  }

  @Override
  public m2 campaignCacheClient() {
    return t_2.get();
  }

  @Override
  public com.google.firebase.inappmessaging.d0.t3.a_2 clock() {
    // s_2 is built on the same module a, but this accessor bypasses s_2 and calls q0's static
    // method directly on each call.
    return q0.providesSystemClockModule(this.a);
  }

  @Override
  public p2 developerListenerManager() {
    return z.get();
  }

  @Override
  public com.google.firebase.k.d_2 firebaseEventsSubscriber() {
    return q_2.get();
  }

  @Override
  public e_2 gRPCChannel() {
    return f.get();
  }

  @Override
  public x2 impressionStorageClient() {
    return v_2.get();
  }

  /**
   * d was built from c in the first statement of a().
   */
  @Override
  public g3 probiderInstaller() {
    return d.get();
  }

  @Override
  public io.reactivex.q0.a_2<String> programmaticContextualTriggerFlowable() {
    return this.l_2.get();
  }

  @Override
  public e3 programmaticContextualTriggers() {
    return this.m.get();
  }

  /**
   * w was made with no module input, from l.create().
   */
  @Override
  public k protoMarshallerClient() {
    return w.get();
  }

  @Override
  public m3 rateLimiterClient() {
    return y_2.get();
  }

  @Override
  public o3 schedulers() {
    // j is the combination of the three scheduler providers g, h and i.
    return j.get();
  }
}
