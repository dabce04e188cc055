/*
 * Write-only holder of a node's id, pid and pids: it has setters but no getters, so its values
 * leave only through field-level serialization.
 */
package com.dalberen.dees.bean;

public class SaveData {

    private int id;
    private int pid;
    private String pids;

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }
}
