// Stand-in for an internal class of the Appboy (Braze) SDK (its package bo.app), named as the app's merged runnables name it.
package bo.app;

public class v_2 {
}
