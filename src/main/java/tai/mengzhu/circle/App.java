/*
 * The Application: keeps itself in a static field so that DataRepository and FeedbackHelper can
 * reach a Context through getApp().
 */
package tai.mengzhu.circle;

import android.app.Application;

public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
