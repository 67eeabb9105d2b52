/*
 * Splits a list into consecutive chunks of a given size, through a shared stateless instance.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListPartitioner {

    @NotNull
    public static final ListPartitioner instance = new ListPartitioner();

    /**
     * Returns an empty list for null or empty input or a non-positive chunkSize; input no longer
     * than chunkSize comes back as the only chunk, as the same list object.
     */
    @NotNull
    public final <T> List<List<T>> chunkList(@Nullable List<? extends T> listWithNull, int chunkSize) {
        List<List<T>> chunkedList = new ArrayList<>();
        if (listWithNull != null && !listWithNull.isEmpty() && chunkSize > 0) {
            if (listWithNull.size() <= chunkSize) {
                chunkedList.add((List<T>) listWithNull);
            } else {
                int totalChunks;
                if (listWithNull.size() % chunkSize == 0) {
                    totalChunks = listWithNull.size() / chunkSize;
                } else {
                    // Rounds up, so 10 items in chunks of 3 give 10/3+1 = 4 chunks.
                    totalChunks = listWithNull.size() / chunkSize + 1;
                }
                for (int i = 0; i < totalChunks; i++) {
                    List<? extends T> subList;
                    if (i < totalChunks - 1) {
                        // Chunks are subList views backed by the input, so changing the input's
                        // size later invalidates them; the last chunk takes the remainder, [9,10)
                        // for 10 items by 3.
                        subList = listWithNull.subList(i * chunkSize, (i + 1) * chunkSize);
                    } else {
                        subList = listWithNull.subList(i * chunkSize, listWithNull.size());
                    }
                    chunkedList.add((List<T>) subList);
                }
            }
        }
        return chunkedList;
    }
}
