// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): a picked image file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + "}";
    }
}
