package com.chibatching.worldclockwidget

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/** Starts the app as Android does: the manifest's content providers (App Startup's) run before Application.onCreate. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Singletons are cleared on the sandbox's copy of each class, which is a different class from
     * the one this runner loaded.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // A fresh App Startup and WorkManager for each test's new Application (their singletons outlive a test)
        listOf("androidx.startup.AppInitializer" to "sInstance", "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance")
            .forEach { (name, field) ->
                sandbox.bootstrappedClass<Any>(Class.forName(name)).getDeclaredField(field)
                    .apply { isAccessible = true }.set(null, null)
            }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Set before super.beforeTest, which creates the Application, so the manifest's providers
        // start with it.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
