// Stand-in for xUtils 2 RequestParams: UTF-8 body fields, sent url-encoded, or as multipart/form-data once a file is added.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * The boundary is fixed here, where the library generates a random one for each body.
     */
    private static final String BOUNDARY = "----xUtilsStandInBoundary7MA4YWxkTrZu0gW";

    private final List<NameValuePair> fields = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> fileTypes = new LinkedHashMap<>();

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        fields.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, String value) {
        fields.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        files.put(key, file);
        fileTypes.put(key, mimeType);
    }

    /** Sets the content type and writes the body (empty when nothing was added) to the connection. */
    public void writeTo(HttpURLConnection connection) throws IOException {
        // The whole body, files included, is built in memory before sending, where the library
        // streams file parts.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (!files.isEmpty()) {
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            for (NameValuePair field : fields) {
                writePartHeader(body, "name=\"" + field.getName() + "\"", "text/plain; charset=UTF-8");
                if (field.getValue() != null) {
                    body.write(field.getValue().getBytes(StandardCharsets.UTF_8));
                }
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                writePartHeader(body, "name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getName() + "\"",
                        fileTypes.get(file.getKey()));
                body.write(Files.readAllBytes(file.getValue().toPath()));
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } else if (!fields.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (NameValuePair field : fields) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getName(), "UTF-8"));
                if (field.getValue() != null) {
                    form.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
            }
            body.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.size());
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
    }

    private static void writePartHeader(OutputStream out, String disposition, String contentType) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
