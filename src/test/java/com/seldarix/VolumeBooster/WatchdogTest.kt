/*
 * Runs an ANRSpyAgent watchdog against the test's own thread, with a 600 ms timeout. The listener
 * appends event names and reported method lists to copy-on-write lists, so the test can read them
 * while another thread appends. blockMainThread, marked for tracing, keeps the thread busy until a
 * condition on those lists holds, giving the agent a stall to find.
 */
package com.seldarix.VolumeBooster

import com.seldarix.VolumeBooster.ui.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import pk.dradenor.anrspy.agent.ANRSpyAgent
import pk.dradenor.anrspy.agent.ANRSpyListener
import pk.dradenor.anrspy.annotations.TraceMethod
import pk.dradenor.anrspy.models.MethodModel

class WatchdogTest : AppTest() {
    private val events = CopyOnWriteArrayList<String>()
    private val reports = CopyOnWriteArrayList<List<MethodModel>>()

    private val listener = object : ANRSpyListener {
        override fun onWait(ms: Long) { events += "wait" }
        override fun onAnrStackTrace(stackTrace: Array<StackTraceElement?>) { events += "stack" }
        override fun onAnrDetected(details: String, stackTrace: Array<StackTraceElement?>, packageMethods: List<String?>?) {
            events += "anr"
            // Each method name the agent tied to the package; one of them must begin with this
            // test's blockMainThread.
            events += packageMethods!!.map { it!! }
        }
        override fun onReportAvailable(methodList: List<MethodModel>) { reports += methodList }
    }

    private fun agent(throwException: Boolean = false) =
        ANRSpyAgent.Builder(Robolectric.buildActivity(MainActivity::class.java).get())
            .setTimeOut(600).setSpyListener(listener).setThrowException(throwException)
            .enableReportAnnotatedMethods(true).build()

    /** Holds the main thread until the watchdog has reported it, five seconds at most. */
    @TraceMethod
    fun blockMainThread(reported: () -> Boolean) {
        var tries = 0
        // 250 tries of 20 ms bound the hold at about five seconds, and no looper work runs during
        // it.
        while (!reported() && tries++ < 250) Thread.sleep(20)
    }

    @Test
    fun mainScreenStartsTheWatchdog() {
        // Counts live threads named ANRSpyAgent, so starting the main screen must add exactly one.
        val watchdogs = { Thread.getAllStackTraces().keys.count { it.name == "ANRSpyAgent" && it.isAlive } }
        val before = watchdogs()
        startMain()
        assertEquals(before + 1, watchdogs())
    }

    @Test
    fun blockedMainThreadIsReportedWithItsStackAndTracedMethods() {
        agent().start()
        blockMainThread { reports.isNotEmpty() }
        assertTrue(events.first() == "wait")
        assertEquals(1, events.count { it == "anr" })
        assertTrue(events.indexOf("stack") < events.indexOf("anr"))
        assertTrue(events.any { it.startsWith(WatchdogTest::class.java.name + ".blockMainThread") })
        // Exactly one report, holding exactly one traced method: this function, on the thread that
        // blocked.
        val traced = reports.single().single()
        assertEquals(WatchdogTest::class.java.name + ".blockMainThread", traced.name)
        assertEquals(Thread.currentThread(), traced.thread)
    }

    @Test
    fun answeringMainThreadIsNotReported() {
        agent().start()
        // 40 rounds of idle plus 50 ms keep the main looper answering for about two seconds, over
        // three timeouts.
        repeat(40) { idle(); Thread.sleep(50) }
        assertTrue(events.isEmpty())
        assertTrue(reports.isEmpty())
    }

    @Test
    fun withThrowExceptionTheStallStopsTheApp() {
        val errors = CopyOnWriteArrayList<Throwable>()
        agent(throwException = true).apply { setUncaughtExceptionHandler { _, e -> errors += e } }.start()
        blockMainThread { errors.isNotEmpty() }
        assertTrue(errors.single() is Error)
    }
}
