package com.quarerio.www.backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;

/**
 * Runs a test under Robolectric with the backend stand-in on a loopback port and the app pointed at
 * it (app.baseUrl), one backend for all tests, shared with the sandbox (this package is not reloaded).
 */
public class BackendRunner extends RobolectricTestRunner {
    private static Backend backend;

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        backend();
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.baseUrl", backend.url);
        }
        return backend;
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshBus.class;
    }

    /** Each test starts with a new event bus (screens of earlier tests stay subscribed to the old one) and RxJava's own handlers. */
    public static class FreshBus extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            try {
                Class<?> bus = Class.forName("com.quarerio.www.versionUpdate.RxBus", true,
                        Thread.currentThread().getContextClassLoader());
                java.lang.reflect.Field instance = bus.getDeclaredField("mDefaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
                Class.forName("io.reactivex.plugins.RxJavaPlugins", true, Thread.currentThread().getContextClassLoader())
                        .getMethod("reset").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.beforeTest(method);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.quarerio.www.backend").build();
    }
}
