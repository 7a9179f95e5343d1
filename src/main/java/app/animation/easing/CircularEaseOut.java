package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseOut extends BaseEasingMethod {
    public CircularEaseOut(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float range, float distance, float maxRange) {
        // f runs from -1 to 0. At half time the result is range plus 0.866 of the distance.
        float f = (progress / maxRange) - 1.0f;
        float f2 = f * f;
        return (distance * ((float) Math.sqrt(1.0f - f2))) + range;
    }
}
