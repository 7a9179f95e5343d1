package app.resource;

import java.util.List;

import hashing.Hashes;
import com.airbnb.lottie.model.content.ShapeGroup;

public class ResourceKey {

    public final List<ShapeGroup> transformations;
    public final String signature;
    public final double aspectRatio;
    public final char mode;
    public final String identifier;

    public ResourceKey(List<ShapeGroup> transformations, char mode,
                       double ratio,
                       double aspectRatio, String signature, String identifier) {
        this.transformations = transformations;
        this.mode = mode;
        this.aspectRatio = aspectRatio;
        this.signature = signature;
        this.identifier = identifier;
    }

    public static int computeHash(char mode, String id, String signature) {
        int result = (mode);
        result = Hashes.combine(id, result * 31, 31);
        return result + signature.hashCode();
    }

    @Override
    public int hashCode() {
        return ResourceKey.computeHash(mode, identifier, signature);
    }
}
