package app.core.feature.main.vertex.save;

public class VertexSaveConstants {
    public static final String TAG = "SaveVertexListTask";
}
