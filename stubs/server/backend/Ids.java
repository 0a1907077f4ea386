package backend;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ids: gen/v1/ids hands out ids from a pool (body {count}; data.list = the ids, as
 * IdListDataFetcher reads it), api/v1/deleteId (body {idList}) marks ids as used up. The app
 * creates vertices, records and commands under these ids; an id is handed out once only.
 */
public class Ids implements Backend.Area {
    static final int MAX_BATCH = 1000;
    private final SecureRandom random = new SecureRandom();
    private final Deque<String> pool = new ArrayDeque<>();
    private final Set<String> issued = new HashSet<>();
    private final Set<String> used = new HashSet<>();
    private Backend b;

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("gen/v1/ids", this::generate);
        b.on("api/v1/deleteId", this::delete);
    }

    private void refill(int n) {
        while (pool.size() < n) {
            String id = String.format("%016x%016x", random.nextLong(), random.nextLong());
            if (!issued.contains(id) && !pool.contains(id)) {
                pool.add(id);
            }
        }
    }

    /** Takes one id from the pool (for ids the server makes itself). */
    String take() {
        refill(1);
        String id = pool.poll();
        issued.add(id);
        return id;
    }

    private Object generate(Req r) {
        if (r.token() != null && !b.configs.checkSignedToken(r.token())) {
            b.user(r);
        }
        int count = (int) Math.min(MAX_BATCH, Math.max(1, Json.lng(r.body(), "count", 100)));
        refill(count);
        List<String> out = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String id = pool.poll();
            issued.add(id);
            out.add(id);
        }
        return Backend.list(out);
    }

    private Object delete(Req r) {
        if (r.token() != null && !b.configs.checkSignedToken(r.token())) {
            b.user(r);
        }
        List<String> ids = r.strings("idList");
        used.addAll(ids);
        return Backend.list(ids);
    }
}
