// Stand-in for Firebase's remote component (see appcore/CoreApp.java).
package components;

import appcore.CoreApp;

public final class RemoteComponent {
    public final CoreApp app;

    public RemoteComponent(CoreApp app) {
        this.app = app;
    }
}
