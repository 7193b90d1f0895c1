// Stand-in for Sceneform's ArFragment.
package com.google.ar.sceneform.ux;

import com.google.ar.core.Config;
import com.google.ar.core.Session;

public class ArFragment extends BaseArFragment {
    @Override
    protected Config getSessionConfiguration(Session session) {
        return new Config(session);
    }
}
