// Stand-in for an internal class of the Appboy (Braze) SDK (an event store); nothing is sent from here.
package bo.app;

import java.util.List;

public class r3_2 {
    public static void a(r3_2 target, d2_2 event) {
    }

    public static void c(r3_2 target, List<?> events) {
    }
}
