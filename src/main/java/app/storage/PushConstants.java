/*
 * Holds the string keys for push video data, with a private constructor and one shared instance.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class PushConstants {
    private PushConstants(){
    }

    @NotNull
    public static final PushConstants instance = new PushConstants();
    @NotNull
    public static final String pushVideoSuccessKey ="push_video_success";
    @NotNull
    public static final String pushVideoDetailKey="push_video_detail";
}
