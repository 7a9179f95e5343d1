package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseInOut extends BaseEasingMethod {
    public CircularEaseInOut(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float range, float distance, float maxRange) {
        float absDistance;
        float absMaxRange;
        // Time is scaled by half the duration. Values below 1 ease in and values above 1 ease out.
        // At exactly 1 both branches give range plus distance/2.
        float f = progress / (maxRange / 2.0f);
        if (f < 1.0f) {
            absDistance = (-distance) / 2.0f;
            absMaxRange = (((float) Math.sqrt(1.0f - (f * f))) - 1.0f);
        } else {
            absDistance = distance / 2.0f;
            float f2 = f - 2.0f;
            absMaxRange = (((float) Math.sqrt(1.0f - (f2 * f2))) + 1.0f);
        }
        return (absDistance * absMaxRange) + range;
    }
}
