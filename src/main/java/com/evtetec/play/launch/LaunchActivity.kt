/*
 * Launch screen that reports its start and stop to the New Relic application state monitor and
 * runs ActionRunnable with itself on each start.
 */
package com.evtetec.play.launch

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import app.dispatch.ActionRunnable

@Instrumented
class LaunchActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * onStart is called on the main thread, so runOnUiThread runs the runnable at once instead of
     * queuing it.
     */
    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart()
        runOnUiThread(ActionRunnable(this))
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    // no trace is kept
    override fun _nr_setTrace(trace: Trace?) {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
