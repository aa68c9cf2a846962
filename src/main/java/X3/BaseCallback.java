package X3;

/**
 * Raw callback of app.task.RequestHelper.requestAsync: the response body, or the failure.
 */
public abstract class BaseCallback<T> {
    public abstract void onResult(String response);

    public abstract void onFailure(Exception e);
}
