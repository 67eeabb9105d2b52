// Stand-in for the Brilano (AnyThink-style) ad SDK's ATShowConfig (com.brilano.sdk is not served by any registry).
// Options of one ad show: the scenario id.
package com.brilano.sdk.core.api;

public class ATShowConfig {
    private final String scenarioId;

    private ATShowConfig(Builder b) {
        scenarioId = b.scenarioId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public static class Builder {
        private String scenarioId;

        public Builder scenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(this);
        }
    }
}
