package pk.dradenor.anrspy.agent

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import pk.dradenor.anrspy.annotations.TraceClass
import pk.dradenor.anrspy.annotations.TraceMethod
import pk.dradenor.anrspy.models.MethodModel

/**
 * A watchdog thread: it posts a task to the main thread and, while that task has not run, reports
 * the wait; once the wait reaches the timeout it reports the stall with the main thread's stack.
 */
class ANRSpyAgent private constructor(
    private val packageName: String,
    private val timeout: Long,
    private val listener: ANRSpyListener?,
    private val throwException: Boolean,
    private val reportAnnotatedMethods: Boolean
) : Thread("ANRSpyAgent") {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val interval = minOf(500L, timeout)

    init {
        isDaemon = true
    }

    override fun run() {
        try {
            while (!isInterrupted) {
                val answered = AtomicBoolean(false)
                mainHandler.post { answered.set(true) }
                var waited = 0L
                while (!answered.get()) {
                    sleep(interval)
                    if (answered.get()) break
                    waited += interval
                    listener?.onWait(waited)
                    // Reported once a stall, when the wait first reaches the timeout. The error
                    // ends this thread uncaught, so the app stops as on any uncaught error.
                    if (waited >= timeout && waited - interval < timeout) report(waited)?.let { throw it }
                }
                sleep(interval)
            }
        } catch (e: InterruptedException) {
        } catch (e: Exception) {
            listener?.onError(e.toString())
        }
    }

    /** Reports the stall; answers the error to throw when the app is to stop on it. */
    private fun report(waited: Long): Error? {
        val mainThread = Looper.getMainLooper().thread
        val stack: Array<StackTraceElement?> = mainThread.stackTrace.map { it }.toTypedArray()
        val details = "The main thread has not answered for $waited ms"
        listener?.onAnrStackTrace(stack)
        listener?.onAnrDetected(details, stack, stack.filter { it!!.className.startsWith(packageName) }.map { it.toString() })
        if (reportAnnotatedMethods) {
            val traced = stack.filterNotNull().filter { isTraced(it) }
            listener?.onReportAvailable(traced.mapIndexed { id, frame ->
                MethodModel(id.toLong(), frame.className + "." + frame.methodName, mainThread, waited)
            })
        }
        return if (throwException) Error(details).apply { stackTrace = mainThread.stackTrace } else null
    }

    private fun isTraced(frame: StackTraceElement): Boolean {
        val type = try {
            Class.forName(frame.className, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            return false
        }
        if (type.getAnnotation(TraceClass::class.java)?.traceAllMethods == true) return true
        return type.declaredMethods.any { it.name == frame.methodName && it.isAnnotationPresent(TraceMethod::class.java) }
    }

    class Builder(private val activity: Activity) {
        private var timeout = 5_000L
        private var listener: ANRSpyListener? = null
        private var throwException = false
        private var reportAnnotatedMethods = false

        fun setTimeOut(ms: Long) = apply { timeout = ms }
        fun setSpyListener(listener: ANRSpyListener) = apply { this.listener = listener }
        fun setThrowException(throwException: Boolean) = apply { this.throwException = throwException }
        fun enableReportAnnotatedMethods(enable: Boolean) = apply { reportAnnotatedMethods = enable }
        fun build() = ANRSpyAgent(activity.packageName, timeout, listener, throwException, reportAnnotatedMethods)
    }
}
