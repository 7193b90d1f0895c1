/*
 * Empty class that carries the New Relic @Instrumented annotation and nothing else.
 */
package metrics;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InstrumentationMarker {
}
