package pk.dradenor.anrspy.agent

import pk.dradenor.anrspy.models.MethodModel

/** What ANRSpyAgent reports about the main thread. */
interface ANRSpyListener {
    /** The main thread has not answered for ms milliseconds. */
    fun onWait(ms: Long)

    /** The main thread's stack once it has not answered for the timeout. */
    fun onAnrStackTrace(stackTrace: Array<StackTraceElement?>)

    /** The stall: details, the main thread's stack, and its frames in the app's package. */
    fun onAnrDetected(details: String, stackTrace: Array<StackTraceElement?>, packageMethods: List<String?>?)

    /** The methods on the stalled stack marked with @TraceMethod, or in a class marked with @TraceClass. */
    fun onReportAvailable(methodList: List<MethodModel>)

    /** A fault of the agent itself. */
    fun onError(s: String) {}
}
