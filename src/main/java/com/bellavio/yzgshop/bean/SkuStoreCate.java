/*
 * Holds a category's id, name and image, each starting as an empty string. Four constructors fill
 * progressively more of these fields and leave the rest empty.
 */
package com.bellavio.yzgshop.bean;

public class SkuStoreCate {
    private String name = "";
    private String storeCateImg = "";
    private String id = "";

    public SkuStoreCate() {
    }

    public SkuStoreCate(String name) {
        this.name = name;
    }

    public SkuStoreCate(String name, String storeCateImg) {
        this.name = name;
        this.storeCateImg = storeCateImg;
    }

    /**
     * Here id comes first, while the one- and two-argument forms start with name, so string
     * arguments passed in the wrong order are silently misassigned.
     */
    public SkuStoreCate(String id, String name, String storeCateImg) {
        this.id = id;
        this.name = name;
        this.storeCateImg = storeCateImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreCateImg() {
        return storeCateImg;
    }

    public void setStoreCateImg(String storeCateImg) {
        this.storeCateImg = storeCateImg;
    }
}
