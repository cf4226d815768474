/*
 * Stand-in for XXPermissions' request interceptor (the library is not served by the registries):
 * a starts a request, b reports granted permissions, d denied ones (never when the user may not be
 * asked again), c the end of a request.
 */
package e.c.a;

import android.app.Activity;

import java.util.List;

public interface f_2 {
    void a(Activity activity, List<String> allPermissions, i_2 callback);

    void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean isAll, i_2 callback);

    void c(Activity activity, List<String> allPermissions, boolean finished, i_2 callback);

    void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, i_2 callback);
}
