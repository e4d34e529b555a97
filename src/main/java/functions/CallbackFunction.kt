/*
 * CallbackFunction is only another name for DispatchingFunction.
 */
package functions

typealias CallbackFunction = app.common.DispatchingFunction
