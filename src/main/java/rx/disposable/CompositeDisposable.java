/*
 * Collects disposables in a lazily created list and disposes them all at once. The volatile flag
 * gives a quick check without locking, and it is rechecked under this object's monitor before the
 * list is touched. After dispose, additions are disposed immediately and removals fail. Errors
 * from members are gathered and rethrown only after every member has been tried.
 */
package rx.disposable;

import app.disposables.Disposable;

import errors.ExceptionHelper;

import exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.util2.StringUtils;

public final class CompositeDisposable implements Disposable, DisposableContainer {
  public volatile boolean disposed;
  public LinkedList<Disposable> disposables;
  @Override
  public boolean add(Disposable subscription) {
    if(disposed) return false;
    synchronized (this) {
      if(!disposed){
        LinkedList disposables = this.disposables;
        if(disposables == null){
          disposables = new LinkedList<Disposable>();
          this.disposables = disposables;
        }
        disposables.add(subscription);
        return true;
      }
    }
    // Reached only when the container is already disposed: the incoming disposable is disposed
    // here so it is not left live, and false tells the caller it was not stored.
    subscription.dispose();
    return false;
  }
  @Override
  public boolean remove(Disposable disposable) {
    if(disposed) return false;
    synchronized (this){
      if(!disposed){
        LinkedList disposables = this.disposables;
        if (disposables == null || !disposables.remove(disposable)){
          return false;
        }else{
          return true;
        }
      }
    }
    return false;
  }
  @Override
  public boolean removeAndDispose(Disposable disposable) {
    // The item is disposed only if it was actually held here; an item not in the container is left
    // untouched.
    if(remove(disposable)){
      disposable.dispose();
      return true;
    }
    return false;
  }
  @Override
  public void dispose() {
    if(disposed){
      return;
    }
    List<Disposable> disposables;
    synchronized (this){
      if(disposed){
        return;
      }
      disposed = true;
      // The list is detached under the lock and disposed outside it, so member dispose calls run
      // without holding this monitor.
      disposables = this.disposables;
      this.disposables = null;
    }
    if(disposables!=null){
      List<Throwable> errors = null;
      Iterator<Disposable> it = disposables.iterator();
      while(it.hasNext()){
        try {
          it.next().dispose();
        }catch (Throwable throwable){
          StringUtils.rethrowFatal(throwable);
          if(errors == null){
            errors = new ArrayList<Throwable>();
          }
          errors.add(throwable);
        }
      }
      if(errors != null){
        // A single failure is rethrown through wrapOrThrow; two or more are bundled into one
        // CompositeException.
        if(errors.size() == 1){
          throw ExceptionHelper.wrapOrThrow(errors.get(0));
        }
        throw new CompositeException(errors);
      }
    }
  }
}
