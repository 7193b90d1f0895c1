package e.a.a;

/**
 * An application that injects activities (a()) and fragments (d()) itself; the app's Application
 * does not implement it, so base screens take their objects from CommonsComponentProvider.
 */
public interface a_2 {

    void a();

    void d();
}
