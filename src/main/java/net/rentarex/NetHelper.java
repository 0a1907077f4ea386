package net.rentarex;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.selvotra.network.operation.helper.response.UploadResponse;
import com.selvotra.utils.LogUtils;

import app.upload.h_2;

import net.rentarex.callback.ResponseCallback;
import net.rentarex.callback.TypeConverter;
import net.rentarex.callback.UploadCallback;
import net.rentarex.helper.UploadListenerAdapter;
import app.upload2.UploadRequester;
import app.upload2.UploadTag;
import net.rentarex.listener.DefaultUploadListener;

import app.util2.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import o.t;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Methods cast requestHelper to UploadRequester, so it must hold one before get2, post2 or upload
 * is called.
 */
public class NetHelper {
    public static volatile NetHelper instance;
    public UploadTag requestHelper;
    public Application application;
    public List<t> cookies;
    public static final String TAG = "a";

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance, and the lock is taken only while the instance is still null.
     */
    public static NetHelper getInstance() {
        if (instance == null) {
            synchronized (NetHelper.class) {
                if (instance == null) {
                    instance = new NetHelper();
                }
            }
        }
        return instance;
    }



    public <T> void get2(String url, Map<String, String> headers, Map<String, Object> params, ResponseCallback<T> callback) {
        UploadRequester requester = (UploadRequester) requestHelper;
        // A null callback fails here, before any request is built.
        Objects.requireNonNull(callback, "callback must not be null");
        Request request = new GetRequest<>(url);
        requester.addHeadersAndParams(request, headers, params);
        ((GetRequest) request.tag(g.m.a.k.a.b(url, request.getParams().urlParamsMap))).execute(callback);
    }

    /**
     * Fetches the page with a fixed user agent and returns its og:title content, or the title
     * element's text when og:title is missing or blank.
     */
    public final String fetchPageTitle(String url, int timeout, boolean gzip) throws IOException {
        q.e.e.b ht = new q.e.e.b();
        q.d.a.o.b.h(url, "Must supply a valid URL");
        try {
            q.e.c con = ht.a_4;
            ((q.e.e.b.b_2) con).e(new URL(url.replaceAll(" ", "%20")));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Malformed URL: " + url, e);
        }

        q.d.a.o.b.j("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0", "User agent must not be null");
        ((q.e.e.b.b_2) ht.a_4).c("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0");
        q.e.e.b.c request = (q.e.e.b.c) ht.a_4;
        q.d.a.o.b.f(true, "maxSize must be 0 (unlimited) or larger");
        // 0 passes the size check above, and that check's message defines 0 as unlimited.
        request.f = 0;
        request = (q.e.e.b.c) ht.a_4;
        // A negative timeout fails this check, and its message describes 0 as infinite.
        q.d.a.o.b.f(timeout >= 0, "Timeout milliseconds must be 0 (infinite) or greater");
        request.e = timeout;
        if (gzip) {
            ((q.e.e.b.b_2) ht.a_4).c("Accept-Encoding", "gzip, deflate");
        }
        q.e.c connection = ht.a_4;
        Connection.Method method = Connection.Method.GET;
        q.e.e.b.b_2 baseRequest = (q.e.e.b.b_2) connection;
        q.d.a.o.b.j(method, "Method must not be null");
        baseRequest.b_3 = method;
        q.e.e.b.d_2 response = q.e.e.b.d_2.f(ht.a_4, (q.e.e.b.d_2) null);
        ht.b_3 = response;
        q.d.a.o.b.f(response.h, "Request must be executed (with .execute(), .get(), or .post() before parsing response");
        ByteBuffer byteBuffer = response.e;
        String charset = response.f;
        String baseUri = response.a_4.toExternalForm();
        q.e.g.d_2 parser = ((q.e.e.b.c) response.j).i;
        Pattern xmlCharsetPattern = q.e.e.a.a;
        byteBuffer.mark();
        // detect the charset from a byte order mark
        byte[] bom = new byte[4];
        // With fewer than four bytes nothing is read and no branch below matches, so the charset
        // reported by the response is kept.
        if (byteBuffer.remaining() >= bom.length) {
            byteBuffer.get(bom);
            byteBuffer.rewind();
        }

        // Bytes are signed, so -2 and -1 are 0xFE and 0xFF. Both big- and little-endian marks are
        // accepted.
        if (bom[0] == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1 || bom[0] == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0) {
            charset = "UTF-32";
        } else if (bom[0] == -2 && bom[1] == -1 || bom[0] == -1 && bom[1] == -2) {
            charset = "UTF-16";
        } else if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
            // Only the UTF-8 mark is skipped by hand; Java's UTF-16 and UTF-32 decoders consume
            // their own mark.
            byteBuffer.position(3);
            charset = "UTF-8";
        }

        String docData;
        Document doc = null;
        // With no charset known, the body is first read as UTF-8 and parsed. The first meta
        // charset declaration, or else an xml prolog encoding, then decides whether to decode
        // again.
        if (charset == null) {
            docData = Charset.forName("UTF-8").decode(byteBuffer).toString();
            doc = parser.b(docData, baseUri);
            Elements metaElements = doc.T("meta[http-equiv=content-type], meta[charset]");
            String foundCharset = null;
            q.e.f.i_2 meta;
            if (metaElements.first() != null) {
                meta = (q.e.f.i_2) metaElements.first();
                if (meta.o("http-equiv")) {
                    foundCharset = q.e.e.a.a(meta.f("content"));
                }

                if (foundCharset == null && meta.o("charset")) {
                    foundCharset = meta.f("charset");
                }
            }

            if (foundCharset == null && doc.g(0) instanceof q.e.f.k_2) {
                q.e.f.k_2 prolog = (q.e.f.k_2) doc.g(0);
                if (prolog.g.equals("xml")) {
                    foundCharset = prolog.f("encoding");
                }
            }

            foundCharset = q.e.e.a.b(foundCharset);
            if (foundCharset != null && !foundCharset.equals("UTF-8")) {
                // Quotes are stripped, so a declared value of 'ISO-8859-1' becomes ISO-8859-1.
                foundCharset = foundCharset.trim().replaceAll("[\"']", "");
                charset = foundCharset;
                byteBuffer.rewind();
                docData = Charset.forName(foundCharset).decode(byteBuffer).toString();
                // Dropping the document forces a re-parse of the re-decoded text below.
                doc = null;
            }
        } else {
            q.d.a.o.b.h(charset, "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML");
            docData = Charset.forName(charset).decode(byteBuffer).toString();
        }

        if (doc == null) {
            doc = parser.b(docData, baseUri);
            Document.OutputSettings outputSettings = doc.i;
            outputSettings.c = (outputSettings.b = Charset.forName(charset)).newEncoder();
        }

        // Leaves the response buffer at its start and records the document's charset on the
        // response.
        byteBuffer.rewind();
        response.f = doc.i.b.name();
        LogUtils.log(Log.VERBOSE, TAG, "getWebTitleCommon: doc=" + doc);
        Elements head = doc.T("head");
        Elements titleElement = head.get(0).T("title");
        Elements og = head.select("meta[property=og:title]");
        String ogTitle = "";
        if (og.size() > 0) {
            ogTitle = ((q.e.f.g_2) og.get(0)).f("content");
        }
        String title = ((q.e.f.g_2) titleElement.get(0)).U();
        // For example, an empty og:title content falls back to the title element's text.
        return StringUtils.isBlank(ogTitle) ? title : ogTitle;
    }


    public <T> void post2(String url, Map<String, String> headers, Map<String, Object> params, ResponseCallback<T> callback) {
        final String json = null;
        ((UploadRequester) requestHelper).postJson(url, json, headers, params, callback);
    }

    /**
     * Reuses a task already registered under filePath. The request built here is used only when no
     * such task exists yet.
     */
    public <T extends UploadResponse> void upload(String url, String tag, String filePath, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        UploadRequester requester = (UploadRequester) requestHelper;
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("filePath must not be null or empty");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException("file " + filePath + " does not exist");
        }
        BodyRequest request = new PostRequest<>(url);
        requester.addHeadersAndParams(request, null, null);
        ((PostRequest) request.params(filePath, file)).converter(new TypeConverter<>());
        g.m.b.a uploader = g.m.b.a.b.a;
        Map taskMap = uploader.a;
        g.m.b.g.b task = (g.m.b.g.b) taskMap.get(filePath);
        if (task == null) {
            task = new g.m.b.g.b<>(filePath, tag, request);
            taskMap.put(filePath, task);
        }
        Progress progress = task.a_4;
        progress.priority = 0;
        g.m.a.g.a manager = g.m.a.g.g_2.b.a;
        manager.h(progress);
        h_2 listener = new DefaultUploadListener<>();
        task.b_3.put(listener.a, listener);
        h_2 callbackListener = new UploadListenerAdapter(requester, callback);
        task.b_3.put(callbackListener.a, callbackListener);
        // the task can only start once it is registered and saved
        String taskTag = task.a_4.tag;
        // The task map is keyed by filePath but looked up here by the progress tag. The task
        // starts only when the two match and a saved row with that tag exists; otherwise the
        // IllegalStateException below is thrown.
        if (uploader.a.get(taskTag) != null) {
            String[] selectionArgs = {task.a_4.tag};
            System.currentTimeMillis();
            // A row limit of "1" is enough, since only whether a row exists matters.
            List list = manager.g(null, "tag=?", selectionArgs, null, null, null, "1");
            System.currentTimeMillis();
            ArrayList rows = (ArrayList) list;
            if ((rows.size() > 0 ? rows.get(0) : null) != null) {
                Progress current = task.a_4;
                int status = current.status;
                // skip tasks that are already waiting or running
                if (status != 1 && status != 2) {
                    HttpParams.FileWrapper fileParam = current.request.getFileParam(current.tag);
                    // Total size is re-read from the file each time the task starts.
                    task.a_4.totalSize = fileParam.file.length();
                    task.e = 0L;
                    Progress waiting = task.a_4;
                    waiting.speed = 0L;
                    waiting.status = 0;
                    // Status moves to 0 and then to 1, each change published before the runnable
                    // reaches the executor, so listeners see 0 first.
                    task.a(waiting);
                    g.m.a.k.a.d(new g.m.b.g.c(task, waiting));
                    Progress loading = task.a_4;
                    loading.speed = 0L;
                    loading.status = 1;
                    task.a(loading);
                    g.m.a.k.a.d(new g.m.b.g.d_2(task, loading));
                    g.m.b.f.b runnable = task.d = new g.m.b.f.b(task.a_4.priority, task);
                    task.c.execute(runnable);
                }
                return;
            }
        }
        throw new IllegalStateException("you must call UploadTask#save() before UploadTask#start()\uff01");
    }
}
