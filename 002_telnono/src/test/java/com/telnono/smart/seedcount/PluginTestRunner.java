package com.telnono.smart.seedcount;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with CvUtil left uninstrumented: instrumenting rewrites its native methods to
 * return null, so uninstrumented they reach native-lib (target/native, on java.library.path).
 */
public class PluginTestRunner extends RobolectricTestRunner {

    public PluginTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.telnono.smart.seedcount.utils.CvUtil")
                .build();
    }
}
