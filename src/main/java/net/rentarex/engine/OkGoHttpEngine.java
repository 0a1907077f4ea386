package net.rentarex.engine;

import com.lzy.okgo.OkGo;

import app.upload2.UploadRequester;

/**
 * Hands every request to OkGo. Interceptors added to {@link #interceptors} before the OkHttp
 * client is built go into that client.
 */
public class OkGoHttpEngine extends UploadRequester implements IHttpEngine {

    public static final String TAG = "OkGoHttpEngine";

    public static final OkGo okGo = OkGo.getInstance();

    public static class Holder {
        public static final OkGoHttpEngine INSTANCE = new OkGoHttpEngine();
    }
}
