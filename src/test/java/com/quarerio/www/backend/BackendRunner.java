package com.quarerio.www.backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;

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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.quarerio.www.backend").build();
    }
}
