package org.dalvonia.merchantmodule.entity;

/** Event: the company application screen was left (status true when something changed). */
public class ApplyBackBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ApplyBackBean() {

    }

    

    public ApplyBackBean(boolean status) {

        this.status = status;

    }
}
