// Stand-in for the Adobe Griffon SDK's floating button view: the graphics it shows.
package com.adobe.marketing.mobile;

class GriffonFloatingButtonView {
    enum Graphic { CONNECTED, DISCONNECTED }
}
