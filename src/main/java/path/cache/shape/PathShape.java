package path.cache.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class PathShape {

    public final Path path;
    public final float width;
    public final float height;

    public PathShape(Path path, float width, float height) {
        this.path = path;

        RectF rect = new RectF();
        path.computeBounds(rect, true);
        // If either dimension is positive, both are kept as given, so (0, 10) stays zero wide.
        if (width > 0 || height > 0) {
            this.width = width;
            this.height = height;
        } else {
            // No size given: take it from the path bounds and move the path to the origin
            this.width = (float) Math.ceil(rect.width());
            this.height = (float) Math.ceil(rect.height());
            // This moves the caller's Path object itself, not a copy.
            path.offset((float) Math.floor(rect.left) * -1.0F, (float) Math.floor(rect.top) * -1.0F);
        }
    }
}
