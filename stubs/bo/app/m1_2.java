// Stand-in for an internal class of the Appboy (Braze) SDK (background work it schedules); none runs here.
package bo.app;

public class m1_2 {
    public static void a(m1_2 target) {
    }
}
