// Stand-in for an internal class of the Appboy (Braze) SDK (a request dispatcher); nothing is sent from here.
package bo.app;

public class n3_2 {
    public static void l(n3_2 target, i3_2 request) {
    }
}
