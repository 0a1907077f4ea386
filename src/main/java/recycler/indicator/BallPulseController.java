/*
 * Pulse indicator controller keeping one scale factor per ball, three entries, each starting at
 * full size 1.
 */
package recycler.indicator;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.progressindicator.indicator.BaseIndicatorController;

public class BallPulseController extends BaseIndicatorController {

    public float[] scaleValues = new float[]{1, 1, 1};

}
