/*
 * A sample list item with a name and an image address, readable only through getters.
 */
package com.peltafen.iotplatform.model.vo;

/**
 * 示例列表项：名称与图片地址
 */
public class GirlVO {

    private String name;
    private String img;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
