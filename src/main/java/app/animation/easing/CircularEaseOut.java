package app.animation.easing;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseOut extends BaseEasingMethod {
    public CircularEaseOut(float duration) {
        super(duration);
    }

    @Override // com.daimajia.easing.BaseEasingMethod
    public Float calculate(float progress, float start, float change, float duration) {
        // position runs from -1 to 0. At half time the result is start plus 0.866 of the change.
        float position = (progress / duration) - 1.0f;
        float square = position * position;
        return (change * ((float) Math.sqrt(1.0f - square))) + start;
    }
}
