// Stand-in for com.google.api.services.drive.Drive (google-api-services-drive, not in the pom): the real
// client needs Google's servers. Only the called members, over a local folder: the drive of the account
// selected on the credential is <files dir>/drive/<account>, holding per file "<id>.properties" (metadata) and
// "<id>" (content). Queries: terms on name or mimeType with = or !=, joined by "and"; order: createdTime
// [desc]; every field is answered whatever setFields asks. Errors come as Drive's, GoogleJsonResponseException.
package com.google.api.services.drive;

import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.IOUtils;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each call reads or writes the account folder afresh, so files outlive the Drive instance and the
 * process, and the request objects only gather arguments until execute or a batch runs them; the
 * transport, JSON factory and application name given to the builder are dropped, since no HTTP
 * request is ever made.
 */
public class Drive {
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private static final Pattern TERM = Pattern.compile("(name|mimeType)\\s*(!=|=)\\s*'((?:[^'\\\\]|\\\\.)*)'");

    private final HttpRequestInitializer credential;

    Drive(HttpRequestInitializer credential) {
        this.credential = credential;
    }

    public Files files() {
        return new Files();
    }

    public Batch batch() {
        return new Batch();
    }

    public static final class Builder {
        private final HttpRequestInitializer credential;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer credential) {
            this.credential = credential;
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive(credential);
        }
    }

    public class Files {
        public List list() {
            return new List();
        }

        public Create create(File metadata) {
            return new Create(metadata, null);
        }

        public Create create(File metadata, AbstractInputStreamContent content) {
            return new Create(metadata, content);
        }

        public Delete delete(String fileId) {
            return new Delete(fileId);
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public class List {
            private String q;
            private String orderBy;
            private String pageToken;
            private int pageSize = 100;

            /** Only the "drive" space exists here. */
            public List setSpaces(String spaces) {
                return this;
            }

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            public List setOrderBy(String orderBy) {
                this.orderBy = orderBy;
                return this;
            }

            public List setPageToken(String pageToken) {
                this.pageToken = pageToken;
                return this;
            }

            public List setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public FileList execute() throws IOException {
                if (orderBy != null && !orderBy.matches("createdTime( asc| desc)?")) {
                    throw error(400, "Invalid orderBy: " + orderBy);
                }
                java.util.List<File> found = new ArrayList<>();
                for (File file : all(folder())) {
                    if (matches(file)) {
                        found.add(file);
                    }
                }
                found.sort(Comparator.comparingLong(file -> file.getCreatedTime().getValue()));
                if (orderBy != null && orderBy.endsWith(" desc")) {
                    Collections.reverse(found);
                }
                // The page token here is the decimal index of the next match, not an opaque
                // string: with 250 matches and page size 100, the pages come with tokens "100",
                // "200", then null.
                int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
                int to = Math.min(found.size(), from + pageSize);
                return new FileList(new ArrayList<>(found.subList(from, to)), to < found.size() ? String.valueOf(to) : null);
            }

            private boolean matches(File file) throws IOException {
                if (q == null || q.trim().isEmpty()) {
                    return true;
                }
                for (String term : q.trim().split("\\s+and\\s+")) {
                    Matcher matcher = TERM.matcher(term);
                    if (!matcher.matches()) {
                        throw error(400, "Invalid query: " + q);
                    }
                    String actual = matcher.group(1).equals("name") ? file.getName() : file.getMimeType();
                    boolean equal = matcher.group(3).replace("\\'", "'").equals(actual);
                    if (equal != matcher.group(2).equals("=")) {
                        return false;
                    }
                }
                return true;
            }
        }

        public class Create {
            private final File metadata;
            private final AbstractInputStreamContent content;

            Create(File metadata, AbstractInputStreamContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            public Create setFields(String fields) {
                return this;
            }

            /** Adds the file under new id, created after every file already there; its parents must be folders. */
            public File execute() throws IOException {
                java.io.File dir = folder();
                java.util.List<String> parents = metadata.getParents() != null
                        ? metadata.getParents() : Collections.singletonList("root");
                for (String parent : parents) {
                    if (!parent.equals("root") && !FOLDER.equals(read(dir, parent).getMimeType())) {
                        throw error(404, "File not found: " + parent);
                    }
                }
                // Unlike the server clock Drive uses, a creation time here is forced to fall after
                // every existing file, so createdTime order follows creation order: if the newest
                // file holds 5000 and the clock reads 4990, the new file gets 5001.
                long created = System.currentTimeMillis();
                for (File file : all(dir)) {
                    created = Math.max(created, file.getCreatedTime().getValue() + 1);
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                if (content != null) {
                    try (OutputStream out = new FileOutputStream(new java.io.File(dir, id))) {
                        IOUtils.copy(content.getInputStream(), out);
                    }
                }
                Properties properties = new Properties();
                properties.setProperty("name", metadata.getName() != null ? metadata.getName() : "Untitled");
                if (metadata.getMimeType() != null) {
                    properties.setProperty("mimeType", metadata.getMimeType());
                }
                properties.setProperty("parents", String.join(",", parents));
                properties.setProperty("createdTime", String.valueOf(created));
                try (OutputStream out = new FileOutputStream(new java.io.File(dir, id + ".properties"))) {
                    properties.store(out, null);
                }
                return read(dir, id);
            }
        }

        public class Delete {
            private final String fileId;

            Delete(String fileId) {
                this.fileId = fileId;
            }

            public void queue(Batch batch, JsonBatchCallback<Void> callback) {
                batch.queued.add(new Queued(callback, () -> {
                    java.io.File dir = folder();
                    read(dir, fileId);
                    new java.io.File(dir, fileId).delete();
                    new java.io.File(dir, fileId + ".properties").delete();
                }));
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                java.io.File dir = folder();
                read(dir, fileId);
                java.io.File content = new java.io.File(dir, fileId);
                if (!content.isFile()) {
                    throw error(403, "Only files with binary content can be downloaded.");
                }
                IOUtils.copy(new FileInputStream(content), out);
            }
        }
    }

    /** Requests sent together by execute(); each answers its own callback. */
    public class Batch {
        final java.util.List<Queued> queued = new ArrayList<>();

        /**
         * Requests run one after another on the calling thread, in queue order, rather than as one
         * HTTP request; only a GoogleJsonResponseException is passed to onFailure, while any other
         * IOException leaves the loop and reaches the caller.
         */
        public void execute() throws IOException {
            for (Queued request : queued) {
                try {
                    request.call.run();
                    request.callback.onSuccess(null, new HttpHeaders());
                } catch (GoogleJsonResponseException e) {
                    request.callback.onFailure(e.getDetails(), e.getHeaders());
                }
            }
            queued.clear();
        }
    }

    static final class Queued {
        final JsonBatchCallback<Void> callback;
        final Call call;

        Queued(JsonBatchCallback<Void> callback, Call call) {
            this.callback = callback;
            this.call = call;
        }
    }

    interface Call {
        void run() throws IOException;
    }

    /** The folder of the account selected on the credential, which the real client would authorise as. */
    private java.io.File folder() throws IOException {
        GoogleAccountCredential account = credential instanceof GoogleAccountCredential
                ? (GoogleAccountCredential) credential : null;
        if (account == null || account.getSelectedAccountName() == null) {
            throw error(401, "Login Required.");
        }
        java.io.File dir = new java.io.File(account.getContext().getFilesDir(), "drive/" + account.getSelectedAccountName());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    private static java.util.List<File> all(java.io.File dir) throws IOException {
        java.util.List<File> files = new ArrayList<>();
        String[] names = dir.list();
        for (String name : names != null ? names : new String[0]) {
            if (name.endsWith(".properties")) {
                files.add(read(dir, name.substring(0, name.length() - ".properties".length())));
            }
        }
        return files;
    }

    private static File read(java.io.File dir, String id) throws IOException {
        java.io.File metadata = new java.io.File(dir, id + ".properties");
        if (!metadata.isFile()) {
            throw error(404, "File not found: " + id);
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(metadata)) {
            properties.load(in);
        }
        java.io.File content = new java.io.File(dir, id);
        return new File().setId(id).setName(properties.getProperty("name"))
                .setMimeType(properties.getProperty("mimeType"))
                .setParents(Arrays.asList(properties.getProperty("parents").split(",")))
                .setCreatedTime(new DateTime(Long.parseLong(properties.getProperty("createdTime"))))
                .setSize(content.isFile() ? content.length() : null);
    }

    private static GoogleJsonResponseException error(int code, String message) {
        GoogleJsonError details = new GoogleJsonError();
        details.setCode(code);
        details.setMessage(message);
        return new GoogleJsonResponseException(
                new HttpResponseException.Builder(code, message, new HttpHeaders()).setMessage(code + " " + message), details);
    }
}
