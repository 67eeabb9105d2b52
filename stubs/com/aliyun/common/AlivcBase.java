// Stand-in for Aliyun's AlivcBase (served only by Aliyun's own repository): holds the region the
// Aliyun SDK works in.
package com.aliyun.common;

import com.aliyun.aio.aio_env.AlivcEnv;

public final class AlivcBase {
    private static final EnvironmentManager ENVIRONMENT_MANAGER = new EnvironmentManager();

    private AlivcBase() {
    }

    public static EnvironmentManager getEnvironmentManager() {
        return ENVIRONMENT_MANAGER;
    }

    public static final class EnvironmentManager {
        private volatile AlivcEnv.GlobalEnv globalEnvironment = AlivcEnv.GlobalEnv.ENV_DEFAULT;

        public void setGlobalEnvironment(AlivcEnv.GlobalEnv env) {
            globalEnvironment = env;
        }
    }
}
