package app.resource;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public interface ResultListener {

    <T>  void onValue(T value, LottieValueCallback<T> transformation);

    public void onNode(
            KeyPath node,
            int startIndex,
            List<KeyPath> pending,
            KeyPath parent);
}
