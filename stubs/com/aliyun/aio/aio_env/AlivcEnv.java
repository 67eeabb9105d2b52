// Stand-in for Aliyun's AlivcEnv (com.aliyun.* is served only by Aliyun's own repository): the
// service regions the Aliyun SDK can be pointed at.
package com.aliyun.aio.aio_env;

public class AlivcEnv {
    public enum GlobalEnv {
        ENV_DEFAULT,
        ENV_SEA
    }
}
