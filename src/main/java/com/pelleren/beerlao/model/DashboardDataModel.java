/*
 * Wraps one list of DashboardModel entries that starts as null. The setter stores the list
 * reference and the getter returns that same reference, so outside changes to the list are visible
 * here.
 */
package com.pelleren.beerlao.model;

import java.util.List;

public class DashboardDataModel {

    private List<DashboardModel> listDashboard;

    public void setListDashboard(List<DashboardModel> listDashboard){
        this.listDashboard = listDashboard;
    }

    public List<DashboardModel> getListDashboard(){
        return this.listDashboard;
    }
}
