/*
 * A read-only run detail for a workshop: its name, its capacity rate kept as text, and a link.
 */
package com.peltafen.iotplatform.model.vo.home;

/**
 * 车间运行情况：名称、产能率（百分数）、详情链接
 */
public class WorkRoomRunDetailVO {

    private String name;
    private String capacityRate;
    private String url;

    public String getCapacityRate() {
        return capacityRate;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
