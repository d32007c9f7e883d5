/*
 * Callbacks for the lifecycle of a request for a Target: immediate or delayed start, immediate or
 * delayed error, success, cancel and finish.
 */
package unnamed;

public interface RequestEvents {
    void onStart(Target target);

    void onStartDelayed(Target target, long repeatTime);

    void onError(IronSourceError error, Target target);

    void onErrorDelayed(IronSourceError error, Target target, long timeInError);

    void onSuccess(Target target);

    void onCancel(Target target);

    void onFinish(Target target);
}
