package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Stand-in for the networkbench agent's interface of traced classes.
 */
public interface TraceFieldInterface {
    void _nbs_setTrace(NBSTraceUnit unit);
}
