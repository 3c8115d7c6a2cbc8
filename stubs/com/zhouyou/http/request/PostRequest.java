// Replacement for RxEasyHttp's PostRequest, written from this app's calls: params(HttpParams), params(key, File, fileName, ProgressResponseCallBack), execute(callback).
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST：没有文件时为表单（application/x-www-form-urlencoded）；有文件时为 multipart/form-data，
 * 文本参数在前，文件在后，上传进度报给 ProgressResponseCallBack。
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final List<FilePart> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file, String fileName, ProgressResponseCallBack responseCallBack) {
        files.add(new FilePart(key, file, fileName, responseCallBack));
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (FilePart part : files) {
                RequestBody fileBody = RequestBody.create(OCTET, part.file);
                if (part.callBack != null) {
                    fileBody = new ProgressRequestBody(fileBody, part.callBack);
                }
                multipart.addFormDataPart(part.key, part.fileName, fileBody);
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    private static final class FilePart {
        final String key;
        final File file;
        final String fileName;
        final ProgressResponseCallBack callBack;

        FilePart(String key, File file, String fileName, ProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }

    /**
     * 写出时统计字节数的请求体。
     */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressResponseCallBack callBack;

        ProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callBack.onResponseProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
