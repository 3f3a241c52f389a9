/*
 * Gathers the data for a workbench screen: three chart title and unit pairs, device run and
 * shutdown counts and percents, several lists of row objects, and the function menu entries. Every
 * getter returns the stored reference and every setter stores the given one, so no list is copied
 * and a list changed by its owner changes here too. Fields that are never set stay null.
 */
package com.peltafen.iotplatform.model.vo.home;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchVO {

    /**
     * There are three title and unit pairs, one per chart prefix: capacity, device capacity and
     * device load.
     */
    private String capacityChartTitle;
    private String capacityChartUnit;

    private String deviceCapacityChartTitle;
    private String deviceCapacityChartUnit;

    private String deviceLoadChartTitle;
    private String deviceLoadChartUnit;

    /**
     * Counts and percents arrive as strings, and nothing here parses them or checks that they add
     * up, so any sum or ratio must convert them first and handle null or non-numeric text.
     */
    private String runDeviceCount;
    private String totalCount;
    private String runPercent;
    private String shutdownCount;
    private String shutdownPercent;

    private List<DeviceLoadVO> deviceLoadDataList;
    private List<WorkRoomRunDetailVO> workRoomList;
    /**
     * workshoplineList is typed as ArrayList rather than List, so its getter and setter accept and
     * return only ArrayList instances.
     */
    private ArrayList<WorkShopLineVO> workshoplineList;
    /**
     * capacityDataList and deviceCapacityList share the CapacityDataVO row type, so the same row
     * fields describe both.
     */
    private List<CapacityDataVO> capacityDataList;
    private List<CapacityDataVO> deviceCapacityList;
    /**
     * dataList holds BootTrendVO points, each a day label with an average time.
     */
    private List<BootTrendVO> dataList;

    /**
     * funMenuList holds ModuleVO entries, which are Parcelable. WorkbenchVO itself is not, so to
     * pass the menu in a Parcel the list has to be taken out and sent on its own.
     */
    private List<ModuleVO> funMenuList;

    public String getCapacityChartTitle() {
        return capacityChartTitle;
    }

    public String getCapacityChartUnit() {
        return capacityChartUnit;
    }

    public List<CapacityDataVO> getCapacityDataList() {
        return capacityDataList;
    }

    public List<BootTrendVO> getDataList() {
        return dataList;
    }

    public String getDeviceCapacityChartTitle() {
        return deviceCapacityChartTitle;
    }

    public String getDeviceCapacityChartUnit() {
        return deviceCapacityChartUnit;
    }

    public List<CapacityDataVO> getDeviceCapacityList() {
        return deviceCapacityList;
    }

    public String getDeviceLoadChartTitle() {
        return deviceLoadChartTitle;
    }

    public String getDeviceLoadChartUnit() {
        return deviceLoadChartUnit;
    }

    public List<DeviceLoadVO> getDeviceLoadDataList() {
        return deviceLoadDataList;
    }

    public List<ModuleVO> getFunMenuList() {
        return funMenuList;
    }

    public String getRunDeviceCount() {
        return runDeviceCount;
    }

    public String getRunPercent() {
        return runPercent;
    }

    public String getShutdownCount() {
        return shutdownCount;
    }

    public String getShutdownPercent() {
        return shutdownPercent;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<WorkRoomRunDetailVO> getWorkRoomList() {
        return workRoomList;
    }

    /**
     * Returns the stored ArrayList itself, so a caller that sorts it or adds to it changes this
     * object's data.
     */
    public ArrayList<WorkShopLineVO> getWorkshoplineList() {
        return workshoplineList;
    }

    public void setCapacityChartTitle(String capacityChartTitle) {
        this.capacityChartTitle = capacityChartTitle;
    }

    public void setCapacityChartUnit(String capacityChartUnit) {
        this.capacityChartUnit = capacityChartUnit;
    }

    public void setCapacityDataList(List<CapacityDataVO> capacityDataList) {
        this.capacityDataList = capacityDataList;
    }

    public void setDataList(List<BootTrendVO> dataList) {
        this.dataList = dataList;
    }

    public void setDeviceCapacityChartTitle(String deviceCapacityChartTitle) {
        this.deviceCapacityChartTitle = deviceCapacityChartTitle;
    }

    public void setDeviceCapacityChartUnit(String deviceCapacityChartUnit) {
        this.deviceCapacityChartUnit = deviceCapacityChartUnit;
    }

    public void setDeviceCapacityList(List<CapacityDataVO> deviceCapacityList) {
        this.deviceCapacityList = deviceCapacityList;
    }

    public void setDeviceLoadChartTitle(String deviceLoadChartTitle) {
        this.deviceLoadChartTitle = deviceLoadChartTitle;
    }

    public void setDeviceLoadChartUnit(String deviceLoadChartUnit) {
        this.deviceLoadChartUnit = deviceLoadChartUnit;
    }

    public void setDeviceLoadDataList(List<DeviceLoadVO> deviceLoadDataList) {
        this.deviceLoadDataList = deviceLoadDataList;
    }

    public void setFunMenuList(List<ModuleVO> funMenuList) {
        this.funMenuList = funMenuList;
    }

    public void setRunDeviceCount(String runDeviceCount) {
        this.runDeviceCount = runDeviceCount;
    }

    public void setRunPercent(String runPercent) {
        this.runPercent = runPercent;
    }

    public void setShutdownCount(String shutdownCount) {
        this.shutdownCount = shutdownCount;
    }

    public void setShutdownPercent(String shutdownPercent) {
        this.shutdownPercent = shutdownPercent;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setWorkRoomList(List<WorkRoomRunDetailVO> workRoomList) {
        this.workRoomList = workRoomList;
    }

    public void setWorkshoplineList(ArrayList<WorkShopLineVO> workshoplineList) {
        this.workshoplineList = workshoplineList;
    }
}
