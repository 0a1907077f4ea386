package app.vertex.sync2;

import java.util.Map;

/**
 * Subscriber typed to Map<String, Object> results that keeps no state of its own.
 */
public class ResultMapSubscriber extends g.b.b.d_2<Map<String, Object>> {

    public ResultMapSubscriber(HistoryVertexSync historySync) {
        super();
    }
}
