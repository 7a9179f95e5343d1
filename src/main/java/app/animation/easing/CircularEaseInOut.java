package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseInOut extends BaseEasingMethod {
    public CircularEaseInOut(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float start, float change, float duration) {
        float halfChange;
        float curve;
        // Time is scaled by half the duration. Values below 1 ease in and values above 1 ease out.
        // At exactly 1 both branches give start plus change/2.
        float position = progress / (duration / 2.0f);
        if (position < 1.0f) {
            halfChange = (-change) / 2.0f;
            curve = (((float) Math.sqrt(1.0f - (position * position))) - 1.0f);
        } else {
            halfChange = change / 2.0f;
            float shifted = position - 2.0f;
            curve = (((float) Math.sqrt(1.0f - (shifted * shifted))) + 1.0f);
        }
        return (halfChange * curve) + start;
    }
}
