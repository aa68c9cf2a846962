package callback;

/** Result of an app.request.HttpRequest run through execute(): its callback field. */
public interface ResultCallback<T> {
    void onResult(T result);

    void onError(Exception e);
}
