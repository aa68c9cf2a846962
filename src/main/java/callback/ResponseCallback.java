package callback;

import com.ixbezo.washsystem.http.callback.SuperObjectCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Typed callback of both request layers: SuperWebServiceTask (onResponse/onError) and
 * app.task.RequestHelper (onSuccess(body, key)/onError). The body is parsed into T from the Class or
 * Type given, else from the subclass's type argument; with neither the raw body is delivered.
 * Subclasses override one success handler (onSuccess, onResponse or onResult) and one failure
 * handler (onFailure or onError); whichever of them a caller invokes reaches the overridden one.
 */
public abstract class ResponseCallback<T> extends SuperObjectCallback<T> {
    private int relaying;

    public ResponseCallback() {
    }

    public ResponseCallback(Type type) {
        super(type);
    }

    public ResponseCallback(Class<T> clazz) {
        super(clazz);
    }

    /** Entry of the app.task.RequestHelper layer: the raw response body and the request's key. */
    public void onSuccess(String response, String requestKey) {
        if (resolveType() == null) {
            onResponse((T) response);
            return;
        }
        analysis(response, requestKey);
    }

    @Override
    public T parseNetworkResponse(String response) throws Exception {
        if (resolveType() == null) {
            return (T) response;
        }
        return super.parseNetworkResponse(response);
    }

    private Type resolveType() {
        if (clazz != null) return clazz;
        if (type == null) {
            Type generic = getClass().getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) type = arg;
            }
        }
        return type;
    }

    @Override
    public void onError(Exception e) {
        if ((relaying & 8) != 0) return;
        relaying |= 8;
        try {
            onFailure(e);
        } finally {
            relaying &= ~8;
        }
    }

    public void onFailure(Exception e) {
        if ((relaying & 8) != 0) return;
        relaying |= 8;
        try {
            onError(e);
        } finally {
            relaying &= ~8;
        }
    }

    @Override
    public void onResponse(T data) {
        relay(1, data);
    }

    public void onSuccess(T data) {
        relay(2, data);
    }

    public void onResult(T data) {
        relay(4, data);
    }

    /** A handler left as is passes the data on to the next one not yet tried. */
    private void relay(int self, T data) {
        relaying |= self;
        try {
            if ((relaying & 2) == 0) onSuccess(data);
            else if ((relaying & 1) == 0) onResponse(data);
            else if ((relaying & 4) == 0) onResult(data);
        } finally {
            relaying &= ~self;
        }
    }
}
