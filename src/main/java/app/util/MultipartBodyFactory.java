/*
 * Builds OkHttp request bodies and multipart form parts from files and strings, with every file
 * body typed as UTF-8 markdown by createFileBody.
 */
package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodyFactory {

    /**
     * 将文件集合转换为 MultipartBody.Part 集合
     *
     * @param filesList 文件集合
     */
    public static List<MultipartBody.Part> toMultipartParts(List<File> filesList) {
        // A null list throws at size(); each file becomes a part under the same field name,
        // keeping its own name as the filename.
        List<MultipartBody.Part> parts = new ArrayList<>(filesList.size());
        for (File file : filesList) {
            RequestBody requestBody = createFileBody(file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    /** 创建文件请求体 */
    public static RequestBody createFileBody(File file) {
        MediaType mediaType = MediaType.Companion.parse("text/x-markdown; charset=utf-8");
        // The media type stays the same whatever the file holds; the body reads the file when the
        // request is written, so the file must still exist then.
        return RequestBody.Companion.create(file, mediaType);
    }

    /** 创建 JSON 请求体 */
    public static RequestBody createJsonBody(String file) {
        MediaType mediaType = MediaType.Companion.parse("application/json;charset=utf-8");
        return RequestBody.Companion.create(file, mediaType);
    }

    /** 创建文件表单部分 */
    public static MultipartBody.Part createFilePart(String field, File file) {
        RequestBody fileBody = createFileBody(file);
        return MultipartBody.Part.createFormData(field, file.getName(), fileBody);
    }
}
