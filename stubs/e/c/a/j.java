/*
 * Stand-in for XXPermissions' settings-page callback (the library is not served by the
 * registries): a when the permissions are granted on the user's return, b when they are not.
 */
package e.c.a;

public interface j {
    void a();

    void b();
}
