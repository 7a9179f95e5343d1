package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseIn extends BaseEasingMethod {
    public CircularEaseIn(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float start, float change, float duration) {
        // At half time the result is start plus 0.134 of the change.
        progress /= duration;
        float progressSquare = progress * progress;
        return (-change) * (((float) Math.sqrt(1.0f - progressSquare)) - 1.0f) + start;
    }
}
