/*
 * A Disposable that runs its wrapped Runnable once, on the first dispose; toString reports
 * disposed=true once the reference has been cleared.
 */
package app.disposables;

public final class RunnableDisposable extends AbstractReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object value) {
        super(value);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
    }
}
