// Stand-in for an internal class of the Appboy (Braze) SDK (background work it schedules); none runs here.
package bo.app;

public class q4_2 {
    public static void a(q4_2 target) {
    }
}
