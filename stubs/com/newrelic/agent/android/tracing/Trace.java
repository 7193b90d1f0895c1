// Stand-in for New Relic's Trace: one traced method call.
package com.newrelic.agent.android.tracing;

public class Trace {
}
