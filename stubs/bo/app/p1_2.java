// Stand-in for an internal class of the Appboy (Braze) SDK (background work on a context); none runs here.
package bo.app;

import android.content.Context;

public class p1_2 {
    public static void a(Context context) {
    }
}
