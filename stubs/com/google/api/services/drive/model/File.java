// Stand-in for com.google.api.services.drive.model.File (google-api-services-drive, replaced by the local Drive
// stand-in): the metadata of one Drive file.
package com.google.api.services.drive.model;

import com.google.api.client.util.DateTime;

import java.util.List;

/**
 * Keeps only the six fields the local Drive reads and writes, as plain getters and chained
 * setters; the real model is a GenericJson with many more.
 */
public class File {
    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;
    private Long size;
    private DateTime createdTime;

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public File setSize(Long size) {
        this.size = size;
        return this;
    }

    public DateTime getCreatedTime() {
        return createdTime;
    }

    public File setCreatedTime(DateTime createdTime) {
        this.createdTime = createdTime;
        return this;
    }
}
