/*
 * Subclasses must supply onContinue; onAdClicked does nothing unless overridden.
 */
package callback

/** What runs once an ad (or its stand-in) is done: onContinue goes on with the flow. */
abstract class BaseAction {
    open fun onAdClicked() {}

    abstract fun onContinue()
}
