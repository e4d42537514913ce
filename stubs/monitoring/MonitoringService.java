// Stand-in for Firebase's monitoring component (see appcore/CoreApp.java).
package monitoring;

import appcore.CoreApp;

import components.RemoteComponent;

public final class MonitoringService {
    public final CoreApp app;
    public final Settings settings = new Settings();
    public RemoteComponent component;

    public MonitoringService(CoreApp app) {
        this.app = app;
    }

    public static final class Settings {
        public boolean enabled;
    }
}
