// Stand-in for Firebase's app core (FirebaseApp; Firebase is not served here): one app per process that
// holds its components and the data-collection switch. Only the members FirebaseInitializer calls.
package appcore;

import android.content.Context;

import components.RemoteComponent;

import java.util.HashMap;
import java.util.Map;

import monitoring.MonitoringService;

public final class CoreApp {
    private static CoreApp instance;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private CoreApp(Context context) {
        this.context = context;
    }

    public static synchronized CoreApp initialize(Context context) {
        if (instance == null) {
            instance = new CoreApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CoreApp is not initialized");
        }
        return instance;
    }

    /**
     * Fixed at true in this stub, with no way to change it; Firebase lets the app turn data
     * collection off.
     */
    public boolean isDataCollectionEnabled() {
        return true;
    }

    public synchronized Object getComponent(Class<?> type) {
        return components.computeIfAbsent(type, t -> t == MonitoringService.class ? new MonitoringService(this) : new RemoteComponent(this));
    }
}
