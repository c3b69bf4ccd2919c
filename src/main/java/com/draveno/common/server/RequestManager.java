/*
 * Turns a service name and parameters into an Observable. request runs post on an io thread,
 * parses the text and observes on the main thread. checked adds the code test. The public methods
 * then map the checked JSON into a list, one item, a flag or a SingleData. originalRequest alone
 * skips the code test and passes any code through. Each Observable is cold, so the POST happens
 * once per subscription.
 */
package com.draveno.common.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.entity.SingleData;
import com.draveno.common.utils.RouteUtil;
import com.draveno.common.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends a service request: POST to the server address with "service" and the parameters form-encoded;
 * the answer is {"code":0,"msg":"","info":[...]}. Results are delivered on the main thread. With
 * showMsg the server's message of a successful answer is shown as a toast. An answer that the user is
 * not logged in opens the login screen.
 */
public class RequestManager {

    /**
     * Answer code that opens the login screen before the error is raised.
     */
    private static final int NOT_LOGGED_IN = 700;
    /**
     * Carries service names, and each request ends when its own name is emitted. A PublishSubject
     * reaches only requests that are running, so cancelling before subscribing has no effect.
     */
    private final PublishSubject<String> mCancelSubject = PublishSubject.create();

    public Observable<Data<JSONObject>> originalRequest(final String service, final Map params) {
        return request(service, params).map(new Function<JSONObject, Data<JSONObject>>() {
            @Override
            public Data<JSONObject> apply(JSONObject json) {
                Data<JSONObject> data = new Data<>();
                // getIntValue gives 0 when code is missing, so an answer without a code reads as
                // success.
                data.setCode(json.getIntValue("code"));
                data.setMsg(json.getString("msg"));
                data.setInfo(infoList(json, JSONObject.class));
                return data;
            }
        });
    }

    public <T> Observable<T> valueGet(String service, Map params, final Class<T> clazz, final boolean showMsg) {
        return checked(service, params, showMsg).map(new Function<JSONObject, T>() {
            @Override
            public T apply(JSONObject json) throws Exception {
                List<T> list = infoList(json, clazz);
                // An empty or missing info turns a success into an error with code 0 and the
                // message, so onNext always receives an item.
                if (list.isEmpty()) {
                    throw new ServerException(json.getIntValue("code"), json.getString("msg"));
                }
                return list.get(0);
            }
        });
    }

    public <T> Observable<List<T>> get(String service, Map params, final Class<T> clazz, boolean showMsg) {
        return checked(service, params, showMsg).map(new Function<JSONObject, List<T>>() {
            @Override
            public List<T> apply(JSONObject json) {
                return infoList(json, clazz);
            }
        });
    }

    public Observable<Boolean> commit(String service, Map params, boolean showMsg) {
        return checked(service, params, showMsg).map(new Function<JSONObject, Boolean>() {
            @Override
            public Boolean apply(JSONObject json) {
                // Only the code matters here; reaching this point means the code was 0.
                return true;
            }
        });
    }

    public <T> Observable<SingleData<T>> singleRequest(String service, Map params, final Class<T> clazz) {
        // Never toasts the message. A missing info gives a null info rather than an error.
        return checked(service, params, false).map(new Function<JSONObject, SingleData<T>>() {
            @Override
            public SingleData<T> apply(JSONObject json) {
                SingleData<T> data = new SingleData<>();
                data.setCode(json.getIntValue("code"));
                data.setMsg(json.getString("msg"));
                Object info = json.get("info");
                data.setInfo(info == null ? null : JSON.parseObject(JSON.toJSONString(info), clazz));
                return data;
            }
        });
    }

    /**
     * Drops the answers of the requests of this service that are still running.
     */
    public void cancle(String service) {
        // takeUntil completes the matched streams without onNext or onError, so their observers
        // see only onComplete.
        mCancelSubject.onNext(service);
    }

    private Observable<JSONObject> checked(String service, Map params, final boolean showMsg) {
        return request(service, params).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject json) throws Exception {
                int code = json.getIntValue("code");
                // For example, code 700 opens login and then fails with ServerException(700, msg);
                // any other non-zero code only fails.
                if (code != 0) {
                    if (code == NOT_LOGGED_IN) {
                        RouteUtil.forwardLogin();
                    }
                    throw new ServerException(code, json.getString("msg"));
                }
                // The toast appears only on success, and on the main thread, because observeOn
                // comes before this map.
                if (showMsg) {
                    ToastUtil.show(json.getString("msg"));
                }
                return json;
            }
        });
    }

    private Observable<JSONObject> request(final String service, final Map params) {
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                // Runs on the io thread. A network or parse failure reaches the observer as
                // onError.
                return JSON.parseObject(post(service, params));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mCancelSubject.filter(new Predicate<String>() {
                    @Override
                    public boolean test(String tag) {
                        return tag.equals(service);
                    }
                }));
    }

    /**
     * Parsed from text, as singleRequest does: converting the parsed JSON leaves the lists inside
     * Kotlin beans as JSONObjects.
     */
    private static <T> List<T> infoList(JSONObject json, Class<T> clazz) {
        // A missing info yields "[]", which parses to an empty list rather than null.
        JSONArray info = json.getJSONArray("info");
        return JSON.parseArray(info == null ? "[]" : info.toJSONString(), clazz);
    }

    private static String post(String service, Map<?, ?> params) throws Exception {
        // For example, service "a.b" with uid 5 gives service=a.b&uid=5. The other pairs follow
        // the map's iteration order.
        StringBuilder body = new StringBuilder("service=").append(URLEncoder.encode(service, "UTF-8"));
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Null values are left out rather than sent as the text "null".
                if (entry.getValue() != null) {
                    body.append('&').append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
        }
        // The configured server address is the single endpoint; the service name travels in the
        // body.
        HttpURLConnection connection = (HttpURLConnection) new URL(CommonAppConfig.getServerUrl()).openConnection();
        // Waits at most 10 s to connect and 15 s for data; a timeout throws and reaches onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply becomes onError
        // instead of a parsed answer.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
