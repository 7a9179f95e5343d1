package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseIn extends BaseEasingMethod {
    public CircularEaseIn(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float start, float fromeValue, float toValue) {
        // Whatever the names say, the parameters are time, start, change and duration. At half
        // time the result is start plus 0.134 of the change.
        progress /= toValue;
        float progressSquare = progress * progress;
        return (-fromeValue) * (((float) Math.sqrt(1.0f - progressSquare)) - 1.0f) + start;
    }
}
