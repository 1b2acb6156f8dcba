/*
 * A pipeline built from five named phases, passed to the base class in the order Before, State,
 * Monitoring, Engine, Receive.
 */
package app.http;

import app.phase.Phase;
import app.pipeline.Pipeline;

public final class ReceivePipeline extends Pipeline {
    public static final Phase beforePhase = new Phase("Before");
    public static final Phase statePhase = new Phase("State");
    public static final Phase monitoringPhase = new Phase("Monitoring");
    public static final Phase enginePhase = new Phase("Engine");
    public static final Phase receivePhase = new Phase("Receive");
    /**
     * The phases are static, so every instance shares the same Phase objects. The constructor
     * fixes enabled at true, so isEnabled never returns false.
     */
    public final boolean enabled;

    public ReceivePipeline() {
        super(new Phase[]{beforePhase, statePhase, monitoringPhase, enginePhase, receivePhase});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
