/*
 * Marks classes with a traceAllMethods flag that defaults to true, kept at runtime for reflection.
 */
package pk.dradenor.anrspy.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TraceClass(
    val traceAllMethods: Boolean = true
)
