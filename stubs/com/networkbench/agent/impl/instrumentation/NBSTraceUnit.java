package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the networkbench agent's trace record; it holds nothing.
 */
public class NBSTraceUnit {
}
