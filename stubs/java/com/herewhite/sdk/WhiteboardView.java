// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the view the whiteboard draws in, plain here, with the
// drawing tool (appliance) in use.
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WhiteboardView extends FrameLayout {

    private String mAppliance;

    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppliance(String appliance) {
        mAppliance = appliance;
    }
}
