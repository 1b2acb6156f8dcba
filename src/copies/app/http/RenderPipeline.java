/*
 * A pipeline built from five named phases, passed to the base class in the order Before, State,
 * Transform, Render, Send.
 */
package app.http;

import app.phase.Phase;
import app.pipeline.Pipeline;

public final class RenderPipeline extends Pipeline {
    public static final Phase beforePhase = new Phase("Before");
    public static final Phase statePhase = new Phase("State");
    public static final Phase transformPhase = new Phase("Transform");
    public static final Phase renderPhase = new Phase("Render");
    public static final Phase sendPhase = new Phase("Send");
    /**
     * As the phases are static, all instances share them. The constructor always sets enabled to
     * true.
     */
    public final boolean enabled;

    public RenderPipeline() {
        super(new Phase[]{beforePhase, statePhase, transformPhase, renderPhase, sendPhase});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
