/*
 * Holds an id, name, thread and mutable elapsedTime; equality and hashCode include elapsedTime, so
 * they change when it is set.
 */
package pk.dradenor.anrspy.models

data class MethodModel(
    val id:Long,
    val name:String,
    val thread: Thread,
    var elapsedTime:Long,
)
