/*
 * Stand-in for XXPermissions' result callback (the library is not served by the registries):
 * b gets the granted permissions and whether all were granted, a the denied ones and whether they
 * may never be asked again.
 */
package e.c.a;

import java.util.List;

public interface i_2 {
    void b(List<String> permissions, boolean all);

    void a(List<String> permissions, boolean never);
}
