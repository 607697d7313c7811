// Stand-in for Play Feature Delivery's SplitInstallRequest (com.google.android.play:core, not served
// by Maven Central): the modules one install asks for.
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplitInstallRequest {
    private final List<String> moduleNames;

    private SplitInstallRequest(List<String> moduleNames) {
        this.moduleNames = Collections.unmodifiableList(moduleNames);
    }

    public List<String> getModuleNames() { return moduleNames; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final List<String> moduleNames = new ArrayList<>();

        public Builder addModule(String moduleName) {
            moduleNames.add(moduleName);
            return this;
        }

        public SplitInstallRequest build() { return new SplitInstallRequest(new ArrayList<>(moduleNames)); }
    }
}
