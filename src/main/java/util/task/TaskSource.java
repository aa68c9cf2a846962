/*
 * Abstract generic base with no members; TResult is declared but unused.
 */
package util.task;

public abstract class TaskSource<TResult> {


}
