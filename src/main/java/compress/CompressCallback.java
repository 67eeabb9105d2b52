package compress;

import java.io.File;

/** Progress of an {@link ImageCompressBuilder} run: one onSuccess or onError per source, keyed by the source text. */
public interface CompressCallback {
    void onStart();

    void onSuccess(String key, File file);

    void onError(String key, Throwable error);
}
