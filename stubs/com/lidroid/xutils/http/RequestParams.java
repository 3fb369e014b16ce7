// Stands in for xUtils 2's RequestParams: the headers, content type and body entity of a request,
// which HttpUtils writes onto its connection.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> headers = new ArrayList<String[]>();
    private String contentType;
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[] { name, value });
    }

    public void setHeader(String name, String value) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i)[0].equalsIgnoreCase(name)) {
                headers.remove(i);
            }
        }
        addHeader(name, value);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** Sets the headers (those with a value) and content type, then sends the body if any. */
    public void writeTo(HttpURLConnection connection) throws IOException {
        for (String[] header : headers) {
            if (header[1] != null) {
                connection.addRequestProperty(header[0], header[1]);
            }
        }
        Header entityType = bodyEntity == null ? null : bodyEntity.getContentType();
        String type = contentType != null ? contentType : entityType == null ? null : entityType.getValue();
        if (type != null) {
            connection.setRequestProperty("Content-Type", type);
        }
        if (bodyEntity != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                bodyEntity.writeTo(out);
            } finally {
                out.close();
            }
        }
    }
}
