/*
 * Builds fixed iterators over the Android main dispatcher factory and the Android exception
 * pre-handler for kotlinx.coroutines, each call holding one freshly created instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Supplies the coroutine service implementations directly instead of looking them up with ServiceLoader.
 */
public final class ServiceLoaders {
    public static Iterator loadMainDispatchers() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while constructing the instance is rethrown as
            // ServiceConfigurationError, the error type ServiceLoader iteration itself raises,
            // with the original cause kept.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
