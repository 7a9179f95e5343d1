package app.animation.easing;

import tween.EasingFunction;

public class CircularEaseIn extends EasingFunction {
    @Override // tween.EasingFunction
    public Float evaluate(float progress, float start, float fromeValue, float toValue) {
        // Whatever the names say, the parameters are time, start, change and duration. At half
        // time the result is start plus 0.134 of the change.
        progress /= toValue;
        float progressSquare = progress * progress;
        return (-fromeValue) * (((float) Math.sqrt(1.0f - progressSquare)) - 1.0f) + start;
    }
}
