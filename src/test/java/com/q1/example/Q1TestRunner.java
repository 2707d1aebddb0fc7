/*
 * Runs each test in a Robolectric sandbox and starts Q1StubServer on Host.serverPort() before the
 * sandbox's own test setup runs. The com.q1.stubserver package is kept out of the sandbox's
 * instrumenting class loader, so every test in the JVM talks to one server.
 */
package com.q1.example;

import com.q1.stubserver.Q1StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric runner that starts the stand-in Q1 server (on the manifest's Q1_HOST_URL port) before
 * the application is created, and leaves the server to the JVM's own class loader, so every test
 * class and the start example share one server and its state.
 */
public class Q1TestRunner extends RobolectricTestRunner {
    public Q1TestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Excluding the package means its classes load once, through the outer class loader, so
        // the server's static state outlives each sandbox; without it every sandbox would get its
        // own copy.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.q1.stubserver")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Runs before super.beforeTest, which creates the application, so the server is already
        // listening when the app's startup code reaches it.
        Q1StubServer.start(Host.serverPort());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
