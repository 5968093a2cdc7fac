/*
 * A function marker with no parameters, kept at runtime so reflection can find it.
 */
package pk.dradenor.anrspy.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TraceMethod
