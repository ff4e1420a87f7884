package com.eltalin.kaopusongps;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import riderserver.RiderServer;

/**
 * The host's part: one server stand-in per JVM on loopback, started before any sandbox loads the
 * app, and the app's one host setting pointed at it. The server's classes and this runner are
 * shared by every sandbox, so tests see the same server. After each test, AppTest.Cleanup closes
 * the screens it opened.
 */
public class AppRunner extends RobolectricTestRunner {

    public static RiderServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                server = RiderServer.start(0);
                System.setProperty("kaopusong.host", server.baseUrl());
            }
        }
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppTest.Cleanup.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("riderserver")
                .doNotAcquireClass(AppRunner.class)
                .build();
    }
}
