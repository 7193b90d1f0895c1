// Stand-in for the Adobe Griffon SDK's connection status panel: keeps the status lines it would list.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;

class GriffonConnectionStatusUI {
    private final List<String> logs = new ArrayList<>();
    private boolean shown;

    GriffonConnectionStatusUI(GriffonSession session) {
    }

    synchronized void show() {
        shown = true;
    }

    synchronized void addUILog(Griffon.UILogColorVisibility visibility, String message) {
        logs.add(visibility + ": " + message);
    }

    synchronized void clearLogs() {
        logs.clear();
    }
}
